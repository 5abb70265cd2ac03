// Stand-in for the Bukkit API: the chat colours the plug-in uses.
package org.bukkit;

public enum ChatColor {
	GREEN('a'), RED('c'), WHITE('f'), GRAY('7'), RESET('r');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00A7" + code;
	}

	public static String stripColor(String input) {
		return input == null ? null : input.replaceAll("(?i)\u00A7[0-9a-fk-or]", "");
	}
}
