// Stand-in for the client's player lookup.
package net.unethicalite.api.entities;

import net.runelite.api.Player;

public final class Players {
    private Players() {
    }

    public static Player getLocal() {
        return new Player();
    }
}
