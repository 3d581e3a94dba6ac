/*
 * Expands a packed script string against a word dictionary and runs the expanded text through the
 * scope's eval. One class serves as five functions, chosen by functionId: id 0 is the top-level
 * script, id 1 is the decoder, and ids 2 to 4 are helpers that the decoder stores as variables in
 * its own activation. The helpers read the decoder's variables a and d through their parent scope,
 * so they work only when the decoder creates them with its activation as scope. The anchor regex
 * is compiled once into static state and wrapped for each decoder instance.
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

/**
 * Each instance is a callable function. functionId selects which body call() runs, and it also
 * selects the parameter metadata Rhino reads when it builds an activation.
 */
public class ads extends NativeFunction implements Script
{
	private static final int Id_decodeWords = 1;
	private static final int Id_encodeChunk = 2;
	private static final int Id_lookupWord = 3;
	private static final int Id_wordPattern = 4;
	private static Object anchorRegExp;
	private static boolean regExpInitDone;
	/**
	 * Passed as the decoder's a, which is the radix of the key encoding.
	 */
	private static Integer packBase = new Integer(62);
	/**
	 * Passed as the decoder's c, the starting count of the first dictionary loop.
	 */
	private static Integer wordCount = new Integer(84);
	/**
	 * encodeChunk switches to a character code only when the remainder exceeds this value.
	 */
	private static Integer charCodeThreshold = new Integer(35);
	private static Integer charCodeOffset = new Integer(29);
	private static Integer digitRadix = new Integer(36);
	private ads parentFn;
	private Object[] regexes;
	private int functionId;

