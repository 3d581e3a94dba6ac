/*
 * Builds a settings screen as a table on the current window, and serves both as that top-level
 * script and as the six event-listener functions it registers, chosen by scriptId. With id 0, the
 * script shows a spinner and resets two change flags. It then builds picker rows for the men/women
 * and hot settings from stored app properties. When external storage and a database handle exist,
 * it adds update controls and one row per entry of years, each with a progress bar and usually a
 * switch. Each control's listener is a new instance with an id from 1 to 6, whose call writes app
 * properties or starts work through functions looked up by name in the scope it was created with.
 * The script and its listeners share state through global script names such as progressbars,
 * through app properties, and through custom properties attached to the controls.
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
 * One class plays two roles: it is the runnable script (id 0) and the callable listener functions
 * (ids 1 to 6). Every entry point (call, getParamCount, getParamOrVarName and the rest) switches
 * on scriptId to pick the matching behaviour.
 */
public class settings extends NativeFunction implements Script
{
	/**
	 * Passed as the duration of the spinner image view, which cycles through the eight spinner
	 * frames listed in runScript.
	 */
	private static Integer LOADER_DURATION = new Integer(100);
	/**
	 * Height given to the inner view of each settings row: men/women, hot, automatic updates,
	 * check for updates and every database row.
	 */
	private static Integer ROW_VIEW_HEIGHT = new Integer(56);
	/**
	 * Used as the top of every row's inner view and of each download progress bar.
	 */
	private static Integer TOP_OFFSET = new Integer(2);
	/**
	 * Despite the name, this value is also passed as the right edge of the sex picker and of both
	 * kinds of switch, and as the left edge of the two type pickers.
	 */
	private static Integer PICKER_LEFT = new Integer(5);
	/**
	 * Width shared by all three pickers. With a left of 5, a picker ends at 145, just short of
	 * LABEL_LEFT.
	 */
	private static Integer PICKER_WIDTH = new Integer(140);
	/**
	 * Font size of the main text labels: the men/women label, the automatic-updates label and each
	 * database row's title.
	 */
	private static Integer LABEL_FONT_SIZE = new Integer(16);
	/**
	 * Left edge of the men/women label. It sits at 150, so it starts 5 units past the right end of
	 * the type picker (5 + 140 = 145).
	 */
	private static Integer LABEL_LEFT = new Integer(150);
	/**
	 * Used both as the left edge of the update and database labels and as the font size of the
	 * percent label created for each database row.
	 */
	private static Integer SMALL_MARGIN = new Integer(10);
	/**
	 * Left inset of each download progress bar and of the offline error label, so both span the
	 * same horizontal band.
	 */
	private static Integer PROGRESS_LEFT = new Integer(105);
	/**
	 * Right inset matching PROGRESS_LEFT for the progress bar and the offline error label.
	 */
	private static Integer PROGRESS_RIGHT = new Integer(75);
	/**
	 * Font size of the progress bar text and of the red offline error label.
	 */
	private static Integer SMALL_FONT_SIZE = new Integer(12);
	/**
	 * Left edge of the percent label. It is 5 units right of the progress bar's left inset of 105.
	 */
	private static Integer PERCENT_LEFT = new Integer(110);
	/**
	 * Bottom offset of the percent label within the 56-high row view.
	 */
	private static Integer PERCENT_BOTTOM = new Integer(34);
	/**
	 * Year value that marks the records database. Its row is titled "Records" instead of "Season
	 * N", and once its file exists it gets a check mark instead of a switch.
	 */
	private static Integer RECORDS_YEAR = new Integer(9999);

	/**
	 * Each listener instance gets this set to the script instance that created it. The value is
	 * kept only as a reference and is not read by the shown code.
	 */
	private settings parentSettings;

