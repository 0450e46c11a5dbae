// Stand-in for the client's NPC.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;
import standin.Entity;

public class NPC extends Entity {
    public NPC(String name, WorldPoint location) {
        super(name, location);
    }
}
