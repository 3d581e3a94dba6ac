/*
 * Runs a packed script in the same way: the top-level body calls an unpacker instance with the
 * packed text, a base of 32, a count of 32, a split keyword list, zero and an empty object, and
 * evaluates what comes back. The functionId in each instance selects one of five bodies: script,
 * unpacker, base-36 encoder, dictionary lookup, or fixed word pattern. Helper instances take the
 * unpacker's activation as their scope, so their reads of d resolve there. A shared "^" regexp is
 * compiled once per class and wrapped per instance.
 */
package org.appcelerator.generated;

import org.mozilla.javascript.Callable;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.NativeFunction;
import org.mozilla.javascript.RegExpProxy;
import org.mozilla.javascript.Script;
import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.optimizer.OptRuntime;

/**
 * Compiled form of updater.js: the script evaluates a packed source string,
 * unpacking it with the nested functions selected by functionId.
 */
public class updater extends NativeFunction implements Script {

	/**
	 * Compiled once by initRegExps and reused by every instance; regExpInitDone records that this
	 * has happened.
	 */
	private static Object anchorRegExp;
	private static boolean regExpInitDone;

	/**
	 * Used as both the key base a and the starting count c. The keyword string splits into 32
	 * entries, three of them empty.
	 */
	private static Integer packBase = new Integer(32);
	/**
	 * Fixed base for toRadixString, not tied to packBase.
	 */
	private static Integer radix = new Integer(36);

	private updater outer;
	/**
	 * Only instances built through the default constructor branch (ids 0 and 1) get this array.
	 * The unpacker reads index 0.
	 */
	private Object[] regexps;
	/**
	 * 0 script, 1 unpacker, 2 radix encoder, 3 lookup in d, 4 word pattern; call and the metadata
	 * getters switch on it.
	 */
	private int functionId;

