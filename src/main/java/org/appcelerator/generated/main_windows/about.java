/*
 * Runs the about window as a Rhino script function. Both `exec` and `call` lead to
 * `buildAboutWindow`, which creates a Titanium web view for /html/about.html, keeps it in the
 * top-level variable `webview` and adds it to the current window. It then includes config.js. Only
 * when `ATHSTATS.isAdVersion` is truthy does it include ads.js and return the result of
 * `createAd("white")`; otherwise it returns what the config include returned. The metadata getters
 * describe a script with no parameters and one variable.
 */
package org.appcelerator.generated.main_windows;

import org.mozilla.javascript.Callable;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.NativeFunction;
import org.mozilla.javascript.Script;
import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.optimizer.OptRuntime;

/**
 * <p>
 * Compiled script of the about window: shows the about page in a web view
 * and adds an ad in the ad version.
 * </p>
 */
public class about extends NativeFunction implements Script
{

    /**
     * Runs the script body strictly in order: master.js is included before the view is built, and
     * `ATHSTATS` is looked up only after config.js has been included.
     */
    private static Object buildAboutWindow(about thisFunction, Context cx, Scriptable scope, Scriptable _thisObj, Object[] vals)
    {
        // Declares the script's top-level variable in `scope` before anything is bound, so the
        // later `bind` and `setName` calls find it there.
        ScriptRuntime.initScript(thisFunction, _thisObj, cx, scope, false);
        Callable includeMaster = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "Titanium"), "include", cx, scope);
        OptRuntime.call1(includeMaster, ScriptRuntime.lastStoredScriptable(cx), "/master.js", cx, scope);
        // The reference is resolved before `createWebView` runs, so `setName` writes into the
        // scope found now.
        Scriptable webviewRef = ScriptRuntime.bind(cx, scope, "webview");
        Callable createWebView = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createWebView", cx, scope);
        Object webviewOptions = ScriptRuntime.newObjectLiteral(new Object [] {"url"}, new Object [] {"/html/about.html"}, new int [] {0}, cx, scope);
        Object webview = OptRuntime.call1(createWebView, ScriptRuntime.lastStoredScriptable(cx), webviewOptions, cx, scope);
        ScriptRuntime.setName(webviewRef, webview, cx, scope, "webview");
        Callable addToWindow = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "currentWindow", cx, scope), "add", cx, scope);
        // The view is read back by name, so `add` receives whatever `webview` holds after the
        // assignment.
        OptRuntime.call1(addToWindow, ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "webview"), cx, scope);
        Callable includeConfig = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "Titanium"), "include", cx, scope);
        Object configResult = OptRuntime.call1(includeConfig, ScriptRuntime.lastStoredScriptable(cx), "/includes/config.js", cx, scope);
        // `name` throws a ReferenceError if `ATHSTATS` cannot be resolved. A missing `isAdVersion`
        // property yields undefined, which counts as false without a warning.
        Object athstats = ScriptRuntime.name(cx, scope, "ATHSTATS");
        if (ScriptRuntime.toBoolean(ScriptRuntime.getObjectPropNoWarn(athstats, "isAdVersion", cx)))
        {
            Callable includeAds = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "Titanium"), "include", cx, scope);
            OptRuntime.call1(includeAds, ScriptRuntime.lastStoredScriptable(cx), "/includes/ads.js", cx, scope);
            // `createAd` is looked up by name only after ads.js has run, and its return value
            // becomes the script's result.
            return OptRuntime.callName(new Object[] {"white"}, "createAd", cx, scope);
        }
        return configResult;
    }

    public static void main(String [] args)
    {
        OptRuntime.main(new about(), args);
    }

    @Override
    public final Object call(Context cx, Scriptable scope, Scriptable _thisObj, Object[] vals)
    {
        // With no active top call, `doTopCall` sets one up and re-enters `call`, so the body
        // always runs inside a top call.
        if (!ScriptRuntime.hasTopCall(cx))
            return ScriptRuntime.doTopCall(this, cx, scope, _thisObj, vals);
        return buildAboutWindow(this, cx, scope, _thisObj, vals);
    }

    @Override
    public final Object exec(Context cx, Scriptable scope)
    {
        // The scope doubles as `this`, and the arguments are null because the script body never
        // reads them.
        return call(cx, scope, scope, null);
    }

    @Override
    public String getFunctionName()
    {
        return "";
    }

    @Override
    public int getLanguageVersion()
    {
        return 0;
    }

    @Override
    public int getParamAndVarCount()
    {
        return 1;
    }

    @Override
    public int getParamCount()
    {
        return 0;
    }

    @Override
    public boolean getParamOrVarConst(int index)
    {
        switch (index)
        {
            default:
                return false;
        }
    }

    @Override
    public String getParamOrVarName(int index)
    {
        // There is a single slot, index 0, and any index is reported as `webview`.
        return "webview";
    }

}
