/*
 * Implements a small JavaScript time-formatting library and an Array.prototype.has method as a
 * single Rhino NativeFunction class, where each instance plays one script function chosen by
 * functionId. An instance with id 0 is the top-level script: running it through exec or call
 * builds one instance per function (ids 1 to 5), binds them in scope and installs id 6 as
 * Array.prototype.has. The call method dispatches each script call to a static body by functionId.
 * Bodies that call "two", "three" or "cleanTime" compare the name's current value with the objects
 * stored on the shared owner instance. When the name is unchanged they call the Java body
 * directly, and otherwise they use a normal JavaScript call.
 */
package org.appcelerator.generated.lib;

import org.mozilla.javascript.Callable;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.NativeFunction;
import org.mozilla.javascript.Script;
import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.Undefined;
import org.mozilla.javascript.optimizer.OptRuntime;

/**
 * One class serves every function of the script, and the id given to the constructor fixes which
 * body call runs and which metadata the getters report.
 */
public class utils extends NativeFunction
    implements Script
{

    /**
     * Radix argument passed as the second parameter of the parseInt and parseFloat calls; as a
     * JavaScript call parseFloat ignores it.
     */
    private static java.lang.Integer decimalRadix = new Integer(10);
    /**
     * Length argument for substr, so formatClock keeps only the first two digits after the decimal
     * point.
     */
    private static java.lang.Integer substrLength = new Integer(2);

    /**
     * Top-level script body; it must run before any of the functions it creates can be found by
     * name, because it is what binds "cleanTime", "two", "three", "mssecondsToHms" and "timeToms"
     * in scope.
     */
    private static java.lang.Object initTopLevel(utils thisObj, Context cx, Scriptable scope, Scriptable funObj, Object[] args)
    {
        // Prepares the scope for the script's declared variables before any function object is
        // bound into it.
        org.mozilla.javascript.ScriptRuntime.initScript(thisObj, funObj, cx, scope, false);
        utils fnObj;
        java.lang.Object arrayPrototype;
        // Each new function object records the top-level instance as owner, so its fast paths can
        // later reach padTwoFn, padThreeFn and formatClockFn through thisObj.owner.
        fnObj = new utils(scope, cx, 1);
        fnObj.owner = thisObj;
        // Storing the instance in a field before initFunction binds it by name is what lets later
        // identity checks such as fn == impl succeed while the name still holds this same object.
        thisObj.formatClockFn = fnObj;org.mozilla.javascript.optimizer.OptRuntime.initFunction(fnObj, 1, scope, cx);fnObj = new utils(scope, cx, 2);
        fnObj.owner = thisObj;
        thisObj.padTwoFn = fnObj;org.mozilla.javascript.optimizer.OptRuntime.initFunction(fnObj, 1, scope, cx);fnObj = new utils(scope, cx, 3);
        fnObj.owner = thisObj;
        thisObj.padThreeFn = fnObj;org.mozilla.javascript.optimizer.OptRuntime.initFunction(fnObj, 1, scope, cx);fnObj = new utils(scope, cx, 4);
        fnObj.owner = thisObj;
// Ids 4 and 5 are only bound by name and never stored in a field, since no body of this class
// calls them directly.
org.mozilla.javascript.optimizer.OptRuntime.initFunction(fnObj, 1, scope, cx);fnObj = new utils(scope, cx, 5);
        fnObj.owner = thisObj;
org.mozilla.javascript.optimizer.OptRuntime.initFunction(fnObj, 1, scope, cx);
        //Array.prototype.has = function (...)
        arrayPrototype = org.mozilla.javascript.ScriptRuntime.getObjectProp(org.mozilla.javascript.ScriptRuntime.name(cx, scope, "Array"), "prototype", cx, scope);

        // The has method gets its own instance with id 6 and the same owner; unlike ids 1 to 5 it
        // is reachable only as an array property, not through a top-level name.
        fnObj = new utils(scope, cx, 6);
        fnObj.owner = thisObj;
        // The value of setObjectProp (the assigned function) becomes the result of running the
        // script.
        return org.mozilla.javascript.ScriptRuntime.setObjectProp(arrayPrototype, "has", fnObj, cx);
    }

    /**
     * Shortens a clock string "hh:mm:ss.fff" by dropping leading zero fields and keeping two
     * fractional digits. For example, "00:01:05.123456" gives "01:05.12" and "00:00:05.123" gives
     * "5.12". The input must have at least three colon-separated fields, and the third must
     * contain a "."; otherwise indexing undefined makes the runtime throw.
     */
    private static java.lang.Object formatClock(utils thisObj, Context cx, Scriptable scope, Scriptable funObj, java.lang.Object time, double numberValue, Object[] args)
    {
        // time == void.class means the caller passed the number unboxed in numberValue, so it is
        // boxed before any property lookup.
        if(time == void.class)
            time = org.mozilla.javascript.optimizer.OptRuntime.wrapDouble(numberValue);

        java.lang.Object parts;
        java.lang.Object secondParts;
        java.lang.Object text;
        Boolean boolval;
        //parts = time.split(":");
        parts = org.mozilla.javascript.optimizer.OptRuntime.call1(org.mozilla.javascript.ScriptRuntime.getPropFunctionAndThis(time, "split", cx, scope), org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(cx), ":", cx, scope);
        //text = parts[0] == "00" ? "" : parts[0] + ":";
        boolval = org.mozilla.javascript.ScriptRuntime.eq(org.mozilla.javascript.ScriptRuntime.getObjectIndex(parts, 0.0D, cx), "00") ? Boolean.TRUE : Boolean.FALSE;
        // An hours field of exactly "00" (compared with loose ==) is omitted entirely; any other
        // value is kept with its colon, so "01:00:07.5" keeps "01:".
        text = org.mozilla.javascript.ScriptRuntime.toBoolean(boolval) ? "" : org.mozilla.javascript.ScriptRuntime.add(org.mozilla.javascript.ScriptRuntime.getObjectIndex(parts, 0.0D, cx), ":");
        //text += (parts[1] == "00" && text == "") ? "" : parts[1] + ":";
        boolval = org.mozilla.javascript.ScriptRuntime.eq(org.mozilla.javascript.ScriptRuntime.getObjectIndex(parts, 1.0D, cx), "00") ? Boolean.TRUE : Boolean.FALSE;
        // Minutes are dropped only when they are "00" and the hours were already dropped; once
        // text is non-empty, "00" minutes must stay so the clock positions still line up.
        if(org.mozilla.javascript.ScriptRuntime.toBoolean(boolval))
        {
            boolval = org.mozilla.javascript.ScriptRuntime.eq(text, "") ? Boolean.TRUE : Boolean.FALSE;
        } else
        {
            boolval = Boolean.FALSE;
        }
        // With hours "01" and minutes "00", text becomes "01:00:" here, because the condition
        // above evaluated to false.
        text = org.mozilla.javascript.ScriptRuntime.add(text, org.mozilla.javascript.ScriptRuntime.toBoolean(boolval) ? "" : org.mozilla.javascript.ScriptRuntime.add(org.mozilla.javascript.ScriptRuntime.getObjectIndex(parts, 1.0D, cx), ":"), cx);
        //secondParts = parts[2].split(".");
        secondParts = org.mozilla.javascript.optimizer.OptRuntime.call1(org.mozilla.javascript.ScriptRuntime.getPropFunctionAndThis(org.mozilla.javascript.ScriptRuntime.getObjectIndex(parts, 2.0D, cx), "split", cx, scope), org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(cx), ".", cx, scope);
        //text += text == "" ? parseInt(secondParts[0], 10) : secondParts[0];
        boolval = org.mozilla.javascript.ScriptRuntime.eq(text, "") ? Boolean.TRUE : Boolean.FALSE;
        // When both leading fields were dropped, seconds go through parseInt so "05" becomes 5 and
        // the result starts without a leading zero; otherwise the two-digit seconds string is kept
        // unchanged.
        text = org.mozilla.javascript.ScriptRuntime.add(text, org.mozilla.javascript.ScriptRuntime.toBoolean(boolval) ? org.mozilla.javascript.optimizer.OptRuntime.callName(new Object[] {
            org.mozilla.javascript.ScriptRuntime.getObjectIndex(secondParts, 0.0D, cx), decimalRadix
        }, "parseInt", cx, scope) : org.mozilla.javascript.ScriptRuntime.getObjectIndex(secondParts, 0.0D, cx), cx);
        //text += ".";
        text = org.mozilla.javascript.ScriptRuntime.add(text, ".");
        //text += secondParts[1].substr(0, 2);
        text = org.mozilla.javascript.ScriptRuntime.add(text, org.mozilla.javascript.optimizer.OptRuntime.call2(org.mozilla.javascript.ScriptRuntime.getPropFunctionAndThis(org.mozilla.javascript.ScriptRuntime.getObjectIndex(secondParts, 1.0D, cx), "substr", cx, scope), org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(cx), org.mozilla.javascript.optimizer.OptRuntime.zeroObj, substrLength, cx, scope), cx);
        // The result is always a string, because text starts as a string in both branches and
        // every later step appends to it.
        return text;
    }

    /**
     * Left-pads a number below 10 with one "0", so 7 gives "07" and 12 gives "12". As with
     * formatClock, value == void.class means the caller put the number in numberValue.
     */
    private static java.lang.Object padTwo(utils thisObj, Context cx, Scriptable scope, Scriptable funObj, java.lang.Object value, double numberValue, Object[] args)
    {
        // The comparison uses the numeric value, but the original value is what gets appended
        // below, so a string argument such as "7" also yields "07".
        boolean unpadded = ((value == void.class) ? numberValue : org.mozilla.javascript.ScriptRuntime.toNumber(value)) > 9D;
        // Unpadded values are still passed through string concatenation with "", so the result is
        // a string even when the input was a number.
        return org.mozilla.javascript.ScriptRuntime.add(unpadded ? "" : "0", value == void.class ? org.mozilla.javascript.optimizer.OptRuntime.wrapDouble(numberValue) : value, cx);
    }

    /**
     * Pads to three characters by adding one "0" when the number is at most 99, then delegating
     * the remaining padding to "two". Thus 5 gives "0" + "05" = "005", 45 gives "045" and 123
     * gives "123".
     */
    private static java.lang.Object padThree(utils thisObj, Context cx, Scriptable scope, Scriptable funObj, java.lang.Object value, double numberValue, Object[] args)
    {
        // The threshold is decided from the original value before "two" runs, so the two paddings
        // stack rather than re-check each other's output.
        boolean unpadded = ((value == void.class) ? numberValue : org.mozilla.javascript.ScriptRuntime.toNumber(value)) > 99D;
        //two(value); padTwo is called directly while "two" still resolves to this script's function
        Callable twoFn = ScriptRuntime.getNameFunctionAndThis("two", cx, scope);
        // getNameFunctionAndThis leaves the this value for the call in the context, and it must be
        // read right away before another lookup replaces it.
        Scriptable twoThis = ScriptRuntime.lastStoredScriptable(cx);
        // The direct static call is used only while the name "two" still resolves to the very
        // object stored in padTwoFn during initTopLevel. If script code rebinds "two", the generic
        // Callable path runs instead, and numberValue is boxed because that path only takes
        // objects.
        utils twoImpl = thisObj.owner.padTwoFn;
        // Direct calls pass impl's own parent scope, matching the scope a normal call of that
        // function object would use.
        java.lang.Object result = twoFn == twoImpl
            ? padTwo(twoImpl, cx, twoImpl.getParentScope(), twoThis, value, numberValue, ScriptRuntime.emptyArgs)
            : twoFn.call(cx, scope, twoThis, new Object[] {
                value == void.class ? org.mozilla.javascript.optimizer.OptRuntime.wrapDouble(numberValue) : value
            });
        // Prefixing after the call is what produces the three-digit form; the order matters
        // because "two" has already added its own leading zero.
        result = org.mozilla.javascript.ScriptRuntime.add(unpadded ? "" : "0", result, cx);
        return result;
    }

    /**
     * Turns a millisecond count into "hh:mm:ss.fff". It builds t from the right: milliseconds via
     * "three", then seconds, minutes and hours via "two". For example, 3723456 gives "456", then
     * "03.456", "02:03.456" and "01:02:03.456". If the second argument is truthy, the text is
     * passed through "cleanTime", giving "1:02:03.45"? No: that input keeps its "01:" and gives
     * "01:02:03.45".
     */
    private static java.lang.Object msToHms(utils thisObj, Context cx, Scriptable scope, Scriptable funObj, Object[] args)
    {
        Scriptable parentScope = thisObj.getParentScope();
        java.lang.Object ms;
        java.lang.Object clean;
        java.lang.Object seconds;
        java.lang.Object minutes;
        java.lang.Object hours;
        java.lang.Object rest;
        Scriptable t;
        Callable fn;
        Scriptable fnThis;
        utils impl;
        java.lang.Object result;
        // Missing arguments are padded with undefined, so calling with only ms leaves clean
        // undefined and falsy, and the raw t is returned.
        java.lang.Object[] arguments = (args.length < 2) ? org.mozilla.javascript.ScriptRuntime.padArguments(args, 2) : args;
        ms = arguments[0];
        clean = arguments[1];
        result = org.mozilla.javascript.Undefined.instance;
        //seconds = Math.floor(ms / 1000);
        seconds = org.mozilla.javascript.optimizer.OptRuntime.call1(org.mozilla.javascript.ScriptRuntime.getPropFunctionAndThis(org.mozilla.javascript.ScriptRuntime.name(cx, parentScope, "Math"), "floor", cx, parentScope), org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(cx), org.mozilla.javascript.optimizer.OptRuntime.wrapDouble((org.mozilla.javascript.ScriptRuntime.toNumber(ms) / 1000D)), cx, parentScope);
        //rest = ms % 1000;
        rest = org.mozilla.javascript.optimizer.OptRuntime.wrapDouble((org.mozilla.javascript.ScriptRuntime.toNumber(ms) % 1000D));
        //t = three(rest);
        t = org.mozilla.javascript.ScriptRuntime.bind(cx, parentScope, "t");
        // t is not a Java local: bind looks it up through the scope chain each time, so every step
        // reads the previous text back with name(cx, parentScope, "t").
        fn = ScriptRuntime.getNameFunctionAndThis("three", cx, parentScope);
        fnThis = ScriptRuntime.lastStoredScriptable(cx);
        // The fast path passes rest already boxed, so the 0.0 given as numberValue is ignored by
        // padThree.
        impl = thisObj.owner.padThreeFn;
        org.mozilla.javascript.ScriptRuntime.setName(t, fn == impl
            ? padThree(impl, cx, impl.getParentScope(), fnThis, rest, 0.0D, ScriptRuntime.emptyArgs)
            : fn.call(cx, parentScope, fnThis, new Object[] {
                rest
            }), cx, parentScope, "t");
        //minutes = Math.floor(seconds / 60);
        minutes = org.mozilla.javascript.optimizer.OptRuntime.call1(org.mozilla.javascript.ScriptRuntime.getPropFunctionAndThis(org.mozilla.javascript.ScriptRuntime.name(cx, parentScope, "Math"), "floor", cx, parentScope), org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(cx), org.mozilla.javascript.optimizer.OptRuntime.wrapDouble((org.mozilla.javascript.ScriptRuntime.toNumber(seconds) / 60D)), cx, parentScope);
        //rest = seconds % 60;
        rest = org.mozilla.javascript.optimizer.OptRuntime.wrapDouble((org.mozilla.javascript.ScriptRuntime.toNumber(seconds) % 60D));
        //t = two(rest) + "." + t;
        t = org.mozilla.javascript.ScriptRuntime.bind(cx, parentScope, "t");
        // The same lookup and identity check is repeated for each use of "two", because script
        // code could rebind the name between steps.
        fn = ScriptRuntime.getNameFunctionAndThis("two", cx, parentScope);
        fnThis = ScriptRuntime.lastStoredScriptable(cx);
        impl = thisObj.owner.padTwoFn;
        org.mozilla.javascript.ScriptRuntime.setName(t, org.mozilla.javascript.ScriptRuntime.add(org.mozilla.javascript.ScriptRuntime.add(fn == impl
            ? padTwo(impl, cx, impl.getParentScope(), fnThis, rest, 0.0D, ScriptRuntime.emptyArgs)
            : fn.call(cx, parentScope, fnThis, new Object[] {
                rest
            }), "."), org.mozilla.javascript.ScriptRuntime.name(cx, parentScope, "t"), cx), cx, parentScope, "t");
        //hours = Math.floor(minutes / 60);
        hours = org.mozilla.javascript.optimizer.OptRuntime.call1(org.mozilla.javascript.ScriptRuntime.getPropFunctionAndThis(org.mozilla.javascript.ScriptRuntime.name(cx, parentScope, "Math"), "floor", cx, parentScope), org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(cx), org.mozilla.javascript.optimizer.OptRuntime.wrapDouble((org.mozilla.javascript.ScriptRuntime.toNumber(minutes) / 60D)), cx, parentScope);
        //rest = minutes % 60;
        rest = org.mozilla.javascript.optimizer.OptRuntime.wrapDouble((org.mozilla.javascript.ScriptRuntime.toNumber(minutes) % 60D));
        //t = two(rest) + ":" + t;
        t = org.mozilla.javascript.ScriptRuntime.bind(cx, parentScope, "t");
        fn = ScriptRuntime.getNameFunctionAndThis("two", cx, parentScope);
        fnThis = ScriptRuntime.lastStoredScriptable(cx);
        impl = thisObj.owner.padTwoFn;
        org.mozilla.javascript.ScriptRuntime.setName(t, org.mozilla.javascript.ScriptRuntime.add(org.mozilla.javascript.ScriptRuntime.add(fn == impl
            ? padTwo(impl, cx, impl.getParentScope(), fnThis, rest, 0.0D, ScriptRuntime.emptyArgs)
            : fn.call(cx, parentScope, fnThis, new Object[] {
                rest
            }), ":"), org.mozilla.javascript.ScriptRuntime.name(cx, parentScope, "t"), cx), cx, parentScope, "t");
        //rest = hours % 60;
        rest = org.mozilla.javascript.optimizer.OptRuntime.wrapDouble((org.mozilla.javascript.ScriptRuntime.toNumber(hours) % 60D));
        //t = two(rest) + ":" + t;
        t = org.mozilla.javascript.ScriptRuntime.bind(cx, parentScope, "t");
        fn = ScriptRuntime.getNameFunctionAndThis("two", cx, parentScope);
        fnThis = ScriptRuntime.lastStoredScriptable(cx);
        impl = thisObj.owner.padTwoFn;
        org.mozilla.javascript.ScriptRuntime.setName(t, org.mozilla.javascript.ScriptRuntime.add(org.mozilla.javascript.ScriptRuntime.add(fn == impl
            ? padTwo(impl, cx, impl.getParentScope(), fnThis, rest, 0.0D, ScriptRuntime.emptyArgs)
            : fn.call(cx, parentScope, fnThis, new Object[] {
                rest
            }), ":"), org.mozilla.javascript.ScriptRuntime.name(cx, parentScope, "t"), cx), cx, parentScope, "t");
        //when the second argument is truthy, return cleanTime(t), else t
        if(org.mozilla.javascript.ScriptRuntime.toBoolean(clean))
        {
            // The cleaned text only comes from formatClock when "cleanTime" is still the function
            // created by the top-level script; otherwise whatever "cleanTime" currently names is
            // called with t.
            fn = ScriptRuntime.getNameFunctionAndThis("cleanTime", cx, parentScope);
            fnThis = ScriptRuntime.lastStoredScriptable(cx);
            impl = thisObj.owner.formatClockFn;
            result = fn == impl
                ? formatClock(impl, cx, impl.getParentScope(), fnThis, org.mozilla.javascript.ScriptRuntime.name(cx, parentScope, "t"), 0.0D, ScriptRuntime.emptyArgs)
                : fn.call(cx, parentScope, fnThis, new Object[] {
                    org.mozilla.javascript.ScriptRuntime.name(cx, parentScope, "t")
                });
        } else
        {
            // Without clean, the full zero-padded text is returned, for example "00:00:03.456" for
            // 3456 ms.
            result = org.mozilla.javascript.ScriptRuntime.name(cx, parentScope, "t");
        }
        return result;
    }

    /**
     * Parses "hh:mm:ss[.fff]" back to milliseconds. For example, "01:02:03.5" gives (3600 + 120 +
     * 3.5) * 1000 = 3723500. A time value without a split method makes the first lookup fail with
     * a script error, and missing fields give NaN.
     */
    private static java.lang.Object hmsToMs(utils thisObj, Context cx, Scriptable scope, Scriptable funObj, Object[] args)
    {
        Scriptable parentScope = thisObj.getParentScope();
        java.lang.Object time;
        java.lang.Object parts;
        java.lang.Object hours;
        java.lang.Object minutes;
        java.lang.Object seconds;
        java.lang.Object result;
        // With no argument at all, time becomes undefined after padding instead of reading past
        // the array end.
        Object arguments[] = (args.length < 1) ? org.mozilla.javascript.ScriptRuntime.padArguments(args, 1) : args;
        time = arguments[0];
        result = org.mozilla.javascript.Undefined.instance;
        //parts = time.split(":");
        parts = org.mozilla.javascript.optimizer.OptRuntime.call1(
            org.mozilla.javascript.ScriptRuntime.getPropFunctionAndThis(
                time,
                "split", cx, parentScope
            ),
            org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(cx),
            ":", cx, parentScope
        );
        //hours = parseInt(parts[0], 10) * 3600;
        hours = org.mozilla.javascript.optimizer.OptRuntime.callName(
            new Object[] {
                org.mozilla.javascript.ScriptRuntime.getObjectIndex(parts, 0.0D, cx),
                decimalRadix
            }, "parseInt", cx, parentScope
        );
        // Hours are converted to seconds at once, so the final sum below is in seconds before one
        // multiplication by 1000.
        hours = org.mozilla.javascript.ScriptRuntime.toNumber(hours) * 3600D;
        //minutes = parseInt(parts[1], 10) * 60;
        minutes = org.mozilla.javascript.optimizer.OptRuntime.callName(
            new Object[] {
                org.mozilla.javascript.ScriptRuntime.getObjectIndex(parts, 1.0D, cx),
                decimalRadix
            }, "parseInt", cx, parentScope
        );
        // parseInt truncates, so a minutes field such as "2.9" counts as 2 minutes (120 seconds).
        minutes = org.mozilla.javascript.ScriptRuntime.toNumber(minutes) * 60D;
        //seconds = parseFloat(parts[2], 10);
        seconds = org.mozilla.javascript.optimizer.OptRuntime.callName(
            new Object[] {
                org.mozilla.javascript.ScriptRuntime.getObjectIndex(parts, 2.0D, cx),
                decimalRadix
            }, "parseFloat", cx, parentScope
        );
        //result = (hours + minutes + seconds) * 1000;
        result = org.mozilla.javascript.optimizer.OptRuntime.wrapDouble((org.mozilla.javascript.ScriptRuntime.toNumber(org.mozilla.javascript.optimizer.OptRuntime.add(org.mozilla.javascript.ScriptRuntime.toNumber(hours) + org.mozilla.javascript.ScriptRuntime.toNumber(minutes), seconds, cx)) * 1000D));
        return result;
    }

    /**
     * Returns true when every argument occurs in the array, using indexOf, and undefined when
     * called with no arguments. In this signature funObj carries the JavaScript this, meaning the
     * array the method was called on. For example, [1,2,3].has(2,5) walks the arguments from last
     * to first, pushing false for 5 and true for 2, and then every returns false.
     */
    private static java.lang.Object has(utils thisObj, Context cx, Scriptable scope, Scriptable funObj, Object[] args)
    {
        // An activation scope is created so that arguments, b and a exist as named variables,
        // matching the two variable names this id reports in getParamOrVarName.
        scope = ScriptRuntime.createFunctionActivation(thisObj, thisObj.getParentScope(), args);
        java.lang.Object result;
        // Entering the activation must be paired with the exitActivationFunction in finally, so
        // the context is restored even when indexOf or push throws.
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
            // A zero argument count returns undefined rather than true, so has() with no arguments
            // is falsy.
            if(!ScriptRuntime.toBoolean(ScriptRuntime.name(cx, scope, "b")))
            {
                result = Undefined.instance;
            } else
            {
                //while (b) a.push(this.indexOf(arguments[--b]) != -1);
                while(ScriptRuntime.toBoolean(ScriptRuntime.name(cx, scope, "b")))
                {
                // Each pass decrements b before using it as the index, so the loop reads arguments
                // b-1 down to 0 and stops when b reaches 0; indexOf uses strict equality, so "2"
                // is not found in [2].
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
                Callable everyFunction = ScriptRuntime.getPropFunctionAndThis(
                                    ScriptRuntime.name(cx, scope, "a"),
                                    "every", cx, scope
                                );
                Scriptable everyThis = ScriptRuntime.lastStoredScriptable(cx);
                // The every predicate is a fresh id-7 function that returns its first argument
                // unchanged, so every returns true only when all pushed booleans are true.
                utils everyFn = new utils(scope, cx, 7);
                everyFn.owner = thisObj.owner;
                result = OptRuntime.call1(
                             everyFunction,
                             everyThis,
                             everyFn,
                             cx,
                             scope
                         );
            }
        }
        finally
        {
            // The activation is exited on both the undefined path and the every path.
            ScriptRuntime.exitActivationFunction(cx);
        }
        return result;
    }
    /**
     * Returns its first argument, or undefined when there is none; has uses it as the predicate
     * for every.
     */
    private static java.lang.Object identity(utils thisObj, Context cx, Scriptable scope, Scriptable funObj, Object[] args) {
        thisObj.getParentScope();

        java.lang.Object value;
        java.lang.Object result;
        // Padding makes a call with no arguments yield undefined instead of an index error.
        java.lang.Object[] arguments = (args.length < 1) ? org.mozilla.javascript.ScriptRuntime.padArguments(args, 1) : args;
        value = arguments[0];
        result = value;
        return result;
    }

    /**
     * Each init method only prepares the function object in the given scope; the constructor picks
     * one by id, and the bodies do not differ.
     */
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

    private final void initHas(Context context, Scriptable scriptable)
    {
        initScriptFunction(context, scriptable);
    }

    private final void initIdentity(Context context, Scriptable scriptable)
    {
        initScriptFunction(context, scriptable);
    }

    /**
     * Implements "new" for formatClock: the body runs with a freshly created object as this, and
     * that object is returned unless the body returns a Scriptable. Because formatClock returns a
     * string, this gives the new object. The same rule holds for newPadTwo and newPadThree.
     */
    private static java.lang.Object newFormatClock(utils thisObj, Context cx, Scriptable scope, Scriptable funObj, java.lang.Object value, double numberValue, Object args[])
    {
        Scriptable result = thisObj.createObject(cx, scope);
        java.lang.Object bodyResult = formatClock(thisObj, cx, scope, result, value, numberValue, args);
        // A non-object result such as the string formatClock produces is discarded in favour of
        // the constructed object.
        return (bodyResult instanceof Scriptable) ? bodyResult : result;
    }

    private static java.lang.Object newPadTwo(utils thisObj, Context cx, Scriptable scope, Scriptable funObj, java.lang.Object value, double numberValue, Object args[])
    {
        Scriptable result = thisObj.createObject(cx, scope);
        java.lang.Object bodyResult = padTwo(thisObj, cx, scope, result, value, numberValue, args);
        return (bodyResult instanceof Scriptable) ? bodyResult : result;
    }

    private static java.lang.Object newPadThree(utils thisObj, Context cx, Scriptable scope, Scriptable funObj, java.lang.Object value, double numberValue, Object args[])
    {
        Scriptable result = thisObj.createObject(cx, scope);
        java.lang.Object bodyResult = padThree(thisObj, cx, scope, result, value, numberValue, args);
        return (bodyResult instanceof Scriptable) ? bodyResult : result;
    }

    /**
     * Runs the script from the command line with a top-level instance, so the functions and
     * Array.prototype.has get set up in a fresh scope.
     */
    public static void main(String args[])
    {
        org.mozilla.javascript.optimizer.OptRuntime.main(new utils(), args);
    }

    /**
     * Top-level script instance: functionId 0 sends call to initTopLevel, and no scope setup
     * happens here.
     */
    public utils()
    {
        functionId = 0;
    }

    /**
     * Builds the function object for one script function; id selects both the initializer run now
     * and the body call runs later.
     */
    public utils(Scriptable scriptable, Context context, int id)
    {
        functionId = id;
        switch(id)
        {
        // Id 1 and any id without its own case are set up as the formatClock function.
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
            initHas(context, scriptable);
            return;

        case 7:
            initIdentity(context, scriptable);
            return;
        }
    }

    /**
     * Single entry point for every function object; aobj holds the JavaScript arguments and
     * scriptable1 the this value.
     */
    @Override
    public final Object call(Context context, Scriptable scriptable, Scriptable scriptable1, Object aobj[])
    {
        // When no top-level call is active, doTopCall first sets one up and then calls back into
        // this method, so the dispatch below always runs inside a top call.
        if(!ScriptRuntime.hasTopCall(context))
            return ScriptRuntime.doTopCall(this, context, scriptable, scriptable1, aobj);
        // Id 0 and any unmatched id run the top-level script.
        switch(functionId)
        {
        default:
            return initTopLevel(this, context, scriptable, scriptable1, aobj);

        case 1:
            // The first argument, or undefined, is passed as a boxed value, so the 0.0 numberValue
            // is never read on this path.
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
            return has(this, context, scriptable, scriptable1, aobj);

        case 7:
            return identity(this, context, scriptable, scriptable1, aobj);
        }
    }

    /**
     * Script entry point: runs the top-level body with the scope used both as scope and as this,
     * and null arguments that initTopLevel does not read.
     */
    @Override
    public final Object exec(Context context, Scriptable scriptable)
    {
        // This goes through call, so the top-call setup applies to exec as well.
        return call(context, scriptable, scriptable, null);
    }

    /**
     * Reports the names the top-level script binds; "cleanTime", "two" and "three" are also the
     * names the fast paths look up. Ids 6 and 7 are anonymous.
     */
    @Override
    public String getFunctionName()
    {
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

    /**
     * 0 is Context.VERSION_DEFAULT, the runtime's default language version.
     */
    @Override
    public int getLanguageVersion()
    {
        return 0;
    }

    /**
     * Total parameters plus variables per id, which must match getParamOrVarName. For example, has
     * (id 6) reports 2 for b and a, and identity (id 7) reports 1 for its parameter c.
     */
    @Override
    public int getParamAndVarCount()
    {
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

    /**
     * Only the first getParamCount names of each id are parameters: msToHms takes 2 (ms and the
     * clean flag), and has takes none and reads its arguments through arguments.
     */
    @Override
    public int getParamCount()
    {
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

    /**
     * Slot names by index for each id. For id 0 the five slots are the script's function names,
     * and any index outside the handled cases falls back to the first name of its list.
     */
    @Override
    public String getParamOrVarName(int index)
    {
        switch(functionId)
        {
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

    /**
     * Top-level instance shared by every function object it created, including the every
     * predicates made inside has; its fields hold the targets for the identity checks.
     */
    private utils owner;
    /**
     * Set only on the owner instance in initTopLevel; function instances read it through owner
     * rather than their own field.
     */
    private utils padTwoFn;
    private utils padThreeFn;
    private utils formatClockFn;
    /**
     * Selects the body in call and the metadata in the getters: 0 is the top-level script, 1 to 5
     * the named functions, 6 has and 7 the identity predicate.
     */
    private int functionId;
}
