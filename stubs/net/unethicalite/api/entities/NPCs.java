// Stand-in for the client's NPC lookup: the nearest NPC with one of the names.
package net.unethicalite.api.entities;

import net.runelite.api.NPC;
import standin.World;

public final class NPCs {
    private NPCs() {
    }

    public static NPC getNearest(String... names) {
        return World.nearest(World.NPCS, names);
    }
}
