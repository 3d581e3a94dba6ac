/*
 * Runs a Rhino script whose body only initializes itself: main hands an instance to
 * OptRuntime.main, exec forwards to call, and call runs the body through runScript. The descriptor
 * methods report an unnamed function with no parameters or variables.
 */
package org.appcelerator.generated.includes;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.NativeFunction;
import org.mozilla.javascript.Script;
import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.Undefined;
import org.mozilla.javascript.optimizer.OptRuntime;

public class utils extends NativeFunction implements Script {
    private Object[] regexps;
    private int scriptId = 0;
    private utils compiledCopy;

    public static void main(String[] argv) {
        OptRuntime.main(new utils(), argv);
    }

    /**
     * ScriptRuntime.initScript sets up the script's declarations in scope, and nothing else is
     * evaluated, so the result is Undefined.
     */
    private static Object runScript(utils script, Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
        ScriptRuntime.initScript(script, thisObj, cx, scope, false);
        return Undefined.instance;
    }

    public final Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
        // Without an active top-level call, doTopCall sets one up and calls this function again,
        // so runScript runs only inside a top call.
        return !ScriptRuntime.hasTopCall(cx) ? ScriptRuntime.doTopCall(this, cx, scope, thisObj, args) : runScript(this, cx, scope, thisObj, args);
    }

    public String getFunctionName() {
        return "";
    }

    public int getParamCount() {
        return 0;
    }

    public int getParamAndVarCount() {
        return 0;
    }

    public String getParamOrVarName(int i) {
        return null;
    }

    public boolean getParamOrVarConst(int i) {
        return false;
    }

    public int getLanguageVersion() {
        return 0;
    }

    public final Object exec(Context cx, Scriptable scope) {
        // Uses scope as the this object and passes null arguments.
        return call(cx, scope, scope, null);
    }
}
