/*
 * Builds a Titanium window that lists recent athletics marks. It is a Rhino NativeFunction whose
 * functionId selects one of three JavaScript bodies: 0 is the top-level script, 1 is getLastMarks
 * and 2 is an anonymous focus handler. call dispatches on functionId to buildWindow,
 * queryLastMarks or onFocus. buildWindow creates the search bar and table view and fills the table
 * once, unless hot_settings_changed is set. It then registers the focus handler, which reloads the
 * table and clears that property when it is true. Ids 1 and 2 point back to the top-level instance
 * through enclosingScript, and that instance stores its getLastMarks instance in marksFunction, so
 * the handler can recognise it.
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
 * One class stands for every body of the script; the functionId chosen at construction decides
 * what the NativeFunction metadata getters report and which static body call runs.
 */
public class last_updates extends NativeFunction implements Script
{
    
    /**
     * Top-level script body: every global such as Titanium, ATHSTATS and the script's own vars is
     * reached by name lookup in scope. It returns the value of the config include, or the createAd
     * result when ATHSTATS.isAdVersion is truthy.
     */
    private static Object buildWindow(last_updates script, Context cx, final Scriptable scope, Scriptable thisObj, Object[] args) {
	// Binds the names this body declares in scope before the first statement, so the later setName
	// calls and the focus handler find existing bindings.
	ScriptRuntime.initScript(script, thisObj, cx, scope, false);
	
	// function getLastMarks() {...}
	last_updates marksFunction = new last_updates(scope, cx, 1);
	// enclosingScript and marksFunction must both be set before any focus event, because onFocus
	// follows enclosingScript.marksFunction to recognise this instance.
	marksFunction.enclosingScript = script;
	// Only the top-level instance holds marksFunction; function instances reach it through
	// enclosingScript.
	script.marksFunction = marksFunction;
	// Binds the function under the name getLastMarks in scope, so the fill below and the focus
	// handler can both call it by name.
	OptRuntime.initFunction(marksFunction, 1, scope, cx);
	
	// Titanium.include("/master.js");
	OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "Titanium"), "include", cx, scope), ScriptRuntime.lastStoredScriptable(cx), "/master.js", cx, scope);
	// var searchlu = Titanium.UI.createSearchBar({barColor: "#000",showCancel: true,height: 43});
	ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "searchlu"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createSearchBar", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] { "barColor", "showCancel", "height" }, new Object[] { "#000", (Boolean.TRUE), searchBarHeight }, new int[] { 0, 0, 0 }, cx, scope), cx, scope), cx, scope, "searchlu");
	// var tableview_lupd = Titanium.UI.createTableView({search: searchlu,bottom: ATHSTATS.isAdVersion ? 45 : 0,top: 3});
	ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "tableview_lupd"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createTableView", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] { "search", "bottom", "top" }, new Object[] { ScriptRuntime.name(cx, scope, "searchlu"), (ScriptRuntime.toBoolean(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "ATHSTATS"), "isAdVersion", cx, scope)) ? (Object) adBottomInset : OptRuntime.zeroObj), tableTop }, new int[] { 0, 0, 0 }, cx, scope), cx, scope), cx, scope, "tableview_lupd");
	// Titanium.UI.currentWindow.add(tableview_lupd);
	OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "currentWindow", cx, scope), "add", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "tableview_lupd"), cx, scope);
	// if (!Titanium.App.Properties.getBool("hot_settings_changed")) {var lm = getLastMarks();tableview_lupd.data = lm;}
	if (!ScriptRuntime.toBoolean(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "App", cx, scope), "Properties", cx, scope), "getBool", cx, scope), ScriptRuntime.lastStoredScriptable(cx), "hot_settings_changed", cx, scope))) {
	    // var lm = getLastMarks();
	    ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "lm"), OptRuntime.callName0("getLastMarks", cx, scope), cx, scope, "lm");
	    // tableview_lupd.data = lm;
	    ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "tableview_lupd"), "data", ScriptRuntime.name(cx, scope, "lm"), cx);
	}
	
	// Titanium.UI.currentWindow.addEventListener("focus", function() {...});
	Callable addListener = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "currentWindow", cx, scope), "addEventListener", cx, scope);
	// lastStoredScriptable holds the receiver of the most recent property lookup, so it must be
	// read right after getPropFunctionAndThis; here it yields the current window as the this of
	// addEventListener.
	Scriptable currentWindow = ScriptRuntime.lastStoredScriptable(cx);
	// A fresh id-2 instance wraps onFocus; its enclosingScript is set before registration because
	// onFocus reads it on every focus.
	last_updates focusHandler = new last_updates(scope, cx, 2);
	focusHandler.enclosingScript = script;
	OptRuntime.call2(addListener, currentWindow, "focus", focusHandler, cx, scope);
	
	// Titanium.include("/includes/config.js");
	Object result = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "Titanium"), "include", cx, scope), ScriptRuntime.lastStoredScriptable(cx), "/includes/config.js", cx, scope);
	// if (ATHSTATS.isAdVersion) {...}
	if (ScriptRuntime.toBoolean(ScriptRuntime.getObjectPropNoWarn(ScriptRuntime.name(cx, scope, "ATHSTATS"), "isAdVersion", cx))) {
	    // Titanium.include("/includes/ads.js");
	    OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "Titanium"), "include", cx, scope), ScriptRuntime.lastStoredScriptable(cx), "/includes/ads.js", cx, scope);
	    // createAd("white");
	    result = OptRuntime.callName(new Object[]{ "white" }, "createAd", cx, scope);
	}
	
	// result is replaced only in the ad branch, so without ads the script returns whatever the
	// config include returned.
	return result;
	
    }
    
    /**
     * Focus handler body: when hot_settings_changed is true it reloads the table, scrolls to row 0
     * and writes false back, so each change triggers one reload; when false it does nothing. It
     * returns undefined in both cases.
     */
    private static Object onFocus(last_updates script, Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
	// The caller's scope is replaced by the scope the handler was created in, so tableview_lupd
	// and getLastMarks resolve to the script's bindings wherever the event comes from.
	scope = script.getParentScope();
	
	// if (Titanium.App.Properties.getBool("hot_settings_changed")) {tableview_lupd.data = getLastMarks();tableview_lupd.scrollToIndex(0);Titanium.App.Properties.setBool("hot_settings_changed", false);}
	if (ScriptRuntime.toBoolean(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "App", cx, scope), "Properties", cx, scope), "getBool", cx, scope), ScriptRuntime.lastStoredScriptable(cx), "hot_settings_changed", cx, scope))) {
	    // tableview_lupd.data = getLastMarks();
	    Object marks;
	    { 
		// calls the compiled getLastMarks directly while the name still refers to it
		Callable fun = ScriptRuntime.getNameFunctionAndThis("getLastMarks", cx, scope);
		// The receiver reported by the name lookup becomes the this for the getLastMarks call on
		// either path.
		Scriptable funThis = ScriptRuntime.lastStoredScriptable(cx);
		// The top-level instance set marksFunction in buildWindow; this read is why
		// enclosingScript must be set before the handler can fire.
		last_updates marksFunction = script.enclosingScript.marksFunction;
		// If getLastMarks still names the stored instance, its body runs directly in that
		// function's own parent scope; if script code rebound the name, the generic call runs
		// whatever function it now holds.
		Object result = (fun == marksFunction) ? queryLastMarks(marksFunction, cx, marksFunction.getParentScope(), funThis, ScriptRuntime.emptyArgs) :  fun.call(cx, scope, funThis, ScriptRuntime.emptyArgs);
		marks = result;
	    }
	    // Assigning data replaces the rows, so marks no longer returned by the query disappear
	    // from the table.
	    ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "tableview_lupd"), "data", marks, cx);
	    // tableview_lupd.scrollToIndex(0);
	    OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "tableview_lupd"), "scrollToIndex", cx, scope), ScriptRuntime.lastStoredScriptable(cx), OptRuntime.zeroObj, cx, scope);
	    // Titanium.App.Properties.setBool("hot_settings_changed", false);
	    OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "App", cx, scope), "Properties", cx, scope), "setBool", cx, scope), ScriptRuntime.lastStoredScriptable(cx), "hot_settings_changed", (Boolean.FALSE), cx, scope);
	}
	
	return Undefined.instance;
	
    }
    
    /**
     * Body of getLastMarks. Only when db is truthy and dbyears.length > 0 it shows the indicator
     * and selects events by two settings: hot_sex "Men" gives sex "m", any other value "w";
     * hot_typec "Outdoor" gives "outdoor", else "indoor". For each event it fetches at most three
     * marks from the dbyears[0] tables, newest date first, then time marks ascending and others
     * descending. Each row's title is mark, athlete, and place plus date on separate lines; only
     * an event's first row gets the event name as header. It closes the cursors and db, hides the
     * indicator and returns the array, empty when the guard fails.
     */
    private static Object queryLastMarks(last_updates script, Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
	// Titanium.include("/includes/db_include.js");
	OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "Titanium"), "include", cx, scope), ScriptRuntime.lastStoredScriptable(cx), "/includes/db_include.js", cx, scope);
	// Titanium.include("/lib/utils.js");
	OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "Titanium"), "include", cx, scope), ScriptRuntime.lastStoredScriptable(cx), "/lib/utils.js", cx, scope);
	
	// var indicator = Titanium.UI.createActivityIndicator({bottom: 10,height: 50,width: 10});
	Object indicator = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createActivityIndicator", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] { "bottom", "height", "width" }, new Object[] { indicatorInset, indicatorHeight, indicatorInset }, new int[] { 0, 0, 0 }, cx, scope), cx, scope);
	
	// var result = [];
	Scriptable result = OptRuntime.newArrayLiteral(ScriptRuntime.emptyArgs, null, 0, cx, scope);
	// if (db && dbyears.length > 0) {...}
	if (ScriptRuntime.toBoolean(ScriptRuntime.name(cx, scope, "db")) && ScriptRuntime.toNumber(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "dbyears"), "length", cx, scope)) > 0.0) {
	    // indicator.message = "Loading ...";
	    ScriptRuntime.setObjectProp(indicator, "message", "Loading ...", cx);
	    // indicator.show();
	    OptRuntime.callProp0(indicator, "show", cx, scope);
	    // var eventsSql = "SELECT id_event, mark_type, type FROM events WHERE " + ("sex = \"" + (Titanium.App.Properties.getString("hot_sex") == "Men" ? "m" : "w") + "\" AND type = \"" + (Titanium.App.Properties.getString("hot_typec") == "Outdoor" ? "outdoor" : "indoor") + "\"");
	    Object eventsSql = ScriptRuntime.add("SELECT id_event, mark_type, type FROM events WHERE ", ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add((Object) ScriptRuntime.add("sex = \"", (Object) (ScriptRuntime.toBoolean(!ScriptRuntime.eq(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "App", cx, scope), "Properties", cx, scope), "getString", cx, scope), ScriptRuntime.lastStoredScriptable(cx), "hot_sex", cx, scope), "Men") ? Boolean.FALSE : Boolean.TRUE) ? "m" : "w")), "\" AND type = \""), ScriptRuntime.toBoolean(!ScriptRuntime.eq(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "App", cx, scope), "Properties", cx, scope), "getString", cx, scope), ScriptRuntime.lastStoredScriptable(cx), "hot_typec", cx, scope), "Outdoor") ? Boolean.FALSE : Boolean.TRUE) ? "outdoor" : "indoor", cx), "\""), cx);
	    // var eventsCursor = db.execute(eventsSql);
	    Object eventsCursor = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "db"), "execute", cx, scope), ScriptRuntime.lastStoredScriptable(cx), eventsSql, cx, scope);
	    // if (eventsCursor && eventsCursor.getRowCount() > 0) {...}
	    if (ScriptRuntime.toBoolean(eventsCursor) && ScriptRuntime.toNumber(OptRuntime.callProp0(eventsCursor, "getRowCount", cx, scope)) > 0.0) {
		// while (eventsCursor.isValidRow()) {...}
		while (ScriptRuntime.toBoolean(OptRuntime.callProp0(eventsCursor, "isValidRow", cx, scope))) {
		    // var markQuery = "SELECT ... AS mark " + ("FROM " + dbyears[0] + ".marks AS m, " + dbyears[0] + ".athletes AS a, ... ") + ("AND m.id_event = " + eventsCursor.fieldByName("id_event")) + (" ORDER BY m.date DESC, mark " + (eventsCursor.fieldByName("mark_type") == "time" ? "ASC" : "DESC") + " LIMIT 3");
		    Object markQuery = ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add((Object) "SELECT e.name AS event, e.mark_type AS mark_type, m.id_mark AS id_mark, strftime (\"%d/%m/%Y\", m.date) AS fdate, m.date, m.place AS place, a.name AS athlete, ", "CASE WHEN e.mark_type = \"time\" THEN strftime (\"%H:%M:%f\", m.mark) ELSE replace(m.mark,\"A\",\"\") END AS mark "), ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add((Object) ScriptRuntime.add("FROM ", ScriptRuntime.getObjectIndex(ScriptRuntime.name(cx, scope, "dbyears"), 0.0, cx)), ".marks AS m, "), ScriptRuntime.getObjectIndex(ScriptRuntime.name(cx, scope, "dbyears"), 0.0, cx), cx), ".athletes AS a, events AS e WHERE e.id_event = m.id_event AND m.id_athlete = a.id_athlete "), cx), ScriptRuntime.add("AND m.id_event = ", OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(eventsCursor, "fieldByName", cx, scope), ScriptRuntime.lastStoredScriptable(cx), "id_event", cx, scope)), cx), ScriptRuntime.add((Object) ScriptRuntime.add(" ORDER BY m.date DESC, mark ", (Object) (ScriptRuntime.toBoolean(!ScriptRuntime.eq(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(eventsCursor, "fieldByName", cx, scope), ScriptRuntime.lastStoredScriptable(cx), "mark_type", cx, scope), "time") ? Boolean.FALSE : Boolean.TRUE) ? "ASC" : "DESC")), " LIMIT 3"), cx);
		    // var marksCursor = db.execute(markQuery);
		    Object marksCursor = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "db"), "execute", cx, scope), ScriptRuntime.lastStoredScriptable(cx), markQuery, cx, scope);
		    // if (marksCursor && marksCursor.getRowCount() > 0) {...}
		    if (ScriptRuntime.toBoolean(marksCursor) && ScriptRuntime.toNumber(OptRuntime.callProp0(marksCursor, "getRowCount", cx, scope)) > 0.0) {
			// var first = true;
			Boolean first = Boolean.TRUE;
			// while (marksCursor.isValidRow()) {...}
			while (ScriptRuntime.toBoolean(OptRuntime.callProp0(marksCursor, "isValidRow", cx, scope))) {
			    // var markLabel = (marksCursor.fieldByName("mark_type") == "time" ? cleanTime(marksCursor.fieldByName("mark")) : marksCursor.fieldByName("mark")) + Titanium.Filesystem.lineEnding + marksCursor.fieldByName("athlete") + Titanium.Filesystem.lineEnding + marksCursor.fieldByName("place") + " " + marksCursor.fieldByName("fdate");
			    Object markLabel = ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.toBoolean(!ScriptRuntime.eq(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(marksCursor, "fieldByName", cx, scope), ScriptRuntime.lastStoredScriptable(cx), "mark_type", cx, scope), "time") ? Boolean.FALSE : Boolean.TRUE) ? OptRuntime.callName(new Object[]{ OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(marksCursor, "fieldByName", cx, scope), ScriptRuntime.lastStoredScriptable(cx), "mark", cx, scope)}, "cleanTime", cx, scope) : OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(marksCursor, "fieldByName", cx, scope), ScriptRuntime.lastStoredScriptable(cx), "mark", cx, scope), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "Filesystem", cx, scope), "lineEnding", cx, scope), cx), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(marksCursor, "fieldByName", cx, scope), ScriptRuntime.lastStoredScriptable(cx), "athlete", cx, scope), cx), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "Filesystem", cx, scope), "lineEnding", cx, scope), cx), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(marksCursor, "fieldByName", cx, scope), ScriptRuntime.lastStoredScriptable(cx), "place", cx, scope), cx), " "), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(marksCursor, "fieldByName", cx, scope), ScriptRuntime.lastStoredScriptable(cx), "fdate", cx, scope), cx);
			    // var row = {id: marksCursor.fieldByName("id_mark"),title: markLabel,hasChild: false,color: "#000"};
			    Scriptable row = ScriptRuntime.newObjectLiteral(new Object[] { "id", "title", "hasChild", "color" }, new Object[] { OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(marksCursor, "fieldByName", cx, scope), ScriptRuntime.lastStoredScriptable(cx), "id_mark", cx, scope), markLabel, (Boolean.FALSE), "#000" }, new int[] { 0, 0, 0, 0 }, cx, scope);
			    // if (first) {...}
			    if (ScriptRuntime.toBoolean(first)) {
				// row.header = marksCursor.fieldByName("event");
				ScriptRuntime.setObjectProp((Object) row, "header", OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(marksCursor, "fieldByName", cx, scope), ScriptRuntime.lastStoredScriptable(cx), "event", cx, scope), cx);
				// first = false;
				first = Boolean.FALSE;
			    }
			    // result.push(row);
			    OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(result, "push", cx, scope), ScriptRuntime.lastStoredScriptable(cx), row, cx, scope);
			    // marksCursor.next();
			    OptRuntime.callProp0(marksCursor, "next", cx, scope);
			}
		    }
		    // marksCursor.close();
		    OptRuntime.callProp0(marksCursor, "close", cx, scope);
		    // eventsCursor.next();
		    OptRuntime.callProp0(eventsCursor, "next", cx, scope);
		}
	    }
	    // if (eventsCursor) eventsCursor.close();
	    if (ScriptRuntime.toBoolean(eventsCursor)) OptRuntime.callProp0(eventsCursor, "close", cx, scope);
	    // db.close();
	    OptRuntime.callProp0(ScriptRuntime.name(cx, scope, "db"), "close", cx, scope);
	}
	
	// indicator.hide();
	OptRuntime.callProp0(indicator, "hide", cx, scope);
	// return result;
	return result;
	
    }
    
    /**
     * Runs the getLastMarks body the way a constructor call would: a new object from createObject
     * is passed as this, and the body's result replaces it only when the result is an object.
     * queryLastMarks always returns an array, so that array is what comes back.
     */
    private static Object runMarksQuery(last_updates script, Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
	Scriptable newThis = script.createObject(cx, scope);	
	Object result = queryLastMarks(script, cx, scope, newThis, args);
	return result instanceof Scriptable ? result : newThis;
    }
    
    /**
     * Boxed constants shared by every object literal that needs them; 43 is the search bar height.
     */
    private static Integer searchBarHeight = new Integer(43);
    /**
     * Table bottom offset, used only when ATHSTATS.isAdVersion is truthy; otherwise the bottom is
     * zero.
     */
    private static Integer adBottomInset = new Integer(45);
    private static Integer tableTop = new Integer(3);
    /**
     * Used for both the bottom offset and the width of the activity indicator.
     */
    private static Integer indicatorInset = new Integer(10);
    private static Integer indicatorHeight = new Integer(50);
    
    /**
     * Set on id 1 and id 2 instances to the top-level instance; the top-level instance itself
     * never receives a value.
     */
    private last_updates enclosingScript;
    /**
     * Set only on the top-level instance, in buildWindow; onFocus reads it through
     * enclosingScript.
     */
    private last_updates marksFunction;
    /**
     * 0 is the top-level script, 1 getLastMarks and 2 the focus handler; call and every metadata
     * getter switch on this value.
     */
    private int functionId;
    
    public static void main(String[] args)
    {
	// Hands a top-level instance and the command-line arguments to OptRuntime.main to run the
	// script as a program.
	org.mozilla.javascript.optimizer.OptRuntime.main(new last_updates(), args);
    }
    
    public last_updates()
    {
        // The no-argument constructor makes the top-level script instance and, unlike the id
        // constructor, does not call initScriptFunction.
        functionId = 0;
    }
    
    public last_updates(Scriptable scope, Context cx, int id)
    {
        functionId = id;
        // Id 2 is the focus handler; ids 0 and 1 and any other id share the default branch. Both
        // helpers only call initScriptFunction, which makes scope the parent and sets the function
        // prototype.
        switch(id) {
            case 2: // function() {...}
                initFocusFunction(cx, scope);
                break;
            default: // script and function getLastMarks() {...}
                initMarksFunction(cx, scope);
                break;
        }
    }
    
    private final void initMarksFunction(Context cx, Scriptable scope) {
    	initScriptFunction(cx, scope);
    }
    
    private final void initFocusFunction(Context cx, Scriptable scope) {
    	initScriptFunction(cx, scope);
    }
    
    @Override
    public String getFunctionName()
    {
    	switch (functionId) {
    		// Only getLastMarks is named; the focus handler is anonymous and the script reports an
    		// empty name.
    		case 1: return "getLastMarks";
    		case 2: return "";
    		default: return "";
    	}
    }
    
    @Override
    public int getLanguageVersion() { return 0; }
    
    @Override
    public int getParamCount() {
		// No body declares parameters, so every id reports zero.
		switch (functionId) {
		    default: return 0;
		}
    }
    
    @Override
    public int getParamAndVarCount() {
		switch (functionId) {
		    // Slot counts match the names listed in getParamOrVarName: nine for getLastMarks
		    // (indices 0 to 8), one for the handler, four for the script.
		    case 1: return 9;
		    case 2: return 1;
		    default: return 4;
		}
    }
    
    @Override
    public boolean getParamOrVarConst(int index) {
		// No parameter or local of any body is const, so every branch returns false whatever the
		// index.
		switch (functionId) {
		    case 1: {
		        switch (index) {
		            default: return false;
		        }
		    }
		    case 2: return false;
		    default: {
		        switch (index) {
		            default: return false;
		        }
		    }
		}
    }
    
    @Override
    public String getParamOrVarName(int index) {
		// Names by slot index; in each inner switch the default covers index 0, and any index past
		// the last listed slot also falls to it.
		switch (functionId) {
		    case 1: {
		        switch (index) {
		            case 1: return "g";
		            case 2: return "i";
		            case 3: return "h";
		            case 4: return "b";
		            case 5: return "c";
		            case 6: return "e";
		            case 7: return "f";
		            case 8: return "d";
		            default: return "a";
		        }
		    }
		    case 2: return "a";
		    default: {
		        switch (index) {
		            case 1: return "searchlu";
		            case 2: return "tableview_lupd";
		            case 3: return "lm";
		            default: return "getLastMarks";
		        }
		    }
		}
    }
    
    @Override
    public final Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
        // Without an active top-level call, doTopCall sets up the runtime's top-call state and
        // then calls back into this method, so the bodies below always run inside a top call.
        if (!ScriptRuntime.hasTopCall(cx)) return ScriptRuntime.doTopCall(this, cx, scope, thisObj, args);
    	switch (functionId) {
    		case 1: return queryLastMarks(this, cx, scope, thisObj, args);
    		case 2: return onFocus(this, cx, scope, thisObj, args);
    		// The default branch handles id 0, the top-level script.
    		default: return buildWindow(this, cx, scope, thisObj, args);
    	}
    }
    
    @Override
    public final Object exec(Context cx, Scriptable scope) {
    	// Running as a Script passes scope as both scope and this, with null args; none of the
    	// three bodies dispatched by call reads args.
    	return call(cx, scope, scope, null);
    }
    
}
