// Stand-in for the client's bank: open, close, deposit and withdraw move items, as far as the inventory has room.
package net.unethicalite.api.items;

import java.util.ArrayList;
import java.util.function.Predicate;

import net.runelite.api.Item;
import standin.World;

public final class Bank {
    public enum WithdrawMode {
        ITEM
    }

    private Bank() {
    }

    public static boolean isOpen() {
        return World.bankOpen;
    }

    public static void open() {
        World.LOG.add("open bank");
        World.bankOpen = true;
    }

    public static void close() {
        World.LOG.add("close bank");
        World.bankOpen = false;
    }

    public static void depositInventory() {
        deposit(item -> true);
    }

    public static void depositAll(int... ids) {
        deposit(Inventory.withId(ids));
    }

    public static void withdraw(int id, int amount, WithdrawMode mode) {
        withdraw(Inventory.withId(id), amount, mode);
    }

    public static void withdrawAll(int id, WithdrawMode mode) {
        withdraw(Inventory.withId(id), Integer.MAX_VALUE, mode);
    }

    public static void withdraw(Predicate<Item> filter, int amount, WithdrawMode mode) {
        int moved = 0;
        String name = "";
        for (Item item : new ArrayList<>(World.BANK)) {
            // Each matching Item counts as one unit and moves at once, whereas the client only
            // sends a click and the items arrive on a later game tick.
            if (isOpen() && moved < amount && filter.test(item) && World.give(item)) {
                World.BANK.remove(item);
                moved++;
                name = " " + item.getName();
            }
        }
        World.LOG.add("withdraw " + moved + name);
    }

    private static void deposit(Predicate<Item> filter) {
        int moved = 0;
        for (Item item : Inventory.getAll()) {
            if (isOpen() && filter.test(item)) {
                World.take(item);
                World.BANK.add(item);
                moved++;
            }
        }
        World.LOG.add("deposit " + moved);
    }
}
