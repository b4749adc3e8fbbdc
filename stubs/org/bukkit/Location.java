// Stand-in for the Bukkit server API.
package org.bukkit;

public class Location {
    final String text;

    public Location(World world, int x, int y, int z) { text = world.getName() + " " + x + "," + y + "," + z; }

    @Override
    public String toString() { return text; }
}
