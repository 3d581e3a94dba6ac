/*
 * Rebuilds a script's source text from a compact word-index encoding and hands it to the script's
 * eval. runMain creates an unpacker function object (id 1) and calls it with the packed text, the
 * number 61 twice, the pipe-split word list, zero and an empty object. unpack fills a word table
 * using encodeWord (id 2), then swaps in lookupByKey (id 3) and wordPattern (id 4), so that a
 * single regex replace rewrites every word of the text. The helpers find "a", "d" and "e" through
 * the activation they were created in, which is their parent scope. The "^" anchor regex is
 * compiled once per class load and shared, and each non-helper instance wraps its own copy.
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
 * One function object whose functionId picks the body call() runs: 1 is unpack, 2
 * encodeWord, 3 lookupByKey, 4 wordPattern, and any other id (0 from the no-arg
 * constructor) is runMain.
 */
public class app extends NativeFunction implements Script
{
    /**
     * Compiled "^" pattern shared by every instance; it stays null until initRegExps runs, and the
     * constructor wraps it per scope.
     */
    private static Object anchorRegExp;
    /**
     * Set under the class lock in initRegExps, so the anchor is compiled only once even when
     * instances are built concurrently.
     */
    private static boolean regExpInitDone;
    /**
     * Passed to unpack as both "a" (the encoding base) and "c" (the starting word count).
     */
    private static Integer packBase;
    private static Integer charLimit;
    private static Integer charOffset;
    private static Integer radix;
    /**
     * Points at the object that created this one and is copied into each helper, but none of the
     * bodies shown here reads it.
     */
    private app closureParent;
    /**
     * Only instances built through the constructor's default branch have this array; for ids 2-4
     * it stays null.
     */
    private Object[] regExps;
    private int functionId;

    /**
     * charLimit, charOffset and radix are only used by encodeWord. Remainders up to 35
     * become a base-36 digit, and remainders 36..60 become the character with code remainder + 29
     * (36 gives 65, 'A').
     */
    static 
    {
        // 61 equals the number of symbols encodeWord can emit: 36 base-36 digits for remainders
        // 0..35, plus 'A'..'Y' (codes 65..89) for remainders 36..60.
        packBase = new Integer(61);
        
        charLimit = new Integer(35);
        charOffset = new Integer(29);
        radix = new Integer(36);
    }

