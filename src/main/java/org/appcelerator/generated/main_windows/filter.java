/*
 * Builds a Titanium filter window through the Rhino runtime. The user picks a mark range with two
 * sliders and an ordering with a picker, and the choices are saved as app properties. One class
 * serves five script bodies, chosen by functionId: 0 sets up the window, 1 queries the database
 * for the lowest and highest mark, 2 keeps the sliders ordered and refreshes the range label, 3
 * saves the ordering, and 4 saves the range and closes the window. The bodies share state through
 * scope names such as rangeslider, minsl, maxsl and the slider and label objects. Slider positions
 * run from 0 to SLIDER_SCALE and map linearly onto the database minimum and maximum.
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
 * Each instance is one callable script body. NativeFunction supplies the Rhino function protocol,
 * and Script lets the top-level instance be run through exec.
 */
public class filter extends NativeFunction implements Script
{
/**
 * Layout numbers for the labels, sliders, button and picker. These Integer objects are placed
 * directly into JavaScript object literals as property values, so JavaScript code sees them as
 * numbers.
 */
private static Integer FONT_SIZE = new Integer(12);
private static Integer RANGE_LABEL_TOP = new Integer(10);
private static Integer LABEL_WIDTH = new Integer(280);
private static Integer MIN_LABEL_TOP = new Integer(38);
private static Integer MAX_LABEL_TOP = new Integer(83);
/**
 * Upper end of both sliders' position range. A position p maps to min + (max - min) * p /
 * SLIDER_SCALE, so 0 is the database minimum and SLIDER_SCALE is the database maximum.
 */
private static Integer SLIDER_SCALE = new Integer(100000);
private static Integer SLIDER_WIDTH = new Integer(220);
private static Integer MIN_SLIDER_TOP = new Integer(35);
private static Integer MAX_SLIDER_TOP = new Integer(80);
private static Integer BUTTON_TOP = new Integer(200);
/**
 * Also passed as the update button's width, so changing it moves the picker and resizes the button
 * together.
 */
private static Integer PICKER_TOP = new Integer(130);
private static Integer BUTTON_HEIGHT = new Integer(54);
/**
 * Set to the top-level instance whose body created this nested function object; the top-level
 * instance itself leaves it null.
 */
private filter enclosingScript;
/**
 * Selects which body call runs: 1 to 4 pick the nested functions, and any other value, including
 * the 0 set by the no-argument constructor, runs the top-level window setup.
 */
private int functionId;

