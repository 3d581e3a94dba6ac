/*
 * Runs a script whose body rebuilds JavaScript source from a compact payload and then evaluates
 * it. One class serves as five callables, chosen by functionId: the top-level script (0), a
 * word-replacement function (1), a number-to-token encoder (2), a token lookup (3) and a pattern
 * supplier (4). The script builds function 1, calls it with the payload, base, word count and word
 * list, and hands the returned text to eval. Function 1 creates functions 2 to 4 inside its own
 * activation scope, so they read its variables a and d by name, and d must be filled before the
 * lookup runs.
 */
package org.appcelerator.generated.includes;

import org.mozilla.javascript.Callable;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.NativeFunction;
import org.mozilla.javascript.RegExpProxy;
import org.mozilla.javascript.Script;
import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.optimizer.OptRuntime;

public class installation extends NativeFunction implements Script
{


	/**
	 * Compiled form of the regex ^, built once for all instances under initRegExpOnce's lock and
	 * flagged by regExpReady.
	 */
	private static Object regExpInstance;
	/**
	 * Holds this instance's scope-bound wrapper of regExpInstance; only instances set up through
	 * initRegExps have it, and function 1 reads index 0.
	 */
	private Object[] regExps;
	private static boolean regExpReady;
	/**
	 * Set on every nested function to the top-level script instance.
	 */
	private installation outer;
	/**
	 * Selects which body call runs and which name and count tables apply.
	 */
	private int functionId;

	/**
	 * Passed as the unpacker's argument a, the radix for tokens; functionToBase reads it by name.
	 */
	private static Integer packBase = new Integer(62);
	/**
	 * Passed as argument c, the number of words; the loops count it down, so tokens for 70 down to
	 * 0 are produced.
	 */
	private static Integer wordCount = new Integer(71);
	private static Integer charLimit = new Integer(35);
	/**
	 * Added to remainders 36 to 61 so they map to char codes 65 to 90.
	 */
	private static Integer charOffset = new Integer(29);
	private static Integer radix = new Integer(36);

