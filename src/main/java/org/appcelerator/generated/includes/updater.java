/*
 * Expands a compressed script from a base-32 token string and a 32-slot word list, then passes the
 * resulting source to eval. runTopLevel builds an id-1 unpacker with the global scope and hands it
 * the text, 32 as both radix and count, the split words, 0 and a new empty object. Inside unpack,
 * the first loop maps each token code to its word in the activation's d. Helper instances 3 and 4
 * then rewrite every word-shaped token through d with a single regex pass. The one "^" regexp is
 * compiled once per class and wrapped again for each instance.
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
 * Each instance is one function, chosen by functionId. Ids 1–4 are nested functions created by
 * runTopLevel and unpack, and any other id runs the top-level script.
 */
public class updater extends NativeFunction
  implements Script
{
  /**
   * Serves as both the radix a and the count c. With 32, the first loop fills d for codes 31 down
   * to 0, for example code 31 keyed "v".
   */
  private static Integer packBase = new Integer(32);
  private static Integer radix = new Integer(36);

  private static Object runTopLevel(updater self, Context _cx, Scriptable _global, Scriptable _this, Object[] _a)
  {
    // Sets up the script's top-level names before eval is looked up.
    ScriptRuntime.initScript(self, _this, _cx, _global, false);

    // The this object for eval is kept in the context only until the next lookup. It is therefore
    // read immediately, before the unpacker call replaces it.
    Callable evalFunction = ScriptRuntime.getNameFunctionAndThis("eval", _cx, _global);
    Scriptable evalThis = ScriptRuntime.lastStoredScriptable(_cx);
    Object[] evalArgs = new Object[1];
    // Id 1 selects the default constructor branch, so regExps[0] exists for unpack's check.
    updater unpacker = new updater(_global, _cx, 1);
    unpacker.parentFn = self;
    // Arguments bind to p, a, c, k, e and d in that order. k is the "|"-split word array, indexed
    // by token code.
    evalArgs[0] = OptRuntime.callN(ScriptRuntime.getValueFunctionAndThis(unpacker, _cx), ScriptRuntime.lastStoredScriptable(_cx), 
      new Object[] {
      "c.d('/a/k.7');c.d('/a/j.7');h 3=5.6(\"g e('%s', 2) f 2 i 8 p 4(2) < 4('b') r 1\");q(3&&3.l('2')>0){3.9();m(n);5.6(\"o 8 v 2 = 4('b', 'u t');\");5.9()}", 
      packBase, packBase, 
      OptRuntime.call1(
      ScriptRuntime.getPropFunctionAndThis("||next_update|has2upd|datetime|db|execute|js|settings|close|includes|now|Titanium|include|strftime|AS|SELECT|var|FROM|fn_updater|db_include|fieldByName|check4Updates|false|UPDATE|WHERE|if|LIMIT||seconds|18000|SET", "split", _cx, _global), ScriptRuntime.lastStoredScriptable(_cx), "|", _cx, _global), 
      OptRuntime.zeroObj, ScriptRuntime.newObjectLiteral(ScriptRuntime.emptyArgs, ScriptRuntime.emptyArgs, new int[0], _cx, _global) }
      , _cx, _global);

    // Evaluates the unpacked source with the caller's global and this. The string and the 1 name
    // the source and starting line for that eval.
    return OptRuntime.callSpecial(_cx, evalFunction, evalThis, evalArgs, _global, _this, 1, "C:\\Users\\developer\\Titanium\\Athletics Stats\\build\\android\\bin\\assets\\Resources\\includes\\updater.js", 1);
  }

  private static Object unpack(updater self, Context _cx, Scriptable _global, Scriptable _this, Object[] _a)
  {
    Scriptable parentScope = self.getParentScope();
    // unpack's variables live in this activation. The finally block must undo its entry on every
    // exit path, including exceptions.
    Scriptable scope = ScriptRuntime.createFunctionActivation(self, parentScope, _a);
    ScriptRuntime.enterActivationFunction(_cx, scope);
    try
    {
      // e first holds encodeWord. It is only replaced if the branch below runs.
      Scriptable encodeTarget = ScriptRuntime.bind(_cx, scope, "e");
      updater encodeFn = new updater(scope, _cx, 2);
      encodeFn.parentFn = self.parentFn;
      ScriptRuntime.setName(encodeTarget, encodeFn, _cx, scope, "e");
      // The empty "^" match of "" is passed to String, so replace returns "", which is falsy, and
      // the branch runs. A truthy result would skip the dictionary and leave c at 32 for the
      // second loop.
      if (!ScriptRuntime.toBoolean(OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis("", "replace", _cx, scope), ScriptRuntime.lastStoredScriptable(_cx), self.regExps[0], ScriptRuntime.name(_cx, scope, "String"), _cx, scope)))
      {
        // Post-decrement (flag 3): c = 32 runs the body for 31 through 0, and the loop stops after
        // testing 0.
        while (ScriptRuntime.toBoolean(ScriptRuntime.nameIncrDecr(scope, "c", _cx, 3)))
        {
          Object dictionary = ScriptRuntime.name(_cx, scope, "d");
          // The key is the code in base 32. For example, 31 gives "v" and 5 gives "5".
          Object key = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(_cx, scope, "c"), "toString", _cx, scope), ScriptRuntime.lastStoredScriptable(_cx), ScriptRuntime.name(_cx, scope, "a"), _cx, scope);

          Object value = ScriptRuntime.getObjectElem(ScriptRuntime.name(_cx, scope, "k"), ScriptRuntime.name(_cx, scope, "c"), _cx, scope);
          // Falsy words, such as empty list entries, fall back to the code text itself, so those
          // tokens map to themselves.
          if (!ScriptRuntime.toBoolean(value))
            value = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(_cx, scope, "c"), "toString", _cx, scope), ScriptRuntime.lastStoredScriptable(_cx), ScriptRuntime.name(_cx, scope, "a"), _cx, scope);

          // d is the object literal built in runTopLevel, now keyed by token text.
          ScriptRuntime.setObjectElem(dictionary, key, value, _cx);
        }

        // k shrinks to one entry, lookup, which the second loop uses as the replacement function.
        Scriptable keywordsTarget = ScriptRuntime.bind(_cx, scope, "k");
        Object[] keywords = new Object[1];
        updater lookupFn = new updater(scope, _cx, 3);
        lookupFn.parentFn = self.parentFn;
        keywords[0] = lookupFn;
        ScriptRuntime.setName(keywordsTarget, OptRuntime.newArrayLiteral(keywords, null, 0, _cx, scope), _cx, scope, "k");

        // Rebinding e means the second loop builds its pattern from wordPattern, not from
        // encodeWord.
        Scriptable patternTarget = ScriptRuntime.bind(_cx, scope, "e");
        updater patternFn = new updater(scope, _cx, 4);
        patternFn.parentFn = self.parentFn;
        ScriptRuntime.setName(patternTarget, patternFn, _cx, scope, "e");

        // c = 1 gives the second loop exactly one pass, at index 0.
        ScriptRuntime.setName(ScriptRuntime.bind(_cx, scope, "c"), OptRuntime.oneObj, _cx, scope, "c");
      }

      // At c = 0 the pattern is \b\w+\b with the global flag, so replace hands each whole word to
      // lookup and substitutes d[word], expanding the text in one sweep.
      while (ScriptRuntime.toBoolean(ScriptRuntime.nameIncrDecr(scope, "c", _cx, 3)))
        if (ScriptRuntime.toBoolean(ScriptRuntime.getObjectElem(ScriptRuntime.name(_cx, scope, "k"), ScriptRuntime.name(_cx, scope, "c"), _cx, scope)))
          ScriptRuntime.setName(ScriptRuntime.bind(_cx, scope, "p"), OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(_cx, scope, "p"), "replace", _cx, scope), ScriptRuntime.lastStoredScriptable(_cx), ScriptRuntime.newObject(ScriptRuntime.name(_cx, scope, "RegExp"), _cx, scope, new Object[] { ScriptRuntime.add((Object) ScriptRuntime.add("\\b", OptRuntime.callName(new Object[] { ScriptRuntime.name(_cx, scope, "c") }
          , "e", _cx, scope)), "\\b"), "g" }), ScriptRuntime.getObjectElem(ScriptRuntime.name(_cx, scope, "k"), ScriptRuntime.name(_cx, scope, "c"), _cx, scope), _cx, scope), _cx, scope, "p");

      // The expanded source, returned to runTopLevel for eval.
      return ScriptRuntime.name(_cx, scope, "p");
    }
    finally
    {
      // Leaves the activation even when a replace or lookup call throws.
      ScriptRuntime.exitActivationFunction(_cx);
    }
  }

  private static Object encodeWord(updater self, Context _cx, Scriptable _global, Scriptable _this, Object[] _a)
  {
    Scriptable parentScope = self.getParentScope();
    // padArguments supplies undefined when the call has no argument.
    Object code = (_a.length < 1 ? ScriptRuntime.padArguments(_a, 1) : _a)[0];

    // Always uses base 36, not the radix 32 passed as a. unpack replaces e before its second
    // loop, so this only formats when the replace check is false.
    return OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(code, "toString", _cx, parentScope), ScriptRuntime.lastStoredScriptable(_cx), radix, _cx, parentScope);
  }

  private static Object lookup(updater self, Context _cx, Scriptable _global, Scriptable _this, Object[] _a)
  {
    Scriptable parentScope = self.getParentScope();
    Object key = (_a.length < 1 ? ScriptRuntime.padArguments(_a, 1) : _a)[0];

    // Reads d from the activation scope unpack created, so this only works for instances built
    // there with that scope.
    return ScriptRuntime.getObjectElem(ScriptRuntime.name(_cx, parentScope, "d"), key, _cx, parentScope);
  }

  /**
   * Ignores its arguments and returns a pattern fragment that unpack wraps in \b anchors.
   */
  private static Object wordPattern(updater self, Context _cx, Scriptable _global, Scriptable _this, Object[] _a)
  {
    self.getParentScope();

    return "\\w+";
  }

  /**
   * The id-0 instance used by main. callFunction sends it to runTopLevel.
   */
  public updater()
  {
    this.functionId = 0;
  }

  /**
   * Ids other than 2–4 take the default branch and get the wrapped regexp. unpack reads
   * regExps[0], so it needs an instance built with id 1.
   */
  public updater(Scriptable _global, Context _cx, int i)
  {
    this.functionId = i;
    switch (i)
    {
    case 2:
      initEncodeWord(_cx, _global);
      break;
    case 3:
      initLookupWord(_cx, _global);
      break;
    case 4:
      initWordPattern(_cx, _global);
      break;
    default:
      initRegExps(_cx, _global);
    }
  }

  /**
   * Registers the function in the given scope and attaches a scope-specific wrapper of the static
   * regexp as regExps[0].
   */
  private final void initRegExps(Context _cx, Scriptable _global)
  {
    initScriptFunction(_cx, _global);
    Object[] wrapped = new Object[1];
    RegExpProxy regExpProxy = ScriptRuntime.checkRegExpProxy(_cx);
    regExpInit(regExpProxy, _cx);
    wrapped[0] = regExpProxy.wrapRegExp(_cx, _global, compiledRegExp);
    this.regExps = wrapped;
  }

  private final void initEncodeWord(Context _cx, Scriptable _global)
  {
    initScriptFunction(_cx, _global);
  }

  private final void initLookupWord(Context _cx, Scriptable _global)
  {
    initScriptFunction(_cx, _global);
  }

  private final void initWordPattern(Context _cx, Scriptable _global)
  {
    initScriptFunction(_cx, _global);
  }

  /**
   * The class lock plus the flag make the "^" compile happen only once, however many instances are
   * built.
   */
  private static synchronized void regExpInit(RegExpProxy regExpProxy, Context _cx)
  {
    if (!regExpInitDone)
    {
      compiledRegExp = regExpProxy.compileRegExp(_cx, "^", "");
      regExpInitDone = true;
    }
  }

  /**
   * Hands a fresh id-0 instance to Rhino's runner along with the command-line args.
   */
  public static void main(String[] args)
  {
    OptRuntime.main(new updater(), args);
  }

  public final Object call(Context _cx, Scriptable _global, Scriptable _this, Object[] _a)
  {
    // A top call is established first if none is active, and doTopCall then calls back into call.
    return !ScriptRuntime.hasTopCall(_cx) ? ScriptRuntime.doTopCall(this, _cx, _global, _this, _a) : callFunction(_cx, _global, _this, _a);
  }

  private Object callFunction(Context _cx, Scriptable _global, Scriptable _this, Object[] _a) {
    // 1 runs unpack, 2 encodeWord, 3 lookup and 4 wordPattern. Any other id, including 0, runs
    // the top-level script.
    switch (this.functionId)
    {
    case 1:
      return unpack(this, _cx, _global, _this, _a);

    case 2:
      return encodeWord(this, _cx, _global, _this, _a);

    case 3:
      return lookup(this, _cx, _global, _this, _a);

    case 4:
      return wordPattern(this, _cx, _global, _this, _a);

    default:
      return runTopLevel(this, _cx, _global, _this, _a);
    }
  }

  /**
   * Passes the global object as this and null arguments. The top-level body does not read the
   * arguments.
   */
  public final Object exec(Context _cx, Scriptable _global) {
    return call(_cx, _global, _global, null);
  }

  public int getLanguageVersion() {
    return 0;
  }

  /**
   * Six for id 1 (p, a, c, k, e, d) and one each for encodeWord and lookup. Every other id reports
   * none.
   */
  public int getParamCount() {
    switch (this.functionId)
    {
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
    switch (this.functionId)
    {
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

  /**
   * For id 1, index 0 and any index above 5 return "p". Ids 0, 4 and unknown ids return null.
   */
  public String getParamOrVarName(int index) {
    switch (this.functionId)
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
      }

      return "p";
    case 2:
      return "c";
    case 3:
      return "e";
    }
    return null;
  }

  public boolean getParamOrVarConst(int index)
  {
    // No slot of any id is constant.
    return false;
  }

  public String getFunctionName()
  {
    return "";
  }

  /**
   * Shared compiled "^" regexp, set once in regExpInit.
   */
  private static Object compiledRegExp;
  /**
   * Read and set only inside the synchronized regExpInit.
   */
  private static boolean regExpInitDone;
  /**
   * Picks the callFunction branch and the parameter metadata reported by the getters.
   */
  private int functionId;
  /**
   * Null for ids 2–4, whose constructor branches skip initRegExps.
   */
  private Object[] regExps;
  private updater parentFn;
}
