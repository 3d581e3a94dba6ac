/*
 * Runs a packed script. The top-level body (functionId 0) calls an unpacker instance (functionId
 * 1) with the packed source, a base, a count, a keyword list, zero and an empty object, then
 * passes the expanded text to the script's eval. One class serves all five functions: each
 * instance holds a functionId, and call and the metadata getters switch on it. The unpacker
 * creates helper instances 2, 3 and 4 with its own activation as their scope, so when the helpers
 * look up d, k or e they find the unpacker's locals.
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
 * Compiled form of master.js: the script evaluates a packed source string,
 * unpacking it with the nested functions selected by functionId.
 */
public class master extends NativeFunction implements Script {

	/**
	 * The "^" pattern is shared by all instances. initRegExps sets it once under the class lock,
	 * guarded by regExpInitDone.
	 */
	private static Object anchorRegExp;
	private static boolean regExpInitDone;

	/**
	 * Passed as both a (the digit base for keys) and c (the keyword count). It equals the number
	 * of entries the keyword string splits into, 11 here.
	 */
	private static Integer packBase = new Integer(11);
	private static Integer radix = new Integer(36);

	private master outer;
	/**
	 * Wrapper around anchorRegExp, filled only by initMain, so only instances built through the
	 * default branch have it; expandKeywords reads it from the unpacker.
	 */
	private Object[] regexps;
	/**
	 * Selects which body this instance runs: 0 the top-level script, 1 the unpacker, 2 the radix
	 * encoder, 3 the dictionary lookup, 4 the word pattern.
	 */
	private int functionId;