	private static Object runTopLevel(updater parent, Context context,
			Scriptable scope, Scriptable thisObj, Object[] args) {
		ScriptRuntime.initScript(parent, thisObj, context, scope, false);
		// Also stores eval's this value, so lastStoredScriptable must be read right after, before
		// the unpacker call replaces it.
		Callable evalFunction = ScriptRuntime.getNameFunctionAndThis("eval", context,
				scope);
		Scriptable evalThis = ScriptRuntime.lastStoredScriptable(context);
		Object[] evalArgs = new Object[1];
		updater unpacker = new updater(scope, context, 1);
		unpacker.outer = parent;
		// Positional arguments for p, a, c, k, e, d. split("|") keeps empty entries such as the
		// first two, which later fall back to their own key.
		evalArgs[0] = OptRuntime.callN(ScriptRuntime.getValueFunctionAndThis(unpacker,
				context), ScriptRuntime.lastStoredScriptable(context),
				new Object[] {"c.d('/a/k.7');c.d('/a/j.7');h 3=5.6(\"g e('%s', 2) f 2 i 8 p 4(2) < 4('b') r 1\");q(3&&3.l('2')>0){3.9();m(n);5.6(\"o 8 v 2 = 4('b', 'u t');\");5.9()}",
						packBase, packBase,
						OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(
								"||next_update|has2upd|datetime|db|execute|js|settings|close|includes|now|Titanium|include|strftime|AS|SELECT|var|FROM|fn_updater|db_include|fieldByName|check4Updates|false|UPDATE|WHERE|if|LIMIT||seconds|18000|SET",
										"split", context, scope),ScriptRuntime.lastStoredScriptable(context),
												"|", context, scope),OptRuntime.zeroObj,ScriptRuntime.newObjectLiteral
														(ScriptRuntime.emptyArgs,ScriptRuntime.emptyArgs,
																new int[]{}, context, scope)}, context, scope);
		return OptRuntime
				.callSpecial(
						context,
						evalFunction,
						evalThis,
						evalArgs,
						scope,
						thisObj,
						1,
						"C:\\Users\\devuser\\Titanium\\Athletics Stats\\build\\android\\bin\\assets\\Resources\\updater.js",
						1);
	}

	/**
	 * Returns p after word substitution. It binds e to the base-36 encoder, then tests
	 * "".replace(/^/, String); a falsy result (an empty string in standard engines) selects the
	 * dictionary path. That path fills d, sets k to [lookup], sets e to the \w+ pattern and sets c
	 * to 1, so the rewrite loop runs once over all words.
	 */
	private static Object expandKeywords(updater parent, Context context,
			Scriptable scope, Scriptable thisObj, Object[] args) {
		Scriptable parentScope = parent.getParentScope();
		Scriptable scriptable = ScriptRuntime.createFunctionActivation(parent,
				parentScope, args);
		// Balanced by exitActivationFunction in finally, even when a call inside throws.
		ScriptRuntime.enterActivationFunction(context, scriptable);
		
		try {
			Scriptable encoderRef = ScriptRuntime.bind(context, scriptable, "e");
			updater radixEncoder = new updater(scriptable, context, 2);
			radixEncoder.outer = parent.outer;
			ScriptRuntime.setName(encoderRef, radixEncoder,
					context, scriptable, "e");
			if (!(ScriptRuntime.toBoolean(OptRuntime.call2(ScriptRuntime
					.getPropFunctionAndThis("", "replace", context, scriptable),
					ScriptRuntime.lastStoredScriptable(context),
					parent.regexps[0], ScriptRuntime.name(context, scriptable,
							"String"), context, scriptable)))) {
				// d[c.toString(a)] = k[c] || c.toString(a)
				while (ScriptRuntime.toBoolean(ScriptRuntime.nameIncrDecr(
						scriptable, "c", context, 3))) {
					// c starts at 32 and is post-decremented, so the body runs for 31 down to 0.
					// For example, c = 31 gives key "v" in base 32. k[28] is empty, so d["s"] is
					// set to "s".
					Object table = ScriptRuntime.name(context, scriptable, "d");
					Object key = OptRuntime.call1(ScriptRuntime
							.getPropFunctionAndThis(ScriptRuntime.name(context,
									scriptable, "c"), "toString", context,
									scriptable),
							ScriptRuntime.lastStoredScriptable(context),
							ScriptRuntime.name(context, scriptable, "a"), context,
							scriptable);
					Object value = ScriptRuntime.getObjectElem(
							ScriptRuntime.name(context, scriptable, "k"),
							ScriptRuntime.name(context, scriptable, "c"), context,
							scriptable);
					// Empty keywords are falsy, so the key text is used as its own value.
					if (!ScriptRuntime.toBoolean(value)) {
						value = OptRuntime.call1(ScriptRuntime
								.getPropFunctionAndThis(
										ScriptRuntime.name(context, scriptable,
												"c"), "toString", context,
										scriptable), ScriptRuntime
								.lastStoredScriptable(context),
								ScriptRuntime.name(context, scriptable, "a"),
								context, scriptable);
					}
					ScriptRuntime.setObjectElem(table, key, value, context);
				}
				// k = [lookup in d], e = word pattern, c = 1
				Scriptable keywordsRef = ScriptRuntime.bind(context, scriptable, "k");
				// k[0] is set to the lookup function, which is truthy, so the rewrite loop does
				// not skip it and passes it to replace as the callback.
				Object[] keywordFunctions = new Object[1];
				updater lookup = new updater(scriptable, context, 3);
				lookup.outer = parent.outer;
				keywordFunctions[0] = lookup;
				ScriptRuntime.setName(
						keywordsRef,
						OptRuntime
								.newArrayLiteral(
										keywordFunctions,
										null, 0, context, scriptable), context,
						scriptable, "k");
				Scriptable patternRef = ScriptRuntime.bind(context, scriptable, "e");
				// From here e ignores its argument and yields "\\w+", so the built pattern is
				// \b\w+\b.
				updater patternFunction = new updater(scriptable, context, 4);
				patternFunction.outer = parent.outer;
				ScriptRuntime.setName(
						patternRef,
						patternFunction, context, scriptable,
						"e");
				// Setting c to 1 makes the rewrite loop run once, with c = 0.
				ScriptRuntime.setName(
						ScriptRuntime.bind(context, scriptable, "c"),
						OptRuntime.oneObj, context, scriptable, "c");
			}
			// p = p.replace(new RegExp("\\b" + e(c) + "\\b", "g"), k[c])
			while (ScriptRuntime.toBoolean(ScriptRuntime.nameIncrDecr(
					scriptable, "c", context, 3))) {
				// Entries with an empty keyword are left out of the rewrite.
				if (ScriptRuntime.toBoolean(ScriptRuntime.getObjectElem(
						ScriptRuntime.name(context, scriptable, "k"),
						ScriptRuntime.name(context, scriptable, "c"), context,
						scriptable))) {
					// Rebuilds p with a global RegExp made from \b + e(c) + \b and replacement
					// k[c]. On the dictionary path, every word w becomes d[w]; a word not in d
					// becomes the text "undefined".
					ScriptRuntime.setName(
							ScriptRuntime.bind(context, scriptable, "p"),
							OptRuntime.call2(ScriptRuntime
									.getPropFunctionAndThis(ScriptRuntime.name(
											context, scriptable, "p"),
											"replace", context, scriptable),
									ScriptRuntime.lastStoredScriptable(context),
									ScriptRuntime
											.newObject(
													ScriptRuntime.name(context,
															scriptable,
															"RegExp"),
													context,
													scriptable,
													new Object[] {
															ScriptRuntime
																	.add((Object)ScriptRuntime
																			.add("\\b",
																					OptRuntime
																							.callName(
																									new Object[] { ScriptRuntime
																											.name(
																													context,
																													scriptable,
																													"c") },
																									"e",
																									context,
																									scriptable)),
																			"\\b")
															, "g" }), ScriptRuntime
											.getObjectElem(ScriptRuntime.name(
													context, scriptable, "k"),
													ScriptRuntime.name(context,
															scriptable, "c"),
													context, scriptable)
											, context, scriptable), context,
							scriptable, "p");
				}
			}
			// The rewritten p is what runTopLevel hands to eval.
			return ScriptRuntime.name(context, scriptable, "p");
		} finally {
			ScriptRuntime.exitActivationFunction(context);
		}
	}

	/**
	 * The encoder converts its argument with toString(36); for example 31 becomes "v" and 40
	 * becomes "14". An absent argument is padded to undefined, whose toString lookup fails.
	 */
	private static Object toRadixString(updater parent, Context context,
			Scriptable scope, Scriptable thisObj, Object[] args) {
		Scriptable parentScope = parent.getParentScope();
		return OptRuntime.call1(
				ScriptRuntime.getPropFunctionAndThis((args.length < 1 ? ScriptRuntime
						.padArguments(args, 1) : args)[0], "toString", context,
						parentScope),
				ScriptRuntime.lastStoredScriptable(context), radix, context,
				parentScope);
	}

	/**
	 * Reads d from the parent scope, the unpacker's activation where the dictionary was built, and
	 * returns d[word]. Only the first argument is used.
	 */
	private static Object lookupKey(updater parent, Context context,
			Scriptable scope, Scriptable thisObj, Object[] args) {
		Scriptable parentScope = parent.getParentScope();
		Object key = (args.length < 1 ? ScriptRuntime.padArguments(args, 1) : args)[0];
		return ScriptRuntime.getObjectElem(ScriptRuntime.name(context,
				parentScope, "d"), key, context, parentScope);
	}

	/**
	 * Returns the same pattern text regardless of arguments.
	 */
	private static Object wordPattern(updater parent, Context context,
			Scriptable scope, Scriptable thisObj, Object[] args) {
		parent.getParentScope();
		return "\\w+";
	}

	/**
	 * Used by main for the top-level script; it does no function or regexp setup.
	 */
	public updater() {
		functionId = 0;
	}

	/**
	 * Ids other than 2, 3 and 4 take the default branch, which is how the unpacker (1) gets its
	 * regexp.
	 */
	public updater(Scriptable scope, Context cx, int functionId) {
		this.functionId = functionId;
		switch (this.functionId) {
		default:
			initMain(cx, scope);
			break;
		case 2:
			initRadix(cx, scope);
			break;
		case 3:
			initLookup(cx, scope);
			break;
		case 4:
			initPattern(cx, scope);
			break;
		}
	}

	/**
	 * Sets up the function, then stores this scope's wrapper around the shared pattern in
	 * regexps[0].
	 */
	private final void initMain(Context cx, Scriptable scope) {
		initScriptFunction(cx, scope);
		Object[] wrapped = new Object[1];
		RegExpProxy proxy = ScriptRuntime.checkRegExpProxy(cx);
		initRegExps(proxy, cx);
		wrapped[0] = proxy.wrapRegExp(cx, scope, anchorRegExp);
		this.regexps = wrapped;
	}

	private final void initRadix(Context cx, Scriptable scope) {
		initScriptFunction(cx, scope);
	}

	private final void initLookup(Context cx, Scriptable scope) {
		initScriptFunction(cx, scope);
	}

	private final void initPattern(Context cx, Scriptable scope) {
		initScriptFunction(cx, scope);
	}

	/**
	 * The lock plus the flag make compilation happen once even if several instances are built at
	 * the same time.
	 */
	private static synchronized void initRegExps(RegExpProxy proxy, Context cx) {
		if (!regExpInitDone) {
			anchorRegExp = proxy.compileRegExp(cx, "^", "");
			regExpInitDone = true;
		}
	}

	public static void main(String[] args) {
		OptRuntime.main(new updater(), args);
	}

	/**
	 * When no top call is active, doTopCall establishes one and calls back in. After that,
	 * functionId chooses the body, and ids outside 1 to 4 run the top-level script.
	 */
	public final Object call(Context cx, Scriptable scope, Scriptable thisObj,
			Object[] args) {
		if (!ScriptRuntime.hasTopCall(cx))
			return ScriptRuntime
					.doTopCall(this, cx, scope, thisObj, args);
		switch (functionId) {
		default:
			return runTopLevel(this, cx, scope, thisObj, args);
		case 1:
			return expandKeywords(this, cx, scope, thisObj, args);
		case 2:
			return toRadixString(this, cx, scope, thisObj, args);
		case 3:
			return lookupKey(this, cx, scope, thisObj, args);
		case 4:
			return wordPattern(this, cx, scope, thisObj, args);
		}
	}

	/**
	 * Treats scope as this and passes null args; with functionId 0 these reach runTopLevel, which
	 * does not read them.
	 */
	public final Object exec(Context cx, Scriptable scope) {
		return call(cx, scope, scope, null);
	}

	public String getFunctionName() {
		switch (functionId) {
		case 0:
			return "";

		case 1:
			return "";

		case 2:
			return "";

		case 3:
			return "";

		case 4:
			return "";
		}
		return "";
	}

	public int getLanguageVersion() {
		switch (functionId) {
		case 0:
			return 0;

		case 1:
			return 0;

		case 2:
			return 0;

		case 3:
			return 0;

		case 4:
			return 0;
		}
		return 0;
	}

	/**
	 * Six parameters for the unpacker, one each for the encoder and the lookup, none for the
	 * script and the pattern. getParamAndVarCount reports the same numbers because no function has
	 * extra locals.
	 */
	public int getParamCount() {
		switch (functionId) {
		case 0:
			return 0;

		case 1:
			return 6;

		case 2:
			return 1;

		case 3:
			return 1;

		case 4:
			return 0;
		}
		return 0;
	}

	public int getParamAndVarCount() {
		switch (functionId) {
		case 0:
			return 0;

		case 1:
			return 6;

		case 2:
			return 1;

		case 3:
			return 1;

		case 4:
			return 0;
		}
		return 0;
	}

	public boolean getParamOrVarConst(int i) {
		switch (functionId) {
		case 0:
			switch (i) {
			}
			return false;

		case 1:
			switch (i) {
			}
			return false;

		case 2:
			switch (i) {
			}
			return false;

		case 3:
			switch (i) {
			}
			return false;

		case 4:
			switch (i) {
			}
			return false;
		}
		return false;
	}

	/**
	 * For id 1, index 0 or any index beyond 5 gives "p". The encoder binds its argument as c and
	 * the lookup as e.
	 */
	public String getParamOrVarName(int i) {
		switch (functionId) {
		case 0:
			return null;

		case 1:
			switch (i) {
			case 1:
				return "a";
			case 2:
				return "c";
			case 3:
				return "k";
			case 4:
				return "e";
			case 5:
				return "d";
			}
			return "p";

		case 2:
			return "c";

		case 3:
			return "e";

		case 4:
			return null;
		}
		return null;
	}

}
