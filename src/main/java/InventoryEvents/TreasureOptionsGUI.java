/*
 * Handles clicks in the per-tier treasure options menus, recognised by five coloured titles that
 * map to tier keys. Named buttons either toggle a boolean in the config, open a sub-menu through
 * GUICreator, or only cancel the click. Every click that reaches the button checks is cancelled,
 * as are clicks on empty slots or items without meta, so the menu's items can't be taken. After
 * each toggle the config is saved and the same tier's options menu is opened again. The material
 * expected for toggle buttons depends on the server version string, which is read once when the
 * listener is built.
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

public class TreasureOptionsGUI implements Listener {
    Plugin plugin = MainTreasures.getPlugin(MainTreasures.class);
    GUICreator gui = new GUICreator();
    String guiPrefix = ChatColor.RED + "" + ChatColor.BOLD + "GUI > ";
    /**
     * Read once per listener instance; below it is only searched for "1.12".
     */
    String versionString = plugin.getServer().getVersion();

    @EventHandler
    public void inventoryClick(InventoryClickEvent e) {
        Inventory open = e.getInventory();
        Player player = (Player) e.getWhoClicked();
        ItemStack clickedItem = e.getCurrentItem();

        String commonName = ChatColor.DARK_GRAY + "" + ChatColor.BOLD + "Common Treasure";
        String uncommonName = ChatColor.DARK_GRAY + "" + ChatColor.BOLD + "Uncommon Treasure";
        String rareName = ChatColor.YELLOW + "" + ChatColor.BOLD + "Rare Treasure";
        String epicName = ChatColor.LIGHT_PURPLE + "" + ChatColor.BOLD + "Epic Treasure";
        String legendaryName = ChatColor.RED + "" + ChatColor.BOLD + "Legendary Treasure";

        // Example: a yellow bold "Rare Treasure" title sets current to "rare", so the toggles
        // touch keys such as rare-treasure.broadcast.enabled. Any other title returns without
        // cancelling, leaving other inventories to their own listeners.
        String invName = open.getName();
        String current = "common";
        if (invName.equals(commonName)) {
            current = "common";
        } else if (invName.equals(uncommonName)) {
            current = "uncommon";
        } else if (invName.equals(rareName)) {
            current = "rare";
        } else if (invName.equals(epicName)) {
            current = "epic";
        } else if (invName.equals(legendaryName)) {
            current = "legendary";
        } else {
            return;
        }

        if (!open.getName().equals(invName)) {
            return;
        } else if (clickedItem != null && clickedItem.hasItemMeta()) {
            if (clickedItem.getItemMeta().getDisplayName() == null) {
                return;
            } else {
                String clickedName = clickedItem.getItemMeta().getDisplayName();
                Material clickedType = clickedItem.getType();
                Material versionDef = Material.WOOL;

                // Toggle buttons are concrete on 1.12 servers, wool otherwise
                if (versionString.contains("1.12")) {
                    versionDef = Material.CONCRETE;
                } else {
                    versionDef = Material.WOOL;
                }

                // Each button is matched by both its coloured name and its material, so a renamed
                // or differently typed item falls to the cancelling else. The chance button only
                // cancels the click and changes nothing.
                if (clickedName.equals(ChatColor.GOLD + "Edit chance") && clickedType.equals(Material.DOUBLE_PLANT)) {
                    e.setCancelled(true);
                    return;
                } else if (clickedName.equals(ChatColor.GREEN + "Broadcast") && clickedType.equals(versionDef)) {
                    e.setCancelled(true);
                    // getBoolean gives false when the key is missing, so the first click on an
                    // unset tier enables broadcast. The new value is saved before the menu is
                    // rebuilt.
                    if (plugin.getConfig().getBoolean(current + "-treasure.broadcast.enabled")) {
                        plugin.getConfig().set(current + "-treasure.broadcast.enabled", false);
                        plugin.saveConfig();
                        player.sendMessage(guiPrefix + ChatColor.RED + "Broadcast disabled for " + current + " treasures!");
                        gui.treasureOptions(player, current);
                        return;
                    } else {
                        plugin.getConfig().set(current + "-treasure.broadcast.enabled", true);
                        plugin.saveConfig();
                        player.sendMessage(guiPrefix + ChatColor.GREEN + "Broadcast enabled for " + current + " treasures!");
                        gui.treasureOptions(player, current);
                        return;
                    }
                } else if (clickedName.equals(ChatColor.GREEN + "Sound") && clickedType.equals(versionDef)) {
                    e.setCancelled(true);
                    // Same toggle pattern as broadcast, stored under the playsound.enabled key of
                    // the current tier.
                    if (plugin.getConfig().getBoolean(current + "-treasure.playsound.enabled")) {
                        plugin.getConfig().set(current + "-treasure.playsound.enabled", false);
                        plugin.saveConfig();
                        player.sendMessage(guiPrefix + ChatColor.RED + "Playsound disabled for " + current + " treasures!");
                        gui.treasureOptions(player, current);
                        return;
                    } else {
                        plugin.getConfig().set(current + "-treasure.playsound.enabled", true);
                        plugin.saveConfig();
                        player.sendMessage(guiPrefix + ChatColor.GREEN + "Playsound enabled for " + current + " treasures!");
                        gui.treasureOptions(player, current);
                        return;
                    }
                } else if (clickedName.equals(ChatColor.GOLD + "Edit allowed blocks") && clickedType.equals(Material.GRASS)) {
                    e.setCancelled(true);
                    gui.treasureAllowedBlocksGUI(player, current);
                    return;
                } else if (clickedName.equals(ChatColor.YELLOW + "Edit Treasures")) {
                    e.setCancelled(true);

                    gui.editTreasuresGUI(player, current);
                } else if (clickedName.equals(ChatColor.DARK_RED + "Go Back")) {
                    e.setCancelled(true);

                    gui.treasuresGui(player);
                } else {
                    e.setCancelled(true);
                    return;
                }
            }
        } else {
            e.setCancelled(true);
            return;
        }
    }
}