    /**
     * Top-level body. It creates the two named nested functions, builds and wires every control,
     * then restores the slider positions and the range label from saved properties or from the
     * full database range. It returns the value of the last expression statement.
     */
    private static Object buildFilterWindow(org.appcelerator.generated.main_windows.filter _filter, Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
        // Declares in the scope the top-level variable names reported by getParamOrVarName, so the
        // setName calls below find their bindings there.
        ScriptRuntime.initScript(_filter,thisObj,cx,scope,false);
        // Nested function 1 runs queryMinMax. initFunction with type 1 declares it in the scope
        // under the name from getFunctionName, which is what lets the by-name call to
        // getMinMaxValue below resolve to it.
        org.appcelerator.generated.main_windows.filter getMinMaxValue = new org.appcelerator.generated.main_windows.filter(scope, cx, 1);
		getMinMaxValue.enclosingScript = _filter;
        OptRuntime.initFunction(getMinMaxValue, 1, scope, cx);
		// Nested function 2 runs updateLabel. It is declared in the scope the same way, so both
		// slider listeners can look it up by the name updateLabel.
		org.appcelerator.generated.main_windows.filter updateLabel = new org.appcelerator.generated.main_windows.filter(scope, cx, 2);
		updateLabel.enclosingScript = _filter;
        OptRuntime.initFunction(updateLabel, 1, scope, cx);

        Object completion;
        // completion keeps the value of the last evaluated expression statement and is returned as
        // the script's result.
        completion = Undefined.instance;
        // Runs before any other statement. Names this class never defines, such as timeToms and
        // mssecondsToHms, are looked up in the scope only after this include has executed.
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx,scope,"Titanium"),"include",cx,scope), ScriptRuntime.lastStoredScriptable(cx), "/lib/utils.js", cx, scope);
        // Calls queryMinMax synchronously with the window's id and id_athlete. It returns an
        // object whose min and max fields are read through parseFloat before any arithmetic on
        // them.
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "rangeslider"), OptRuntime.callName(new Object[] {ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,scope,"Titanium"),"UI",cx,scope),"currentWindow",cx,scope),"id",cx,scope), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,scope,"Titanium"),"UI",cx,scope),"currentWindow",cx,scope),"id_athlete",cx,scope)}, "getMinMaxValue", cx, scope), cx, scope, "rangeslider");
        // Both bounds start as null and get their values further down, either from the slider
        // positions or from the saved properties.
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "minsl"), null, cx, scope, "minsl");
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "maxsl"), null, cx, scope, "maxsl");
        // Range label starts with empty text; its text is filled in at the end of this body and
        // again by updateLabel on every slider change.
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "basicSliderLabelRange"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,scope,"Titanium"),"UI",cx,scope),"createLabel",cx,scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object [] {"text", "color", "font", "textAlign", "top", "width", "height"},
            new Object [] {"", "#000", ScriptRuntime.newObjectLiteral(new Object [] {"fontFamily", "fontSize"},
                new Object [] {"Helvetica Neue", FONT_SIZE},
                new int [] {0, 0},            cx,scope), "center", RANGE_LABEL_TOP, LABEL_WIDTH, "auto"},
            new int [] {0, 0, 0, 0, 0, 0, 0},            cx,scope), cx, scope), cx, scope, "basicSliderLabelRange");
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "basicSliderLabelMin"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,scope,"Titanium"),"UI",cx,scope),"createLabel",cx,scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object [] {"text", "color", "font", "textAlign", "top", "width", "height"},
            new Object [] {"MIN: ", "#000", ScriptRuntime.newObjectLiteral(new Object [] {"fontFamily", "fontSize"},
                new Object [] {"Helvetica Neue", FONT_SIZE},
                new int [] {0, 0},            cx,scope), "left", MIN_LABEL_TOP, LABEL_WIDTH, "auto"},
            new int [] {0, 0, 0, 0, 0, 0, 0},            cx,scope), cx, scope), cx, scope, "basicSliderLabelMin");
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "basicSliderLabelMax"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,scope,"Titanium"),"UI",cx,scope),"createLabel",cx,scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object [] {"text", "color", "font", "textAlign", "top", "width", "height"},
            new Object [] {"MAX: ", "#000", ScriptRuntime.newObjectLiteral(new Object [] {"fontFamily", "fontSize"},
                new Object [] {"Helvetica Neue", FONT_SIZE},
                new int [] {0, 0},            cx,scope), "left", MAX_LABEL_TOP, LABEL_WIDTH, "auto"},
            new int [] {0, 0, 0, 0, 0, 0, 0},            cx,scope), cx, scope), cx, scope, "basicSliderLabelMax");
        // The min slider starts at position 0 and the max slider at SLIDER_SCALE, so with no saved
        // bounds the selected range covers the whole database range. The name values minSlider and
        // maxSlider are what updateLabel compares against.
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "basicSliderMin"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,scope,"Titanium"),"UI",cx,scope),"createSlider",cx,scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object [] {"name", "min", "max", "value", "width", "height", "top"},
            new Object [] {"minSlider", OptRuntime.zeroObj, SLIDER_SCALE, OptRuntime.zeroObj, SLIDER_WIDTH, "auto", MIN_SLIDER_TOP},
            new int [] {0, 0, 0, 0, 0, 0, 0},            cx,scope), cx, scope), cx, scope, "basicSliderMin");
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "basicSliderMax"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,scope,"Titanium"),"UI",cx,scope),"createSlider",cx,scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object [] {"name", "min", "max", "value", "width", "height", "top"},
            new Object [] {"maxSlider", OptRuntime.zeroObj, SLIDER_SCALE, SLIDER_SCALE, SLIDER_WIDTH, "auto", MAX_SLIDER_TOP},
            new int [] {0, 0, 0, 0, 0, 0, 0},            cx,scope), cx, scope), cx, scope, "basicSliderMax");
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "buttonUpdate"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,scope,"Titanium"),"UI",cx,scope),"createButton",cx,scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object [] {"title", "top", "width", "height"},
            new Object [] {"Update filters", BUTTON_TOP, PICKER_TOP, BUTTON_HEIGHT},
            new int [] {0, 0, 0, 0},            cx,scope), cx, scope), cx, scope, "buttonUpdate");
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "orderPicker"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,scope,"Titanium"),"UI",cx,scope),"createPicker",cx,scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object [] {"top"},
            new Object [] {PICKER_TOP},
            new int [] {0},            cx,scope), cx, scope), cx, scope, "orderPicker");
        // Collects the picker rows so they can be added in one call once the order is known.
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "data"), OptRuntime.newArrayLiteral(ScriptRuntime.emptyArgs,null,0,cx,scope), cx, scope, "data");
        // True only when the filter_order property, which defaults to "mark" when unset, loosely
        // equals "mark". Any other stored value, such as the "timeunix" saved by saveOrder, gives
        // false.
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "markorderset"), ScriptRuntime.toBoolean(!ScriptRuntime.eq(OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,scope,"Titanium"),"App",cx,scope),"Properties",cx,scope),"getString",cx,scope), ScriptRuntime.lastStoredScriptable(cx), "filter_order", "mark", cx, scope), "mark")) ? Boolean.FALSE : Boolean.TRUE, cx, scope, "markorderset");
        // Always the opposite of markorderset, so exactly one of the two rows is created with
        // selected true.
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "dateorderset"), !ScriptRuntime.toBoolean(ScriptRuntime.name(cx,scope,"markorderset")) ? Boolean.TRUE : Boolean.FALSE, cx, scope, "dateorderset");
        // The row for the currently chosen ordering is pushed first. With filter_order "timeunix"
        // the date row leads; with "mark" or no value the mark row leads.
        if (!ScriptRuntime.toBoolean(ScriptRuntime.name(cx,scope,"markorderset"))) {
            OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx,scope,"data"),"push",cx,scope), ScriptRuntime.lastStoredScriptable(cx), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,scope,"Titanium"),"UI",cx,scope),"createPickerRow",cx,scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object [] {"title", "selected"},
                new Object [] {"Order by date", ScriptRuntime.name(cx,scope,"dateorderset")},
                new int [] {0, 0},               cx,scope), cx, scope), cx, scope);
            OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx,scope,"data"),"push",cx,scope), ScriptRuntime.lastStoredScriptable(cx), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,scope,"Titanium"),"UI",cx,scope),"createPickerRow",cx,scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object [] {"title", "selected"},
                new Object [] {"Order by mark", ScriptRuntime.name(cx,scope,"markorderset")},
                new int [] {0, 0},               cx,scope), cx, scope), cx, scope);
        } else {
            OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx,scope,"data"),"push",cx,scope), ScriptRuntime.lastStoredScriptable(cx), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,scope,"Titanium"),"UI",cx,scope),"createPickerRow",cx,scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object [] {"title", "selected"},
                new Object [] {"Order by mark", ScriptRuntime.name(cx,scope,"markorderset")},
                new int [] {0, 0},               cx,scope), cx, scope), cx, scope);
            OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx,scope,"data"),"push",cx,scope), ScriptRuntime.lastStoredScriptable(cx), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,scope,"Titanium"),"UI",cx,scope),"createPickerRow",cx,scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object [] {"title", "selected"},
                new Object [] {"Order by date", ScriptRuntime.name(cx,scope,"dateorderset")},
                new int [] {0, 0},               cx,scope), cx, scope), cx, scope);
        }
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx,scope,"orderPicker"),"add",cx,scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx,scope,"data"), cx, scope);
        ScriptRuntime.setObjectProp(ScriptRuntime.name(cx,scope,"orderPicker"), "selectionIndicator", Boolean.TRUE, cx);
        // getPropFunctionAndThis leaves the this-object in the Context, and the next lookup
        // overwrites it. The this-object is therefore saved right away, before the handler object
        // is built.
        Callable orderPickerAddListener = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx,scope,"orderPicker"), "addEventListener", cx, scope);
        Scriptable orderPickerThis = ScriptRuntime.lastStoredScriptable(cx);
        // Nested function 3 runs saveOrder. It is not declared in the scope and is reached only as
        // this listener, which is why its getFunctionName entry is empty.
        org.appcelerator.generated.main_windows.filter orderChangeHandler = new org.appcelerator.generated.main_windows.filter(scope, cx, 3);
		orderChangeHandler.enclosingScript = _filter;
		OptRuntime.call2(orderPickerAddListener, orderPickerThis, "change", orderChangeHandler, cx, scope);
        Callable buttonUpdateAddListener = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx,scope,"buttonUpdate"), "addEventListener", cx, scope);
        Scriptable buttonUpdateThis = ScriptRuntime.lastStoredScriptable(cx);
        // Nested function 4 runs applyAndClose, attached only as the button's click listener.
        org.appcelerator.generated.main_windows.filter updateClickHandler = new org.appcelerator.generated.main_windows.filter(scope, cx, 4);
		updateClickHandler.enclosingScript = _filter;
		OptRuntime.call2(buttonUpdateAddListener, buttonUpdateThis, "click", updateClickHandler, cx, scope);
        // The seven controls are added to the current window; the sliders get their change
        // listeners only after they are on the window.
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,scope,"Titanium"),"UI",cx,scope),"currentWindow",cx,scope),"add",cx,scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx,scope,"basicSliderLabelRange"), cx, scope);
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,scope,"Titanium"),"UI",cx,scope),"currentWindow",cx,scope),"add",cx,scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx,scope,"basicSliderLabelMin"), cx, scope);
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,scope,"Titanium"),"UI",cx,scope),"currentWindow",cx,scope),"add",cx,scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx,scope,"basicSliderLabelMax"), cx, scope);
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,scope,"Titanium"),"UI",cx,scope),"currentWindow",cx,scope),"add",cx,scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx,scope,"basicSliderMin"), cx, scope);
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,scope,"Titanium"),"UI",cx,scope),"currentWindow",cx,scope),"add",cx,scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx,scope,"basicSliderMax"), cx, scope);
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,scope,"Titanium"),"UI",cx,scope),"currentWindow",cx,scope),"add",cx,scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx,scope,"orderPicker"), cx, scope);
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,scope,"Titanium"),"UI",cx,scope),"currentWindow",cx,scope),"add",cx,scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx,scope,"buttonUpdate"), cx, scope);
        // Both sliders share one listener, which tells them apart by event.source.name, so the
        // names given when the sliders were created must stay in step with the strings updateLabel
        // compares.
        OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx,scope,"basicSliderMin"),"addEventListener",cx,scope), ScriptRuntime.lastStoredScriptable(cx), "change", ScriptRuntime.name(cx,scope,"updateLabel"), cx, scope);
        OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx,scope,"basicSliderMax"),"addEventListener",cx,scope), ScriptRuntime.lastStoredScriptable(cx), "change", ScriptRuntime.name(cx,scope,"updateLabel"), cx, scope);
        // Uses JavaScript loose equality against the empty string. If either saved bound is empty,
        // both bounds come from the slider positions; otherwise both saved bounds are read and the
        // sliders are moved to match them.
        if (ScriptRuntime.eq(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,scope,"Titanium"),"App",cx,scope),"Properties",cx,scope),"getString",cx,scope), ScriptRuntime.lastStoredScriptable(cx), "minvalue", cx, scope), "") || ScriptRuntime.eq(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,scope,"Titanium"),"App",cx,scope),"Properties",cx,scope),"getString",cx,scope), ScriptRuntime.lastStoredScriptable(cx), "maxvalue", cx, scope), "")) {
            // Forward mapping from slider position to mark. For example, with rangeslider min 10
            // and max 20, a position of 25000 gives 10 + (20 - 10) * 25000 / 100000 = 12.5. With
            // the default positions this yields exactly the database min and max.
            ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "minsl"), ScriptRuntime.add(OptRuntime.callName(new Object[] {ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,scope,"rangeslider"),"min",cx,scope)}, "parseFloat", cx, scope), OptRuntime.wrapDouble((ScriptRuntime.toNumber(OptRuntime.callName(new Object[] {ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,scope,"rangeslider"),"max",cx,scope)}, "parseFloat", cx, scope)) - ScriptRuntime.toNumber(OptRuntime.callName(new Object[] {ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,scope,"rangeslider"),"min",cx,scope)}, "parseFloat", cx, scope))) * ScriptRuntime.toNumber(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,scope,"basicSliderMin"),"value",cx,scope)) / ScriptRuntime.toNumber(SLIDER_SCALE)), cx), cx, scope, "minsl");
            ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "maxsl"), ScriptRuntime.add(OptRuntime.callName(new Object[] {ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,scope,"rangeslider"),"min",cx,scope)}, "parseFloat", cx, scope), OptRuntime.wrapDouble((ScriptRuntime.toNumber(OptRuntime.callName(new Object[] {ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,scope,"rangeslider"),"max",cx,scope)}, "parseFloat", cx, scope)) - ScriptRuntime.toNumber(OptRuntime.callName(new Object[] {ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,scope,"rangeslider"),"min",cx,scope)}, "parseFloat", cx, scope))) * ScriptRuntime.toNumber(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,scope,"basicSliderMax"),"value",cx,scope)) / ScriptRuntime.toNumber(SLIDER_SCALE)), cx), cx, scope, "maxsl");
        } else {
            // For time events the saved bounds are text produced by mssecondsToHms in updateLabel
            // and saved by applyAndClose, so timeToms turns them back into numbers before the
            // mapping below.
            if (ScriptRuntime.eq(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,scope,"Titanium"),"UI",cx,scope),"currentWindow",cx,scope),"mtype",cx,scope), "time")) {
                ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "minsl"), OptRuntime.callName(new Object[] {OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,scope,"Titanium"),"App",cx,scope),"Properties",cx,scope),"getString",cx,scope), ScriptRuntime.lastStoredScriptable(cx), "minvalue", cx, scope)}, "timeToms", cx, scope), cx, scope, "minsl");
                ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "maxsl"), OptRuntime.callName(new Object[] {OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,scope,"Titanium"),"App",cx,scope),"Properties",cx,scope),"getString",cx,scope), ScriptRuntime.lastStoredScriptable(cx), "maxvalue", cx, scope)}, "timeToms", cx, scope), cx, scope, "maxsl");
            } else {
                // Other event types save plain numbers as strings, so parseFloat reads them back.
                ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "minsl"), OptRuntime.callName(new Object[] {OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,scope,"Titanium"),"App",cx,scope),"Properties",cx,scope),"getString",cx,scope), ScriptRuntime.lastStoredScriptable(cx), "minvalue", cx, scope)}, "parseFloat", cx, scope), cx, scope, "minsl");
                ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "maxsl"), OptRuntime.callName(new Object[] {OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,scope,"Titanium"),"App",cx,scope),"Properties",cx,scope),"getString",cx,scope), ScriptRuntime.lastStoredScriptable(cx), "maxvalue", cx, scope)}, "parseFloat", cx, scope), cx, scope, "maxsl");
            }
            // Reverse mapping from mark to slider position. For example, minsl 12.5 with min 10
            // and max 20 gives 100000 * (12.5 - 10) / (20 - 10) = 25000. When max equals min the
            // divisor is zero, giving NaN for 0/0 or an infinite position otherwise.
            ScriptRuntime.setObjectProp(ScriptRuntime.name(cx,scope,"basicSliderMin"), "value", OptRuntime.wrapDouble(ScriptRuntime.toNumber(SLIDER_SCALE) * (ScriptRuntime.toNumber(ScriptRuntime.name(cx,scope,"minsl")) - ScriptRuntime.toNumber(OptRuntime.callName(new Object[] {ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,scope,"rangeslider"),"min",cx,scope)}, "parseFloat", cx, scope))) / (ScriptRuntime.toNumber(OptRuntime.callName(new Object[] {ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,scope,"rangeslider"),"max",cx,scope)}, "parseFloat", cx, scope)) - ScriptRuntime.toNumber(OptRuntime.callName(new Object[] {ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,scope,"rangeslider"),"min",cx,scope)}, "parseFloat", cx, scope)))), cx);
            ScriptRuntime.setObjectProp(ScriptRuntime.name(cx,scope,"basicSliderMax"), "value", OptRuntime.wrapDouble(ScriptRuntime.toNumber(SLIDER_SCALE) * (ScriptRuntime.toNumber(ScriptRuntime.name(cx,scope,"maxsl")) - ScriptRuntime.toNumber(OptRuntime.callName(new Object[] {ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,scope,"rangeslider"),"min",cx,scope)}, "parseFloat", cx, scope))) / (ScriptRuntime.toNumber(OptRuntime.callName(new Object[] {ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,scope,"rangeslider"),"max",cx,scope)}, "parseFloat", cx, scope)) - ScriptRuntime.toNumber(OptRuntime.callName(new Object[] {ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,scope,"rangeslider"),"min",cx,scope)}, "parseFloat", cx, scope)))), cx);
        }
        // For time events the label shows both bounds through mssecondsToHms with a second
        // argument of true. Then minsl and maxsl are replaced by the mssecondsToHms form without
        // that argument, which is the form applyAndClose saves and timeToms reads back.
        if (ScriptRuntime.eq(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,scope,"Titanium"),"UI",cx,scope),"currentWindow",cx,scope),"mtype",cx,scope), "time")) {
            ScriptRuntime.setObjectProp(ScriptRuntime.name(cx,scope,"basicSliderLabelRange"), "text", ScriptRuntime.add(ScriptRuntime.add((Object) ScriptRuntime.add("Marks between ", OptRuntime.callName(new Object[] {ScriptRuntime.name(cx,scope,"minsl"), Boolean.TRUE}, "mssecondsToHms", cx, scope)), " and "), OptRuntime.callName(new Object[] {ScriptRuntime.name(cx,scope,"maxsl"), Boolean.TRUE}, "mssecondsToHms", cx, scope), cx), cx);
            ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "minsl"), OptRuntime.callName(new Object[] {ScriptRuntime.name(cx,scope,"minsl")}, "mssecondsToHms", cx, scope), cx, scope, "minsl");
            completion = ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "maxsl"), OptRuntime.callName(new Object[] {ScriptRuntime.name(cx,scope,"maxsl")}, "mssecondsToHms", cx, scope), cx, scope, "maxsl");
        } else {
            // Other event types show the bounds exactly as computed or parsed, without the
            // rounding updateLabel applies. This assignment becomes the body's result.
            completion = ScriptRuntime.setObjectProp(ScriptRuntime.name(cx,scope,"basicSliderLabelRange"), "text", ScriptRuntime.add(ScriptRuntime.add((Object) ScriptRuntime.add("Marks between ", ScriptRuntime.name(cx,scope,"minsl")), " and "), ScriptRuntime.name(cx,scope,"maxsl"), cx), cx);
        }
        return completion;
    }

    /**
     * Body of getMinMaxValue. It takes an event id and an athlete id and builds one SQL query per
     * year database listed in dbyears, joined by UNION. It returns a new object with the overall
     * min and max fields read from the result cursor.
     */
    private static Object queryMinMax(org.appcelerator.generated.main_windows.filter _filter, Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
        Scriptable parentScope = _filter.getParentScope();
        // Missing arguments are padded to undefined, so a call with one argument still reaches the
        // query building.
        if (args.length < 2) {
            args = ScriptRuntime.padArguments(args, 2);
        }
        Object eventId = args[0];
        Object athleteId = args[1];
        // The names db and dbyears are resolved only after this include has run.
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx,parentScope,"Titanium"),"include",cx,parentScope), ScriptRuntime.lastStoredScriptable(cx), "/includes/db_include.js", cx, parentScope);
        Object query;
        // For time events each mark is converted to milliseconds from its hour, minute and
        // fractional-seconds parts. For example, parts 0, 1 and 2.5 give 1000 * (0 * 3600 + 1 * 60
        // + 2.5) = 62500.
        if (ScriptRuntime.eq(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,parentScope,"Titanium"),"UI",cx,parentScope),"currentWindow",cx,parentScope),"mtype",cx,parentScope), "time")) {
            query = ScriptRuntime.add(ScriptRuntime.add((Object) "SELECT 1000*(strftime (\"%H\", MAX(mark)) * 3600 + strftime (\"%M\", MAX(mark)) * 60 + strftime (\"%f\", MAX(mark))) AS max, ", "1000*(strftime (\"%H\", MIN(mark)) * 3600 + strftime (\"%M\", MIN(mark)) * 60 + strftime (\"%f\", MIN(mark))) AS min "), ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add((Object) ScriptRuntime.add("FROM ", ScriptRuntime.getObjectIndex(ScriptRuntime.name(cx,parentScope,"dbyears"), 0.0D, cx)), ".marks AS m, "), ScriptRuntime.getObjectIndex(ScriptRuntime.name(cx,parentScope,"dbyears"), 0.0D, cx), cx), ".athletes AS a WHERE a.id_athlete = m.id_athlete AND id_event = "), eventId, cx), cx);
        } else {
            // For other event types every "A" is removed from the mark text before MAX and MIN are
            // taken.
            query = ScriptRuntime.add("SELECT MAX(replace(m.mark,\"A\",\"\")) AS max, MIN(replace(m.mark,\"A\",\"\")) AS min ", ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add((Object) ScriptRuntime.add("FROM ", ScriptRuntime.getObjectIndex(ScriptRuntime.name(cx,parentScope,"dbyears"), 0.0D, cx)), ".marks AS m, "), ScriptRuntime.getObjectIndex(ScriptRuntime.name(cx,parentScope,"dbyears"), 0.0D, cx), cx), ".athletes AS a WHERE a.id_athlete = m.id_athlete AND id_event = "), eventId, cx), cx);
        }
        // The athlete condition is added only when the window's id_athlete is above zero, and it
        // is added before the query is copied for the other databases, so every copy in the union
        // carries it.
        if (ScriptRuntime.toNumber(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,parentScope,"Titanium"),"UI",cx,parentScope),"currentWindow",cx,parentScope),"id_athlete",cx,parentScope)) > 0.0D) {
            query = ScriptRuntime.add(query, ScriptRuntime.add(" AND a.id_athlete = ", athleteId), cx);
        }
        // the query is repeated for every further year database, joined by UNION
        Scriptable regex = ScriptRuntime.newObject(ScriptRuntime.name(cx,parentScope,"RegExp"), cx, parentScope, new Object[] {ScriptRuntime.getObjectIndex(ScriptRuntime.name(cx,parentScope,"dbyears"), 0.0D, cx), "g"});
        // Starts at 1 because entry 0 is already in the query. With three entries the result is Q0
        // UNION Q1 UNION Q2; with one entry unionQuery stays empty and no UNION is added.
        double index = 1.0D;
        Object unionQuery = "";
        while (index < ScriptRuntime.toNumber(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,parentScope,"dbyears"),"length",cx,parentScope))) {
            unionQuery = ScriptRuntime.add(unionQuery, ScriptRuntime.add(" UNION ", OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(query,"replace",cx,parentScope), ScriptRuntime.lastStoredScriptable(cx), regex, ScriptRuntime.getObjectIndex(ScriptRuntime.name(cx,parentScope,"dbyears"), index, cx), cx, parentScope)), cx);
            index += 1.0D;
        }
        query = ScriptRuntime.add(query, unionQuery, cx);
        // The outer select reduces the per-database rows to a single row holding the largest max
        // and smallest min across all year databases.
        Object cursor = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx,parentScope,"db"),"execute",cx,parentScope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.add((Object) ScriptRuntime.add("SELECT MAX(max) AS max, MIN(min) AS min FROM (", query), ")"), cx, parentScope);
        // Both fields are read into a new object before the cursor is closed, so the returned
        // values do not depend on the cursor afterwards.
        Scriptable minmax = ScriptRuntime.newObjectLiteral(new Object [] {"min", "max"},
            new Object [] {OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(cursor,"fieldByName",cx,parentScope), ScriptRuntime.lastStoredScriptable(cx), "min", cx, parentScope), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(cursor,"fieldByName",cx,parentScope), ScriptRuntime.lastStoredScriptable(cx), "max", cx, parentScope)},
            new int [] {0, 0},            cx,parentScope);
        // The cursor is closed before the database handle it came from.
        OptRuntime.callProp0(cursor,"close",cx,parentScope);
        OptRuntime.callProp0(ScriptRuntime.name(cx,parentScope,"db"),"close",cx,parentScope);
        return minmax;
    }

    /**
     * Change listener for both sliders. It first keeps the min position at or below the max
     * position, then recomputes minsl and maxsl from the positions and rewrites the range label in
     * a format chosen by the window's mtype.
     */
    private static Object updateLabel(org.appcelerator.generated.main_windows.filter _filter, Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
        Scriptable parentScope = _filter.getParentScope();
        if (args.length < 1) {
            args = ScriptRuntime.padArguments(args, 1);
        }
        Object event = args[0];
        Object sliderName = ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(event,"source",cx,parentScope),"name",cx,parentScope);
        // Strict equality on the slider's name property; an event from any other source skips both
        // adjustments and only refreshes the bounds and label.
        if (ScriptRuntime.shallowEq("minSlider", sliderName)) {
            Object minvalue = ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,parentScope,"basicSliderMin"),"value",cx,parentScope);
            // If the min slider is moved past the max slider, the max slider follows it. For
            // example, min at 70000 with max at 50000 sets max to 70000. The branch below does the
            // reverse when the max slider moves below the min slider.
            if (ScriptRuntime.cmp_LT(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,parentScope,"basicSliderMax"),"value",cx,parentScope), minvalue)) {
                ScriptRuntime.setObjectProp(ScriptRuntime.name(cx,parentScope,"basicSliderMax"), "value", ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,parentScope,"basicSliderMin"),"value",cx,parentScope), cx);
            }
        } else if (ScriptRuntime.shallowEq("maxSlider", sliderName) && ScriptRuntime.cmp_LT(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,parentScope,"basicSliderMax"),"value",cx,parentScope), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,parentScope,"basicSliderMin"),"value",cx,parentScope))) {
            ScriptRuntime.setObjectProp(ScriptRuntime.name(cx,parentScope,"basicSliderMin"), "value", ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,parentScope,"basicSliderMax"),"value",cx,parentScope), cx);
        }
        // Same forward mapping as the window setup. The divisor here is the literal 100000, equal
        // to SLIDER_SCALE, and the two must change together or the label and the restored
        // positions disagree.
        ScriptRuntime.setName(ScriptRuntime.bind(cx, parentScope, "minsl"), OptRuntime.add(OptRuntime.callName(new Object[] {ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,parentScope,"rangeslider"),"min",cx,parentScope)}, "parseFloat", cx, parentScope), (ScriptRuntime.toNumber(OptRuntime.callName(new Object[] {ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,parentScope,"rangeslider"),"max",cx,parentScope)}, "parseFloat", cx, parentScope)) - ScriptRuntime.toNumber(OptRuntime.callName(new Object[] {ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,parentScope,"rangeslider"),"min",cx,parentScope)}, "parseFloat", cx, parentScope))) * ScriptRuntime.toNumber(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,parentScope,"basicSliderMin"),"value",cx,parentScope)) / 100000.0D), cx, parentScope, "minsl");
        ScriptRuntime.setName(ScriptRuntime.bind(cx, parentScope, "maxsl"), OptRuntime.add(OptRuntime.callName(new Object[] {ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,parentScope,"rangeslider"),"min",cx,parentScope)}, "parseFloat", cx, parentScope), (ScriptRuntime.toNumber(OptRuntime.callName(new Object[] {ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,parentScope,"rangeslider"),"max",cx,parentScope)}, "parseFloat", cx, parentScope)) - ScriptRuntime.toNumber(OptRuntime.callName(new Object[] {ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,parentScope,"rangeslider"),"min",cx,parentScope)}, "parseFloat", cx, parentScope))) * ScriptRuntime.toNumber(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,parentScope,"basicSliderMax"),"value",cx,parentScope)) / 100000.0D), cx, parentScope, "maxsl");
        // For time events minsl and maxsl end up holding the mssecondsToHms text rather than
        // numbers, which is the form applyAndClose stores.
        if (ScriptRuntime.eq(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,parentScope,"Titanium"),"UI",cx,parentScope),"currentWindow",cx,parentScope),"mtype",cx,parentScope), "time")) {
            ScriptRuntime.setObjectProp(ScriptRuntime.name(cx,parentScope,"basicSliderLabelRange"), "text", ScriptRuntime.add(ScriptRuntime.add((Object) ScriptRuntime.add("Marks between ", OptRuntime.callName(new Object[] {ScriptRuntime.name(cx,parentScope,"minsl"), Boolean.TRUE}, "mssecondsToHms", cx, parentScope)), " and "), OptRuntime.callName(new Object[] {ScriptRuntime.name(cx,parentScope,"maxsl"), Boolean.TRUE}, "mssecondsToHms", cx, parentScope), cx), cx);
            ScriptRuntime.setName(ScriptRuntime.bind(cx, parentScope, "minsl"), OptRuntime.callName(new Object[] {ScriptRuntime.name(cx,parentScope,"minsl")}, "mssecondsToHms", cx, parentScope), cx, parentScope, "minsl");
            ScriptRuntime.setName(ScriptRuntime.bind(cx, parentScope, "maxsl"), OptRuntime.callName(new Object[] {ScriptRuntime.name(cx,parentScope,"maxsl")}, "mssecondsToHms", cx, parentScope), cx, parentScope, "maxsl");
        } else if (!ScriptRuntime.eq(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,parentScope,"Titanium"),"UI",cx,parentScope),"currentWindow",cx,parentScope),"mtype",cx,parentScope), "distance")) {
            // Types other than time and distance show whole numbers through Math.floor; for
            // example 12.9 shows as 12.
            ScriptRuntime.setObjectProp(ScriptRuntime.name(cx,parentScope,"basicSliderLabelRange"), "text", ScriptRuntime.add(ScriptRuntime.add((Object) ScriptRuntime.add("Marks between ", OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx,parentScope,"Math"),"floor",cx,parentScope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx,parentScope,"minsl"), cx, parentScope)), " and "), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx,parentScope,"Math"),"floor",cx,parentScope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx,parentScope,"maxsl"), cx, parentScope), cx), cx);
        } else {
            // Distance events keep two decimals by flooring at hundredths; for example 12.3456
            // becomes floor(1234.56) / 100 = 12.34.
            ScriptRuntime.setObjectProp(ScriptRuntime.name(cx,parentScope,"basicSliderLabelRange"), "text", OptRuntime.add(ScriptRuntime.add(OptRuntime.add("Marks between ", ScriptRuntime.toNumber(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx,parentScope,"Math"),"floor",cx,parentScope), ScriptRuntime.lastStoredScriptable(cx), OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.name(cx,parentScope,"minsl")) * 100.0D), cx, parentScope)) / 100.0D), " and "), ScriptRuntime.toNumber(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx,parentScope,"Math"),"floor",cx,parentScope), ScriptRuntime.lastStoredScriptable(cx), OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.name(cx,parentScope,"maxsl")) * 100.0D), cx, parentScope)) / 100.0D), cx);
        }
        return Undefined.instance;
    }

    /**
     * Change listener for the ordering picker. It stores the chosen ordering in the filter_order
     * property that the window setup reads when it decides which picker row to show first and mark
     * selected.
     */
    private static Object saveOrder(org.appcelerator.generated.main_windows.filter _filter, Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
        Scriptable parentScope = _filter.getParentScope();
        if (args.length < 1) {
            args = ScriptRuntime.padArguments(args, 1);
        }
        Object event = args[0];
        // Stores "mark" only when String(event.row) loosely equals "Order by mark"; any other
        // value stores "timeunix".
        String orderBy = ScriptRuntime.toBoolean(!ScriptRuntime.eq(OptRuntime.callName(new Object[] {ScriptRuntime.getObjectProp(event,"row",cx,parentScope)}, "String", cx, parentScope), "Order by mark") ? Boolean.FALSE : Boolean.TRUE) ? "mark" : "timeunix";
        OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,parentScope,"Titanium"),"App",cx,parentScope),"Properties",cx,parentScope),"setString",cx,parentScope), ScriptRuntime.lastStoredScriptable(cx), "filter_order", orderBy, cx, parentScope);
        return Undefined.instance;
    }

    /**
     * Click listener for the update button. It saves the current bounds and a change flag as app
     * properties, then closes the window.
     */
    private static Object applyAndClose(org.appcelerator.generated.main_windows.filter _filter, Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
        Scriptable parentScope = _filter.getParentScope();
        if (args.length < 1) {
            args = ScriptRuntime.padArguments(args, 1);
        }
        Object event = args[0];
        // Sets the changeminmax property to "t" before the bounds are written.
        OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,parentScope,"Titanium"),"App",cx,parentScope),"Properties",cx,parentScope),"setString",cx,parentScope), ScriptRuntime.lastStoredScriptable(cx), "changeminmax", "t", cx, parentScope);
        // Bounds are saved through String(). For time events minsl and maxsl already hold
        // mssecondsToHms text, which the window setup later reads back with timeToms.
        OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,parentScope,"Titanium"),"App",cx,parentScope),"Properties",cx,parentScope),"setString",cx,parentScope), ScriptRuntime.lastStoredScriptable(cx), "minvalue", OptRuntime.callName(new Object[] {ScriptRuntime.name(cx,parentScope,"minsl")}, "String", cx, parentScope), cx, parentScope);
        OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,parentScope,"Titanium"),"App",cx,parentScope),"Properties",cx,parentScope),"setString",cx,parentScope), ScriptRuntime.lastStoredScriptable(cx), "maxvalue", OptRuntime.callName(new Object[] {ScriptRuntime.name(cx,parentScope,"maxsl")}, "String", cx, parentScope), cx, parentScope);
        OptRuntime.callProp0(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,parentScope,"Titanium"),"UI",cx,parentScope),"currentWindow",cx,parentScope),"close",cx,parentScope);
        return Undefined.instance;
    }

