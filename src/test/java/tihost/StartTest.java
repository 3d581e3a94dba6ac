/*
 * Checks the first screen of a fresh App. The tab bar must list five tabs with Men starred and in
 * front, and tab 5 must move the star and the window to Records.
 */
package tihost;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest {
    @Test
    public void opensTheFiveTabsWithMenInFront() throws Exception {
        App app = new App();
        String screen = app.screen();
        assertTrue(screen, screen.startsWith("[ Men* | Women | Search | Hot | Records ]"));
        assertTrue(screen, screen.contains("Window: Men"));
        String records = app.run("tab 5");
        assertTrue(records, records.contains("[ Men | Women | Search | Hot | Records* ]\nWindow: Records"));
    }
}
