/*
 * Tests the marks windows after App.withSeasons has downloaded both sample seasons. It covers the
 * ranking opened from an event row, its paging and its ordering, a single athlete's marks with
 * graph and map, and the range filter. Expected counts come straight from the season SQLite files
 * through UpdatesTest.sql. Screen text is parsed with regular expressions: marks collects the
 * value after each numbered row title.
 */
package tihost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.mozilla.javascript.BaseFunction;
import org.mozilla.javascript.Callable;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;

/** Jobs 7 to 12: the marks window opened from an event and from a ranking row. */
public class MarksTest {
    /** A row of a mark with no place, and its number on the screen. */
    static final Pattern NO_PLACE = Pattern.compile("(\\d+)\\.   Row: \\d+\\.[^\n]*\n\t+\\d+    null    ");

    /** Marks of men's outdoor 100m (event 1) in both sample seasons. */
    static int marksOf100m(App app) throws Exception {
        // Sums the counts from the 2011 and 2012 files. The join to athletes keeps only men, so
        // women's marks in event 1 are not counted.
        int n = 0;
        for (int year : new int[] {2011, 2012}) {
            n += Integer.parseInt(UpdatesTest.sql(UpdatesTest.season(app, year),
                "SELECT COUNT(*) FROM marks m, athletes a WHERE m.id_athlete = a.id_athlete AND id_event = 1 AND a.sex = 'm'"));
        }
        return n;
    }

    static List<String> marks(String screen) {
        List<String> out = new ArrayList<>();
        // Group 1 is the text up to the first space after the row number and tab; for example,
        // 'Row: 3.\t10.05 ...' gives '10.05'.
        Matcher m = Pattern.compile("Row: \\d+\\.\t(\\S+)").matcher(screen);
        while (m.find()) {
            out.add(m.group(1));
        }
        return out;
    }

    @Test
    public void rankingPagesFiftyAtATimeBestFirstWithRepeatsInGrey() throws Exception {
        App app = App.withSeasons();
        int found = marksOf100m(app);
        // Item 15 on the Men tab is the outdoor 100m row, whose ranking covers both seasons.
        String page1 = app.run("tap 15");
        // Fifty rows per page; the header must repeat the total counted in SQL.
        assertTrue(page1, page1.contains("== 100m: 50 results shown of " + found + " found"));
        assertTrue(page1, page1.contains("Current page: 1/2") && page1.contains("Image: /img/menu/next.png"));
        // At least one row must carry the grey color, which Console prints as {#808080}.
        assertTrue(page1, page1.contains("{#808080}"));
        List<String> marks = marks(page1);
        List<String> sorted = new ArrayList<>(marks);
        // Marks are compared as numbers, so the first page must already be in ascending order.
        sorted.sort((a, b) -> Double.compare(Double.parseDouble(a), Double.parseDouble(b)));
        assertEquals(sorted, marks);
        // tap 55 reaches the next-page control below the fifty rows of page 1.
        String page2 = app.run("tap 55");
        assertTrue(page2, page2.contains("== 100m: " + (found - 50) + " results shown of " + found + " found"));
        assertTrue(page2, page2.contains("Row: 51.") && page2.contains("Current page: 2/2"));
        // Page 2 holds found-50 rows, so item found-45 is the control that leads back to page 1.
        // For example, with 80 found, page 2 has 30 rows and tap 35 returns to page 1.
        assertTrue(app.run("tap " + (found - 50 + 5)).contains("Current page: 1/2"));
        // Item 3 on the Men tab is an event with no marks in the samples.
        String none = app.run("back", "tap 3");
        assertTrue(none, none.contains("No results found"));
    }

    @Test
    public void menuOrdersDescAndAscAndTellsWhenAlreadySet() throws Exception {
        App app = App.withSeasons();
        // The ranking is already ascending, so ASC only gives the toast. DESC given twice below
        // shows the same toast.
        String asc = app.run("tap 15", "menu ASC");
        assertTrue(asc, asc.contains("TOAST: Ascending mode set"));
        List<String> desc = marks(app.run("menu DESC"));
        // Compares the first and the fiftieth row, so the page needs at least 50 marks.
        assertTrue(desc.toString(), Double.parseDouble(desc.get(0)) > Double.parseDouble(desc.get(49)));
        assertTrue(app.run("menu DESC").contains("TOAST: Descending mode set"));
        List<String> again = marks(app.run("menu ASC"));
        assertTrue(again.toString(), Double.parseDouble(again.get(0)) < Double.parseDouble(again.get(49)));
    }

    @Test
    public void aRankingRowOpensThatAthletesMarksWithGraphAndMap() throws Exception {
        App app = App.withSeasons();
        String ranking = app.run("tap 15");
        // Group 1 is the athlete name that ends the first row's line, after four spaces.
        Matcher first = Pattern.compile("Row: 1\\.\t\\S+ \\S*    ([^\n]+)\n").matcher(ranking);
        assertTrue(ranking, first.find());
        String athlete = first.group(1);
        // Opens the first ranking row: that athlete's 100m marks.
        String marks = app.run("tap 2");
        assertTrue(marks, marks.contains("Window: " + athlete + "  [100m]"));
        assertTrue(marks, marks.contains("Menu: FILTER | GRAPH | ASC | DESC"));
        // The number of rows must equal the number of lines ending in the athlete's name, so every
        // row belongs to that athlete.
        assertEquals(marks.split("Row: \\d+\\.").length - 1, marks.split("    " + athlete + "\n").length - 1);

        // Graph: the page gets the athlete's marks through the app event.
        List<Scriptable> events = new ArrayList<>();
        // Plays the graph page's listener and keeps each event object passed to it.
        Callable listener = new BaseFunction() {
            @Override
            public Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
                events.add((Scriptable) args[0]);
                return null;
            }
        };
        // Registered under the app event name before GRAPH opens, so the event fired then reaches
        // it.
        app.host.appListeners.computeIfAbsent("setMarksAndGraph", k -> new ArrayList<>()).add(listener);
        String graph = app.run("menu GRAPH");
        assertTrue(graph, graph.contains("WebView: /html/graph.html"));
        assertFalse(events.isEmpty());
        Scriptable e = events.get(0);
        // The event must carry mtype 'time' and a marks string whose JSON holds markunix keys.
        assertEquals("time", Context.toString(ScriptableObject.getProperty(e, "mtype")));
        assertTrue(Context.toString(ScriptableObject.getProperty(e, "marks")).contains("\"markunix\""));

