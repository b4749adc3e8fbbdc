/*
 * Drives the plugin end to end through an in-process Server. Each test starts that server in a
 * temporary folder and loads the plugin named in plugin.yml. It then runs /stonetreasures as
 * alice, so the Treasure Types menu is open, and zeroes all five percent chances. From there tests
 * act only through events: clicks on alice's open inventory, block breaks and pickups. They check
 * the result in the open menu's title with colour codes stripped, in config.yml as saved on disk,
 * and in the server's shown list of messages, drops and sounds.
 */
package me.andurilunlogic.StoneTreasures;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import java.io.File;

import org.bukkit.*;
import org.bukkit.block.Block;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class StoneTreasuresTest {
    /**
     * A fresh temporary root per test keeps one test's config.yml from leaking into the next.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    Server server;
    JavaPlugin plugin;
    Player alice;

    @Before
    public void start() throws Exception {
        // The version matters: GUICreator looks for "1.12" in it, so 1.8.8 gives wool toggles.
        start("1.8.8");
    }

    void start(String version) throws Exception {
        // Constructing the Server also makes it Bukkit's current server, which World and Player
        // use to report what happens.
        server = new Server(version, folder.getRoot());
        plugin = server.loadPlugin();
        alice = server.getPlayer("alice");
        alice.addPermission("stonetreasures.use");
        server.dispatchCommand(alice, "stonetreasures");
        //Only the chances that a test sets can hit
        for (String rarity : asList("common", "uncommon", "rare", "epic", "legendary")) {
            // These values are set in memory only. saved() reads the file, which keeps the
            // defaults until something saves, which is why the first test still reads 0.1 for
            // legendary.
            plugin.getConfig().set(rarity + "-treasure.percent-chance", 0);
        }
    }

    boolean call(Event event) {
        server.getPluginManager().callEvent(event);
        // Returns whether any listener cancelled the event, so a test can assert that a click was
        // locked or allowed.
        return event.isCancelled();
    }

    boolean click(int slot) {
        // Built against whatever alice has open at that moment, so successive clicks follow the
        // menus as they change.
        return call(new InventoryClickEvent(alice.getOpenInventory(), alice, slot));
    }

    String menu() {
        // Removes each section sign with the code character after it, so the bold yellow rare
        // title compares as plain "Rare Treasure".
        return alice.getOpenInventory().getName().replaceAll("\u00A7.", "");
    }

    Object saved(String path) {
        FileConfiguration file = new FileConfiguration();
        // Reads from disk rather than plugin.getConfig(), so assertions see only what saveConfig
        // actually wrote.
        file.load(new File(folder.getRoot(), "plugins/StoneTreasures/config.yml"));
        return file.get(path);
    }

    void breakBlock(Player player, Material type) {
        // Every broken block sits at 1,2,3 in the player's world, which is why drops are reported
        // as "world 1,2,3".
        call(new BlockBreakEvent(new Block(type, new Location(player.getWorld(), 1, 2, 3)), player));
    }

    @Test
    public void startWritesDefaultConfigAndCommandOpensTreasureTypes() {
        assertEquals(0.1, saved("legendary-treasure.percent-chance"));
        assertEquals(asList("world"), saved("options.allowed-worlds"));
        assertEquals("Treasure Types", menu());
    }

    @Test
    public void treasureTypesButtons() {
        // Slot 8 is the lore book; the click must be cancelled and a work-in-progress message
        // shown.
        assertTrue(click(8));
        assertTrue(server.shown.toString().contains("work in progress"));
        alice.getOpenInventory().setItem(1, new ItemStack(Material.STONE));
        // A plain stone with no display name in empty slot 1 is left uncancelled.
        assertFalse(click(1));
        click(5);
        assertEquals("Epic Treasure", menu());

        // The epic menu replaced Treasure Types, so the command reopens it before the door at slot
        // 0 closes everything.
        server.dispatchCommand(alice, "stonetreasures");
        click(0);
        assertNull(alice.getOpenInventory());
    }

    @Test
    public void broadcastToggleSavesBothWaysAndRecolours() {
        // The first click opens common's options; the second hits its Broadcast toggle at slot 2,
        // and the toggle then in slot 2 must show lime 5.
        click(2);
        click(2);
        assertEquals(true, saved("common-treasure.broadcast.enabled"));
        assertEquals(5, alice.getOpenInventory().getItem(2).getDurability());
        click(2);
        assertEquals(false, saved("common-treasure.broadcast.enabled"));
        assertEquals(14, alice.getOpenInventory().getItem(2).getDurability());
    }

    @Test
    public void concreteTogglesOn112AndGoBack() throws Exception {
        // Restarting with 1.12.2 puts "1.12" in the version text, so toggles come out as concrete.
        start("1.12.2");
        click(4);
        Inventory options = alice.getOpenInventory();
        assertEquals(Material.CONCRETE, options.getItem(2).getType());
        // On a 1.12 server a wool item named like the Broadcast toggle is not treated as one: the
        // click is cancelled, but the setting stays false and the same menu stays open.
        options.setItem(1, new GUICreator().button(Material.WOOL, ChatColor.GREEN + "Broadcast"));
        assertTrue(click(1));
        assertEquals(false, saved("rare-treasure.broadcast.enabled"));
        assertEquals(options, alice.getOpenInventory());

        click(8);
        assertEquals("Treasure Types", menu());
    }

    @Test
    public void allowedBlocksEditorSavesTheRarityOfItsTitle() {
        click(5);
        click(4);
        Inventory editor = alice.getOpenInventory();
        editor.setItem(1, new ItemStack(Material.STONE));
        editor.setItem(2, new ItemStack(Material.DIRT));
        // Slot 29 is in the control row, and the first save's expected list shows its cobblestone
        // is not stored.
        editor.setItem(29, new ItemStack(Material.COBBLESTONE));
        click(31);
        assertEquals(asList("STONE", "DIRT"), saved("epic-treasure.allowed-blocks"));
        assertEquals("Epic Allowed Blocks", menu());
        click(35);
        assertEquals(asList("STONE", "STONE", "DIRT"), saved("epic-treasure.allowed-blocks"));
        // Only the epic path may change; common keeps its STONE.
        assertEquals(asList("STONE"), saved("common-treasure.allowed-blocks"));
        assertEquals("Treasure Types", menu());
    }

    @Test
    public void treasureItemsEditorSavesItsSlots() {
        click(6);
        click(6);
        alice.getOpenInventory().setItem(1, new ItemStack(Material.DIAMOND));
        alice.getOpenInventory().setItem(2, new ItemStack(Material.DIAMOND));
        // Slot 28 holds a filler pane, so the click is cancelled.
        assertTrue(click(28));
        click(31);
        // Slot 0 still holds the listed COAL, and the two diamonds give two entries, doubling
        // their odds.
        assertEquals(asList("COAL", "DIAMOND", "DIAMOND"), saved("legendary-treasure.treasures"));
        // The door returns to legendary's options menu, not to Treasure Types.
        click(27);
        assertEquals("Legendary Treasure", menu());
    }

    @Test
    public void treasureDropsBoundToTheFinderWithBroadcastAndSoundWhenEnabled() {
        plugin.getConfig().set("common-treasure.percent-chance", 100);
        plugin.getConfig().set("common-treasure.broadcast.enabled", true);
        server.shown.clear();
        breakBlock(alice, Material.STONE);
        // The expected order is the drop, then the broadcast, then the sound to alice; the sound
        // was never switched on by the test.
        assertEquals(asList("COAL dropped at world 1,2,3", "alice found a common treasure!", "[to alice] sound LEVEL_UP"), server.shown);
        Item treasure = alice.getWorld().getItems().get(0);
        Player bob = server.getPlayer("bob");
        // While alice is online her drop is bound to her, so bob's pickup is cancelled.
        assertTrue(call(new PlayerPickupItemEvent(bob, treasure)));
        server.quit(alice);
        // After she quits, getPlayer makes a new alice, and neither she nor bob is blocked any
        // more.
        assertFalse(call(new PlayerPickupItemEvent(server.getPlayer("alice"), treasure)));
        assertFalse(call(new PlayerPickupItemEvent(bob, treasure)));

        plugin.getConfig().set("common-treasure.broadcast.enabled", false);
        plugin.getConfig().set("common-treasure.playsound.enabled", false);
        breakBlock(alice, Material.STONE);
        // With broadcast and sound off, the second break adds only its drop line, four lines in
        // all.
        assertEquals(4, server.shown.size());
    }

    @Test
    public void noTreasureOutsideTheRules() {
        plugin.getConfig().set("common-treasure.percent-chance", 100);
        // carol is in a world named nether, while the default allowed worlds hold only "world".
        Player nether = new Player("carol", new World("nether"));
        nether.addPermission("stonetreasures.use");
        breakBlock(nether, Material.STONE);
        breakBlock(server.getPlayer("bob"), Material.STONE);
        alice.setGameMode(GameMode.CREATIVE);
        breakBlock(alice, Material.STONE);
        alice.setGameMode(GameMode.SURVIVAL);
        // Common now allows only DIRT and legendary always hits, yet breaking dirt must still drop
        // nothing.
        plugin.getConfig().set("common-treasure.allowed-blocks", asList("DIRT"));
        plugin.getConfig().set("legendary-treasure.percent-chance", 100);
        breakBlock(alice, Material.DIRT);
        assertFalse(server.shown.toString().contains("dropped"));
    }

    @Test
    public void multiplierPermissionTurnsANeverHittingChanceIntoAHit() {
        // 1e-300 percent never hits on its own; a 1e308 multiplier scales it to about 1e8, far
        // above 100.
        plugin.getConfig().set("common-treasure.percent-chance", 1e-300);
        plugin.getConfig().set("multiplier-permissions.1.multiplier", 1e308);
        breakBlock(alice, Material.STONE);
        assertEquals(0, alice.getWorld().getItems().size());
        // Granting this permission is what brings the multiplier into play for alice in this test.
        alice.addPermission("stonetreasures.multiplier.double");
        breakBlock(alice, Material.STONE);
        assertEquals(1, alice.getWorld().getItems().size());
    }
}