/**
 * Leaves functionId at 0, so call runs the top-level body; main uses this constructor.
 */
public filter() { super(); this.functionId = 0; }

/**
 * The int argument becomes functionId and decides which body call later runs for this object.
 */
public filter(Scriptable scope, Context cx, int variables)
{
    super();
    this.functionId = variables;
    // Each case, including the default, ends in initScriptFunction with the given scope as parent.
    // The bodies later read that parent back through getParentScope to resolve shared names.
    switch (variables) {
    case 1:
        initMinMaxFunction(cx,scope);
        break;
    case 2:
        initUpdateLabelFunction(cx,scope);
        break;
    case 3:
        initOrderChangeFunction(cx,scope);
        break;
    case 4:
        initApplyFunction(cx,scope);
        break;
    default:
        initScriptFunction(cx,scope);
        break;
    }
}

/**
 * These four initializers are identical; each only calls initScriptFunction with the parent scope.
 */
private final void initMinMaxFunction(Context cx, Scriptable parentScope)
{
    initScriptFunction(cx,parentScope);
}

private final void initUpdateLabelFunction(Context cx, Scriptable parentScope)
{
    initScriptFunction(cx,parentScope);
}

private final void initOrderChangeFunction(Context cx, Scriptable parentScope)
{
    initScriptFunction(cx,parentScope);
}

