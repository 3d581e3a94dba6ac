/*
 * Builds a Titanium window that lists athletics marks from a set of yearly databases, 50 rows per
 * page, using one Rhino function object whose functionId picks which of ten bodies runs. Id 0, and
 * any id outside 1–9, is the script body. It defines getMarks and reloadMarks, creates the
 * activity indicator, notification, table view and option menu, and attaches the nested handlers
 * to them. Handlers reach the shared state (marks, tableview_marks, orderingby, n and the menu
 * items) by name through their parent scope, so the script body must run before any handler fires.
 * The paging arrows are created inside a getMarks call and read that call's h, c and r through its
 * activation.
 */
package org.appcelerator.generated.main_windows;

import org.mozilla.javascript.Callable;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.NativeFunction;
import org.mozilla.javascript.RegExpProxy;
import org.mozilla.javascript.Script;
import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.Undefined;
import org.mozilla.javascript.optimizer.OptRuntime;

/**
 * Each instance stands for one JavaScript function. NativeFunction supplies the callable object,
 * and Script lets the runtime exec the top-level body. All instances share the static regex and
 * the boxed number constants.
 */
public class marks extends NativeFunction
    implements Script
{

    /**
     * Creates the top-level script object with id 0. It calls neither initScriptFunction nor the
     * regex setup, and the script body never reads regexps.
     */
    public marks()
    {
        functionId = 0;
    }

    // Ids 1 to 9 are the nested functions of the script; every other id runs the script itself
    public marks(Scriptable scope, Context context, int i)
    {
        functionId = i;
        switch(i)
        {
        case 4:
            initOnRowClick(context, scope);
            break;

        case 2:
            initGoToPage(context, scope);
            break;

        case 3:
            initGoToPreviousPage(context, scope);
            break;

        case 5:
            initReapplyMinMax(context, scope);
            break;

        case 6:
            initOpenFilterWindow(context, scope);
            break;

        case 9:
            initOpenGraphWindow(context, scope);
            break;

        case 7:
            initSortAscending(context, scope);
            break;

        case 8:
            initSortDescending(context, scope);
            break;

        // Id 1 (getMarks) has no case of its own, so it lands here. That makes the getMarks
        // function object the one that receives regexps. queryMarks reads self.regexps[0] to split
        // its union query and would hit a null array if id 1 were routed to one of the plain
        // inits.
        default:
            initWithRegex(context, scope);
            break;
        }
    }

    private final void initWithRegex(Context context, Scriptable scope)
    {
        // Sets this function object's parent scope and prototype before the regex is wrapped for
        // that same scope.
        initScriptFunction(context, scope);
        Object regexps[] = new Object[1];
        // The context's regexp support is fetched first, because initRegex needs it to compile the
        // shared pattern.
        RegExpProxy proxy = ScriptRuntime.checkRegExpProxy(context);
        initRegex(proxy, context);
        // The compiled pattern is shared by every instance, but wrapRegExp makes a RegExp object
        // bound to this instance's scope. Slot 0 is the only slot and is the one queryMarks splits
        // on.
        regexps[0] = proxy.wrapRegExp(context, scope, compiledSeparatorRegex);
        this.regexps = regexps;
    }

    /**
     * The eight handler inits differ only in name. Each just sets parent scope and prototype,
     * since none of those bodies needs a regex.
     */
    private final void initGoToPage(Context context, Scriptable scope)
    {
        initScriptFunction(context, scope);
    }

    private final void initGoToPreviousPage(Context context, Scriptable scope)
    {
        initScriptFunction(context, scope);
    }

    private final void initOnRowClick(Context context, Scriptable scope)
    {
        initScriptFunction(context, scope);
    }

    private final void initReapplyMinMax(Context context, Scriptable scope)
    {
        initScriptFunction(context, scope);
    }

    private final void initOpenFilterWindow(Context context, Scriptable scope)
    {
        initScriptFunction(context, scope);
    }

    private final void initSortAscending(Context context, Scriptable scope)
    {
        initScriptFunction(context, scope);
    }

    private final void initSortDescending(Context context, Scriptable scope)
    {
        initScriptFunction(context, scope);
    }

    private final void initOpenGraphWindow(Context context, Scriptable scope)
    {
        initScriptFunction(context, scope);
    }

    /**
     * Compiles the literal pattern " UNION " with no flags once for the class. Being synchronized,
     * together with the flag, means concurrent first calls compile it only once; later calls
     * return immediately.
     */
    private static synchronized void initRegex(RegExpProxy proxy, Context context)
    {
        if(regexInitDone)
        {
            return;
        } else
        {
            compiledSeparatorRegex = proxy.compileRegExp(context, " UNION ", "");
            regexInitDone = true;
            return;
        }
    }

    /**
     * Hands a fresh script object and the command-line args to OptRuntime.main, which runs the
     * script body outside the app.
     */
    public static void main(String args[])
    {
        org.mozilla.javascript.optimizer.OptRuntime.main(new marks(), args);
    }

    /**
     * Entry point for every id. A call made when the thread has no active top call is rerouted
     * through doTopCall, which sets up that state and calls back into this method. The switch
     * below therefore always runs inside a top call.
     */
    public final Object call(Context context, Scriptable scope, Scriptable thisObj, Object args[])
    {
        if(!ScriptRuntime.hasTopCall(context))
        {
            return ScriptRuntime.doTopCall(this, context, scope, thisObj, args);
        }
        switch(functionId)
        {
        case 4:
            return onRowClick(this, context, scope, thisObj, args);

        case 2:
            return goToPage(this, context, scope, thisObj, args);

        case 3:
            return goToPreviousPage(this, context, scope, thisObj, args);

        case 5:
            return reapplyMinMax(this, context, scope, thisObj, args);

        case 6:
            return openFilterWindow(this, context, scope, thisObj, args);

        case 9:
            return openGraphWindow(this, context, scope, thisObj, args);

        case 7:
            return sortAscending(this, context, scope, thisObj, args);

        case 8:
            return sortDescending(this, context, scope, thisObj, args);

        case 1:
            return queryMarks(this, context, scope, thisObj, args);
        }
        // Id 0, and any id without a case above, runs the script body.
        return buildMarksWindow(this, context, scope, thisObj, args);
    }

    /**
     * Runs the script body with the scope as both scope and this. args is null, and
     * buildMarksWindow never reads it.
     */
    public final Object exec(Context context, Scriptable scope)
    {
        return call(context, scope, scope, null);
    }

    /**
     * Only getMarks (1), reloadMarks (5) and the row handler handlerEvent (4) report a name. The
     * script body and the anonymous menu, paging and graph listeners report an empty string.
     */
    public String getFunctionName()
    {
        switch(functionId)
        {
        default:
            return "";

        case 4:
            return "handlerEvent";

        case 2:
            return "";

        case 3:
            return "";

        case 5:
            return "reloadMarks";

        case 6:
            return "";

        case 9:
            return "";

        case 7:
            return "";

        case 8:
            return "";

        case 1:
            return "getMarks";
        }
    }

    /**
     * 0 is Rhino's default language version.
     */
    public int getLanguageVersion()
    {
        return 0;
    }

    /**
     * Returns the number of parameters plus declared locals for each id; these are the slots
     * getParamOrVarName indexes. For example, getMarks reports 28: its 3 parameters A, h and c,
     * followed by 25 locals from t through l. The script body reports its 12 top-level vars.
     */
    public int getParamAndVarCount()
    {
        switch(functionId)
        {
        default:
            return 12;

        case 4:
            return 5;

        case 2:
            return 2;

        case 3:
            return 2;

        case 5:
            return 1;

        case 6:
            return 1;

        case 9:
            return 1;

        case 7:
            return 0;

        case 8:
            return 0;

        case 1:
            return 28;
        }
    }

    /**
     * The first getParamCount slots of each id are its parameters. getMarks takes three (order,
     * page, total) and the script body takes none.
     */
    public int getParamCount()
    {
        switch(functionId)
        {
        default:
            return 0;

        case 4:
            return 1;

        case 2:
            return 1;

        case 3:
            return 1;

        case 5:
            return 1;

        case 6:
            return 0;

        case 9:
            return 0;

        case 7:
            return 0;

        case 8:
            return 0;

        case 1:
            return 3;
        }
    }

    /**
     * No parameter or variable of any id is constant, so every branch falls through to false.
     */
    public boolean getParamOrVarConst(int i)
    {
        switch(functionId)
        {
        default:
            switch(i)
            {
            default:
                break;
            }
            break;

        case 4:
            switch(i)
            {
            default:
                break;
            }
            break;

        case 2:
            switch(i)
            {
            default:
                break;
            }
            break;

        case 3:
            switch(i)
            {
            default:
                break;
            }
            break;

        case 1:
            switch(i)
            {
            default:
                break;
            }
            break;
        }
        return false;
    }

    /**
     * Maps a slot index to its name for each id; the default branch covers index 0 where no
     * explicit case exists. The script's slots are the top-level names the handlers look up:
     * actInd, orderingby, n, getMarks, marks, tableview_marks, menu, the four menu items and
     * reloadMarks.
     */
    public String getParamOrVarName(int i)
    {
        switch(functionId)
        {
        default:
            switch(i)
            {
            default:
                return "actInd";

            case 2:
                return "n";

            case 3:
                return "getMarks";

            case 4:
                return "marks";

            case 5:
                return "tableview_marks";

            case 6:
                return "menu";

            case 7:
                return "filteritem";

            case 8:
                return "ascitem";

            case 9:
                return "descitem";

            case 10:
                return "reloadMarks";

            case 1:
                return "orderingby";

            case 11:
                return "graphitem";
            }

        case 4:
            switch(i)
            {
            default:
                return "c";

            case 1:
                return "d";

            case 2:
                return "b";

            case 3:
                return "a";

            case 4:
                // Slot 4 of the row handler holds the function's own name, handlerEvent.
                return "handlerEvent";
            }

        case 2:
            switch(i)
            {
            case 0:
            default:
                return "y";

            case 1:
                return "s";
            }

        case 3:
            switch(i)
            {
            case 0:
            default:
                return "y";

            case 1:
                return "s";
            }

        case 5:
            return "a";

        case 6:
            return "a";

        case 9:
            return "a";

        // Ids 7 and 8 declare no parameters or locals, so they have no slot names.
        case 7:
            return null;

        case 8:
            return null;

        case 1:
            switch(i)
            {
            default:
                return "A";

            case 1:
                return "h";

            case 2:
                return "c";

            case 3:
                return "t";

            case 4:
                return "z";

            case 5:
                return "C";

            case 6:
                return "D";

            case 7:
                return "f";

            case 8:
                return "q";

            case 9:
                return "i";

            case 10:
                return "k";

            case 11:
                return "u";

            case 12:
                return "v";

            case 13:
                return "w";

            case 14:
                return "r";

            case 15:
                return "d";

            case 16:
                return "x";

            case 17:
                return "g";

            case 18:
                return "p";

            case 19:
                return "e";

            case 20:
                return "j";

            case 21:
                return "E";

            case 22:
                return "o";

            case 23:
                return "m";

            case 24:
                return "a";

            case 25:
                return "b";

            case 26:
                return "B";

            case 27:
                return "l";
            }
        }
    }

    /**
     * Selects the body that call dispatches to and the metadata the getters report. It is set
     * once, at construction.
     */
    private int functionId;
    /**
     * Holds the shared compiled " UNION " pattern, built lazily by initRegex. Each getMarks
     * instance wraps it into its own regexps.
     */
    private static Object compiledSeparatorRegex;
    /**
     * Guards initRegex so the pattern is compiled once. It is read and written only inside that
     * synchronized method.
     */
    private static boolean regexInitDone;

    /**
     * Runs the script body. initScript registers the script's top-level names in scope. The
     * getMarks and reloadMarks objects are then defined under their own names, which lets the
     * later call to getMarks by name and the filter-window close listener find them. The window is
     * assembled in order: includes, indicator, notification, filter reset, first page of marks,
     * table, menu, and finally the table added to currentWindow. Each step reads names set by the
     * earlier ones.
     */
    private static Object buildMarksWindow(marks self, Context context, Scriptable scope, Scriptable thisObj, Object args[])
    {
        ScriptRuntime.initScript(self, thisObj, context, scope, false);
        marks getMarksFunction = new marks(scope, context, 1);
        // enclosingScript ties each nested function back to this script instance. The paging
        // handlers made inside getMarks copy it from there.
        getMarksFunction.enclosingScript = self;
        // Type 1 defines the function under its own name in scope, the way a function statement
        // would, before the rest of the body runs.
        OptRuntime.initFunction(getMarksFunction, 1, scope, context);
        marks reloadMarksFunction = new marks(scope, context, 5);
        reloadMarksFunction.enclosingScript = self;
        OptRuntime.initFunction(reloadMarksFunction, 1, scope, context);
        Object result = Undefined.instance;
        // master.js is loaded before anything else, so whatever it defines is in scope while the
        // window is built.
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, scope, "Titanium"), "include", context, scope), ScriptRuntime.lastStoredScriptable(context), "/master.js", context, scope);
        // actInd is a script-level name because getMarks shows it on entry and hides it before
        // returning, on every call including the paging reloads.
        ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "actInd"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "Titanium"), "UI", context, scope), "createActivityIndicator", context, scope), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.newObjectLiteral(new Object[] {
    "bottom", "height", "width", "message"
}, new Object[] {
    TEN, FIFTY, TEN, "Loading ..."
}, new int[4], context, scope), context, scope), context, scope, "actInd");
        // orderingby starts empty and is set only by getMarks once a query actually runs. While it
        // is empty, both sort handlers just show their notification, since it equals neither
        // "DESC" nor "ASC".
        ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "orderingby"), "", context, scope, "orderingby");
        // n is one shared notification with long duration. Each sort handler changes its message
        // before showing it.
        ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "n"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "Ti"), "UI", context, scope), "createNotification", context, scope), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.newObjectLiteral(new Object[] {
            "duration"
        }, new Object[] {
            ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "Ti"), "UI", context, scope), "NOTIFICATION_DURATION_LONG", context, scope)
        }, new int[1], context, scope), context, scope), context, scope, "n");
        // Runs when currentWindow.search is strictly true or the window has no truthy id_athlete.
        // The min/max range is then cleared, so getMarks adds no mark range, and changeminmax is
        // set to "f", so reloadMarks leaves the list alone until that property reads "t".
        if(ScriptRuntime.shallowEq(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "Titanium"), "UI", context, scope), "currentWindow", context, scope), "search", context, scope), Boolean.TRUE) || !ScriptRuntime.toBoolean(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "Titanium"), "UI", context, scope), "currentWindow", context, scope), "id_athlete", context, scope)))
        {
            OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "Titanium"), "App", context, scope), "Properties", context, scope), "setString", context, scope), ScriptRuntime.lastStoredScriptable(context), "minvalue", "", context, scope);
            OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "Titanium"), "App", context, scope), "Properties", context, scope), "setString", context, scope), ScriptRuntime.lastStoredScriptable(context), "maxvalue", "", context, scope);
            OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "Titanium"), "App", context, scope), "Properties", context, scope), "setString", context, scope), ScriptRuntime.lastStoredScriptable(context), "changeminmax", "f", context, scope);
        }
        // Called with no arguments, getMarks treats page and total as 0. It therefore counts the
        // total itself and picks the default order from mtype.
        ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "marks"), OptRuntime.callName0("getMarks", context, scope), context, scope, "marks");
        // The bottom offset is 45 when ATHSTATS.isAdVersion is truthy and 0 otherwise. In the same
        // truthy case an ad is created at the end of this body. The data is the row array getMarks
        // just returned.
        ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "tableview_marks"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "Titanium"), "UI", context, scope), "createTableView", context, scope), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.newObjectLiteral(new Object[] {
            "bottom", "data"
        }, new Object[] {
            ScriptRuntime.toBoolean(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "ATHSTATS"), "isAdVersion", context, scope)) ? ((Object) (FORTY_FIVE)) : OptRuntime.zeroObj, ScriptRuntime.name(context, scope, "marks")
        }, new int[2], context, scope), context, scope), context, scope, "tableview_marks");
        // getPropFunctionAndThis stores the table as the pending this, and lastStoredScriptable
        // reads it back at once. Any other lookup in between would replace it, which is why the
        // two calls stay adjacent.
        Callable tableAddListener = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, scope, "tableview_marks"), "addEventListener", context, scope);
        Scriptable tableView = ScriptRuntime.lastStoredScriptable(context);
        // Id 4 is the row-click handler. Its parent scope is the script scope, so it reads
        // currentWindow and the clicked row's data.
        marks rowClickHandler = new marks(scope, context, 4);
        rowClickHandler.enclosingScript = self;
        OptRuntime.call2(tableAddListener, tableView, "click", rowClickHandler, context, scope);
        ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "menu"), OptRuntime.callProp0(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "Titanium"), "UI", context, scope), "Android", context, scope), "OptionMenu", context, scope), "createMenu", context, scope), context, scope, "menu");
        ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "filteritem"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "Titanium"), "UI", context, scope), "Android", context, scope), "OptionMenu", context, scope), "createMenuItem", context, scope), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.newObjectLiteral(new Object[] {
            "title", "icon"
        }, new Object[] {
            "FILTER", "/img/menu/filter.png"
        }, new int[2], context, scope), context, scope), context, scope, "filteritem");
        // The up icon is lit when mtype loosely equals "time", the same test getMarks uses to
        // choose ASC as the default order. Otherwise DESC is the default and the DESC item below
        // gets the lit down icon.
        ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "ascitem"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "Titanium"), "UI", context, scope), "Android", context, scope), "OptionMenu", context, scope), "createMenuItem", context, scope), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.newObjectLiteral(new Object[] {
            "title", "icon"
        }, new Object[] {
            "ASC", ScriptRuntime.toBoolean(!ScriptRuntime.eq(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "Titanium"), "UI", context, scope), "currentWindow", context, scope), "mtype", context, scope), "time") ? ((Object) (Boolean.FALSE)) : ((Object) (Boolean.TRUE))) ? "/img/menu/up_on.png" : "/img/menu/up.png"
        }, new int[2], context, scope), context, scope), context, scope, "ascitem");
        ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "descitem"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "Titanium"), "UI", context, scope), "Android", context, scope), "OptionMenu", context, scope), "createMenuItem", context, scope), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.newObjectLiteral(new Object[] {
            "title", "icon"
        }, new Object[] {
            "DESC", ScriptRuntime.toBoolean(ScriptRuntime.eq(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "Titanium"), "UI", context, scope), "currentWindow", context, scope), "mtype", context, scope), "time") ? ((Object) (Boolean.FALSE)) : ((Object) (Boolean.TRUE))) ? "/img/menu/down_on.png" : "/img/menu/down.png"
        }, new int[2], context, scope), context, scope), context, scope, "descitem");
        // The filter, ascending and descending listeners are attached the same way. Each looks up
        // addEventListener, reads back its this, and registers a new function object whose
        // enclosingScript is this script.
        Callable filterAddListener = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, scope, "filteritem"), "addEventListener", context, scope);
        Scriptable filterItem = ScriptRuntime.lastStoredScriptable(context);
        marks filterClickHandler = new marks(scope, context, 6);
        filterClickHandler.enclosingScript = self;
        OptRuntime.call2(filterAddListener, filterItem, "click", filterClickHandler, context, scope);
        Callable ascAddListener = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, scope, "ascitem"), "addEventListener", context, scope);
        Scriptable ascItem = ScriptRuntime.lastStoredScriptable(context);
        marks ascClickHandler = new marks(scope, context, 7);
        ascClickHandler.enclosingScript = self;
        OptRuntime.call2(ascAddListener, ascItem, "click", ascClickHandler, context, scope);
        Callable descAddListener = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, scope, "descitem"), "addEventListener", context, scope);
        Scriptable descItem = ScriptRuntime.lastStoredScriptable(context);
        marks descClickHandler = new marks(scope, context, 8);
        descClickHandler.enclosingScript = self;
        OptRuntime.call2(descAddListener, descItem, "click", descClickHandler, context, scope);
        // Items go into the menu in the order filter, then graph when present, then ASC and DESC.
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, scope, "menu"), "add", context, scope), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.name(context, scope, "filteritem"), context, scope);
        // The graph item exists only in a window with a truthy id_athlete. Its handler passes this
        // window's loaded marks on to graph.js.
        if(ScriptRuntime.toBoolean(ScriptRuntime.getObjectPropNoWarn(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "Titanium"), "UI", context, scope), "currentWindow", context, scope), "id_athlete", context)))
        {
            ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "graphitem"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "Titanium"), "UI", context, scope), "Android", context, scope), "OptionMenu", context, scope), "createMenuItem", context, scope), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.newObjectLiteral(new Object[] {
                "title", "icon"
            }, new Object[] {
                "GRAPH", "/img/menu/graph.png"
            }, new int[2], context, scope), context, scope), context, scope, "graphitem");
            Callable graphAddListener = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, scope, "graphitem"), "addEventListener", context, scope);
            Scriptable graphItem = ScriptRuntime.lastStoredScriptable(context);
            marks graphClickHandler = new marks(scope, context, 9);
            graphClickHandler.enclosingScript = self;
            OptRuntime.call2(graphAddListener, graphItem, "click", graphClickHandler, context, scope);
            OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, scope, "menu"), "add", context, scope), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.name(context, scope, "graphitem"), context, scope);
        }
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, scope, "menu"), "add", context, scope), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.name(context, scope, "ascitem"), context, scope);
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, scope, "menu"), "add", context, scope), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.name(context, scope, "descitem"), context, scope);
        // setMenu is called after every item has been added, so the menu is complete when
        // installed.
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "Titanium"), "UI", context, scope), "Android", context, scope), "OptionMenu", context, scope), "setMenu", context, scope), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.name(context, scope, "menu"), context, scope);
        // The return value of currentWindow.add becomes the script result unless the ad branch
        // below replaces it.
        result = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "Titanium"), "UI", context, scope), "currentWindow", context, scope), "add", context, scope), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.name(context, scope, "tableview_marks"), context, scope);
        // ads.js is included before createAd is called by name with "white". That call's return
        // value then becomes the script result.
        if(ScriptRuntime.toBoolean(ScriptRuntime.getObjectPropNoWarn(ScriptRuntime.name(context, scope, "ATHSTATS"), "isAdVersion", context)))
        {
            OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, scope, "Titanium"), "include", context, scope), ScriptRuntime.lastStoredScriptable(context), "/includes/ads.js", context, scope);
            result = OptRuntime.callName(new Object[] {
                "white"
            }, "createAd", context, scope);
        }
        return result;
    }

    // getMarks(A, h, c): builds the rows of one page of marks across all yearly databases
    private static Object queryMarks(marks self, Context context, Scriptable scope, Scriptable thisObj, Object args[])
    {
        // Each call gets a fresh activation holding A, h, c and the 25 locals. Entering it makes
        // the name lookups below resolve there first, then in the script scope. The activation
        // outlives the call when the paging handlers created below keep it as their parent scope.
        Scriptable activation = ScriptRuntime.createFunctionActivation(self, self.getParentScope(), args);
        ScriptRuntime.enterActivationFunction(context, activation);
        try
        {
            Object emptyArgs[] = ScriptRuntime.emptyArgs;
            // The binding is taken before h is parsed, so the write goes to this call's own h. h
            // is kept exactly as passed when parseInt(h, 10) is above 0, and becomes 0 otherwise.
            // For example, "3" stays the string "3", while undefined or "abc" give NaN and "-2"
            // gives -2, so all three become 0.
            Scriptable pageBinding = ScriptRuntime.bind(context, activation, "h");
            Object parsedPage = OptRuntime.callName(new Object[] {
                ScriptRuntime.name(context, activation, "h"), TEN
            }, "parseInt", context, activation);
            ScriptRuntime.setName(pageBinding, ScriptRuntime.toBoolean(!ScriptRuntime.cmp_LT(OptRuntime.zeroObj, parsedPage) ? ((Object) (Boolean.FALSE)) : ((Object) (Boolean.TRUE))) ? ScriptRuntime.name(context, activation, "h") : OptRuntime.zeroObj, context, activation, "h");
            // c is normalised the same way. A missing total, as from the script's first call, a
            // sort or a filter reload, becomes 0 and triggers the row count below.
            Scriptable countBinding = ScriptRuntime.bind(context, activation, "c");
            Object parsedCount = OptRuntime.callName(new Object[] {
                ScriptRuntime.name(context, activation, "c"), TEN
            }, "parseInt", context, activation);
            ScriptRuntime.setName(countBinding, ScriptRuntime.toBoolean(!ScriptRuntime.cmp_LT(OptRuntime.zeroObj, parsedCount) ? ((Object) (Boolean.FALSE)) : ((Object) (Boolean.TRUE))) ? ScriptRuntime.name(context, activation, "c") : OptRuntime.zeroObj, context, activation, "c");
            // t, the page total, stays 0 when no query runs, which also keeps the next-page arrow
            // hidden.
            ScriptRuntime.setName(ScriptRuntime.bind(context, activation, "t"), OptRuntime.zeroObj, context, activation, "t");
            // Both includes run on every call, before db and dbyears are read by name.
            OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, activation, "Titanium"), "include", context, activation), ScriptRuntime.lastStoredScriptable(context), "/lib/utils.js", context, activation);
            OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, activation, "Titanium"), "include", context, activation), ScriptRuntime.lastStoredScriptable(context), "/includes/db_include.js", context, activation);
            OptRuntime.callProp0(ScriptRuntime.name(context, activation, "actInd"), "show", context, activation);
            // z collects the rows to return. It always ends with the footer row, even when no
            // database is open.
            ScriptRuntime.setName(ScriptRuntime.bind(context, activation, "z"), OptRuntime.newArrayLiteral(emptyArgs, null, 0, context, activation), context, activation, "z");
            // With a falsy db, or a dbyears of length 0, the query is skipped and only the footer
            // row is returned.
            if(ScriptRuntime.toBoolean(ScriptRuntime.name(context, activation, "db")))
            {
                Object yearCount = ScriptRuntime.getObjectProp(ScriptRuntime.name(context, activation, "dbyears"), "length", context, activation);
                if(ScriptRuntime.cmp_LT(OptRuntime.zeroObj, yearCount))
                {
                    // C is built piece by piece: the column list, a mark column that depends on
                    // mtype, the dates, then FROM and WHERE clauses that name only dbyears[0].
                    ScriptRuntime.setName(ScriptRuntime.bind(context, activation, "C"), "SELECT m.id_mark AS id_mark, a.id_athlete AS id_athlete, a.name AS name, a.pob AS pob, e.name AS event, e.mark_type AS mark_type, ", context, activation, "C");
                    ScriptRuntime.setName(ScriptRuntime.bind(context, activation, "C"), ScriptRuntime.add(ScriptRuntime.name(context, activation, "C"), "m.place AS place,  m.wind AS wind, m.position AS position,"), context, activation, "C");
                    // Non-time events strip every "A" from the mark text and report markunix 0.
                    // Time events format the mark as H:M:fractional seconds and give markunix in
                    // milliseconds. For example, 00:01:05.250 gives 1000*(0*3600 + 1*60 + 5.250) =
                    // 65250.
                    if(!ScriptRuntime.eq(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, activation, "Titanium"), "UI", context, activation), "currentWindow", context, activation), "mtype", context, activation), "time"))
                    {
                        ScriptRuntime.setName(ScriptRuntime.bind(context, activation, "C"), ScriptRuntime.add(ScriptRuntime.name(context, activation, "C"), "replace(m.mark,\"A\",\"\") AS mark, "), context, activation, "C");
                        ScriptRuntime.setName(ScriptRuntime.bind(context, activation, "C"), ScriptRuntime.add(ScriptRuntime.name(context, activation, "C"), "0 AS markunix, "), context, activation, "C");
                    } else
                    {
                        ScriptRuntime.setName(ScriptRuntime.bind(context, activation, "C"), ScriptRuntime.add(ScriptRuntime.name(context, activation, "C"), "strftime (\"%H:%M:%f\", m.mark) AS mark, "), context, activation, "C");
                        ScriptRuntime.setName(ScriptRuntime.bind(context, activation, "C"), ScriptRuntime.add(ScriptRuntime.name(context, activation, "C"), "1000*(strftime (\"%H\", m.mark) * 3600 + strftime (\"%M\", m.mark) * 60 + strftime (\"%f\", m.mark)) AS markunix, "), context, activation, "C");
                    }
                    // date is shown as day/month/year, and timeunix is the epoch-seconds value
                    // from strftime "%s", which the rows carry as timeunix.
                    ScriptRuntime.setName(ScriptRuntime.bind(context, activation, "C"), ScriptRuntime.add(ScriptRuntime.name(context, activation, "C"), "strftime (\"%d/%m/%Y\", m.date) AS date, strftime (\"%s\", m.date) AS timeunix "), context, activation, "C");
                    ScriptRuntime.setName(ScriptRuntime.bind(context, activation, "C"), ScriptRuntime.add(ScriptRuntime.name(context, activation, "C"), ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add((Object) ScriptRuntime.add("FROM ", ScriptRuntime.getObjectElem(ScriptRuntime.name(context, activation, "dbyears"), OptRuntime.zeroObj, context, activation)), ".athletes AS a, "), ScriptRuntime.getObjectElem(ScriptRuntime.name(context, activation, "dbyears"), OptRuntime.zeroObj, context, activation), context), ".marks AS m, events AS e "), context), context, activation, "C");
                    // The event id and sex are read from currentWindow and inserted into the text;
                    // the sex value is wrapped in double quotes.
                    ScriptRuntime.setName(ScriptRuntime.bind(context, activation, "C"), ScriptRuntime.add(ScriptRuntime.name(context, activation, "C"), ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add((Object) ScriptRuntime.add("WHERE a.id_athlete = m.id_athlete AND e.id_event = m.id_event AND m.id_event = ", ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, activation, "Titanium"), "UI", context, activation), "currentWindow", context, activation), "id", context, activation)), " AND a.sex = \""), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, activation, "Titanium"), "UI", context, activation), "currentWindow", context, activation), "sex", context, activation), context), "\" "), context), context, activation, "C");
                    // A truthy window id_athlete narrows the query to that one athlete.
                    if(ScriptRuntime.toBoolean(ScriptRuntime.getObjectPropNoWarn(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, activation, "Titanium"), "UI", context, activation), "currentWindow", context, activation), "id_athlete", context)))
                    {
                        ScriptRuntime.setName(ScriptRuntime.bind(context, activation, "C"), ScriptRuntime.add(ScriptRuntime.name(context, activation, "C"), ScriptRuntime.add((Object) ScriptRuntime.add("AND a.id_athlete = ", ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, activation, "Titanium"), "UI", context, activation), "currentWindow", context, activation), "id_athlete", context, activation)), " "), context), context, activation, "C");
                    }
                    // getString is given "" as the default, and the range is added only when both
                    // minvalue and maxvalue are non-empty. If either bound is empty, no range is
                    // applied.
                    if(!ScriptRuntime.eq(OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, activation, "Titanium"), "App", context, activation), "Properties", context, activation), "getString", context, activation), ScriptRuntime.lastStoredScriptable(context), "minvalue", "", context, activation), "") && !ScriptRuntime.eq(OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, activation, "Titanium"), "App", context, activation), "Properties", context, activation), "getString", context, activation), ScriptRuntime.lastStoredScriptable(context), "maxvalue", "", context, activation), ""))
                    {
                        // minvalue is cut to its first 11 characters and maxvalue to its first 12.
                        // Both are then compared as quoted strings against m.mark.
                        ScriptRuntime.setName(ScriptRuntime.bind(context, activation, "C"), ScriptRuntime.add(ScriptRuntime.name(context, activation, "C"), ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add((Object) ScriptRuntime.add("AND m.mark >= \"", OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, activation, "Titanium"), "App", context, activation), "Properties", context, activation), "getString", context, activation), ScriptRuntime.lastStoredScriptable(context), "minvalue", context, activation), "substr", context, activation), ScriptRuntime.lastStoredScriptable(context), OptRuntime.zeroObj, ELEVEN, context, activation)), "\" AND m.mark <= \""), OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, activation, "Titanium"), "App", context, activation), "Properties", context, activation), "getString", context, activation), ScriptRuntime.lastStoredScriptable(context), "maxvalue", context, activation), "substr", context, activation), ScriptRuntime.lastStoredScriptable(context), OptRuntime.zeroObj, TWELVE, context, activation), context), "\" "), context), context, activation, "C");
                    }
                    // D is a global RegExp built from the text of dbyears[0]. Every occurrence of
                    // that name in C gets replaced, and any regex characters in the name act as
                    // pattern syntax.
                    ScriptRuntime.setName(ScriptRuntime.bind(context, activation, "D"), ScriptRuntime.newObject(ScriptRuntime.name(context, activation, "RegExp"), context, activation, new Object[] {
                        ScriptRuntime.getObjectElem(ScriptRuntime.name(context, activation, "dbyears"), OptRuntime.zeroObj, context, activation), "g"
                    }), context, activation, "D");
                    // f gathers the extra SELECTs. q starts at 1 because index 0 is the base query
                    // itself.
                    ScriptRuntime.setName(ScriptRuntime.bind(context, activation, "f"), "", context, activation, "f");
                    ScriptRuntime.setName(ScriptRuntime.bind(context, activation, "q"), OptRuntime.oneObj, context, activation, "q");
                    // Repeat the query for every further yearly database
                    while(ScriptRuntime.cmp_LT(ScriptRuntime.name(context, activation, "q"), ScriptRuntime.getObjectProp(ScriptRuntime.name(context, activation, "dbyears"), "length", context, activation)))
                    {
                        // Each pass appends " UNION " plus a copy of C with dbyears[0] replaced by
                        // dbyears[q]. With three databases, f ends as " UNION " + C(db1) + " UNION
                        // " + C(db2).
                        ScriptRuntime.setName(ScriptRuntime.bind(context, activation, "f"), ScriptRuntime.add(ScriptRuntime.name(context, activation, "f"), ScriptRuntime.add(" UNION ", OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, activation, "C"), "replace", context, activation), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.name(context, activation, "D"), ScriptRuntime.getObjectElem(ScriptRuntime.name(context, activation, "dbyears"), ScriptRuntime.name(context, activation, "q"), context, activation), context, activation)), context), context, activation, "f");
                        ScriptRuntime.nameIncrDecr(activation, "q", context, 2);
                    }
                    // The union is complete before ORDER BY and LIMIT are appended, so those
                    // clauses apply to the combined result.
                    ScriptRuntime.setName(ScriptRuntime.bind(context, activation, "C"), ScriptRuntime.add(ScriptRuntime.name(context, activation, "C"), ScriptRuntime.name(context, activation, "f"), context), context, activation, "C");
                    // Without a known total, count the rows of each part of the union
                    if(ScriptRuntime.eq(ScriptRuntime.name(context, activation, "c"), OptRuntime.zeroObj))
                    {
                        // Splitting on the shared " UNION " regex undoes the join, giving one part
                        // per database. The count runs here, before ORDER BY and LIMIT are
                        // appended, so none of the parts carries them.
                        ScriptRuntime.setName(ScriptRuntime.bind(context, activation, "i"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, activation, "C"), "split", context, activation), ScriptRuntime.lastStoredScriptable(context), self.regexps[0], context, activation), context, activation, "i");
                        ScriptRuntime.setName(ScriptRuntime.bind(context, activation, "k"), "", context, activation, "k");
                        // This is a for-in over i: u takes each enumerated key, and v gets that
                        // part from its first "FROM" onward.
                        Object queryParts = ScriptRuntime.enumInit(ScriptRuntime.name(context, activation, "i"), context, 0);
                        while(ScriptRuntime.toBoolean(ScriptRuntime.enumNext(queryParts)))
                        {
                            ScriptRuntime.setName(ScriptRuntime.bind(context, activation, "u"), ScriptRuntime.enumId(queryParts, context), context, activation, "u");
                            // If a part has no "FROM", search gives -1 and substr(-1) keeps only
                            // its last character. That character then fails the match check below,
                            // so the part is not counted.
                            ScriptRuntime.setName(ScriptRuntime.bind(context, activation, "v"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.callProp0(ScriptRuntime.getObjectElem(ScriptRuntime.name(context, activation, "i"), ScriptRuntime.name(context, activation, "u"), context, activation), "toString", context, activation), "substr", context, activation), ScriptRuntime.lastStoredScriptable(context), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.callProp0(ScriptRuntime.getObjectElem(ScriptRuntime.name(context, activation, "i"), ScriptRuntime.name(context, activation, "u"), context, activation), "toString", context, activation), "search", context, activation), ScriptRuntime.lastStoredScriptable(context), "FROM", context, activation), context, activation), context, activation, "v");
                            if(ScriptRuntime.toBoolean(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, activation, "v"), "match", context, activation), ScriptRuntime.lastStoredScriptable(context), "FROM", context, activation)))
                            {
                                // Counts the rows of that one database, using the same FROM and
                                // WHERE text as the page query.
                                ScriptRuntime.setName(ScriptRuntime.bind(context, activation, "k"), ScriptRuntime.add("SELECT COUNT(*) AS num_rows ", ScriptRuntime.name(context, activation, "v")), context, activation, "k");
                                ScriptRuntime.setName(ScriptRuntime.bind(context, activation, "w"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, activation, "db"), "execute", context, activation), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.name(context, activation, "k"), context, activation), context, activation, "w");
                            // Only a part that holds a query is counted: "has", which lib/utils.js
                            // adds to Array.prototype, is enumerated too and must not count w again.
                            if(ScriptRuntime.toBoolean(ScriptRuntime.name(context, activation, "w")))
                            {
                                // c is 0 on entry to this branch, so after the loop it holds the
                                // numeric sum of all counts. For example, parts with 30 and 95
                                // rows give c = 125.
                                ScriptRuntime.setName(ScriptRuntime.bind(context, activation, "c"), ScriptRuntime.add(ScriptRuntime.name(context, activation, "c"), OptRuntime.callName(new Object[] {
                                    OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, activation, "w"), "fieldByName", context, activation), ScriptRuntime.lastStoredScriptable(context), "num_rows", context, activation), TEN
                                }, "parseInt", context, activation), context), context, activation, "c");
                                OptRuntime.callProp0(ScriptRuntime.name(context, activation, "w"), "close", context, activation);
                            }
                            }
                        }
                    }
                    // t is 1 for a window with a truthy id_athlete. That query gets no LIMIT, so
                    // all of its marks form one page.
                    ScriptRuntime.setName(ScriptRuntime.bind(context, activation, "t"), OptRuntime.oneObj, context, activation, "t");
                    if(!ScriptRuntime.toBoolean(ScriptRuntime.getObjectPropNoWarn(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, activation, "Titanium"), "UI", context, activation), "currentWindow", context, activation), "id_athlete", context)))
                    {
                        // Otherwise t = parseInt(c / 50, 10) + 1. For example, c = 125 gives 2.5,
                        // which parses to 2, so t = 3.
                        ScriptRuntime.setName(ScriptRuntime.bind(context, activation, "t"), ScriptRuntime.add(OptRuntime.callName(new Object[] {
                            OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.name(context, activation, "c")) / ScriptRuntime.toNumber(FIFTY)), TEN
                        }, "parseInt", context, activation), OptRuntime.oneObj, context), context, activation, "t");
                    }
                    // A decides the order. "DESC" or "ASC" (strict match) are used as given.
                    // Anything else, such as undefined on the first load, picks ASC for time
                    // events and DESC otherwise. The sort column is the filter_order property
                    // ("mark" by default). The chosen direction is stored in the shared
                    // orderingby, which the sort and paging handlers read.
                    Object order = ScriptRuntime.name(context, activation, "A");
                    if(!ScriptRuntime.shallowEq("DESC", order))
                    {
                        if(!ScriptRuntime.shallowEq("ASC", order))
                        {
                            ScriptRuntime.setName(ScriptRuntime.bind(context, activation, "orderingby"), ScriptRuntime.toBoolean(!ScriptRuntime.eq(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, activation, "Titanium"), "UI", context, activation), "currentWindow", context, activation), "mtype", context, activation), "time") ? ((Object) (Boolean.FALSE)) : ((Object) (Boolean.TRUE))) ? "ASC" : "DESC", context, activation, "orderingby");
                            ScriptRuntime.setName(ScriptRuntime.bind(context, activation, "C"), ScriptRuntime.add(ScriptRuntime.name(context, activation, "C"), ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add((Object) ScriptRuntime.add("ORDER BY ", OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, activation, "Titanium"), "App", context, activation), "Properties", context, activation), "getString", context, activation), ScriptRuntime.lastStoredScriptable(context), "filter_order", "mark", context, activation)), " "), ScriptRuntime.name(context, activation, "orderingby"), context), " "), context), context, activation, "C");
                        } else
                        {
                            ScriptRuntime.setName(ScriptRuntime.bind(context, activation, "C"), ScriptRuntime.add(ScriptRuntime.name(context, activation, "C"), ScriptRuntime.add((Object) ScriptRuntime.add("ORDER BY ", OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, activation, "Titanium"), "App", context, activation), "Properties", context, activation), "getString", context, activation), ScriptRuntime.lastStoredScriptable(context), "filter_order", "mark", context, activation)), " ASC "), context), context, activation, "C");
                            ScriptRuntime.setName(ScriptRuntime.bind(context, activation, "orderingby"), "ASC", context, activation, "orderingby");
                        }
                    } else
                    {
                        ScriptRuntime.setName(ScriptRuntime.bind(context, activation, "C"), ScriptRuntime.add(ScriptRuntime.name(context, activation, "C"), ScriptRuntime.add((Object) ScriptRuntime.add("ORDER BY ", OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, activation, "Titanium"), "App", context, activation), "Properties", context, activation), "getString", context, activation), ScriptRuntime.lastStoredScriptable(context), "filter_order", "mark", context, activation)), " DESC "), context), context, activation, "C");
                        ScriptRuntime.setName(ScriptRuntime.bind(context, activation, "orderingby"), "DESC", context, activation, "orderingby");
                    }
                    if(!ScriptRuntime.toBoolean(ScriptRuntime.getObjectPropNoWarn(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, activation, "Titanium"), "UI", context, activation), "currentWindow", context, activation), "id_athlete", context)))
                    {
                        // Page h covers rows h*50 to h*50+49 of the combined result; h = 2 gives
                        // "LIMIT 100,50". An athlete's window skips this clause.
                        ScriptRuntime.setName(ScriptRuntime.bind(context, activation, "C"), ScriptRuntime.add(ScriptRuntime.name(context, activation, "C"), ScriptRuntime.add((Object) ScriptRuntime.add("LIMIT ", OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.name(context, activation, "h")) * ScriptRuntime.toNumber(FIFTY))), ",50"), context), context, activation, "C");
                    }
                    // r is a local of this activation, which is how the next-page handler later
                    // reads its row count.
                    ScriptRuntime.setName(ScriptRuntime.bind(context, activation, "r"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, activation, "db"), "execute", context, activation), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.name(context, activation, "C"), context, activation), context, activation, "r");
                    if(ScriptRuntime.toBoolean(ScriptRuntime.name(context, activation, "r")))
                    {
                        // d is the number of rows on this page. The header x takes its first field
                        // from the current (first) row: the event name for an event-wide list, the
                        // athlete's name for a single athlete.
                        ScriptRuntime.setName(ScriptRuntime.bind(context, activation, "d"), OptRuntime.callProp0(ScriptRuntime.name(context, activation, "r"), "getRowCount", context, activation), context, activation, "d");
                        if(!ScriptRuntime.toBoolean(ScriptRuntime.getObjectPropNoWarn(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, activation, "Titanium"), "UI", context, activation), "currentWindow", context, activation), "id_athlete", context)))
                        {
                            ScriptRuntime.setName(ScriptRuntime.bind(context, activation, "x"), ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, activation, "r"), "fieldByName", context, activation), ScriptRuntime.lastStoredScriptable(context), "event", context, activation), ": "), ScriptRuntime.name(context, activation, "d"), context), " results shown"), context, activation, "x");
                        } else
                        {
                            ScriptRuntime.setName(ScriptRuntime.bind(context, activation, "x"), ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, activation, "r"), "fieldByName", context, activation), ScriptRuntime.lastStoredScriptable(context), "name", context, activation), ": "), ScriptRuntime.name(context, activation, "d"), context), " results shown"), context, activation, "x");
                        }
                        // For example, event "100m", d = 50 and c = 125 give "100m: 50 results
                        // shown of 125 found", followed by the platform line ending.
                        ScriptRuntime.setName(ScriptRuntime.bind(context, activation, "x"), ScriptRuntime.add(ScriptRuntime.name(context, activation, "x"), ScriptRuntime.add(ScriptRuntime.add((Object) ScriptRuntime.add(" of ", ScriptRuntime.name(context, activation, "c")), " found"), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, activation, "Titanium"), "Filesystem", context, activation), "lineEnding", context, activation), context), context), context, activation, "x");
                        ScriptRuntime.setName(ScriptRuntime.bind(context, activation, "g"), "", context, activation, "g");
                        Object rowCount = OptRuntime.callProp0(ScriptRuntime.name(context, activation, "r"), "getRowCount", context, activation);
                        // Rows are built only when the page has at least one row; r and db are
                        // closed in both cases.
                        if(ScriptRuntime.cmp_LT(OptRuntime.zeroObj, rowCount))
                        {
                            // p is the display position of the first row on this page, so h = 2
                            // gives 101. e counts the rows added so far, and j collects the
                            // athlete ids already listed on the page.
                            ScriptRuntime.setName(ScriptRuntime.bind(context, activation, "p"), ScriptRuntime.add(OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.name(context, activation, "h")) * ScriptRuntime.toNumber(FIFTY)), OptRuntime.oneObj, context), context, activation, "p");
                            ScriptRuntime.setName(ScriptRuntime.bind(context, activation, "e"), OptRuntime.zeroObj, context, activation, "e");
                            ScriptRuntime.setName(ScriptRuntime.bind(context, activation, "j"), OptRuntime.newArrayLiteral(emptyArgs, null, 0, context, activation), context, activation, "j");
                            while(ScriptRuntime.toBoolean(OptRuntime.callProp0(ScriptRuntime.name(context, activation, "r"), "isValidRow", context, activation)))
                            {
                                // Rows with an empty mark are skipped without advancing p or e, so
                                // the numbering and the header stay on the rows that are kept.
                                if(!ScriptRuntime.toBoolean(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, activation, "r"), "fieldByName", context, activation), ScriptRuntime.lastStoredScriptable(context), "mark", context, activation)))
                                {
                                    OptRuntime.callProp0(ScriptRuntime.name(context, activation, "r"), "next", context, activation);
                                    continue;
                                }
                                // Marks whose mark_type loosely equals "time" go through cleanTime
                                // before display; all other marks are shown as read.
                                ScriptRuntime.setName(ScriptRuntime.bind(context, activation, "E"), ScriptRuntime.toBoolean(!ScriptRuntime.eq(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, activation, "r"), "fieldByName", context, activation), ScriptRuntime.lastStoredScriptable(context), "mark_type", context, activation), "time") ? ((Object) (Boolean.FALSE)) : ((Object) (Boolean.TRUE))) ? OptRuntime.callName(new Object[] {
                                    OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, activation, "r"), "fieldByName", context, activation), ScriptRuntime.lastStoredScriptable(context), "mark", context, activation)
                                }, "cleanTime", context, activation) : OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, activation, "r"), "fieldByName", context, activation), ScriptRuntime.lastStoredScriptable(context), "mark", context, activation), context, activation, "E");
                                Scriptable rowBinding = ScriptRuntime.bind(context, activation, "o");
                                // Each row object feeds the table (title, hasChild, colors,
                                // rightImage, className). It also carries the raw fields that
                                // onRowClick reads (id, id_athlete, name, event, mark, place).
                                Object rowKeys[] = {
                                    "id", "id_athlete", "timeunix", "markunix", "mark", "name", "event", "title", "place", "hasChild",
                                    "color", "backgroundColor", "rightImage", "className"
                                };
                                Object rowValues[] = new Object[14];
                                rowValues[0] = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, activation, "r"), "fieldByName", context, activation), ScriptRuntime.lastStoredScriptable(context), "id_mark", context, activation);
                                rowValues[1] = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, activation, "r"), "fieldByName", context, activation), ScriptRuntime.lastStoredScriptable(context), "id_athlete", context, activation);
                                rowValues[2] = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, activation, "r"), "fieldByName", context, activation), ScriptRuntime.lastStoredScriptable(context), "timeunix", context, activation);
                                rowValues[3] = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, activation, "r"), "fieldByName", context, activation), ScriptRuntime.lastStoredScriptable(context), "markunix", context, activation);
                                rowValues[4] = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, activation, "r"), "fieldByName", context, activation), ScriptRuntime.lastStoredScriptable(context), "mark", context, activation);
                                rowValues[5] = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, activation, "r"), "fieldByName", context, activation), ScriptRuntime.lastStoredScriptable(context), "name", context, activation);
                                rowValues[6] = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, activation, "r"), "fieldByName", context, activation), ScriptRuntime.lastStoredScriptable(context), "event", context, activation);
                                // titleHead is the position, ".", a tab, the mark, a space, the
                                // wind unless it loosely equals 0, four spaces, the athlete's name
                                // and a line ending. For example, p 7, mark 10.21, wind 1.5 and
                                // name X give "7.\t10.21 1.5    X".
                                Object titleHead = ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.name(context, activation, "p"), ".\t"), ScriptRuntime.name(context, activation, "E"), context), " "), ScriptRuntime.toBoolean(ScriptRuntime.eq(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, activation, "r"), "fieldByName", context, activation), ScriptRuntime.lastStoredScriptable(context), "wind", context, activation), OptRuntime.zeroObj) ? ((Object) (Boolean.FALSE)) : ((Object) (Boolean.TRUE))) ? OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, activation, "r"), "fieldByName", context, activation), ScriptRuntime.lastStoredScriptable(context), "wind", context, activation) : "", context), "    "), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, activation, "r"), "fieldByName", context, activation), ScriptRuntime.lastStoredScriptable(context), "name", context, activation), context), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, activation, "Titanium"), "Filesystem", context, activation), "lineEnding", context, activation), context);
                                Object position = ScriptRuntime.name(context, activation, "p");
                                // Positions above 9 get two tabs instead of one. Position, place
                                // and date then follow, separated by four spaces.
                                rowValues[7] = ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add(titleHead, ScriptRuntime.toBoolean(!ScriptRuntime.cmp_LT(NINE, position) ? ((Object) (Boolean.FALSE)) : ((Object) (Boolean.TRUE))) ? "\t\t" : "\t", context), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, activation, "r"), "fieldByName", context, activation), ScriptRuntime.lastStoredScriptable(context), "position", context, activation), context), "    "), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, activation, "r"), "fieldByName", context, activation), ScriptRuntime.lastStoredScriptable(context), "place", context, activation), context), "    "), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, activation, "r"), "fieldByName", context, activation), ScriptRuntime.lastStoredScriptable(context), "date", context, activation), context);
                                rowValues[8] = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, activation, "r"), "fieldByName", context, activation), ScriptRuntime.lastStoredScriptable(context), "place", context, activation);
                                rowValues[9] = Boolean.TRUE;
                                // Athletes already listed on this page are shown in grey
                                Object alreadyListed = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, activation, "j"), "has", context, activation), ScriptRuntime.lastStoredScriptable(context), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, activation, "r"), "fieldByName", context, activation), ScriptRuntime.lastStoredScriptable(context), "id_athlete", context, activation), context, activation);
                                if(ScriptRuntime.toBoolean(alreadyListed))
                                {
                                    // Grey is applied only in an event-wide list. In an athlete's
                                    // window every row belongs to that athlete, so repeated rows
                                    // stay black.
                                    if(!ScriptRuntime.toBoolean(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, activation, "Titanium"), "UI", context, activation), "currentWindow", context, activation), "id_athlete", context, activation)))
                                    {
                                        alreadyListed = Boolean.TRUE;
                                    } else
                                    {
                                        alreadyListed = Boolean.FALSE;
                                    }
                                }
                                rowValues[10] = ScriptRuntime.toBoolean(alreadyListed) ? "#808080" : "#000";
                                rowValues[11] = "#FFF";
                                // The right image matches what onRowClick opens: a map for a
                                // window with id_athlete, and that athlete's marks window
                                // otherwise.
                                rowValues[12] = ScriptRuntime.toBoolean(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, activation, "Titanium"), "UI", context, activation), "currentWindow", context, activation), "id_athlete", context, activation)) ? "/img/maps/map.png" : "/img/maps/info.png";
                                rowValues[13] = "markinfo";
                                ScriptRuntime.setName(rowBinding, ScriptRuntime.newObjectLiteral(rowKeys, rowValues, new int[14], context, activation), context, activation, "o");
                                // Only the first kept row carries the header text x, with auto
                                // height so the header fits.
                                if(ScriptRuntime.eq(ScriptRuntime.name(context, activation, "e"), OptRuntime.zeroObj))
                                {
                                    ScriptRuntime.setObjectProp(ScriptRuntime.name(context, activation, "o"), "header", ScriptRuntime.name(context, activation, "x"), context);
                                    ScriptRuntime.setObjectProp(ScriptRuntime.name(context, activation, "o"), "height", "auto", context);
                                }
                                // The athlete id is recorded after the grey check, so the first
                                // row of each athlete stays black and later rows for that athlete
                                // turn grey.
                                OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, activation, "j"), "push", context, activation), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.getObjectProp(ScriptRuntime.name(context, activation, "o"), "id_athlete", context, activation), context, activation);
                                ScriptRuntime.nameIncrDecr(activation, "p", context, 2);
                                ScriptRuntime.nameIncrDecr(activation, "e", context, 2);
                                // The finished row is pushed, then r.next moves to the following
                                // row until isValidRow reports false.
                                OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, activation, "z"), "push", context, activation), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.name(context, activation, "o"), context, activation);
                                OptRuntime.callProp0(ScriptRuntime.name(context, activation, "r"), "next", context, activation);
                            }
                        }
                        // db is closed only on this path, after a query has run.
                        OptRuntime.callProp0(ScriptRuntime.name(context, activation, "r"), "close", context, activation);
                        OptRuntime.callProp0(ScriptRuntime.name(context, activation, "db"), "close", context, activation);
                    }
                }
            }
            // Footer row with the page label and the paging arrows
            ScriptRuntime.setName(ScriptRuntime.bind(context, activation, "m"), OptRuntime.callProp0(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, activation, "Titanium"), "UI", context, activation), "createTableViewRow", context, activation), context, activation, "m");
            // a is an empty container view that holds the page label and any arrows; it goes into
            // the footer row m.
            ScriptRuntime.setName(ScriptRuntime.bind(context, activation, "a"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, activation, "Titanium"), "UI", context, activation), "createView", context, activation), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.newObjectLiteral(emptyArgs, emptyArgs, new int[0], context, activation), context, activation), context, activation, "a");
            Scriptable labelBinding = ScriptRuntime.bind(context, activation, "b");
            Callable createLabel = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, activation, "Titanium"), "UI", context, activation), "createLabel", context, activation);
            Scriptable uiModule = ScriptRuntime.lastStoredScriptable(context);
            Object labelKeys[] = {
                "text", "height", "width", "color", "font", "textAlign"
            };
            Object labelValues[] = new Object[6];
            Object totalCount = ScriptRuntime.name(context, activation, "c");
            // When c is above 0 the label reads "Current page: " + String(h + 1) + "/" + t; for
            // example, h = 0 and t = 3 give "Current page: 1/3". When c is 0 it reads "No results
            // found".
            labelValues[0] = ScriptRuntime.toBoolean(!ScriptRuntime.cmp_LT(OptRuntime.zeroObj, totalCount) ? ((Object) (Boolean.FALSE)) : ((Object) (Boolean.TRUE))) ? ScriptRuntime.add(ScriptRuntime.add((Object) ScriptRuntime.add("Current page: ", OptRuntime.callName(new Object[] {
                ScriptRuntime.add(ScriptRuntime.name(context, activation, "h"), OptRuntime.oneObj, context)
            }, "String", context, activation)), "/"), ScriptRuntime.name(context, activation, "t"), context) : "No results found";
            labelValues[1] = "auto";
            labelValues[2] = "auto";
            labelValues[3] = "#000";
            labelValues[4] = ScriptRuntime.newObjectLiteral(new Object[] {
                "fontSize"
            }, new Object[] {
                TWELVE
            }, new int[1], context, activation);
            labelValues[5] = "center";
            ScriptRuntime.setName(labelBinding, OptRuntime.call1(createLabel, uiModule, ScriptRuntime.newObjectLiteral(labelKeys, labelValues, new int[6], context, activation), context, activation), context, activation, "b");
            OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, activation, "a"), "add", context, activation), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.name(context, activation, "b"), context, activation);
            // The next arrow needs h + 1 < t and a result set r that has rows. r is a declared
            // local, so when no query ran it is undefined rather than unbound, and the test simply
            // fails.
            if(ScriptRuntime.cmp_LT(ScriptRuntime.add(ScriptRuntime.name(context, activation, "h"), OptRuntime.oneObj, context), ScriptRuntime.name(context, activation, "t")) && ScriptRuntime.toBoolean(ScriptRuntime.name(context, activation, "r")))
            {
                Object pageRowCount = OptRuntime.callProp0(ScriptRuntime.name(context, activation, "r"), "getRowCount", context, activation);
                if(ScriptRuntime.cmp_LT(OptRuntime.zeroObj, pageRowCount))
                {
                    ScriptRuntime.setName(ScriptRuntime.bind(context, activation, "B"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, activation, "Titanium"), "UI", context, activation), "createImageView", context, activation), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.newObjectLiteral(new Object[] {
                        "url", "right"
                    }, new Object[] {
                        "/img/menu/next.png", FIVE
                    }, new int[2], context, activation), context, activation), context, activation, "B");
                    Callable nextAddListener = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, activation, "B"), "addEventListener", context, activation);
                    Scriptable nextButton = ScriptRuntime.lastStoredScriptable(context);
                    // The paging handlers take this activation as their parent scope, so they read
                    // this call's h, c and r. enclosingScript is copied from self, so it still
                    // points at the script.
                    marks nextPageHandler = new marks(activation, context, 2);
                    nextPageHandler.enclosingScript = self.enclosingScript;
                    OptRuntime.call2(nextAddListener, nextButton, "click", nextPageHandler, context, activation);
                    OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, activation, "a"), "add", context, activation), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.name(context, activation, "B"), context, activation);
                }
            }
            // The previous arrow appears when h - 1 >= 0, that is, from page 1 onwards. On page 0
            // the value is -1, so the arrow is left out.
            Double previousPage = OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.name(context, activation, "h")) - ScriptRuntime.toNumber(OptRuntime.oneObj));
            if(ScriptRuntime.cmp_LE(OptRuntime.zeroObj, previousPage))
            {
                ScriptRuntime.setName(ScriptRuntime.bind(context, activation, "l"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, activation, "Titanium"), "UI", context, activation), "createImageView", context, activation), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.newObjectLiteral(new Object[] {
                    "url", "left"
                }, new Object[] {
                    "/img/menu/previous.png", FIVE
                }, new int[2], context, activation), context, activation), context, activation, "l");
                Callable previousAddListener = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, activation, "l"), "addEventListener", context, activation);
                Scriptable previousButton = ScriptRuntime.lastStoredScriptable(context);
                marks previousPageHandler = new marks(activation, context, 3);
                previousPageHandler.enclosingScript = self.enclosingScript;
                OptRuntime.call2(previousAddListener, previousButton, "click", previousPageHandler, context, activation);
                OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, activation, "a"), "add", context, activation), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.name(context, activation, "l"), context, activation);
            }
            // The footer row is pushed last, so z always ends with it; openGraphWindow relies on
            // this to drop the last element.
            OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, activation, "m"), "add", context, activation), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.name(context, activation, "a"), context, activation);
            OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, activation, "z"), "push", context, activation), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.name(context, activation, "m"), context, activation);
            // The indicator shown at the start is hidden just before z is returned.
            OptRuntime.callProp0(ScriptRuntime.name(context, activation, "actInd"), "hide", context, activation);
            return ScriptRuntime.name(context, activation, "z");
        }
        finally
        {
            // Restores the previous activation even if a query or UI call throws, so later name
            // lookups do not resolve in this call's scope.
            ScriptRuntime.exitActivationFunction(context);
        }
    }

    private static Object onRowClick(marks self, Context context, Scriptable scope, Scriptable thisObj, Object args[])
    {
        Scriptable parentScope = self.getParentScope();
        // args is padded to at least one entry, so a missing event is read as undefined at index
        // 0.
        Object event = (args.length < 1 ? ScriptRuntime.padArguments(args, 1) : args)[0];
        Object rowData = ScriptRuntime.getObjectProp(event, "rowData", context, parentScope);
        // Rows without a truthy id, such as the footer row, do nothing when clicked.
        if(!ScriptRuntime.toBoolean(ScriptRuntime.getObjectPropNoWarn(rowData, "id", context)))
        {
            return Undefined.instance;
        }
        // In an event-wide list, a click opens another marks.js window for that athlete. It passes
        // the row's id_athlete plus this window's sex, mtype and event id, so that window's
        // getMarks filters by athlete. For example, name X and event 100m give the title "X
        // [100m]".
        if(!ScriptRuntime.toBoolean(ScriptRuntime.getObjectPropNoWarn(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, parentScope, "Titanium"), "UI", context, parentScope), "currentWindow", context, parentScope), "id_athlete", context)))
        {
            Object athleteWindow = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, parentScope, "Titanium"), "UI", context, parentScope), "createWindow", context, parentScope), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.newObjectLiteral(new Object[] {
                "url", "title", "sex", "mtype", "id", "id_athlete", "backgroundColor"
            }, new Object[] {
                "marks.js", ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.getObjectProp(rowData, "name", context, parentScope), "  ["), ScriptRuntime.getObjectProp(rowData, "event", context, parentScope), context), "]"), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, parentScope, "Titanium"), "UI", context, parentScope), "currentWindow", context, parentScope), "sex", context, parentScope), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, parentScope, "Titanium"), "UI", context, parentScope), "currentWindow", context, parentScope), "mtype", context, parentScope), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, parentScope, "Titanium"), "UI", context, parentScope), "currentWindow", context, parentScope), "id", context, parentScope), ScriptRuntime.getObjectProp(rowData, "id_athlete", context, parentScope), "#fff"
            }, new int[7], context, parentScope), context, parentScope);
            OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, parentScope, "Titanium"), "UI", context, parentScope), "currentTab", context, parentScope), "open", context, parentScope), ScriptRuntime.lastStoredScriptable(context), athleteWindow, ScriptRuntime.newObjectLiteral(new Object[] {
                "animated"
            }, new Object[] {
                Boolean.TRUE
            }, new int[1], context, parentScope), context, parentScope);
        } else
        if(!ScriptRuntime.toBoolean(ScriptRuntime.getObjectPropNoWarn(rowData, "place", context)))
        {
            // In an athlete's window, a row with no place only raises an alert.
            OptRuntime.callName(new Object[] {
                "There is no place defined"
            }, "alert", context, parentScope);
        } else
        {
            // utils.js is included before the map title is built, and that title calls cleanTime
            // for time events.
            OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, parentScope, "Titanium"), "include", context, parentScope), ScriptRuntime.lastStoredScriptable(context), "/lib/utils.js", context, parentScope);
            // The map window gets the row's id and place. Its title is the name, a space, the mark
            // (through cleanTime for time events), a line ending and the place.
            Object mapWindow = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, parentScope, "Titanium"), "UI", context, parentScope), "createWindow", context, parentScope), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.newObjectLiteral(new Object[] {
                "url", "id", "title", "place", "backgroundColor"
            }, new Object[] {
                "map.js", ScriptRuntime.getObjectProp(rowData, "id", context, parentScope), ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.getObjectProp(rowData, "name", context, parentScope), " "), ScriptRuntime.toBoolean(!ScriptRuntime.eq(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, parentScope, "Titanium"), "UI", context, parentScope), "currentWindow", context, parentScope), "mtype", context, parentScope), "time") ? ((Object) (Boolean.FALSE)) : ((Object) (Boolean.TRUE))) ? OptRuntime.callName(new Object[] {
                    ScriptRuntime.getObjectProp(rowData, "mark", context, parentScope)
                }, "cleanTime", context, parentScope) : ScriptRuntime.getObjectProp(rowData, "mark", context, parentScope), context), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, parentScope, "Titanium"), "Filesystem", context, parentScope), "lineEnding", context, parentScope), context), ScriptRuntime.getObjectProp(rowData, "place", context, parentScope), context), ScriptRuntime.getObjectProp(rowData, "place", context, parentScope), "#fff"
            }, new int[5], context, parentScope), context, parentScope);
            OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, parentScope, "Titanium"), "UI", context, parentScope), "currentTab", context, parentScope), "open", context, parentScope), ScriptRuntime.lastStoredScriptable(context), mapWindow, ScriptRuntime.newObjectLiteral(new Object[] {
                "animated"
            }, new Object[] {
                Boolean.TRUE
            }, new int[1], context, parentScope), context, parentScope);
        }
        return Undefined.instance;
    }

    private static Object reapplyMinMax(marks self, Context context, Scriptable scope, Scriptable thisObj, Object args[])
    {
        Scriptable parentScope = self.getParentScope();
        // This is the filter window's close listener. It reloads only when changeminmax reads "t",
        // then sets it back to "f", so a later close with no change does nothing. getMarks gets
        // only the current order, so the total is recounted and the list restarts at page 0.
        if(ScriptRuntime.eq(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, parentScope, "Titanium"), "App", context, parentScope), "Properties", context, parentScope), "getString", context, parentScope), ScriptRuntime.lastStoredScriptable(context), "changeminmax", context, parentScope), "t"))
        {
            ScriptRuntime.setName(ScriptRuntime.bind(context, parentScope, "marks"), OptRuntime.callName(new Object[] {
                ScriptRuntime.name(context, parentScope, "orderingby")
            }, "getMarks", context, parentScope), context, parentScope, "marks");
            // Both marks and the table data are replaced, so a graph opened afterwards gets the
            // filtered list.
            ScriptRuntime.setObjectProp(ScriptRuntime.name(context, parentScope, "tableview_marks"), "data", ScriptRuntime.name(context, parentScope, "marks"), context);
            OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, parentScope, "tableview_marks"), "scrollToIndex", context, parentScope), ScriptRuntime.lastStoredScriptable(context), OptRuntime.zeroObj, context, parentScope);
            OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, parentScope, "Titanium"), "App", context, parentScope), "Properties", context, parentScope), "setString", context, parentScope), ScriptRuntime.lastStoredScriptable(context), "changeminmax", "f", context, parentScope);
        }
        return Undefined.instance;
    }

    private static Object openFilterWindow(marks self, Context context, Scriptable scope, Scriptable thisObj, Object args[])
    {
        Scriptable parentScope = self.getParentScope();
        // This window's mtype, event id and id_athlete are passed on to the filter.js window.
        // reloadMarks is attached to that window's close event before the window is opened.
        Object filterWindow = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, parentScope, "Titanium"), "UI", context, parentScope), "createWindow", context, parentScope), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.newObjectLiteral(new Object[] {
            "url", "mtype", "id", "id_athlete", "backgroundColor"
        }, new Object[] {
            "filter.js", ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, parentScope, "Titanium"), "UI", context, parentScope), "currentWindow", context, parentScope), "mtype", context, parentScope), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, parentScope, "Titanium"), "UI", context, parentScope), "currentWindow", context, parentScope), "id", context, parentScope), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, parentScope, "Titanium"), "UI", context, parentScope), "currentWindow", context, parentScope), "id_athlete", context, parentScope), "#FFF"
        }, new int[5], context, parentScope), context, parentScope);
        OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(filterWindow, "addEventListener", context, parentScope), ScriptRuntime.lastStoredScriptable(context), "close", ScriptRuntime.name(context, parentScope, "reloadMarks"), context, parentScope);
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, parentScope, "Titanium"), "UI", context, parentScope), "currentTab", context, parentScope), "open", context, parentScope), ScriptRuntime.lastStoredScriptable(context), filterWindow, context, parentScope);
        return Undefined.instance;
    }

    private static Object openGraphWindow(marks self, Context context, Scriptable scope, Scriptable thisObj, Object args[])
    {
        Scriptable parentScope = self.getParentScope();
        // markstograph is marks without its last element: slice(0, length - 1) drops the footer
        // row that getMarks always appends. For example, 12 entries give the 11 mark rows.
        Object graphWindow = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, parentScope, "Titanium"), "UI", context, parentScope), "createWindow", context, parentScope), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.newObjectLiteral(new Object[] {
            "url", "title", "markstograph", "mtype", "backgroundColor"
        }, new Object[] {
            "graph.js", ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, parentScope, "Titanium"), "UI", context, parentScope), "currentWindow", context, parentScope), "title", context, parentScope), OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, parentScope, "marks"), "slice", context, parentScope), ScriptRuntime.lastStoredScriptable(context), OptRuntime.zeroObj, OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, parentScope, "marks"), "length", context, parentScope)) - 1.0), context, parentScope), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, parentScope, "Titanium"), "UI", context, parentScope), "currentWindow", context, parentScope), "mtype", context, parentScope), "#fff"
        }, new int[5], context, parentScope), context, parentScope);
        OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, parentScope, "Titanium"), "UI", context, parentScope), "currentTab", context, parentScope), "open", context, parentScope), ScriptRuntime.lastStoredScriptable(context), graphWindow, ScriptRuntime.newObjectLiteral(new Object[] {
            "animated"
        }, new Object[] {
            Boolean.TRUE
        }, new int[1], context, parentScope), context, parentScope);
        return Undefined.instance;
    }

    private static Object sortAscending(marks self, Context context, Scriptable scope, Scriptable thisObj, Object args[])
    {
        Scriptable parentScope = self.getParentScope();
        // Reloads only when the current order is "DESC". Otherwise (already "ASC", or still empty)
        // it just shows "Ascending mode set". getMarks("ASC") restarts at page 0 with a recount
        // and sets orderingby to "ASC", so the next press only notifies.
        if(!ScriptRuntime.eq(ScriptRuntime.name(context, parentScope, "orderingby"), "DESC"))
        {
            ScriptRuntime.setObjectProp(ScriptRuntime.name(context, parentScope, "n"), "message", "Ascending mode set", context);
            OptRuntime.callProp0(ScriptRuntime.name(context, parentScope, "n"), "show", context, parentScope);
        } else
        {
            ScriptRuntime.setObjectProp(ScriptRuntime.name(context, parentScope, "tableview_marks"), "data", OptRuntime.callName(new Object[] {
                "ASC"
            }, "getMarks", context, parentScope), context);
            OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, parentScope, "tableview_marks"), "scrollToIndex", context, parentScope), ScriptRuntime.lastStoredScriptable(context), OptRuntime.zeroObj, context, parentScope);
            // thisObj, the object this listener was called on, gets the lit up icon, and the DESC
            // item's icon is set back to unlit.
            ScriptRuntime.setObjectProp((Object) thisObj, "icon", "/img/menu/up_on.png", context);
            ScriptRuntime.setObjectProp(ScriptRuntime.name(context, parentScope, "descitem"), "icon", "/img/menu/down.png", context);
        }
        return Undefined.instance;
    }

    private static Object sortDescending(marks self, Context context, Scriptable scope, Scriptable thisObj, Object args[])
    {
        Scriptable parentScope = self.getParentScope();
        // Mirror of sortAscending: it reloads only when the order is "ASC", setting orderingby to
        // "DESC" through getMarks; otherwise it just shows "Descending mode set".
        if(!ScriptRuntime.eq(ScriptRuntime.name(context, parentScope, "orderingby"), "ASC"))
        {
            ScriptRuntime.setObjectProp(ScriptRuntime.name(context, parentScope, "n"), "message", "Descending mode set", context);
            OptRuntime.callProp0(ScriptRuntime.name(context, parentScope, "n"), "show", context, parentScope);
        } else
        {
            ScriptRuntime.setObjectProp(ScriptRuntime.name(context, parentScope, "tableview_marks"), "data", OptRuntime.callName(new Object[] {
                "DESC"
            }, "getMarks", context, parentScope), context);
            OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, parentScope, "tableview_marks"), "scrollToIndex", context, parentScope), ScriptRuntime.lastStoredScriptable(context), OptRuntime.zeroObj, context, parentScope);
            // thisObj gets the lit down icon, and the ASC item's icon is set back to unlit.
            ScriptRuntime.setObjectProp((Object) thisObj, "icon", "/img/menu/down_on.png", context);
            ScriptRuntime.setObjectProp(ScriptRuntime.name(context, parentScope, "ascitem"), "icon", "/img/menu/up.png", context);
        }
        return Undefined.instance;
    }

    private static Object goToPage(marks self, Context context, Scriptable scope, Scriptable thisObj, Object args[])
    {
        Scriptable parentScope = self.getParentScope();
        // r, h and c belong to the getMarks call that created this handler. If that page had rows,
        // the next page is h + 1; otherwise it is 0. Passing c skips the recount and keeps the
        // total. For example, h = 0 and c = 125 ask for page 1, which is rows 51 to 100.
        Object rowCount = OptRuntime.callProp0(ScriptRuntime.name(context, parentScope, "r"), "getRowCount", context, parentScope);
        Object nextPage = ScriptRuntime.toBoolean(!ScriptRuntime.cmp_LT(OptRuntime.zeroObj, rowCount) ? ((Object) (Boolean.FALSE)) : ((Object) (Boolean.TRUE))) ? ScriptRuntime.add(ScriptRuntime.name(context, parentScope, "h"), OptRuntime.oneObj, context) : OptRuntime.zeroObj;
        ScriptRuntime.setObjectProp(ScriptRuntime.name(context, parentScope, "tableview_marks"), "data", OptRuntime.callName(new Object[] {
            ScriptRuntime.name(context, parentScope, "orderingby"), nextPage, ScriptRuntime.name(context, parentScope, "c")
        }, "getMarks", context, parentScope), context);
        // Each reload scrolls the table back to its first row.
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, parentScope, "tableview_marks"), "scrollToIndex", context, parentScope), ScriptRuntime.lastStoredScriptable(context), OptRuntime.zeroObj, context, parentScope);
        return Undefined.instance;
    }

    private static Object goToPreviousPage(marks self, Context context, Scriptable scope, Scriptable thisObj, Object args[])
    {
        Scriptable parentScope = self.getParentScope();
        // Asks for page h - 1 when that is above 0, and page 0 otherwise: h = 2 gives 1 and h = 1
        // gives 0. The order and total are passed on, as for the next page.
        Double previousPage = OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.name(context, parentScope, "h")) - ScriptRuntime.toNumber(OptRuntime.oneObj));
        Double targetPage = ScriptRuntime.toBoolean(!ScriptRuntime.cmp_LT(OptRuntime.zeroObj, previousPage) ? ((Object) (Boolean.FALSE)) : ((Object) (Boolean.TRUE))) ? OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.name(context, parentScope, "h")) - ScriptRuntime.toNumber(OptRuntime.oneObj)) : OptRuntime.zeroObj;
        ScriptRuntime.setObjectProp(ScriptRuntime.name(context, parentScope, "tableview_marks"), "data", OptRuntime.callName(new Object[] {
            ScriptRuntime.name(context, parentScope, "orderingby"), targetPage, ScriptRuntime.name(context, parentScope, "c")
        }, "getMarks", context, parentScope), context);
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, parentScope, "tableview_marks"), "scrollToIndex", context, parentScope), ScriptRuntime.lastStoredScriptable(context), OptRuntime.zeroObj, context, parentScope);
        return Undefined.instance;
    }

    /**
     * These are boxed numbers passed to script calls. 10 is the parseInt radix, and 50 the page
     * size used for LIMIT, the page count and positions. 45 is the table's bottom offset, 11 and
     * 12 the substr lengths for the min and max bounds, 9 the position above which two tabs are
     * used, and 5 the arrows' side offset.
     */
    private static Integer TEN;
    private static Integer FIFTY;
    private static Integer FORTY_FIVE;
    private static Integer ELEVEN;
    private static Integer TWELVE;
    private static Integer NINE;
    private static Integer FIVE;

    static 
    {
        TEN = new Integer(10);
        FIFTY = new Integer(50);
        FORTY_FIVE = new Integer(45);
        ELEVEN = new Integer(11);
        TWELVE = new Integer(12);
        NINE = new Integer(9);
        FIVE = new Integer(5);
    }

    /**
     * Points to the script instance this function belongs to. It is set right after construction
     * for every nested function.
     */
    private marks enclosingScript;
    /**
     * Holds the per-instance wrapped regexes. It is set only for instances built through
     * initWithRegex, and getMarks reads index 0 to split its union query.
     */
    private Object regexps[];
}
