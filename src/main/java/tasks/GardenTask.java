package tasks;

import albenia.BotActivity;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.minigames.SquireAlbeNiaConfig;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

/**
 * Acts only in MINIGAME mode, while the inventory has room and the bank is closed. It picks fruit
 * from the summer garden's sq'irk tree, walking into the summer garden when no tree is near.
 */
@TaskDesc(name = "Picking Sq'irks")
public class GardenTask extends Task
{
    /**
     * Covers x 2880 to 2943 and y 5440 to 5503 on plane 0. The far edges are excluded.
     */
    private static final WorldArea GARDENS = new WorldArea(2880, 5440, 64, 64, 0);
    private static final WorldPoint SUMMER_GARDEN = new WorldPoint(2915, 5483, 0);
    private final SquireAlbeNiaConfig config;

    @Inject
    public GardenTask(final SquireAlbeNiaConfig config) {
        this.config = config;
    }

    public boolean run() {
        // A full inventory is left to banking, and an open bank means banking is under way.
        if (this.config.botActivity() != BotActivity.MINIGAME || Inventory.isFull() || Bank.isOpen()) {
            return false;
        }
        // The tree is searched for only inside the gardens. Outside them the task always walks.
        final TileObject tree = GARDENS.contains(Players.getLocal()) ? TileObjects.getNearest("Sq'irk tree") : null;
        if (tree == null) {
            Movement.walk(SUMMER_GARDEN);
            // True even when only walking, so later tasks wait until the player arrives.
            return true;
        }
        tree.interact("Pick-fruit");
        return true;
    }
}
