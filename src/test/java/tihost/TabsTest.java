/*
 * Tests the Search, Hot and Records tabs, mostly after App.withSeasons, by typing, picking and
 * tapping through the console and reading the printed screen. The newest date in Hot is checked
 * against the 2012 season file through UpdatesTest.sql.
 */
package tihost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/** Jobs 13, 14 and 15: the Search, Hot and Records tabs on downloaded data. */
public class TabsTest {
    @Test
    public void searchListsAthleteEventPairsThatOpenTheirMarks() throws Exception {
        App app = App.withSeasons();
        // Item 3 on the Search tab is the search bar; a blank query leaves the waiting label.
        assertTrue(app.run("tab 3", "type 3 ").contains("Label: Waiting"));
        String found = app.run("type 3 ruiz");
        assertTrue(found, found.contains("Label: Click below to access athlete marks"));
        assertTrue(found, found.contains("4.   Row: Carlos Ruiz  [100m outdoor] >"));
        // Every row must start with Carlos Ruiz, so any row naming someone else fails the match.
        assertFalse(found, found.matches("(?s).*Row: (?!Carlos Ruiz).*"));
        String marks = app.run("tap 4");
        // Item 4 is that athlete-event row. It opens his outdoor 100m marks, 8 of them in the
        // samples.
        assertTrue(marks, marks.contains("Window: Carlos Ruiz  [100m outdoor]") && marks.contains("Carlos Ruiz: 8 results shown"));
        assertTrue(app.run("back", "type 3 nobody").contains("Label: No results"));
    }

    @Test
    public void hotListsTheThreeNewestMarksPerEventAndFollowsSettings() throws Exception {
        App app = App.withSeasons();
        String women = app.run("tab 4");
        // By default pickers 8 and 9 stand on Indoor and Women, so Hot shows indoor events such as
        // 60m and no 100m.
        assertTrue(women, women.contains("== 60m ==") && !women.contains("== 100m =="));
        // Exactly three rows: one event with its three newest marks.
        assertEquals(3, women.split("Row: ").length - 1);
        // Men outdoor, chosen in settings from another tab: the Hot list reloads when it comes back.
        app.run("tab 1", "menu SETTINGS", "pick 8 1", "pick 9 1", "back");
        String men = app.run("tab 4");
        Matcher headers = Pattern.compile("== (\\S[^=]*) ==").matcher(men);
        int events = 0;
        while (headers.find()) {
            events++;
        }
        assertTrue(men, men.contains("== 100m ==") && men.contains("== Long Jump =="));
        // Every event header must have exactly three rows under it.
        assertEquals(men, 3 * events, men.split("Row: ").length - 1);
        String newest = UpdatesTest.sql(UpdatesTest.season(app, 2012),
            "SELECT strftime('%d/%m/%Y', date) FROM marks WHERE id_event = 1 ORDER BY date DESC LIMIT 1");
        // The first row under 100m must carry the newest date of event 1 in the 2012 file, written
        // dd/mm/yyyy as on the screen.
        assertTrue(men, men.substring(men.indexOf("== 100m ==")).split("Row: ")[1].contains(newest));
        // Item 2 on Hot is its search bar. Console keeps only rows whose title contains the text,
        // ignoring case.
        String ruiz = app.run("type 2 Ruiz");
        assertTrue(ruiz, ruiz.contains("Carlos Ruiz"));
        assertFalse(ruiz, ruiz.matches("(?s).*Row: [^\n]*\n(?!Carlos Ruiz).*"));
    }

    @Test
    public void recordsListTheChosenKindGroupedBySettingAndSex() throws Exception {
        App app = new App();
        // Before any download, the Records tab only toasts a hint to check for updates.
        assertTrue(app.run("tab 5").contains("TOAST: Go to settings and click to check for updates to download the last world records database"));
        app = App.withSeasons();
        String world = app.run("tab 5");
        String[] groups = {"OUTDOOR MEN", "OUTDOOR WOMEN", "INDOOR MEN", "INDOOR WOMEN"};
        int at = 0;
        for (String g : groups) {
            // Each group header must come after the previous one, in the order listed.
            int i = world.indexOf("== " + g + " (World records) ==");
            assertTrue(world, i > at);
            at = i;
        }
        assertTrue(world, world.contains("Row: 100m\n9.58 0.9    Adam Kowal (Madrid)"));
        // The second choice of picker 1 switches to Olympic records. Only outdoor men remains, and
        // the world time 9.58 must be gone.
        String olympic = app.run("pick 1 1");
        assertTrue(olympic, olympic.contains("== OUTDOOR MEN (Olympic Games) ==") && olympic.contains("9.63"));
        assertFalse(olympic, olympic.contains("9.58") || olympic.contains("INDOOR"));
    }
}
