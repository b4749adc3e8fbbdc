// Stand-in for the Bukkit server API.
package org.bukkit.inventory.meta;

public class ItemMeta {
    String displayName;

    public String getDisplayName() { return displayName; }

    public void setDisplayName(String name) { displayName = name; }

    /**
     * This clone copies only the display name.
     */
    @Override
    public ItemMeta clone() {
        ItemMeta copy = new ItemMeta();
        copy.displayName = displayName;
        return copy;
    }
}
