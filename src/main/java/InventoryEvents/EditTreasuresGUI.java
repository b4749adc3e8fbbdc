/*
 * Listens for inventory clicks and acts only when the open inventory's title exactly equals one
 * rarity's rarityName plus " Treasure Items", the title GUICreator.editTreasuresGUI gives its
 * editor. A click on a pane named " " is cancelled. A click on a wooden door is cancelled and
 * reopens that rarity's options menu. A click on paper is cancelled and writes the materials of
 * slots 0-26 to the rarity's treasures list, then saves the config at once.
 */
package InventoryEvents;

import java.util.ArrayList;
import java.util.List;

import me.andurilunlogic.StoneTreasures.GUICreator;
import me.andurilunlogic.StoneTreasures.MainTreasures;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;

// Handles clicks in the five treasure-item editors; the title decides the rarity.
public class EditTreasuresGUI implements Listener {
    Plugin plugin = MainTreasures.getPlugin(MainTreasures.class);
    GUICreator gui = new GUICreator();

    @EventHandler
    public void inventoryClick(InventoryClickEvent e) {
        Inventory open = e.getInventory();
        Player player = (Player) e.getWhoClicked();
        ItemStack clickedItem = e.getCurrentItem();

        String current = null;
        for (String rarity : new String[] {"common", "uncommon", "rare", "epic", "legendary"}) {
            // Colour codes are part of the match, so for "rare" the title must be the yellow and
            // bold codes followed by "Rare Treasure Items".
            if (open.getName().equals(gui.rarityName(rarity) + " Treasure Items")) {
                current = rarity;
            }
        }
        // Returns without cancelling when no editor title matched, the slot was empty, or the item
        // has no meta or display name. This keeps plain placed materials movable.
        if (current == null || clickedItem == null || !clickedItem.hasItemMeta() || clickedItem.getItemMeta().getDisplayName() == null) {
            return;
        }

        // Filler items are locked in place
        if (clickedItem.getItemMeta().getDisplayName().equals(" ")) {
            e.setCancelled(true);
        } else if (clickedItem.getType().equals(Material.WOOD_DOOR)) {
            e.setCancelled(true);
            gui.treasureOptions(player, current);
        } else if (clickedItem.getType().equals(Material.PAPER)) {
            e.setCancelled(true);
            List<String> treasures = new ArrayList<>();

            // One entry per filled slot of slots 0-26, so a material in two slots drops twice as often
            for (int x = 0; x < 27; x++) {
                ItemStack item = open.getItem(x);
                if (item != null && item.getType() != Material.AIR) {
                    treasures.add(item.getType().toString());
                }
            }

            // The whole list is replaced, so saving with slots 0-26 empty stores an empty list,
            // which TreasureEvents.Treasures then treats as no treasure.
            plugin.getConfig().set(current + "-treasure.treasures", treasures);
            plugin.saveConfig();
        }
    }
}
