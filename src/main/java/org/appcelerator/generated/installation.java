/*
 * Runs a packed script: the top-level body builds an unpacking function, calls it with the packed
 * text, 62, 71, a split word list, 0 and an empty object, and hands the returned source text to
 * eval. One class stands for five functions, and functionId, fixed by the constructor, picks which
 * body call runs and which parameter metadata the runtime sees. The unpacker (id 1) runs in an
 * activation scope whose names p, a, c, k, e and d are its parameters. It rebinds e and k there to
 * the encoder (id 2), lookup (id 3) and pattern (id 4) functions, which read a, d and e back
 * through their parent scope.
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
 * Compiled form of {@code installation.js}.
 */
public class installation extends NativeFunction implements Script
{

    /**
     * Pattern "^", built once by initRegExps and shared by all instances; each instance wraps it
     * into its own RegExp object for its scope.
     */
    private static Object anchorRegExp;

    /**
     * Guard read and set only inside the synchronized initRegExps.
     */
    private static boolean regExpsInitialized;

    /**
     * Passed as the unpacker's a: the base in which toCharString writes indexes, and its divisor.
     */
    private static Integer packBase = new Integer(62);

    /**
     * Passed as c: the number of word-list entries, so the index loops cover 70 down to 0.
     */
    private static Integer wordCount = new Integer(71);

    /**
     * Remainders above this get a letter from fromCharCode instead of a base-36 digit; 35 is the
     * last value toString(36) writes as one character ('z').
     */
    private static Integer digitThreshold = new Integer(35);

    /**
     * Added to a remainder from 36 to 61, giving char codes 65 to 90, so 36 becomes 'A' and 61
     * becomes 'Z'.
     */
    private static Integer charCodeOffset = new Integer(29);

    /**
     * Radix for remainders up to 35, mapping 0 to 9 to digits and 10 to 35 to 'a' to 'z'.
     */
    private static Integer radix = new Integer(36);

    private installation parentFunction;

    /**
     * Index 0 holds this instance's wrapped "^" pattern, the one unpack tests with.
     */
    private Object[] regExps;

    /**
     * 1 selects unpack, 2 toCharString, 3 lookupWord, 4 wordPattern; any other value behaves as
     * the top-level script.
     */
    private int functionId;

    private static Object runScript(installation fn, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
    {
        ScriptRuntime.initScript(fn, thisObj, cx, scope, false);
        // Unpacks the packed script source and passes the result to eval
        Callable evalFunction = ScriptRuntime.getNameFunctionAndThis("eval", cx, scope);
        // lastStoredScriptable holds the this of the latest get...FunctionAndThis call and is
        // overwritten by the next one, so eval's this must be read here, before the unpacker
        // arguments are built.
        Scriptable evalThis = ScriptRuntime.lastStoredScriptable(cx);
        Object[] evalArgs = new Object[1];
        installation unpacker = new installation(scope, cx, 1);
        unpacker.parentFunction = fn;
        // Arguments follow the unpacker's parameter order p, a, c, k, e, d: packed text, 62, 71,
        // the word list split on '|' (empty entries kept, such as the one between the first two
        // bars), 0, and a new object that becomes the dictionary.
        evalArgs[0] = OptRuntime.callN(ScriptRuntime.getValueFunctionAndThis(unpacker, cx),
                ScriptRuntime.lastStoredScriptable(cx),
                new Object[]{"0.D('/C/B.k');4 8=5.i(\"z 3 A 2 E 1\");4 3=8.F('3');8.a();6(I(3)===\"H\"){4 9=0.7.G({y:'K x',p:'o!,'+0.j.h+'q m d g n r b 2 b v f u (6 s t f L 12 11 10 Y) Z 14 17 18 2.'+0.j.h+'13!',X:['g','O'],c:1});9.N('d',Q(e){5.i('R 2 V 3 = \"T\";');5.a();6(!e.c){4 l=0.7.W({S:'/U/2.k',M:'#P'});0.7.15.16(l)}});9.w()}J{5.a()};",
                packBase, wordCount,
                OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis("Titanium||settings|first_startup|var|db|if|UI|rows|welcomeDialog|close|to|cancel|click||the|OK|lineEnding|execute|Filesystem|js|win_config|can|and|Welcome|message|You|go|this|is|app|configure|show|launch|title|SELECT|FROM|db_include|includes|include|LIMIT|fieldByName|createAlertDialog|true|String|else|First|first|backgroundColor|addEventListener|Cancel|FFF|function|UPDATE|url|false|main_windows|SET|createWindow|buttonNames|it|or|install|you|time|Enjoy|keep|currentTab|open|your|existing",
                "split", cx, scope), ScriptRuntime.lastStoredScriptable(cx), "|", cx, scope),
                OptRuntime.zeroObj,
                ScriptRuntime.newObjectLiteral(ScriptRuntime.emptyArgs, ScriptRuntime.emptyArgs, new int[0], cx,
                scope)}, cx, scope);
        return OptRuntime.callSpecial(cx, evalFunction, evalThis, evalArgs, scope, thisObj, 1,
                "C:\\Users\\developer\\Titanium\\Athletics Stats\\build\\android\\bin\\assets\\Resources\\installation.js",
                1);
    }

