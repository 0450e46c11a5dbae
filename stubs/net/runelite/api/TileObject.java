// Stand-in for the client's tile object.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;
import standin.Entity;

/**
 * This is a class built from id, name, point and actions, whereas the client's TileObject is an
 * interface that the game's objects implement.
 */
public class TileObject extends Entity {
    private final int id;

    public TileObject(int id, String name, WorldPoint location, String... actions) {
        super(name, location, actions);
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
