/*
 * Implements the athletes window script together with its three inner functions in one Rhino
 * function class, and `functionId` picks the body that `call` runs. The script body (id 0) builds
 * a table view, registers a click handler (id 2) and a window focus handler (id 3), and fills the
 * table with rows from `getEvents` (id 1) unless the `mw_settings_changed` property is true.
 * `getEvents` reads adult events for the current window's sex from `db` and turns them into rows
 * with Indoor and Outdoor section headers. A row click opens marks.js in the current tab, and on
 * focus the focus handler reloads the rows, but only while that property is true. Inner instances
 * reach the script instance through `enclosingScript`.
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

/**
 * <p>
 * Compiled script of the athletes window: lists the events in a table view
 * and opens the marks window for a tapped event.
 * </p>
 */
public class athletes extends NativeFunction implements Script
{
    /**
     * Set on each inner-function instance to the script instance that created it. It stays null on
     * the script instance itself.
     */
    private athletes enclosingScript;
    /**
     * Set only on the script instance, to the `getEvents` function object it created.
     * `refreshTableData` compares the current `getEvents` binding against it.
     */
    private athletes eventsFunction;
    /**
     * Values 1–3 select an inner function. 0 and any other value run the script body in `call`.
     */
    private int functionId = 0;

    /**
     * The table view's `bottom` value when `ATHSTATS.isAdVersion` is truthy; otherwise 0 is used.
     */
    private static Integer adBottomInset = new Integer(45);

