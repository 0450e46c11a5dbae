// Stand-in for the client's local player.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;
import standin.World;

public class Player {
    public WorldPoint getWorldLocation() {
        return World.location;
    }
}
