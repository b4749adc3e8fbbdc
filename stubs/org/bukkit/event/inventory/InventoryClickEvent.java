// Stand-in for the Bukkit server API.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * Unlike Bukkit's click event, this stub cannot be cancelled.
 */
public class InventoryClickEvent extends Event {
    final Inventory inventory;
    final Player whoClicked;
    final int slot;

    public InventoryClickEvent(Inventory inventory, Player whoClicked, int slot) {
        this.inventory = inventory;
        this.whoClicked = whoClicked;
        this.slot = slot;
    }

    public Inventory getInventory() { return inventory; }

    public Player getWhoClicked() { return whoClicked; }

    public ItemStack getCurrentItem() { return inventory.getItem(slot); }
}
