package events;

import java.util.HashMap;
import java.util.List;
import java.util.Random;

import me.andurilunlogic.StoneTreasures.MainTreasures;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;

public class TreasureEvents {
	
	//Plugin instance, used for config access
	Plugin plugin = MainTreasures.getPlugin(MainTreasures.class);
	
	//Dropped treasures and the players they are bound to until picked up
	HashMap<ItemStack, Player> soulBound = new HashMap<ItemStack, Player>();
	
	public HashMap<ItemStack, Player> getSoulBound() {
		return soulBound;
	}
	
	//Drops one of the rarity's treasures at the block, bound to the player who found it
	public void Treasures(Player player, Random ran, World world, Block block, String activeTreasure) {
		String path = activeTreasure + "-treasure.";
		List <String> treasures = plugin.getConfig().getStringList(path + "treasures");
		if (activeTreasure.equals("empty") || treasures.isEmpty()) {
			return;
		}
		
		ItemStack treasure = new ItemStack(Material.valueOf(treasures.get(ran.nextInt(treasures.size()))));
		world.dropItemNaturally(block.getLocation(), treasure);
		soulBound.put(treasure, player);
		
		if (plugin.getConfig().getBoolean(path + "broadcast.enabled")) {
			plugin.getServer().broadcastMessage(player.getName() + " found a " + activeTreasure + " treasure!");
		}
		if (plugin.getConfig().getBoolean(path + "playsound.enabled")) {
			player.playSound(block.getLocation(), Sound.valueOf(plugin.getConfig().getString(path + "playsound.sound")), 1, 1);
		}
	}
}
