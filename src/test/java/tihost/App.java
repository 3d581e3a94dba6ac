/*
 * Builds one test app per instance: a new temporary device folder, a temporary copy of the
 * stubs/server files served by UpdateServer on a port the system picks, and HTTP proxy system
 * properties pointing at that port; then it launches Host on the device folder. All console output
 * goes into one shared buffer. start and each command clear it first, so screen returns only what
 * the latest launch or command printed.
 */
package tihost;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.stream.Stream;

/** Drives the app as a user does: the launcher on a fresh device folder, then console commands. */
final class App {
    final Path device;
    final Path server;
    private final ByteArrayOutputStream buf = new ByteArrayOutputStream();
    Host host;

    /** A fresh device folder and a stand-in server on a free port over a copy of stubs/server. */
    App() throws IOException {
        device = Files.createTempDirectory("device");
        server = Files.createTempDirectory("server");
        try (Stream<Path> files = Files.list(Paths.get("stubs/server"))) {
            for (Path f : (Iterable<Path>) files::iterator) {
                Files.copy(f, server.resolve(f.getFileName()));
            }
        }
        // Port 0 lets the system choose a free port. The proxy properties are JVM-wide, so each
        // new App in the same JVM replaces the target that earlier ones set.
        int port = UpdateServer.start(0, server);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        start();
    }

    /** A fresh device with every database downloaded from the server and both seasons on. */
    static App withSeasons() throws IOException {
        App app = new App();
        // button 1 answers the first-launch dialog with Cancel, and tap 16 in settings checks for
        // updates and downloads every file. Settings is then reopened so switches 22 and 26, the
        // 2012 and 2011 seasons, can be set on.
        app.run("button 1", "menu SETTINGS", "tap 16", "back", "menu SETTINGS", "set 22 on", "set 26 on", "back");
        return app;
    }

    /** Launches the app (again) on the same device folder; returns the first screen. */
    String start() throws IOException {
        buf.reset();
        // The Host keeps this autoflushing stream over the same buffer, so later console commands
        // print into it too.
        host = Host.launch(device, new PrintStream(buf, true, StandardCharsets.UTF_8));
        return screen();
    }

    /** Runs console commands; returns what the last one printed. */
    String run(String... commands) {
        for (String c : commands) {
            // Cleared before every command, so only the last command's output is returned.
            buf.reset();
            host.console.run(c);
        }
        return screen();
    }

    String screen() {
        return buf.toString(StandardCharsets.UTF_8);
    }

    static void delete(Path dir) throws IOException {
        try (Stream<Path> all = Files.walk(dir)) {
            // Reverse path order visits children before their folder, so each folder is already
            // empty when it is deleted; the boolean results of delete are not checked.
            all.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        }
    }
}
