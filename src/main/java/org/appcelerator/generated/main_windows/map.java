/*
 * Runs a mobile-app script that geocodes the current window's place over HTTP and shows the result
 * on a map view, with a connection alert on failure. One class serves as the top-level script and
 * as two callback functions, and the functionId picked at construction selects which body call
 * runs. The script body builds an HTTP client bound to "xhr", attaches onload and onerror
 * instances built with its own scope, then opens and sends a GET request. Onload parses the
 * response, builds an annotation and a region from the first placemark, creates the view, adds it
 * to the current window and zooms it.
 */
package org.appcelerator.generated.main_windows;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.NativeFunction;
import org.mozilla.javascript.Script;
import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.Undefined;
import org.mozilla.javascript.optimizer.OptRuntime;

public class map extends NativeFunction implements Script {
    /**
     * Used for both latitudeDelta and longitudeDelta of the region built in onLoadHandler.
     */
    private static Double zoomDelta = OptRuntime.wrapDouble(0.01);
    /**
     * Passed unchanged to the map view's zoom call, which runs only after the view is added to the
     * window.
     */
    private static Integer zoomLevel = new Integer(-11);
    private map owner;
    /**
     * Selects the body and metadata: 1 is onload, 2 is onerror, and any other value (0 from the
     * no-arg constructor) is the script body. call, getParamAndVarCount, getParamOrVarName and
     * getParamOrVarConst all switch on it.
     */
    private int functionId;

