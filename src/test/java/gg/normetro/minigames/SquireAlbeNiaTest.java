/*
 * Checks the plug-in itself: start and stop add and remove its overlay, set values beat config
 * defaults, the framework runs tasks in order until one acts, added items update the counts, the
 * overlay gives each count its own rows, and thieving XP interacts with the booth. Each test gets
 * a new ExampleClient and a World filled for MINIGAME, while RAN is static and only the task-order
 * test fills it.
 */
package gg.normetro.minigames;

import static albenia.BotActivity.EXCHANGE;
import static albenia.BotActivity.MINIGAME;
import static net.unethicalite.api.events.InventoryChanged.ChangeType.ITEM_ADDED;
import static net.unethicalite.api.events.InventoryChanged.ChangeType.ITEM_REMOVED;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import client.ExampleClient;

import com.google.inject.Guice;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.awt.image.BufferedImage;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.runelite.api.Skill;
import net.runelite.api.events.GameTick;
import net.runelite.client.events.XpDropEvent;
import net.runelite.client.ui.overlay.Overlay;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.api.events.InventoryChanged;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import standin.World;

class SquireAlbeNiaTest {
    private static final List<String> RAN = new ArrayList<>();
    private final ExampleClient client = new ExampleClient();

    @BeforeEach
    void fill() {
        ExampleClient.fill(MINIGAME);
    }

    @Test
    void startAddsTheOverlayAndStopRemovesItAndClearsTheRareCount() throws Exception {
        // This is the manager's own list, so the sizes checked below follow startUp and shutDown.
        List<Overlay> overlays = client.injector.getInstance(OverlayManager.class).getOverlays();
        client.plugin.startUp();
        client.post(new InventoryChanged(ITEM_ADDED, 10845));
        assertEquals(1, overlays.size());
        // Item 10845 counts as rare.
        assertEquals(1, client.plugin.getRareCount());
        client.plugin.shutDown();
        assertEquals(0, overlays.size());
        assertEquals(0, client.plugin.getRareCount());
    }

    @Test
    void settingsSetInTheConfigManagerWinOverTheDefaults() {
        SquireAlbeNiaConfig config = client.injector.getInstance(SquireAlbeNiaConfig.class);
        assertEquals(List.of(MINIGAME, false, 1), List.of(config.botActivity(), config.useStaminas(), config.stamAmount()));
        client.set("botActivity", EXCHANGE);
        client.set("useStaminas", true);
        client.set("stamAmount", 3);
        assertEquals(List.of(EXCHANGE, true, 3), List.of(config.botActivity(), config.useStaminas(), config.stamAmount()));
    }

    /**
     * add returns true, so run returns false every time and passes the tick on.
     */
    public static class Idle extends Task {
        public boolean run() {
            return !RAN.add("idle");
        }
    }

    /**
     * onGameTick prints the TaskDesc name of the task that acts, so an acting task needs this
     * annotation, while Idle never acts and so its missing name is never read.
     */
    @TaskDesc(name = "Acting")
    public static class Acting extends Task {
        public boolean run() {
            return RAN.add("acting");
        }
    }

    static class Listing extends SquirePlugin {
        protected Class<?>[] tasks() {
            // Acting is listed twice, but the tick stops at the first one, so RAN ends with a
            // single "acting".
            return new Class<?>[] {Idle.class, Acting.class, Acting.class};
        }

        protected void onStart() {
        }

        protected void onStop() {
        }
    }

    @Test
    void aTickRunsTheTasksInOrderUntilOneActs() throws Exception {
        Listing plugin = new Listing();
        // Creating the injector injects the Injector field of the bound instance, and startUp
        // needs that field to build the tasks.
        Guice.createInjector(binder -> binder.bind(Listing.class).toInstance(plugin));
        plugin.startUp();
        plugin.onGameTick(new GameTick());
        assertEquals(List.of("idle", "acting"), RAN);
    }

    @Test
    void addedHerbsCountByKindAndAsBonusAndSqirksAsRare() throws Exception {
        int[] herbs = {249, 251, 253, 255, 257, 259, 261, 263, 265, 267, 2481};
        // Kind k is added k + 1 times, so the per-kind counts run 1 to 11 and bonus is their sum,
        // 11 × 12 / 2 = 66. Item 1919 moves no count, and removing 249 leaves its count at 1.
        for (int kind = 0; kind < herbs.length; kind++) {
            for (int added = 0; added <= kind; added++) {
                client.post(new InventoryChanged(ITEM_ADDED, herbs[kind]));
            }
        }
        client.post(new InventoryChanged(ITEM_ADDED, 10845));
        client.post(new InventoryChanged(ITEM_ADDED, 1919));
        client.post(new InventoryChanged(ITEM_REMOVED, 249));
        SquireAlbeNia p = client.plugin;
        assertEquals(List.of(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 66, 1), List.of(p.getFruitCount(), p.getFlowerCount(),
                p.getSeedCount(), p.getHerbCount(), p.getPetalCount(), p.getMushroomCount(), p.getRootCount(),
                p.getLeafCount(), p.getBerryCount(), p.getSapCount(), p.getBulbCount(), p.getBonusCount(), p.getRareCount()));
    }

    @Test
    void theOverlayDrawsEachCountOnALineOfItsOwn() throws Exception {
        client.plugin.startUp();
        Overlay overlay = client.injector.getInstance(OverlayManager.class).getOverlays().get(0);
        // Renders with every count still 0, as the baseline for each row.
        int[] blank = rows(overlay);
        Set<Integer> changedRows = new HashSet<>();
        int counts = 0;
        for (Method setter : SquireAlbeNia.class.getMethods()) {
            if (setter.getName().matches("set.*Count")) {
                // Setting one count to 7, drawing, then resetting it to 0 isolates the rows that
                // this one count draws.
                setter.invoke(client.plugin, 7);
                int[] drawn = rows(overlay);
                setter.invoke(client.plugin, 0);
                int changed = changedRows.size();
                for (int y = 0; y < blank.length; y++) {
                    // A row that differs from the baseline must be new to changedRows, whose add
                    // returns false for a row an earlier count already changed. No two counts can
                    // therefore share a row.
                    assertTrue(drawn[y] == blank[y] || changedRows.add(y), setter.getName());
                }
                // Each count must also change at least one row.
                assertTrue(changedRows.size() > changed, setter.getName());
                counts++;
            }
        }
        // Thirteen setters matched, the same as InfoBox's line count.
        assertEquals(13, counts);
    }

    /**
     * Hashing each pixel row of a 200 × 300 image lets two renders be compared row by row as ints.
     */
    private static int[] rows(Overlay overlay) {
        BufferedImage image = new BufferedImage(200, 300, BufferedImage.TYPE_INT_RGB);
        overlay.render(image.createGraphics());
        int[] rows = new int[image.getHeight()];
        for (int y = 0; y < rows.length; y++) {
            rows[y] = Arrays.hashCode(image.getRGB(0, y, image.getWidth(), 1, null, 0, image.getWidth()));
        }
        return rows;
    }

    @Test
    void aThievingDropInteractsWithTheBoothAndOtherSkillsDoNot() throws Exception {
        client.post(new XpDropEvent(Skill.FARMING));
        // A farming drop logs nothing.
        assertEquals(List.of(), World.LOG);
        client.post(new XpDropEvent(Skill.THIEVING));
        assertEquals(List.of("interact Bank booth (no such action)"), World.LOG);
        World.OBJECTS.clear();
        // With no objects in World, a thieving drop adds nothing to the log.
        client.post(new XpDropEvent(Skill.THIEVING));
        assertEquals(1, World.LOG.size());
    }
}
