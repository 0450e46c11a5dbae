/*
 * Runs the MAKE activity, one action per call. When the inventory holds numbers[5], numbers[4] and
 * at least two of numbers[2], it uses numbers[5] on every numbers[2] item. Otherwise it opens the
 * bank and restocks one missing item per call. run returns false whenever the activity is not
 * MAKE. Every id and amount comes from the numbers array, which the static initializer fills.
 */
package albenia;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.minigames.SquireAlbeNiaConfig;

import net.runelite.api.Item;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Making Juice")
public class JuiceMakingTask extends Task
{
    private final SquireAlbeNiaConfig config;
    // Numeric constants (item ids and amounts), filled in by initNumbers()
    private static int[] numbers;
    
    private boolean restockIngredients() {
        if (Bank.isOpen()) {
            return this.depositAndWithdraw();
        }
        // Opening the bank takes the whole call; restocking happens on a later call, once
        // Bank.isOpen is true.
        Bank.open();
        return " ".length() != 0;
    }
    
    private static void initNumbers() {
        (numbers = new int[9])["".length()]= 0;
        JuiceMakingTask.numbers[" ".length()] = " ".length();
        JuiceMakingTask.numbers[2] = 10845;
        JuiceMakingTask.numbers[3] = "  ".length();
        JuiceMakingTask.numbers[4] = 1919;
        JuiceMakingTask.numbers[5] = 233;
        JuiceMakingTask.numbers[6] = 10849;
        JuiceMakingTask.numbers[7] = 9;
        JuiceMakingTask.numbers[8] = 20;
    }
    
    @Inject
    public JuiceMakingTask(final SquireAlbeNiaConfig config) {
        this.config = config;
    }
    
    private static boolean isAtLeast(final int value, final int minimum) {
        return value >= minimum;
    }
    
    private void usePestleOnAllSqirks() {
        // canMakeJuice has just confirmed that numbers[5] is held, so pestle is not null here.
        final Item pestle = Inventory.getFirst(new int[] { JuiceMakingTask.numbers[5] });
        // Walks inventory indexes from 0 up to the current item count and issues one useOn for
        // each numbers[2] item it finds, skipping null slots.
        for (int i = JuiceMakingTask.numbers["".length()]; isLessThan(i, Inventory.getAll().size()); ++i) {
            final Item item = Inventory.getItem(i);
            if (isNotNull(item) && item.getId() == JuiceMakingTask.numbers[2]) {
                pestle.useOn(item);
            }
        }
    }
    
    private static boolean isNotNull(final Object object) {
        return object != null;
    }
    
    public boolean run() {
        if (this.config.botActivity() != BotActivity.MAKE) {
            // 0 > 1 is false, so the task declines outside the MAKE activity.
            return JuiceMakingTask.numbers["".length()]>" ".length();
        }
        if (this.canMakeJuice()) {
            this.usePestleOnAllSqirks();
            return " ".length() != 0;
        }
        return this.restockIngredients();
    }
    
    private static boolean isLessThan(final int value, final int limit) {
        return value < limit;
    }
    
    private boolean canMakeJuice() {
        // Needs at least 2 of numbers[2] plus one numbers[4] and the tool numbers[5]. The first contains
        // is implied by the count.
        return Inventory.contains(JuiceMakingTask.numbers[2]) && isAtLeast(Inventory.getCount(new int[] { JuiceMakingTask.numbers[2] }), JuiceMakingTask.numbers[3]) && Inventory.contains(JuiceMakingTask.numbers[4]) && Inventory.contains(JuiceMakingTask.numbers[5]);
    }
    
    /**
     * One bank action per call, in order: deposit, withdraw 1 of numbers[5], withdraw 9 of numbers[4],
     * withdraw 20 of numbers[2].
     */
    private boolean depositAndWithdraw() {
        // Items with id numbers[6] (10849) are deposited before any withdrawal is tried.
        if (Inventory.contains(JuiceMakingTask.numbers[6])) {
            Bank.depositAll(new int[] { JuiceMakingTask.numbers[6] });
            return " ".length() != 0;
        }
        if (!Inventory.contains(JuiceMakingTask.numbers[5])) {
            Bank.withdraw(JuiceMakingTask.numbers[5], JuiceMakingTask.numbers[1], Bank.WithdrawMode.ITEM);
            return " ".length() != 0;
        }
        if (!Inventory.contains(JuiceMakingTask.numbers[4])) {
            Bank.withdraw(JuiceMakingTask.numbers[4], JuiceMakingTask.numbers[7], Bank.WithdrawMode.ITEM);
            return " ".length() != 0;
        }
        if (!Inventory.contains(JuiceMakingTask.numbers[2])) {
            Bank.withdraw(JuiceMakingTask.numbers[2], JuiceMakingTask.numbers[8], Bank.WithdrawMode.ITEM);
            return " ".length() != 0;
        }
        // 0 > 2 is false, and this is returned when nothing is missing. If exactly one numbers[2]
        // item is held, every withdraw step is skipped while canMakeJuice still needs two, so run
        // keeps ending here.
        return JuiceMakingTask.numbers["".length()]>"  ".length();
    }
    
    static {
        initNumbers();
    }
}
