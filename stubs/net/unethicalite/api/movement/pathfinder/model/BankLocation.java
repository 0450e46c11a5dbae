// Stand-in for the client's bank areas.
package net.unethicalite.api.movement.pathfinder.model;

import net.runelite.api.coords.WorldArea;

public enum BankLocation {
    /**
     * Holds one bank, unlike the client's many.
     */
    AL_KHARID_BANK(new WorldArea(3269, 3161, 4, 13, 0));

    private final WorldArea area;

    BankLocation(WorldArea area) {
        this.area = area;
    }

    public WorldArea getArea() {
        return area;
    }
}
