// Stand-in for the Bukkit server API.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

public class Player implements CommandSender {
    final String name;
    final World world;
    final Set<String> permissions = new HashSet<>();
    GameMode gameMode = GameMode.SURVIVAL;
    Inventory openInventory;

    public Player(String name, World world) {
        this.name = name;
        this.world = world;
    }

    public String getName() { return name; }

    public UUID getUniqueId() { return UUID.nameUUIDFromBytes(name.getBytes()); }

    public World getWorld() { return world; }

    public boolean hasPermission(String permission) { return permissions.contains(permission); }

    public void addPermission(String permission) { permissions.add(permission); }

    public GameMode getGameMode() { return gameMode; }

    public void setGameMode(GameMode gameMode) { this.gameMode = gameMode; }

    /**
     * Returns the Inventory itself, or null once closed, where Bukkit returns an InventoryView
     * that is never null.
     */
    public Inventory getOpenInventory() { return openInventory; }

    @Override
    public void sendMessage(String message) { Bukkit.getServer().show("[to " + name + "] " + message); }

    /**
     * Location, volume and pitch are ignored.
     */
    public void playSound(Location location, Sound sound, float volume, float pitch) { sendMessage("sound " + sound); }

    public void openInventory(Inventory inventory) {
        openInventory = inventory;
        Bukkit.getServer().show(name + " opens " + inventory);
    }

    public void closeInventory() {
        Bukkit.getServer().show(name + " closes " + openInventory.getName());
        openInventory = null;
    }
}