        // Map: the place of the first mark is geocoded and pinned.
        Matcher place = Pattern.compile("Row: 1\\.[^\n]*\n\t+\\d+    (\\S+)    ").matcher(marks);
        // Group 1 of place is the place shown on the second line of the first mark's row.
        assertTrue(marks, place.find());
        // Back to the marks list; tapping the first mark row opens its map.
        String map = app.run("back", "tap 2");
        Matcher pin = Pattern.compile("Map: pin 'Competition took place here' at (\\S+), (\\S+)").matcher(map);
        assertTrue(map, pin.find());
        java.util.Properties places = new java.util.Properties();
        try (var in = java.nio.file.Files.newInputStream(app.server.resolve("places.properties"))) {
            places.load(in);
        }
        // The server's places.properties maps a lower-cased place name to 'lat,lon', and the pin
        // must match it within 1e-9.
        String[] at = places.getProperty(place.group(1).toLowerCase()).split(",");
        assertEquals(Double.parseDouble(at[0]), Double.parseDouble(pin.group(1)), 1e-9);
        assertEquals(Double.parseDouble(at[1]), Double.parseDouble(pin.group(2)), 1e-9);
        assertTrue(map, map.contains("Window: " + athlete + " ") && map.contains("\n" + place.group(1) + "\n"));
        app.run("back");
        // With host.online false, tapping a mark gives an alert instead of a map.
        app.host.online = false;
        assertTrue(app.run("tap 2").contains("ALERT: Needs connection to Internet"));
    }

    @Test
    public void aMarkWithNoPlaceAlertsInsteadOfAMap() throws Exception {
        App app = App.withSeasons();
        String ranking = app.run("tap 15");
        // Finds a ranking row whose second line shows null as the place. Group 1 is its screen
        // number, used to open that athlete's marks; the same pattern then finds the mark on that
        // window.
        Matcher noPlace = NO_PLACE.matcher(ranking);
        assertTrue(ranking, noPlace.find());
        String marks = app.run("tap " + noPlace.group(1));
        Matcher row = NO_PLACE.matcher(marks);
        assertTrue(marks, row.find());
        // Tapping that mark must raise an alert rather than open a map.
        assertTrue(app.run("tap " + row.group(1)).contains("ALERT: There is no place defined"));
    }

    @Test
    public void filterKeepsOnlyMarksInTheChosenRangeInTheChosenOrder() throws Exception {
        App app = App.withSeasons();
        // Opens the filter window from the first ranking row's marks. Its first range is the full
        // span of that athlete's marks.
        String filter = app.run("tap 15", "tap 2", "menu FILTER");
        Matcher range = Pattern.compile("Marks between (\\S+) and (\\S+)").matcher(filter);
        assertTrue(filter, range.find());
        double min = Double.parseDouble(range.group(1));
        double max = Double.parseDouble(range.group(2));
        // Items 4 and 5 get raw values 20000 and 80000. After pick 6 1, the bounds shown must lie
        // strictly inside the first range.
        app.run("set 4 20000", "set 5 80000");
        Matcher chosen = Pattern.compile("Marks between (\\S+) and (\\S+)").matcher(app.run("pick 6 1"));
        assertTrue(chosen.find());
        double low = Double.parseDouble(chosen.group(1));
        double high = Double.parseDouble(chosen.group(2));
        assertTrue(min < low && low < high && high < max);
        // Item 7 applies the filter and returns to the marks list.
        String marks = app.run("tap 7");
        assertTrue(marks, marks.contains("Menu: FILTER | GRAPH"));
        for (String bound : new String[] {"minvalue", "maxvalue"}) {
            String value = app.host.props.getProperty(bound);
            // Both bounds are stored in host.props as hh:mm:ss.mmm strings.
            assertTrue(value, value.matches("\\d\\d:\\d\\d:\\d\\d\\.\\d{3}"));
        }
        List<String> shown = marks(marks);
        assertFalse(shown.isEmpty());
        for (String m : shown) {
            assertTrue(m, Double.parseDouble(m) >= low && Double.parseDouble(m) <= high);
        }
        Matcher dates = Pattern.compile("    (\\d\\d)/(\\d\\d)/(\\d{4}) >").matcher(marks);
        String last = "";
        while (dates.find()) {
            // Dates shown as dd/mm/yyyy are rebuilt as yyyymmdd, so string order is date order;
            // for example, 05/03/2012 becomes 20120305. The rows must then be in ascending date
            // order.
            String date = dates.group(3) + dates.group(2) + dates.group(1);
            assertTrue(last + " before " + date, last.compareTo(date) <= 0);
            last = date;
        }
    }
}