private final void initApplyFunction(Context cx, Scriptable parentScope)
{
    initScriptFunction(cx,parentScope);
}

/**
 * Runs the top-level body through OptRuntime.main with a new no-argument instance, so functionId
 * is 0.
 */
public static void main(String[] args)
{
    OptRuntime.main(new org.appcelerator.generated.main_windows.filter(), args);
}

/**
 * Entry point for every body. It dispatches on functionId once the Context has a top-level call in
 * progress.
 */
public final Object call(Context cx, Scriptable scope, Scriptable thisObj, 
                         Object[] args)
{
    Object result;
    // With no top call active, doTopCall sets up the top-level call state in the Context and then
    // calls this method again, which now takes the dispatch branch.
    if (!ScriptRuntime.hasTopCall(cx)) {
        result = ScriptRuntime.doTopCall(this,cx,scope,thisObj,args);
    } else {
        switch (this.functionId) {
        case 1:
            result = queryMinMax(this, cx, scope, thisObj, args);
            break;
        case 2:
            result = updateLabel(this, cx, scope, thisObj, args);
            break;
        case 3:
            result = saveOrder(this, cx, scope, thisObj, args);
            break;
        case 4:
            result = applyAndClose(this, cx, scope, thisObj, args);
            break;
        default:
            result = buildFilterWindow(this, cx, scope, thisObj, args);
            break;
        }
    }
    return result;
}

