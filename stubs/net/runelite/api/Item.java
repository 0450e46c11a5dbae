// Stand-in for the client's inventory and bank item.
package net.runelite.api;

import standin.Entity;
import standin.World;

public class Item extends Entity {
    private final int id;

    public Item(int id, String name, String... actions) {
        super(name, null, actions);
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /**
     * Only adds "use <name> on <target>" to World.LOG, where the client's item would send the
     * use-on action to the game.
     */
    public void useOn(Object target) {
        World.LOG.add("use " + getName() + " on " + target);
    }
}