    /**
     * Unpacks the word list: every encoded word in "p" that has an entry in "k" is replaced by that entry.
     */
    private static Object unpack(final app self, final Context cx, final Scriptable scope, final Scriptable thisObj, final Object[] args) {
        // The activation holds the six parameters p, a, c, k, e, d in runMain's argument order.
        // Helpers created with it as their parent resolve "a" and "d" here.
        final Scriptable activation = ScriptRuntime.createFunctionActivation(self, self.getParentScope(), args);
        ScriptRuntime.enterActivationFunction(cx, activation);
        try {
            // Rebinds "e", which arrives as 0, to the encodeWord helper so that "e(c)" below
            // encodes an index.
            Scriptable bind = ScriptRuntime.bind(cx, activation, "e");
            app helper = new app(activation, cx, 2);
            helper.closureParent = self.closureParent;
            ScriptRuntime.setName(bind, helper, cx, activation, "e");
            // In a standard environment "".replace(/^/, String) yields "", which is falsy, so this
            // table-building block runs. Skipping it would leave c at its original count for the
            // per-word loop below.
            if (!ScriptRuntime.toBoolean(OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis("", "replace", cx, activation), ScriptRuntime.lastStoredScriptable(cx), self.regExps[0], ScriptRuntime.name(cx, activation, "String"), cx, activation))) {
                // Flag 3 is a post-decrement: the old value is tested and the body sees c minus
                // one. With c = 61 the body runs for 60 down to 0, and the loop ends with c at -1.
                while (ScriptRuntime.toBoolean(ScriptRuntime.nameIncrDecr(activation, "c", cx, 3))) {
                    final Object ref = ScriptRuntime.name(cx, activation, "d");
                    // The table key is the encoded form of the index, e.g. 60 gives "Y" and 70
                    // gives "19".
                    final Object key = OptRuntime.callName(new Object[] { ScriptRuntime.name(cx, activation, "c") }, "e", cx, activation);
                    Object v = ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, activation, "k"), ScriptRuntime.name(cx, activation, "c"), cx, activation);
                    // Empty list entries (adjacent "|" separators) are falsy, so such a word maps
                    // to its own encoded form.
                    if (!ScriptRuntime.toBoolean(v)) {
                        v = OptRuntime.callName(new Object[] { ScriptRuntime.name(cx, activation, "c") }, "e", cx, activation);
                    }
                    ScriptRuntime.setObjectElem(ref, key, v, cx);
                }
                // k becomes a one-element array holding lookupByKey. k[0] is therefore a truthy
                // function and can serve as a replace callback.
                bind = ScriptRuntime.bind(cx, activation, "k");
                final Object[] arrayObj = new Object[1];
                helper = new app(activation, cx, 3);
                helper.closureParent = self.closureParent;
                arrayObj[0] = helper;
                ScriptRuntime.setName(bind, OptRuntime.newArrayLiteral(arrayObj, null, 0, cx, activation), cx, activation, "k");
                // "e" now returns "\\w+", so the regex built below matches any word instead of one
                // encoded index.
                bind = ScriptRuntime.bind(cx, activation, "e");
                helper = new app(activation, cx, 4);
                helper.closureParent = self.closureParent;
                ScriptRuntime.setName(bind, helper, cx, activation, "e");
                // Setting c to 1 makes the post-decrement loop run exactly once, with c at 0.
                ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "c"), OptRuntime.oneObj, cx, activation, "c");
            }
            while (ScriptRuntime.toBoolean(ScriptRuntime.nameIncrDecr(activation, "c", cx, 3))) {
                Object v = ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, activation, "k"), ScriptRuntime.name(cx, activation, "c"), cx, activation);
                if (ScriptRuntime.toBoolean(v)) {
                    final Scriptable bind2 = ScriptRuntime.bind(cx, activation, "p");
                    // Builds new RegExp("\\b" + e(c) + "\\b", "g") and replaces p with k[c]. After
                    // the swaps above this is one global pass that replaces each word by the
                    // function's lookup in d.
                    v = OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "p"), "replace", cx, activation), ScriptRuntime.lastStoredScriptable(cx),
                            ScriptRuntime.newObject(ScriptRuntime.name(cx, activation, "RegExp"), cx, activation, new Object[] { ScriptRuntime.add((Object) ScriptRuntime.add("\\b", OptRuntime.callName(new Object[] { ScriptRuntime.name(cx, activation, "c") }, "e", cx, activation)), "\\b"), "g" }),
                            ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, activation, "k"), ScriptRuntime.name(cx, activation, "c"), cx, activation), cx, activation);
                    ScriptRuntime.setName(bind2, v, cx, activation, "p");
                }
            }
            // p is read back from the activation, because each replace result was stored there
            // under the same name.
            return ScriptRuntime.name(cx, activation, "p");
        } finally {
            // Runs on both normal return and exception, so the activation entered above is always
            // left.
            ScriptRuntime.exitActivationFunction(cx);
        }
    }
    
    private static Object encodeWord(final app self, final Context cx, final Scriptable scope, final Scriptable thisObj, final Object[] args) {
        final Scriptable parentScope = self.getParentScope();
        // A missing argument is padded with undefined instead of indexing past the array.
        final Object[] src = (args.length < 1) ? ScriptRuntime.padArguments(args, 1) : args;
        final Object value = src[0];
        // "a" is the base from unpack's activation, 61 in this program.
        final Object base = ScriptRuntime.name(cx, parentScope, "a");
        Object prefix;
        // Below the base there is no prefix. Otherwise the quotient is encoded recursively: 70 /
        // 61 gives parseInt 1, which encodes to "1".
        if (ScriptRuntime.cmp_LT(value, base)) {
            prefix = "";
        }
        else {
            final Object quotient = OptRuntime.wrapDouble(ScriptRuntime.toNumber(value) / ScriptRuntime.toNumber(ScriptRuntime.name(cx, parentScope, "a")));
            prefix = OptRuntime.callName(new Object[] { OptRuntime.callName(new Object[] { quotient }, "parseInt", cx, parentScope) }, "e", cx, parentScope);
        }
        final Double remainder = OptRuntime.wrapDouble(ScriptRuntime.toNumber(value) % ScriptRuntime.toNumber(ScriptRuntime.name(cx, parentScope, "a")));
        Object digit;
        // Remainders above 35 become letters: 60 + 29 = 89 gives 'Y'. Smaller remainders use
        // toString(36): 9 gives "9", so 70 encodes to "19".
        if (ScriptRuntime.cmp_LT(app.charLimit, remainder)) {
            digit = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, parentScope, "String"), "fromCharCode", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.add(remainder, app.charOffset, cx), cx, parentScope);
        }
        else {
            digit = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(remainder, "toString", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx), app.radix, cx, parentScope);
        }
        // The prefix is always a string, so this concatenates rather than adds; an empty prefix
        // leaves the digit alone.
        return ScriptRuntime.add(prefix, digit, cx);
    }
    
    private static Object lookupByKey(final app self, final Context cx, final Scriptable scope, final Scriptable thisObj, final Object[] args) {
        final Scriptable parentScope = self.getParentScope();
        final Object[] src = (args.length < 1) ? ScriptRuntime.padArguments(args, 1) : args;
        final Object key = src[0];
        // The key is the matched word from the replace callback, and the word table "d" is read
        // through the parent activation.
        return ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, parentScope, "d"), key, cx, parentScope);
    }
    
    private static Object wordPattern(final app self, final Context cx, final Scriptable scope, final Scriptable thisObj, final Object[] array) {
        // The parent-scope result is discarded; the pattern does not depend on arguments or scope.
        self.getParentScope();
        return "\\w+";
    }

    /**
     * Script body: calls eval on the source produced by the unpacking function.
     */
    private static Object runMain(final app self, final Context cx, final Scriptable scope, final Scriptable thisObj, final Object[] array) {
        // Declares the script's top-level names in scope before anything else runs.
        ScriptRuntime.initScript(self, thisObj, cx, scope, false);
        final Callable evalFunction = ScriptRuntime.getNameFunctionAndThis("eval", cx, scope);
        // This must be read straight after fetching eval, because the next function lookup
        // overwrites the stored "this".
        final Scriptable evalThis = ScriptRuntime.lastStoredScriptable(cx);
        final Object[] evalArgs = new Object[1];
        // The unpacker uses the default constructor branch, so it receives the regExps entry that
        // unpack reads at index 0.
        final app unpacker = new app(scope, cx, 1);
        unpacker.closureParent = self;
        // Arguments map to p, a, c, k, e and d in that order: text, base 61, count 61, word list,
        // 0 (replaced inside), and an empty object for the table.
        evalArgs[0] = OptRuntime.callN(ScriptRuntime.getValueFunctionAndThis(unpacker, cx), ScriptRuntime.lastStoredScriptable(cx), new Object[] {
            "0.q('/J.5');0.1.K('#L');2 4=0.1.M({});2 s=0.1.c({g:'b/i.5',3:'r',d:'#e',p:\"m\"});2 n=0.1.c({g:'b/i.5',3:'o',d:'#e',p:\"w\"});2 k=0.1.c({g:'b/H.5',3:'u',d:'#e'});2 t=0.1.c({g:'b/D.5',3:'l',d:'#e'});2 v=0.1.c({g:'b/B.5',3:'x',d:'#e'});2 y=0.1.a({8:'h/6/V.7',3:'r',9:s});2 C=0.1.a({8:'h/6/U.7',3:'o',9:n});2 z=0.1.a({8:'h/6/i.7',3:'u',9:k});2 A=0.1.a({8:'h/6/N.7',3:'l',9:t});2 j=0.1.a({8:'h/6/B.7',3:'x',9:v});4.f(y);4.f(C);4.f(z);4.f(A);4.f(j);4.R();Y(0.Q.S&&0.W.I==F&&0.X.P.T('O',G)){0.q('E.5')}",
            app.packBase,
            app.packBase,
            OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis("Titanium|UI|var|title|tabGroup|js|tabs|png|icon|window|createTab|main_windows|createWindow|backgroundColor|fff|addTab|url|img|athletes|tab_records|win_search|Hot||win_women|Women|sex|include|Men|win_men|win_last_updates|Search|win_records||Records|tab_men|tab_search|tab_last_updates|records|tab_women|last_updates|updater|true|false|search|online|master|setBackgroundColor|000|createTabGroup|hot|automatic_updates|Properties|Filesystem|open|isExternalStoragePresent|getBool|women|men|Network|App|if", "split", cx, scope), ScriptRuntime.lastStoredScriptable(cx), "|", cx, scope),
            OptRuntime.zeroObj,
            ScriptRuntime.newObjectLiteral(ScriptRuntime.emptyArgs, ScriptRuntime.emptyArgs, new int[0], cx, scope)
            }, cx, scope);
        return OptRuntime.callSpecial(cx, evalFunction, evalThis, evalArgs, scope, thisObj, 1, "C:\\Users\\builder\\Titanium\\Athletics Stats\\build\\android\\bin\\assets\\Resources\\includes\\app.js", 1);
    }
    
    public app() {
        super();
    }

    /**
     * Only ids other than 2-4 get regExps. unpack (id 1) reads regExps[0], so it must go
     * through the default branch.
     */
    public app(final Scriptable scriptable, final Context context, int i) {
        // The id is stored before initScriptFunction so that the overridden parameter getters
        // answer for the right body.
        super();
        this.functionId = i;
        // Sets the parent scope that the helpers later use to resolve "a", "d" and "e".
        initScriptFunction(context, scriptable);
        switch (i) {
            case 2:
            break;
            case 3:
            break;
            case 4:
            break;
            default:
            // Fails here if the context has no regex support, before any regex is compiled.
            final RegExpProxy regExpProxy = ScriptRuntime.checkRegExpProxy(context);
            // This must run before wrapRegExp below, because anchorRegExp is null until the first
            // call.
            initRegExps(regExpProxy, context);
                final Object[] regExps = { null };
                regExps[0] = regExpProxy.wrapRegExp(context, scriptable, app.anchorRegExp);
                this.regExps = regExps;
                return;
        }
    }
    
    /**
     * Synchronized together with the flag check, so only one thread compiles the anchor.
     */
    private static synchronized void initRegExps(final RegExpProxy regExpProxy, final Context context) {
        if (app.regExpInitDone) {
            return;
        }
        app.anchorRegExp = regExpProxy.compileRegExp(context, "^", "");
        app.regExpInitDone = true;
    }
    
    public static void main(final String[] array) {
        // The no-arg instance has id 0, so running it as a program reaches runMain.
        OptRuntime.main(new app(), array);
    }
    
    @Override
    public final Object call(final Context context, final Scriptable scriptable, final Scriptable thisObj, final Object[] array) {
        // Without an active top call, doTopCall sets one up and re-enters call, which then passes
        // this check and dispatches.
        if (!ScriptRuntime.hasTopCall(context)) {
            return ScriptRuntime.doTopCall(this, context, scriptable, thisObj, array);
        }
        switch (this.functionId) {
            case 1: {
                return unpack(this, context, scriptable, thisObj, array);
            }
            case 2: {
                return encodeWord(this, context, scriptable, thisObj, array);
            }
            case 3: {
                return lookupByKey(this, context, scriptable, thisObj, array);
            }
            case 4: {
                return wordPattern(this, context, scriptable, thisObj, array);
            }
            default: {
                return runMain(this, context, scriptable, thisObj, array);
            }
        }
    }
    
    @Override
    public final Object exec(final Context context, final Scriptable scriptable) {
        // Uses the scope as "this" and passes null arguments; the default body, runMain, does not
        // read them.
        return this.call(context, scriptable, scriptable, null);
    }
    
    @Override
    public String getFunctionName() {
        // Every id yields "", so all five bodies report themselves as anonymous.
        switch (this.functionId) {
            case 1:
            case 2:
            case 3:
            case 4: {
                return "";
            }
            default: {
                return "";
            }
        }
    }
    
    @Override
    public int getLanguageVersion() {
        // 0 is the default language version.
        return 0;
    }
    
    @Override
    public int getParamAndVarCount() {
        // These counts match the names given by getParamOrVarName: six for unpack, one each for
        // encodeWord and lookupByKey, and none for the others.
        switch (this.functionId) {
            case 1: {
                return 6;
            }
            case 2: {
                return 1;
            }
            case 3: {
                return 1;
            }
            case 4: {
                return 0;
            }
            default: {
                return 0;
            }
        }
    }
    
    @Override
    public int getParamCount() {
        switch (this.functionId) {
            case 1: {
                return 6;
            }
            case 2: {
                return 1;
            }
            case 3: {
                return 1;
            }
            case 4: {
                return 0;
            }
            default: {
                return 0;
            }
        }
    }
    
    @Override
    public boolean getParamOrVarConst(final int n) {
        // Every path falls through to false, so no parameter or variable is ever reported as
        // const.
        switch (this.functionId) {
            case 1: {
                switch (n) {
                default:
                    break;
                }
                break;
            }
            case 2:
            case 3:
            case 4:
                break;
        }
        return false;
    }
    
    @Override
    public String getParamOrVarName(final int n) {
        // For unpack, index 0 and any index outside 1..5 map to "p", which gives the order p, a,
        // c, k, e, d. encodeWord's single parameter is "c" and lookupByKey's is "e".
        switch (this.functionId) {
            case 1: {
                switch (n) {
                    case 1: {
                        return "a";
                    }
                    case 2: {
                        return "c";
                    }
                    case 3: {
                        return "k";
                    }
                    case 4: {
                        return "e";
                    }
                    case 5: {
                        return "d";
                    }
                    default: {
                        return "p";
                    }
                }
                
            }
            case 2: {
                return "c";
            }
            case 3: {
                return "e";
            }
            case 4: {
                return null;
            }
            default: {
                return null;
            }
        }
    }
}
