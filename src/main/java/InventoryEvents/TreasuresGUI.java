/*
 * Handles clicks in the menu titled with dark green bold "Treasure Types", turning each named
 * button's material into a navigation step. The wooden door opens the general inventory, five
 * materials each open the options menu for one tier, and the enchanted book only sends a message.
 * Clicks in other inventories, on empty slots or on items without a display name are not
 * cancelled.
 */
package InventoryEvents;

import me.andurilunlogic.StoneTreasures.GUICreator;
import me.andurilunlogic.StoneTreasures.MainTreasures;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;

public class TreasuresGUI implements Listener {
    Plugin plugin = MainTreasures.getPlugin(MainTreasures.class);
    GUICreator gui = new GUICreator();

    @EventHandler
    public void inventoryClick(InventoryClickEvent e) {
        Inventory open = e.getInventory();
        Player player = (Player) e.getWhoClicked();
        ItemStack clickedItem = e.getCurrentItem();

        String invName = ChatColor.DARK_GREEN + "" + ChatColor.BOLD + "Treasure Types";

        // The title must match including its colour codes; any other inventory is left to the
        // other listeners.
        if (!open.getName().equals(invName)) {
            return;
        } else if (clickedItem != null && clickedItem.hasItemMeta()) {
            if (clickedItem.getItemMeta().getDisplayName() != null) {
                // Cancelled before branching, so every named item stays in place even when its
                // material matches no branch.
                e.setCancelled(true);

                if (clickedItem.getType().equals(Material.WOOD_DOOR)) {
                    gui.generalInventory(player);
                    return;

                } else if (clickedItem.getType().equals(Material.INK_SACK)) {
                    gui.treasureOptions(player, "common");
                    return;

                } else if (clickedItem.getType().equals(Material.ENDER_PEARL)) {
                    gui.treasureOptions(player, "uncommon");
                    return;

                } else if (clickedItem.getType().equals(Material.SLIME_BALL)) {
                    gui.treasureOptions(player, "rare");
                    return;

                } else if (clickedItem.getType().equals(Material.DIAMOND)) {
                    gui.treasureOptions(player, "epic");
                    return;

                } else if (clickedItem.getType().equals(Material.DIAMOND_SWORD)) {
                    gui.treasureOptions(player, "legendary");
                    return;
                } else if (clickedItem.getType().equals(Material.ENCHANTED_BOOK)) {
                    // The click is already cancelled above, so this branch only sends the message
                    // and opens no menu.
                    player.sendMessage(ChatColor.RED + "" + ChatColor.RED + "GUI > " + ChatColor.DARK_RED + " This is a work in progress! Once its finished you will " +
                            "be able to edit the name, lore and more here!");
                }
            } else {
                return;
            }
        } else {
            return;
        }
    }
}
