/*
 * Stand-in for the phone framework (Titanium) that runs the app's compiled scripts on Rhino: the
 * launcher, the windows and tabs, the event queue and a console that shows each screen as text
 * and takes taps as typed commands. Not the framework itself.
 */
package tihost;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.mozilla.javascript.Callable;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.RhinoException;
import org.mozilla.javascript.Script;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;

public class Host {
    final Context cx;
    final Path device;
    final Properties app = new Properties();
    final Properties props = new Properties();
    final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    final List<String> messages = new ArrayList<>();
    final List<Proxy> dialogs = new ArrayList<>();
    final Map<String, List<Callable>> appListeners = new LinkedHashMap<>();
    final List<Proxy> tabs = new ArrayList<>();
    int activeTab;
    boolean online = Boolean.parseBoolean(System.getProperty("online", "true"));
    final Console console;

    public Host(Path device, PrintStream out) throws IOException {
        this.device = device;
        Files.createDirectories(device);
        try (InputStream in = Host.class.getResourceAsStream("/tiapp.properties")) {
            app.load(in);
        }
        Path p = device.resolve("properties");
        if (Files.exists(p)) {
            try (InputStream in = Files.newInputStream(p)) {
                props.load(in);
            }
        }
        cx = Context.enter();
        cx.setOptimizationLevel(-1);
        console = new Console(this, out);
    }

    public static void main(String[] args) throws IOException {
        Host host = launch(Paths.get(System.getProperty("device", "target/device")), System.out);
        host.console.loop(new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)));
        System.exit(0);
    }

    /**
     * Starts the app on the device folder: unless http.proxyHost already names one, the stand-in
     * server starts on loopback and every request of the app goes to it.
     */
    public static Host launch(Path device, PrintStream out) throws IOException {
        if (System.getProperty("http.proxyHost") == null) {
            int port = UpdateServer.start(Integer.getInteger("server.port", 0), Paths.get(System.getProperty("server.dir", "stubs/server")));
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(port));
        }
        Host host = new Host(device, out);
        host.start();
        return host;
    }

    /** Runs the app's app.js at the app root, then everything it queued. */
    public void start() {
        Scriptable scope = newScope(null, "");
        later(() -> runScript("/includes/app.js", "", scope));
        drain();
        console.show();
    }

    void saveProps() {
        try (var out = Files.newOutputStream(device.resolve("properties"))) {
            props.store(out, null);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    String appId() {
        return app.getProperty("id");
    }

    /** A device path (/sdcard/...) on this machine. */
    Path devicePath(String path) {
        return device.resolve(path.replaceFirst("^/+", ""));
    }

    Scriptable newScope(Proxy window, String base) {
        Scriptable scope = cx.initStandardObjects();
        ScriptableObject ti = Ti.build(this, window, scope, base);
        ScriptableObject.putProperty(scope, "Titanium", ti);
        ScriptableObject.putProperty(scope, "Ti", ti);
        ScriptableObject.putProperty(scope, "alert", new Fn(scope, (c, s, t, a) -> {
            messages.add("ALERT: " + Fn.str(a, 0));
            return null;
        }));
        return scope;
    }

    /** The compiled class of a script path: absolute from the app root, else from base. */
    static String resolve(String base, String path) {
        String p = path.startsWith("/") ? path.substring(1) : (base.isEmpty() ? path : base + "/" + path);
        return Paths.get(p).normalize().toString().replace('\\', '/');
    }

    void runScript(String path, String base, Scriptable scope) {
        String p = resolve(base, path);
        String cls = "org.appcelerator.generated." + p.replaceFirst("\\.js$", "").replace('/', '.');
        Script script;
        try {
            script = (Script) Class.forName(cls).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw Context.reportRuntimeError("Script not found: " + p);
        }
        script.exec(cx, scope);
    }

    void later(Runnable task) {
        tasks.add(task);
    }

    /** Runs queued work (window scripts, events, requests) until none is left. */
    void drain() {
        Runnable task;
        while ((task = tasks.poll()) != null) {
            try {
                task.run();
            } catch (RhinoException e) {
                String where = e.getScriptStackTrace().trim().split("\n")[0].trim();
                messages.add("ERROR: " + e.details() + (where.isEmpty() ? "" : " " + where));
            } catch (RuntimeException e) {
                messages.add("ERROR: " + e);
            }
        }
    }

    Object call(Callable fn, Scriptable thisObj, Object... args) {
        Scriptable scope = fn instanceof Scriptable ? ScriptableObject.getTopLevelScope((Scriptable) fn) : thisObj;
        return fn.call(cx, scope, thisObj, args);
    }

    /** An event object in the scope of the listener's view. */
    Scriptable event(String name, Object source, Map<String, Object> data, Scriptable scopeOf) {
        Scriptable e = cx.newObject(ScriptableObject.getTopLevelScope(scopeOf));
        e.put("type", e, name);
        e.put("source", e, source);
        if (data != null) {
            data.forEach((k, v) -> e.put(k, e, v));
        }
        return e;
    }

    // Windows and tabs.

    Proxy front() {
        if (tabs.isEmpty()) {
            return null;
        }
        List<Proxy> stack = tabs.get(activeTab).stack;
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    /** Runs a window's url script in a scope of its own, once. */
    void runWindow(Proxy win) {
        if (win.opened) {
            return;
        }
        win.opened = true;
        String url = win.prop("url");
        if (url != null) {
            String p = resolve(win.base, url);
            win.base = p.contains("/") ? p.substring(0, p.lastIndexOf('/')) : "";
            win.scope = newScope(win, win.base);
            runScript("/" + p, "", win.scope);
        }
    }

    void openInTab(Proxy tab, Proxy win) {
        win.tab = tab;
        tab.stack.add(win);
        later(() -> {
            runWindow(win);
            if (front() == win) {
                win.fire("focus", null);
            }
        });
    }

    /** win.open(): a window outside the tabs, such as the ad bar, kept by the window that opened it. */
    void openBar(Proxy win, Proxy opener) {
        win.opener = opener;
        win.tab = opener == null ? null : opener.tab;
        if (opener != null) {
            opener.bars.add(win);
        }
        later(() -> runWindow(win));
    }

    void close(Proxy win) {
        boolean wasFront = front() == win;
        if (win.opener != null) {
            win.opener.bars.remove(win);
        }
        if (win.tab != null && win.tab.stack.size() > 1) {
            win.tab.stack.remove(win);
        }
        for (Proxy bar : new ArrayList<>(win.bars)) {
            close(bar);
        }
        win.fire("close", null);
        Proxy now = front();
        if (wasFront && now != null && now != win) {
            now.fire("focus", null);
        }
    }

    void selectTab(int i) {
        activeTab = i;
        Proxy tab = tabs.get(i);
        if (tab.stack.isEmpty()) {
            return;
        }
        Proxy win = front();
        later(() -> {
            runWindow(win);
            win.fire("focus", null);
        });
    }

    /** Reads a file shipped with the app, by its path from the app root. */
    static InputStream resource(String path) throws IOException {
        InputStream in = Host.class.getResourceAsStream("/" + path.replaceFirst("^/+", ""));
        if (in == null) {
            throw new IOException("No such file in the app: " + path);
        }
        return in;
    }
}
