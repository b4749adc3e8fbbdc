// Stand-in for the Bukkit server API.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public class World {
    final String name;
    final List<Item> items = new ArrayList<>();

    public World(String name) { this.name = name; }

    public String getName() { return name; }

    public List<Item> getItems() { return items; }

    /**
     * Unlike Bukkit, the dropped item keeps no position or scatter.
     */
    public Item dropItemNaturally(Location location, ItemStack stack) {
        items.add(new Item(stack));
        Bukkit.getServer().show(stack + " dropped at " + location);
        return items.get(items.size() - 1);
    }
}
