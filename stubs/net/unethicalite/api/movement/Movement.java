// Stand-in for the client's walking: the local player arrives at once.
package net.unethicalite.api.movement;

import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import standin.World;

public final class Movement {
    private Movement() {
    }

    public static void walk(WorldPoint destination) {
        World.LOG.add("walk to " + destination);
        // Sets the location outright; the client only starts walking there.
        World.location = destination;
    }

    public static void walkTo(WorldArea area) {
        walk(new WorldPoint(area.x() + area.width() / 2, area.y() + area.height() / 2, area.plane()));
    }

    public static int getRunEnergy() {
        return World.runEnergy;
    }
}
