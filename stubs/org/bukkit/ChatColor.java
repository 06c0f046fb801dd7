// Stand-in for Bukkit's ChatColor: only the colour code translation.
package org.bukkit;

public final class ChatColor {
	public static String translateAlternateColorCodes(char code, String text) {
		char[] c = text.toCharArray();
		for (int i = 0; i < c.length - 1; i++) {
			if (c[i] == code && "0123456789AaBbCcDdEeFfKkLlMmNnOoRr".indexOf(c[i + 1]) >= 0) {
				c[i] = '§';
			}
		}
		return new String(c);
	}
}
