/*
 * Handles clicks in the five per-tier allowed-blocks menus, telling them apart by their exact
 * coloured titles and mapping each to a tier key from common to legendary. Filler items named with
 * a single space are locked, the wooden door returns to that tier's options menu, and paper or
 * chest read the first 27 slots and write their block type names to the tier's allowed-blocks
 * config list. The chest also opens the inventory built by gui.optionsInventory afterwards. Other
 * clicks are left uncancelled, so blocks can be moved into or out of the menu before saving.
 */
package InventoryEvents;

import java.util.ArrayList;
import java.util.List;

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

public class TreasureAllowedBlocks implements Listener {
    /**
     * Shared plugin instance, used here only to read, change and save the plugin's configuration.
     */
    Plugin plugin = MainTreasures.getPlugin(MainTreasures.class);
    GUICreator gui = new GUICreator();
    String guiPrefix = ChatColor.RED + "" + ChatColor.BOLD + "GUI > ";

    @EventHandler
    public void inventoryClick(InventoryClickEvent e) {
        Inventory open = e.getInventory();
        Player player = (Player) e.getWhoClicked();
        ItemStack clickedItem = e.getCurrentItem();

        String commonName = ChatColor.DARK_GRAY + "" + ChatColor.BOLD + "Common Allowed Blocks";
        String uncommonName = ChatColor.DARK_GRAY + "" + ChatColor.BOLD + "Uncommon Allowed Blocks";
        String rareName = ChatColor.YELLOW + "" + ChatColor.BOLD + "Rare Allowed Blocks";
        String epicName = ChatColor.LIGHT_PURPLE + "" + ChatColor.BOLD + "Epic Allowed Blocks";
        String legendaryName = ChatColor.RED + "" + ChatColor.BOLD + "Legendary Allowed Blocks";

        // Titles include colour codes, so matching is exact, and a plain or differently coloured
        // title falls into the final else, which ignores the click. Example: a light purple bold
        // "Epic Allowed Blocks" title gives current = "epic", so the save key becomes
        // epic-treasure.allowed-blocks.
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
        } else if (!(open == null)) {
            // Only items with a display name act as buttons; items without meta or without a
            // display name return uncancelled, leaving the move to the server.
            if (clickedItem != null && clickedItem.hasItemMeta()) {
                if (clickedItem.getItemMeta().getDisplayName() != null) {
                    // A display name of exactly one space marks a filler item, so the click is
                    // cancelled to keep it in place.
                    if (clickedItem.getItemMeta().getDisplayName().equals(" ")) {
                        e.setCancelled(true);
                        return;
                    } else if (clickedItem.getType().equals(Material.WOOD_DOOR)) {
                        e.setCancelled(true);
                        gui.treasureOptions(player, current);
                        return;
                    } else if (clickedItem.getType().equals(Material.PAPER)) {
                        e.setCancelled(true);
                        List<String> allowed = new ArrayList<>();

                        // Scans slots 0 to 26, skipping empty and air slots and adding each type
                        // name only once, so two stone stacks yield a single STONE entry. The list
                        // replaces the previous value and is saved at once.
                        for (int x = 0; x < 27; x++) {
                            ItemStack item = open.getItem(x);
                            if (!(item == null)) {
                                Material itemMat = item.getType();
                                if (!(itemMat == Material.AIR) && !allowed.contains(itemMat.toString())) {
                                    allowed.add(itemMat.toString());
                                }
                            }
                        }

                        plugin.getConfig().set(current + "-treasure.allowed-blocks", allowed);
                        plugin.saveConfig();
                        return;
                    } else if (clickedItem.getType().equals(Material.CHEST)) {
                        e.setCancelled(true);
                        List<String> allowed = new ArrayList<>();

                        // Same scan as the paper button but without the contains check, so a type
                        // is stored once per slot it fills. After saving, the player is sent to
                        // the options inventory.
                        for (int x = 0; x < 27; x++) {
                            ItemStack item = open.getItem(x);
                            if (!(item == null)) {
                                Material itemMat = item.getType();
                                if (!(itemMat == Material.AIR)) {
                                    allowed.add(itemMat.toString());
                                }
                            }
                        }

                        plugin.getConfig().set(current + "-treasure.allowed-blocks", allowed);
                        plugin.saveConfig();
                        gui.optionsInventory(player);
                        return;
                    }
                } else {
                    return;
                }
            } else {
                return;
            }
        }
    }
}
