/*
 * Stand-in for the phone framework (Titanium): one generic view proxy for every object that
 * Titanium.UI (and Titanium.Map) creates. It holds properties, children and listeners; only the
 * methods the app calls have bodies. Not the framework itself.
 */
package tihost;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.mozilla.javascript.Callable;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.NativeArray;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.Undefined;

public class Proxy extends ScriptableObject {
    final String type;
    final Host host;
    final List<Object> children = new ArrayList<>();
    final Map<String, List<Callable>> listeners = new LinkedHashMap<>();

    // Windows only: the scope their script runs in, the folder of their url, their tab, menu,
    // the bar windows they opened (win.open) and the window that opened them.
    Scriptable scope;
    String base = "";
    Proxy tab;
    Proxy menu;
    final List<Proxy> bars = new ArrayList<>();
    Proxy opener;
    boolean opened;
    // Pickers only: the row chosen on the console.
    int chosen = -1;
    // Tabs only: the stack of windows, the root first.
    final List<Proxy> stack = new ArrayList<>();

    Proxy(Host host, String type, Scriptable scope, Object options) {
        this.host = host;
        this.type = type;
        setParentScope(ScriptableObject.getTopLevelScope(scope));
        setPrototype(ScriptableObject.getObjectPrototype(scope));
        Fn.def(this, "addEventListener", (cx, s, t, a) -> {
            listeners.computeIfAbsent(Fn.str(a, 0), k -> new ArrayList<>()).add((Callable) a[1]);
            return null;
        });
        Fn.def(this, "add", (cx, s, t, a) -> {
            add(a.length > 0 ? a[0] : null);
            return null;
        });
        Fn.def(this, "show", (cx, s, t, a) -> {
            put("visible", this, Boolean.TRUE);
            return null;
        });
        Fn.def(this, "hide", (cx, s, t, a) -> {
            put("visible", this, Boolean.FALSE);
            return null;
        });
        if (options instanceof Scriptable) {
            Scriptable o = (Scriptable) options;
            for (Object id : o.getIds()) {
                if (id instanceof String) {
                    put((String) id, this, o.get((String) id, o));
                }
            }
        }
    }

    @Override
    public String getClassName() {
        return type;
    }

    /** String(pickerRow) is its title; the app relies on it. */
    @Override
    public Object getDefaultValue(Class<?> hint) {
        if (hint != Number.class && has("title", this)) {
            return Context.toString(get("title", this));
        }
        return "[object " + type + "]";
    }

    @Override
    public void put(String name, Scriptable start, Object value) {
        super.put(name, start, value);
        if (type.equals("WebView") && name.equals("url")) {
            host.later(() -> fire("load", null));
        }
    }

    void add(Object child) {
        if (child instanceof NativeArray) {
            NativeArray arr = (NativeArray) child;
            for (Object id : arr.getIds()) {
                children.add(arr.get((Integer) id, arr));
            }
        } else if (child != null && child != Undefined.instance) {
            children.add(child);
        }
    }

    boolean visible() {
        Object v = get("visible", this);
        return v == NOT_FOUND || v == null || Context.toBoolean(v);
    }

    String prop(String name) {
        return prop(this, name);
    }

    /** A property of any object as a string, or null when it is missing, null or undefined. */
    static String prop(Scriptable o, String name) {
        Object v = ScriptableObject.getProperty(o, name);
        return v == NOT_FOUND || v == null || v == Undefined.instance ? null : Context.toString(v);
    }

    /** Runs every listener of the event with this = the view. */
    void fire(String name, Map<String, Object> data) {
        List<Callable> list = listeners.get(name);
        if (list == null) {
            return;
        }
        for (Callable fn : new ArrayList<>(list)) {
            host.call(fn, this, host.event(name, this, data, this));
        }
    }
}
