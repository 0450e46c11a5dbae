// Stand-in for the client's 28-slot inventory; getItem(slot) is null for an empty slot.
package net.unethicalite.api.items;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import net.runelite.api.Item;
import standin.World;

public final class Inventory {
    private Inventory() {
    }

    public static List<Item> getAll() {
        return Arrays.stream(World.INVENTORY).filter(Objects::nonNull).collect(Collectors.toList());
    }

    public static Item getItem(int slot) {
        return World.INVENTORY[slot];
    }

    public static boolean isFull() {
        return getAll().size() == World.INVENTORY.length;
    }

    public static boolean contains(int... ids) {
        return getCount(ids) > 0;
    }

    public static boolean contains(Predicate<Item> filter) {
        return getFirst(filter) != null;
    }

    public static int getCount(int... ids) {
        return (int) getAll().stream().filter(withId(ids)).count();
    }

    public static Item getFirst(int... ids) {
        return getFirst(withId(ids));
    }

    public static Item getFirst(Predicate<Item> filter) {
        return getAll().stream().filter(filter).findFirst().orElse(null);
    }

    static Predicate<Item> withId(int... ids) {
        return item -> Arrays.stream(ids).anyMatch(id -> id == item.getId());
    }
}
