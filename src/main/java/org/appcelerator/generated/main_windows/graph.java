/*
 * Holds three JavaScript bodies in one Rhino function class and picks among them by functionId:
 * the top-level script (0), a webview load listener (1) and a menu-item click listener (2).
 * Running the script locks the current window to landscape, creates a webview for
 * /html/graph.html, adds it to the window and installs an Android option menu with a Reload item.
 * The script builds two more graph instances with ids 1 and 2 and registers them as listeners.
 * When they are invoked later, call dispatches on functionId, and the handlers look up names such
 * as webview through their parent scope, which is the scope the script ran in.
 */
package org.appcelerator.generated.main_windows;

import org.mozilla.javascript.Callable;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.NativeFunction;
import org.mozilla.javascript.Script;
import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.Undefined;
import org.mozilla.javascript.optimizer.OptRuntime;

public class graph
    extends NativeFunction
    implements Script
{

    private static Object scriptBody(graph function, Context context, Scriptable scriptable, Scriptable thisObj, Object args[])
    {
        // initScript declares the names reported by getParamAndVarCount and getParamOrVarName
        // (webview, menu, reloaditem for id 0) as vars in the scope; it has to run before the
        // bind/setName pairs below so they have those names to assign.
        ScriptRuntime.initScript(function, thisObj, context, scriptable, false);
        Object currentWindow = ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scriptable, "Titanium"), "UI", context, scriptable), "currentWindow", context, scriptable);
        // These two entries become the JavaScript array [LANDSCAPE_LEFT, LANDSCAPE_RIGHT] for the
        // window's orientationModes.
        Object orientationModes[] = new Object[2];
        orientationModes[0] = ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scriptable, "Titanium"), "UI", context, scriptable), "LANDSCAPE_LEFT", context, scriptable);
        orientationModes[1] = ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scriptable, "Titanium"), "UI", context, scriptable), "LANDSCAPE_RIGHT", context, scriptable);
        ScriptRuntime.setObjectProp(currentWindow, "orientationModes", OptRuntime.newArrayLiteral(orientationModes, null, 0, context, scriptable), context);
        ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scriptable, "Titanium"), "UI", context, scriptable), "orientation", ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scriptable, "Titanium"), "UI", context, scriptable), "LANDSCAPE_LEFT", context, scriptable), context);
        // The object literal is {height: "auto", width: "auto"}; the zero-filled int[2] marks both
        // properties as plain values. lastStoredScriptable returns Ti.UI, the receiver left behind
        // by getPropFunctionAndThis, so createWebView is called as a method on it.
        ScriptRuntime.setName(ScriptRuntime.bind(context, scriptable, "webview"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scriptable, "Ti"), "UI", context, scriptable), "createWebView", context, scriptable), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.newObjectLiteral(new Object[] {
            "height", "width"
        }, new Object[] {
            "auto", "auto"
        }, new int[2], context, scriptable), context, scriptable), context, scriptable, "webview");
        // getPropFunctionAndThis returns only the function and stores its receiver in the context,
        // so listenerThis must be read on the next line, before another lookup overwrites it.
        Callable addLoadListener = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, scriptable, "webview"), "addEventListener", context, scriptable);
        Scriptable listenerThis = ScriptRuntime.lastStoredScriptable(context);
        // Id 1 selects loadHandler in call; enclosing links the listener back to the script
        // function that created it.
        graph onLoad = new graph(scriptable, context, 1);
        onLoad.enclosing = function;
        OptRuntime.call2(addLoadListener, listenerThis, "load", onLoad, context, scriptable);
        ScriptRuntime.setObjectProp(ScriptRuntime.name(context, scriptable, "webview"), "url", "/html/graph.html", context);
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scriptable, "Titanium"), "UI", context, scriptable), "currentWindow", context, scriptable), "add", context, scriptable), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.name(context, scriptable, "webview"), context, scriptable);
        // callProp0 calls OptionMenu.createMenu with no arguments and binds the result to the var
        // menu.
        ScriptRuntime.setName(ScriptRuntime.bind(context, scriptable, "menu"), OptRuntime.callProp0(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scriptable, "Titanium"), "UI", context, scriptable), "Android", context, scriptable), "OptionMenu", context, scriptable), "createMenu", context, scriptable), context, scriptable, "menu");
        // Creates the menu item {title: "Reload", icon: "/img/menu/reload.png"} and binds it to
        // reloaditem.
        ScriptRuntime.setName(ScriptRuntime.bind(context, scriptable, "reloaditem"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scriptable, "Titanium"), "UI", context, scriptable), "Android", context, scriptable), "OptionMenu", context, scriptable), "createMenuItem", context, scriptable), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.newObjectLiteral(new Object[] {
            "title", "icon"
        }, new Object[] {
            "Reload", "/img/menu/reload.png"
        }, new int[2], context, scriptable), context, scriptable), context, scriptable, "reloaditem");
        Callable addClickListener = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, scriptable, "reloaditem"), "addEventListener", context, scriptable);
        listenerThis = ScriptRuntime.lastStoredScriptable(context);
        // Id 2 selects clickHandler in call; it is registered for "click" on reloaditem.
        graph onClick = new graph(scriptable, context, 2);
        onClick.enclosing = function;
        OptRuntime.call2(addClickListener, listenerThis, "click", onClick, context, scriptable);
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, scriptable, "menu"), "add", context, scriptable), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.name(context, scriptable, "reloaditem"), context, scriptable);
        // setMenu installs the menu only after the Reload item has been added to it.
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scriptable, "Titanium"), "UI", context, scriptable), "Android", context, scriptable), "OptionMenu", context, scriptable), "setMenu", context, scriptable), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.name(context, scriptable, "menu"), context, scriptable);
        OptRuntime.callProp0(ScriptRuntime.name(context, scriptable, "webview"), "reload", context, scriptable);
        // The script's result is whatever webview.reload() returns; exec hands it back to its
        // caller.
        return OptRuntime.callProp0(ScriptRuntime.name(context, scriptable, "webview"), "reload", context, scriptable);
    }

    /**
     * Sends the current window's graph data to the app: it serializes the window's markstograph
     * with JSON.stringify, reads the window's mtype, and fires the app-wide event
     * "setMarksAndGraph" with {marks, mtype}. Names are resolved in the parent scope, not in the
     * scope the listener is called with.
     */
    private static Object loadHandler(graph function, Context context, Scriptable scriptable, Scriptable thisObj, Object args[])
    {
        Scriptable parentScope = function.getParentScope();
        // Pads a call with no arguments to one entry (Undefined), so reading args[0] cannot go out
        // of bounds.
        if(args.length < 1)
            args = ScriptRuntime.padArguments(args, 1);
        Object event = args[0];
        Callable fireEvent = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, parentScope, "Ti"), "App", context, parentScope), "fireEvent", context, parentScope);
        Scriptable app = ScriptRuntime.lastStoredScriptable(context);
        // The order here must match the key order "marks", "mtype" in the object literal built
        // below.
        Object eventValues[] = new Object[2];
        Callable stringify = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, parentScope, "JSON"), "stringify", context, parentScope);
        Scriptable json = ScriptRuntime.lastStoredScriptable(context);
        Object marks = ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, parentScope, "Titanium"), "UI", context, parentScope), "currentWindow", context, parentScope), "markstograph", context, parentScope);
        eventValues[0] = OptRuntime.call1(stringify, json, marks, context, parentScope);
        eventValues[1] = ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, parentScope, "Titanium"), "UI", context, parentScope), "currentWindow", context, parentScope), "mtype", context, parentScope);
        Object eventData = ScriptRuntime.newObjectLiteral(new Object[] {
            "marks", "mtype"
        }, eventValues, new int[2], context, parentScope);
        // fireEvent is called with Ti.App as this, the receiver stored when fireEvent was looked
        // up.
        OptRuntime.call2(fireEvent, app, "setMarksAndGraph", eventData, context, parentScope);
        return Undefined.instance;
    }

    /**
     * Reloads the webview bound by the script, found through the parent scope.
     */
    private static Object clickHandler(graph function, Context context, Scriptable scriptable, Scriptable thisObj, Object args[])
    {
        Scriptable parentScope = function.getParentScope();
        OptRuntime.callProp0(ScriptRuntime.name(context, parentScope, "webview"), "reload", context, parentScope);
        OptRuntime.callProp0(ScriptRuntime.name(context, parentScope, "webview"), "reload", context, parentScope);
        return Undefined.instance;
    }

    /**
     * Id 0 makes this instance the top-level script; main uses this constructor.
     */
    public graph()
    {
        functionId = 0;
    }

    /**
     * Id 2 sets up a click listener; 1 and any other value take the load-listener path. Both paths
     * call initScriptFunction with the given scope.
     */
    public graph(Scriptable scriptable, Context context, int i)
    {
        functionId = i;
        switch(functionId)
        {
        case 2:
            initClickHandler(context, scriptable);
            return;

        case 1:
        default:
            initLoadHandler(context, scriptable);
            break;
        }
    }

    private final void initLoadHandler(Context context, Scriptable scriptable)
    {
        initScriptFunction(context, scriptable);
    }

    private final void initClickHandler(Context context, Scriptable scriptable)
    {
        initScriptFunction(context, scriptable);
    }

    /**
     * OptRuntime.main runs a fresh script instance, passing it the command-line arguments.
     */
    public static void main(String args[])
    {
        OptRuntime.main(new graph(), args);
    }

    /**
     * When no top-level call is active, doTopCall sets one up and calls back into this method, so
     * the switch always runs inside a top call. Ids 1 and 2 go to the two listeners; any other id
     * runs the script body.
     */
    public final Object call(Context context, Scriptable scriptable, Scriptable thisObj, Object args[])
    {
        if(!ScriptRuntime.hasTopCall(context))
            return ScriptRuntime.doTopCall(this, context, scriptable, thisObj, args);
        switch(functionId)
        {
        default:
            return scriptBody(this, context, scriptable, thisObj, args);

        case 1:
            return loadHandler(this, context, scriptable, thisObj, args);

        case 2:
            return clickHandler(this, context, scriptable, thisObj, args);
        }
    }

    public final Object exec(Context context, Scriptable scriptable)
    {
        // Uses the scope as both scope and this, with null arguments; scriptBody never reads args.
        return call(context, scriptable, scriptable, null);
    }

    public String getFunctionName()
    {
        switch(functionId)
        {
        default:
            return "";
        }
    }

    public int getLanguageVersion()
    {
        return 0;
    }

    /**
     * Id 1 has one entry (its parameter), id 2 has none, and every other id has three vars:
     * webview, menu and reloaditem.
     */
    public int getParamAndVarCount()
    {
        switch(functionId)
        {
        case 1:
            return 1;

        case 2:
            return 0;
        }
        return 3;
    }

    public String getParamOrVarName(int i)
    {
        // For id 1 every index maps to "a"; for id 2 every index gives null.
        switch(functionId)
        {
        case 1:
            switch(i)
            {
            default:
                return "a";
            }

        case 2:
            switch(i)
            {
            default:
                return null;
            }
        }
        // For the script, index 1 is menu and 2 is reloaditem; any other index, including 0, gives
        // webview.
        switch(i)
        {
        case 1:
            return "menu";

        case 2:
            return "reloaditem";
        }
        return "webview";
    }

    /**
     * Only id 1 declares a parameter; the script's three entries are all variables, not
     * parameters.
     */
    public int getParamCount()
    {
        switch(functionId)
        {
        case 1:
            return 1;

        case 2:
            return 0;
        }
        return 0;
    }

    public boolean getParamOrVarConst(int i)
    {
        // Every entry is reported as non-constant, so initScript declares the script's names as
        // plain vars.
        switch(functionId)
        {
        case 1:
        case 2:
            switch(i)
            {
            default:
                return false;
            }

        default:
            switch(i)
            {
            default:
                return false;
            }
        }
    }

    /**
     * Set on each listener instance to the script function that created it.
     */
    private graph enclosing;
    /**
     * Fixed at construction: 0 is the script, 1 the load listener, 2 the click listener.
     */
    private int functionId;
}
