package gg.normetro.client.plugins;

import com.google.inject.Inject;
import com.google.inject.Injector;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.util.ArrayList;
import java.util.List;

import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.Plugin;

/**
 * Task framework: on start it creates the tasks that tasks() lists through the plug-in's injector,
 * and on each game tick runs them in that order until one acts.
 */
public abstract class SquirePlugin extends Plugin {

    /**
     * Filled by Guice when the plug-in is bound with toInstance; before that, startUp has no
     * injector.
     */
    @Inject private Injector injector;
    private final List<Task> running = new ArrayList<>();

    protected abstract Class<?>[] tasks();

    protected abstract void onStart();

    protected abstract void onStop();

    @Override
    public void startUp() throws Exception {
        // Cleared so a second startUp doesn't run every task twice.
        running.clear();
        for (Class<?> type : tasks()) {
            // Each listed class must extend Task, or the cast throws. A class listed twice gets
            // two instances.
            running.add((Task) injector.getInstance(type));
        }
        onStart();
    }

    @Override
    public void shutDown() throws Exception {
        running.clear();
        onStop();
    }

    @Subscribe
    public void onGameTick(GameTick tick) {
        // The order of tasks() is the priority: the first task to return true ends the tick.
        for (Task task : running) {
            if (task.run()) {
                // A task that acts must carry @TaskDesc; without it this line throws.
                System.out.println("[" + task.getClass().getAnnotation(TaskDesc.class).name() + "]");
                return;
            }
        }
    }
}
