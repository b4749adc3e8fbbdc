// Stand-in for the Bukkit server API: the console that plays the server's part, one player's action a line.
package console;

import java.io.File;
import java.util.List;
import java.util.Scanner;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;

public class Console {
    public static void main(String[] args) throws Exception {
        Server server = new Server(System.getProperty("mc.version", "1.8.8"), new File("."));
        server.loadPlugin();
        PluginManager events = server.getPluginManager();
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) {
            String line = in.nextLine().trim();
            String[] words = (line + " -").split(" +");
            Player player = server.getPlayer(words[0]);
            try {
                if (words[1].startsWith("/")) {
                    server.dispatchCommand(player, line.substring(line.indexOf('/') + 1));
                } else if (words[1].equals("perm")) {
                    player.addPermission(words[2]);
                } else if (words[1].equals("quit")) {
                    server.quit(player);
                } else if (words[1].equals("break")) {
                    // Every broken block sits at 0,64,0 in the player's world, whereas a real
                    // server reports where the block actually is.
                    Block block = new Block(Material.valueOf(words[2]), new Location(player.getWorld(), 0, 64, 0));
                    events.callEvent(new BlockBreakEvent(block, player));
                } else if (words[1].equals("click") || words[1].equals("put")) {
                    int slot = Integer.parseInt(words[2]);
                    InventoryClickEvent click = new InventoryClickEvent(player.getOpenInventory(), player, slot);
                    ItemStack placed = words[1].equals("put") ? new ItemStack(Material.valueOf(words[3])) : null;
                    events.callEvent(click);
                    if (click.isCancelled()) {
                        server.show("click cancelled");
                    } else {
                        click.getInventory().setItem(slot, placed);
                    }
                } else if (words[1].equals("pickup")) {
                    List<Item> items = player.getWorld().getItems();
                    // The pickup always targets the last item in the world's item list, not an
                    // item near the player, and an empty list throws and is shown as an error.
                    PlayerPickupItemEvent pickup = new PlayerPickupItemEvent(player, items.get(items.size() - 1));
                    events.callEvent(pickup);
                    if (pickup.isCancelled()) {
                        server.show("pickup cancelled");
                    } else if (items.remove(pickup.getItem())) {
                        server.show(player.getName() + " picked up " + pickup.getItem().getItemStack());
                    }
                }
            } catch (RuntimeException e) {
                server.show("error: " + e);
            }
        }
    }
}