	private static Object runTopLevel(master parent, Context context,
			Scriptable scope, Scriptable thisObj, Object[] args) {
		ScriptRuntime.initScript(parent, thisObj, context, scope, false);
		// Also stores eval's this value, which the next line must read before any other call
		// replaces it.
		Callable evalFunction = ScriptRuntime.getNameFunctionAndThis("eval", context,
				scope);
		Scriptable evalThis = ScriptRuntime.lastStoredScriptable(context);
		Object[] evalArgs = new Object[1];
		master unpacker = new master(scope, context, 1);
		unpacker.outer = parent;
		// The six arguments bind by position to p, a, c, k, e, d (see getParamOrVarName).
		// Splitting on "|" keeps empty entries, which the unpacker treats as absent words.
		evalArgs[0] = OptRuntime.callN(
				ScriptRuntime.getValueFunctionAndThis(unpacker, context), ScriptRuntime
						.lastStoredScriptable(context), new Object[] {
						"3 4=(2(){3 0={},5=1;2 6(){};0.7=a;0.9=2(){};8 0}());",
						packBase, packBase,
						OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(
								"aths||function|var|ATHSTATS|privateVariable|privateMethod|isAdVersion|return|moduleMethod|true",
								"split", context, scope), ScriptRuntime
								.lastStoredScriptable(context), "|", context, scope),
						OptRuntime.zeroObj, ScriptRuntime.newObjectLiteral(
								ScriptRuntime.emptyArgs, ScriptRuntime.emptyArgs,
								new int[] {}, context, scope) }, context, scope);
		return OptRuntime
				.callSpecial(
						context,
						evalFunction,
						evalThis,
						evalArgs,
						scope,
						thisObj,
						1,
						"C:\\Users\\devuser\\Titanium\\Athletics Stats\\build\\android\\bin\\assets\\Resources\\master.js",
						1);
	}

	/**
	 * Expands p and returns it. e is first bound to the base-36 encoder. If "".replace(/^/,
	 * String) gives a falsy result (an empty string in standard engines), the code builds d, then
	 * rebinds k and e so that one global pass over every word does the work. Otherwise the loop
	 * below runs once per keyword index.
	 */
	private static Object expandKeywords(master parent, Context context,
			Scriptable scope, Scriptable thisObj, Object[] args) {
		Scriptable parentScope = parent.getParentScope();
		Scriptable scriptable = ScriptRuntime.createFunctionActivation(parent,
				parentScope, args);
		// Paired with exitActivationFunction in the finally block, so the context's activation
		// stack stays balanced even if a replace throws.
		ScriptRuntime.enterActivationFunction(context, scriptable);
		try {
			Scriptable encoderRef = ScriptRuntime.bind(context, scriptable, "e");
			master radixEncoder = new master(scriptable, context, 2);
			radixEncoder.outer = parent.outer;
			ScriptRuntime.setName(encoderRef, radixEncoder, context, scriptable,
					"e");
			if (!(ScriptRuntime.toBoolean(OptRuntime.call2(ScriptRuntime
					.getPropFunctionAndThis("", "replace", context, scriptable),
					ScriptRuntime.lastStoredScriptable(context),
					parent.regexps[0], ScriptRuntime.name(context, scriptable,
							"String"), context, scriptable)))) {
				// d[c.toString(a)] = k[c] || c.toString(a)
				while (ScriptRuntime.toBoolean(ScriptRuntime.nameIncrDecr(
						scriptable, "c", context, 3))) {
					// c is post-decremented, so the body sees c from 10 down to 0. For example, c
					// = 10 with a = 11 gives key "a". k[1] is empty, so d["1"] becomes "1".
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
					// An empty or missing keyword is falsy, so the key text itself is stored.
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
				// k becomes a one-element array holding the lookup function, so k[0] is truthy and
				// acts as the replacement callback.
				Object[] keywordFunctions = new Object[1];
				master lookup = new master(scriptable, context, 3);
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
				// e now returns "\\w+" for any argument, so the pattern built below matches every
				// word, not one encoded key.
				master patternFunction = new master(scriptable, context, 4);
				patternFunction.outer = parent.outer;
				ScriptRuntime.setName(
						patternRef,
						patternFunction, context, scriptable,
						"e");
				// With c = 1, the loop below runs exactly once, with c = 0.
				ScriptRuntime.setName(
						ScriptRuntime.bind(context, scriptable, "c"),
						OptRuntime.oneObj, context, scriptable, "c");
			}
			// p = p.replace(new RegExp("\\b" + e(c) + "\\b", "g"), k[c])
			while (ScriptRuntime.toBoolean(ScriptRuntime.nameIncrDecr(
					scriptable, "c", context, 3))) {
				// Indices with an empty keyword are skipped, and those words stay as they are.
				if (ScriptRuntime.toBoolean(ScriptRuntime.getObjectElem(
						ScriptRuntime.name(context, scriptable, "k"),
						ScriptRuntime.name(context, scriptable, "c"), context,
						scriptable))) {
					// Each pass builds a global RegExp from \b + e(c) + \b and rewrites p. In the
					// dictionary path this is \b\w+\b with k[0], so each word w becomes d[w]. A
					// word missing from d comes back undefined and is inserted as the text
					// "undefined".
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
			return ScriptRuntime.name(context, scriptable, "p");
		} finally {
			ScriptRuntime.exitActivationFunction(context);
		}
	}

	/**
	 * Bound to e in the unpacker. It converts its argument with toString(36), so 35 gives "z" and
	 * 36 gives "10". A missing argument is padded to undefined, which has no toString, so the call
	 * fails.
	 */
	private static Object toRadixString(master parent, Context context,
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
	 * The replace callback receives the matched word first and ignores the other arguments. d is
	 * found through the parent scope, which is the unpacker's activation.
	 */
	private static Object lookupKey(master parent, Context context,
			Scriptable scope, Scriptable thisObj, Object[] args) {
		Scriptable parentScope = parent.getParentScope();
		Object key = (args.length < 1 ? ScriptRuntime.padArguments(args, 1) : args)[0];
		return ScriptRuntime.getObjectElem(ScriptRuntime.name(context,
				parentScope, "d"), key, context, parentScope);
	}

	private static Object wordPattern(master parent, Context context,
			Scriptable scope, Scriptable thisObj, Object[] args) {
		parent.getParentScope();
		return "\\w+";
	}

	/**
	 * Top-level instance used by main; unlike the other constructor, it runs no initScriptFunction
	 * or regexp setup.
	 */
	public master() {
		functionId = 0;
	}

	/**
	 * Every id other than 2, 3 and 4 takes the default branch, so the unpacker (1) gets the regexp
	 * that expandKeywords needs.
	 */
	public master(Scriptable scope, Context cx, int functionId) {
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
	 * The lock and flag mean concurrent first instances compile the pattern once; later calls
	 * reuse anchorRegExp.
	 */
	private static synchronized void initRegExps(RegExpProxy proxy, Context cx) {
		if (!regExpInitDone) {
			anchorRegExp = proxy.compileRegExp(cx, "^", "");
			regExpInitDone = true;
		}
	}

	public static void main(String[] args) {
		OptRuntime.main(new master(), args);
	}

	/**
	 * Without an active top call, the runtime first sets one up and calls back into this method.
	 * functionId then picks the body, and an unknown id runs the top-level script.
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
	 * Uses scope as this and passes null args; with functionId 0 these reach runTopLevel, which
	 * ignores them.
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
	 * Matches the declared parameters: six for the unpacker (p, a, c, k, e, d), one each for the
	 * encoder and the lookup, none otherwise.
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
	 * For the unpacker, index 0 and any index outside 1 to 5 give "p". The encoder's single slot
	 * is c and the lookup's is e.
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
