/*
 * Runs a compiled Rhino script that rebuilds a source string from a short template and a word
 * list, then passes that string to eval. The top-level body (id 0) creates a second instance with
 * id 1 that does the rebuilding. That instance creates ids 2, 3 and 4 as helper closures whose
 * parent is its activation scope, so they can read its variables. One class serves every body:
 * functionId picks the code in call and the parameter metadata in the getter overrides. The ^
 * regular expression is compiled once and stored statically, while each instance built with id 0
 * or 1 through the three-argument constructor wraps it for its own scope.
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

public class google_auth extends NativeFunction
    implements Script
{

    // Runs the packed script through function 1 and passes the result to eval.
    private static Object evalTopLevel(google_auth self, Context _cx, Scriptable _scope, Scriptable thisObj, Object args[])
    {
        // Declares the script's top-level bindings in the scope before any name is looked up
        // there.
        ScriptRuntime.initScript(self, thisObj, _cx, _scope, false);
        Callable evalFunction = ScriptRuntime.getNameFunctionAndThis("eval", _cx, _scope);
        // lastStoredScriptable returns the this-object saved by the previous lookup, so it must be
        // read at once, before the next lookup replaces it.
        Scriptable evalThis = ScriptRuntime.lastStoredScriptable(_cx);
        Object evalArgs[] = new Object[1];
        google_auth unpacker = new google_auth(_scope, _cx, 1);
        unpacker.enclosing = self;
        // Arguments follow the id 1 order p, a, c, k, e, d: the template, packBase twice, the
        // three words split on "|", zero, and an empty object that becomes the lookup map.
        evalArgs[0] = OptRuntime.callN(ScriptRuntime.getValueFunctionAndThis(unpacker, _cx), ScriptRuntime.lastStoredScriptable(_cx), new Object[] {
            "0 1='2';", packBase, packBase, OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis("var|googleKey|YOUR_GOOGLE_API_KEY", "split", _cx, _scope), ScriptRuntime.lastStoredScriptable(_cx), "|", _cx, _scope), OptRuntime.zeroObj, ScriptRuntime.newObjectLiteral(ScriptRuntime.emptyArgs, ScriptRuntime.emptyArgs, new int[0], _cx, _scope)
        }, _cx, _scope);
        return OptRuntime.callSpecial(_cx, evalFunction, evalThis, evalArgs, _scope, thisObj, 1, "C:\\Users\\developer\\Titanium\\Athletics Stats\\build\\android\\bin\\assets\\Resources\\includes\\google_auth.js", 1);
    }

    private static Object unpack(google_auth self, Context _cx, Scriptable _scope, Scriptable thisObj, Object args[])
    {
        // The activation holds the six parameters as named variables, so closures created with it
        // as their parent scope, such as lookupKey reading d, see the live values.
        Scriptable activation = ScriptRuntime.createFunctionActivation(self, self.getParentScope(), args);
        ScriptRuntime.enterActivationFunction(_cx, activation);
        try
        {
            Scriptable eBinding = ScriptRuntime.bind(_cx, activation, "e");
            google_auth identityFunction = new google_auth(activation, _cx, 2);
            identityFunction.enclosing = self.enclosing;
            ScriptRuntime.setName(eBinding, identityFunction, _cx, activation, "e");
            // In standard JavaScript, replacing ^ in the empty string with String gives an empty
            // string, which is falsy, so this branch is taken.
            if(!ScriptRuntime.toBoolean(OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis("", "replace", _cx, activation), ScriptRuntime.lastStoredScriptable(_cx), self.regExps[0], ScriptRuntime.name(_cx, activation, "String"), _cx, activation)))
            {
                // Flag 3 is a post-decrement, so the loop tests the old value of c: starting from
                // 3, the body runs with c at 2, 1 and 0, and c ends at -1.
                while(ScriptRuntime.toBoolean(ScriptRuntime.nameIncrDecr(activation, "c", _cx, 3)))
                {
                    Object target = ScriptRuntime.name(_cx, activation, "d");
                    Object index = ScriptRuntime.name(_cx, activation, "c");
                    Object elem = ScriptRuntime.getObjectElem(ScriptRuntime.name(_cx, activation, "k"), ScriptRuntime.name(_cx, activation, "c"), _cx, activation);
                    // A falsy entry, such as an empty word, falls back to the index itself, so
                    // d[c] is never left holding an empty value.
                    if(!ScriptRuntime.toBoolean(elem))
                        elem = ScriptRuntime.name(_cx, activation, "c");
                    ScriptRuntime.setObjectElem(target, index, elem, _cx);
                }
                Scriptable kBinding = ScriptRuntime.bind(_cx, activation, "k");
                Object fargs[] = new Object[1];
                google_auth lookupFunction = new google_auth(activation, _cx, 3);
                lookupFunction.enclosing = self.enclosing;
                fargs[0] = lookupFunction;
                // k becomes a one-element array holding the lookup closure, so in the second loop
                // k[0] is that function, not a word.
                ScriptRuntime.setName(kBinding, OptRuntime.newArrayLiteral(fargs, null, 0, _cx, activation), _cx, activation, "k");
                Scriptable eRebinding = ScriptRuntime.bind(_cx, activation, "e");
                google_auth patternFunction = new google_auth(activation, _cx, 4);
                patternFunction.enclosing = self.enclosing;
                ScriptRuntime.setName(eRebinding, patternFunction, _cx, activation, "e");
                // Resetting c to 1 makes the second loop run exactly once, with c at 0.
                ScriptRuntime.setName(ScriptRuntime.bind(_cx, activation, "c"), OptRuntime.oneObj, _cx, activation, "c");
            }
            while(ScriptRuntime.toBoolean(ScriptRuntime.nameIncrDecr(activation, "c", _cx, 3)))
            {
                if(ScriptRuntime.toBoolean(ScriptRuntime.getObjectElem(ScriptRuntime.name(_cx, activation, "k"), ScriptRuntime.name(_cx, activation, "c"), _cx, activation)))
                {
                    // With e now returning "\\w+", the pattern is \b\w+\b with flag g. Each whole
                    // word in p is passed to k[0], which returns d[word]; for example, the token 1
                    // becomes d["1"], which is the second entry of the original word list.
                    ScriptRuntime.setName(ScriptRuntime.bind(_cx, activation, "p"), OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(_cx, activation, "p"), "replace", _cx, activation), ScriptRuntime.lastStoredScriptable(_cx), ScriptRuntime.newObject(ScriptRuntime.name(_cx, activation, "RegExp"), _cx, activation, new Object[] {
                        ScriptRuntime.add((Object) ScriptRuntime.add("\\b", OptRuntime.callName(new Object[] {
                            ScriptRuntime.name(_cx, activation, "c")
                        }, "e", _cx, activation)), "\\b"), "g"
                    }), ScriptRuntime.getObjectElem(ScriptRuntime.name(_cx, activation, "k"), ScriptRuntime.name(_cx, activation, "c"), _cx, activation), _cx, activation), _cx, activation, "p");
                }
            }
            return ScriptRuntime.name(_cx, activation, "p");
        }
        finally
        {
            // Pops the activation even when a replace call throws, which keeps the context's
            // activation stack balanced.
            ScriptRuntime.exitActivationFunction(_cx);
        }
    }

    private static Object identity(google_auth self, Context _cx, Scriptable _scope, Scriptable thisObj, Object args[])
    {
        self.getParentScope();
        // Padding fills a missing argument with undefined, so calling the function with no
        // argument returns undefined instead of failing on the array index.
        if(args.length < 1)
            args = ScriptRuntime.padArguments(args, 1);
        return args[0];
    }

    private static Object lookupKey(google_auth self, Context _cx, Scriptable _scope, Scriptable thisObj, Object args[])
    {
        Scriptable parentScope = self.getParentScope();
        if(args.length < 1)
            args = ScriptRuntime.padArguments(args, 1);
        Object a = args[0];
        // d is resolved in the parent scope, which is unpack's activation, so lookups see the map
        // filled by its first loop. A word missing from d yields undefined, which replace inserts
        // as the text undefined.
        return ScriptRuntime.getObjectElem(ScriptRuntime.name(_cx, parentScope, "d"), a, _cx, parentScope);
    }

    private static Object wordPattern(google_auth self, Context _cx, Scriptable _scope, Scriptable thisObj, Object args[])
    {
        self.getParentScope();
        // The argument is ignored; every call returns the same word pattern, used as the middle of
        // the RegExp source in unpack.
        return "\\w+";
    }

    /**
     * This constructor leaves regExps unset. It runs the id 0 body, which reads no regular
     * expression.
     */
    public google_auth()
    {
        functionId = 0;
    }

    public google_auth(Scriptable _scope, Context ctx, int id)
    {
        functionId = id;
        // Ids 2 to 4 need only function setup; every other id also gets a wrapped copy of the
        // shared regular expression.
        switch(id)
        {
        case 2:
            initEncodeWord(ctx, _scope);
            break;

        case 3:
            initLookupWord(ctx, _scope);
            break;

        case 4:
            initWordPattern(ctx, _scope);
            break;

        default:
            initRegExp(ctx, _scope);
            break;
        }
    }

    private final void initRegExp(Context cx, Scriptable scope)
    {
        initScriptFunction(cx, scope);
        Object args[] = new Object[1];
        RegExpProxy proxy = ScriptRuntime.checkRegExpProxy(cx);
        ensureRegExpCompiled(proxy, cx);
        // The wrapper is stored per instance because it is bound to this scope, although the
        // compiled form underneath is shared.
        args[0] = proxy.wrapRegExp(cx, scope, compiledRegExp);
        regExps = args;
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
     * Static and synchronized so that instances constructed at the same time still compile the
     * pattern only once and all share the result.
     */
    private static synchronized void ensureRegExpCompiled(RegExpProxy proxy, Context cx)
    {
        if(!regExpInitDone)
        {
            compiledRegExp = proxy.compileRegExp(cx, "^", "");
            regExpInitDone = true;
        }
    }

    public static void main(String args[])
    {
        OptRuntime.main(new google_auth(), args);
    }

    @Override
    public final Object call(Context _cx, Scriptable _scope, Scriptable thisObj, Object args[])
    {
        // When no top-level call is active, doTopCall sets one up and calls back into this method,
        // which then reaches the switch.
        if(!ScriptRuntime.hasTopCall(_cx))
            return ScriptRuntime.doTopCall(this, _cx, _scope, thisObj, args);
        else
            switch(functionId)
            {
            case 1:
                return unpack(this, _cx, _scope, thisObj, args);

            case 2:
                return identity(this, _cx, _scope, thisObj, args);

            case 3:
                return lookupKey(this, _cx, _scope, thisObj, args);

            case 4:
                return wordPattern(this, _cx, _scope, thisObj, args);

            default:
                return evalTopLevel(this, _cx, _scope, thisObj, args);
            }
    }

    @Override
    public final Object exec(Context cx, Scriptable scope)
    {
        // Runs the script with the scope itself as this and null arguments; the id 0 body reads
        // neither.
        return call(cx, scope, scope, null);
    }

    @Override
    public String getFunctionName()
    {
        switch(functionId)
        {
        default:
            return "";
        }
    }

    @Override
    public int getLanguageVersion()
    {
        return 0;
    }

    @Override
    public int getParamAndVarCount()
    {
        // Each count must match the names given by getParamOrVarName: six for unpack and one each
        // for ids 2 and 3.
        switch(functionId)
        {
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
    public int getParamCount()
    {
        switch(functionId)
        {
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
    public boolean getParamOrVarConst(int _index)
    {
        switch(functionId)
        {
        case 1:
            switch(_index)
            {
            default:
                return false;
            }

        default:
            break;
        }
        return false;
    }

    @Override
    public String getParamOrVarName(int _index)
    {
        switch(functionId)
        {
        case 1:
            // Index 0 reaches the default case, so p is the first of the six names.
            switch(_index)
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

        case 4:
            return null;
        }
        return null;
    }

    private static Object compiledRegExp;
    private static boolean regExpInitDone;
    private Object regExps[];
    /**
     * Passed as both a and c; a value of 3 for c matches the three-word list, so the first loop in
     * unpack covers indexes 2, 1 and 0.
     */
    private static Integer packBase = new Integer(3);
    private int functionId;
    private google_auth enclosing;

}
