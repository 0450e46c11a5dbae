package gg.normetro.client.plugins.fw;

/** One step of a plug-in's loop: run() acts and returns true, or returns false to pass the tick on. */
public abstract class Task {

    /**
     * Returns true only after acting; true keeps later tasks from running this tick.
     */
    public abstract boolean run();
}