	// Unpacks the packed script with the word dictionary and passes the result to eval.
	private static Object runScript(ads fn, Context context, Scriptable scope, Scriptable thisObj, Object[] args)
	{
		ScriptRuntime.initScript(fn, thisObj, context, scope, false);
		// This stores eval's this-object as a side effect, so lastStoredScriptable must be read
		// next, before any other call overwrites it.
		Callable evalFunction = ScriptRuntime.getNameFunctionAndThis("eval", context, scope);
		Scriptable evalThis = ScriptRuntime.lastStoredScriptable(context);
		Object[] evalArgs = new Object[1];
		ads unpacker = new ads(scope, context, Id_decodeWords);
		unpacker.parentFn = fn;
		// Arguments go in parameter order p, a, c, k, e, d: packed text, 62, 84, the dictionary
		// split on "|", 0, and an empty object.
		evalArgs[0] = OptRuntime.callN(ScriptRuntime.getValueFunctionAndThis(unpacker, context),
				ScriptRuntime.lastStoredScriptable(context),
				new Object[]{"2 I=b(n){2 j=n=='w'?'w':'J';2 q=\"/c/H.c\";2 o=\"/c/G.c\";2 f=\"E://F.K.L/D/P.O?M=N\";2 9=!6.m.l?o:(s.R(s.x()*11)<7?q:f);2 1=6.h.B({8:9,u:j,v:C,z:A});2 d=6.h.y({u:j,v:Q,19:0,1f:0,1g:0});2 a=6.h.1e({1d:1b,1c:[\"/5/4/S.3\",\"/5/4/1i.3\",\"/5/4/1k.3\",\"/5/4/1l.3\",\"/5/4/1j.3\",\"/5/4/1h.3\",\"/5/4/1a.3\",\"/5/4/X.3\"],Y:12});1.i('W',b(p){r(6.m.l){1.g();a.k()}});1.i('V',b(p){r((1.8!=\"T:///U/Z\"+9&&1.8!=9)){6.10.17(1.8);1.8=9}18{1.k();a.g()}});6.16.i('15',b(e){9=f;1.8=f});d.t(a);d.t(1);d.13();1.g();a.14();a.k()}",
				packBase, wordCount,
				OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis("|adview|var|png|loader|img|Titanium||url|adnetworkurl|loaderImg|function|html|window||ADFONIC_URL|hide|UI|addEventListener|color|show|online|Network|clr|ADMOB_OFFLINE|ev|ADMOB_URL|if|Math|add|backgroundColor|height|white|random|createWindow|width|320|createWebView|66|ads|http|android|adoffline|admob|createAd|black|totaldevel|com|app|athleticsstats|php|adfonic|45|floor|spinners1|file|android_asset|load|click|spinners8|top|Resources|Platform|||open|start|setNewAd|App|openURL|else|left|spinners7|100|images|duration|createImageView|right|bottom|spinners6|spinners2|spinners5|spinners3|spinners4",
				"split", context, scope), ScriptRuntime.lastStoredScriptable(context), "|", context, scope),
				OptRuntime.zeroObj,
				ScriptRuntime.newObjectLiteral(ScriptRuntime.emptyArgs, ScriptRuntime.emptyArgs, new int[0], context,
				scope)}, context, scope);
		return OptRuntime.callSpecial(context, evalFunction, evalThis, evalArgs, scope, thisObj, 1,
				"C:\\Users\\devuser\\Titanium\\Athletics Stats\\build\\android\\bin\\assets\\Resources\\includes\\ads.js",
				1);
	}

	private static Object decodeWords(ads fn, Context context, Scriptable scope, Scriptable thisObj, Object[] args)
	{
		// Parameter names come from getParamOrVarName. Missing arguments are left undefined in the
		// activation.
		Scriptable activation = ScriptRuntime.createFunctionActivation(fn, fn.getParentScope(), args);
		ScriptRuntime.enterActivationFunction(context, activation);
		try {
			// This rebinds the parameter e from 0 to the key encoder, which the loop below calls.
			Scriptable encoderTarget = ScriptRuntime.bind(context, activation, "e");
			ads encoder = new ads(activation, context, Id_encodeChunk);
			encoder.parentFn = fn.parentFn;
			ScriptRuntime.setName(encoderTarget, encoder, context, activation, "e");
			// In this engine "".replace(/^/, String) returns "", which is falsy, so the dictionary
			// block always runs.
			if (!ScriptRuntime.toBoolean(OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis("", "replace", context,
					activation), ScriptRuntime.lastStoredScriptable(context), fn.regexes[0],
					ScriptRuntime.name(context, activation, "String"), context, activation))) {
				// Flag 3 is a post-decrement, so the body sees c from 83 down to 0 and the loop
				// stops once the old value is 0. With c=65 it sets d["13"] to k[65].
				while (ScriptRuntime.toBoolean(ScriptRuntime.nameIncrDecr(activation, "c", context, 3))) {
					Object dictionary = ScriptRuntime.name(context, activation, "d");
					Object key = OptRuntime.callName(new Object[]{ScriptRuntime.name(context, activation, "c")}, "e",
							context, activation);
					Object word = ScriptRuntime.getObjectElem(ScriptRuntime.name(context, activation, "k"),
							ScriptRuntime.name(context, activation, "c"), context, activation);
					// An empty dictionary slot maps the key to itself, so that token stays
					// unchanged in the output.
					if (!ScriptRuntime.toBoolean(word)) {
						word = OptRuntime.callName(new Object[]{ScriptRuntime.name(context, activation, "c")},
								"e", context, activation);
					}
					ScriptRuntime.setObjectElem(dictionary, key, word, context);
				}
				// k becomes a one-element array that holds the lookup function. e then becomes the
				// word pattern, and c becomes 1, so the next loop runs exactly once.
				Scriptable lookupTarget = ScriptRuntime.bind(context, activation, "k");
				Object[] lookupElements = new Object[1];
				ads lookup = new ads(activation, context, Id_lookupWord);
				lookup.parentFn = fn.parentFn;
				lookupElements[0] = lookup;
				ScriptRuntime.setName(lookupTarget, OptRuntime.newArrayLiteral(lookupElements, null, 0, context, activation),
						context, activation, "k");
				Scriptable patternTarget = ScriptRuntime.bind(context, activation, "e");
				ads pattern = new ads(activation, context, Id_wordPattern);
				pattern.parentFn = fn.parentFn;
				ScriptRuntime.setName(patternTarget, pattern, context, activation, "e");
				ScriptRuntime.setName(ScriptRuntime.bind(context, activation, "c"), OptRuntime.oneObj, context,
						activation, "c");
			}
			// With c=1 the body runs once with c=0. It builds /\b\w+\b/g and passes k[0] as the
			// replacer, so every word in p is mapped through d in one pass.
			while (ScriptRuntime.toBoolean(ScriptRuntime.nameIncrDecr(activation, "c", context, 3))) {
				if (ScriptRuntime.toBoolean(ScriptRuntime.getObjectElem(ScriptRuntime.name(context, activation, "k"),
						ScriptRuntime.name(context, activation, "c"), context, activation))) {
					ScriptRuntime.setName(ScriptRuntime.bind(context, activation, "p"),
							OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context,
							activation, "p"), "replace", context, activation),
							ScriptRuntime.lastStoredScriptable(context),
							ScriptRuntime.newObject(ScriptRuntime.name(context, activation, "RegExp"), context,
							activation,
							new Object[]{ScriptRuntime.add((Object) ScriptRuntime.add("\\b",
							OptRuntime.callName(new Object[]{ScriptRuntime.name(context, activation, "c")}, "e",
							context, activation)), "\\b"), "g"}),
							ScriptRuntime.getObjectElem(ScriptRuntime.name(context, activation, "k"),
							ScriptRuntime.name(context, activation, "c"), context, activation), context, activation),
							context, activation, "p");
				}
			}
			// Returns the fully expanded p, which runScript hands to eval.
			return ScriptRuntime.name(context, activation, "p");
		} finally {
			// The activation is popped even if replace or a helper throws.
			ScriptRuntime.exitActivationFunction(context);
		}
	}

	private static Object encodeChunk(ads fn, Context context, Scriptable scope, Scriptable thisObj, Object[] args)
	{
		Scriptable parentScope = fn.getParentScope();
		// A missing argument is padded to undefined.
		Object value = (args.length < 1 ? ScriptRuntime.padArguments(args, 1) : args)[0];
		// Base-a encoding done by recursion. The prefix is empty when value is below a; otherwise
		// it is the encoding of the integer quotient.
		Object prefix = ScriptRuntime.cmp_LT(value, ScriptRuntime.name(context, parentScope, "a")) ? ""
				: OptRuntime.callName(new Object[]{OptRuntime.callName(new Object[]{OptRuntime.wrapDouble(ScriptRuntime.toNumber(value)
				/ ScriptRuntime.toNumber(ScriptRuntime.name(context, parentScope, "a")))}, "parseInt", context,
				parentScope)}, "e", context, parentScope);
		// The remainder becomes the last digit. Values 0 to 35 go through toString(36), giving 0
		// to 9 and a to z. Values 36 to 61 go through fromCharCode(r+29), giving A to Z. Example
		// with a=62: 65 gives quotient 1, which encodes to "1", and remainder 3, so the result is
		// "13". The value 40 gives "E".
		Double remainder = OptRuntime.wrapDouble(ScriptRuntime.toNumber(value)
				% ScriptRuntime.toNumber(ScriptRuntime.name(context, parentScope, "a")));
		return ScriptRuntime.add(prefix,
				ScriptRuntime.cmp_LT(charCodeThreshold, remainder)
				? OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, parentScope,
				"String"), "fromCharCode", context, parentScope), ScriptRuntime.lastStoredScriptable(context),
				ScriptRuntime.add(remainder, charCodeOffset, context), context, parentScope)
				: OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(remainder, "toString", context, parentScope),
				ScriptRuntime.lastStoredScriptable(context), digitRadix, context, parentScope), context);
	}

	private static Object lookupWord(ads fn, Context context, Scriptable scope, Scriptable thisObj, Object[] args)
	{
		Scriptable parentScope = fn.getParentScope();
		Object key = (args.length < 1 ? ScriptRuntime.padArguments(args, 1) : args)[0];
		// Looks the token up in the decoder's d. A token with no entry yields undefined.
		return ScriptRuntime.getObjectElem(ScriptRuntime.name(context, parentScope, "d"), key, context, parentScope);
	}

	private static Object wordPattern(ads fn, Context context, Scriptable scope, Scriptable thisObj, Object[] args)
	{
		fn.getParentScope();
		// Only the pattern source is returned here. The decoder wraps it in \b and builds the
		// RegExp.
		return "\\w+";
	}

	/**
	 * Function id 0, with no scope setup. main and exec use it to run the top-level script.
	 */
	public ads()
	{
		this.functionId = 0;
	}

	/**
	 * Ids 2 to 4 get a plain function setup. Any other id, including 0 and 1, also gets the regex
	 * array, which only the decoder reads.
	 */
	public ads(Scriptable scope, Context context, int id)
	{
		functionId = id;
		switch (id) {
		case Id_encodeChunk: {
			initEncodeChunk(context, scope);
			return;
		}
		case Id_lookupWord: {
			initLookupWord(context, scope);
			return;
		}
		case Id_wordPattern: {
			initWordPattern(context, scope);
			return;
		}
		}
		initWithRegExps(context, scope);
	}

	private final void initWithRegExps(Context context, Scriptable scope)
	{
		initScriptFunction(context, scope);
		Object[] wrapped = new Object[1];
		RegExpProxy proxy = ScriptRuntime.checkRegExpProxy(context);
		initRegExps(proxy, context);
		wrapped[0] = proxy.wrapRegExp(context, scope, anchorRegExp);
		regexes = wrapped;
	}

	private final void initEncodeChunk(Context context, Scriptable scope)
	{
		initScriptFunction(context, scope);
	}

	private final void initLookupWord(Context context, Scriptable scope)
	{
		initScriptFunction(context, scope);
	}

	private final void initWordPattern(Context context, Scriptable scope)
	{
		initScriptFunction(context, scope);
	}

	/**
	 * The lock and the flag make the compile happen once across threads. Each instance then wraps
	 * the shared compiled regex for its own scope.
	 */
	private static synchronized void initRegExps(RegExpProxy proxy, Context context)
	{
		if (!regExpInitDone) {
			anchorRegExp = proxy.compileRegExp(context, "^", "");
			regExpInitDone = true;
		}
	}

	public static void main(String[] args)
	{
		// Hands a top-level instance to the Rhino runtime to execute.
		OptRuntime.main(new ads(), args);
	}

	@Override
	public final Object call(Context context, Scriptable scope, Scriptable thisObj, Object[] args)
	{
		// On first entry this sets up the top call frame, then re-enters call through doTopCall.
		if (!ScriptRuntime.hasTopCall(context)) {
			return ScriptRuntime.doTopCall(this, context, scope, thisObj, args);
		}
		switch (functionId) {
		case Id_decodeWords: {
			return decodeWords(this, context, scope, thisObj, args);
		}
		case Id_encodeChunk: {
			return encodeChunk(this, context, scope, thisObj, args);
		}
		case Id_lookupWord: {
			return lookupWord(this, context, scope, thisObj, args);
		}
		case Id_wordPattern: {
			return wordPattern(this, context, scope, thisObj, args);
		}
		}
		return runScript(this, context, scope, thisObj, args);
	}

	@Override
	public final Object exec(Context context, Scriptable scope)
	{
		// Runs with the scope as this and null args. runScript never reads args.
		return call(context, scope, scope, null);
	}

	@Override
	public String getFunctionName()
	{
		switch (functionId) {
		}
		// The switch has no cases, so every id reports an empty name.
		return "";
	}

	@Override
	public int getLanguageVersion()
	{
		return Context.VERSION_DEFAULT;
	}

	@Override
	public int getParamAndVarCount()
	{
		// These match the parameter counts, since none of the functions declares locals beyond its
		// parameters.
		switch (functionId) {
		case Id_decodeWords: {
			return 6;
		}
		case Id_encodeChunk: {
			return 1;
		}
		case Id_lookupWord: {
			return 1;
		}
		case Id_wordPattern: {
			return 0;
		}
		}
		return 0;
	}

	@Override
	public int getParamCount()
	{
		switch (functionId) {
		case Id_decodeWords: {
			return 6;
		}
		case Id_encodeChunk: {
			return 1;
		}
		case Id_lookupWord: {
			return 1;
		}
		case Id_wordPattern: {
			return 0;
		}
		}
		return 0;
	}

	@Override
	public boolean getParamOrVarConst(int index)
	{
		return false;
	}

	@Override
	public String getParamOrVarName(int index)
	{
		// For the decoder, index 0 falls to default and returns "p", giving the order p, a, c, k,
		// e, d that runScript's arguments follow.
		switch (functionId) {
		case Id_decodeWords:
			switch (index) {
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
		case Id_encodeChunk:
			return "c";
		case Id_lookupWord:
			return "e";
		case Id_wordPattern:
			return null;
		default:
			return null;
		}
	}

}
