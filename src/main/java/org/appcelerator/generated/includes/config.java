/*
 * Runs a JavaScript program as a callable script object whose source is kept in packed form:
 * dictionary words replace the short tokens in a template string. One class serves as five
 * functions, picked by `id`: 0 is the top-level script, 1 rebuilds the source text, and 2 to 4 are
 * small helpers that function 1 creates inside its own activation scope. The top-level call builds
 * the function 1 instance, calls it with the template, radix, word list, zero and an empty object,
 * and passes the returned text to eval. The helpers reach the unpacker's variables through the
 * parent scope they were constructed with.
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

public class config extends NativeFunction implements Script
{
	/**
	 * Compiled once for all instances by `regExpInit`; each root instance keeps its own wrapped
	 * copy in `regexps`.
	 */
	private static Object caretRegExp;
	private static boolean regExpInitialized;
	/**
	 * Passed as both the radix `a` and the starting count `c` of the unpacker, so dictionary keys
	 * run from `c` = 32 down to 0.
	 */
	private static Integer packBase = new Integer(33);
	/**
	 * Radix for `toRadix36`, which ignores the unpacker's `a`; for example 35 becomes "z".
	 */
	private static Integer digitRadix = new Integer(36);

	/**
	 * For function 1 this is the top-level script; helpers 2 to 4 copy the top-level script from
	 * their creator's `enclosing`.
	 */
	private config enclosing;
	/**
	 * Set only by `initRoot`, so only instances with ids other than 2, 3 and 4 have it; `unpack`
	 * reads slot 0 from the function 1 instance.
	 */
	private Object[] regexps;
	/**
	 * Selects both the constructor's init path and the body that `call` runs.
	 */
	private int id;

	// Decodes the packed source with the function of id 1 and hands the result to eval.
	private static Object runScript(config enclosing, Context cx, Scriptable scope,
	                                Scriptable thisObj, Object[] args)
	{
		ScriptRuntime.initScript(enclosing, thisObj, cx, scope, false);
		Callable evalFn = ScriptRuntime.getNameFunctionAndThis("eval", cx, scope);
		Scriptable evalThis = ScriptRuntime.lastStoredScriptable(cx);
		Object[] evalArgs = new Object[1];
		config unpacker = new config(scope, cx, 1);
		unpacker.enclosing = enclosing;
		// Arguments map by position to the unpacker's names p, a, c, k, e, d: the template, radix
		// 33, count 33, the "|"-split word array, 0 and a fresh object literal.
		evalArgs[0] = OptRuntime.callN(ScriptRuntime.getValueFunctionAndThis(unpacker, cx),
		    ScriptRuntime.lastStoredScriptable(cx),
		    new Object[]{"3 2=1.0.4.5.t();3 6=1.0.4.5.c({d:'u',e:'/f/2/9.b'});3 7=1.0.4.5.c({d:'v',e:'/f/2/q.b'});2.g(6);2.g(7);6.8('h',j(){3 a=1.0.p({r:'/s/9.n',o:'#i'});1.0.k.l(a)});7.8('h',j(){3 m=1.0.p({r:'/s/q.n',o:'#i'});1.0.k.l(m)});1.0.4.5.w(2);",
		    packBase, packBase,
		    OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis("UI|Titanium|menu|var|Android|OptionMenu|settingsitem|aboutitem|addEventListener|settings|win_config|png|createMenuItem|title|icon|img|add|click|FFF|function|currentTab|open|win_about|js|backgroundColor|createWindow|about|url|main_windows|createMenu|SETTINGS|ABOUT|setMenu", "split", cx, scope),
		        ScriptRuntime.lastStoredScriptable(cx), "|", cx, scope),
		    OptRuntime.zeroObj,
		    ScriptRuntime.newObjectLiteral(ScriptRuntime.emptyArgs, ScriptRuntime.emptyArgs, new int[0], cx, scope)},
		    cx, scope);
		return OptRuntime.callSpecial(cx, evalFn, evalThis, evalArgs,
		    scope, thisObj, 1,
		    "C:\\Users\\devuser\\Titanium\\Athletics Stats\\build\\android\\bin\\assets\\Resources\\includes\\config.js", 1);
	}

	/**
	 * Parameters and locals live in a JavaScript activation object, so each step reads and writes
	 * them by name rather than through Java locals.
	 */
	private static Object unpack(config enclosing, Context cx, Scriptable scope,
	                                     Scriptable thisObj, Object[] args)
	{
		Scriptable _activation = ScriptRuntime.createFunctionActivation(enclosing, enclosing.getParentScope(),
		                                             args);
		// Must be paired with the exit in the finally block, so the context's activation stack
		// stays balanced even if a replace throws.
		ScriptRuntime.enterActivationFunction(cx, _activation);
		try {
			Object value;
			Scriptable target;

			// `e` is rebound to helper 2 so that the dictionary loop below can turn a count into a
			// key string.
			target = ScriptRuntime.bind(cx, _activation, "e");
			config encoder = new config(_activation, cx, 2);
			encoder.enclosing = enclosing.enclosing;
			ScriptRuntime.setName(target, encoder, cx, _activation, "e");

			// Applies `String` as the replacer for a caret match on an empty string; the
			// dictionary is rebuilt only when this result is falsy.
			value = OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis("", "replace", cx, _activation), ScriptRuntime.lastStoredScriptable(cx),
			     	enclosing.regexps[0],
			     	ScriptRuntime.name(cx, _activation, "String"), cx, _activation);

			if (!ScriptRuntime.toBoolean(value)) {
				// 3 = post-decrement, i.e. c--
				while (ScriptRuntime.toBoolean(ScriptRuntime.nameIncrDecr(_activation, "c", cx, 3))) {
					Object dict = ScriptRuntime.name(cx, _activation, "d");
					// Key is `c` written in radix `a`; with `a` = 33, `c` = 10 gives key "a".
					Object key = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, _activation, "c"), "toString", cx, _activation),
					    ScriptRuntime.lastStoredScriptable(cx),
					    ScriptRuntime.name(cx, _activation, "a"), cx, _activation);
					value = ScriptRuntime.getObjectElem(
					    ScriptRuntime.name(cx, _activation, "k"),
					    ScriptRuntime.name(cx, _activation, "c"), cx, _activation);
					// An empty or missing word falls back to the key itself, so that token maps to
					// its own text.
					if (!ScriptRuntime.toBoolean(value)) {
						value = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, _activation, "c"), "toString", cx, _activation),
						    ScriptRuntime.lastStoredScriptable(cx),
						    ScriptRuntime.name(cx, _activation, "a"), cx, _activation);
					}
					ScriptRuntime.setObjectElem(dict, key, value, cx);
				}

				// `k` becomes a one-element array holding helper 3, and `c` is set to 1 below, so
				// the next loop runs exactly once, with `c` = 0.
				target = ScriptRuntime.bind(cx, _activation, "k");
				config lookup = new config(_activation, cx, 3);
				lookup.enclosing = enclosing.enclosing;
				ScriptRuntime.setName(target, OptRuntime.
				           newArrayLiteral(new Object[]{
				lookup
				           }, null, 0, cx, _activation), cx, _activation, "k");

				target = ScriptRuntime.bind(cx, _activation, "e");
				config pattern = new config(_activation, cx, 4);
				pattern.enclosing = enclosing.enclosing;
				ScriptRuntime.setName(target, pattern,
				            cx, _activation, "e");

				target = ScriptRuntime.bind(cx, _activation, "c");
				ScriptRuntime.setName(target, OptRuntime.oneObj, cx, _activation, "c");
			}

			// Post-decrement: the body sees the value after decrement, and the loop stops once the
			// tested old value reaches 0.
			while (ScriptRuntime.toBoolean(ScriptRuntime.nameIncrDecr(_activation, "c", cx, 3))) {
				value = ScriptRuntime.getObjectElem(
				    ScriptRuntime.name(cx, _activation, "k"),
				    ScriptRuntime.name(cx, _activation, "c"), cx, _activation);
				if (ScriptRuntime.toBoolean(value)) {
					Scriptable textScope = ScriptRuntime.bind(cx, _activation, "p");
					Object text = ScriptRuntime.name(cx, _activation, "p");
					// Builds `\b` + e(c) + `\b` with the global flag, which is `\b\w+\b` since
					// helper 4 returns "\w+". Each matched word is passed to k[c], helper 3, and
					// its dictionary value replaces it.
					ScriptRuntime.setName(textScope,
					         OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(text, "replace", cx, _activation), ScriptRuntime.lastStoredScriptable(cx),
					     	ScriptRuntime.newObject(
				     ScriptRuntime.name(cx, _activation, "RegExp"),
				     cx, _activation,
				     new Object[]{
			 ScriptRuntime.add(
		     (Object) ScriptRuntime.add(
			     "\\b",
			     OptRuntime.callName(new Object[]{
				 ScriptRuntime.name(cx, _activation, "c")
			     }, "e", cx, _activation)),
		     "\\b"),
				     "g"}),
       ScriptRuntime.getObjectElem(
       ScriptRuntime.name(cx, _activation, "k"),
       ScriptRuntime.name(cx, _activation, "c"), cx, _activation)
				     , cx, _activation), cx, _activation, "p");
				}
			}
			return ScriptRuntime.name(cx, _activation, "p");

		} finally {
			ScriptRuntime.exitActivationFunction(cx);
		}
	}

	/**
	 * Reads the argument from the parent scope's context; a missing argument is padded to
	 * undefined before `toString(36)` is looked up on it.
	 */
	private static Object toRadix36(config enclosing, Context cx, Scriptable scope,
	                                Scriptable _this, Object[] args)
	{
        Scriptable _parent = enclosing.getParentScope();

        Object result;
        result = OptRuntime.call1( ScriptRuntime.getPropFunctionAndThis(
                                     (args.length<1
                                      ? ScriptRuntime.padArguments(args, 1)
                                      : args)[0],
                                     "toString", cx, _parent),
                                 ScriptRuntime.lastStoredScriptable(cx), digitRadix, cx, _parent);
        return result;

	}

	/**
	 * Resolves `d` by name in the unpacker's activation, which is its parent scope, so it sees the
	 * dictionary filled by the first loop.
	 */
	private static Object lookupDict(config enclosing, Context cx, Scriptable scope,
	                                 Scriptable _this, Object[] args)
	{
        Scriptable _parent = enclosing.getParentScope();

        Object result;
        result = ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, _parent, "d"),
                                         ((args.length<1
                                           ? ScriptRuntime.padArguments(args, 1)
                                           : args)[0]),
                                         cx, _parent);
        return result;

	}

	/**
	 * Ignores its argument; the constant makes the unpacker's pattern match every whole word.
	 */
	private static Object wordPattern(config enclosing, Context cx, Scriptable scope,
	                                  Scriptable _this, Object[] args)
	{
        enclosing.getParentScope();


        return "\\w+";

	}

	public config()
	{
		this.id = 0;
	}

	/**
	 * Ids 2 to 4 only set up the function; every other id, including 1, also wires the shared
	 * caret regexp.
	 */
	public config(Scriptable scope, Context cx, int id)
	{
		this.id = id;
		switch (id) {
			case 2:
				initRadix(cx, scope);
				break;

			case 3:
				initLookup(cx, scope);
				break;

			case 4:
				initWordPattern(cx, scope);
				break;

			default:
				initRoot(cx, scope);
				break;

		}
	}

	/**
	 * Wraps the shared compiled regexp for this scope, so each root instance gets its own regexp
	 * object built from the same compiled pattern.
	 */
	private final void initRoot(Context cx, Scriptable scope)
	{
		initScriptFunction(cx, scope);
		Object wrapped[];
		RegExpProxy proxy = ScriptRuntime.checkRegExpProxy(cx);
		regExpInit(proxy, cx);
		wrapped = new Object[1];
		wrapped[0] = proxy.wrapRegExp(cx, scope, caretRegExp);
		regexps = wrapped;
	}

	private final void initRadix(Context cx, Scriptable scope)
	{
		initScriptFunction(cx, scope);
	}

	private final void initLookup(Context cx, Scriptable scope)
	{
		initScriptFunction(cx, scope);
	}

	private final void initWordPattern(Context cx, Scriptable scope)
	{
		initScriptFunction(cx, scope);
	}

	/**
	 * Synchronized so that concurrent first constructions compile the pattern only once before the
	 * flag is set.
	 */
	private synchronized static void regExpInit(RegExpProxy proxy, Context cx)
	{
		if (!regExpInitialized) {
			caretRegExp = proxy.compileRegExp(cx, "^", "");
			regExpInitialized = true;
		}
	}

	public static void main(String args[])
	{
		OptRuntime.main(new config(), args);
	}

	@Override
	public final Object call(Context cx, Scriptable scope, Scriptable _this, Object[] args)
	{
		// Outside an active top call, the runtime wraps this call and dispatches back through
		// `call`, so bodies always run inside one.
		if (!ScriptRuntime.hasTopCall(cx)) return ScriptRuntime.doTopCall(this, cx, scope, _this, args);
		switch (id) {
			case 1: 
				return unpack(this, cx, scope, _this, args);

			case 2: 
				return toRadix36(this, cx, scope, _this, args);

			case 3: 
				return lookupDict(this, cx, scope, _this, args);

			case 4: 
				return wordPattern(this, cx, scope, _this, args);

			default:
				return runScript(this, cx, scope, _this, args);

		}
	}

	@Override
	public final Object exec(Context cx, Scriptable scope)
	{
		// A script run uses the scope as `this` and has no arguments.
		return call(cx, scope, scope, null);
	}

	@Override
	public String getFunctionName()
	{
		switch (id) {
		}
		return "";

	}

	@Override
	public int getLanguageVersion()
	{
		return 0;
	}

	@Override
	public int getParamAndVarCount()
	{
		// Only function 1 has a non-empty list here, and its six slots match the names in
		// `getParamOrVarName`; the counts equal `getParamCount`, so none of the functions declares
		// extra locals.
		switch (id) {
			case 1: return 6;
			case 2: return 1;
			case 3: return 1;
			case 4: return 0;
		}
		return 0;
	}

	@Override
	public int getParamCount()
	{
		switch (id) {
			case 1: return 6;
			case 2: return 1;
			case 3: return 1;
			case 4: return 0;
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
		// For function 1, index 0 and any index not listed map to "p"; function 4 has no
		// parameters, so it returns null.
		switch (id) {
			case 1: 
				switch (index) {
					case 1: return "a";
					case 2: return "c";
					case 3: return "k";
					case 4: return "e";
					case 5: return "d";
				}
				return "p";
			case 2: return "c";
			case 3: return "e";
			case 4: return null;
		}
		return null;
	}

}
