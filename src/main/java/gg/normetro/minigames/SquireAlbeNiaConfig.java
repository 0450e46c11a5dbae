/*
 * Declares the plug-in's three settings in group "squirealbenia". Each default applies until
 * ConfigManager holds a value under that group and the item's keyName, so callers of
 * setConfiguration must pass these exact key strings.
 */
package gg.normetro.minigames;

import albenia.BotActivity;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;

@ConfigGroup("squirealbenia")
public interface SquireAlbeNiaConfig extends Config {

    @ConfigItem(keyName = "botActivity", name = "Activity", description = "Garden and bank, make juice, or turn juice in")
    default BotActivity botActivity() {
        return BotActivity.MINIGAME;
    }

    @ConfigItem(keyName = "useStaminas", name = "Use staminas", description = "Withdraw stamina potions when banking")
    default boolean useStaminas() {
        return false;
    }

    @ConfigItem(keyName = "stamAmount", name = "Stamina amount", description = "How many stamina potions to withdraw")
    default int stamAmount() {
        return 1;
    }
}