    /**
     * Returns p once the encoded tokens have been swapped for their words; all state lives in the
     * activation, so nested functions see changes to e, k, c and d.
     */
    private static Object unpack(installation fn, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
    {
        Scriptable activation = ScriptRuntime.createFunctionActivation(fn, fn.getParentScope(), args);
        ScriptRuntime.enterActivationFunction(cx, activation);
        try {
            // e arrives as 0 and becomes the encoder here, which toCharString also calls
            // recursively by the name e.
            Scriptable encoderTarget = ScriptRuntime.bind(cx, activation, "e");
            installation charEncoder = new installation(activation, cx, 2);
            charEncoder.parentFunction = fn.parentFunction;
            ScriptRuntime.setName(encoderTarget, charEncoder, cx, activation, "e");
            // With standard String.replace, ''.replace(/^/, String) calls String on the empty
            // match and yields '', so the negation is true and this branch runs; the per-index
            // loop below otherwise handles each index on its own.
            if (!ScriptRuntime.toBoolean(OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis("", "replace", cx,
                    activation), ScriptRuntime.lastStoredScriptable(cx), fn.regExps[0],
                    ScriptRuntime.name(cx, activation, "String"), cx, activation))) {
                // Build the dictionary of encoded words
                while (ScriptRuntime.toBoolean(ScriptRuntime.nameIncrDecr(activation, "c", cx, 3))) {
                    // The increment mask 3 is a post-decrement, so with c = 71 the body runs for c
                    // = 70 down to 0 and leaves c at -1.
                    Object dictionary = ScriptRuntime.name(cx, activation, "d");
                    Object key = OptRuntime.callName(new Object[]{ScriptRuntime.name(cx, activation, "c")}, "e",
                            cx, activation);
                    Object value = ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, activation, "k"),
                            ScriptRuntime.name(cx, activation, "c"), cx, activation);
                    // An empty word-list entry is falsy, so for c = 1 the key and value are both
                    // e(1) = '1' and that token maps to itself.
                    if (!ScriptRuntime.toBoolean(value)) {
                        value = OptRuntime.callName(new Object[]{ScriptRuntime.name(cx, activation, "c")},
                                "e", cx, activation);
                    }
                    ScriptRuntime.setObjectElem(dictionary, key, value, cx);
                }
                // k becomes a one-element array holding lookupWord, so the replace loop finds a
                // truthy k[0] and uses that function as the replacement.
                Scriptable wordsTarget = ScriptRuntime.bind(cx, activation, "k");
                Object[] words = new Object[1];
                installation dictionaryLookup = new installation(activation, cx, 3);
                dictionaryLookup.parentFunction = fn.parentFunction;
                words[0] = dictionaryLookup;
                ScriptRuntime.setName(wordsTarget, OptRuntime.newArrayLiteral(words, null, 0, cx, activation),
                        cx, activation, "k");
                // e now returns '\\w+', so the loop's pattern becomes \b\w+\b with flag g and
                // matches every word token in p in one pass.
                Scriptable patternTarget = ScriptRuntime.bind(cx, activation, "e");
                installation patternFunction = new installation(activation, cx, 4);
                patternFunction.parentFunction = fn.parentFunction;
                ScriptRuntime.setName(patternTarget, patternFunction, cx, activation, "e");
                // c = 1 makes the replace loop below run once, with c = 0.
                ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "c"), OptRuntime.oneObj, cx,
                        activation, "c");
            }
            // Replace each encoded word in the packed source
            while (ScriptRuntime.toBoolean(ScriptRuntime.nameIncrDecr(activation, "c", cx, 3))) {
                // Falsy entries are skipped; when the dictionary branch did not run, c is still 71
                // and each index gets its own \b + e(c) + \b pattern replaced by k[c].
                if (ScriptRuntime.toBoolean(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, activation, "k"),
                        ScriptRuntime.name(cx, activation, "c"), cx, activation))) {
                    ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "p"),
                            OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx,
                            activation, "p"), "replace", cx, activation),
                            ScriptRuntime.lastStoredScriptable(cx),
                            ScriptRuntime.newObject(ScriptRuntime.name(cx, activation, "RegExp"), cx,
                            activation,
                            new Object[]{ScriptRuntime.add((Object) ScriptRuntime.add("\\b",
                            OptRuntime.callName(new Object[]{ScriptRuntime.name(cx, activation, "c")}, "e",
                            cx, activation)), "\\b"), "g"}),
                            ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, activation, "k"),
                            ScriptRuntime.name(cx, activation, "c"), cx, activation), cx,
                            activation),
                            cx, activation, "p");
                }
            }
            return ScriptRuntime.name(cx, activation, "p");
        } finally {
            // Runs even when a replace call throws, so the context's activation stack stays
            // balanced.
            ScriptRuntime.exitActivationFunction(cx);
        }
    }

    /**
     * Writes c in base a with digits 0-9, a-z, A-Z, recursing through e on parseInt(c / a) for
     * higher digits. With a = 62: e(70) = e(1) + e(8) = '18', e(40) = fromCharCode(69) = 'E', and
     * e(10) = 'a'.
     */
    private static Object toCharString(installation fn, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
    {
        Scriptable scopeChain = fn.getParentScope();
        // Missing arguments are padded so index 0 can be read even on an empty call.
        Object num = (args.length < 1 ? ScriptRuntime.padArguments(args, 1) : args)[0];
        Object prefix = ScriptRuntime.cmp_LT(num, ScriptRuntime.name(cx, scopeChain, "a")) ? ""
                : OptRuntime.callName(new Object[]{OptRuntime.callName(new Object[]{OptRuntime.wrapDouble(ScriptRuntime.toNumber(num)
                / ScriptRuntime.toNumber(ScriptRuntime.name(cx, scopeChain, "a")))}, "parseInt", cx,
                scopeChain)}, "e", cx, scopeChain);
        // The quotient's digits come from the prefix, so only this remainder is encoded in this
        // call.
        Double remainder = OptRuntime.wrapDouble(ScriptRuntime.toNumber(num)
                % ScriptRuntime.toNumber(ScriptRuntime.name(cx, scopeChain, "a")));
        return ScriptRuntime.add(prefix,
                ScriptRuntime.cmp_LT(digitThreshold, remainder)
                ? OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scopeChain,
                "String"), "fromCharCode", cx, scopeChain), ScriptRuntime.lastStoredScriptable(cx),
                ScriptRuntime.add(remainder, charCodeOffset, cx), cx, scopeChain)
                : OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(remainder, "toString", cx, scopeChain),
                ScriptRuntime.lastStoredScriptable(cx), radix, cx, scopeChain), cx);
    }

    /**
     * As a replace callback its first argument is the matched token, and it returns that token's
     * entry in the dictionary d found through the parent scope.
     */
    private static Object lookupWord(installation fn, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
    {
        Scriptable scopeChain = fn.getParentScope();
        Object id = (args.length < 1 ? ScriptRuntime.padArguments(args, 1) : args)[0];
        return ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, scopeChain, "d"), id, cx, scopeChain);
    }

    /**
     * Ignores its arguments; unpack wraps the returned text in \b and turns it into a global
     * RegExp.
     */
    private static Object wordPattern(installation fn, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
    {
        fn.getParentScope();
        return "\\w+";
    }

    /**
     * Id 0, the top-level script; main uses this form.
     */
    public installation()
    {
        functionId = 0;
    }

    /**
     * The id selects the body that call runs. Ids 0 and 1 both go through initWithRegExps, but only
     * function 1 reads regExps.
     */
    public installation(Scriptable scope, Context cx, int id)
    {
        this.functionId = id;
        switch (id) {
            case 2:
                installation.this.initEncodeWord(cx, scope);
            break;
            case 3:
                installation.this.initLookupWord(cx, scope);
            break;
            case 4:
                installation.this.initWordPattern(cx, scope);
            break;
            default:
                installation.this.initWithRegExps(cx, scope);
            break;
        }
    }

    /**
     * For ids 0 and 1: sets the function up in scope, makes sure the shared pattern exists, then
     * wraps it for this scope.
     */
    private final void initWithRegExps(Context cx, Scriptable scope)
    {
        initScriptFunction(cx, scope);
        Object[] wrapped = new Object[1];
        RegExpProxy proxy = ScriptRuntime.checkRegExpProxy(cx);
        initRegExps(proxy, cx);
        wrapped[0] = proxy.wrapRegExp(
            cx, scope, anchorRegExp);
        this.regExps = wrapped;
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
     * The flag check and assignment share the class lock, so concurrent first calls compile the
     * pattern once.
     */
    private static synchronized void initRegExps(RegExpProxy rep, Context cx)
    {
        if (regExpsInitialized) return;
        anchorRegExp = rep.compileRegExp(
            cx, "^", "");
        regExpsInitialized = true;
    }

    public static void main(String[] args)
    {
        // Runs the top-level script (id 0) as a standalone program through Rhino's
        // OptRuntime.main.
        OptRuntime.main(new installation(), args);
    }

    @Override
    public final Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
    {
        // Without an active top call, doTopCall sets one up and re-enters call, so the dispatch
        // below runs inside a top call.
        if (!ScriptRuntime.hasTopCall(cx)) {
            return ScriptRuntime.doTopCall(
                installation.this, cx, scope, thisObj, args);
        }
        switch (this.functionId) {
            case 1:
                return installation.unpack(
                    this, cx, scope, thisObj, args);
            case 2:
                return installation.toCharString(
                    this, cx, scope, thisObj, args);
            case 3:
                return installation.lookupWord(
                    this, cx, scope, thisObj, args);
            case 4:
                return installation.wordPattern(
                    this, cx, scope, thisObj, args);
            default:
                return installation.runScript(
                    this, cx, scope, thisObj, args);
        }
    }

    /**
     * Runs the top-level body with the scope as this and null args; runScript does not read args.
     */
    @Override public final Object exec(Context cx, Scriptable scope) { return this.call(cx, scope, scope, null); }
    @Override
    public String getFunctionName() {
        // Each function here is anonymous, so the name is empty for every id.
        switch (this.functionId) {
            default:
                return "";
        }
    }

    @Override
    public int getLanguageVersion() { return 0; }
    @Override
    public int getParamCount() {
        // Counts must agree with getParamOrVarName: six parameters for the unpacker, one each for
        // the encoder and lookup, none for the others.
        switch (this.functionId) {
            case 1:
                return 6;
            case 2:
                return 1;
            case 3:
                return 1;
            case 4:
                return 0;
            default:
                return 0;
        }
    }

    @Override
    public int getParamAndVarCount() {
        switch (this.functionId) {
            case 1:
                return 6;
            case 2:
                return 1;
            case 3:
                return 1;
            case 4:
                return 0;
            default:
                return 0;
        }
    }

    @Override
    public String getParamOrVarName(int i) {
        // Unpacker index 0 falls to default and is 'p', giving the order p, a, c, k, e, d that
        // runScript's argument array follows.
        switch (this.functionId) {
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
                    default:
                        return "p";
                }
            case 2:
                // The encoder's c and the lookup's e are their own parameters, separate from the
                // unpacker's names, which they reach only through the parent scope.
                return "c";
            case 3:
                return "e";
            case 4:
                return null;
            default:
                return null;
        }
    }

    @Override
    public boolean getParamOrVarConst(int i) {
        // No parameter or variable in any of the five functions is const.
        return false;
    }

}
