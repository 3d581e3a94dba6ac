/*
 * Stand-in for the phone framework (Titanium): the phone's screen as text. After the start and
 * after every command it prints the tab bar, the front window's views (numbered), its menu, the
 * ad bar and what was raised since the last command; commands play the user's taps.
 */
package tihost;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;

public class Console {
    private final Host h;
    private final PrintStream out;
    /** What each number on the screen stands for: a view, or a row as {table, index, row}. */
    private final List<Object> items = new ArrayList<>();

    Console(Host h, PrintStream out) {
        this.h = h;
        this.out = out;
    }

    void loop(BufferedReader in) throws IOException {
        String line;
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.equals("quit")) {
                break;
            }
            if (!line.isEmpty()) {
                run(line);
            }
        }
    }

    /** Runs one command, then everything it queued, then shows the screen. */
    public void run(String line) {
        out.println("> " + line);
        try {
            command(line.split("\\s+", 3));
        } catch (RuntimeException e) {
            h.messages.add("ERROR: " + e.getMessage());
        }
        h.drain();
        show();
    }

    private Object item(String n) {
        int i = Integer.parseInt(n) - 1;
        if (i < 0 || i >= items.size()) {
            throw new IllegalArgumentException("no view " + n);
        }
        return items.get(i);
    }

    private void command(String[] c) {
        switch (c[0]) {
            case "tab":
                h.selectTab(Integer.parseInt(c[1]) - 1);
                break;
            case "tap": {
                Object it = item(c[1]);
                if (it instanceof Object[]) {
                    Object[] r = (Object[]) it;
                    Proxy table = (Proxy) r[0];
                    h.later(() -> table.fire("click", Ti.data("index", r[1], "row", r[2], "rowData", r[2], "source", r[2])));
                } else {
                    Proxy v = (Proxy) it;
                    h.later(() -> v.fire("click", null));
                }
                break;
            }
            case "menu": {
                Proxy win = h.front();
                String title = String.join(" ", java.util.Arrays.copyOfRange(c, 1, c.length));
                for (Object m : win == null || win.menu == null ? List.of() : win.menu.children) {
                    Proxy item = (Proxy) m;
                    if (title.equalsIgnoreCase(item.prop("title"))) {
                        h.later(() -> item.fire("click", null));
                        return;
                    }
                }
                throw new IllegalArgumentException("no menu item " + title);
            }
            case "type": {
                Proxy bar = (Proxy) item(c[1]);
                String text = c.length > 2 ? c[2] : "";
                bar.put("value", bar, text);
                // Here the whole text is set at once and change and return fire together. Titanium
                // fires change on each edit and return only when the return key is pressed.
                h.later(() -> {
                    bar.fire("change", Ti.data("value", text));
                    bar.fire("return", Ti.data("value", text));
                });
                break;
            }
            case "pick": {
                Proxy picker = (Proxy) item(c[1]);
                int k = Integer.parseInt(c[2]);
                picker.chosen = k;
                Object row = picker.children.get(k);
                // This change event carries only row and rowIndex. Titanium's picker change event
                // also gives columnIndex and selectedValue.
                h.later(() -> picker.fire("change", Ti.data("row", row, "rowIndex", k)));
                break;
            }
            case "set": {
                Proxy v = (Proxy) item(c[1]);
                Object value = v.type.equals("Switch") ? (Object) Boolean.valueOf(c[2].equals("on") || c[2].equals("true"))
                    : (Object) Double.valueOf(c[2]);
                v.put("value", v, value);
                h.later(() -> v.fire("change", Ti.data("value", value)));
                break;
            }
            case "button": {
                if (h.dialogs.isEmpty()) {
                    throw new IllegalArgumentException("no dialog");
                }
                Proxy d = h.dialogs.remove(h.dialogs.size() - 1);
                int k = Integer.parseInt(c[1]);
                Object cancel = d.get("cancel", d);
                boolean isCancel = cancel instanceof Number && ((Number) cancel).intValue() == k;
                h.later(() -> d.fire("click", Ti.data("index", k, "cancel", isCancel)));
                break;
            }
            case "back": {
                Proxy win = h.front();
                if (win != null && win.tab.stack.size() > 1) {
                    h.close(win);
                }
                break;
            }
            default:
                throw new IllegalArgumentException("unknown command " + c[0]);
        }
    }

    /** Prints the screen. */
    public void show() {
        items.clear();
        StringBuilder bar = new StringBuilder("[");
        for (int i = 0; i < h.tabs.size(); i++) {
            bar.append(i == 0 ? " " : " | ").append(h.tabs.get(i).prop("title")).append(i == h.activeTab ? "*" : "");
        }
        out.println(bar.append(" ]"));
        Proxy win = h.front();
        if (win != null) {
            out.println("Window: " + (win.prop("title") == null ? "" : win.prop("title")));
            for (Object v : win.children) {
                view(v, 1);
            }
            if (win.menu != null) {
                List<String> titles = new ArrayList<>();
                for (Object m : win.menu.children) {
                    titles.add(((Proxy) m).prop("title"));
                }
                out.println("Menu: " + String.join(" | ", titles));
            }
            for (Proxy ad : win.bars) {
                out.println("Ad bar:");
                for (Object v : ad.children) {
                    view(v, 1);
                }
            }
        }
        for (Proxy d : h.dialogs) {
            StringBuilder b = new StringBuilder("DIALOG: " + d.prop("title") + " - " + d.prop("message"));
            Object[] names = Ti.array(d.get("buttonNames", d));
            for (int i = 0; i < names.length; i++) {
                b.append(" [").append(i).append(": ").append(Context.toString(names[i])).append(']');
            }
            out.println(b);
        }
        for (String m : h.messages) {
            out.println(m);
        }
        h.messages.clear();
        out.flush();
    }

    private static boolean bool(Scriptable o, String name) {
        Object v = ScriptableObject.getProperty(o, name);
        return v != Scriptable.NOT_FOUND && Context.toBoolean(v);
    }

    private void line(int depth, String text) {
        out.println(String.format("%3d. %s%s", items.size(), "  ".repeat(depth - 1), text));
    }

    private void view(Object o, int depth) {
        if (!(o instanceof Proxy)) {
            return;
        }
        Proxy v = (Proxy) o;
        if (!v.visible()) {
            return;
        }
        items.add(v);
        String text;
        switch (v.type) {
            case "Label":
                text = "Label: " + v.prop("text");
                break;
            case "Button":
                text = "Button: [" + v.prop("title") + "]";
                break;
            case "SearchBar":
                text = "SearchBar: \"" + (v.prop("value") == null ? "" : v.prop("value")) + "\"" + (v.prop("hintText") == null ? "" : " (" + v.prop("hintText") + ")");
                break;
            case "Switch":
                text = "Switch: " + (Context.toBoolean(v.get("value", v)) ? "ON" : "OFF") + (v.prop("title") == null ? "" : " " + v.prop("title"));
                break;
            case "Slider":
                text = "Slider " + v.prop("name") + ": " + v.prop("value") + " (" + v.prop("min") + " to " + v.prop("max") + ")";
                break;
            case "WebView":
                text = "WebView: " + v.prop("url");
                break;
            case "ImageView":
                text = "Image: " + (v.prop("url") != null ? v.prop("url") : "animation");
                break;
            case "ProgressBar":
                text = "ProgressBar: " + v.prop("value") + " of " + v.prop("max") + (v.prop("message") == null ? "" : " " + v.prop("message"));
                break;
            case "ActivityIndicator":
                text = "Loading: " + v.prop("message");
                break;
            case "MapView": {
                StringBuilder b = new StringBuilder("Map:");
                for (Object a : Ti.array(v.get("annotations", v))) {
                    Scriptable pin = (Scriptable) a;
                    b.append(" pin '").append(Proxy.prop(pin, "title")).append("' at ").append(Proxy.prop(pin, "latitude")).append(", ").append(Proxy.prop(pin, "longitude"));
                }
                text = b.toString();
                break;
            }
            case "Picker": {
                StringBuilder b = new StringBuilder("Picker:");
                int chosen = v.chosen;
                for (int i = 0; chosen < 0 && i < v.children.size(); i++) {
                    if (bool((Scriptable) v.children.get(i), "selected")) {
                        chosen = i;
                    }
                }
                for (int i = 0; i < v.children.size(); i++) {
                    String t = Context.toString(v.children.get(i));
                    b.append(i == 0 ? " " : " | ").append(i == Math.max(chosen, 0) ? "(" + t + ")" : t);
                }
                text = b.toString();
                break;
            }
            default:
                text = v.type;
        }
        line(depth, text);
        if (v.type.equals("TableView")) {
            view(v.get("search", v), depth + 1);
            rows(v, depth + 1);
        }
        for (Object child : v.type.equals("Picker") ? List.of() : v.children) {
            view(child, depth + 1);
        }
    }

    private void rows(Proxy table, int depth) {
        Object[] rows = Ti.array(table.get("data", table));
        String filter = null;
        Object search = table.get("search", table);
        if (search instanceof Proxy) {
            filter = ((Proxy) search).prop("value");
        }
        for (int i = 0; i < rows.length; i++) {
            if (!(rows[i] instanceof Scriptable)) {
                continue;
            }
            Scriptable row = (Scriptable) rows[i];
            String title = Proxy.prop(row, "title");
            if (filter != null && !filter.isEmpty() && (title == null || !title.toLowerCase().contains(filter.toLowerCase()))) {
                continue;
            }
            if (Proxy.prop(row, "header") != null) {
                out.println("     == " + Proxy.prop(row, "header") + " ==");
            }
            items.add(new Object[] {table, i, row});
            String color = Proxy.prop(row, "color");
            StringBuilder b = new StringBuilder("Row: ").append(title == null ? "" : title);
            if (color != null && !color.matches("(?i)#0+|black")) {
                b.append(" {").append(color).append('}');
            }
            if (bool(row, "hasCheck")) {
                b.append(" [x]");
            }
            if (bool(row, "hasChild")) {
                b.append(" >");
            }
            line(depth, b.toString());
            if (row instanceof Proxy) {
                for (Object child : ((Proxy) row).children) {
                    view(child, depth + 1);
                }
            }
        }
    }
}
