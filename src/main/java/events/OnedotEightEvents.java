package events;

import java.util.HashMap;
import java.util.List;
import java.util.Random;

import me.andurilunlogic.StoneTreasures.MainTreasures;

import org.bukkit.GameMode;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;

public class OnedotEightEvents implements Listener { 
	
	//Plugin instance, used for config access
	Plugin plugin = MainTreasures.getPlugin(MainTreasures.class); 
	
	//Get methods from other classes
	TreasureEvents TE = new TreasureEvents();
	HashMap<ItemStack, Player> soulBound = TE.getSoulBound();
	
	List <String> commonBlocks;
	List <String> uncommonBlocks;
	List <String> rareBlocks;
	List <String> epicBlocks;
	List <String> legendaryBlocks;
	
	//Rolls for treasure when a block from any treasure's allowed list is broken
	@EventHandler
	public void onStoneBreak(BlockBreakEvent e) {
		Block block = e.getBlock(); //Initialize interactions
		Player player = e.getPlayer();
		String blocktype = block.getType().toString();
		World world = player.getWorld();
		
		//Check for allowed world
		List <String> allowedWorlds = plugin.getConfig().getStringList("options.allowed-worlds");
		if (!allowedWorlds.contains(world.getName())) {
			return;
		}
		
		//Check permissions of player
		if (player.hasPermission("stonetreasures.use") == false){
			return;
		}
		
		//If survival is true in config && player is not in survival mode, return
		if (plugin.getConfig().getBoolean("options.survival-only") && (player.getGameMode() != GameMode.SURVIVAL)) {
			return;
		}
		
		//Initialize the allowed blocks
		commonBlocks = plugin.getConfig().getStringList("common-treasure.allowed-blocks");
		uncommonBlocks = plugin.getConfig().getStringList("uncommon-treasure.allowed-blocks");
		rareBlocks = plugin.getConfig().getStringList("rare-treasure.allowed-blocks"); 
		epicBlocks = plugin.getConfig().getStringList("epic-treasure.allowed-blocks");
		legendaryBlocks = plugin.getConfig().getStringList("legendary-treasure.allowed-blocks");
		
		//Get the chances from config as fractions of 1
		double random = Math.random();
		// A config value of 5 percent becomes 0.05, to compare with the roll in [0, 1).
		double commonChance = plugin.getConfig().getDouble("common-treasure.percent-chance")/100;
		double uncommonChance = plugin.getConfig().getDouble("uncommon-treasure.percent-chance")/100;
		double rareChance = plugin.getConfig().getDouble("rare-treasure.percent-chance")/100;
		double epicChance = plugin.getConfig().getDouble("epic-treasure.percent-chance")/100;
		double legendChance = plugin.getConfig().getDouble("legendary-treasure.percent-chance")/100;
		
		//Random generator passed on to TreasureEvents
		Random ran = new Random();
		
		//Sets up the Chance multipliers from config
		int size = plugin.getConfig().getConfigurationSection("multiplier-permissions").getKeys(false).size(); //Get amount of different nodes
		if (size == 0){
			//Do nothing when size = 0
		}else{
			// Keys are read as "1" up to the section's key count, so multiplier entries must be
			// numbered from 1 without gaps.
			for (int y=0; y<size; y++){
				int tracker = y+1; //So it starts at 1
				String permission = plugin.getConfig().getString("multiplier-permissions." + tracker + ".permission"); //Get the permission node
				if (player.hasPermission(permission)){
					double multiplier = plugin.getConfig().getDouble("multiplier-permissions." + tracker + ".multiplier");
					if (multiplier < 0){
						//Do nothing
					}
					else {
						// Multipliers of every held permission stack by dividing the roll, so a
						// higher multiplier makes each tier more likely; a roll of 0.04 with
						// multipliers 2 and 2 becomes 0.01.
						random = random/multiplier;
					}
				}
			}
		}
		
		
		//Checks if the block is ANY treasure block
		if ((legendaryBlocks.contains(blocktype)) || (epicBlocks.contains(blocktype)) || (rareBlocks.contains(blocktype)) || (uncommonBlocks.contains(blocktype)) || (commonBlocks.contains(blocktype))) {
			
			//Initialize the treasure variable
			String activeTreasure = "empty";
			
			//Begin determining what treasure type
			if (random < legendChance) {
				// Tiers are checked from rarest up, so a roll under the legendary chance on a
				// block not in the legendary list gives "empty" and never falls through to a lower
				// tier.
				if (legendaryBlocks.contains(blocktype)) {
					activeTreasure = "legendary";
				}
			}
			else if (random < epicChance) {
				if (epicBlocks.contains(blocktype)) {
					activeTreasure = "epic";
				}
			}
			else if (random < rareChance){
				if (rareBlocks.contains(blocktype)) {
					activeTreasure = "rare";
				}
			}
			else if (random < uncommonChance){
				if (uncommonBlocks.contains(blocktype)) {
					activeTreasure = "uncommon";
				}
			}
			else if (random < commonChance){
				if (commonBlocks.contains(blocktype)) {
					activeTreasure = "common";
				}
			}
			else{
				// A roll at or above every tier's chance gives no treasure call at all.
				return;
			}
			
			//Pass into TreasureEvents giving it it's information
			TE.Treasures(player, ran, world, block, activeTreasure);
		} 
	}
	
	@EventHandler
	public void onSoulBoundPickup(PlayerPickupItemEvent e) {
		Player player = e.getPlayer();
		ItemStack itemStack = e.getItem().getItemStack();
		
		Player allowed = soulBound.get(itemStack);
		if (allowed == null) {
			return;
		}
		// The pickup is allowed only for the stored player's unique id.
		if (!player.getUniqueId().equals(allowed.getUniqueId())) {
			e.setCancelled(true);
		}
		else {
			// The binding is dropped once its owner picks the item up.
			soulBound.remove(itemStack);
		}
	}
}
