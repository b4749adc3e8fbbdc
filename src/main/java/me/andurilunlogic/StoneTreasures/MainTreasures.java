/*
 * Plugin entry point. On enable it writes the bundled config.yml when none exists and registers
 * five listeners. Its command handler opens GUICreator's Treasure Types menu for a player sender.
 */
package me.andurilunlogic.StoneTreasures;

import InventoryEvents.EditTreasuresGUI;
import InventoryEvents.TreasureAllowedBlocks;
import InventoryEvents.TreasureOptionsGUI;
import InventoryEvents.TreasuresGUI;
import events.OnedotEightEvents;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class MainTreasures extends JavaPlugin {

    @Override
    public void onEnable() {
        // saveDefaultConfig leaves an existing config.yml untouched, so edits made through the
        // menus survive restarts.
        saveDefaultConfig();

        PluginManager pm = getServer().getPluginManager();
        pm.registerEvents(new OnedotEightEvents(), this);
        pm.registerEvents(new TreasuresGUI(), this);
        pm.registerEvents(new TreasureOptionsGUI(), this);
        pm.registerEvents(new TreasureAllowedBlocks(), this);
        pm.registerEvents(new EditTreasuresGUI(), this);
    }

    //"/stonetreasures" opens the top-level menu for the player who types it
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // For a non-player sender it returns false, which Bukkit answers by showing the command's
        // usage; cmd, label and args are never inspected.
        if (!(sender instanceof Player)) {
            return false;
        }
        new GUICreator().treasuresGui((Player) sender);
        return true;
    }
}
