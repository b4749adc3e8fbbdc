// Stand-in for the Bukkit server API.
package org.bukkit;

public enum ChatColor {
    /**
     * Only nine of Bukkit's codes exist here; its ChatColor also has the other colours and
     * formats.
     */
    DARK_GREEN('2'), DARK_RED('4'), GOLD('6'), DARK_GRAY('8'), GREEN('a'), RED('c'), LIGHT_PURPLE('d'), YELLOW('e'), BOLD('l');

    final char code;

    ChatColor(char code) { this.code = code; }

    @Override
    public String toString() {
        return "\u00A7" + code;
    }
}
