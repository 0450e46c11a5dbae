// Stand-in for the client's tile object lookup.
package net.unethicalite.api.entities;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import standin.World;

public final class TileObjects {
    private TileObjects() {
    }

    public static List<TileObject> getAt(WorldPoint point, int... ids) {
        // Looks only through objects placed in World.OBJECTS, by exact point and listed id, rather
        // than through the scene the client has loaded.
        return World.OBJECTS.stream()
                .filter(object -> object.getWorldLocation().equals(point) && Arrays.stream(ids).anyMatch(id -> id == object.getId()))
                .collect(Collectors.toList());
    }

    public static TileObject getNearest(String... names) {
        return World.nearest(World.OBJECTS, names);
    }
}
