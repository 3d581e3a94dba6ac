/*
 * Builds a window for browsing athletics records on Rhino's compiled-script runtime. One class
 * acts as the top-level script and as the four JavaScript functions it creates, and each instance
 * picks its behavior from scriptId inside call. Running the script (scriptId 0) includes helper
 * scripts and defines the recordstype map from code to title. It then builds an activity
 * indicator, a picker listing every title and a table, and registers a picker change handler and a
 * window focus handler. Both handlers end in showRecords, which opens the bundled database,
 * attaches stats_9999.sqlite, runs one query for the chosen code and replaces the table rows.
 * State passes through scope globals such as actInd, tableview_records, db and recordstype, so
 * runMain must finish before either handler fires.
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
 * Every JavaScript function here is a separate instance of this class. The instance's scriptId
 * decides which static body call runs and what metadata the getters report.
 */
public class records extends NativeFunction implements Script {

	// smallSize: 10
	private static Integer smallSize = new Integer(10);
	// indicatorHeight: 50
	private static Integer indicatorHeight = new Integer(50);
	// tableTop: 40 (also used as the picker height)
	private static Integer tableTop = new Integer(40);
	// adTableBottom: 45
	private static Integer adTableBottom = new Integer(45);
	// pickerTop: 2
	private static Integer pickerTop = new Integer(2);
	// pickerSide: 5
	private static Integer pickerSide = new Integer(5);

