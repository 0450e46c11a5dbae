// Stand-in for what the game's items, NPCs and objects share: a name, a place and the actions offered.
package standin;

import java.util.Arrays;
import java.util.List;

import net.runelite.api.coords.WorldPoint;

public class Entity {
    private final String name;
    private final WorldPoint location;
    private final List<String> actions;

    public Entity(String name, WorldPoint location, String... actions) {
        this.name = name;
        this.location = location;
        this.actions = Arrays.asList(actions);
    }

    public String getName() {
        return name;
    }

    public WorldPoint getWorldLocation() {
        return location;
    }

    /** Logs the interaction, without the action's text, and whether this offers that action. */
    public void interact(String action) {
        // Only logs here; in the game, an interaction changes the world.
        World.LOG.add("interact " + name + (actions.contains(action) ? "" : " (no such action)"));
    }

    @Override
    public String toString() {
        return name;
    }
}
