/*
 * Builds an athlete search screen as JavaScript functions on the Rhino runtime: one NativeFunction
 * class whose instances each run the function picked by functionId. Function 0, the script body,
 * creates a status label, a search bar and a table view in the current Titanium window. It also
 * registers function 1 under the name searchAthlete and attaches two listeners, functions 2 and 3,
 * to the bar and the table. Pressing return runs searchAthlete with the bar's text, which queries
 * a database across every entry in dbyears and fills the table; clicking a row opens a marks
 * window for that athlete. Listener instances reach the script instance through enclosingScript,
 * whose searchAthleteFunction field holds function 1.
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

public class search
  extends NativeFunction
  implements Script
{
  /**
   * Used as both the top and the left position of the status label.
   */
  private static Integer labelMargin = new Integer(5);
  /**
   * Used in the status label literal and as the table view's top, so the table starts below the
   * label.
   */
  private static Integer topOffset = new Integer(25);
  private static Integer fontSize = new Integer(12);
  private static Integer searchBarHeight = new Integer(43);
  /**
   * Space left under the table when ATHSTATS.isAdVersion is truthy; otherwise the table's bottom
   * is 0.
   */
  private static Integer adBarHeight = new Integer(45);
  
  /**
   * Body of function 0; it builds the UI, wires the listeners and returns the value of its last
   * include or of createAd.
   */
  private static Object buildSearchWindow(search calleeScript, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
  {
    ScriptRuntime.initScript(calleeScript, thisObj, cx, scope, false);
    // Function 1 is created first and stored on the script instance, so onSearchReturn can later
    // recognize it; initFunction with type 1 binds it into scope as a declared function named
    // searchAthlete.
    search searchAthleteFunction = new search(scope, cx, 1);
    searchAthleteFunction.enclosingScript = calleeScript;
    calleeScript.searchAthleteFunction = searchAthleteFunction;
    OptRuntime.initFunction(searchAthleteFunction, 1, scope, cx);
    Object result = Undefined.instance;
    // master.js is included before any widget is built, so whatever it defines is available to the
    // rest of this body.
    OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "Titanium"), "include", cx, scope),
        ScriptRuntime.lastStoredScriptable(cx), "/master.js", cx, scope);
    // Each receiver is read from lastStoredScriptable right after its getPropFunctionAndThis,
    // because the next lookup overwrites it; the same pairing holds for every call below.
    ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "lprocessing"),
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createLabel", cx, scope),
            ScriptRuntime.lastStoredScriptable(cx),
            ScriptRuntime.newObjectLiteral(new Object[] { "top", "left", "height", "text", "height", "width", "color", "font", "textAlign" },
                new Object[] { labelMargin, labelMargin, topOffset, "Waiting", "auto", "auto", "#000",
                    ScriptRuntime.newObjectLiteral(new Object[] { "fontSize" }, new Object[] { fontSize }, new int[] { 0 }, cx, scope), "left" },
                new int[] { 0, 0, 0, 0, 0, 0, 0, 0, 0 }, cx, scope), cx, scope),
        cx, scope, "lprocessing");
    // The bar is stored under the global name search_athlete because both the listener setup and
    // the table literal look it up by that name.
    ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "search_athlete"),
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createSearchBar", cx, scope),
            ScriptRuntime.lastStoredScriptable(cx),
            ScriptRuntime.newObjectLiteral(new Object[] { "hintText", "barColor", "showCancel", "height" },
                new Object[] { "Start typing an athlete name ...", "#000", Boolean.TRUE, searchBarHeight }, new int[] { 0, 0, 0, 0 },
                cx, scope), cx, scope),
        cx, scope, "search_athlete");
    // The receiver is captured into searchBarThis before the handler is constructed, keeping it
    // paired with this lookup.
    Callable searchBarListener = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "search_athlete"), "addEventListener", cx, scope);
    Scriptable searchBarThis = ScriptRuntime.lastStoredScriptable(cx);
    search returnHandler = new search(scope, cx, 2);
    // The handler reaches searchAthleteFunction through enclosingScript when it fires.
    returnHandler.enclosingScript = calleeScript;
    OptRuntime.call2(searchBarListener, searchBarThis, "return", returnHandler, cx, scope);
    // The table takes the search bar as its search property; with isAdVersion truthy at this
    // point, its bottom is 45, otherwise 0.
    ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "tableview_athletes"),
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createTableView", cx, scope),
            ScriptRuntime.lastStoredScriptable(cx),
            ScriptRuntime.newObjectLiteral(new Object[] { "search", "top", "bottom" },
                new Object[] { ScriptRuntime.name(cx, scope, "search_athlete"), topOffset,
                    ScriptRuntime.toBoolean(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "ATHSTATS"), "isAdVersion", cx, scope)) ? (Object) adBarHeight : OptRuntime.zeroObj },
                new int[] { 0, 0, 0 }, cx, scope), cx, scope),
        cx, scope, "tableview_athletes");
    Callable tableListener = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "tableview_athletes"), "addEventListener", cx, scope);
    Scriptable tableThis = ScriptRuntime.lastStoredScriptable(cx);
    // Function 3 handles row clicks, reading the row objects that searchAthlete builds.
    search clickHandler = new search(scope, cx, 3);
    clickHandler.enclosingScript = calleeScript;
    OptRuntime.call2(tableListener, tableThis, "click", clickHandler, cx, scope);
    // The label is added before the table, so both sit in the current window in that order.
    OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "currentWindow", cx, scope), "add", cx, scope),
        ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "lprocessing"), cx, scope);
    OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "currentWindow", cx, scope), "add", cx, scope),
        ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "tableview_athletes"), cx, scope);
    // The config include's value becomes the result unless the ad branch replaces it.
    result = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "Titanium"), "include", cx, scope),
        ScriptRuntime.lastStoredScriptable(cx), "/includes/config.js", cx, scope);
    // isAdVersion is read again after config.js has been included; the NoWarn read gives no
    // strict-mode warning when the property is missing.
    if (ScriptRuntime.toBoolean(ScriptRuntime.getObjectPropNoWarn(ScriptRuntime.name(cx, scope, "ATHSTATS"), "isAdVersion", cx)))
    {
      OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "Titanium"), "include", cx, scope),
          ScriptRuntime.lastStoredScriptable(cx), "/includes/ads.js", cx, scope);
      // createAd is looked up by name and called with "white"; its value becomes the body's
      // result.
      result = OptRuntime.callName(new Object[] { "white" }, "createAd", cx, scope);
    }
    return result;
  }
  
  /**
   * Body of function 1; every path returns Undefined, and its effects are the label text and the
   * table's data.
   */
  private static Object searchAthlete(search calleeScript, Context cx, Scriptable scope, Scriptable thisObj, Object searchArg, double searchNumber, Object[] args)
  {
    // a void.class marker means the argument was passed as a plain double
    Object searchText = searchArg == void.class ? OptRuntime.wrapDouble(searchNumber) : searchArg;
    Object result = Undefined.instance;
    // ScriptRuntime.eq is JavaScript ==, so an empty text leaves both the label and the table
    // unchanged.
    if (!ScriptRuntime.eq(searchText, ""))
    {
      // db_include.js is included on each search, before db and dbyears are read.
      OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "Titanium"), "include", cx, scope),
          ScriptRuntime.lastStoredScriptable(cx), "/includes/db_include.js", cx, scope);
      // rows starts empty and is assigned to the table even when no query runs, which clears
      // earlier results.
      Scriptable rows = OptRuntime.newArrayLiteral(ScriptRuntime.emptyArgs, null, 0, cx, scope);
      // The query runs only when db is truthy and dbyears has at least one entry; otherwise the
      // table is just emptied.
      if (ScriptRuntime.toBoolean(ScriptRuntime.name(cx, scope, "db"))
          && ScriptRuntime.toNumber(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "dbyears"), "length", cx, scope)) > 0.0D)
      {
        ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "lprocessing"), "text", "Searching ...", cx);
        // double any quote so the search text cannot leave the SQL string literal
        Object safeSearchText = ScriptRuntime.toString(searchText).replace("\"", "\"\"");
        // Joins athletes and marks from the database named by dbyears[0] with the events table,
        // matching names that contain the text; text X gives LIKE "%X%". The trailing space lets
        // the UNION and ORDER BY parts be appended directly.
        Object baseQuery = ScriptRuntime.add(ScriptRuntime.add("SELECT a.id_athlete AS id_athlete, a.name AS name, a.sex AS sex, e.id_event AS id_event, e.name AS event, e.type AS type, e.mark_type AS mark_type ",
            ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add((Object) ScriptRuntime.add("FROM ",
                ScriptRuntime.getObjectIndex(ScriptRuntime.name(cx, scope, "dbyears"), 0.0D, cx)), ".athletes AS a, "),
                ScriptRuntime.getObjectIndex(ScriptRuntime.name(cx, scope, "dbyears"), 0.0D, cx), cx), ".marks AS m, events AS e "), cx),
            ScriptRuntime.add((Object) ScriptRuntime.add("WHERE a.id_athlete = m.id_athlete AND e.id_event = m.id_event AND a.name LIKE \"%",
                safeSearchText), "%\" "), cx);
        // the query for the first year is copied for each further year by replacing its database name
        Scriptable yearPattern = ScriptRuntime.newObject(ScriptRuntime.name(cx, scope, "RegExp"), cx, scope,
            new Object[] { ScriptRuntime.getObjectIndex(ScriptRuntime.name(cx, scope, "dbyears"), 0.0D, cx), "g" });
        // Starts empty, so with one entry in dbyears the query is the base query followed only by
        // ORDER BY.
        Object unionQueries = "";
        // With dbyears [p, q, r] the loop runs twice, appending " UNION " plus the base query with
        // p replaced by q, then by r; the length is re-read on each pass.
        for (double yearIndex = 1.0D; yearIndex < ScriptRuntime.toNumber(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "dbyears"), "length", cx, scope)); yearIndex += 1.0D)
        {
          unionQueries = ScriptRuntime.add(unionQueries,
              ScriptRuntime.add(" UNION ",
                  OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(baseQuery, "replace", cx, scope),
                      ScriptRuntime.lastStoredScriptable(cx), yearPattern,
                      ScriptRuntime.getObjectIndex(ScriptRuntime.name(cx, scope, "dbyears"), yearIndex, cx), cx, scope)), cx);
        }
        // ORDER BY and LIMIT apply to the whole union, so at most 50 rows come back across all
        // years.
        String query = ScriptRuntime.add(ScriptRuntime.add(baseQuery, unionQueries, cx), "ORDER BY name LIMIT 50 ");
        Object resultSet = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "db"), "execute", cx, scope),
            ScriptRuntime.lastStoredScriptable(cx), query, cx, scope);
        // A falsy result set or a zero row count both lead to "No results".
        if ((ScriptRuntime.toBoolean(resultSet)) && (ScriptRuntime.toNumber(OptRuntime.callProp0(resultSet, "getRowCount", cx, scope)) > 0.0D))
        {
          while (ScriptRuntime.toBoolean(OptRuntime.callProp0(resultSet, "isValidRow", cx, scope)))
          {
            // Builds one table row; title joins name, event and type, so name N, event E and type
            // T give "N  [E T]". The keys mtype, id, id_athlete and sex are the ones
            // openMarksWindow passes on.
            Scriptable row = ScriptRuntime.newObjectLiteral(new Object[] { "mtype", "id", "type", "id_athlete", "sex", "title", "hasChild", "color" },
                new Object[] {
                    OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(resultSet, "fieldByName", cx, scope), ScriptRuntime.lastStoredScriptable(cx), "mark_type", cx, scope),
                    OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(resultSet, "fieldByName", cx, scope), ScriptRuntime.lastStoredScriptable(cx), "id_event", cx, scope),
                    OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(resultSet, "fieldByName", cx, scope), ScriptRuntime.lastStoredScriptable(cx), "type", cx, scope),
                    OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(resultSet, "fieldByName", cx, scope), ScriptRuntime.lastStoredScriptable(cx), "id_athlete", cx, scope),
                    OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(resultSet, "fieldByName", cx, scope), ScriptRuntime.lastStoredScriptable(cx), "sex", cx, scope),
                    ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add(
                        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(resultSet, "fieldByName", cx, scope), ScriptRuntime.lastStoredScriptable(cx), "name", cx, scope), "  ["),
                        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(resultSet, "fieldByName", cx, scope), ScriptRuntime.lastStoredScriptable(cx), "event", cx, scope), cx), " "),
                        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(resultSet, "fieldByName", cx, scope), ScriptRuntime.lastStoredScriptable(cx), "type", cx, scope), cx), "]"),
                    Boolean.TRUE, "#000" },
                new int[] { 0, 0, 0, 0, 0, 0, 0, 0 }, cx, scope);
            OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(rows, "push", cx, scope), ScriptRuntime.lastStoredScriptable(cx), row, cx, scope);
            // Advancing here is what lets isValidRow turn false and end the loop.
            OptRuntime.callProp0(resultSet, "next", cx, scope);
          }
          ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "lprocessing"), "text", "Click below to access athlete marks", cx);
        }
        else
        {
          ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "lprocessing"), "text", "No results", cx);
        }
        // The result set is closed only when it is truthy, and db is closed whenever the query
        // branch ran.
        if (ScriptRuntime.toBoolean(resultSet)) OptRuntime.callProp0(resultSet, "close", cx, scope);
        OptRuntime.callProp0(ScriptRuntime.name(cx, scope, "db"), "close", cx, scope);
      }
      // Outside the db branch, so a skipped query still replaces the table's data with the empty
      // array.
      ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "tableview_athletes"), "data", rows, cx);
    }
    return result;
  }
  
  /**
   * Body of function 2; passes the return event's value to whatever searchAthlete names in the
   * parent scope.
   */
  private static Object onSearchReturn(search calleeScript, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
  {
    Scriptable parentScope = calleeScript.getParentScope();
    // Padding to one argument makes event Undefined when the listener is called without arguments.
    Object event = (args.length < 1 ? ScriptRuntime.padArguments(args, 1) : args)[0];
    Callable searchFunction = ScriptRuntime.getNameFunctionAndThis("searchAthlete", cx, parentScope);
    // Read immediately after the name lookup, before any other lookup replaces the stored
    // receiver.
    Scriptable searchThis = ScriptRuntime.lastStoredScriptable(cx);
    // enclosingScript is the script instance, and its searchAthleteFunction is function 1.
    search searchAthleteFunction = calleeScript.enclosingScript.searchAthleteFunction;
    // call the compiled body directly while the name still refers to the script's own function
    if (searchFunction == searchAthleteFunction)
    {
      // The 0.0 is ignored, because event.value is never void.class, so searchAthlete uses the
      // value; it runs in function 1's own parent scope.
      searchAthlete(searchAthleteFunction, cx, searchAthleteFunction.getParentScope(), searchThis,
          ScriptRuntime.getObjectProp(event, "value", cx, parentScope), 0.0D, ScriptRuntime.emptyArgs);
    }
    else
    {
      // Generic path for when searchAthlete has been reassigned to some other function.
      searchFunction.call(cx, parentScope, searchThis, new Object[] { ScriptRuntime.getObjectProp(event, "value", cx, parentScope) });
    }
    return Undefined.instance;
  }
  
  /**
   * Body of function 3; opens a marks window for the clicked row.
   */
  private static Object openMarksWindow(search calleeScript, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
  {
    Scriptable parentScope = calleeScript.getParentScope();
    Object event = (args.length < 1 ? ScriptRuntime.padArguments(args, 1) : args)[0];
    Object rowData = ScriptRuntime.getObjectProp(event, "rowData", cx, parentScope);
    // Rows without a truthy id_athlete open nothing; the NoWarn read avoids a warning when the key
    // is absent.
    if (ScriptRuntime.toBoolean(ScriptRuntime.getObjectPropNoWarn(rowData, "id_athlete", cx)))
    {
      // The window loads marks.js and receives the title, id, id_athlete, sex and mtype copied
      // from the row, plus search true and a white background.
      Object marksWindow = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Titanium"), "UI", cx, parentScope), "createWindow", cx, parentScope),
          ScriptRuntime.lastStoredScriptable(cx),
          ScriptRuntime.newObjectLiteral(new Object[] { "url", "title", "id", "id_athlete", "sex", "mtype", "search", "backgroundColor" },
              new Object[] { "marks.js", ScriptRuntime.getObjectProp(rowData, "title", cx, parentScope),
                  ScriptRuntime.getObjectProp(rowData, "id", cx, parentScope),
                  ScriptRuntime.getObjectProp(rowData, "id_athlete", cx, parentScope),
                  ScriptRuntime.getObjectProp(rowData, "sex", cx, parentScope),
                  ScriptRuntime.getObjectProp(rowData, "mtype", cx, parentScope), Boolean.TRUE, "#fff" },
              new int[] { 0, 0, 0, 0, 0, 0, 0, 0 }, cx, parentScope), cx, parentScope);
      // Opens the window in the current tab with animation.
      OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Titanium"), "UI", cx, parentScope), "currentTab", cx, parentScope), "open", cx, parentScope),
          ScriptRuntime.lastStoredScriptable(cx), marksWindow,
          ScriptRuntime.newObjectLiteral(new Object[] { "animated" }, new Object[] { Boolean.TRUE }, new int[] { 0 }, cx, parentScope), cx, parentScope);
    }
    return Undefined.instance;
  }
  
  /**
   * Construct path for function 1: runs searchAthlete with a fresh object as this; since
   * searchAthlete returns Undefined, the fresh object is what comes back.
   */
  private static Object newSearchAthlete(search calleeScript, Context cx, Scriptable scope, Scriptable thisObj, Object searchArg, double searchNumber, Object[] args)
  {
    Scriptable newThis = calleeScript.createObject(cx, scope);
    Object result = searchAthlete(calleeScript, cx, scope, newThis, searchArg, searchNumber, args);
    return (result instanceof Scriptable) ? result : newThis;
  }
  
  /**
   * Script instance with functionId 0, as used by main and exec.
   */
  public search()
  {
    this.functionId = 0;
  }
  
  /**
   * Ids 2 and 3 are matched; any other id, including 1, takes the default branch, and all three
   * helpers make the same initScriptFunction call.
   */
  public search(Scriptable scope, Context cx, int id)
  {
    // each instance runs one of the script's functions, chosen by functionId
    this.functionId = id;
    switch (id)
    {
    case 2: 
      initReturnFunction(cx, scope);
      break;
    case 3: 
      initRowClickFunction(cx, scope);
      break;
    default: 
      initSearchAthleteFunction(cx, scope);
      break;
    }
  }
  
  private final void initSearchAthleteFunction(Context cx, Scriptable scope)
  {
    initScriptFunction(cx, scope);
  }
  
  private final void initReturnFunction(Context cx, Scriptable scope)
  {
    initScriptFunction(cx, scope);
  }
  
  private final void initRowClickFunction(Context cx, Scriptable scope)
  {
    initScriptFunction(cx, scope);
  }
  
  /**
   * Runs the script body through OptRuntime.main with the given arguments.
   */
  public static void main(String[] args)
  {
    OptRuntime.main(new search(), args);
  }
  
  /**
   * Without an active top call, doTopCall sets one up and re-enters call, so the dispatch below
   * always runs inside one; ids outside 1 to 3 run the script body.
   */
  @Override
  public final Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
  {
    Object obj;
    if (!ScriptRuntime.hasTopCall(cx)) {
      obj = ScriptRuntime.doTopCall(this, cx, scope, thisObj, args);
    } else {
      switch (this.functionId)
      {
      default: 
        obj = buildSearchWindow(this, cx, scope, thisObj, args);break;
      case 1: 
        // A missing argument becomes Undefined; the 0.0 is ignored since the argument is never
        // void.class.
        obj = searchAthlete(this, cx, scope, thisObj, args.length > 0 ? args[0] : Undefined.instance, 0.0D, args);break;
      case 2: 
        obj = onSearchReturn(this, cx, scope, thisObj, args);break;
      case 3: 
        obj = openMarksWindow(this, cx, scope, thisObj, args);
      }
    }
    return obj;
  }
  
  @Override
  public final Object exec(Context cx, Scriptable scope)
  {
    // Runs as a top-level script with scope as this and null args, which buildSearchWindow does
    // not read.
    return call(cx, scope, scope, null);
  }
  
  /**
   * Functions 0 and 2 report an empty name; 1 reports searchAthlete and 3 reports handlerEvent.
   */
  @Override
  public String getFunctionName()
  {
    String str;
    switch (this.functionId)
    {
    default: 
      str = "";break;
    case 1: 
      str = "searchAthlete";break;
    case 2: 
      str = "";break;
    case 3: 
      str = "handlerEvent";
    }
    return str;
  }
  
  @Override
  public int getLanguageVersion()
  {
    return 0;
  }
  
  /**
   * Counts 4, 8, 1 and 4 for functions 0 to 3, each matching the indices getParamOrVarName
   * answers.
   */
  @Override
  public int getParamAndVarCount()
  {
    int i;
    switch (this.functionId)
    {
    default: 
      i = 4;break;
    case 1: 
      i = 8;break;
    case 2: 
      i = 1;break;
    case 3: 
      i = 4;
    }
    return i;
  }
  
  /**
   * The script body takes no parameters; each of functions 1 to 3 takes one.
   */
  @Override
  public int getParamCount()
  {
    int i;
    switch (this.functionId)
    {
    default: 
      i = 0;break;
    case 1: 
      i = 1;break;
    case 2: 
      i = 1;break;
    case 3: 
      i = 1;
    }
    return i;
  }
  
  @Override
  public boolean getParamOrVarConst(int index)
  {
    boolean bool = false;
    switch (this.functionId)
    {
    default: 
      switch (index)
      {}
      break;
    case 1: 
      switch (index)
      {}
      break;
    case 2: 
      break;
    case 3: 
      switch (index)
      {}
      break;
    }
    return bool;
  }
  
  /**
   * Index 0 is the parameter for functions 1 to 3; for the script body the four names are its
   * declared function and three globals.
   */
  @Override
  public String getParamOrVarName(int index)
  {
    String str;
    switch (this.functionId)
    {
    default: 
      switch (index)
      {
      default: 
        str = "searchAthlete";break;
      case 1: 
        str = "lprocessing";break;
      case 2: 
        str = "search_athlete";break;
      case 3: 
        str = "tableview_athletes";
      }
      break;
    case 1: 
      switch (index)
      {
      default: 
        str = "c";break;
      case 1: 
        str = "b";break;
      case 2: 
        str = "f";break;
      case 3: 
        str = "d";break;
      case 4: 
        str = "e";break;
      case 5: 
        str = "h";break;
      case 6: 
        str = "a";break;
      case 7: 
        str = "g";
      }
      break;
    case 2: 
      str = "a";break;
    case 3: 
      switch (index)
      {
      default: 
        str = "b";break;
      case 1: 
        str = "c";break;
      case 2: 
        str = "a";break;
      case 3: 
        str = "handlerEvent";
      }
      break;
    }
    return str;
  }
  
  /**
   * Set on instances for functions 1, 2 and 3 to the script instance that created them.
   */
  private search enclosingScript;
  /**
   * Set only on the script instance, holding function 1 for onSearchReturn's identity check.
   */
  private search searchAthleteFunction;
  /**
   * Selects which function body call runs and which metadata the getters report.
   */
  private int functionId;
}
