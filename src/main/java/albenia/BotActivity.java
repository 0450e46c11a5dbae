package albenia;

/** Which task acts: garden and banking, juice making, or juice turn-in. */
public enum BotActivity {
    /**
     * Stored by name in ConfigManager, so a renamed constant no longer parses.
     */
    MINIGAME,
    MAKE,
    EXCHANGE
}