    private static Object buildAthletesWindow(athletes thisFunction, Context cx, Scriptable scope, Scriptable _thisObj, Object[] vals)
    {
        // Declares the three top-level variables `getEvents`, `tableview_athletes` and `events` in
        // `scope` before any statement runs.
        ScriptRuntime.initScript(thisFunction, _thisObj, cx, scope, false);
        athletes eventsFunction = new athletes(scope, cx, 1);
        eventsFunction.enclosingScript = thisFunction;
        thisFunction.eventsFunction = eventsFunction;
        // Defines `getEvents` in `scope` as a function declaration before the first include, so
        // the call by name further down finds this object.
        OptRuntime.initFunction(eventsFunction, 1, scope, cx);
        Callable includeMaster = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "Titanium"), "include", cx, scope);
        OptRuntime.call1(includeMaster, ScriptRuntime.lastStoredScriptable(cx), "/master.js", cx, scope);
        Scriptable tableviewRef = ScriptRuntime.bind(cx, scope, "tableview_athletes");
        Callable createTableView = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createTableView", cx, scope);
        // Evaluates to `{bottom: 45}` in the ad version and `{bottom: 0}` otherwise. `ATHSTATS` is
        // read here with `getObjectProp`, before config.js is included, and `name` throws if it
        // cannot be resolved at this point.
        Object tableviewOptions = ScriptRuntime.newObjectLiteral(new Object [] {"bottom"}, new Object [] { ScriptRuntime.toBoolean(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "ATHSTATS"), "isAdVersion", cx, scope)) ? (Object) adBottomInset : OptRuntime.zeroObj }, new int [] {0}, cx, scope);
        Object createdTableview = OptRuntime.call1(createTableView, ScriptRuntime.lastStoredScriptable(cx), tableviewOptions, cx, scope);
        ScriptRuntime.setName(tableviewRef, createdTableview, cx, scope, "tableview_athletes");
        Callable addClickListener = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "tableview_athletes"), "addEventListener", cx, scope);
        // The click handler is not kept on the script instance. It is reachable only through the
        // table view's listener.
        athletes clickHandler = new athletes(scope, cx, 2);
        clickHandler.enclosingScript = thisFunction;
        OptRuntime.call2(addClickListener, ScriptRuntime.lastStoredScriptable(cx), "click", clickHandler, cx, scope);
        Callable addToWindow = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "currentWindow", cx, scope), "add", cx, scope);
        OptRuntime.call1(addToWindow, ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "tableview_athletes"), cx, scope);
        Callable getBool = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "App", cx, scope), "Properties", cx, scope), "getBool", cx, scope);
        Object settingsChanged = OptRuntime.call1(getBool, ScriptRuntime.lastStoredScriptable(cx), "mw_settings_changed", cx, scope);
        // The table is filled here only when the flag is false. When it is true, only the focus
        // handler loads the data.
        if (!ScriptRuntime.toBoolean(settingsChanged))
        {
            Scriptable eventsRef = ScriptRuntime.bind(cx, scope, "events");
            Object events = OptRuntime.callName0("getEvents", cx, scope);
            ScriptRuntime.setName(eventsRef, events, cx, scope, "events");
            Object tableviewObject = ScriptRuntime.name(cx, scope, "tableview_athletes");
            ScriptRuntime.setObjectProp(tableviewObject, "data", ScriptRuntime.name(cx, scope, "events"), cx);
        }
        Callable addFocusListener = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "currentWindow", cx, scope), "addEventListener", cx, scope);
        athletes focusHandler = new athletes(scope, cx, 3);
        focusHandler.enclosingScript = thisFunction;
        OptRuntime.call2(addFocusListener, ScriptRuntime.lastStoredScriptable(cx), "focus", focusHandler, cx, scope);
        Callable includeConfig = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "Titanium"), "include", cx, scope);
        OptRuntime.call1(includeConfig, ScriptRuntime.lastStoredScriptable(cx), "/includes/config.js", cx, scope);
        Callable includeInstallation = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "Titanium"), "include", cx, scope);
        // The script's result is this include's return value, unless the ad branch below returns
        // `createAd`'s result instead.
        Object installationResult = OptRuntime.call1(includeInstallation, ScriptRuntime.lastStoredScriptable(cx), "/installation.js", cx, scope);
        Object athstats = ScriptRuntime.name(cx, scope, "ATHSTATS");
        if (ScriptRuntime.toBoolean(ScriptRuntime.getObjectPropNoWarn(athstats, "isAdVersion", cx)))
        {
            Callable includeAds = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "Titanium"), "include", cx, scope);
            OptRuntime.call1(includeAds, ScriptRuntime.lastStoredScriptable(cx), "/includes/ads.js", cx, scope);
            return OptRuntime.callName(new Object[] {"white"}, "createAd", cx, scope);
        }
        return installationResult;

    }

    /**
     * Returns an array of row objects, which is empty when `db` is falsy. db_include.js is
     * included on every call, and when `db` is truthy both the result set and `db` are closed
     * before returning.
     */
    private static Object queryEventRows(athletes thisFunction, Context cx, Scriptable scope, Scriptable _thisObj, Object[] vals)
    {
        Callable includeDb = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "Titanium"), "include", cx, scope);
        OptRuntime.call1(includeDb, ScriptRuntime.lastStoredScriptable(cx), "/includes/db_include.js", cx, scope);
        Scriptable eventRows = OptRuntime.newArrayLiteral(ScriptRuntime.emptyArgs, null, 0, cx, scope);
        if (ScriptRuntime.toBoolean(ScriptRuntime.name(cx, scope, "db")))
        {
            Callable getString = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "App", cx, scope), "Properties", cx, scope), "getString", cx, scope);
            Object typeSetting = OptRuntime.call1(getString, ScriptRuntime.lastStoredScriptable(cx), "mw_typec", cx, scope);
            // Uses loose JavaScript equality, so only a value equal to `"Outdoor"` selects
            // outdoor-first ordering; any other value, including null, gives indoor-first.
            Object outdoorFirst = ScriptRuntime.eq(typeSetting, "Outdoor") ? Boolean.TRUE : Boolean.FALSE;
            // Rows of the selected type sort first
            String orderBy = "";
            // Each comparison evaluates to 0 or 1, and ascending order puts 0 first. With
            // `"Outdoor"` selected, an outdoor row scores 0 on `type="indoor"` and an indoor row
            // scores 1, so the outdoor rows come first.
            if (ScriptRuntime.toBoolean(outdoorFirst))
                orderBy = "type=\"indoor\", type = \"outdoor\"";
            else
                orderBy = "type=\"outdoor\", type = \"indoor\"";

            // For a window whose `sex` is `male`, the query becomes `SELECT * FROM events WHERE
            // sex = "male" AND age = "adult" ORDER BY ` followed by the chosen clause.
            Object queryStart = ScriptRuntime.add("SELECT * FROM events WHERE sex = \"", ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "currentWindow", cx, scope), "sex", cx, scope));
            Object queryWhere = ScriptRuntime.add(queryStart, "\" AND age = \"adult\" ORDER BY ");
            Object query = ScriptRuntime.add(queryWhere, orderBy, cx);
            Callable execute = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "db"), "execute", cx, scope);

            Object rows = OptRuntime.call1(execute, ScriptRuntime.lastStoredScriptable(cx), query, cx, scope);
            // Each flag ensures that only the first row of its type receives a header.
            Boolean indoorHeaderSet = Boolean.FALSE;
            Boolean outdoorHeaderSet = Boolean.FALSE;
            // A falsy result or a row count of 0 skips the loop. The result set is closed after it
            // either way, then db.
            if (ScriptRuntime.toBoolean(rows) && ScriptRuntime.toNumber(OptRuntime.callProp0(rows, "getRowCount", cx, scope)) > 0.0d)
            {
                while (ScriptRuntime.toBoolean(OptRuntime.callProp0(rows, "isValidRow", cx, scope)))
                {
                    // Each field is read from the current row by column name. `id_event` and
                    // `mark_type` are copied into the `id` and `mtype` keys that `openMarksWindow`
                    // reads on click.
                    Object eventId = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(rows, "fieldByName", cx, scope), ScriptRuntime.lastStoredScriptable(cx), "id_event", cx, scope);
                    Object eventName = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(rows, "fieldByName", cx, scope), ScriptRuntime.lastStoredScriptable(cx), "name", cx, scope);
                    Object markType = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(rows, "fieldByName", cx, scope), ScriptRuntime.lastStoredScriptable(cx), "mark_type", cx, scope);
                    Object row = ScriptRuntime.newObjectLiteral(new Object [] {"id", "title", "mtype", "hasChild", "color"}, new Object[] {eventId, eventName, markType, Boolean.TRUE, "#000"}, new int [] {0, 0, 0, 0, 0}, cx, scope);

                    // The first row of each type carries the section header
                    if (ScriptRuntime.eq(indoorHeaderSet, Boolean.FALSE)
                            && ScriptRuntime.eq(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(rows, "fieldByName", cx, scope), ScriptRuntime.lastStoredScriptable(cx), "type", cx, scope), "indoor"))
                    {
                        ScriptRuntime.setObjectProp(row, "header", "Indoor", cx);
                        indoorHeaderSet = Boolean.TRUE;
                    }
                    if (ScriptRuntime.eq(outdoorHeaderSet, Boolean.FALSE)
                            && ScriptRuntime.eq(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(rows, "fieldByName", cx, scope), ScriptRuntime.lastStoredScriptable(cx), "type", cx, scope), "outdoor"))
                    {
                        ScriptRuntime.setObjectProp(row, "header", "Outdoor", cx);
                        outdoorHeaderSet = Boolean.TRUE;
                    }
                    Callable push = ScriptRuntime.getPropFunctionAndThis(eventRows, "push", cx, scope);


                    OptRuntime.call1(push, ScriptRuntime.lastStoredScriptable(cx), row, cx, scope);
                    // Advancing the cursor is what lets `isValidRow` eventually turn false and end
                    // the loop.
                    OptRuntime.callProp0(rows, "next", cx, scope);
                }
            }
            if (ScriptRuntime.toBoolean(rows)) OptRuntime.callProp0(rows, "close", cx, scope);
            Object db = ScriptRuntime.name(cx, scope, "db");
            // `db` is closed whenever it was truthy, even if the query returned nothing.
            OptRuntime.callProp0(db, "close", cx, scope);
        }
        return eventRows;
    }

    /**
     * The click handler resolves all names through its parent scope rather than the caller's. It
     * reads `rowData` from the event, so a missing argument becomes undefined, and reading
     * `rowData` from undefined throws a TypeError.
     */
    private static Object openMarksWindow(athletes thisFunction, Context cx, Scriptable scope, Scriptable _thisObj, Object[] vals)
    {
        Scriptable scopeChain = thisFunction.getParentScope();
        // `padArguments` fills missing arguments with undefined, so index 0 can always be read.
        Object event = (vals.length < 1 ? ScriptRuntime.padArguments(vals, 1) : vals)[0];
        Object rowData = ScriptRuntime.getObjectProp(event, "rowData", cx, scopeChain);
        Callable createWindow = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scopeChain, "Titanium"), "UI", cx, scopeChain), "createWindow", cx, scopeChain);
        Object url = "marks.js";
        Object title = ScriptRuntime.getObjectProp(rowData, "title", cx, scopeChain);
        Object id = ScriptRuntime.getObjectProp(rowData, "id", cx, scopeChain);
        Object sex = ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scopeChain, "Titanium"), "UI", cx, scopeChain), "currentWindow", cx, scopeChain), "sex", cx, scopeChain);
        Object mtype = ScriptRuntime.getObjectProp(rowData, "mtype", cx, scopeChain);
        Object backgroundColor = "#fff";
        // For a tapped row the options look like `{url: "marks.js", title, id, sex, mtype,
        // backgroundColor: "#fff"}`, where `title`, `id` and `mtype` come from the row and `sex`
        // from the current window.
        Object windowOptions = ScriptRuntime.newObjectLiteral(new Object [] {"url", "title", "id", "sex", "mtype", "backgroundColor"}, new Object[]{url, title, id, sex, mtype, backgroundColor}, new int [] {0, 0, 0, 0, 0, 0}, cx, scopeChain);
        Object marksWindow = OptRuntime.call1(createWindow, ScriptRuntime.lastStoredScriptable(cx), windowOptions, cx, scopeChain);
        Callable openTab = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scopeChain, "Titanium"), "UI", cx, scopeChain), "currentTab", cx, scopeChain), "open", cx, scopeChain);
        Object openOptions = ScriptRuntime.newObjectLiteral(new Object [] {"animated"}, new Object[]{Boolean.TRUE}, new int [] {0}, cx, scopeChain);
        // Opens the new window in the current tab with animation. The handler itself always
        // returns undefined.
        OptRuntime.call2(openTab, ScriptRuntime.lastStoredScriptable(cx), marksWindow, openOptions, cx, scopeChain);
        return Undefined.instance;
    }

    /**
     * The focus handler replaces the table's data only while `mw_settings_changed` is true;
     * otherwise it does nothing.
     */
    private static Object refreshTableData(athletes thisFunction, Context cx, Scriptable scope, Scriptable _thisObj, Object[] vals)
    {
        Scriptable scopeChain = thisFunction.getParentScope();
        Callable getBool = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scopeChain, "Titanium"), "App", cx, scopeChain), "Properties", cx, scopeChain), "getBool", cx, scopeChain);
        Object settingsChanged = OptRuntime.call1(getBool, ScriptRuntime.lastStoredScriptable(cx), "mw_settings_changed", cx, scopeChain);
        if (ScriptRuntime.toBoolean(settingsChanged))
        {
            Callable updateEvents = ScriptRuntime.getNameFunctionAndThis("getEvents", cx, scopeChain);
            // Holds the `this` value that the name lookup found for `getEvents`. It is passed on
            // as `this` in both branches below.
            Scriptable calleeScope = ScriptRuntime.lastStoredScriptable(cx);
            athletes eventsFunction = thisFunction.enclosingScript.eventsFunction;
            // Call the compiled getEvents directly while the name still refers to it
            Object events = updateEvents == eventsFunction ? queryEventRows(eventsFunction, cx, eventsFunction.getParentScope(), calleeScope, ScriptRuntime.emptyArgs) : updateEvents.call(cx, scopeChain, calleeScope, ScriptRuntime.emptyArgs);
            Object tableviewObject = ScriptRuntime.name(cx, scopeChain, "tableview_athletes");
            ScriptRuntime.setObjectProp(tableviewObject, "data", events, cx);
        }
        return Undefined.instance;
    }

    /**
     * Creates the script instance (id 0), which `main` runs.
     */
    public athletes()
    {
        this.functionId = 0;
    }

    /**
     * Ids 1–3 go to their init methods, and any other id falls back to the same initialization as
     * id 1. The `functionId` is stored first because `call` and the getters branch on it.
     */
    public athletes(Scriptable scope, Context cx, int functionId)
    {
        this.functionId = functionId;
        switch(functionId)
        {
            case 1:
                initEventsFunction(cx, scope);
                return;
            case 2:
                initRowClickFunction(cx, scope);
                return;
            case 3:
                initFocusFunction(cx, scope);
                return;
        }
        initEventsFunction(cx, scope);
    }

    /**
     * All three init methods do the same thing: they bind the instance to `scope` as a script
     * function.
     */
    private final void initEventsFunction(Context cx, Scriptable scope)
    {
        initScriptFunction(cx, scope);
    }

    private final void initRowClickFunction(Context cx, Scriptable scope)
    {
        initScriptFunction(cx, scope);
    }

    private final void initFocusFunction(Context cx, Scriptable scope)
    {
        initScriptFunction(cx, scope);
    }

    /**
     * Runs `getEvents` with a freshly created object as `this`. It returns the query's result when
     * that is a Scriptable, as the row array is, and otherwise returns the new object.
     */
    private static Object runEventsQuery(athletes thisFunction, Context cx, Scriptable scope, Scriptable thisObj, Object[] vals)
    {
        Scriptable newObject = thisFunction.createObject(cx, scope);
        Object result = queryEventRows(thisFunction, cx, scope, newObject, vals);
        if (result instanceof Scriptable)
            return result;
        return newObject;
    }

    public static void main(String [] args)
    {
        OptRuntime.main(new athletes(), args);
    }

    @Override
    public final Object call(Context cx, Scriptable scope, Scriptable _thisObj, Object[] vals)
    {
        if (!ScriptRuntime.hasTopCall(cx))
            return ScriptRuntime.doTopCall(this, cx, scope, _thisObj, vals);
        // Dispatches on `functionId`: 1 runs `getEvents`, 2 the click handler, 3 the focus
        // handler, and any other value the script body.
        switch(functionId)
        {
            case 1:
                return queryEventRows(this, cx, scope, _thisObj, vals);
            case 2:
                return openMarksWindow(this, cx, scope, _thisObj, vals);
            case 3:
                return refreshTableData(this, cx, scope, _thisObj, vals);
        }
        return buildAthletesWindow(this, cx, scope, _thisObj, vals);
    }

    @Override
    public final Object exec(Context cx, Scriptable scope)
    {
        return call(cx, scope, scope, null);
    }

    @Override
    public String getFunctionName()
    {
        // Only `getEvents` and the click handler `handlerEvent` report a name. The focus handler
        // and the script report an empty string.
        switch(functionId)
        {
            case 1:
                return "getEvents";
            case 2:
                return "handlerEvent";
            case 3:
                return "";
        }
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
        // Slot counts per id are 6 for `getEvents`, 4 for the click handler, 1 for the focus
        // handler and 3 for the script. These match the names that `getParamOrVarName` reports.
        switch(functionId)
        {
            case 1:
                return 6;
            case 2:
                return 4;
            case 3:
                return 1;
        }
        return 3;
    }

    @Override
    public int getParamCount()
    {
        switch(functionId)
        {
            case 1:
                return 0;
            case 2:
                return 1;
            case 3:
                return 0;
        }
        return 0;
    }

    @Override
    public boolean getParamOrVarConst(int index)
    {
        // No slot of any id is ever reported as constant.
        switch(functionId)
        {
            case 1:
                switch (index)
                {
                }
                return false;
            case 2:
                switch (index)
                {
                }
                return false;
            case 3:
                switch (index)
                {
                }
                return false;
        }
        switch (index)
        {
        }
        return false;
    }

    @Override
    public String getParamOrVarName(int index)
    {
        // For the script instance, slot 0 is `getEvents`, 1 is `tableview_athletes` and 2 is
        // `events`. Each inner id returns its own names, and any index not listed falls to the
        // name after its switch.
        switch(functionId)
        {
            case 1:
                switch (index)
                {
                    case 1:
                        return "c";
                    case 2:
                        return "d";
                    case 3:
                        return "f";
                    case 4:
                        return "b";
                    case 5:
                        return "e";
                }
                return "a";
            case 2:
                switch (index)
                {
                    case 1:
                        return "c";
                    case 2:
                        return "a";
                    case 3:
                        return "handlerEvent";
                }
                return "b";
            case 3:
                return "a";
        }
        switch (index)
        {
            case 1:
                return "tableview_athletes";
            case 2:
                return "events";
        }
        return "getEvents";
    }

}
