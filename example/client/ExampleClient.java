// Example: plays the client's part for one mode. It builds the injector as the client does, fills the
// stand-in world (stubs/), delivers game ticks and events, prints what the plug-in did and draws its
// overlays into overlay.png. Run: mvn -q compile exec:java -Dexec.args=MAKE (or MINIGAME, EXCHANGE).
package client;

import albenia.BotActivity;

import com.google.inject.Guice;
import com.google.inject.Injector;

import gg.normetro.minigames.SquireAlbeNia;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Skill;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameTick;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.events.XpDropEvent;
import net.runelite.client.ui.overlay.Overlay;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.api.events.InventoryChanged;
import net.unethicalite.api.items.Inventory;
import standin.World;

public final class ExampleClient {
    /**
     * These ids are handed out in turn as the "Grimy herb" of each tree pick. The twelfth pick
     * wraps back to the first id.
     */
    private static final int[] HERBS = {249, 251, 253, 255, 257, 259, 261, 263, 265, 267, 2481};

    public final SquireAlbeNia plugin = new SquireAlbeNia();
    /**
     * The plug-in is bound as an instance so that tasks and overlays asking for SquireAlbeNia get
     * this same object. It is also installed because Plugin is a Guice Module.
     */
    public final Injector injector = Guice.createInjector(binder -> {
        binder.bind(SquireAlbeNia.class).toInstance(plugin);
        binder.install(plugin);
    });
    /**
     * Counts tree picks and picks the next HERBS index.
     */
    private int picked;

    public void set(String key, Object value) {
        // The group matches SquireAlbeNiaConfig's @ConfigGroup, and ConfigManager is a singleton,
        // so the config proxy reads this value.
        injector.getInstance(ConfigManager.class).setConfiguration("squirealbenia", key, value);
    }

    /** Places what the game holds: the Al Kharid bank and its booth, Osman, the summer sq'irk tree, and the mode's stock. */
    public static void fill(BotActivity mode) {
        // Resetting first lets tests call fill more than once without stock from an earlier mode.
        World.reset();
        World.location = new WorldPoint(3270, 3167, 0);
        World.OBJECTS.add(new TileObject(10355, "Bank booth", new WorldPoint(3268, 3167, 0), "Bank"));
        World.OBJECTS.add(new TileObject(-1, "Sq'irk tree", new WorldPoint(2916, 5484, 0), "Pick-fruit"));
        World.NPCS.add(new NPC("Osman", new WorldPoint(3286, 3180, 0)));
        World.bank(5, 12625, "Stamina potion(4)", "Drink");
        if (mode == BotActivity.MAKE) {
            World.give(new Item(233, "Pestle and mortar"));
            World.bank(30, 1919, "Beer glass");
            World.bank(60, 10845, "Summer sq'irk");
        } else if (mode == BotActivity.EXCHANGE) {
            World.bank(40, 10849, "Summer sq'irkjuice");
            World.runEnergy = 30;
        }
        // Clearing CHANGES keeps the setup's gives from reaching the plug-in as InventoryChanged
        // events on the first tick, where they would raise its counts.
        World.CHANGES.clear();
    }

    /** Delivers a game tick, adds what the game gives back for the plug-in's actions, and delivers the events. */
    public List<String> tick() throws Exception {
        // Marks where this tick's actions begin in the log.
        int from = World.LOG.size();
        post(new GameTick());
        // Iterates over a copy because respond can post events whose handlers add to LOG, and a
        // live subList would then fail on the next step.
        List<String> done = new ArrayList<>(World.LOG.subList(from, World.LOG.size()));
        for (String action : done) {
            respond(action);
        }
        // Copying and clearing before posting defers any changes made while the events are handled
        // to the next tick.
        List<InventoryChanged> changes = new ArrayList<>(World.CHANGES);
        World.CHANGES.clear();
        for (InventoryChanged change : changes) {
            post(change);
        }
        // This is a live view of LOG. main streams it at once and the tests copy it, before LOG
        // changes again.
        return World.LOG.subList(from, World.LOG.size());
    }

    private void respond(String action) throws Exception {
        switch (action) {
            case "use Pestle and mortar on Summer sq'irk":
                // Juice is made only from two sq'irks and a glass. With one sq'irk left, the use
                // changes nothing.
                if (Inventory.getCount(10845) >= 2 && Inventory.contains(1919)) {
                    World.take(Inventory.getFirst(10845));
                    World.take(Inventory.getFirst(10845));
                    World.take(Inventory.getFirst(1919));
                    World.give(new Item(10849, "Summer sq'irkjuice"));
                }
                break;
            case "use Summer sq'irkjuice on Osman":
                World.take(Inventory.getFirst(10849));
                // The XP drop is posted at once, inside the tick, before the tick's inventory
                // events.
                post(new XpDropEvent(Skill.THIEVING));
                break;
            case "interact Stamina potion(4)":
                World.take(Inventory.getFirst(12625));
                World.runEnergy = 100;
                break;
            case "interact Sq'irk tree":
                World.give(new Item(10845, "Summer sq'irk"));
                // For example, the twelfth pick uses index 11 % 11 = 0 and gives the first id
                // again.
                World.give(new Item(HERBS[picked++ % HERBS.length], "Grimy herb"));
                post(new XpDropEvent(Skill.THIEVING));
                break;
            default:
        }
    }

    /** Hands the event to each of the plug-in's @Subscribe methods that takes it. */
    public void post(Object event) throws Exception {
        for (Method method : plugin.getClass().getMethods()) {
            // getMethods sees only public methods, including SquirePlugin's onGameTick. isInstance
            // also lets a handler for a supertype receive the event.
            if (method.isAnnotationPresent(Subscribe.class) && method.getParameterTypes()[0].isInstance(event)) {
                method.invoke(plugin, event);
            }
        }
    }

    public static void main(String[] args) throws Exception {
        // args[0] must name a BotActivity constant, or valueOf throws, and with no argument the
        // array access fails.
        BotActivity mode = BotActivity.valueOf(args[0]);
        ExampleClient client = new ExampleClient();
        // The mode is set and World filled before startUp, so the first tick already sees both.
        client.set("botActivity", mode);
        fill(mode);
        client.plugin.startUp();
        for (int tick = 1; tick <= 30; tick++) {
            // Groups repeated actions in first-seen order. For example, 18 pestle uses in one tick
            // print as a single entry followed by "x18".
            Map<String, Long> done = client.tick().stream()
                    .collect(Collectors.groupingBy(action -> action, LinkedHashMap::new, Collectors.counting()));
            System.out.println("tick " + tick + ": " + done.entrySet().stream()
                    .map(action -> action.getKey() + (action.getValue() > 1 ? " x" + action.getValue() : ""))
                    .collect(Collectors.joining("; ")));
        }
        BufferedImage image = new BufferedImage(160, 220, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        // The overlays are in the list because startUp added them, and shutDown comes only after
        // drawing because it removes them.
        for (Overlay overlay : client.injector.getInstance(OverlayManager.class).getOverlays()) {
            overlay.render(graphics);
        }
        ImageIO.write(image, "png", new File("overlay.png"));
        System.out.println("overlay drawn to overlay.png");
        client.plugin.shutDown();
    }
}
