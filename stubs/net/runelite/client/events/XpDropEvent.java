// Stand-in for the client's experience drop event.
package net.runelite.client.events;

import net.runelite.api.Skill;

public class XpDropEvent {
    private final Skill skill;

    public XpDropEvent(Skill skill) {
        this.skill = skill;
    }

    public Skill getSkill() {
        return skill;
    }
}
