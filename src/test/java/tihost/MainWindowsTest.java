/*
 * Checks the Men and Women tabs and settings through the console. The tabs must list events under
 * Indoor and Outdoor headers, the first-launch dialog must appear only once, and every main window
 * must carry the menu and the ad bar. Settings must also be kept across relaunches. Each test
 * starts from a fresh App, so its first screen still holds the first-launch dialog until a button
 * answers it.
 */
package tihost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Jobs 2 to 6 and the settings pickers of 16, driven through the console. */
public class MainWindowsTest {
    @Test
    public void eventsBySexUnderIndoorAndOutdoorHeadersOpenTheirMarks() throws Exception {
        App app = new App();
        String men = app.screen();
        assertTrue(men, men.indexOf("== Indoor ==") < men.indexOf("== Outdoor =="));
        assertTrue(men, men.contains("Row: 110m Hurdles >") && men.contains("Row: Decathlon >"));
        // (?s) lets .* cross lines, so a second 'Row: 100m >' anywhere on the Men screen fails
        // this check.
        assertFalse("junior events are left out", men.matches("(?s).*Row: 100m >.*Row: 100m >.*"));
        String women = app.run("tab 2");
        assertTrue(women, women.contains("Row: 100m Hurdles >") && !women.contains("110m Hurdles"));
        // Back on Men, item 2 opens the 60m marks window, which is empty because no season has
        // been downloaded.
        String marks = app.run("tab 1", "tap 2");
        assertTrue(marks, marks.contains("Window: 60m") && marks.contains("No results found"));
        // Outdoor first in settings: the list reorders when the tab comes back.
        String settings = app.run("back", "menu SETTINGS");
        assertTrue(settings, settings.contains("4.       Picker: (Indoor) | Outdoor"));
        // pick 4 1 chooses Outdoor, the second choice of picker 4; after back, the Men list must
        // show the Outdoor header before Indoor.
        String back = app.run("pick 4 1", "back");
        assertTrue(back, back.indexOf("== Outdoor ==") < back.indexOf("== Indoor =="));
    }

    @Test
    public void welcomeDialogOnlyOnTheFirstLaunchAndOkOpensSettings() throws Exception {
        App app = new App();
        assertTrue(app.screen(), app.screen().contains("DIALOG: First launch") && app.screen().contains("[0: OK] [1: Cancel]"));
        String settings = app.run("button 0");
        assertTrue(settings, settings.contains("== Men and women season order ==") && !settings.contains("DIALOG"));
        // Relaunching on the same device folder shows no dialog once it has been answered with OK.
        assertFalse(app.start().contains("DIALOG"));

        App cancelled = new App();
        // Cancel also counts as an answer, so the relaunch shows no dialog.
        cancelled.run("button 1");
        assertFalse(cancelled.start().contains("DIALOG"));
    }

    @Test
    public void everyMainWindowHasTheMenuAndTheAdBar() throws Exception {
        App app = new App();
        for (int tab = 1; tab <= 5; tab++) {
            String screen = app.run("tab " + tab);
            assertTrue(screen, screen.contains("Menu: SETTINGS | ABOUT"));
            // The ad bar must be followed by at least one numbered WebView with a non-empty URL.
            assertTrue(screen, screen.matches("(?s).*Ad bar:\n +\\d+\\. WebView: \\S+.*"));
            assertTrue(app.run("menu SETTINGS").contains("== Hot =="));
            app.run("back");
            String about = app.run("menu ABOUT");
            assertTrue(about, about.contains("WebView: /html/about.html") && about.contains("Ad bar:"));
            app.run("back");
        }
    }

    @Test
    public void settingsChoicesAreKeptAcrossLaunches() throws Exception {
        App app = new App();
        // button 0 is OK, which opens settings, so the picks and the switch below act on that
        // window.
        String settings = app.run("button 0", "pick 4 1", "pick 8 1", "pick 9 1", "set 13 on");
        assertTrue(settings, settings.contains("13.       Switch: ON"));
        app.start();
        String again = app.run("menu SETTINGS");
        assertTrue(again, again.contains("Picker: (Outdoor) | Indoor"));
        assertTrue(again, again.contains("8.       Picker: (Outdoor) | Indoor"));
        assertTrue(again, again.contains("9.       Picker: (Men) | Women"));
        assertTrue(again, again.contains("13.       Switch: ON"));
        // Switch 13 is stored as the automatic_updates property in host.props.
        assertEquals("true", app.host.props.getProperty("automatic_updates"));
    }
}
