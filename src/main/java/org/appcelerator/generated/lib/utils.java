package org.appcelerator.generated.lib;

import org.mozilla.javascript.Callable;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.NativeFunction;
import org.mozilla.javascript.Script;
import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.Undefined;
import org.mozilla.javascript.optimizer.OptRuntime;

public class utils extends NativeFunction
    implements Script
{

    /**
     * Shared boxed constants: the radix passed to parseInt, and the substr length that keeps two
     * fraction digits.
     */
    private static java.lang.Integer decimalRadix = new Integer(10);
    private static java.lang.Integer substrLength = new Integer(2);

    /**
     * Builds the top-level scope. Each function object gets the script instance as owner, because
     * the function bodies reach padTwoFn, padThreeFn and formatClockFn through thisObj.owner.
     * Those three fields must be set before any of the functions run, or the fast-path identity
     * checks hit a null owner.
     */
    private static java.lang.Object initTopLevel(utils thisObj, Context cx, Scriptable scope, Scriptable funObj, Object[] args)
    {
        org.mozilla.javascript.ScriptRuntime.initScript(thisObj, funObj, cx, scope, false);
        utils fnObj;
        java.lang.Object result;
        java.lang.Object arrayPrototype;
        fnObj = new utils(scope, cx, 1);
        fnObj.owner = thisObj;
        thisObj.formatClockFn = fnObj;org.mozilla.javascript.optimizer.OptRuntime.initFunction(fnObj, 1, scope, cx);fnObj = new utils(scope, cx, 2);
        fnObj.owner = thisObj;
        thisObj.padTwoFn = fnObj;org.mozilla.javascript.optimizer.OptRuntime.initFunction(fnObj, 1, scope, cx);fnObj = new utils(scope, cx, 3);
        fnObj.owner = thisObj;
        thisObj.padThreeFn = fnObj;org.mozilla.javascript.optimizer.OptRuntime.initFunction(fnObj, 1, scope, cx);fnObj = new utils(scope, cx, 4);
        fnObj.owner = thisObj;
org.mozilla.javascript.optimizer.OptRuntime.initFunction(fnObj, 1, scope, cx);fnObj = new utils(scope, cx, 5);
        fnObj.owner = thisObj;
// Functions 4 and 5 are declared in scope but not kept in fields, because no body takes a fast
// path to them.
org.mozilla.javascript.optimizer.OptRuntime.initFunction(fnObj, 1, scope, cx);result = org.mozilla.javascript.Undefined.instance;
        //Array.prototype.has = function (...)
        arrayPrototype = org.mozilla.javascript.ScriptRuntime.getObjectProp(org.mozilla.javascript.ScriptRuntime.name(cx, scope, "Array"), "prototype", cx, scope);

        fnObj = new utils(scope, cx, 6);
        fnObj.owner = thisObj;
        // This adds "has" to the shared Array.prototype, so every array reachable from this scope
        // gets it, not only arrays made here.
        return org.mozilla.javascript.ScriptRuntime.setObjectProp(arrayPrototype, "has", fnObj, cx);
    }

    private static java.lang.Object formatClock(utils thisObj, Context cx, Scriptable scope, Scriptable funObj, java.lang.Object var0, double pv0, Object[] args)
    {
        // var0 == void.class means the caller passed the number unboxed in pv0, so it is boxed
        // before any property lookup.
        if(var0 == void.class)
            var0 = org.mozilla.javascript.optimizer.OptRuntime.wrapDouble(pv0);

        // Expects "HH:MM:SS.fff". With fewer than three colon parts, or no "." in the seconds, a
        // split or substr is called on undefined and throws a TypeError.
        java.lang.Object result = org.mozilla.javascript.Undefined.instance;
        java.lang.Object var1;
        java.lang.Object var2;
        java.lang.Object var3;
        Boolean boolval;
        //var1 = var0.split(":");
        var1 = org.mozilla.javascript.optimizer.OptRuntime.call1(org.mozilla.javascript.ScriptRuntime.getPropFunctionAndThis(var0, "split", cx, scope), org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(cx), ":", cx, scope);
        //var3 = var1[0] == "00" ? "" : var1[0] + ":";
        boolval = org.mozilla.javascript.ScriptRuntime.eq(org.mozilla.javascript.ScriptRuntime.getObjectIndex(var1, 0.0D, cx), "00") ? Boolean.TRUE : Boolean.FALSE;
        // This uses loose ==, so only an hours part exactly "00" is dropped. "0" and "000" are
        // kept.
        var3 = org.mozilla.javascript.ScriptRuntime.toBoolean(boolval) ? "" : org.mozilla.javascript.ScriptRuntime.add(org.mozilla.javascript.ScriptRuntime.getObjectIndex(var1, 0.0D, cx), ":");
        //var3 += (var1[1] == "00" && var3 == "") ? "" : var1[1] + ":";
        boolval = org.mozilla.javascript.ScriptRuntime.eq(org.mozilla.javascript.ScriptRuntime.getObjectIndex(var1, 1.0D, cx), "00") ? Boolean.TRUE : Boolean.FALSE;
        // This implements the && short-circuit: the minutes are dropped only when they are "00"
        // and the hours were already dropped.
        if(org.mozilla.javascript.ScriptRuntime.toBoolean(boolval))
        {
            boolval = org.mozilla.javascript.ScriptRuntime.eq(var3, "") ? Boolean.TRUE : Boolean.FALSE;
            boolval = org.mozilla.javascript.ScriptRuntime.toBoolean(boolval) ? Boolean.TRUE : Boolean.FALSE;
        } else
        {
            boolval = Boolean.FALSE;
        }
        var3 = org.mozilla.javascript.ScriptRuntime.add(var3, org.mozilla.javascript.ScriptRuntime.toBoolean(boolval) ? "" : org.mozilla.javascript.ScriptRuntime.add(org.mozilla.javascript.ScriptRuntime.getObjectIndex(var1, 1.0D, cx), ":"), cx);
        //var2 = var1[2].split(".");
        var2 = org.mozilla.javascript.optimizer.OptRuntime.call1(org.mozilla.javascript.ScriptRuntime.getPropFunctionAndThis(org.mozilla.javascript.ScriptRuntime.getObjectIndex(var1, 2.0D, cx), "split", cx, scope), org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(cx), ".", cx, scope);
        //var3 += var3 == "" ? parseInt(var2[0], 10) : var2[0];
        boolval = org.mozilla.javascript.ScriptRuntime.eq(var3, "") ? Boolean.TRUE : Boolean.FALSE;
        // Seconds go through parseInt only when nothing precedes them, so a lone leading zero is
        // removed.
        var3 = org.mozilla.javascript.ScriptRuntime.add(var3, org.mozilla.javascript.ScriptRuntime.toBoolean(boolval) ? org.mozilla.javascript.optimizer.OptRuntime.callName(new Object[] {
            org.mozilla.javascript.ScriptRuntime.getObjectIndex(var2, 0.0D, cx), decimalRadix
        }, "parseInt", cx, scope) : org.mozilla.javascript.ScriptRuntime.getObjectIndex(var2, 0.0D, cx), cx);
        //var3 += ".";
        var3 = org.mozilla.javascript.ScriptRuntime.add(var3, ".");
        //var3 += var2[1].substr(0, 2);
        var3 = org.mozilla.javascript.ScriptRuntime.add(var3, org.mozilla.javascript.optimizer.OptRuntime.call2(org.mozilla.javascript.ScriptRuntime.getPropFunctionAndThis(org.mozilla.javascript.ScriptRuntime.getObjectIndex(var2, 1.0D, cx), "substr", cx, scope), org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(cx), org.mozilla.javascript.optimizer.OptRuntime.zeroObj, substrLength, cx, scope), cx);
        // Examples: "00:00:05.250" gives "5.25", "00:01:05.250" gives "01:05.25", and
        // "01:00:05.250" gives "01:00:05.25". Only the first two fraction digits are kept.
        result = var3;
        return result;
    }

    private static java.lang.Object padTwo(utils thisObj, Context cx, Scriptable scope, Scriptable funObj, java.lang.Object var0, double pv0, Object[] args)
    {
        Boolean boolval = null;
        // Values above 9 are left unpadded; everything else gets a "0" prefix. For example, 7
        // gives "07" and 12 gives "12". A non-numeric value converts to NaN, fails the comparison
        // and is prefixed too.
        if(!(((var0 == void.class) ? pv0 : org.mozilla.javascript.ScriptRuntime.toNumber(var0)) > 9D))
        {
            boolval = Boolean.FALSE;
        } else
        {
            boolval = Boolean.TRUE;
        }
        return org.mozilla.javascript.ScriptRuntime.add(org.mozilla.javascript.ScriptRuntime.toBoolean(boolval) ? "" : "0", var0 == void.class ? org.mozilla.javascript.optimizer.OptRuntime.wrapDouble(pv0) : var0, cx);
    }

    private static java.lang.Object padThree(utils thisObj, Context cx, Scriptable scope, Scriptable funObj, java.lang.Object var0, double pv0, Object[] args)
    {
        Boolean boolval = null;
        if(!(((var0 == void.class) ? pv0 : org.mozilla.javascript.ScriptRuntime.toNumber(var0)) > 99D))
        {
            boolval = Boolean.FALSE;
        } else
        {
            boolval = Boolean.TRUE;
        }
        //two(var0); padTwo is called directly while "two" still resolves to this script's function
        Callable twoFn = ScriptRuntime.getNameFunctionAndThis("two", cx, scope);
        Scriptable twoThis = ScriptRuntime.lastStoredScriptable(cx);
        // The direct static call is used only while the name "two" still resolves to the very
        // object stored in padTwoFn during initTopLevel. If script code rebinds "two", the generic
        // Callable path runs instead, and pv0 is boxed because that path only takes objects.
        utils twoImpl = thisObj.owner.padTwoFn;
        java.lang.Object result = twoFn == twoImpl
            ? padTwo(twoImpl, cx, twoImpl.getParentScope(), twoThis, var0, pv0, ScriptRuntime.emptyArgs)
            : twoFn.call(cx, scope, twoThis, new Object[] {
                var0 == void.class ? org.mozilla.javascript.optimizer.OptRuntime.wrapDouble(pv0) : var0
            });
        result = org.mozilla.javascript.ScriptRuntime.add(org.mozilla.javascript.ScriptRuntime.toBoolean(boolval) ? "" : "0", result, cx);
        return result;
    }

    private static java.lang.Object msToHms(utils thisObj, Context cx, Scriptable scope, Scriptable funObj, Object[] args)
    {
        // Names are resolved in the scope the function was defined in, not in the caller-supplied
        // scope.
        Scriptable temp = thisObj.getParentScope();
        java.lang.Object var0;
        java.lang.Object var1;
        java.lang.Object var2;
        java.lang.Object var3;
        java.lang.Object var4;
        java.lang.Object rest;
        Scriptable t;
        Callable fn;
        Scriptable fnThis;
        utils impl;
        java.lang.Object result;
        // padArguments fills missing arguments with undefined. With one argument the flag is
        // undefined, which is falsy, so the raw t is returned.
        java.lang.Object[] arguments = (args.length < 2) ? org.mozilla.javascript.ScriptRuntime.padArguments(args, 2) : args;
        var0 = arguments[0];
        var1 = arguments[1];
        // Worked split for 3723456 ms: 3723 whole seconds with 456 left over, then 62 minutes with
        // 3 seconds left, then 1 hour with 2 minutes left.
        result = org.mozilla.javascript.Undefined.instance;
        //var2 = Math.floor(var0 / 1000);
        var2 = org.mozilla.javascript.optimizer.OptRuntime.call1(org.mozilla.javascript.ScriptRuntime.getPropFunctionAndThis(org.mozilla.javascript.ScriptRuntime.name(cx, temp, "Math"), "floor", cx, temp), org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(cx), org.mozilla.javascript.optimizer.OptRuntime.wrapDouble((org.mozilla.javascript.ScriptRuntime.toNumber(var0) / 1000D)), cx, temp);
        //rest = var0 % 1000;
        rest = org.mozilla.javascript.optimizer.OptRuntime.wrapDouble((org.mozilla.javascript.ScriptRuntime.toNumber(var0) % 1000D));
        //t = three(rest);
        t = org.mozilla.javascript.ScriptRuntime.bind(cx, temp, "t");
        // t is read and written by name through the scope chain rather than held in a Java local.
        // Each later step reads the previous t back with name(...) before prepending to it.
        fn = ScriptRuntime.getNameFunctionAndThis("three", cx, temp);
        fnThis = ScriptRuntime.lastStoredScriptable(cx);
        // Same fast-path rule as in padThree: the static body is called only while "three" is
        // still this script's own function object.
        impl = thisObj.owner.padThreeFn;
        org.mozilla.javascript.ScriptRuntime.setName(t, fn == impl
            ? padThree(impl, cx, impl.getParentScope(), fnThis, rest, 0.0D, ScriptRuntime.emptyArgs)
            : fn.call(cx, temp, fnThis, new Object[] {
                rest
            }), cx, temp, "t");
        //var3 = Math.floor(var2 / 60);
        var3 = org.mozilla.javascript.optimizer.OptRuntime.call1(org.mozilla.javascript.ScriptRuntime.getPropFunctionAndThis(org.mozilla.javascript.ScriptRuntime.name(cx, temp, "Math"), "floor", cx, temp), org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(cx), org.mozilla.javascript.optimizer.OptRuntime.wrapDouble((org.mozilla.javascript.ScriptRuntime.toNumber(var2) / 60D)), cx, temp);
        //rest = var2 % 60;
        rest = org.mozilla.javascript.optimizer.OptRuntime.wrapDouble((org.mozilla.javascript.ScriptRuntime.toNumber(var2) % 60D));
        //t = two(rest) + "." + t;
        t = org.mozilla.javascript.ScriptRuntime.bind(cx, temp, "t");
        fn = ScriptRuntime.getNameFunctionAndThis("two", cx, temp);
        fnThis = ScriptRuntime.lastStoredScriptable(cx);
        impl = thisObj.owner.padTwoFn;
        org.mozilla.javascript.ScriptRuntime.setName(t, org.mozilla.javascript.ScriptRuntime.add(org.mozilla.javascript.ScriptRuntime.add(fn == impl
            ? padTwo(impl, cx, impl.getParentScope(), fnThis, rest, 0.0D, ScriptRuntime.emptyArgs)
            : fn.call(cx, temp, fnThis, new Object[] {
                rest
            }), "."), org.mozilla.javascript.ScriptRuntime.name(cx, temp, "t"), cx), cx, temp, "t");
        //var4 = Math.floor(var3 / 60);
        var4 = org.mozilla.javascript.optimizer.OptRuntime.call1(org.mozilla.javascript.ScriptRuntime.getPropFunctionAndThis(org.mozilla.javascript.ScriptRuntime.name(cx, temp, "Math"), "floor", cx, temp), org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(cx), org.mozilla.javascript.optimizer.OptRuntime.wrapDouble((org.mozilla.javascript.ScriptRuntime.toNumber(var3) / 60D)), cx, temp);
        //rest = var3 % 60;
        rest = org.mozilla.javascript.optimizer.OptRuntime.wrapDouble((org.mozilla.javascript.ScriptRuntime.toNumber(var3) % 60D));
        //t = two(rest) + ":" + t;
        t = org.mozilla.javascript.ScriptRuntime.bind(cx, temp, "t");
        fn = ScriptRuntime.getNameFunctionAndThis("two", cx, temp);
        fnThis = ScriptRuntime.lastStoredScriptable(cx);
        impl = thisObj.owner.padTwoFn;
        org.mozilla.javascript.ScriptRuntime.setName(t, org.mozilla.javascript.ScriptRuntime.add(org.mozilla.javascript.ScriptRuntime.add(fn == impl
            ? padTwo(impl, cx, impl.getParentScope(), fnThis, rest, 0.0D, ScriptRuntime.emptyArgs)
            : fn.call(cx, temp, fnThis, new Object[] {
                rest
            }), ":"), org.mozilla.javascript.ScriptRuntime.name(cx, temp, "t"), cx), cx, temp, "t");
        //rest = var4 % 60;
        rest = org.mozilla.javascript.optimizer.OptRuntime.wrapDouble((org.mozilla.javascript.ScriptRuntime.toNumber(var4) % 60D));
        //t = two(rest) + ":" + t;
        t = org.mozilla.javascript.ScriptRuntime.bind(cx, temp, "t");
        fn = ScriptRuntime.getNameFunctionAndThis("two", cx, temp);
        fnThis = ScriptRuntime.lastStoredScriptable(cx);
        impl = thisObj.owner.padTwoFn;
        org.mozilla.javascript.ScriptRuntime.setName(t, org.mozilla.javascript.ScriptRuntime.add(org.mozilla.javascript.ScriptRuntime.add(fn == impl
            ? padTwo(impl, cx, impl.getParentScope(), fnThis, rest, 0.0D, ScriptRuntime.emptyArgs)
            : fn.call(cx, temp, fnThis, new Object[] {
                rest
            }), ":"), org.mozilla.javascript.ScriptRuntime.name(cx, temp, "t"), cx), cx, temp, "t");
        //when the second argument is truthy, return cleanTime(t), else t
        if(org.mozilla.javascript.ScriptRuntime.toBoolean(var1))
        {
            // The name "cleanTime" matches getFunctionName for id 1, which is what lets the fast
            // path below apply.
            fn = ScriptRuntime.getNameFunctionAndThis("cleanTime", cx, temp);
            fnThis = ScriptRuntime.lastStoredScriptable(cx);
            impl = thisObj.owner.formatClockFn;
            result = fn == impl
                ? formatClock(impl, cx, impl.getParentScope(), fnThis, org.mozilla.javascript.ScriptRuntime.name(cx, temp, "t"), 0.0D, ScriptRuntime.emptyArgs)
                : fn.call(cx, temp, fnThis, new Object[] {
                    org.mozilla.javascript.ScriptRuntime.name(cx, temp, "t")
                });
        } else
        {
            result = org.mozilla.javascript.ScriptRuntime.name(cx, temp, "t");
        }
        return result;
    }

    private static java.lang.Object hmsToMs(utils thisObj, Context cx, Scriptable scope, Scriptable funObj, Object[] args)
    {
        Scriptable temp = thisObj.getParentScope();
        java.lang.Object var0;
        java.lang.Object var1;
        java.lang.Object var2;
        java.lang.Object var3;
        java.lang.Object var4;
        java.lang.Object result;
        Object arguments[] = (args.length < 1) ? org.mozilla.javascript.ScriptRuntime.padArguments(args, 1) : args;
        var0 = arguments[0];
        // Example: "01:02:03.5" gives (3600 + 120 + 3.5) * 1000 = 3723500. A missing hours or
        // minutes part makes parseInt return NaN, and the whole result is then NaN.
        result = org.mozilla.javascript.Undefined.instance;
        //var1 = var0.split(":");
        var1 = org.mozilla.javascript.optimizer.OptRuntime.call1(
            org.mozilla.javascript.ScriptRuntime.getPropFunctionAndThis(
                var0,
                "split", cx, temp
            ),
            org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(cx),
            ":", cx, temp
        );
        //var2 = parseInt(var1[0], 10) * 3600;
        var2 = org.mozilla.javascript.optimizer.OptRuntime.callName(
            new Object[] {
                org.mozilla.javascript.ScriptRuntime.getObjectIndex(var1, 0.0D, cx),
                decimalRadix
            }, "parseInt", cx, temp
        );
        var2 = org.mozilla.javascript.ScriptRuntime.toNumber(var2) * 3600D;
        //var3 = parseInt(var1[1], 10) * 60;
        var3 = org.mozilla.javascript.optimizer.OptRuntime.callName(
            new Object[] {
                org.mozilla.javascript.ScriptRuntime.getObjectIndex(var1, 1.0D, cx),
                decimalRadix
            }, "parseInt", cx, temp
        );
        var3 = org.mozilla.javascript.ScriptRuntime.toNumber(var3) * 60D;
        //var4 = parseFloat(var1[2], 10);
        var4 = org.mozilla.javascript.optimizer.OptRuntime.callName(
            new Object[] {
                org.mozilla.javascript.ScriptRuntime.getObjectIndex(var1, 2.0D, cx),
                decimalRadix
            }, "parseFloat", cx, temp
        );
        //result = (var2 + var3 + var4) * 1000;
        result = org.mozilla.javascript.optimizer.OptRuntime.wrapDouble((org.mozilla.javascript.ScriptRuntime.toNumber(org.mozilla.javascript.optimizer.OptRuntime.add(org.mozilla.javascript.ScriptRuntime.toNumber(var2) + org.mozilla.javascript.ScriptRuntime.toNumber(var3), var4, cx)) * 1000D));
        // parseFloat ignores its second argument, so the seconds keep their fraction.
        return result;
    }

    private static java.lang.Object allUnique(utils thisObj, Context cx, Scriptable scope, Scriptable funObj, Object[] args)
    {
        // An activation object is required because the body reads "arguments" and binds b and a by
        // name. It must be exited in the finally block, or the context keeps a stale activation.
        scope = ScriptRuntime.createFunctionActivation(thisObj, thisObj.getParentScope(), args);
        java.lang.Object result;
        ScriptRuntime.enterActivationFunction(cx, scope);
        try
        {
            //var b = arguments.length;
            ScriptRuntime.setName(
                       ScriptRuntime.bind(cx, scope, "b"),
                       ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "arguments"), "length", cx, scope),
                       cx,
                       scope,
                       "b"
                   );
            //var a = [];
            ScriptRuntime.setName(
                       ScriptRuntime.bind(cx, scope, "a"),
                       OptRuntime.newArrayLiteral(ScriptRuntime.emptyArgs, null, 0, cx, scope),
                       cx,
                       scope,
                       "a"
                   );
            // With no arguments, b is 0 and the function returns undefined without building a
            // result.
            if(!ScriptRuntime.toBoolean(ScriptRuntime.name(cx, scope, "b")))
            {
                result = Undefined.instance;
            } else
            {
                //while (b) a.push(this.indexOf(arguments[--b]) != -1);
                while(ScriptRuntime.toBoolean(ScriptRuntime.name(cx, scope, "b")))
                {
                OptRuntime.call1(
                    ScriptRuntime.getPropFunctionAndThis(
                        ScriptRuntime.name(cx, scope, "a"),
                        "push", cx, scope
                    ),
                    ScriptRuntime.lastStoredScriptable(cx),
                    ScriptRuntime.shallowEq(
                        OptRuntime.call1(
                            ScriptRuntime.getPropFunctionAndThis(
                                funObj,
                                "indexOf", cx, scope
                            ),
                            ScriptRuntime.lastStoredScriptable(cx),
                            ScriptRuntime.getObjectElem(
                                ScriptRuntime.name(cx, scope, "arguments"),
                                ScriptRuntime.nameIncrDecr(scope, "b", cx, 1),
                                cx,
                                scope
                            ),
                            cx,
                            scope
                        ),
                        OptRuntime.minusOneObj
                    ) ? Boolean.FALSE : Boolean.TRUE,
                    cx,
                    scope
                );
                }
                //return a.every(function (c) { return c; });
                Callable fTmp = ScriptRuntime.getPropFunctionAndThis(
                                    ScriptRuntime.name(cx, scope, "a"),
                                    "every", cx, scope
                                );
                Scriptable tmp0 = ScriptRuntime.lastStoredScriptable(cx);
                // A new identity function is created on every call. It copies this function's
                // owner so the owner chain stays intact.
                utils everyFn = new utils(scope, cx, 7);
                everyFn.owner = thisObj.owner;
                result = OptRuntime.call1(
                             fTmp,
                             tmp0,
                             everyFn,
                             cx,
                             scope
                         );
            }
        }
        finally
        {
            // Runs on both normal return and exception, keeping enter and exit balanced.
            ScriptRuntime.exitActivationFunction(cx);
        }
        return result;
    }
    private static java.lang.Object identity(utils thisObj, Context cx, Scriptable scope, Scriptable funObj, Object[] args) {
        Scriptable currentScope = thisObj.getParentScope();

        java.lang.Object var0;
        java.lang.Object result;
        java.lang.Object[] arguments = (args.length < 1) ? org.mozilla.javascript.ScriptRuntime.padArguments(args, 1) : args;
        var0 = arguments[0];
        // With no arguments padArguments supplies undefined, so this returns undefined.
        result = var0;
        return result;
    }

    private final void initFormatClock(Context context, Scriptable scriptable)
    {
        initScriptFunction(context, scriptable);
    }

    private final void initPadTwo(Context context, Scriptable scriptable)
    {
        initScriptFunction(context, scriptable);
    }

    private final void initPadThree(Context context, Scriptable scriptable)
    {
        initScriptFunction(context, scriptable);
    }

    private final void initMsToHms(Context context, Scriptable scriptable)
    {
        initScriptFunction(context, scriptable);
    }

    private final void initHmsToMs(Context context, Scriptable scriptable)
    {
        initScriptFunction(context, scriptable);
    }

    private final void initAllUnique(Context context, Scriptable scriptable)
    {
        initScriptFunction(context, scriptable);
    }

    private final void initIdentity(Context context, Scriptable scriptable)
    {
        initScriptFunction(context, scriptable);
    }

    private static java.lang.Object newFormatClock(utils thisObj, Context cx, Scriptable scope, Scriptable funObj, java.lang.Object var0, double pv0, Object args[])
    {
        Scriptable result = thisObj.createObject(cx, scope);
        java.lang.Object thisObj1 = formatClock(thisObj, cx, scope, result, var0, pv0, args);
        // Under new, an object returned by the body wins; otherwise the freshly created object is
        // the result. These bodies return strings or numbers, so new yields the empty object.
        return (thisObj1 instanceof Scriptable) ? (org.mozilla.javascript.Scriptable) thisObj1 : (org.mozilla.javascript.Scriptable) (result);
    }

    private static java.lang.Object newPadTwo(utils thisObj, Context cx, Scriptable scope, Scriptable funObj, java.lang.Object var0, double pv0, Object args[])
    {
        Scriptable result = thisObj.createObject(cx, scope);
        java.lang.Object thisObj1 = padTwo(thisObj, cx, scope, result, var0, pv0, args);
        return (thisObj1 instanceof Scriptable) ? (org.mozilla.javascript.Scriptable) thisObj1 : (org.mozilla.javascript.Scriptable) (result);
    }

    private static java.lang.Object newPadThree(utils thisObj, Context cx, Scriptable scope, Scriptable funObj, java.lang.Object var0, double pv0, Object args[])
    {
        Scriptable result = thisObj.createObject(cx, scope);
        java.lang.Object thisObj1 = padThree(thisObj, cx, scope, result, var0, pv0, args);
        return (thisObj1 instanceof Scriptable) ? (org.mozilla.javascript.Scriptable) thisObj1 : (org.mozilla.javascript.Scriptable) (result);
    }

    public static void main(String args[])
    {
        org.mozilla.javascript.optimizer.OptRuntime.main(new utils(), args);
    }

    public utils()
    {
        functionId = 0;
    }

    /**
     * id selects which body call() dispatches to. The default branch covers id 1, and any unlisted
     * id also initializes as id 1.
     */
    public utils(Scriptable scriptable, Context context, int id)
    {
        functionId = id;
        switch(id)
        {
        default:
            initFormatClock(context, scriptable);
            return;

        case 2:
            initPadTwo(context, scriptable);
            return;

        case 3:
            initPadThree(context, scriptable);
            return;

        case 4:
            initMsToHms(context, scriptable);
            return;

        case 5:
            initHmsToMs(context, scriptable);
            return;

        case 6:
            initAllUnique(context, scriptable);
            return;

        case 7:
            initIdentity(context, scriptable);
            return;
        }
    }

    @Override
    public final Object call(Context context, Scriptable scriptable, Scriptable scriptable1, Object aobj[])
    {
        // The first entry from Java has no top call yet. doTopCall sets one up and re-enters this
        // method.
        if(!ScriptRuntime.hasTopCall(context))
            return ScriptRuntime.doTopCall(this, context, scriptable, scriptable1, aobj);
        switch(functionId)
        {
        // functionId 0, set by the no-arg constructor, is the script itself and runs initTopLevel.
        default:
            return initTopLevel(this, context, scriptable, scriptable1, aobj);

        case 1:
            return formatClock(this, context, scriptable, scriptable1, aobj.length <= 0 ? Undefined.instance : aobj[0], 0.0D, aobj);

        case 2:
            return padTwo(this, context, scriptable, scriptable1, aobj.length <= 0 ? Undefined.instance : aobj[0], 0.0D, aobj);

        case 3:
            return padThree(this, context, scriptable, scriptable1, aobj.length <= 0 ? Undefined.instance : aobj[0], 0.0D, aobj);

        case 4:
            return msToHms(this, context, scriptable, scriptable1, aobj);

        case 5:
            return hmsToMs(this, context, scriptable, scriptable1, aobj);

        case 6:
            return allUnique(this, context, scriptable, scriptable1, aobj);

        case 7:
            return identity(this, context, scriptable, scriptable1, aobj);
        }
    }

    @Override
    public final Object exec(Context context, Scriptable scriptable)
    {
        // Passing null for the arguments only works for functionId 0, because every other case
        // reads aobj.length.
        return call(context, scriptable, scriptable, null);
    }

    @Override
    public String getFunctionName()
    {
        // Names 1 to 3 are the ones the fast paths look up by string, so renaming one here without
        // renaming the lookup disables its fast path. Ids 6 and 7 are anonymous.
        switch(functionId)
        {
        case 1:
            return "cleanTime";

        case 2:
            return "two";

        case 3:
            return "three";

        case 4:
            return "mssecondsToHms";

        case 5:
            return "timeToms";

        case 6:
            return "";

        case 7:
            return "";
        }
        return "";
    }

    @Override
    public int getLanguageVersion()
    {
        // 0 is Context.VERSION_DEFAULT.
        return 0;
    }

    @Override
    public int getParamAndVarCount()
    {
        // This must cover every index getParamOrVarName answers for. For example, id 4 has 2
        // parameters plus 3 variables, giving 5.
        switch(functionId)
        {
        default:
            return 5;

        case 2:
            return 1;

        case 3:
            return 1;

        case 4:
            return 5;

        case 5:
            return 2;

        case 1:
            return 4;

        case 6:
            return 2;

        case 7:
            return 1;
        }
    }

    @Override
    public int getParamCount()
    {
        // This is the declared arity seen as the function's length. For example, mssecondsToHms
        // reports 2.
        switch(functionId)
        {
        default:
            return 0;

        case 2:
            return 1;

        case 3:
            return 1;

        case 4:
            return 2;

        case 5:
            return 1;

        case 1:
            return 1;

        case 6:
            return 0;

        case 7:
            return 1;
        }
    }

    @Override
    public boolean getParamOrVarConst(int index)
    {
        // no parameter or variable of any function here is declared const
        return false;
    }

    @Override
    public String getParamOrVarName(int index)
    {
        switch(functionId)
        {
        // The top-level names are the five declared functions, in the order initTopLevel creates
        // them.
        default:
            switch(index)
            {
            case 0:
            default:
                return "cleanTime";

            case 1:
                return "two";

            case 2:
                return "three";

            case 3:
                return "mssecondsToHms";

            case 4:
                return "timeToms";
            }

        case 2:
            return "a";

        case 3:
            return "a";

        case 4:
            switch(index)
            {
            default:
                return "a";

            case 1:
                return "c";

            case 2:
                return "e";

            case 3:
                return "b";

            case 4:
                return "d";
            }

        case 5:
            switch(index)
            {
            default:
                return "b";

            case 1:
                return "a";
            }

        case 6:
            switch(index)
            {
            default:
                return "b";

            case 1:
                return "a";
            }

        case 1:
            switch(index)
            {
            default:
                return "b";

            case 1:
                return "a";

            case 2:
                return "d";

            case 3:
                return "c";
            }

        case 7:
            return "c";
        }
    }

    private utils owner;
    private utils padTwoFn;
    private utils padThreeFn;
    private utils formatClockFn;
    private Object regexps[];
    private int functionId;
}
