package me.selvevia.aurarel.sql;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import me.selvevia.aurarel.Main;

import org.bukkit.Bukkit;

/**
 * One connection to the statistics database. Every value goes in as a parameter of a prepared
 * statement. Failures are reported on the console, not thrown.
 */
public class MySQL {
	private Connection con;

	public MySQL(String host, String database, String user, String password) {
		try {
			con = DriverManager.getConnection("jdbc:mysql://" + host + ":3306/" + database, user, password);
			Bukkit.getConsoleSender().sendMessage(Main.pr + "MySQL connected.");
		} catch (Exception e) {
			Bukkit.getConsoleSender().sendMessage(Main.pr + "§cMySQL connection failed: " + e.getMessage());
		}
	}

	private PreparedStatement prepare(String sql, Object... values) throws Exception {
		PreparedStatement st = con.prepareStatement(sql);
		for (int i = 0; i < values.length; i++) {
			st.setObject(i + 1, values[i]);
		}
		return st;
	}

	public void update(String sql, Object... values) {
		try (PreparedStatement st = prepare(sql, values)) {
			st.executeUpdate();
		} catch (Exception e) {
			Bukkit.getConsoleSender().sendMessage(Main.pr + "§cMySQL: " + e);
		}
	}

	/**
	 * Returns null when the query fails. The statement closes with its result.
	 */
	public ResultSet query(String sql, Object... values) {
		try {
			PreparedStatement st = prepare(sql, values);
			st.closeOnCompletion();
			return st.executeQuery();
		} catch (Exception e) {
			Bukkit.getConsoleSender().sendMessage(Main.pr + "§cMySQL: " + e);
			return null;
		}
	}
}
