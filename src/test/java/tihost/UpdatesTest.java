/*
 * Tests the update check, the season switches, automatic updates at launch and which seasons the
 * rankings read, against the UpdateServer copy of stubs/server that App sets up. season and sql
 * let a test read or change the device's and the server's SQLite files directly. sql runs one
 * statement and returns the first column of the first row, or null for an update or an empty
 * result. Because the server copy can be edited during a test, a changed file differs from the
 * device copy at the next check.
 */
package tihost;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.Test;

/** Jobs 16, 17 and 18 against the stand-in update server. */
public class UpdatesTest {
    static Path season(App app, int year) {
        // Season files sit in the device's sdcard folder named after the app id, for example
        // stats_2012.sqlite.
        return app.device.resolve("sdcard/" + app.host.appId() + "/stats_" + year + ".sqlite");
    }

    static String sql(Path db, String query) throws Exception {
        try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + db); Statement st = c.createStatement()) {
            // execute returns false for statements that give no result set, such as UPDATE, which
            // then return null.
            if (!st.execute(query)) {
                return null;
            }
            ResultSet rs = st.getResultSet();
            return rs.next() ? rs.getString(1) : null;
        }
    }

    /** A fresh device that checked for updates: every database listed, recorded and downloaded. */
    static App checked() throws Exception {
        App app = new App();
        // Cancel on the welcome dialog, then settings, then item 16 to check. On a fresh device
        // all three listed files are new, so all three are downloaded.
        String screen = app.run("button 1", "menu SETTINGS", "tap 16");
        for (String file : new String[] {"stats_2011", "stats_2012", "stats_records"}) {
            assertTrue(screen, screen.contains("TOAST: Database " + file + ".sqlite has been downloaded successfully"));
        }
        return app;
    }

    @Test
    public void checkForUpdatesDownloadsNewDatabasesAndChangedEnabledOnes() throws Exception {
        App app = checked();
        String settings = app.run("back", "menu SETTINGS");
        assertTrue(settings, settings.contains("Label: Season 2012") && settings.contains("Label: Season 2011"));
        // statsdb keeps one row per listed file: three here.
        assertEquals("3", sql(app.device.resolve("databases/statsdb"), "SELECT COUNT(*) FROM available_databases"));
        // 2012 on, 2011 off; both change on the server: only the enabled one comes again.
        app.run("set 22 on");
        // Editing a row changes that server file, so the next check sees both seasons as changed.
        sql(app.server.resolve("stats_2012.sqlite"), "UPDATE marks SET mark = '00:00:09.111' WHERE id_mark = 1");
        sql(app.server.resolve("stats_2011.sqlite"), "UPDATE marks SET mark = '00:00:09.222' WHERE id_mark = 1");
        String again = app.run("tap 16");
        assertTrue(again, again.contains("TOAST: Database stats_2012.sqlite has been downloaded"));
        // 2011 is off and records is unchanged, so neither is fetched again.
        assertFalse(again, again.contains("stats_2011.sqlite") || again.contains("stats_records"));
        assertEquals("00:00:09.111", sql(season(app, 2012), "SELECT mark FROM marks WHERE id_mark = 1"));
        // The device's 2011 file keeps its old mark.
        assertFalse("00:00:09.222".equals(sql(season(app, 2011), "SELECT mark FROM marks WHERE id_mark = 1")));
        // Same hashes: nothing is downloaded.
        String same = app.run("tap 16");
        assertTrue(same, same.contains("TOAST: All databases set ON are updated") && !same.contains("has been downloaded"));
        app.host.online = false;
        // Offline, the check stops at an alert.
        assertTrue(app.run("tap 16").contains("ALERT: No network available"));
    }

    @Test
    public void aSeasonSwitchDownloadsAMissingFileAndOnlyEnablesAPresentOne() throws Exception {
        App app = checked();
        byte[] before = Files.readAllBytes(season(app, 2012));
        // With its file deleted, the 2011 switch shows OFF, a progress bar at 0 of 1, and a label
        // asking to set it on.
        Files.delete(season(app, 2011));
        String settings = app.run("back", "menu SETTINGS");
        assertTrue(settings, settings.contains("26.       Switch: OFF\n 27.       ProgressBar: 0 of 1\n 28.       Label: 0%. Set ON to download."));
        // Setting switch 26, the 2011 season, on downloads the missing file.
        String on = app.run("set 26 on");
        assertTrue(on, on.contains("TOAST: Database stats_2011.sqlite has been downloaded successfully"));
        assertTrue(Files.exists(season(app, 2011)));
        // The 2012 file is present, so switch 22 only enables it: no toast, the same bytes, and
        // db2012 stored as true.
        String present = app.run("set 22 on");
        assertFalse(present, present.contains("TOAST"));
        assertArrayEquals(before, Files.readAllBytes(season(app, 2012)));
        assertEquals("true", app.host.props.getProperty("db2012"));
    }

    @Test
    public void automaticUpdatesRunAtStartWhenDueAndSetTheNextFiveHoursOn() throws Exception {
        App app = new App();
        app.run("button 1");
        // Set and saved directly so that the next launch reads it.
        app.host.props.setProperty("automatic_updates", "true");
        app.host.saveProps();
        String start = app.start();
        assertTrue(start, start.contains("TOAST: Database stats_2011.sqlite has been downloaded successfully"));
        Path statsdb = app.device.resolve("databases/statsdb");
        // Hours from now to next_update, rounded. A launch that updated sets it five hours ahead,
        // which gives 5.0.
        String hours = sql(statsdb, "SELECT ROUND((julianday(next_update) - julianday('now')) * 24) FROM settings");
        assertEquals("5.0", hours);
        // Not due: no check.
        Files.delete(season(app, 2011));
        assertFalse(app.start().contains("TOAST"));
        // Due but switched off: no check.
        sql(statsdb, "UPDATE settings SET next_update = '2000-01-01 00:00:00'");
        app.host.props.setProperty("automatic_updates", "false");
        app.host.saveProps();
        assertFalse(app.start().contains("TOAST"));
    }

    @Test
    public void onlyEnabledSeasonsAreAttachedToTheRankings() throws Exception {
        App app = checked();
        // With only 2012 on, the 100m ranking shows 30 marks, all dated 2012.
        app.run("back", "menu SETTINGS", "set 22 on", "back");
        String only2012 = app.run("tap 15");
        assertTrue(only2012, only2012.contains("30 results shown") && only2012.contains("/2012") && !only2012.contains("/2011"));
        app.run("back", "menu SETTINGS", "set 26 on", "back");
        String both = app.run("tap 15");
        assertTrue(both, both.contains("/2011") && both.contains("/2012"));
        // A new app version reinstalls the structure database.
        app.host.props.setProperty("currentversion", "0.9");
        app.host.saveProps();
        app.start();
        assertEquals("1", sql(app.device.resolve("databases/statsdb"), "SELECT COUNT(*) FROM available_databases"));
        assertEquals(app.host.app.getProperty("version"), app.host.props.getProperty("currentversion"));
    }
}
