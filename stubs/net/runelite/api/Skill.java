// Stand-in for the client's skills.
package net.runelite.api;

/**
 * Only two skills here; RuneLite's Skill lists every skill.
 */
public enum Skill {
    FARMING,
    THIEVING
}
