/*
 * Draws thirteen labelled counts, read from the plug-in on every render call, one per line from
 * the top down, and returns the size of the block it covered.
 */
package gg.normetro.minigames.overlay;

import com.google.inject.Inject;

import gg.normetro.minigames.SquireAlbeNia;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics2D;

import net.runelite.client.ui.overlay.Overlay;

/** Draws the plug-in's counts, one labelled line each. */
public class InfoBox extends Overlay {

    private final SquireAlbeNia plugin;

    @Inject
    public InfoBox(SquireAlbeNia plugin) {
        this.plugin = plugin;
    }

    @Override
    public Dimension render(Graphics2D graphics) {
        String[] lines = {
                "Rare: " + plugin.getRareCount(),
                "Bonus: " + plugin.getBonusCount(),
                "Flower: " + plugin.getFlowerCount(),
                "Seed: " + plugin.getSeedCount(),
                "Herb: " + plugin.getHerbCount(),
                "Berry: " + plugin.getBerryCount(),
                "Fruit: " + plugin.getFruitCount(),
                "Bulb: " + plugin.getBulbCount(),
                "Sap: " + plugin.getSapCount(),
                "Root: " + plugin.getRootCount(),
                "Leaf: " + plugin.getLeafCount(),
                "Petal: " + plugin.getPetalCount(),
                "Mushroom: " + plugin.getMushroomCount()
        };
        FontMetrics metrics = graphics.getFontMetrics();
        int width = 0;
        for (int i = 0; i < lines.length; i++) {
            graphics.drawString(lines[i], 0, metrics.getAscent() + i * metrics.getHeight());
            width = Math.max(width, metrics.stringWidth(lines[i]));
        }
        // The width is that of the widest line, and the height is thirteen line heights.
        return new Dimension(width, lines.length * metrics.getHeight());
    }
}