    // Script body: geocodes the current window's place through an HTTP client.
    private static Object requestPlace(map self, Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
        // Must run before any bind or name lookup so the script's declared variables exist in the
        // scope.
        ScriptRuntime.initScript(self, thisObj, cx, scope, false);
        // bind finds the scope that holds "xhr" and setName stores the new client there, so the
        // later name lookups read the same object.
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "xhr"),
                OptRuntime.callProp0(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"),
                "Network", cx, scope), "createHTTPClient", cx, scope), cx, scope, "xhr");
        Object xhrForLoad = ScriptRuntime.name(cx, scope, "xhr");
        // Handlers are built with this call's scope as their parent scope, which is where their
        // bodies later look up Titanium, JSON and jres.
        map onLoad = new map(scope, cx, 1);
        onLoad.owner = self;
        ScriptRuntime.setObjectProp(xhrForLoad, "onload", onLoad, cx);
        Object xhrForError = ScriptRuntime.name(cx, scope, "xhr");
        map onError = new map(scope, cx, 2);
        onError.owner = self;
        ScriptRuntime.setObjectProp(xhrForError, "onerror", onError, cx);
        // The include runs before send builds its query object, which reads googleKey by name.
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "Titanium"),
                "include", cx, scope), ScriptRuntime.lastStoredScriptable(cx),
                "/includes/google_auth.js", cx, scope);
        // getPropFunctionAndThis stores the receiver, and lastStoredScriptable must be read right
        // after it so open is invoked with xhr as this.
        OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "xhr"), "open",
                cx, scope), ScriptRuntime.lastStoredScriptable(cx), "GET",
                "http://maps.google.com/maps/geo", cx, scope);
        // Values line up by position with the keys output, q and key, and the zero flags make each
        // one a plain data property.
        Object[] sendValues = new Object[] { "json", ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "currentWindow", cx, scope), "place", cx, scope), ScriptRuntime.name(cx, scope, "googleKey") };
        return OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "xhr"),
                "send", cx, scope), ScriptRuntime.lastStoredScriptable(cx),
                ScriptRuntime.newObjectLiteral(new Object[] { "output", "q", "key" }, sendValues, new int[] { 0, 0, 0 }, cx, scope), cx, scope);
    }

    // onload: parses the geocoder response and shows the first placemark on a map view.
    private static Object onLoadHandler(map self, Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
        // Names resolve through the scope captured at construction, not the scope argument passed
        // to this call.
        Scriptable parentScope = self.getParentScope();
        // thisObj is the client the callback fires on, so its responseText is parsed and the
        // result stored as jres.
        ScriptRuntime.setName(ScriptRuntime.bind(cx, parentScope, "jres"),
                OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, parentScope, "JSON"),
                "parse", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx),
                ScriptRuntime.getObjectProp(thisObj, "responseText", cx), cx, parentScope), cx,
                parentScope, "jres");
        // Only the first placemark is used, and index 1 of its coordinates becomes latitude while
        // index 0 becomes longitude, so coordinates [x, y] give latitude y and longitude x.
        Object[] annotationValues = new Object[] {
                ScriptRuntime.getObjectIndex(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectIndex(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "jres"), "Placemark", cx, parentScope), 0.0, cx), "Point", cx, parentScope), "coordinates", cx, parentScope), 1.0, cx),
                ScriptRuntime.getObjectIndex(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectIndex(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "jres"), "Placemark", cx, parentScope), 0.0, cx), "Point", cx, parentScope), "coordinates", cx, parentScope), 0.0, cx),
                "Competition took place here",
                ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Titanium"), "UI", cx, parentScope), "currentWindow", cx, parentScope), "title", cx, parentScope),
                ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Titanium"), "Map", cx, parentScope), "ANNOTATION_RED", cx, parentScope),
                Boolean.TRUE,
                "/img/maps/info.png",
                OptRuntime.oneObj };
        Object annotation = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Titanium"), "Map", cx, parentScope), "createAnnotation", cx, parentScope),
                ScriptRuntime.lastStoredScriptable(cx),
                ScriptRuntime.newObjectLiteral(new Object[] { "latitude", "longitude", "title", "subtitle", "pincolor", "animate", "leftButton", "myid" }, annotationValues, new int[] { 0, 0, 0, 0, 0, 0, 0, 0 }, cx, parentScope),
                cx, parentScope);
        // The region is centered on the same point as the annotation, with zoomDelta on both axes.
        Object[] regionValues = new Object[] {
                ScriptRuntime.getObjectIndex(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectIndex(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "jres"), "Placemark", cx, parentScope), 0.0, cx), "Point", cx, parentScope), "coordinates", cx, parentScope), 1.0, cx),
                ScriptRuntime.getObjectIndex(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectIndex(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "jres"), "Placemark", cx, parentScope), 0.0, cx), "Point", cx, parentScope), "coordinates", cx, parentScope), 0.0, cx),
                zoomDelta, zoomDelta };
        // Order must match the keys mapType, region, animate, regionFit, userLocation,
        // annotations, so userLocation gets false and annotations holds the single annotation.
        Object[] viewValues = new Object[] {
                ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Titanium"), "Map", cx, parentScope), "STANDARD_TYPE", cx, parentScope),
                ScriptRuntime.newObjectLiteral(new Object[] { "latitude", "longitude", "latitudeDelta", "longitudeDelta" }, regionValues, new int[] { 0, 0, 0, 0 }, cx, parentScope),
                Boolean.TRUE, Boolean.TRUE, Boolean.FALSE,
                OptRuntime.newArrayLiteral(new Object[] { annotation }, null, 0, cx, parentScope) };
        Object mapView = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Titanium"), "Map", cx, parentScope), "createView", cx, parentScope),
                ScriptRuntime.lastStoredScriptable(cx),
                ScriptRuntime.newObjectLiteral(new Object[] { "mapType", "region", "animate", "regionFit", "userLocation", "annotations" }, viewValues, new int[] { 0, 0, 0, 0, 0, 0 }, cx, parentScope),
                cx, parentScope);
        // The view is added to the current window before zoom is called on it.
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Titanium"), "UI", cx, parentScope), "currentWindow", cx, parentScope), "add", cx, parentScope),
                ScriptRuntime.lastStoredScriptable(cx), mapView, cx, parentScope);
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(mapView, "zoom", cx, parentScope),
                ScriptRuntime.lastStoredScriptable(cx), zoomLevel, cx, parentScope);
        return Undefined.instance;
    }

    // onerror: tells the user that a connection is required.
    private static Object onErrorHandler(map self, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
    {
        Scriptable parentScope = self.getParentScope();

        // alert is looked up by name through the parent scope and called with a single message
        // argument.
        OptRuntime.callName((new Object[] {"Needs connection to Internet"}), "alert", cx, parentScope);


        return Undefined.instance;
    }


    /**
     * Used by main to build the top-level script instance, whose functionId 0 selects
     * requestPlace.
     */
    public map() {
        functionId = 0;
    }
    /**
     * Both init paths call initScriptFunction with the same arguments, so id 1 and id 2 get the
     * same setup.
     */
    public map(Scriptable scope, Context cx, int functionId) { 


        this.functionId = functionId;
        switch (functionId) {
          case 2: initErrorHandler(cx, scope); break;

          default: initDefault(cx, scope); break;
        }
    }
    private final void initDefault(Context cx, Scriptable scope) {
        initScriptFunction(cx, scope);
    }
    private final void initErrorHandler(Context cx, Scriptable scope) {
        initScriptFunction(cx, scope);
    }
    /**
     * Hands a fresh script instance and the command-line arguments to the Rhino runtime's main
     * entry.
     */
    public static void main(String[] args) {

        OptRuntime.main(new map(), args);
    }


    @Override
    public final Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {

        // Without an active top call the runtime's doTopCall sets one up and calls back into this
        // method, which then takes the dispatch below.
        if (!ScriptRuntime.hasTopCall(cx)) {

            return ScriptRuntime.doTopCall(this, cx, scope, thisObj, args);
        }
        Object result;
        // Ids 1 and 2 pick the callbacks, and every other id falls to the script body.
        switch (functionId) {
            default: result = requestPlace(this, cx, scope, thisObj, args); break;
                     case 1: result = onLoadHandler(this, cx, scope, thisObj, args); break;
                     case 2: result = onErrorHandler(this, cx, scope, thisObj, args); break;
        }
        return result;
    }
    @Override
    public final Object exec(Context cx, Scriptable scope) { 

        // A script run uses the scope as both scope and this, with null arguments.
        return call(cx, scope, scope, null);
    }
    @Override
    public String getFunctionName() {

        // Every id reports an empty function name.
        switch (functionId) {
            default: return "";
        }
    }
    @Override
    public int getLanguageVersion() {

        return Context.VERSION_DEFAULT;
    }
    @Override
    public int getParamAndVarCount() {

        // Counts match getParamOrVarName: the script body has one slot, onload two and onerror
        // none.
        int result;
        switch (functionId) {
            case 1: result = 2; break;

            case 2: result = 0; break;

            default: result = 1; break;
        }
        return result;
    }




    @Override
    public int getParamCount() {

        switch (functionId) {
              default: return 0;
        }
    }
    @Override
    public boolean getParamOrVarConst(int index) {

        // Every id and index reports a non-constant slot.
        switch (functionId) {
            case 1: switch (index) {

                default: return false;




            }

            default: break;
        }
        return false;
    }
    @Override
    public String getParamOrVarName(int index) {

        String result;
        // For onload, index 1 gives "b" and any other index "a"; onerror gives null, and the
        // script body gives "xhr" for any index.
        switch (functionId) {
            case 1: switch (index) {
 case 1: result = "b"; return result;

                default: result = "a"; return result;
            }
            case 2: result = null; break;
            default: result = "xhr"; break;
        }
        return result;
    }




}
