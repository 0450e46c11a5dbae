// Stand-in for the game: the in-memory world that the stand-in client API reads and changes.
package standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.events.InventoryChanged;

public final class World {
    public static final Item[] INVENTORY = new Item[28];
    public static final List<Item> BANK = new ArrayList<>();
    public static final List<NPC> NPCS = new ArrayList<>();
    public static final List<TileObject> OBJECTS = new ArrayList<>();
    /** What the plug-in did through the client, in order. */
    public static final List<String> LOG = new ArrayList<>();
    /** Inventory changes that the client has yet to deliver as events. */
    public static final List<InventoryChanged> CHANGES = new ArrayList<>();
    public static boolean bankOpen;
    public static WorldPoint location;
    public static int runEnergy;

    static {
        reset();
    }

    private World() {
    }

    public static void reset() {
        Arrays.fill(INVENTORY, null);
        BANK.clear();
        NPCS.clear();
        OBJECTS.clear();
        LOG.clear();
        CHANGES.clear();
        bankOpen = false;
        location = new WorldPoint(0, 0, 0);
        runEnergy = 100;
    }

    /** Puts the item in the first empty slot; false when the inventory is full. */
    public static boolean give(Item item) {
        // Every item takes its own slot here, even one the game would stack.
        for (int i = 0; i < INVENTORY.length; i++) {
            if (INVENTORY[i] == null) {
                INVENTORY[i] = item;
                CHANGES.add(new InventoryChanged(InventoryChanged.ChangeType.ITEM_ADDED, item.getId()));
                return true;
            }
        }
        return false;
    }

    public static void take(Item item) {
        for (int i = 0; i < INVENTORY.length; i++) {
            if (INVENTORY[i] == item) {
                INVENTORY[i] = null;
                CHANGES.add(new InventoryChanged(InventoryChanged.ChangeType.ITEM_REMOVED, item.getId()));
            }
        }
    }

    public static void bank(int count, int id, String name, String... actions) {
        for (int i = 0; i < count; i++) {
            BANK.add(new Item(id, name, actions));
        }
    }

    public static <T extends Entity> T nearest(List<T> all, String... names) {
        return all.stream()
                .filter(entity -> Arrays.asList(names).contains(entity.getName()))
                .min(Comparator.comparingInt(entity -> entity.getWorldLocation().distanceTo(location)))
                .orElse(null);
    }
}