	/**
	 * Body of the top-level script. It creates the four function objects first, then builds the UI
	 * and registers the handlers. It returns the value of the last include or createAd call.
	 */
	private static Object runMain(records records, Context cx, Scriptable scope, Scriptable thisObj,
			Object[] args) {
		// Declares the script's top-level names, listed by getParamOrVarName for scriptId 0, in
		// the scope before the body runs. The bind and setName pairs below then find an existing
		// slot for each name.
		ScriptRuntime.initScript(records, thisObj, cx, scope, false);

		// JS Function references
		records getRecordsFn = new records(scope, cx, 1);
		// Each nested function keeps a link back to the script instance. The handlers use it to
		// reach the two cached function objects below.
		getRecordsFn.enclosingRecords = records;
		// Cached so that onRecordTypeChange and onWindowFocus can check whether the global name
		// getRecords still refers to this exact object.
		records.getRecordsFunction = getRecordsFn;
		// Function type 1 registers the object as a declared function, binding it in scope under
		// getFunctionName(), here "getRecords". The getRecordTypeCode object below is registered
		// the same way.
		OptRuntime.initFunction(getRecordsFn, 1, scope, cx);

		// scriptId 2 makes call dispatch to findRecordTypeKey. Its name comes from
		// getFunctionName.
		records getRecordTypeCodeFn = new records(scope, cx, 2);
		getRecordTypeCodeFn.enclosingRecords = records;
		records.getRecordTypeCodeFunction = getRecordTypeCodeFn;
		OptRuntime.initFunction(getRecordTypeCodeFn, 1, scope, cx);

		// The two listeners (ids 3 and 4) are anonymous. They are never bound to a scope name and
		// are reachable only through the addEventListener calls further down.
		records changeListener = new records(scope, cx, 3);
		changeListener.enclosingRecords = records;

		// Focus handler. It fills the table the first time the window gains focus while the table
		// is empty.
		records focusListener = new records(scope, cx, 4);
		focusListener.enclosingRecords = records;


		// Titanium.include("/master.js")
		OptRuntime.call1(
				ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "Titanium"),
						"include", cx, scope), ScriptRuntime.lastStoredScriptable(cx),
				"/master.js", cx, scope);

		// Titanium.include("/lib/utils.js")
		OptRuntime.call1(
				ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "Titanium"),
						"include", cx, scope), ScriptRuntime.lastStoredScriptable(cx),
				"/lib/utils.js", cx, scope);

		// recordstype = {
		// 'wr0n0' : "World records",
		// 'crolyn0' : "Olympic Games",
		// 'crwchn0' : "Championships Records",
		// 'ar0nafr' : "Area Records: Africa",
		// 'ar0nasi' : "Area Records: Asia",
		// 'ar0nsam' : "Area Records: South America",
		// 'ar0nnam' : "Area Records: North America",
		// 'ar0neur' : "Area Records: Europe",
		// 'ar0noce' : "Area Records: Oceania",
		// 'wr0j0' : "Junior Records",
		// 'crwjcj0' : "Championships Junior Records",
		// 'wr0y0' : "Youth Best Performances",
		// 'crwycy0' : "Championships Youth Records"
		// }
		ScriptRuntime.setName(
				ScriptRuntime.bind(cx, scope, "recordstype"),
				ScriptRuntime
						.newObjectLiteral(
								new Object[] { "wr0n0", "crolyn0", "crwchn0", "ar0nafr", "ar0nasi",
										"ar0nsam", "ar0nnam", "ar0neur", "ar0noce", "wr0j0",
										"crwjcj0", "wr0y0", "crwycy0" },
								new Object[] { "World records", "Olympic Games",
										"Championships Records", "Area Records: Africa",
										"Area Records: Asia", "Area Records: South America",
										"Area Records: North America", "Area Records: Europe",
										"Area Records: Oceania", "Junior Records",
										"Championships Junior Records", "Youth Best Performances",
										"Championships Youth Records" }, new int[13], cx, scope),
				cx, scope, "recordstype");

		// f =
		// Titanium.Filesystem.getFile(Titanium.Filesystem.externalStorageDirectory,
		// "stats_9999.sqlite")
		ScriptRuntime.setName(
				ScriptRuntime.bind(cx, scope, "f"),
				OptRuntime.call2(
						ScriptRuntime.getPropFunctionAndThis(
								ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"),
										"Filesystem", cx, scope), "getFile", cx, scope),
						ScriptRuntime.lastStoredScriptable(cx),
						ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(
								ScriptRuntime.name(cx, scope, "Titanium"), "Filesystem", cx, scope),
								"externalStorageDirectory", cx, scope),
						"stats_9999.sqlite", cx, scope), cx, scope, "f");

		// actInd = Titanium.UI.createActivityIndicator({
		// bottom : smallSize,
		// height : indicatorHeight,
		// width : smallSize,
		// message : "Loading ..."
		// })
		ScriptRuntime.setName(
				ScriptRuntime.bind(cx, scope, "actInd"),
				OptRuntime.call1(
						ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(
								ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope),
								"createActivityIndicator", cx, scope),
						ScriptRuntime.lastStoredScriptable(cx),
						ScriptRuntime.newObjectLiteral(new Object[] { "bottom", "height", "width",
								"message" }, new Object[] { smallSize, indicatorHeight, smallSize,
								"Loading ..." }, new int[4], cx, scope), cx, scope), cx, scope, "actInd");

		// Tableview for records
		// tableview_records = Titanium.UI.createTableView({
		// top : tableTop,
		// bottom : ATHSTATS.isAdVersion ? adTableBottom : 0,
		// data : []
		// })
		ScriptRuntime.setName(
				ScriptRuntime.bind(cx, scope, "tableview_records"),
				OptRuntime.call1(
						ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(
								ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope),
								"createTableView", cx, scope),
						ScriptRuntime.lastStoredScriptable(cx),
						ScriptRuntime.newObjectLiteral(new Object[] { "top", "bottom", "data" },
								new Object[] {
										tableTop,
										ScriptRuntime.toBoolean(ScriptRuntime.getObjectProp(
												ScriptRuntime.name(cx, scope, "ATHSTATS"),
												"isAdVersion", cx, scope)) ? (Object) adTableBottom
												: OptRuntime.zeroObj,
										OptRuntime.newArrayLiteral(ScriptRuntime.emptyArgs, null, 0,
												cx, scope) }, new int[3], cx, scope), cx, scope),
				cx, scope, "tableview_records");

		// Add a picker to select the type of record
		// typerpicker = Titanium.UI.createPicker({
		// top : pickerTop,
		// left : pickerSide,
		// right : pickerSide,
		// height : tableTop,
		// selectionIndicator: true
		// })
		ScriptRuntime.setName(
				ScriptRuntime.bind(cx, scope, "typerpicker"),
				OptRuntime.call1(
						ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(
								ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope),
								"createPicker", cx, scope),
						ScriptRuntime.lastStoredScriptable(cx),
						ScriptRuntime.newObjectLiteral(new Object[] { "top", "left", "right",
								"height", "selectionIndicator" }, new Object[] { pickerTop,
								pickerSide, pickerSide, tableTop, Boolean.TRUE }, new int[5], cx,
								scope), cx, scope), cx, scope, "typerpicker");

		// rtype = []
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "rtype"), OptRuntime
				.newArrayLiteral(ScriptRuntime.emptyArgs, null, 0, cx, scope), cx, scope, "rtype");

		// for (type in recordstype)
		Object recordTypes = ScriptRuntime.name(cx, scope, "recordstype");

		// Mode 0 enumerates property keys as a for-in loop does. recordstype has only non-numeric
		// string keys, so they come back in the order of the literal, and picker row n shows the
		// n-th title in that list.
		Object typeIterator = ScriptRuntime.enumInit(recordTypes, cx, 0);
		// enumNext advances the iterator and reports whether a key is left. For the 13-entry
		// literal the loop body runs 13 times.
		while (ScriptRuntime.toBoolean(ScriptRuntime.enumNext(typeIterator))) {
			// enumId returns the current key string, for example "wr0n0" on the first pass.
			Object typeKey = ScriptRuntime.enumId(typeIterator, cx);
			// The loop variable is the global "type", as in a sloppy-mode for-in. Its last value
			// stays in scope after the loop.
			ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "type"), typeKey, cx, scope, "type");
			// rtype.push(Titanium.UI.createPickerRow({title : recordstype[type]
			// }))
			OptRuntime.call1(
					ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "rtype"),
							"push", cx, scope),
					ScriptRuntime.lastStoredScriptable(cx),
					OptRuntime.call1(
							ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(
									ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope),
									"createPickerRow", cx, scope),
							ScriptRuntime.lastStoredScriptable(cx),
							ScriptRuntime.newObjectLiteral(new Object[] { "title" },
									new Object[] { ScriptRuntime.getObjectElem(
											ScriptRuntime.name(cx, scope, "recordstype"),
											ScriptRuntime.name(cx, scope, "type"), cx, scope) },
									new int[1], cx, scope), cx, scope), cx, scope);
		}

		// typerpicker.add(rtype)
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope,
				"typerpicker"), "add", cx, scope), ScriptRuntime.lastStoredScriptable(cx),
				ScriptRuntime.name(cx, scope, "rtype"), cx, scope);

		// typerpicker.addEventListener('change', function(e) {...})
		OptRuntime.call2(
				ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "typerpicker"),
						"addEventListener", cx, scope),
				ScriptRuntime.lastStoredScriptable(cx), "change", changeListener, cx, scope);

		// Add on current window
		// Titanium.UI.currentWindow.add(typerpicker)
		OptRuntime.call1(
				ScriptRuntime.getPropFunctionAndThis(
						ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(
								ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope),
								"currentWindow", cx, scope), "add", cx, scope),
				ScriptRuntime.lastStoredScriptable(cx),
				ScriptRuntime.name(cx, scope, "typerpicker"), cx, scope);

		// Titanium.UI.currentWindow.add(tableview_records)
		OptRuntime.call1(
				ScriptRuntime.getPropFunctionAndThis(
						ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(
								ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope),
								"currentWindow", cx, scope), "add", cx, scope),
				ScriptRuntime.lastStoredScriptable(cx),
				ScriptRuntime.name(cx, scope, "tableview_records"), cx, scope);
		// Titanium.UI.currentWindow.addEventListener('focus', function() {...})
		OptRuntime.call2(
				ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(
						ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"),
								"UI", cx, scope), "currentWindow", cx, scope), "addEventListener",
						cx, scope), ScriptRuntime.lastStoredScriptable(cx), "focus", focusListener, cx,
				scope);
		// Tell the user how to download the records database when it is missing

		// if(!f.exists()){
		// n = Ti.UI.createNotification({
		// duration : Ti.UI.NOTIFICATION_DURATION_LONG
		// });
		// n.message = "Go to settings and click to check for updates to download
		// the last world records database";
		// n.show();
		// }
		if (!ScriptRuntime.toBoolean(OptRuntime
				.callProp0(ScriptRuntime.name(cx, scope, "f"), "exists", cx, scope))) {
			// Runs only when the records file is absent. The notification is built, given its
			// message, then shown; the table itself is still set up.
			ScriptRuntime.setName(
					ScriptRuntime.bind(cx, scope, "n"),
					OptRuntime.call1(
							ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(
									ScriptRuntime.name(cx, scope, "Ti"), "UI", cx, scope),
									"createNotification", cx, scope),
							ScriptRuntime.lastStoredScriptable(cx),
							ScriptRuntime.newObjectLiteral(
									new Object[] { "duration" },
									new Object[] { ScriptRuntime.getObjectProp(
											ScriptRuntime.getObjectProp(
													ScriptRuntime.name(cx, scope, "Ti"),
													"UI", cx, scope),
											"NOTIFICATION_DURATION_LONG", cx, scope) },
									new int[1], cx, scope), cx, scope),
					cx, scope, "n");
			// n.message =
			// "Go to settings and click to check for updates to download the last
			// world records database"
			ScriptRuntime.setObjectProp(
					ScriptRuntime.name(cx, scope, "n"),
					"message",
					"Go to settings and click to check for updates to download the last world records database",
					cx);
			// n.show()
			OptRuntime.callProp0(ScriptRuntime.name(cx, scope, "n"), "show", cx, scope);
		}
		// Titanium.include("/includes/config.js")
		Object val = OptRuntime
		.call1(ScriptRuntime.getPropFunctionAndThis(
						ScriptRuntime.name(cx, scope, "Titanium"), "include", cx, scope), ScriptRuntime.lastStoredScriptable(cx), "/includes/config.js", 
						cx, scope);
		// getObjectPropNoWarn reads the flag without raising a strict-mode warning if the property
		// is missing. In the ad build the ad script is included and createAd's result replaces
		// val.
		if (ScriptRuntime.toBoolean(ScriptRuntime.getObjectPropNoWarn(
						ScriptRuntime.name(cx, scope, "ATHSTATS"), "isAdVersion", cx))) {
			//Titanium.include("/includes/ads.js");
			OptRuntime
					.call1(ScriptRuntime.getPropFunctionAndThis(
							ScriptRuntime.name(cx, scope, "Titanium"), "include", cx, scope), ScriptRuntime.lastStoredScriptable(cx), "/includes/ads.js", 
							cx, scope);
			//createAd("white");
			val = OptRuntime
					.callName(new Object[] {
							"white"
					}, "createAd", cx, scope);
		}
		// The script's completion value: the config include result, or the createAd result in the
		// ad build.
		return val;
	}

	/**
	 * Implements getRecords(code, title). code is the recordstype key used in the WHERE clause.
	 * title only appears in the group headers. Each call reopens and closes the database.
	 */
	private static Object showRecords(records records, Context cx, Scriptable scope,
			Scriptable thisObj, Object code, double code_dbl, Object title, double title_dbl, Object[] args) {
		// In Rhino's optimized calling convention, void.class in the Object slot means the value
		// was passed as a raw number in the paired double slot. Every caller here passes objects
		// with 0.0, so these lines only rebox numbers.
		if (code == void.class) code = OptRuntime.wrapDouble(code_dbl);
		if (title == void.class) title = OptRuntime.wrapDouble(title_dbl);

		// actInd.show()
		OptRuntime.callProp0(ScriptRuntime.name(cx, scope, "actInd"), "show", cx, scope);
		// data = []
		Scriptable data = OptRuntime.newArrayLiteral(ScriptRuntime.emptyArgs, null, 0, cx, scope);

		// db = Titanium.Database.install('/sql/athstruct.sqlite', 'statsdb')
		ScriptRuntime.setName(
				ScriptRuntime.bind(cx, scope, "db"),
				OptRuntime.call2(
						ScriptRuntime.getPropFunctionAndThis(
								ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"),
										"Database", cx, scope), "install", cx, scope),
						ScriptRuntime.lastStoredScriptable(cx),
						"/sql/athstruct.sqlite", "statsdb", cx, scope), cx,
				scope, "db");

		// db.execute('ATTACH DATABASE "/sdcard/' + Titanium.App.getID() +
		// '/stats_9999.sqlite" AS dbrecords')
		OptRuntime.call1(
				ScriptRuntime.getPropFunctionAndThis(
						ScriptRuntime.name(cx, scope, "db"), "execute", cx, scope),
				ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.add(
						(Object) ScriptRuntime.add("ATTACH DATABASE \"/sdcard/", OptRuntime
								.callProp0(ScriptRuntime.getObjectProp(ScriptRuntime.name(
										cx, scope, "Titanium"), "App", cx, scope),
										"getID", cx, scope)), "/stats_9999.sqlite\" AS dbrecords"),
				cx, scope);
		// rs = db.execute(
		// "SELECT e.type AS type, e.sex, e.name AS event, e.mark_type AS
		// mark_type, m.id_record AS id_record, strftime (\"%d/%m/%Y\", m.date)
		// AS fdate, m.date, m.place AS place, m.wind AS wind, a.name AS athlete, a.pob AS pob, "
		// + "CASE WHEN e.mark_type = \"time\" THEN strftime (\"%H:%M:%f\", m.mark)
		// ELSE replace(m.mark,\"A\",\"\") END AS mark "
		// + "FROM dbrecords.records AS m, dbrecords.athletes AS a, events AS e
		// WHERE "
		// + "e.id_event = m.id_event AND m.id_athlete = a.id_athlete AND
		// m.recordtype = \""+code+"\""
		// + "ORDER BY e.type=\"indoor\", e.type = \"outdoor\", e.sex=\"w\",
		// e.sex=\"m\";")
		String query = ScriptRuntime.add(
				ScriptRuntime.add(
						ScriptRuntime.add(
								(Object) ScriptRuntime.add(
										(Object) "SELECT e.type AS type, e.sex, e.name AS event, e.mark_type AS mark_type, m.id_record AS id_record, strftime (\"%d/%m/%Y\", m.date) AS fdate, m.date, m.place AS place, m.wind AS wind, a.name AS athlete, a.pob AS pob, ",
										"CASE WHEN e.mark_type = \"time\" THEN strftime (\"%H:%M:%f\", m.mark) ELSE replace(m.mark,\"A\",\"\") END AS mark "),
								"FROM dbrecords.records AS m, dbrecords.athletes AS a, events AS e WHERE "),
						ScriptRuntime.add(
								(Object) ScriptRuntime.add(
										"e.id_event = m.id_event AND m.id_athlete = a.id_athlete AND m.recordtype = \"",
										code), "\""), cx),
				"ORDER BY e.type=\"indoor\", e.type = \"outdoor\", e.sex=\"w\", e.sex=\"m\";");

		// The query yields one row per record of the chosen type. Rows are ordered by expressions
		// that are 0 or 1, ascending. Types other than indoor or outdoor come first, then outdoor,
		// then indoor. Within each type, men precede women.
		Object rs = OptRuntime.call1(ScriptRuntime
				.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "db"), "execute", cx, scope),
				ScriptRuntime.lastStoredScriptable(cx), query, cx, scope);

		// A falsy result set or a row count of 0 skips the loop. The table then gets an empty
		// array and shows no rows.
		if (ScriptRuntime.toBoolean(rs)
				&& ScriptRuntime.toNumber(OptRuntime.callProp0(rs, "getRowCount", cx, scope)) > 0) {

			// type_event = '', sex = ''
			Object typeEvent = "";
			Object sex = "";

			// isValidRow turns false once next() has moved past the last row. Each pass builds and
			// pushes exactly one table row.
			while (ScriptRuntime.toBoolean(OptRuntime.callProp0(rs, "isValidRow", cx, scope))) {
				// row = {
				// leftImage: '/img/flags/'+rs.fieldByName('pob')+'.gif',
				// hasChild: false,
				// color:'#000'
				// }
				Object row = ScriptRuntime.newObjectLiteral(new Object[] { "leftImage", "hasChild",
						"color" }, new Object[] { ScriptRuntime.add((Object) ScriptRuntime.add(
						"/img/flags/", OptRuntime.call1(ScriptRuntime
								.getPropFunctionAndThis(rs, "fieldByName", cx, scope),
								ScriptRuntime.lastStoredScriptable(cx), "pob", cx, scope)), ".gif"),
						Boolean.FALSE, "#000" }, new int[3], cx, scope);

				// mark = rs.fieldByName('mark_type') == "time" ?
				// cleanTime(rs.fieldByName('mark')) :
				// rs.fieldByName('mark')
				Object isTime = !ScriptRuntime.eq(OptRuntime.call1(ScriptRuntime
						.getPropFunctionAndThis(rs, "fieldByName", cx, scope), ScriptRuntime
						.lastStoredScriptable(cx), "mark_type", cx, scope), "time") ? Boolean.FALSE : Boolean.TRUE;

				// Only marks whose mark_type is "time" go through the global cleanTime function,
				// which is looked up by name at this point. Other marks are used as the query
				// already formatted them.
				Object mark = ScriptRuntime.toBoolean(isTime) ? OptRuntime
						.callName(new Object[] { OptRuntime.call1(ScriptRuntime
								.getPropFunctionAndThis(rs, "fieldByName", cx, scope), ScriptRuntime
								.lastStoredScriptable(cx), "mark", cx, scope) }, "cleanTime", cx,
								scope) : OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(rs,
						"fieldByName", cx, scope), ScriptRuntime.lastStoredScriptable(cx), "mark",
						cx, scope);

				// row.title = rs.fieldByName('event')+Titanium.Filesystem.lineEnding
				ScriptRuntime.setObjectProp(
						row,
						"title",
						ScriptRuntime.add(
								OptRuntime.call1(
										ScriptRuntime.getPropFunctionAndThis(rs, "fieldByName", cx, scope),
										ScriptRuntime.lastStoredScriptable(cx), "event", cx, scope),
								ScriptRuntime.getObjectProp(
										ScriptRuntime.getObjectProp(
												ScriptRuntime.name(cx, scope, "Titanium"),
												"Filesystem", cx, scope),
										"lineEnding", cx, scope), cx), cx);

				// row.title += mark + " " + (rs.fieldByName('wind') != 0 ?
				// rs.fieldByName('wind') : "") + "    " + rs.fieldByName('athlete') + " ("
				// + rs.fieldByName('pob') + ") " +
				// Titanium.Filesystem.lineEnding
				Object wind = ScriptRuntime.toBoolean(ScriptRuntime.eq(OptRuntime.call1(
						ScriptRuntime.getPropFunctionAndThis(rs, "fieldByName", cx, scope),
						ScriptRuntime.lastStoredScriptable(cx), "wind", cx, scope),
						OptRuntime.zeroObj) ? Boolean.FALSE : Boolean.TRUE)
						? OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(rs, "fieldByName", cx, scope),
								ScriptRuntime.lastStoredScriptable(cx), "wind", cx, scope)
						: "";
				// Appends the second display line: mark, space, wind, four spaces, athlete, "
				// (pob) ", then a line ending. With mark "9.58", wind "+0.9", athlete "X" and pob
				// "JAM" it reads "9.58 +0.9    X (JAM) ". Loose equality makes a wind of 0, "0" or
				// "" print as nothing.
				ScriptRuntime.setObjectProp(
						row,
						"title",
						ScriptRuntime.add(
								ScriptRuntime.getObjectProp(row, "title", cx),
								ScriptRuntime.add(
										ScriptRuntime.add(
												ScriptRuntime.add(
														ScriptRuntime.add(
																ScriptRuntime.add(
																		ScriptRuntime.add(
																				ScriptRuntime.add(
																						ScriptRuntime.add(mark, " "),
																						wind, cx),
																				"    "),
																		OptRuntime.call1(
																				ScriptRuntime.getPropFunctionAndThis(rs, "fieldByName", cx, scope),
																				ScriptRuntime.lastStoredScriptable(cx),
																				"athlete", cx, scope),
																		cx),
																" ("),
														OptRuntime.call1(
																ScriptRuntime.getPropFunctionAndThis(rs, "fieldByName", cx, scope),
																ScriptRuntime.lastStoredScriptable(cx),
																"pob", cx, scope),
														cx),
												") "),
										ScriptRuntime.getObjectProp(
												ScriptRuntime.getObjectProp(
														ScriptRuntime.name(cx, scope, "Titanium"),
														"Filesystem", cx, scope),
												"lineEnding", cx, scope), cx), cx), cx);

				// row.title += rs.fieldByName('place') + "    " +
				// rs.fieldByName('fdate')
				ScriptRuntime.setObjectProp(
						row,
						"title",
						ScriptRuntime.add(
								ScriptRuntime.getObjectProp(row, "title", cx),
								ScriptRuntime.add(
										ScriptRuntime.add(
												OptRuntime.call1(
														ScriptRuntime.getPropFunctionAndThis(rs, "fieldByName", cx, scope),
														ScriptRuntime.lastStoredScriptable(cx),
														"place", cx, scope),
												"    "),
										OptRuntime.call1(
												ScriptRuntime.getPropFunctionAndThis(rs, "fieldByName", cx, scope),
												ScriptRuntime.lastStoredScriptable(cx),
												"fdate", cx, scope),
										cx), cx), cx);

				// if( type_event != rs.fieldByName('type') || sex !=
				// rs.fieldByName('sex')){
				// type_event = rs.fieldByName('type');
				// sex = rs.fieldByName('sex')
				if (!ScriptRuntime.eq(typeEvent, OptRuntime.call1(ScriptRuntime
						.getPropFunctionAndThis(rs, "fieldByName", cx, scope), ScriptRuntime
						.lastStoredScriptable(cx), "type", cx, scope))
						|| !ScriptRuntime.eq(sex, OptRuntime.call1(ScriptRuntime
								.getPropFunctionAndThis(rs, "fieldByName", cx, scope), ScriptRuntime
								.lastStoredScriptable(cx), "sex", cx, scope))) {

					// Remembers the new group key, so later rows with the same type and sex get no
					// header. This relies on the ORDER BY keeping each group's rows together.
					typeEvent = OptRuntime.call1(ScriptRuntime
							.getPropFunctionAndThis(rs, "fieldByName", cx, scope),
							ScriptRuntime.lastStoredScriptable(cx), "type", cx, scope);

					// sex is tracked alongside type. A change in either field starts a new
					// section.
					sex = OptRuntime.call1(ScriptRuntime
							.getPropFunctionAndThis(rs, "fieldByName", cx, scope),
							ScriptRuntime.lastStoredScriptable(cx), "sex", cx, scope);

					// row.header = ((type_event == 'indoor') ? 'INDOOR' : 'OUTDOOR') + " " +
					// ((sex == 'm')?"MEN":"WOMEN") + " (" + title + ")"

					Object isIndoor = !ScriptRuntime.eq(typeEvent, "indoor") ? Boolean.FALSE : Boolean.TRUE;

					// Every type other than "indoor" is labelled OUTDOOR, including a type that is
					// neither.
					Object indoorLabel = ScriptRuntime.toBoolean(isIndoor) ? "INDOOR" : "OUTDOOR";

					// Each piece below is joined with ScriptRuntime.add, which keeps JavaScript +
					// semantics. Non-string values are turned into strings.
					Object headerStart = ScriptRuntime.add(indoorLabel, " ");

					// Only "m" maps to MEN; any other sex value, empty included, becomes WOMEN.
					Object isMen = !ScriptRuntime.eq(sex, "m") ? Boolean.FALSE : Boolean.TRUE;

					// Label for the second word of the header.
					Object sexLabel = ScriptRuntime.toBoolean(isMen) ? "MEN" : "WOMEN";

					// So far, for an indoor men's row: "INDOOR MEN (".
					Object headerWithSex = ScriptRuntime.add(
							ScriptRuntime.add(headerStart, sexLabel, cx), " (");

					// The title argument finishes the header. With title "World records" it
					// becomes "INDOOR MEN (World records)".
					Object header = ScriptRuntime.add(
							ScriptRuntime.add(headerWithSex, title, cx), ")");

					// A header is set only on the first row of each type and sex group. That row
					// starts a new section in the table.
					ScriptRuntime.setObjectProp(row, "header", header, cx);
				}

				// data.push(row)
				OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(data, "push", cx, scope),
						ScriptRuntime.lastStoredScriptable(cx), row, cx, scope);
				// rs.next()
				OptRuntime.callProp0(rs, "next", cx, scope);
			}
		}
		// if (rs) rs.close()
		if (ScriptRuntime.toBoolean(rs)) OptRuntime.callProp0(rs, "close", cx, scope);
		// db.close()
		OptRuntime.callProp0(ScriptRuntime.name(cx, scope, "db"), "close", cx, scope);

		// actInd.hide()
		OptRuntime.callProp0(ScriptRuntime.name(cx, scope, "actInd"), "hide", cx, scope);

		// tableview_records.data = data
		ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "tableview_records"), "data",
				data, cx);

		// tableview_records.scrollToIndex(0)
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope,
				"tableview_records"), "scrollToIndex", cx, scope),
				ScriptRuntime.lastStoredScriptable(cx), OptRuntime.zeroObj, cx, scope);
		// Used as a plain function, so the result is undefined. The visible effect is the table's
		// new data and the scroll back to row 0.
		return Undefined.instance;
	}

	/**
	 * Implements getRecordTypeCode(title), a reverse lookup in recordstype. It scans keys in
	 * literal order and returns the first key whose title loosely equals the argument. For
	 * example, "Junior Records" returns "wr0j0".
	 */
	private static Object findRecordTypeKey(records records, Context cx, Scriptable scope,
			Scriptable thisObj, Object title, double title_dbl, Object[] args) {
		if (title == void.class) title = OptRuntime.wrapDouble(title_dbl);

		// for (var i in recordstype)
		// {
		// if(recordstype[i] == title)
		// {
		// return i;
		// }
		// }
		// return "";
		Object recordTypes = ScriptRuntime.name(cx, scope, "recordstype");
		// A fresh key iterator over the recordstype object as it stands at call time, so keys
		// added later at runtime are included.
		Object keyIterator = ScriptRuntime.enumInit(recordTypes, cx, 0);
		while (ScriptRuntime.toBoolean(ScriptRuntime.enumNext(keyIterator))) {
			Object i = ScriptRuntime.enumId(keyIterator, cx);
			Object typeTitle = ScriptRuntime.getObjectElem(ScriptRuntime
					.name(cx, scope, "recordstype"), i, cx, scope);
			// eq is JavaScript ==, so a value that converts to an equal string also matches. The
			// first match ends the scan early.
			if (ScriptRuntime.eq(typeTitle, title))
				return i;
		}
		// Returned when no title matches. An empty code makes showRecords' WHERE clause match no
		// rows.
		return "";
	}

	/**
	 * Picker change handler. It converts e.row with String(), looks up the code for that text, and
	 * calls getRecords with the code and the same text as title.
	 */
	private static Object onRecordTypeChange(records records,
					Context cx, Scriptable scope, Scriptable thisObj,
					Object[] args)
	{
		// Names resolve in the scope where the function was created, not in the scope the event
		// system passes in. That is where getRecords, getRecordTypeCode and recordstype live.
		scope = records.getParentScope();

		// A call with no arguments pads the array, so e becomes undefined instead of an index
		// error.
		Object e = (args.length<1 ? ScriptRuntime.padArguments(args, 1) : args)[0];

		// Looks up the current global getRecords together with its this object.
		// lastStoredScriptable must be read right after the lookup, before another lookup
		// overwrites it.
		Callable recordsRef = ScriptRuntime.getNameFunctionAndThis("getRecords", cx, scope);
		Scriptable recordsThis = ScriptRuntime.lastStoredScriptable(cx);
		records getRecordsFunction = records.enclosingRecords.getRecordsFunction;
		// If the global name still refers to the function created in runMain, its static body is
		// called directly. Otherwise, for example after the script rebinds getRecords, the generic
		// Callable path below is used.
		if (recordsRef == getRecordsFunction)
		{
			Callable codeRef = ScriptRuntime.getNameFunctionAndThis("getRecordTypeCode", cx, scope);
			Scriptable codeThisObj = ScriptRuntime.lastStoredScriptable(cx);
			records getRecordTypeCodeFunction = records.enclosingRecords.getRecordTypeCodeFunction;
			// Same identity shortcut for getRecordTypeCode. Either way the code comes from
			// String(e.row). The third String(e.row) becomes the header title, and 0 fills the
			// unused double slots.
			showRecords(getRecordsFunction, cx, getRecordsFunction.getParentScope(), recordsThis,
				( codeRef == getRecordTypeCodeFunction ) ?
				findRecordTypeKey (getRecordTypeCodeFunction, cx, getRecordTypeCodeFunction.getParentScope(), codeThisObj,
					OptRuntime.callName(new Object[]{ScriptRuntime.getObjectProp(e, "row", cx, scope)}, "String", cx, scope),
					0, ScriptRuntime.emptyArgs)
				:
				codeRef.call(cx, scope, codeThisObj, new Object[]{OptRuntime.callName(new Object[]{ScriptRuntime.getObjectProp(e, "row", cx, scope)}, "String", cx, scope)}),
				0, OptRuntime.callName(new Object[]{ScriptRuntime.getObjectProp(e, "row", cx, scope)}, "String", cx, scope), 0, ScriptRuntime.emptyArgs);
		}
		else
		{
			// Generic path: the two arguments are built into an array in the order (code, title).
			Object[] callArgs = new Object[2];
			Callable codeRef = ScriptRuntime.getNameFunctionAndThis("getRecordTypeCode", cx, scope);
			Scriptable codeThisObj = ScriptRuntime.lastStoredScriptable(cx);
			records getRecordTypeCodeFunction = records.enclosingRecords.getRecordTypeCodeFunction;
			// The code lookup still takes the direct path when getRecordTypeCode is unchanged,
			// even though getRecords was rebound.
			callArgs[0] =
				( codeRef == getRecordTypeCodeFunction ) ?
				findRecordTypeKey (getRecordTypeCodeFunction, cx, getRecordTypeCodeFunction.getParentScope(), codeThisObj,
					OptRuntime.callName(new Object[]{ScriptRuntime.getObjectProp(e, "row", cx, scope)}, "String", cx, scope),
					0, ScriptRuntime.emptyArgs)
				:
				codeRef.call(cx, scope, codeThisObj, new Object[]{OptRuntime.callName(new Object[]{ScriptRuntime.getObjectProp(e, "row", cx, scope)}, "String", cx, scope)});
			// The title argument is the same String(e.row) text used for the lookup.
			callArgs[1] = OptRuntime.callName(new Object[]{ScriptRuntime.getObjectProp(e, "row", cx, scope)}, "String", cx, scope);
			// Calls whatever getRecords now refers to, with the this object captured at lookup.
			recordsRef.call(cx, scope, recordsThis, callArgs);
		}
		// Event handlers return undefined.
		return Undefined.instance;
	}

	/**
	 * Window focus handler. It loads the world records ("wr0n0") only when the table has no rows.
	 * Later focus events leave the current selection alone.
	 */
	private static Object onWindowFocus(records records,
					Context cx, Scriptable scope, Scriptable thisObj,
					Object[] args)
	{
		// Resolves names in the creation scope, as the change handler does.
		scope = records.getParentScope();

		// Loose == against 0, so a length of 0 triggers the load and a non-empty table skips it.
		if (ScriptRuntime.eq(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "tableview_records"), "data", cx, scope), "length", cx, scope), OptRuntime.zeroObj))
		{
			// The this object must be captured right after this lookup. Both call paths below use
			// it.
			Callable recordsRef = ScriptRuntime.getNameFunctionAndThis("getRecords", cx, scope);
			Scriptable recordsThis = ScriptRuntime.lastStoredScriptable(cx);
			records getRecordsFunction = records.enclosingRecords.getRecordsFunction;
			// Identity check against the function from runMain. It takes the direct static call
			// unless getRecords was rebound.
			if (recordsRef == getRecordsFunction)
			{
				// Title is recordstype.wr0n0, "World records", so the headers read like "OUTDOOR
				// MEN (World records)".
				showRecords(getRecordsFunction, cx, getRecordsFunction.getParentScope(), recordsThis,
					"wr0n0", 0, ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "recordstype"), "wr0n0", cx, scope),
					0, ScriptRuntime.emptyArgs);
			}
			else
			{
				// Generic call with the same (code, title) pair.
				recordsRef.call(cx, scope, recordsThis, new Object[]{"wr0n0", ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "recordstype"), "wr0n0", cx, scope)});
			}
		}
		// Returns undefined.
		return Undefined.instance;
	}

	/**
	 * Constructor for nested functions. id becomes scriptId and selects the body that call runs.
	 * Every branch calls initScriptFunction with the given scope.
	 */
	public records(Scriptable scope, Context cx, int id) {
		super();
		// Set before any init work, because getFunctionName and the count getters read it.
		scriptId = id;

		switch(id) {
			case 2: {
				initGetRecordTypeCodeFunction(cx, scope);
				return;
			}
			case 3: {
				initChangeHandler(cx, scope);
				return;
			}
			case 4: {
				initFocusHandler(cx, scope);
				return;
			}
			// id 1 (getRecords) lands here, as does any id other than 2, 3 or 4.
			default: {
				initGetRecordsFunction(cx, scope);
				return;
			}
		}
	}

	/**
	 * Used for the top-level script. scriptId keeps its default of 0, so call runs runMain.
	 */
	public records() {
		super();
	}

	/**
	 * 0 = top-level script, 1 = getRecords, 2 = getRecordTypeCode, 3 = picker change handler, 4 =
	 * window focus handler.
	 */
	private int scriptId;

	/**
	 * Set by runMain on each nested function; it points to the script instance. It stays null on
	 * the script instance itself.
	 */
	private records enclosingRecords;
	/**
	 * Set only on the script instance. Handlers read it through enclosingRecords.
	 */
	private records getRecordsFunction;
	/**
	 * Set only on the script instance, like getRecordsFunction.
	 */
	private records getRecordTypeCodeFunction;

	/**
	 * The four init methods have the same body. initScriptFunction attaches the function to the
	 * scope and sets up its prototype.
	 */
	private final void initGetRecordsFunction(Context cx, Scriptable scope) {
		initScriptFunction(cx, scope);

	}

	private final void initGetRecordTypeCodeFunction(Context cx, Scriptable scope) {
		initScriptFunction(cx, scope);

	}

	private final void initChangeHandler(Context cx, Scriptable scope) {
		initScriptFunction(cx, scope);

	}

	private final void initFocusHandler(Context cx, Scriptable scope) {
		initScriptFunction(cx, scope);

	}

	/**
	 * Variant of showRecords for use with new. It runs the body with a fresh object as this and
	 * returns that object unless the body returned an object, as JavaScript constructors do.
	 */
	private static Object showRecordsObject(records records, Context cx, Scriptable scope,
			Scriptable thisObj, Object code, double code_dbl, Object title, double title_dbl,
			Object[] args) {
		Scriptable s = records.createObject(cx, scope);
		Object obj = showRecords(records, cx, scope, s, code, code_dbl,
				title, title_dbl, args);
		// showRecords always returns undefined, so this returns the new object s.
		return (obj instanceof Scriptable)? obj : s;
	}

	/**
	 * Constructor variant of findRecordTypeKey. Its result is a string, not a Scriptable, so the
	 * new object s is returned.
	 */
	private static Object findRecordTypeKeyObject(records records,
		Context cx, Scriptable scope, Scriptable thisObj, Object title, double title_dbl,
		Object[] args) {
		Scriptable s = records.createObject(cx, scope);
		Object obj = findRecordTypeKey(records, cx, scope, s, title,
				title_dbl, args);
		return (obj instanceof Scriptable)? obj : s;
	}

	/**
	 * Runs the top-level script from the command line through Rhino's standard script runner.
	 */
	public static void main(final String[] args) {
		OptRuntime.main(new records(), args);
	}

	/**
	 * Single entry point for all five roles. It switches on scriptId and falls through to runMain
	 * for 0.
	 */
	@Override
	public final Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
		// Bodies must run inside a top-level call. If none is active, doTopCall sets it up and
		// calls back here.
		if (ScriptRuntime.hasTopCall(cx)) {
			switch (scriptId) {
			case 1:
				// Missing arguments become undefined with 0.0 in the double slot, so a
				// one-argument call leaves title undefined.
				return showRecords(this, cx, scope, thisObj, args.length > 0 ? args[0] : Undefined.instance, 0.0, args.length > 1 ? args[1] : Undefined.instance, 0.0, args);
			case 2:
				return findRecordTypeKey(this, cx, scope, thisObj, args.length > 0 ? args[0] : Undefined.instance, 0.0, args);
			case 3:
				return onRecordTypeChange(this, cx, scope, thisObj, args);
			case 4:
				return onWindowFocus(this, cx, scope, thisObj, args);
			}
			// scriptId 0, and any id without a case, runs the script body.
			return runMain(this, cx, scope, thisObj, args);
		} else {
			// Sets up the top-level call context and re-enters call, which then takes the branch
			// above.
			return ScriptRuntime.doTopCall(this, cx, scope, thisObj, args);
		}
	}

	/**
	 * Runs the script with the scope as both scope and this. args is null because runMain never
	 * reads it.
	 */
	@Override
	public final Object exec(Context cx, Scriptable scope) {
		return call(cx, scope, scope, null);
	}

	/**
	 * No particular JavaScript language version is requested.
	 */
	@Override
	public int getLanguageVersion() {
		return Context.VERSION_DEFAULT;
	}

	/**
	 * Only getRecords and getRecordTypeCode have names. initFunction binds them in scope under
	 * these strings. The listeners and the script are anonymous.
	 */
	@Override
	public String getFunctionName() {
		String result;
		switch (scriptId) {
			case 1: {
				result = "getRecords";
				break;
			}
			case 2: {
				result = "getRecordTypeCode";
				break;
			}
			case 3: {
				result = "";
				break;
			}
			case 4: {
				result = "";
				break;
			}
			default: {
				result = "";
				break;
			}
		}
		return result;
	}

	/**
	 * Declared parameter counts: getRecords takes (code, title), getRecordTypeCode and the change
	 * handler take one, and the focus handler and the script take none.
	 */
	@Override
	public int getParamCount() {
		int result;
		switch (scriptId) {
			case 1: {
				result = 2;
				break;
			}
			case 2: {
				result = 1;
				break;
			}
			case 3: {
				result = 1;
				break;
			}
			default: {
				result = 0;
				break;
			}
		}
		return result;
	}

	/**
	 * Counts parameters plus locals for each role. getParamOrVarName must answer every index below
	 * this count: 10 names (0 to 9) for the script, 9 for getRecords, 2 for getRecordTypeCode.
	 */
	@Override
	public int getParamAndVarCount() {
		int result;
		switch (scriptId) {
			case 1: {
				result = 9;
				break;
			}
			case 2: {
				result = 2;
				break;
			}
			case 3: {
				result = 1;
				break;
			}
			case 4: {
				result = 0;
				break;
			}
			default: {
				result = 10;
				break;
			}
		}
		return result;
	}

	/**
	 * For the script, index 0 is recordstype and indices 1 to 9 run from db to n. These are the
	 * names initScript declares in scope. The focus handler has no entries, so null is returned.
	 */
	@Override
	public String getParamOrVarName(int index) {
		String result;
		switch (scriptId) {
			case 1: {
				switch (index) {
					case 1: {
						result = "d";
						break;
					}
					case 2: {
						result = "b";
						break;
					}
					case 3: {
						result = "j";
						break;
					}
					case 4: {
						result = "a";
						break;
					}
					case 5: {
						result = "h";
						break;
					}
					case 6: {
						result = "g";
						break;
					}
					case 7: {
						result = "e";
						break;
					}
					case 8: {
						result = "c";
						break;
					}
					default: {
						result = "i";
						break;
					}
				}
				break;
			}
			case 2: {
				switch (index) {
					case 1: {
						result = "a";
						break;
					}
					default: {
						result = "b";
						break;
					}
				}
				break;
			}
			case 3: {
				result = "a";
				break;
			}
			case 4: {
				result = null;
				break;
			}
			default: {
				switch (index) {
					case 1: {
						result = "db";
						break;
					}
					case 2: {
						result = "f";
						break;
					}
					case 3: {
						result = "actInd";
						break;
					}
					case 4: {
						result = "tableview_records";
						break;
					}
					case 5: {
						result = "typerpicker";
						break;
					}
					case 6: {
						result = "getRecords";
						break;
					}
					case 7: {
						result = "getRecordTypeCode";
						break;
					}
					case 8: {
						result = "type";
						break;
					}
					case 9: {
						result = "n";
						break;
					}
					default: {
						result = "recordstype";
						break;
					}
				}
				break;
			}
		}
		return result;
	}

	/**
	 * Every parameter and variable in every role is reported as non-const.
	 */
	@Override
	public boolean getParamOrVarConst(int index) {
		boolean result;
		switch (scriptId) {
			case 1: {
				switch (index) {
					default: {
						result = false;
						break;
					}
				}
				break;
			}
			case 2: {
				switch (index) {
					default: {
						result = false;
						break;
					}
				}
				break;
			}
			case 3: {
				result = false;
				break;
			}
			case 4: {
				result = false;
				break;
			}
			default: {
				switch (index) {
					default: {
						result = false;
						break;
					}
				}
				break;
			}
		}
		return result;
	}

}