/**
 * Runs the top-level body with the scope as its this-object. The args array is null because that
 * body never reads its arguments.
 */
public final Object exec(Context cx, Scriptable scope)
{
    return call(cx, scope, scope, null);
}

/**
 * Function names used when nested functions are declared into the scope. Only ids 1 and 2 have
 * names; 3, 4 and the top-level body are anonymous.
 */
public String getFunctionName()
{
    String name;
    switch (this.functionId) {
    case 1:
        name = "getMinMaxValue";
        break;
    case 2:
        name = "updateLabel";
        break;
    case 3:
        name = "";
        break;
    case 4:
        name = "";
        break;
    default:
        name = "";
        break;
    }
    return name;
}

/**
 * 0 is Rhino's Context.VERSION_DEFAULT.
 */
public int getLanguageVersion()
{
    return 0;
}

/**
 * Number of parameters plus local variables per body. Each count matches the number of distinct
 * names getParamOrVarName returns for that id: 8, 1, 2, 1 and 15.
 */
public int getParamAndVarCount()
{
    int count;
    switch (this.functionId) {
    case 1:
        count = 8;
        break;
    case 2:
        count = 1;
        break;
    case 3:
        count = 2;
        break;
    case 4:
        count = 1;
        break;
    default:
        count = 15;
        break;
    }
    return count;
}

