/*
 * Defines one Rhino function class whose instances play five roles, chosen by functionId: the
 * top-level script (0), an unpacker (1), a token encoder (2), a dictionary lookup (3) and a
 * word-pattern supplier (4). Running the script calls the unpacker with a packed text, base 62, a
 * count of 65 and a '|'-separated word list, then hands the unpacked text to JavaScript eval. The
 * unpacker builds a dictionary from encoded tokens to words inside its activation scope. It then
 * rewrites every word in the text through that dictionary. The helpers reach this shared state by
 * name through the activation they were created in.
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

/*
 * Compiled script: unpacks a packed source string and evaluates it.
 */
public class db_include extends NativeFunction implements Script
{
    /**
     * Passed as a; encodeChunk divides by it and takes remainders, so each token digit ranges over
     * 0 to 61.
     */
    private static Integer packBase = Integer.valueOf(62);
    /**
     * Passed as c; the dictionary loop counts c down from this value, building entries for indices
     * 64 down to 0.
     */
    private static Integer wordCount = Integer.valueOf(65);
    /**
     * Remainders above this value become letters from String.fromCharCode instead of base-36
     * digits.
     */
    private static Integer charCodeThreshold = Integer.valueOf(35);
    /**
     * Added to remainders 36 to 61, giving char codes 65 to 90, the uppercase letters A to Z.
     */
    private static Integer charCodeOffset = Integer.valueOf(29);
    /**
     * Remainders 0 to 35 go through toString(36), giving 0-9 and a-z.
     */
    private static Integer digitRadix = Integer.valueOf(36);

    /**
     * The "^" regexp is compiled once and shared by all instances; each root or unpacker instance
     * wraps it in its own scope.
     */
    private static Object anchorRegExp;
    /**
     * Guards the one-time compile in initAnchorRegExp.
     */
    private static boolean anchorRegExpReady;
    /**
     * Filled only by initRoot; replaceKeywords reads index 0.
     */
    private Object[] regexps;
    /**
     * Set on each helper to the top-level script instance that started the run.
     */
    private db_include enclosing;
    /**
     * Selects which body call dispatches to and which parameter metadata is reported.
     */
    private int functionId;

