/*
 * Builds every menu the plugin shows and opens it for the player, replacing whatever they had
 * open. There are three layouts: the nine-slot Treasure Types menu, one rarity's nine-slot options
 * menu, and a 36-slot materials editor shared by the allowed-blocks and treasure-items screens.
 * Nothing is cached. Each call creates a fresh inventory from the current config, so toggles and
 * lists show the latest values. rarityName is also called by EditTreasuresGUI to rebuild the
 * editor titles it matches.
 */
package me.andurilunlogic.StoneTreasures;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;

//Builds and opens the treasure menus; titles and names match the listeners' strings
public class GUICreator {
    Plugin plugin = MainTreasures.getPlugin(MainTreasures.class);

    //A rarity's name as its menu titles start, for example "Rare" in bold yellow
    public String rarityName(String rarity) {
        // Common and uncommon both fall through to dark gray, as does any unrecognised rarity
        // string.
        ChatColor color = rarity.equals("rare") ? ChatColor.YELLOW : rarity.equals("epic") ? ChatColor.LIGHT_PURPLE
                : rarity.equals("legendary") ? ChatColor.RED : ChatColor.DARK_GRAY;
        // Only the first letter is upper-cased, so "uncommon" becomes "Uncommon" after the dark
        // gray and bold codes. An empty rarity string throws from substring.
        return color + "" + ChatColor.BOLD + rarity.substring(0, 1).toUpperCase() + rarity.substring(1);
    }

    /**
     * Makes one item of the given type carrying only a display name; listeners tell buttons apart
     * by this type and name.
     */
    ItemStack button(Material type, String name) {
        ItemStack item = new ItemStack(type);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(name);
        item.setItemMeta(meta);
        return item;
    }

    //"Treasure Types" is the top-level menu, so its door leads out of the menus
    public void generalInventory(Player player) {
        player.closeInventory();
    }

    public void optionsInventory(Player player) {
        // optionsInventory builds nothing of its own and simply opens the Treasure Types menu.
        treasuresGui(player);
    }

    public void treasuresGui(Player player) {
        // One row: door at 0, the five rarities from common to legendary at 2-6, the lore book at
        // 8, with slots 1 and 7 left empty.
        Inventory inv = Bukkit.createInventory(null, 9, ChatColor.DARK_GREEN + "" + ChatColor.BOLD + "Treasure Types");
        inv.setItem(0, button(Material.WOOD_DOOR, ChatColor.DARK_RED + "Go Back"));
        inv.setItem(2, button(Material.INK_SACK, rarityName("common")));
        inv.setItem(3, button(Material.ENDER_PEARL, rarityName("uncommon")));
        inv.setItem(4, button(Material.SLIME_BALL, rarityName("rare")));
        inv.setItem(5, button(Material.DIAMOND, rarityName("epic")));
        inv.setItem(6, button(Material.DIAMOND_SWORD, rarityName("legendary")));
        inv.setItem(8, button(Material.ENCHANTED_BOOK, ChatColor.GOLD + "Names and lore"));
        player.openInventory(inv);
    }

    public void treasureOptions(Player player, String rarity) {
        //Toggle buttons are concrete on 1.12 servers, wool otherwise, as TreasureOptionsGUI matches them
        Material toggle = plugin.getServer().getVersion().contains("1.12") ? Material.CONCRETE : Material.WOOL;

        // The title is the rarity name plus " Treasure", for example bold light purple "Epic
        // Treasure".
        Inventory inv = Bukkit.createInventory(null, 9, rarityName(rarity) + " Treasure");
        inv.setItem(0, button(Material.DOUBLE_PLANT, ChatColor.GOLD + "Edit chance"));
        inv.setItem(2, toggleButton(toggle, "Broadcast", rarity + "-treasure.broadcast"));
        inv.setItem(3, toggleButton(toggle, "Sound", rarity + "-treasure.playsound"));
        inv.setItem(4, button(Material.GRASS, ChatColor.GOLD + "Edit allowed blocks"));
        inv.setItem(6, button(Material.CHEST, ChatColor.YELLOW + "Edit Treasures"));
        inv.setItem(8, button(Material.WOOD_DOOR, ChatColor.DARK_RED + "Go Back"));
        player.openInventory(inv);
    }

    //Lime (5) when the setting is on, red (14) when it is off
    ItemStack toggleButton(Material type, String name, String path) {
        ItemStack item = button(type, ChatColor.GREEN + name);
        item.setDurability((short) (plugin.getConfig().getBoolean(path + ".enabled") ? 5 : 14));
        return item;
    }

    public void treasureAllowedBlocksGUI(Player player, String rarity) {
        materialsEditor(player, rarityName(rarity) + " Allowed Blocks", rarity + "-treasure.allowed-blocks", true);
    }

    public void editTreasuresGUI(Player player, String rarity) {
        materialsEditor(player, rarityName(rarity) + " Treasure Items", rarity + "-treasure.treasures", false);
    }

    //Slots 0-26 hold the listed materials, slots 27-35 the buttons and fillers
    void materialsEditor(Player player, String title, String path, boolean saveAndReturn) {
        // Four rows: three rows (27 slots) of listed materials, then one control row.
        Inventory inv = Bukkit.createInventory(null, 36, title);
        List<String> materials = plugin.getConfig().getStringList(path);
        // A list longer than 27 shows only its first 27 entries, and a save from EditTreasuresGUI
        // writes back only what slots 0-26 hold.
        for (int x = 0; x < materials.size() && x < 27; x++) {
            // Material.valueOf throws IllegalArgumentException for a name that is not a Material,
            // so one bad config entry stops the editor from opening.
            inv.setItem(x, new ItemStack(Material.valueOf(materials.get(x))));
        }
        // The control row is filled with panes named " " first; the buttons then overwrite slots
        // 27, 31 and, when present, 35.
        for (int x = 27; x < 36; x++) {
            inv.setItem(x, button(Material.STAINED_GLASS_PANE, " "));
        }
        inv.setItem(27, button(Material.WOOD_DOOR, ChatColor.DARK_RED + "Go Back"));
        inv.setItem(31, button(Material.PAPER, ChatColor.GREEN + "Save"));
        // Only the allowed-blocks editor passes true; in the treasure-items editor slot 35 stays a
        // filler pane.
        if (saveAndReturn) {
            inv.setItem(35, button(Material.CHEST, ChatColor.GREEN + "Save and return"));
        }
        player.openInventory(inv);
    }
}