/**
 * Declared parameter counts: queryMinMax takes two, the three listeners take one event each, and
 * the top-level body takes none.
 */
public int getParamCount()
{
    int count;
    switch (this.functionId) {
    case 1:
        count = 2;
        break;
    case 2:
        count = 1;
        break;
    case 3:
        count = 1;
        break;
    case 4:
        count = 1;
        break;
    default:
        count = 0;
        break;
    }
    return count;
}

/**
 * Every id and every index falls to a default branch, so this always returns false.
 */
public boolean getParamOrVarConst(int index)
{
    boolean result;
    switch (this.functionId) {
    case 1:
        switch (index) {
        default:
            result = false;
            break;
        }
        break;
    case 2:
        switch (index) {
        default:
            result = false;
            break;
        }
        break;
    case 3:
        switch (index) {
        default:
            result = false;
            break;
        }
        break;
    case 4:
        switch (index) {
        default:
            result = false;
            break;
        }
        break;
    default:
        switch (index) {
        default:
            result = false;
            break;
        }
        break;
    }
    return result;
}

/**
 * Names of parameters and locals per body, by index. Any index not listed, including one out of
 * range, gets the default entry instead of an error.
 */
public String getParamOrVarName(int index)
{
    String name;
    switch (this.functionId) {
    case 1:
        switch (index) {
        case 1:
            name = "b";
            break;
        case 2:
            name = "g";
            break;
        case 3:
            name = "e";
            break;
        case 4:
            name = "f";
            break;
        case 5:
            name = "h";
            break;
        case 6:
            name = "d";
            break;
        case 7:
            name = "c";
            break;
        default:
            name = "a";
            break;
        }
        break;
    case 2:
        name = "a";
        break;
    case 3:
        switch (index) {
        case 1:
            name = "a";
            break;
        default:
            name = "b";
            break;
        }
        break;
    case 4:
        name = "a";
        break;
    default:
        // For the top-level body these are the scope names the body binds, with index 0 falling to
        // rangeslider; initScript declares them before the body runs.
        switch (index) {
        case 1:
            name = "getMinMaxValue";
            break;
        case 2:
            name = "minsl";
            break;
        case 3:
            name = "maxsl";
            break;
        case 4:
            name = "updateLabel";
            break;
        case 5:
            name = "basicSliderLabelRange";
            break;
        case 6:
            name = "basicSliderLabelMin";
            break;
        case 7:
            name = "basicSliderLabelMax";
            break;
        case 8:
            name = "basicSliderMin";
            break;
        case 9:
            name = "basicSliderMax";
            break;
        case 10:
            name = "buttonUpdate";
            break;
        case 11:
            name = "orderPicker";
            break;
        case 12:
            name = "data";
            break;
        case 13:
            name = "markorderset";
            break;
        case 14:
            name = "dateorderset";
            break;
        default:
            name = "rangeslider";
            break;
        }
        break;
    }
    return name;
}


}