	/**
	 * Body of the script (id 0). It lays out every row into the config array, creates a listener
	 * instance per control, and finally adds the finished table to the current window. Its return
	 * value is whatever that last add call returns.
	 */
	private static Object runScript(settings fn, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
	{
		// Declares the script's top-level names, as listed by getParamOrVarName, in scope before
		// any statement runs. The later bind/setName pairs therefore find each name already
		// defined.
		ScriptRuntime.initScript(fn, thisObj, cx, scope, false);
		// Creates the animated spinner from eight frame images and binds it to the global name
		// loaderImg. It is later hidden by name, so the global must not be rebound in between.
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "loaderImg"),OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createImageView", cx, scope),ScriptRuntime.lastStoredScriptable(cx),ScriptRuntime.newObjectLiteral(new Object[] { "duration", "images" }, new Object[] { LOADER_DURATION, OptRuntime.newArrayLiteral(new Object[] { "/img/loader/spinner1.png", "/img/loader/spinner2.png", "/img/loader/spinner3.png", "/img/loader/spinner4.png", "/img/loader/spinner5.png", "/img/loader/spinner6.png", "/img/loader/spinner7.png", "/img/loader/spinner8.png" }, null, 0, cx, scope) }, new int[] { 0, 0 }, cx, scope), cx, scope), cx, scope, "loaderImg");
		// The spinner goes onto the window before any slow work (includes, database checks) so it
		// is visible while the table is assembled.
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "currentWindow", cx, scope), "add", cx, scope),ScriptRuntime.lastStoredScriptable(cx),ScriptRuntime.name(cx, scope, "loaderImg"), cx, scope);
		// Starting the animation and showing the view are separate calls on the image view.
		OptRuntime.callProp0(ScriptRuntime.name(cx, scope, "loaderImg"), "start", cx, scope);
		OptRuntime.callProp0(ScriptRuntime.name(cx, scope, "loaderImg"), "show", cx, scope);
		// Runs the shared master script in the same global scope before any app property is read
		// or written here.
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "Titanium"), "include", cx, scope),ScriptRuntime.lastStoredScriptable(cx),"/master.js", cx, scope);
		// Both change flags are reset to false every time this screen is built. The picker and
		// switch listeners later set them true, so a true value means a setting changed on this
		// visit.
		OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "App", cx, scope), "Properties", cx, scope), "setBool", cx, scope),ScriptRuntime.lastStoredScriptable(cx),"mw_settings_changed",Boolean.FALSE, cx, scope);
		OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "App", cx, scope), "Properties", cx, scope), "setBool", cx, scope),ScriptRuntime.lastStoredScriptable(cx),"hot_settings_changed",Boolean.FALSE, cx, scope);
		// Collects table rows in display order: the men/women row, the hot row, then optionally
		// the update rows and one row per database. It becomes the table's data at the end.
		Object configRows = OptRuntime.newArrayLiteral(ScriptRuntime.emptyArgs, null, 0, cx, scope);
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "config"), configRows, cx, scope, "config");
		// Row holding the men/women indoor/outdoor picker and its label.
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "row_menandwomen"),OptRuntime.callProp0(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createTableViewRow", cx, scope), cx, scope, "row_menandwomen");
		// Inner view with fixed height 56 and top 2, into which the picker and label are placed
		// before the view is added to the row.
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "view_menandwomen"),OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createView", cx, scope),ScriptRuntime.lastStoredScriptable(cx),ScriptRuntime.newObjectLiteral(new Object[] { "height", "top" }, new Object[] { ROW_VIEW_HEIGHT, TOP_OFFSET }, new int[] { 0, 0 }, cx, scope), cx, scope), cx, scope, "view_menandwomen");
		// First binding of typecpicker. The name is rebound for the hot section later, so this
		// picker is reached through the name only until it is added to view_menandwomen.
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "typecpicker"),OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createPicker", cx, scope),ScriptRuntime.lastStoredScriptable(cx),ScriptRuntime.newObjectLiteral(new Object[] { "left", "width" }, new Object[] { PICKER_LEFT, PICKER_WIDTH }, new int[] { 0, 0 }, cx, scope), cx, scope), cx, scope, "typecpicker");
		// Fresh array for this picker's rows. The global name data is rebound for each picker, so
		// every picker gets its own row list.
		Object mwTypecRows = OptRuntime.newArrayLiteral(ScriptRuntime.emptyArgs, null, 0, cx, scope);
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "data"), mwTypecRows, cx, scope, "data");
		// True only when the stored mw_typec string loosely equals "Outdoor". Any other value,
		// including an unset property, makes outdoorset false and so selects Indoor.
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "outdoorset"),ScriptRuntime.toBoolean(!ScriptRuntime.eq(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "App", cx, scope), "Properties", cx, scope), "getString", cx, scope),ScriptRuntime.lastStoredScriptable(cx),"mw_typec", cx, scope),"Outdoor") ? Boolean.FALSE : Boolean.TRUE) ? Boolean.TRUE : Boolean.FALSE, cx, scope, "outdoorset");
		// Always the opposite of outdoorset, so exactly one of the two picker rows is created with
		// selected true.
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "indoorset"),!ScriptRuntime.toBoolean(ScriptRuntime.name(cx, scope, "outdoorset")) ? Boolean.TRUE : Boolean.FALSE, cx, scope, "indoorset");
		// The currently selected option is pushed first. For example, stored "Outdoor" gives rows
		// Outdoor then Indoor, and anything else gives Indoor then Outdoor.
		if(!ScriptRuntime.toBoolean(ScriptRuntime.name(cx, scope, "outdoorset")))
		{
			OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "data"), "push", cx, scope),ScriptRuntime.lastStoredScriptable(cx),OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createPickerRow", cx, scope),ScriptRuntime.lastStoredScriptable(cx),ScriptRuntime.newObjectLiteral(new Object[] { "title", "selected" }, new Object[] { "Indoor", ScriptRuntime.name(cx, scope, "indoorset") }, new int[] { 0, 0 }, cx, scope), cx, scope), cx, scope);
			OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "data"), "push", cx, scope),ScriptRuntime.lastStoredScriptable(cx),OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createPickerRow", cx, scope),ScriptRuntime.lastStoredScriptable(cx),ScriptRuntime.newObjectLiteral(new Object[] { "title", "selected" }, new Object[] { "Outdoor", ScriptRuntime.name(cx, scope, "outdoorset") }, new int[] { 0, 0 }, cx, scope), cx, scope), cx, scope);
		}
		else
		{
			OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "data"), "push", cx, scope),ScriptRuntime.lastStoredScriptable(cx),OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createPickerRow", cx, scope),ScriptRuntime.lastStoredScriptable(cx),ScriptRuntime.newObjectLiteral(new Object[] { "title", "selected" }, new Object[] { "Outdoor", ScriptRuntime.name(cx, scope, "outdoorset") }, new int[] { 0, 0 }, cx, scope), cx, scope), cx, scope);
			OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "data"), "push", cx, scope),ScriptRuntime.lastStoredScriptable(cx),OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createPickerRow", cx, scope),ScriptRuntime.lastStoredScriptable(cx),ScriptRuntime.newObjectLiteral(new Object[] { "title", "selected" }, new Object[] { "Indoor", ScriptRuntime.name(cx, scope, "indoorset") }, new int[] { 0, 0 }, cx, scope), cx, scope), cx, scope);
		}
		// Hands the whole row array to the picker in one call, after both rows have been pushed in
		// their chosen order.
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "typecpicker"), "add", cx, scope),ScriptRuntime.lastStoredScriptable(cx),ScriptRuntime.name(cx, scope, "data"), cx, scope);
		// Shows the selection bar over the current row of this picker.
		ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "typecpicker"), "selectionIndicator", Boolean.TRUE, cx);
		// getPropFunctionAndThis leaves the picker as the last stored scriptable. It must be read
		// on the very next line, before any other lookup replaces it, so it can serve as this for
		// addEventListener.
		Callable mwTypecAddListener = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "typecpicker"), "addEventListener", cx, scope);
		Scriptable mwTypecPicker = ScriptRuntime.lastStoredScriptable(cx);
		// Listener instance with id 1. Its constructor makes it a function whose parent scope is
		// this script's scope, so its body can resolve Titanium by name.
		settings mwTypecListener = new settings(scope, cx, 1);
		mwTypecListener.parentSettings = fn;
		// Registers the id-1 instance for the picker's change events. The listener is bound to
		// this picker object even though the name typecpicker is reused below.
		OptRuntime.call2(mwTypecAddListener,mwTypecPicker,"change",mwTypecListener, cx, scope);
		// Adds the picker before the label, so the label at left 150 sits beside it in the same
		// view.
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "view_menandwomen"), "add", cx, scope),ScriptRuntime.lastStoredScriptable(cx),ScriptRuntime.name(cx, scope, "typecpicker"), cx, scope);
		// Label shown next to the men/women picker, with black text at font size 16 and left 150.
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "label"),OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createLabel", cx, scope),ScriptRuntime.lastStoredScriptable(cx),ScriptRuntime.newObjectLiteral(new Object[] { "text", "height", "width", "color", "font", "left" }, new Object[] { "first", "auto", "auto", "#000", ScriptRuntime.newObjectLiteral(new Object[] { "fontSize" }, new Object[] { LABEL_FONT_SIZE }, new int[] { 0 }, cx, scope), LABEL_LEFT }, new int[] { 0, 0, 0, 0, 0, 0 }, cx, scope), cx, scope), cx, scope, "label");
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "view_menandwomen"), "add", cx, scope),ScriptRuntime.lastStoredScriptable(cx),ScriptRuntime.name(cx, scope, "label"), cx, scope);
		// The row height is auto, so the row takes the height of its 56-high inner view.
		ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "row_menandwomen"), "height", "auto", cx);
		// The header text shows above this row in the table.
		ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "row_menandwomen"), "header", "Men and women season order", cx);
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "row_menandwomen"), "add", cx, scope),ScriptRuntime.lastStoredScriptable(cx),ScriptRuntime.name(cx, scope, "view_menandwomen"), cx, scope);
		// First entry of config, so this section appears at the top of the table.
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "config"), "push", cx, scope),ScriptRuntime.lastStoredScriptable(cx),ScriptRuntime.name(cx, scope, "row_menandwomen"), cx, scope);
		// Row for the hot section, which holds two pickers side by side: type on the left and sex
		// on the right.
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "row_hot"),OptRuntime.callProp0(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createTableViewRow", cx, scope), cx, scope, "row_hot");
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "view_hot"),OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createView", cx, scope),ScriptRuntime.lastStoredScriptable(cx),ScriptRuntime.newObjectLiteral(new Object[] { "height", "top" }, new Object[] { ROW_VIEW_HEIGHT, TOP_OFFSET }, new int[] { 0, 0 }, cx, scope), cx, scope), cx, scope, "view_hot");
		// Rebinds typecpicker to a new picker for the hot section. The men/women picker is already
		// inside view_menandwomen, so it stays on screen and keeps its own listener.
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "typecpicker"),OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createPicker", cx, scope),ScriptRuntime.lastStoredScriptable(cx),ScriptRuntime.newObjectLiteral(new Object[] { "left", "width" }, new Object[] { PICKER_LEFT, PICKER_WIDTH }, new int[] { 0, 0 }, cx, scope), cx, scope), cx, scope, "typecpicker");
		// New row array for the hot type picker. The earlier data array already belongs to the
		// men/women picker.
		Object hotTypecRows = OptRuntime.newArrayLiteral(ScriptRuntime.emptyArgs, null, 0, cx, scope);
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "data"), hotTypecRows, cx, scope, "data");
		// Same rule as the men/women picker, but reading hot_typec: true only when the stored
		// value loosely equals "Outdoor".
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "outdoorset"),ScriptRuntime.toBoolean(!ScriptRuntime.eq(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "App", cx, scope), "Properties", cx, scope), "getString", cx, scope),ScriptRuntime.lastStoredScriptable(cx),"hot_typec", cx, scope),"Outdoor") ? Boolean.FALSE : Boolean.TRUE) ? Boolean.TRUE : Boolean.FALSE, cx, scope, "outdoorset");
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "indoorset"),!ScriptRuntime.toBoolean(ScriptRuntime.name(cx, scope, "outdoorset")) ? Boolean.TRUE : Boolean.FALSE, cx, scope, "indoorset");
		// The selected option is listed first here as well, using the values just derived from
		// hot_typec.
		if(!ScriptRuntime.toBoolean(ScriptRuntime.name(cx, scope, "outdoorset")))
		{
			OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "data"), "push", cx, scope),ScriptRuntime.lastStoredScriptable(cx),OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createPickerRow", cx, scope),ScriptRuntime.lastStoredScriptable(cx),ScriptRuntime.newObjectLiteral(new Object[] { "title", "selected" }, new Object[] { "Indoor", ScriptRuntime.name(cx, scope, "indoorset") }, new int[] { 0, 0 }, cx, scope), cx, scope), cx, scope);
			OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "data"), "push", cx, scope),ScriptRuntime.lastStoredScriptable(cx),OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createPickerRow", cx, scope),ScriptRuntime.lastStoredScriptable(cx),ScriptRuntime.newObjectLiteral(new Object[] { "title", "selected" }, new Object[] { "Outdoor", ScriptRuntime.name(cx, scope, "outdoorset") }, new int[] { 0, 0 }, cx, scope), cx, scope), cx, scope);
		}
		else
		{
			OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "data"), "push", cx, scope),ScriptRuntime.lastStoredScriptable(cx),OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createPickerRow", cx, scope),ScriptRuntime.lastStoredScriptable(cx),ScriptRuntime.newObjectLiteral(new Object[] { "title", "selected" }, new Object[] { "Outdoor", ScriptRuntime.name(cx, scope, "outdoorset") }, new int[] { 0, 0 }, cx, scope), cx, scope), cx, scope);
			OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "data"), "push", cx, scope),ScriptRuntime.lastStoredScriptable(cx),OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createPickerRow", cx, scope),ScriptRuntime.lastStoredScriptable(cx),ScriptRuntime.newObjectLiteral(new Object[] { "title", "selected" }, new Object[] { "Indoor", ScriptRuntime.name(cx, scope, "indoorset") }, new int[] { 0, 0 }, cx, scope), cx, scope), cx, scope);
		}
		// Gives the hot type picker its two rows.
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "typecpicker"), "add", cx, scope),ScriptRuntime.lastStoredScriptable(cx),ScriptRuntime.name(cx, scope, "data"), cx, scope);
		ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "typecpicker"), "selectionIndicator", Boolean.TRUE, cx);
		// The this value must again be taken immediately after the property lookup, here for the
		// hot type picker.
		Callable hotTypecAddListener = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "typecpicker"), "addEventListener", cx, scope);
		Scriptable hotTypecPicker = ScriptRuntime.lastStoredScriptable(cx);
		// Listener id 2 writes hot_typec and raises hot_settings_changed when this picker changes.
		settings hotTypecListener = new settings(scope, cx, 2);
		hotTypecListener.parentSettings = fn;
		OptRuntime.call2(hotTypecAddListener,hotTypecPicker,"change",hotTypecListener, cx, scope);
		// Anchored by its right edge at 5 with width 140, so it mirrors the hot type picker on the
		// opposite side of the row.
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "sexpicker"),OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createPicker", cx, scope),ScriptRuntime.lastStoredScriptable(cx),ScriptRuntime.newObjectLiteral(new Object[] { "right", "width" }, new Object[] { PICKER_LEFT, PICKER_WIDTH }, new int[] { 0, 0 }, cx, scope), cx, scope), cx, scope, "sexpicker");
		// Third row array, this one for the sex picker. The name data now refers to it.
		Object hotSexRows = OptRuntime.newArrayLiteral(ScriptRuntime.emptyArgs, null, 0, cx, scope);
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "data"), hotSexRows, cx, scope, "data");
		// True only when the stored hot_sex value loosely equals "Men". An unset or different
		// value makes womenset true instead.
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "menset"),ScriptRuntime.toBoolean(!ScriptRuntime.eq(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "App", cx, scope), "Properties", cx, scope), "getString", cx, scope),ScriptRuntime.lastStoredScriptable(cx),"hot_sex", cx, scope),"Men") ? Boolean.FALSE : Boolean.TRUE) ? Boolean.TRUE : Boolean.FALSE, cx, scope, "menset");
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "womenset"),!ScriptRuntime.toBoolean(ScriptRuntime.name(cx, scope, "menset")) ? Boolean.TRUE : Boolean.FALSE, cx, scope, "womenset");
		// The chosen option is pushed first. For example, stored "Men" gives Men then Women, and
		// anything else gives Women then Men.
		if(!ScriptRuntime.toBoolean(ScriptRuntime.name(cx, scope, "menset")))
		{
			OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "data"), "push", cx, scope),ScriptRuntime.lastStoredScriptable(cx),OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createPickerRow", cx, scope),ScriptRuntime.lastStoredScriptable(cx),ScriptRuntime.newObjectLiteral(new Object[] { "title", "selected" }, new Object[] { "Women", ScriptRuntime.name(cx, scope, "womenset") }, new int[] { 0, 0 }, cx, scope), cx, scope), cx, scope);
			OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "data"), "push", cx, scope),ScriptRuntime.lastStoredScriptable(cx),OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createPickerRow", cx, scope),ScriptRuntime.lastStoredScriptable(cx),ScriptRuntime.newObjectLiteral(new Object[] { "title", "selected" }, new Object[] { "Men", ScriptRuntime.name(cx, scope, "menset") }, new int[] { 0, 0 }, cx, scope), cx, scope), cx, scope);
		}
		else
		{
			OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "data"), "push", cx, scope),ScriptRuntime.lastStoredScriptable(cx),OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createPickerRow", cx, scope),ScriptRuntime.lastStoredScriptable(cx),ScriptRuntime.newObjectLiteral(new Object[] { "title", "selected" }, new Object[] { "Men", ScriptRuntime.name(cx, scope, "menset") }, new int[] { 0, 0 }, cx, scope), cx, scope), cx, scope);
			OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "data"), "push", cx, scope),ScriptRuntime.lastStoredScriptable(cx),OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createPickerRow", cx, scope),ScriptRuntime.lastStoredScriptable(cx),ScriptRuntime.newObjectLiteral(new Object[] { "title", "selected" }, new Object[] { "Women", ScriptRuntime.name(cx, scope, "womenset") }, new int[] { 0, 0 }, cx, scope), cx, scope), cx, scope);
		}
		// Gives the sex picker its two rows.
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "sexpicker"), "add", cx, scope),ScriptRuntime.lastStoredScriptable(cx),ScriptRuntime.name(cx, scope, "data"), cx, scope);
		ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "sexpicker"), "selectionIndicator", Boolean.TRUE, cx);
		// The this value for the sex picker's addEventListener, read right after the lookup.
		Callable sexAddListener = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "sexpicker"), "addEventListener", cx, scope);
		Scriptable sexPicker = ScriptRuntime.lastStoredScriptable(cx);
		// Listener id 3 stores the chosen sex and sets hot_settings_changed.
		settings sexListener = new settings(scope, cx, 3);
		sexListener.parentSettings = fn;
		OptRuntime.call2(sexAddListener,sexPicker,"change",sexListener, cx, scope);
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "view_hot"), "add", cx, scope),ScriptRuntime.lastStoredScriptable(cx),ScriptRuntime.name(cx, scope, "typecpicker"), cx, scope);
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "view_hot"), "add", cx, scope),ScriptRuntime.lastStoredScriptable(cx),ScriptRuntime.name(cx, scope, "sexpicker"), cx, scope);
		// Auto height again lets the 56-high view decide the row height.
		ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "row_hot"), "height", "auto", cx);
		ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "row_hot"), "header", "Hot", cx);
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "row_hot"), "add", cx, scope),ScriptRuntime.lastStoredScriptable(cx),ScriptRuntime.name(cx, scope, "view_hot"), cx, scope);
		// Second entry of config, after the men/women row.
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "config"), "push", cx, scope),ScriptRuntime.lastStoredScriptable(cx),ScriptRuntime.name(cx, scope, "row_hot"), cx, scope);
		// Brings in the database helpers. The names db and years used below are read from the
		// global scope after this include runs.
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "Titanium"), "include", cx, scope),ScriptRuntime.lastStoredScriptable(cx),"/includes/db_include.js", cx, scope);
		// Closes db right after the include, before the update helpers are loaded. The check below
		// then tests only whether the name db holds a truthy value.
		OptRuntime.callProp0(ScriptRuntime.name(cx, scope, "db"), "close", cx, scope);
		// Loads the update functions that the listeners call by name, such as check4Updates and
		// downloadDB.
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "Titanium"), "include", cx, scope),ScriptRuntime.lastStoredScriptable(cx),"/includes/fn_updater.js", cx, scope);
		// The update and database rows are built only when external storage is present and db is
		// truthy. Otherwise the table holds just the first two sections.
		if(ScriptRuntime.toBoolean(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "Filesystem", cx, scope), "isExternalStoragePresent", cx, scope)) && ScriptRuntime.toBoolean(ScriptRuntime.name(cx, scope, "db")))
		{
			// The number of known databases. With zero entries, no update rows are added at all.
			Object yearCount = ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "years"), "length", cx, scope);
			// Runs the block only when 0 < years.length, using the script language's comparison on
			// the read value.
			if(ScriptRuntime.cmp_LT(OptRuntime.zeroObj, yearCount))
			{
				// Row for the automatic-updates switch, created with auto height and given a
				// header.
				ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "row_au"),OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createTableViewRow", cx, scope),ScriptRuntime.lastStoredScriptable(cx),ScriptRuntime.newObjectLiteral(new Object[] { "height" }, new Object[] { "auto" }, new int[] { 0 }, cx, scope), cx, scope), cx, scope, "row_au");
				ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "row_au"), "header", "Database updates", cx);
				// Label at left 10 inside the automatic-updates row.
				ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "labelau"),OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createLabel", cx, scope),ScriptRuntime.lastStoredScriptable(cx),ScriptRuntime.newObjectLiteral(new Object[] { "text", "height", "width", "color", "font", "left" }, new Object[] { "Allow automatic updates", "auto", "auto", "#000", ScriptRuntime.newObjectLiteral(new Object[] { "fontSize" }, new Object[] { LABEL_FONT_SIZE }, new int[] { 0 }, cx, scope), SMALL_MARGIN }, new int[] { 0, 0, 0, 0, 0, 0 }, cx, scope), cx, scope), cx, scope, "labelau");
				// The switch starts from the stored automatic_updates flag and defaults to false
				// when it is unset.
				ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "switchau"),OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createSwitch", cx, scope),ScriptRuntime.lastStoredScriptable(cx),ScriptRuntime.newObjectLiteral(new Object[] { "value", "right" }, new Object[] { OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "App", cx, scope), "Properties", cx, scope), "getBool", cx, scope),ScriptRuntime.lastStoredScriptable(cx),"automatic_updates",Boolean.FALSE, cx, scope), PICKER_LEFT }, new int[] { 0, 0 }, cx, scope), cx, scope), cx, scope, "switchau");
				Callable autoUpdatesAddListener = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "switchau"), "addEventListener", cx, scope);
				Scriptable autoUpdatesSwitch = ScriptRuntime.lastStoredScriptable(cx);
				// Listener id 4 copies the switch's new value straight into automatic_updates.
				settings autoUpdatesListener = new settings(scope, cx, 4);
				autoUpdatesListener.parentSettings = fn;
				OptRuntime.call2(autoUpdatesAddListener,autoUpdatesSwitch,"change",autoUpdatesListener, cx, scope);
				// Same fixed-size inner view as the other rows, holding the label and the switch.
				ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "view_au"),OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createView", cx, scope),ScriptRuntime.lastStoredScriptable(cx),ScriptRuntime.newObjectLiteral(new Object[] { "height", "top" }, new Object[] { ROW_VIEW_HEIGHT, TOP_OFFSET }, new int[] { 0, 0 }, cx, scope), cx, scope), cx, scope, "view_au");
				OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "view_au"), "add", cx, scope),ScriptRuntime.lastStoredScriptable(cx),ScriptRuntime.name(cx, scope, "labelau"), cx, scope);
				OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "view_au"), "add", cx, scope),ScriptRuntime.lastStoredScriptable(cx),ScriptRuntime.name(cx, scope, "switchau"), cx, scope);
				OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "row_au"), "add", cx, scope),ScriptRuntime.lastStoredScriptable(cx),ScriptRuntime.name(cx, scope, "view_au"), cx, scope);
				// Third entry of config.
				OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "config"), "push", cx, scope),ScriptRuntime.lastStoredScriptable(cx),ScriptRuntime.name(cx, scope, "row_au"), cx, scope);
				// Row that holds only the check-for-updates button.
				ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "row_cu"),OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createTableViewRow", cx, scope),ScriptRuntime.lastStoredScriptable(cx),ScriptRuntime.newObjectLiteral(new Object[] { "height" }, new Object[] { "auto" }, new int[] { 0 }, cx, scope), cx, scope), cx, scope, "row_cu");
				ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "buttoncu"),OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createButton", cx, scope),ScriptRuntime.lastStoredScriptable(cx),ScriptRuntime.newObjectLiteral(new Object[] { "title" }, new Object[] { "Check for updates" }, new int[] { 0 }, cx, scope), cx, scope), cx, scope, "buttoncu");
				// Holds one entry per database, keyed by the year value rather than by position.
				// Each entry keeps that year's progress bar and percent label.
				Object progressBars = ScriptRuntime.newObject(ScriptRuntime.name(cx, scope, "Array"), cx, scope, ScriptRuntime.emptyArgs);
				ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "progressbars"), progressBars, cx, scope, "progressbars");
				Callable checkUpdatesAddListener = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "buttoncu"), "addEventListener", cx, scope);
				Scriptable checkUpdatesButton = ScriptRuntime.lastStoredScriptable(cx);
				// Listener id 5 runs on click. It reads progressbars by name when clicked, so it
				// sees every entry added by the loop below even though it is registered first.
				settings checkUpdatesListener = new settings(scope, cx, 5);
				checkUpdatesListener.parentSettings = fn;
				OptRuntime.call2(checkUpdatesAddListener,checkUpdatesButton,"click",checkUpdatesListener, cx, scope);
				ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "view_cu"),OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createView", cx, scope),ScriptRuntime.lastStoredScriptable(cx),ScriptRuntime.newObjectLiteral(new Object[] { "height", "top" }, new Object[] { ROW_VIEW_HEIGHT, TOP_OFFSET }, new int[] { 0, 0 }, cx, scope), cx, scope), cx, scope, "view_cu");
				OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "view_cu"), "add", cx, scope),ScriptRuntime.lastStoredScriptable(cx),ScriptRuntime.name(cx, scope, "buttoncu"), cx, scope);
				OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "row_cu"), "add", cx, scope),ScriptRuntime.lastStoredScriptable(cx),ScriptRuntime.name(cx, scope, "view_cu"), cx, scope);
				// Fourth entry of config. The database rows follow it.
				OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "config"), "push", cx, scope),ScriptRuntime.lastStoredScriptable(cx),ScriptRuntime.name(cx, scope, "row_cu"), cx, scope);
				// Walks the enumerable keys of years, as a for-in loop does. Each step binds the
				// key, not the element, to y, and the element is read as years[y].
				Object yearsEnum = ScriptRuntime.enumInit(ScriptRuntime.name(cx, scope, "years"), cx, 0);
				while(ScriptRuntime.toBoolean(ScriptRuntime.enumNext(yearsEnum)))
				{
					// y holds the current key of years.
					ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "y"),ScriptRuntime.enumId(yearsEnum, cx), cx, scope, "y");
					// A new row per database, also bound to the global row_db so the steps below
					// can reach it by name.
					Object dbRow = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createTableViewRow", cx, scope),ScriptRuntime.lastStoredScriptable(cx),ScriptRuntime.newObjectLiteral(new Object[] { "height" }, new Object[] { "auto" }, new int[] { 0 }, cx, scope), cx, scope);
					ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "row_db"), dbRow, cx, scope, "row_db");
					ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "view_db"),OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createView", cx, scope),ScriptRuntime.lastStoredScriptable(cx),ScriptRuntime.newObjectLiteral(new Object[] { "height", "top" }, new Object[] { ROW_VIEW_HEIGHT, TOP_OFFSET }, new int[] { 0, 0 }, cx, scope), cx, scope), cx, scope, "view_db");
					// Loose equality lets a string key "0" match zero, so only the first database
					// row carries the section header.
					if(ScriptRuntime.eq(ScriptRuntime.name(cx, scope, "y"), OptRuntime.zeroObj))
					{
						ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "row_db"), "header", "Available databases (downloaded if necessary)", cx);
					}
					// The bar runs from 0 to 1 and starts at 0. It starts hidden and with the
					// custom downloading flag false, which the switch listener later checks and
					// sets.
					ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "pb"),OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createProgressBar", cx, scope),ScriptRuntime.lastStoredScriptable(cx),ScriptRuntime.newObjectLiteral(new Object[] { "min", "max", "value", "left", "right", "top", "color", "font", "downloading", "visible" }, new Object[] { OptRuntime.zeroObj, OptRuntime.oneObj, OptRuntime.zeroObj, PROGRESS_LEFT, PROGRESS_RIGHT, TOP_OFFSET, "#fff", ScriptRuntime.newObjectLiteral(new Object[] { "fontSize", "fontWeight" }, new Object[] { SMALL_FONT_SIZE, "bold" }, new int[] { 0, 0 }, cx, scope), Boolean.FALSE, Boolean.FALSE }, new int[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 }, cx, scope), cx, scope), cx, scope, "pb");
					// Default percent label prompting the user to turn the switch on. It is hidden
					// below when the file already exists.
					ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "lbpct"),OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createLabel", cx, scope),ScriptRuntime.lastStoredScriptable(cx),ScriptRuntime.newObjectLiteral(new Object[] { "text", "height", "width", "left", "bottom", "color", "font" }, new Object[] { "0%. Set ON to download.", "auto", "auto", PERCENT_LEFT, PERCENT_BOTTOM, "#000", ScriptRuntime.newObjectLiteral(new Object[] { "fontSize" }, new Object[] { SMALL_MARGIN }, new int[] { 0 }, cx, scope) }, new int[] { 0, 0, 0, 0, 0, 0, 0 }, cx, scope), cx, scope), cx, scope, "lbpct");
					// Creates progressbars[years[y]] as an empty object. For a year value Y, the
					// entry lives under key Y and not under the loop index.
					ScriptRuntime.setObjectElem(ScriptRuntime.name(cx, scope, "progressbars"), ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, scope, "years"), ScriptRuntime.name(cx, scope, "y"), cx, scope), ScriptRuntime.newObject(ScriptRuntime.name(cx, scope, "Object"), cx, scope, ScriptRuntime.emptyArgs), cx);
					// Stores this row's bar in the year's entry so that update code given
					// progressbars can find it.
					ScriptRuntime.setObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, scope, "progressbars"), ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, scope, "years"), ScriptRuntime.name(cx, scope, "y"), cx, scope), cx, scope), "progressbar", ScriptRuntime.name(cx, scope, "pb"), cx);
					// Stores this row's percent label alongside the bar in the same entry.
					ScriptRuntime.setObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, scope, "progressbars"), ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, scope, "years"), ScriptRuntime.name(cx, scope, "y"), cx, scope), cx, scope), "label", ScriptRuntime.name(cx, scope, "lbpct"), cx);
					// Looks for the database file in external storage, named "stats_" + years[y] +
					// ".sqlite". A year value Y gives stats_Y.sqlite.
					ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "f"),OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "Filesystem", cx, scope), "getFile", cx, scope),ScriptRuntime.lastStoredScriptable(cx),ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "Filesystem", cx, scope), "externalStorageDirectory", cx, scope),ScriptRuntime.add((Object) ScriptRuntime.add("stats_",ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, scope, "years"), ScriptRuntime.name(cx, scope, "y"), cx, scope)), ".sqlite"), cx, scope), cx, scope, "f");
					// A missing file means this database still has to be downloaded.
					if(!ScriptRuntime.toBoolean(OptRuntime.callProp0(ScriptRuntime.name(cx, scope, "f"), "exists", cx, scope)))
					{
						// Clears the property "db" + years[y] (for Y, dbY), so the switch below
						// starts off for a database that is not on disk.
						OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "App", cx, scope), "Properties", cx, scope), "setBool", cx, scope),ScriptRuntime.lastStoredScriptable(cx),ScriptRuntime.add("db", ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, scope, "years"), ScriptRuntime.name(cx, scope, "y"), cx, scope)),Boolean.FALSE, cx, scope);
						// Shows the bar, which is what later allows the switch listener to start a
						// download.
						ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "pb"), "visible", Boolean.TRUE, cx);
						// When the device is offline, the download prompt is replaced by an error
						// and the bar is hidden again, which stops the switch listener from
						// downloading.
						if(!ScriptRuntime.toBoolean(ScriptRuntime.getObjectPropNoWarn(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "Network", cx, scope), "online", cx)))
						{
							// Rebinds lbpct to a red error label that spans the same 105/75 insets
							// as the bar. This new label is the one added to the view below.
							ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "lbpct"),OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createLabel", cx, scope),ScriptRuntime.lastStoredScriptable(cx),ScriptRuntime.newObjectLiteral(new Object[] { "text", "height", "left", "right", "color", "font" }, new Object[] { "Can't download database.\nNo network available.", "auto", PROGRESS_LEFT, PROGRESS_RIGHT, "#CC0000", ScriptRuntime.newObjectLiteral(new Object[] { "fontSize" }, new Object[] { SMALL_FONT_SIZE }, new int[] { 0 }, cx, scope) }, new int[] { 0, 0, 0, 0, 0, 0 }, cx, scope), cx, scope), cx, scope, "lbpct");
							// Hiding the bar again means the switch listener's visibility test
							// fails, so turning the switch on while offline starts no download.
							ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "pb"), "visible", Boolean.FALSE, cx);
						}
					}
					else
					{
						// An existing file hides the percent prompt. The bar stays hidden from its
						// creation, so no download can start for this row.
						ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "lbpct"), "visible", Boolean.FALSE, cx);
					}
					// Title is "Records" when years[y] loosely equals 9999, and "Season " +
					// years[y] otherwise. For example, a year value 5 gives "Season 5".
					ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "label"),OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createLabel", cx, scope),ScriptRuntime.lastStoredScriptable(cx),ScriptRuntime.newObjectLiteral(new Object[] { "text", "height", "width", "color", "font", "left" }, new Object[] { ScriptRuntime.toBoolean(!ScriptRuntime.eq(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, scope, "years"), ScriptRuntime.name(cx, scope, "y"), cx, scope), RECORDS_YEAR) ? Boolean.FALSE : Boolean.TRUE) ? "Records" : ScriptRuntime.add("Season ",ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, scope, "years"), ScriptRuntime.name(cx, scope, "y"), cx, scope)), "auto", "auto", "#000", ScriptRuntime.newObjectLiteral(new Object[] { "fontSize" }, new Object[] { LABEL_FONT_SIZE }, new int[] { 0 }, cx, scope), SMALL_MARGIN }, new int[] { 0, 0, 0, 0, 0, 0 }, cx, scope), cx, scope), cx, scope, "label");
					// A switch is added unless the row is the records row and its file already
					// exists. For example, 9999 with the file present gets a check mark, while
					// 9999 without the file, or any other year, gets a switch.
					if(!ScriptRuntime.eq(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, scope, "years"), ScriptRuntime.name(cx, scope, "y"), cx, scope), RECORDS_YEAR) || !ScriptRuntime.toBoolean(OptRuntime.callProp0(ScriptRuntime.name(cx, scope, "f"), "exists", cx, scope)))
					{
						// The switch carries custom properties (year, pbdb and labelpct) that its
						// listener reads back from this. Its starting value is the stored "db" +
						// year flag, defaulting to false.
						ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "switchdb"),OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createSwitch", cx, scope),ScriptRuntime.lastStoredScriptable(cx),ScriptRuntime.newObjectLiteral(new Object[] { "value", "year", "pbdb", "labelpct", "right" }, new Object[] { OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "App", cx, scope), "Properties", cx, scope), "getBool", cx, scope),ScriptRuntime.lastStoredScriptable(cx),ScriptRuntime.add("db", ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, scope, "years"), ScriptRuntime.name(cx, scope, "y"), cx, scope)),Boolean.FALSE, cx, scope), ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, scope, "years"), ScriptRuntime.name(cx, scope, "y"), cx, scope), ScriptRuntime.name(cx, scope, "pb"), ScriptRuntime.name(cx, scope, "lbpct"), PICKER_LEFT }, new int[] { 0, 0, 0, 0, 0 }, cx, scope), cx, scope), cx, scope, "switchdb");
						Callable dbSwitchAddListener = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "switchdb"), "addEventListener", cx, scope);
						Scriptable dbSwitch = ScriptRuntime.lastStoredScriptable(cx);
						// One id-6 listener instance per database switch. The listener relies on
						// the properties of the switch it is called on, not on the loop variables.
						settings dbSwitchListener = new settings(scope, cx, 6);
						dbSwitchListener.parentSettings = fn;
						OptRuntime.call2(dbSwitchAddListener,dbSwitch,"change",dbSwitchListener, cx, scope);
						OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "view_db"), "add", cx, scope),ScriptRuntime.lastStoredScriptable(cx),ScriptRuntime.name(cx, scope, "switchdb"), cx, scope);
					}
					else
					{
						// Records row whose file exists: it shows a check mark and has no switch,
						// so it cannot be toggled here.
						ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "row_db"), "hasCheck", Boolean.TRUE, cx);
					}
					// Bar, percent label and title go into the view in this order after any
					// switch, so the title label is added last.
					OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "view_db"), "add", cx, scope),ScriptRuntime.lastStoredScriptable(cx),ScriptRuntime.name(cx, scope, "pb"), cx, scope);
					OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "view_db"), "add", cx, scope),ScriptRuntime.lastStoredScriptable(cx),ScriptRuntime.name(cx, scope, "lbpct"), cx, scope);
					OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "view_db"), "add", cx, scope),ScriptRuntime.lastStoredScriptable(cx),ScriptRuntime.name(cx, scope, "label"), cx, scope);
					OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "row_db"), "add", cx, scope),ScriptRuntime.lastStoredScriptable(cx),ScriptRuntime.name(cx, scope, "view_db"), cx, scope);
					// Each database row is appended after the check-for-updates row, in the order
					// the keys of years are enumerated.
					OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "config"), "push", cx, scope),ScriptRuntime.lastStoredScriptable(cx),ScriptRuntime.name(cx, scope, "row_db"), cx, scope);
				}
			}
		}
		// The table is created from config only after every row has been pushed. Rows pushed later
		// would not appear.
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "tableview_config"),OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createTableView", cx, scope),ScriptRuntime.lastStoredScriptable(cx),ScriptRuntime.newObjectLiteral(new Object[] { "data" }, new Object[] { ScriptRuntime.name(cx, scope, "config") }, new int[] { 0 }, cx, scope), cx, scope), cx, scope, "tableview_config");
		// The spinner is hidden before the table is added, so the two are never shown together
		// once the build ends.
		OptRuntime.callProp0(ScriptRuntime.name(cx, scope, "loaderImg"), "hide", cx, scope);
		// Adding the table is the last step, and its result becomes the script's return value.
		return OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "currentWindow", cx, scope), "add", cx, scope),ScriptRuntime.lastStoredScriptable(cx),ScriptRuntime.name(cx, scope, "tableview_config"), cx, scope);
	}

	private static Object onMwTypecChange(settings fn, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
	{
		// Names are resolved in the scope the listener was created with, not in the scope passed
		// to call. That is where Titanium and the other script globals live.
		Scriptable parentScope = fn.getParentScope();
		// padArguments fills missing slots with undefined, so a call with no arguments still
		// yields an event value instead of an array index error.
		Object event = (args.length < 1 ? ScriptRuntime.padArguments(args, 1) : args)[0];
		OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Titanium"), "App", cx, parentScope), "Properties", cx, parentScope), "setString", cx, parentScope),ScriptRuntime.lastStoredScriptable(cx),"mw_typec",OptRuntime.callName(new Object[] { ScriptRuntime.getObjectProp(event, "row", cx, parentScope) }, "String", cx, parentScope), cx, parentScope);
		// Marks that the men/women setting changed during this visit to the screen.
		OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Titanium"), "App", cx, parentScope), "Properties", cx, parentScope), "setBool", cx, parentScope),ScriptRuntime.lastStoredScriptable(cx),"mw_settings_changed",Boolean.TRUE, cx, parentScope);
		return Undefined.instance;
	}

	/**
	 * Listener id 2, for the hot type picker. It follows the same steps as id 1 but writes
	 * hot_typec and sets hot_settings_changed.
	 */
	private static Object onHotTypecChange(settings fn, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
	{
		Scriptable parentScope = fn.getParentScope();
		Object event = (args.length < 1 ? ScriptRuntime.padArguments(args, 1) : args)[0];
		OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Titanium"), "App", cx, parentScope), "Properties", cx, parentScope), "setString", cx, parentScope),ScriptRuntime.lastStoredScriptable(cx),"hot_typec",OptRuntime.callName(new Object[] { ScriptRuntime.getObjectProp(event, "row", cx, parentScope) }, "String", cx, parentScope), cx, parentScope);
		OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Titanium"), "App", cx, parentScope), "Properties", cx, parentScope), "setBool", cx, parentScope),ScriptRuntime.lastStoredScriptable(cx),"hot_settings_changed",Boolean.TRUE, cx, parentScope);
		return Undefined.instance;
	}

	private static Object onHotSexChange(settings fn, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
	{
		Scriptable parentScope = fn.getParentScope();
		Object event = (args.length < 1 ? ScriptRuntime.padArguments(args, 1) : args)[0];
		OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Titanium"), "App", cx, parentScope), "Properties", cx, parentScope), "setString", cx, parentScope),ScriptRuntime.lastStoredScriptable(cx),"hot_sex",OptRuntime.callName(new Object[] { ScriptRuntime.getObjectProp(event, "row", cx, parentScope) }, "String", cx, parentScope), cx, parentScope);
		OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Titanium"), "App", cx, parentScope), "Properties", cx, parentScope), "setBool", cx, parentScope),ScriptRuntime.lastStoredScriptable(cx),"hot_settings_changed",Boolean.TRUE, cx, parentScope);
		return Undefined.instance;
	}

	/**
	 * Listener id 4, for the automatic-updates switch. It passes event.value to setBool unchanged,
	 * so the next build's switch starts from that value.
	 */
	private static Object onAutoUpdatesChange(settings fn, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
	{
		Scriptable parentScope = fn.getParentScope();
		Object event = (args.length < 1 ? ScriptRuntime.padArguments(args, 1) : args)[0];
		OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Titanium"), "App", cx, parentScope), "Properties", cx, parentScope), "setBool", cx, parentScope),ScriptRuntime.lastStoredScriptable(cx),"automatic_updates",ScriptRuntime.getObjectProp(event, "value", cx, parentScope), cx, parentScope);
		return Undefined.instance;
	}

	/**
	 * Listener id 5, for the check-for-updates button. The event argument is read but not used.
	 */
	private static Object onCheckUpdatesClick(settings fn, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
	{
		Scriptable parentScope = fn.getParentScope();
		Object event = (args.length < 1 ? ScriptRuntime.padArguments(args, 1) : args)[0];
		// Offline: it shows an alert and does nothing else, so check4Updates runs only while the
		// network reports online.
		if(!ScriptRuntime.toBoolean(ScriptRuntime.getObjectPropNoWarn(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Titanium"), "Network", cx, parentScope), "online", cx)))
		{
			OptRuntime.callName(new Object[] { "No network available" }, "alert", cx, parentScope);
		}
		else
		{
			// Passes the whole progressbars map, keyed by year value, so the update function can
			// drive each database row's bar and label.
			OptRuntime.callName(new Object[] { ScriptRuntime.name(cx, parentScope, "progressbars") }, "check4Updates", cx, parentScope);
		}
		return Undefined.instance;
	}

	private static Object onDbSwitchChange(settings fn, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
	{
		Scriptable parentScope = fn.getParentScope();
		Object event = (args.length < 1 ? ScriptRuntime.padArguments(args, 1) : args)[0];
		// Saves the switch's new value under "db" + this.year. For a year value Y, the key is dbY,
		// the same key read when the switch was created.
		OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Titanium"), "App", cx, parentScope), "Properties", cx, parentScope), "setBool", cx, parentScope),ScriptRuntime.lastStoredScriptable(cx),ScriptRuntime.add("db", ScriptRuntime.getObjectProp(thisObj, "year", cx)),ScriptRuntime.getObjectProp(event, "value", cx, parentScope), cx, parentScope);
		// Any database switch change counts as a hot settings change, whether it was turned on or
		// off.
		OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Titanium"), "App", cx, parentScope), "Properties", cx, parentScope), "setBool", cx, parentScope),ScriptRuntime.lastStoredScriptable(cx),"hot_settings_changed",Boolean.TRUE, cx, parentScope);
		// A download starts only when three things hold: the bar is visible (file missing and
		// online at build time), the switch was turned on, and no download is already marked for
		// this bar. Turning the switch off, or on again during a download, starts nothing.
		if(ScriptRuntime.toBoolean(ScriptRuntime.getObjectPropNoWarn(ScriptRuntime.getObjectProp(thisObj, "pbdb", cx), "visible", cx)) && ScriptRuntime.toBoolean(ScriptRuntime.getObjectProp(event, "value", cx, parentScope)) && !ScriptRuntime.toBoolean(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(thisObj, "pbdb", cx), "downloading", cx, parentScope)))
		{
			// The flag is set before downloadDB runs, so a second switch-on during the download
			// fails the check above. This method never clears the flag.
			ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(thisObj, "pbdb", cx), "downloading", Boolean.TRUE, cx);
			// Calls downloadDB with the year, false, the row's bar and its percent label, all
			// taken from the switch.
			OptRuntime.callName(new Object[] { ScriptRuntime.getObjectProp(thisObj, "year", cx), Boolean.FALSE, ScriptRuntime.getObjectProp(thisObj, "pbdb", cx), ScriptRuntime.getObjectProp(thisObj, "labelpct", cx) }, "downloadDB", cx, parentScope);
		}
		return Undefined.instance;
	}

	/**
	 * 0 means the script body; 1 to 6 pick a listener. It is set once in a constructor and read by
	 * call and the metadata methods.
	 */
	private int scriptId;

	/**
	 * Constructor for the runnable script. It does not call initScriptFunction, because it runs
	 * through exec or main rather than as a nested function.
	 */
	public settings()
	{
		scriptId = 0;
	}

	// The id selects which body this instance runs: 0 is the script, 1-6 are its event listeners.
	public settings(Scriptable scope, Context cx, int id)
	{
		// The id is stored before initialization so that any metadata method called during setup
		// already answers for this listener.
		scriptId = id;
		// Every case makes the same initScriptFunction call, giving the instance scope as its
		// parent scope. That parent scope is what each listener body later gets from
		// getParentScope.
		switch (id) {
		case 1:
			initMwTypecListener(cx, scope); break;
		case 2:
			initHotTypecListener(cx, scope); break;
		case 3:
			initHotSexListener(cx, scope); break;
		case 4:
			initAutoUpdatesListener(cx, scope); break;
		case 5:
			initCheckUpdatesListener(cx, scope); break;
		case 6:
			initDbSwitchListener(cx, scope); break;
		default:
			// Any id outside 1 to 6 is still set up as a function. Its call then falls to the
			// default branch and runs the script body.
			initMwTypecListener(cx, scope); break;
		}
	}

	/**
	 * The six init methods are identical: each makes this instance a function object whose parent
	 * scope is the given scope.
	 */
	private final void initMwTypecListener(Context cx, Scriptable scope)
	{
		initScriptFunction(cx, scope);
	}

	private final void initHotTypecListener(Context cx, Scriptable scope)
	{
		initScriptFunction(cx, scope);
	}

	private final void initHotSexListener(Context cx, Scriptable scope)
	{
		initScriptFunction(cx, scope);
	}

	private final void initAutoUpdatesListener(Context cx, Scriptable scope)
	{
		initScriptFunction(cx, scope);
	}

	private final void initCheckUpdatesListener(Context cx, Scriptable scope)
	{
		initScriptFunction(cx, scope);
	}

	private final void initDbSwitchListener(Context cx, Scriptable scope)
	{
		initScriptFunction(cx, scope);
	}

	/**
	 * Runs the script as a standalone program through the Rhino runtime, using an id-0 instance.
	 */
	public static void main(String args[])
	{
		OptRuntime.main(new settings(), args);
	}

	/**
	 * Single entry point for both the script and every listener.
	 */
	@Override
	public final Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
	{
		// Without an active top-level call on this context, the call is re-entered through
		// doTopCall. That sets up the top-call state before this method runs again and reaches the
		// switch.
		if(!ScriptRuntime.hasTopCall(cx))
			return ScriptRuntime.doTopCall(this,cx,scope,thisObj,args);
		// Selects the body by scriptId. Id 0, and any id other than 1 to 6, runs the script.
		switch (scriptId) {
			default:
				return runScript(this,cx,scope,thisObj,args);
			case 1:
				return onMwTypecChange(this,cx,scope,thisObj,args);
			case 2:
				return onHotTypecChange(this,cx,scope,thisObj,args);
			case 3:
				return onHotSexChange(this,cx,scope,thisObj,args);
			case 4:
				return onAutoUpdatesChange(this,cx,scope,thisObj,args);
			case 5:
				return onCheckUpdatesClick(this,cx,scope,thisObj,args);
			case 6:
				return onDbSwitchChange(this,cx,scope,thisObj,args);
		}
	}

	/**
	 * Running as a script uses the scope as both scope and this, and passes null as the argument
	 * array. The script body does not read its arguments.
	 */
	@Override
	public final Object exec(Context cx, Scriptable scope)
	{
	   	return call(cx, scope, scope, null);
	}

	/**
	 * Each listener declares one parameter (its event), and the script declares none.
	 */
	@Override
	public int getParamCount()
	   {
	   	switch(scriptId) {
		case 1: return 1;
		case 2: return 1;
		case 3: return 1;
		case 4: return 1;
		case 5: return 1;
		case 6: return 1;
	   	default:
	   		return 0;
	   	}
	   }

	/**
	 * Listeners have just their single parameter. The script has 30 top-level names, matching
	 * indices 0 to 29 in getParamOrVarName.
	 */
	@Override
	public int getParamAndVarCount()
	   {
	   	switch(scriptId) {
		case 1: return 1;
		case 2: return 1;
		case 3: return 1;
		case 4: return 1;
		case 5: return 1;
		case 6: return 1;
	   	default:
	   		return 30;
	   	}
	   }

	/**
	 * No parameter or variable is declared constant, for any index.
	 */
	@Override
	public boolean getParamOrVarConst(int index)
	   {
	   	return false;
	   }

	/**
	 * For listeners, every index answers with the single parameter name. For the script, indices 1
	 * to 29 map to its globals in declaration order.
	 */
	@Override
	public String getParamOrVarName(int index)
	   {
	   	switch(scriptId) {
		case 1: return "a";
		case 2: return "a";
		case 3: return "a";
		case 4: return "a";
		case 5: return "a";
		case 6: return "a";
	   	default:
	   	// Index 0, and any index not listed, falls through the inner switch to the return after
	   	// it.
	   	switch(index) {
		case 1: return "config";
		case 2: return "row_menandwomen";
		case 3: return "view_menandwomen";
		case 4: return "typecpicker";
		case 5: return "data";
		case 6: return "outdoorset";
		case 7: return "indoorset";
		case 8: return "label";
		case 9: return "row_hot";
		case 10: return "view_hot";
		case 11: return "sexpicker";
		case 12: return "menset";
		case 13: return "womenset";
		case 14: return "row_au";
		case 15: return "labelau";
		case 16: return "switchau";
		case 17: return "view_au";
		case 18: return "row_cu";
		case 19: return "buttoncu";
		case 20: return "progressbars";
		case 21: return "view_cu";
		case 22: return "y";
		case 23: return "row_db";
		case 24: return "view_db";
		case 25: return "pb";
		case 26: return "lbpct";
		case 27: return "f";
		case 28: return "switchdb";
		case 29: return "tableview_config";
	   	}
		// Reached for index 0, so loaderImg is the script's first declared name. This matches its
		// being the first name bound in the script body.
		return "loaderImg";
	   	}
	}

	/**
	 * The switch has no cases, so every id, script or listener, reports the same name.
	 */
	@Override
	public String getFunctionName()
	   {
	   	switch(scriptId) {
	   	}
		return "";
	   }

	/**
	 * The script and its listeners all report the Rhino default language version.
	 */
	@Override
	public int getLanguageVersion()
		{
			return Context.VERSION_DEFAULT;
		}
	}
