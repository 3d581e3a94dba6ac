/*
 * Stand-in for the phone framework (Titanium) that runs the app's compiled scripts: a host
 * function written in Java. Not the framework itself.
 */
package tihost;

import org.mozilla.javascript.BaseFunction;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.Undefined;

/** A JavaScript function whose body is a Java lambda. */
public class Fn extends BaseFunction {
    public interface Body {
        Object run(Context cx, Scriptable scope, Scriptable thisObj, Object[] args);
    }

    private final Body body;

    public Fn(Scriptable scope, Body body) {
        this.body = body;
        Scriptable top = ScriptableObject.getTopLevelScope(scope);
        setParentScope(top);
        setPrototype(ScriptableObject.getFunctionPrototype(top));
    }

    @Override
    public Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
        return body.run(cx, scope, thisObj, args);
    }

    /** Defines a non-enumerable method on an object. */
    public static void def(ScriptableObject on, String name, Body body) {
        on.defineProperty(name, new Fn(on.getParentScope() != null ? on.getParentScope() : on, body), ScriptableObject.DONTENUM);
    }

    public static Object arg(Object[] args, int i) {
        return i < args.length ? args[i] : Undefined.instance;
    }

    public static String str(Object[] args, int i) {
        Object a = arg(args, i);
        return a == Undefined.instance || a == null ? null : Context.toString(a);
    }
}