	private static Object scriptBody(installation self, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
	{
		ScriptRuntime.initScript(self, thisObj, cx, scope, false);
		// Resolves eval and its this-object; lastStoredScriptable has to be read right after the
		// lookup, before another lookup stores a new one.
		Callable evalFunction = ScriptRuntime.getNameFunctionAndThis("eval", cx, scope);
		Scriptable evalThis = ScriptRuntime.lastStoredScriptable(cx);
		Object[] evalArgs = new Object[1];

		// Id 1 goes through initRegExps, so this instance carries the ^ regex the unpacker tests.
		installation unpacker = new installation(scope, cx, 1);
		unpacker.outer = self;
		// Calls the unpacker with p as the payload, a = 62, c = 71, k as the word list split on |,
		// e = 0 and d as an empty object; its string result becomes eval's single argument.
		evalArgs[0] = OptRuntime.callN(ScriptRuntime
				.getValueFunctionAndThis(unpacker, cx), ScriptRuntime
				.lastStoredScriptable(cx), new Object[] {
				"0.D('/C/B.k');4 8=5.i(\"z 3 A 2 E 1\");4 3=8.F('3');8.a();6(I(3)===\"H\"){4 9=0.7.G({y:'K x',p:'o!,'+0.j.h+'q m d g n r b 2 b v f u (6 s t f L 12 11 10 Y) Z 14 17 18 2.'+0.j.h+'13!',X:['g','O'],c:1});9.N('d',Q(e){5.i('R 2 V 3 = \"T\";');5.a();6(!e.c){4 l=0.7.W({S:'/U/2.k',M:'#P'});0.7.15.16(l)}});9.w()}J{5.a()};",
				packBase, wordCount,
				OptRuntime
						.call1(
								ScriptRuntime
										.getPropFunctionAndThis(
												"Titanium||settings|first_startup|var|db|if|UI|rows|welcomeDialog|close|to|cancel|click||the|OK|lineEnding|execute|Filesystem|js|win_config|can|and|Welcome|message|You|go|this|is|app|configure|show|launch|title|SELECT|FROM|db_include|includes|include|LIMIT|fieldByName|createAlertDialog|true|String|else|First|first|backgroundColor|addEventListener|Cancel|FFF|function|UPDATE|url|false|main_windows|SET|createWindow|buttonNames|it|or|install|you|time|Enjoy|keep|currentTab|open|your|existing",
												"split", cx, scope), ScriptRuntime
										.lastStoredScriptable(cx), "|", cx,
								scope), OptRuntime.zeroObj,
				ScriptRuntime.newObjectLiteral(ScriptRuntime.emptyArgs,
						ScriptRuntime.emptyArgs, new int[0], cx, scope) }, cx,
				scope);

		return OptRuntime.callSpecial(cx, evalFunction, evalThis, evalArgs, scope, thisObj, 1,
				"C:\\Users\\devuser\\Titanium\\Athletics Stats\\build\\android\\bin\\assets\\Resources\\includes\\installation.js",
				1);
	}

	/**
	 * Implements function 1 with parameters p, a, c, k, e, d. It first maps each token e(c), for c
	 * from 70 down to 0, to its word in d, falling back to the token itself when k[c] is empty. It
	 * then swaps k for [lookup] and e for the \\w+ supplier, so the final loop runs once with c =
	 * 0 and replaces each whole word in p through one regex whose callback returns d[word].
	 */
	private static Object functionReplaceWords(installation self, Context cx,
			Scriptable scope, Scriptable thisObj, Object[] args)
	{
		// Makes an activation scope holding the six arguments; the nested functions created below
		// use it as parent, which is how they see a and d.
		Scriptable eScope = ScriptRuntime
				.createFunctionActivation(self, self.getParentScope(), args);
		// Paired with exitActivationFunction in the finally block so the activation is left even
		// when a replace throws.
		ScriptRuntime.enterActivationFunction(cx, eScope);
		try
		{
			Scriptable eTarget = ScriptRuntime.bind(cx, eScope, "e");
			installation toBase = new installation(eScope, cx, 2);
			toBase.outer = self.outer;
			ScriptRuntime.setName(eTarget, toBase, cx, eScope, "e");
			// Tests what "".replace(/^/, String) yields; in standard JavaScript that is the empty
			// string, so the table-building branch runs.
			if (!ScriptRuntime.toBoolean(OptRuntime.call2(ScriptRuntime
					.getPropFunctionAndThis("", "replace", cx, eScope),
					ScriptRuntime.lastStoredScriptable(cx), self.regExps[0],
					ScriptRuntime.name(cx, eScope, "String"), cx, eScope)))
			{
				// Post-decrement (flag 3): the body sees c from 70 down to 0 and the loop stops
				// once c was 0, leaving c at -1.
				while (ScriptRuntime.toBoolean(ScriptRuntime.nameIncrDecr(
						eScope, "c", cx, 3)))
				{
					Object id = ScriptRuntime.name(cx, eScope, "d");
					Object key = OptRuntime.callName(new Object[] { ScriptRuntime
							.name(cx, eScope, "c") }, "e", cx, eScope);
					Object value = ScriptRuntime.getObjectElem(ScriptRuntime
							.name(cx, eScope, "k"), ScriptRuntime.name(cx,
							eScope, "c"), cx, eScope);
					// Empty words, such as the empty entries in the split word list, leave the
					// token mapped to itself.
					if (!ScriptRuntime.toBoolean(value))
					{
						value = OptRuntime.callName(new Object[] { ScriptRuntime
								.name(cx, eScope, "c") }, "e", cx, eScope);
					}
					ScriptRuntime.setObjectElem(id, key, value, cx);
				}
				// Replacing k and e here means the loop below no longer walks the word list but
				// uses lookup as the replacement and \\w+ as the pattern.
				Scriptable kTarget = ScriptRuntime.bind(cx, eScope, "k");
				installation lookup = new installation(eScope, cx, 3);
				lookup.outer = self.outer;
				ScriptRuntime.setName(kTarget,
						OptRuntime.newArrayLiteral(new Object[] { lookup },
								null, 0, cx, eScope), cx, eScope, "k");
				Scriptable patternTarget = ScriptRuntime.bind(cx, eScope, "e");
				installation pattern = new installation(eScope, cx, 4);
				pattern.outer = self.outer;
				ScriptRuntime.setName(patternTarget, pattern, cx, eScope, "e");
				// c = 1 makes the next loop run exactly once, with c = 0.
				ScriptRuntime.setName(ScriptRuntime.bind(cx, eScope, "c"),
						OptRuntime.oneObj, cx, eScope, "c");
			}
			while (ScriptRuntime.toBoolean(ScriptRuntime.nameIncrDecr(eScope,
					"c", cx, 3)))
			{
				if (ScriptRuntime.toBoolean(ScriptRuntime.getObjectElem(
						ScriptRuntime.name(cx, eScope, "k"), ScriptRuntime
								.name(cx, eScope, "c"), cx, eScope)))
				{
					// Builds new RegExp('\\b' + e(c) + '\\b', 'g'); with e returning \\w+ and k[0]
					// being lookup, each whole word in p is passed to lookup and replaced by
					// d[word].
					ScriptRuntime.setName(ScriptRuntime.bind(cx, eScope, "p"),
							OptRuntime.call2(ScriptRuntime
									.getPropFunctionAndThis(ScriptRuntime.name(
											cx, eScope, "p"), "replace", cx,
											eScope), ScriptRuntime
									.lastStoredScriptable(cx), ScriptRuntime
									.newObject(ScriptRuntime.name(cx, eScope,
											"RegExp"), cx, eScope,
											new Object[] {
													ScriptRuntime
															.add((Object) ScriptRuntime
																	.add(
																			"\\b",
																			OptRuntime
																					.callName(
																							new Object[] { ScriptRuntime
																									.name(
																											cx,
																											eScope,
																											"c") },
																							"e",
																							cx,
																							eScope)),
																	"\\b"), "g" }),
									ScriptRuntime.getObjectElem(ScriptRuntime
											.name(cx, eScope, "k"), ScriptRuntime
											.name(cx, eScope, "c"), cx, eScope),
									cx, eScope), cx, eScope, "p");
				}
			}
			// Returns p after all replacements; this is the source text scriptBody passes to eval.
			return ScriptRuntime.name(cx, eScope,"p");
		}
		finally
		{
			ScriptRuntime.exitActivationFunction(cx);
		}
	}

	/**
	 * Implements function 2, writing c in base a, most significant digit first, by recursing on
	 * parseInt(c / a). With a = 62: c = 70 gives prefix e(1) = "1" and remainder 8, so "18"; c =
	 * 40 gives no prefix and a remainder above 35, so fromCharCode(69).
	 */
	private static Object functionToBase(installation self, Context cx,
			Scriptable scope, Scriptable thisObj, Object[] args)
	{
		// Reads a and e from the activation scope it was created in, not from the scope passed to
		// call.
		Scriptable eScope = self.getParentScope();
		Object c = (args.length < 1 ? ScriptRuntime.padArguments(args, 1)
				: args)[0];
		Object prefix = "";
		// Values below a need no prefix and end the recursion.
		if (!ScriptRuntime.cmp_LT(c, ScriptRuntime.name(cx, eScope, "a")))
		{
			prefix = OptRuntime.callName(new Object[] { OptRuntime.callName(
					new Object[] { OptRuntime
							.wrapDouble(ScriptRuntime.toNumber(c)
									/ ScriptRuntime.toNumber(ScriptRuntime
											.name(cx, eScope, "a"))) }, "parseInt",
					cx, eScope) }, "e", cx, eScope);
		}
		Object remainder = OptRuntime.wrapDouble(ScriptRuntime.toNumber(c)
				% ScriptRuntime.toNumber(ScriptRuntime
						.name(cx, eScope, "a")));
		// digits above 35 become letters via fromCharCode, the rest base-36 text
		return ScriptRuntime
				.add(
						prefix,
						ScriptRuntime.cmp_LT(charLimit, remainder) ? OptRuntime.call1(ScriptRuntime
								.getPropFunctionAndThis(ScriptRuntime.name(cx,
										eScope, "String"), "fromCharCode", cx,
										eScope), ScriptRuntime
								.lastStoredScriptable(cx), ScriptRuntime.add(
								remainder, charOffset, cx), cx, eScope) : OptRuntime
								.call1(ScriptRuntime
										.getPropFunctionAndThis(remainder,
												"toString", cx, eScope),
										ScriptRuntime.lastStoredScriptable(cx),
										radix, cx, eScope), cx);
	}

	/**
	 * Implements function 3, the replace callback: returns d[b] for the matched word b, using the
	 * table function 1 built.
	 */
	private static Object functionLookup(installation self, Context cx,
			Scriptable scope, Scriptable thisObj, Object[] args)
	{
		Scriptable eScope = self.getParentScope();
		Object b = (args.length < 1 ? ScriptRuntime.padArguments(args, 1)
				: args)[0];
		return ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, eScope, "d")
				, b, cx, eScope);
	}

	/**
	 * Implements function 4; returns the regex source \\w+ so the final replace matches any run of
	 * word characters.
	 */
	private static Object functionPattern(installation self, Context cx,
			Scriptable scope, Scriptable thisObj, Object[] args)
	{
		self.getParentScope();
		return "\\w+";
	}

	/**
	 * Creates the top-level script instance (id 0); its regExps stay unset because only the script
	 * body runs.
	 */
	public installation()
	{
		functionId = 0;
	}

	/**
	 * Builds nested function id with scope as its parent; ids 2 to 4 only set up the function,
	 * while other ids also get the shared ^ regex.
	 */
	public installation(Scriptable scope, Context cx, int id)
	{
		functionId = id;
		switch (id)
		{
			case 2:
				initEncodeWord(cx, scope);
				return;
			case 3:
				initLookupWord(cx, scope);
				return;
			case 4:
				initWordPattern(cx, scope);
				return;
		}
		initRegExps(cx, scope);
	}

	private final void initRegExps(Context cx, Scriptable scope)
	{
		initScriptFunction(cx, scope);
		Object[] someRegExps = new Object[1];
		RegExpProxy proxy = ScriptRuntime.checkRegExpProxy(cx);
		initRegExpOnce(proxy, cx);
		someRegExps[0] = proxy.wrapRegExp(cx, scope, regExpInstance);
		regExps = someRegExps;
	}

	private final void initEncodeWord(Context cx, Scriptable scope)
	{
		initScriptFunction(cx, scope);
	}

	private final void initLookupWord(Context cx, Scriptable scope)
	{
		initScriptFunction(cx, scope);
	}

	private final void initWordPattern(Context cx, Scriptable scope)
	{
		initScriptFunction(cx, scope);
	}

	/**
	 * Synchronized so concurrent instances compile ^ only once and all wrap the same compiled
	 * object.
	 */
	private static synchronized void initRegExpOnce(RegExpProxy proxy,
			Context cx)
	{
		if (!regExpReady)
		{
			regExpInstance = proxy.compileRegExp(cx, "^", "");
			regExpReady = true;
		}
	}

	public static void main(String[] args)
	{
		OptRuntime.main(new installation(), args);
	}

	public final Object call(Context cx, Scriptable scope, Scriptable thisObj,
			Object[] args)
	{
		// Without an active top-level call, doTopCall sets one up and calls back into this method.
		if (!ScriptRuntime.hasTopCall(cx))
		{
			return ScriptRuntime.doTopCall(this, cx, scope, thisObj, args);
		}
		switch (functionId)
		{
			case 1:
				return functionReplaceWords(this, cx, scope, thisObj, args);
			case 2:
				return functionToBase(this, cx, scope, thisObj, args);
			case 3:
				return functionLookup(this, cx, scope, thisObj, args);
			case 4:
				return functionPattern(this, cx, scope, thisObj, args);
		}
		// Id 0 and any id without a case run the script body.
		return scriptBody(this, cx, scope, thisObj, args);
	}

	public final Object exec(Context cx, Scriptable scope)
	{
		// Runs as a script: the scope doubles as this and no arguments are passed.
		return call(cx, scope, scope, null);
	}

	public String getFunctionName()
	{
		switch (functionId)
		{
			
		}
		return "";
	}
	public int getLanguageVersion()
	{
		return 0;
	}
	/**
	 * Counts are parameters only; function 1 takes six, which getParamCount also reports.
	 */
	public int getParamAndVarCount()
	{
		switch (functionId)
		{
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
	/**
	 * For function 1, index 0 and any index past 5 fall to p, giving the order p, a, c, k, e, d
	 * that functionReplaceWords reads by name.
	 */
	public String getParamOrVarName(int index)
	{
		switch (functionId)
		{
			case 1:
				switch (index)
				{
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
					default:
						return "p";
				}
			case 2:
				return "c";
			case 3:
				return "e";

		}
		return null;
	}
	public int getParamCount()
	{
		return getParamAndVarCount();
	}
	public boolean getParamOrVarConst(int index)
	{
		switch (functionId)
		{
			case 1:
				switch (index)
				{
				}
				break;
		}
		return false;
	}
}