    private static Object runScript(db_include self, Context context, Scriptable scope, Scriptable thisObj, Object[] args)
    {
        ScriptRuntime.initScript(self, thisObj, context, scope, false);
        Callable eval = ScriptRuntime.getNameFunctionAndThis("eval", context, scope);
        // Read straight after resolving eval, because each later call overwrites the last stored
        // scriptable.
        Scriptable evalThisObj = ScriptRuntime.lastStoredScriptable(context);
        Object[] evalArgs = new Object[1];
        // Id 1 goes through initRoot, so the unpacker gets the wrapped "^" regexp that
        // replaceKeywords needs.
        db_include unpacker = new db_include(scope, context, 1);
        unpacker.enclosing = self;
        // unpack the source, then pass it to eval
        evalArgs[0] = OptRuntime.callN(ScriptRuntime.getValueFunctionAndThis(unpacker, context), ScriptRuntime.lastStoredScriptable(context), new Object[] {
            "8 3=4.q.p(\"/j/o.a\",'n');9(4.6.b.B(\"d\",\"1.0\")!=k.6.h){3.m();3.A();8 3=4.q.p(\"/j/o.a\",'n');4.6.b.z(\"C\",D);4.6.b.y(\"d\",k.6.h)};8 l=[];8 r=[];9(4.c.E&&3){8 2=3.i(\"G * w t x u 5 v\");9(2&&2.F()>0){Y(2.X()){r.s(2.7('5'));9(4.6.b.W(\"3\"+2.7('5'))){8 f=4.c.V(4.c.H,'e'+2.7('5')+'.a');9(f.Z()){9(2.7('5')!=12){3.i('11 10 \"/g/'+4.6.T()+'/e'+2.7('5')+'.a\" S 3'+2.7('5'));l.s('3'+2.7('5'))}}};2.L()};2.m()}}K{J(\"I M N R Q P O g U.\")}",
            packBase,
            wordCount,
            OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis("||availdb|db|Titanium|year|App|fieldByName|var|if|sqlite|Properties|Filesystem|currentversion|stats_||sdcard|version|execute|sql|Ti|dbyears|close|statsdb|athstruct|install|Database|years|push|available_databases|BY|DESC|FROM|ORDER|setString|setBool|remove|getString|sawalertnewversion|false|isExternalStoragePresent|getRowCount|SELECT|externalStorageDirectory|Error|alert|else|next|installing|database|no|or|device|to|AS|getID|found|getFile|getBool|isValidRow|while|exists|DATABASE|ATTACH|9999",
                "split", context, scope), ScriptRuntime.lastStoredScriptable(context), "|", context, scope),
            OptRuntime.zeroObj,
            ScriptRuntime.newObjectLiteral(ScriptRuntime.emptyArgs, ScriptRuntime.emptyArgs, new int[0], context, scope)
        }, context, scope);
        return OptRuntime.callSpecial(context, eval, evalThisObj, evalArgs, scope, thisObj, 1, "C:\\Users\\jdoe\\Titanium\\Athletics Stats\\build\\android\\bin\\assets\\Resources\\includes\\db_include.js", 1);
    }

    // Unpacker: builds the word dictionary, then replaces each encoded word in p
    private static Object replaceKeywords(db_include self, Context context, Scriptable scope, Scriptable thisObj, Object args[])
    {
        // The activation holds p, a, c, k, e and d from the six arguments, so nested helpers can
        // read and overwrite them by name.
        Scriptable activation = ScriptRuntime.createFunctionActivation(self, self.getParentScope(), args);
        ScriptRuntime.enterActivationFunction(context, activation);
        try
        {
            // Replaces the e argument (0) with the encoder, created in this activation so that its
            // lookups of a resolve here.
            Scriptable binding = ScriptRuntime.bind(context, activation, "e");
            db_include encoder = new db_include(activation, context, 2);
            encoder.enclosing = self.enclosing;
            ScriptRuntime.setName(binding, encoder, context, activation, "e");
            // Replacing the match of /^/ in the empty string with String yields an empty, falsy
            // string, so this branch runs and the dictionary is built.
            if(!ScriptRuntime.toBoolean(OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis("", "replace", context, activation), ScriptRuntime.lastStoredScriptable(context), self.regexps[0], ScriptRuntime.name(context, activation, "String"), context, activation)))
            {
                // nameIncrDecr with mask 3 is a post-decrement of c
                while(ScriptRuntime.toBoolean(ScriptRuntime.nameIncrDecr(activation, "c", context, 3)))
                {
                    // Each pass sets d[e(c)] to k[c]; with a=62, c=64 gives the key "12" and c=40
                    // gives "E".
                    Object dictionary = ScriptRuntime.name(context, activation, "d");
                    Object key = OptRuntime.callName(new Object[] {
                        ScriptRuntime.name(context, activation, "c")
                    }, "e", context, activation);
                    Object value = ScriptRuntime.getObjectElem(ScriptRuntime.name(context, activation, "k"), ScriptRuntime.name(context, activation, "c"), context, activation);
                    // An empty or missing word maps the token to itself, so that token stays
                    // unchanged in the text.
                    if(!ScriptRuntime.toBoolean(value))
                        value = OptRuntime.callName(new Object[] {
                            ScriptRuntime.name(context, activation, "c")
                        }, "e", context, activation);
                    ScriptRuntime.setObjectElem(dictionary, key, value, context);
                }
                // Once the dictionary is complete, k becomes a one-element array holding the
                // lookup, e becomes the word-pattern function and c is reset to 1, so the next
                // loop runs once with c at 0.
                binding = ScriptRuntime.bind(context, activation, "k");
                Object elements[] = new Object[1];
                db_include lookup = new db_include(activation, context, 3);
                lookup.enclosing = self.enclosing;
                elements[0] = lookup;
                ScriptRuntime.setName(binding, OptRuntime.newArrayLiteral(elements, null, 0, context, activation), context, activation, "k");
                binding = ScriptRuntime.bind(context, activation, "e");
                db_include pattern = new db_include(activation, context, 4);
                pattern.enclosing = self.enclosing;
                ScriptRuntime.setName(binding, pattern, context, activation, "e");
                ScriptRuntime.setName(ScriptRuntime.bind(context, activation, "c"), OptRuntime.oneObj, context, activation, "c");
            }
            // With c at 0, e(0) gives \w+ and k[0] is the lookup, so p is rewritten by a global
            // \b\w+\b regexp with each match replaced by d[match].
            while(ScriptRuntime.toBoolean(ScriptRuntime.nameIncrDecr(activation, "c", context, 3)))
            {
                if(ScriptRuntime.toBoolean(ScriptRuntime.getObjectElem(ScriptRuntime.name(context, activation, "k"), ScriptRuntime.name(context, activation, "c"), context, activation)))
                    ScriptRuntime.setName(ScriptRuntime.bind(context, activation, "p"), OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, activation, "p"), "replace", context, activation), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.newObject(ScriptRuntime.name(context, activation, "RegExp"), context, activation, new Object[] {
                        ScriptRuntime.add((Object) ScriptRuntime.add("\\b", OptRuntime.callName(new Object[] {
                            ScriptRuntime.name(context, activation, "c")
                        }, "e", context, activation)), "\\b"), "g"
                    }), ScriptRuntime.getObjectElem(ScriptRuntime.name(context, activation, "k"), ScriptRuntime.name(context, activation, "c"), context, activation), context, activation), context, activation, "p");
            }
            // The rewritten text goes back to runScript for eval.
            return ScriptRuntime.name(context, activation, "p");
        }
        finally
        {
            // Leaves the activation even when a replace or lookup throws.
            ScriptRuntime.exitActivationFunction(context);
        }
    }

    /**
     * Encodes a number as a token in base a: it recurses on parseInt(c / a) for the leading
     * digits, then appends one character for c % a. Example with a=62 and c=64: the prefix is e(1)
     * = "1" and the remainder 2 gives "2", so the token is "12".
     */
    private static Object encodeChunk(db_include self, Context context, Scriptable scope, Scriptable thisObj, Object args[])
    {
        // a is read from the parent scope, the unpacker's activation, not from the caller's scope.
        Scriptable parentScope = self.getParentScope();
        // A missing argument is padded to undefined.
        if(args.length < 1)
            args = ScriptRuntime.padArguments(args, 1);
        Object key = args[0];
        Object prefix = "";
        // key >= a: encode the higher digits first
        if(!ScriptRuntime.cmp_LT(key, ScriptRuntime.name(context, parentScope, "a")))
            prefix = OptRuntime.callName(new Object[] {
                OptRuntime.callName(new Object[] {
                    OptRuntime.wrapDouble(ScriptRuntime.toNumber(key) / ScriptRuntime.toNumber(ScriptRuntime.name(context, parentScope, "a")))
                }, "parseInt", context, parentScope)
            }, "e", context, parentScope);
        Object remainder = OptRuntime.wrapDouble(ScriptRuntime.toNumber(key) % ScriptRuntime.toNumber(ScriptRuntime.name(context, parentScope, "a")));
        Object digit;
        // Example: remainder 40 exceeds 35, so 40+29=69 gives "E"; remainder 10 gives "a".
        if(ScriptRuntime.cmp_LT(charCodeThreshold, remainder))
            // remainder > 35
            digit = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, parentScope, "String"), "fromCharCode", context, parentScope), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.add(remainder, charCodeOffset, context), context, parentScope);
        else
            digit = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(remainder, "toString", context, parentScope), ScriptRuntime.lastStoredScriptable(context), digitRadix, context, parentScope);
        // String concatenation of the leading digits and the last character.
        return ScriptRuntime.add(prefix, digit, context);
    }

    /**
     * Used as the replace callback, so key is the matched word and the returned d[key] takes its
     * place in the text.
     */
    private static Object lookup(db_include self, Context context, Scriptable scope, Scriptable thisObj, Object args[])
    {
        Scriptable parentScope = self.getParentScope();
        if(args.length < 1)
            args = ScriptRuntime.padArguments(args, 1);
        Object key = args[0];
        return ScriptRuntime.getObjectElem(ScriptRuntime.name(context, parentScope, "d"), key, context, parentScope);
    }

    /**
     * Ignores its argument and returns the pattern text \w+, which replaceKeywords wraps in \b
     * anchors.
     */
    private static Object wordPattern(db_include self, Context context, Scriptable scope, Scriptable thisObj, Object args[])
    {
        self.getParentScope();
        return "\\w+";
    }

    /**
     * Used by main; leaves regexps unset, since only the unpacker reads them.
     */
    public db_include()
    {
        functionId = 0;
    }

    /**
     * Ids 0 and 1 both fall to the default branch and get initRoot; ids 2 to 4 only set up the
     * function.
     */
    public db_include(Scriptable scriptable, Context context, int i)
    {
        functionId = i;
        switch(i)
        {
        default:
            initRoot(context, scriptable);
            break;

        case 2:
            initEncodeWord(context, scriptable);
            break;

        case 3:
            initLookupWord(context, scriptable);
            break;

        case 4:
            initWordPattern(context, scriptable);
            break;
        }
    }

    /**
     * Wraps the shared "^" regexp in this instance's scope and stores it as regexps[0].
     */
    private final void initRoot(Context context, Scriptable scriptable)
    {
        initScriptFunction(context, scriptable);
        Object wrapped[] = new Object[1];
        RegExpProxy regexpproxy = ScriptRuntime.checkRegExpProxy(context);
        initAnchorRegExp(regexpproxy, context);
        wrapped[0] = regexpproxy.wrapRegExp(context, scriptable, anchorRegExp);
        regexps = wrapped;
    }

    private final void initEncodeWord(Context context, Scriptable scriptable)
    {
        initScriptFunction(context, scriptable);
    }

    private final void initLookupWord(Context context, Scriptable scriptable)
    {
        initScriptFunction(context, scriptable);
    }

    private final void initWordPattern(Context context, Scriptable scriptable)
    {
        initScriptFunction(context, scriptable);
    }

    /**
     * Synchronized so that concurrent first constructions compile the regexp only once.
     */
    private static synchronized void initAnchorRegExp(RegExpProxy regexpproxy, Context context)
    {
        if(anchorRegExpReady)
        {
            return;
        } else
        {
            anchorRegExp = regexpproxy.compileRegExp(context, "^", "");
            anchorRegExpReady = true;
            return;
        }
    }

    /**
     * Runs the top-level script with the command-line arguments.
     */
    public static void main(String args[])
    {
        OptRuntime.main(new db_include(), args);
    }

    /**
     * Without an active top-level call, doTopCall sets one up and calls back into this method;
     * after that, functionId picks the body.
     */
    public final Object call(Context context, Scriptable scope, Scriptable thisObj, Object[] args)
    {
        if(!ScriptRuntime.hasTopCall(context))
            return ScriptRuntime.doTopCall(this, context, scope, thisObj, args);
        switch(functionId)
        {
        default:
            return runScript(this, context, scope, thisObj, args);

        case 1:
            return replaceKeywords(this, context, scope, thisObj, args);

        case 2:
            return encodeChunk(this, context, scope, thisObj, args);

        case 3:
            return lookup(this, context, scope, thisObj, args);

        case 4:
            return wordPattern(this, context, scope, thisObj, args);
        }
    }

    /**
     * Runs the script with null arguments; runScript does not read args.
     */
    public final Object exec(Context context, Scriptable scriptable)
    {
        return call(context, scriptable, scriptable, null);
    }

    /**
     * Reports version 0, the default language version.
     */
    public int getLanguageVersion()
    {
        return 0;
    }

    /**
     * Id 1 declares six parameters, p, a, c, k, e and d; ids 2 and 3 declare one each.
     */
    public int getParamCount()
    {
        switch(functionId)
        {
        default:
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
    }

    /**
     * No function declares local variables, so these counts match getParamCount.
     */
    public int getParamAndVarCount()
    {
        switch(functionId)
        {
        default:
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
    }

    /**
     * For id 1, index 0 and any index past 5 give p.
     */
    public String getParamOrVarName(int i)
    {
        switch(functionId)
        {
        default:
            return null;

        case 1:
            switch(i)
            {
            default:
                return "p";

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

        case 2:
            return "c";

        case 3:
            return "e";

        case 4:
            return null;
        }
    }

    /**
     * Every parameter is reported as non-const.
     */
    public boolean getParamOrVarConst(int index)
    {
        switch(functionId)
        {
        case 1:
            switch(index)
            {
            }
            break;
        }
        return false;
    }

    /**
     * Every function reports an empty name, so all are anonymous.
     */
    public String getFunctionName()
    {
        switch(functionId)
        {
        case 2:
            return "";

        case 1:
            return "";

        case 3:
            return "";

        case 4:
            return "";
        }
        return "";
    }

}
