package albenia;

import static albenia.BotActivity.EXCHANGE;
import static albenia.BotActivity.MAKE;
import static albenia.BotActivity.MINIGAME;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import client.ExampleClient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.runelite.api.Item;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.items.Inventory;
import org.junit.jupiter.api.Test;
import standin.World;
import tasks.GardenTask;

class TasksTest {
    private static final String GARDEN = "walk to WorldPoint[x=2915, y=5483, plane=0]";
    private final ExampleClient client = new ExampleClient();

    /**
     * startUp builds the tasks anew on every call. The list gathers every tick's actions,
     * including those logged while ExampleClient responds.
     */
    private List<String> run(BotActivity mode, int ticks) throws Exception {
        client.set("botActivity", mode);
        client.plugin.startUp();
        List<String> done = new ArrayList<>();
        for (int tick = 0; tick < ticks; tick++) {
            done.addAll(client.tick());
        }
        return done;
    }

    /**
     * Gives sq'irks until World.give reports no room. CHANGES is cleared each time so that none of
     * these adds reach the plug-in's counts on a later tick.
     */
    private static void fillInventory() {
        while (World.give(new Item(10845, "Summer sq'irk"))) {
            World.CHANGES.clear();
        }
    }

    @Test
    void gardenWalksWhenNoTreeIsNearPicksWhenOneIsAndIdlesWhenFullBankingOrNotInMinigame() {
        ExampleClient.fill(MINIGAME);
        GardenTask garden = client.injector.getInstance(GardenTask.class);
        // The player starts at Al Kharid, outside the gardens area, so the first run walks. The
        // expected log then has the second run picking from the tree.
        assertTrue(garden.run());
        assertTrue(garden.run());
        assertEquals(List.of(GARDEN, "interact Sq'irk tree"), World.LOG);
        World.bankOpen = true;
        assertFalse(garden.run());
        World.bankOpen = false;
        client.set("botActivity", MAKE);
        assertFalse(garden.run());
        client.set("botActivity", MINIGAME);
        fillInventory();
        assertFalse(garden.run());
        // The log still has two entries, because the open bank, the other mode and the full
        // inventory each made run return false without acting.
        assertEquals(2, World.LOG.size());
    }

    @Test
    void bankingEmptiesAFullInventoryAtAlKharidAndWithdrawsStaminasWhenSet() throws Exception {
        ExampleClient.fill(MINIGAME);
        // Starts inside the garden with a full inventory, so the garden task idles and banking
        // acts instead.
        World.location = new WorldPoint(2915, 5483, 0);
        fillInventory();
        client.set("useStaminas", true);
        client.set("stamAmount", 2);
        // Six ticks give one action each: walk, open, deposit 28 (the whole inventory), withdraw
        // stamAmount 2, close, then the walk back.
        assertEquals(List.of("walk to WorldPoint[x=3271, y=3167, plane=0]", "open bank", "deposit 28",
                "withdraw 2 Stamina potion(4)", "close bank", GARDEN), run(MINIGAME, 6));
        fillInventory();
        client.set("useStaminas", false);
        World.LOG.clear();
        // With useStaminas off, the withdraw step is skipped, so four ticks end at closing the
        // bank.
        assertEquals(List.of("walk to WorldPoint[x=3271, y=3167, plane=0]", "open bank", "deposit 28", "close bank"),
                run(MINIGAME, 4));
    }

    @Test
    void makingRestocksThenUsesThePestleOnEverySqirkAndWantsTwo() throws Exception {
        ExampleClient.fill(MAKE);
        List<String> done = run(MAKE, 5);
        // Making withdraws 9 glasses and 18 sq'irks, two for each glass.
        assertEquals(List.of("open bank", "withdraw 9 Beer glass", "withdraw 18 Summer sq'irk"), done.subList(0, 3));
        // ExampleClient makes juice only from two sq'irks and a glass, so 18 uses yield 9 juices,
        // which are then deposited.
        assertEquals(Collections.nCopies(18, "use Pestle and mortar on Summer sq'irk"), done.subList(3, 21));
        assertEquals(List.of("deposit 9"), done.subList(21, done.size()));
        assertEquals(0, Inventory.getCount(10849));
        ExampleClient.fill(MAKE);
        World.give(new Item(10845, "Summer sq'irk"));
        World.give(new Item(1919, "Beer glass"));
        // With one sq'irk and one glass already held, the mode opens the bank instead of using the
        // pestle.
        assertEquals(List.of("open bank"), run(MAKE, 1));
        ExampleClient.fill(MAKE);
        // Moving the pestle from the inventory to the bank makes its withdrawal come first.
        World.BANK.add(Inventory.getFirst(233));
        World.take(Inventory.getFirst(233));
        assertEquals(List.of("open bank", "withdraw 1 Pestle and mortar", "withdraw 9 Beer glass",
                "withdraw 18 Summer sq'irk", "use Pestle and mortar on Summer sq'irk"), run(MAKE, 5).subList(0, 5));
    }

    @Test
    void turnInDrinksAtLowEnergyUsesJuiceOnOsmanAndWalksWhenHeIsNotFound() throws Exception {
        ExampleClient.fill(EXCHANGE);
        // Energy 30 from fill leads to drinking a stamina. Turning in juice gives thieving XP, and
        // that XP triggers the booth interaction, which the booth's only action "Bank" cannot
        // serve.
        assertEquals(List.of("open bank", "withdraw 1 Stamina potion(4)", "withdraw 27 Summer sq'irkjuice",
                "interact Stamina potion(4)", "use Summer sq'irkjuice on Osman", "interact Bank booth (no such action)"),
                run(EXCHANGE, 4));
        World.NPCS.clear();
        // With no Osman in World, the task walks to a fixed point instead.
        assertEquals(List.of("walk to WorldPoint[x=3287, y=3182, plane=0]"), client.tick());
    }
}
