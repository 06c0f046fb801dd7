/*
 * Reads and raises the KILLS, DEATHS and POINTS columns through the shared Main.mysql connection,
 * one query or update per call. The public getters and adders all route through get and add, which
 * put the column name into the SQL text and pass UUID and amount as parameters. createPlayer has
 * to run before add has a row to change.
 */
package me.selvevia.aurarel.sql;

import java.sql.ResultSet;

import me.selvevia.aurarel.Main;

/**
 * Rows of the Stats table by UUID. A missing row reads as 0.
 */
public class SQLStats {

	public static boolean playerExists(String uuid) {
		// A failed query gives null here; rs.next() then throws NullPointerException, which the
		// catch turns into false.
		try (ResultSet rs = Main.mysql.query("SELECT UUID FROM Stats WHERE UUID = ?", uuid)) {
			return rs.next();
		} catch (Exception e) {
			return false;
		}
	}

	public static void createPlayer(String uuid) {
		Main.mysql.update("INSERT INTO Stats(UUID, KILLS, DEATHS, POINTS) VALUES (?, 0, 0, 0)", uuid);
	}

	private static int get(String uuid, String spalte) {
		try (ResultSet rs = Main.mysql.query("SELECT " + spalte + " FROM Stats WHERE UUID = ?", uuid)) {
			// The one selected column is read by index 1; the null result of a failed query ends
			// in the catch, so it also yields 0.
			return rs.next() ? rs.getInt(1) : 0;
		} catch (Exception e) {
			return 0;
		}
	}

	private static void add(String uuid, String spalte, int anzahl) {
		// The database computes the sum, so nothing is read first: KILLS 3 with anzahl 1 becomes
		// 4. For a UUID without a row the UPDATE changes nothing and reports no error.
		Main.mysql.update("UPDATE Stats SET " + spalte + " = " + spalte + " + ? WHERE UUID = ?", anzahl, uuid);
	}

	public static int getKills(String uuid) {
		return get(uuid, "KILLS");
	}

	public static int getDeaths(String uuid) {
		return get(uuid, "DEATHS");
	}

	public static int getPoints(String uuid) {
		return get(uuid, "POINTS");
	}

	public static void addKills(String uuid, int anzahl) {
		add(uuid, "KILLS", anzahl);
	}

	public static void addDeaths(String uuid, int anzahl) {
		add(uuid, "DEATHS", anzahl);
	}

	public static void addPoints(String uuid, int anzahl) {
		add(uuid, "POINTS", anzahl);
	}
}
