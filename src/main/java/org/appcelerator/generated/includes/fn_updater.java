/*
 * Runs a script whose source is held as a packed string. runScript builds the unpacker and passes
 * it the packed text, the base, the count, the word list split on '|', zero and an empty object,
 * then hands the unpacked text to the global eval. One class serves as five functions, chosen by
 * functionId: 0 and any unlisted id is the top-level script, 1 the unpacker, 2 the key encoder, 3
 * the dictionary lookup and 4 the pattern source. Functions 2 to 4 get the unpacker's activation
 * as parent scope, so they read and rebind its a, c, d, e and k. The single regular expression is
 * compiled once into static state and wrapped per instance.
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

public class fn_updater extends NativeFunction implements Script
{
  /**
   * Set under the class lock by initRegExps, so regexpCompiled is built once and then shared by
   * every instance.
   */
  static private boolean regexpInitDone;
  static private Object regexpCompiled;
  private static Integer CHAR_THRESHOLD;
  private static Integer CHAR_OFFSET;
  private static Integer TO_STRING_RADIX;
  private static Integer PACKER_BASE;
  private static Integer WORD_COUNT;

  static
  {
    // Passed to the unpacker as a; encodeWord divides by it and takes remainders by it.
    PACKER_BASE = new Integer(62);
    // Passed to the unpacker as its starting c, so the first loop fills dictionary entries for
    // indexes c-1 down to 0.
    WORD_COUNT = new Integer(172);
    // encodeWord uses fromCharCode only for remainders above this; remainders 0 to 35 use base-36
    // digits.
    CHAR_THRESHOLD = new Integer(35);
    // Added to remainders 36 to 61 before fromCharCode, giving char codes 65 to 90, the letters A
    // to Z.
    CHAR_OFFSET = new Integer(29);
    // Radix for remainders 0 to 35, so 10 becomes "a" and 35 becomes "z".
    TO_STRING_RADIX = new Integer(36);
  }

  /**
   * Filled only for ids other than 2, 3 and 4; unpack reads slot 0 from the id-1 instance.
   */
  private Object[] regexps;
  /**
   * Selects which function this instance acts as; call and the parameter metadata methods all
   * switch on it.
   */
  private int functionId;
  private fn_updater enclosingFunction;

  /**
   * Used by main. This form skips initScriptFunction and the regexp setup, and the instance runs
   * as the top-level script through call.
   */
  public fn_updater()
  {
    this.functionId = 0;
  }

  /**
   * Ids 2 to 4 only need the function object set up. Id 1 and any other id also get the wrapped
   * regexp, which the unpacker tests with.
   */
  public fn_updater(Scriptable scope, Context context, int functionId)
  {
    this.functionId = functionId;
    switch (functionId)
    {
      case 2:
        initEncodeWord(context, scope);
        return;
      case 3:
        initLookupWord(context, scope);
        return;
      case 4:
        initWordPattern(context, scope);
        return;
    }
    initWithRegExps(context, scope);
  }

  private final void initWithRegExps(Context context, Scriptable scope)
  {
    initScriptFunction(context, scope);

    Object[] wrappedRegExps = new Object[1];
    RegExpProxy proxy = ScriptRuntime.checkRegExpProxy(context);
    initRegExps(proxy, context);
    int i = 0;
    // Compilation comes from the shared static cache, but wrapping happens per instance because
    // the wrapper is bound to the given scope.
    wrappedRegExps[i] = proxy.wrapRegExp(context, scope, regexpCompiled);
    this.regexps = wrappedRegExps;
  }

  private final void initEncodeWord(Context context, Scriptable scope)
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
   * Synchronized so that concurrent first calls compile the pattern only once; later calls return
   * at once and reuse regexpCompiled.
   */
  private static synchronized void initRegExps(RegExpProxy proxy, Context context)
  {
    if (regexpInitDone)
    {
      return;
    }
    regexpCompiled = proxy.compileRegExp(context, "^", "");
    // Set only after compileRegExp returns, so a compile that throws leaves the flag false and the
    // next call tries again.
    regexpInitDone = true;
  }

  public static void main(String[] parameters)
  {
    OptRuntime.main(new fn_updater(), parameters);
  }

  static private Object runScript(fn_updater script, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
  {
    ScriptRuntime.initScript(script, thisObj, cx, scope, false);

    // getNameFunctionAndThis stores the this-object in the context, so lastStoredScriptable must
    // be read right after, before another lookup overwrites it.
    Callable evalFunction = ScriptRuntime.getNameFunctionAndThis("eval", cx, scope);
    Scriptable evalThis = ScriptRuntime.lastStoredScriptable(cx);
    Object[] evalArgs = new Object[1];
    fn_updater unpacker = new fn_updater(scope, cx, 1);
    unpacker.enclosingFunction = script;
    // The packed source is unpacked first and the result is passed to eval
    Callable unpackFunction = ScriptRuntime.getValueFunctionAndThis(unpacker, cx);
    Scriptable unpackThis = ScriptRuntime.lastStoredScriptable(cx);
    // The arguments bind in order to p, a, c, k, e and d. The empty object literal becomes the
    // dictionary, and empty fields between bars become empty strings in k.
    evalArgs[0] = OptRuntime.callN(unpackFunction, unpackThis, new Object[] { "7 h;q Q(i,Z,8,w){7 a=b.1i.1h();a.1M=q(){9(a.1L==4){7 f=b.v.1g(b.v.19,'u'+i+'.l');f.1N(a.1O);7 n=6.j.E({F:6.j.D});n.y='V '+'u'+(i==I?'1P':i)+'.l 1K 1J 1m 1F';n.t();9(Z){h=b.V.14(\"/1f/1c.l\",'1j');h.A(\"1E C 1G o = :o, 1H = 1I Y 3 = :3\",[Z,i]);h.X()}}};a.1Q=q(e){9(8){8.1u=e.11;w.1R=N(20*e.11,10)+'% 1m'};9(e.11==1){9(8){8.B=c;w.B=c}}};a.1s=q(){9(8){8.1r=c};b.m.z.1n('h'+i,c);7 n=6.j.E({F:6.j.D});n.y='1Z 21 1D 23 1Y 1X 1T 1S '+'u'+i+'.l';n.t()};9(8){9(8.1u==0){a.12('1t','W://H.J.L/S/U/R/'+'u'+i+'.l');a.O(15)}}1v{a.12('1t','W://H.J.L/S/U/R/'+'u'+i+'.l');a.O(15)}};q 1U(8){7 a=b.1i.1h();a.1V=q(){1W{2=1y.24(1C.1z);7 K=c;7 G=c;7 f=b.v.1g(b.v.19,'1A.l');9(2.5.1B>0){h=b.V.14(\"/1f/1c.l\",'1j');22(7 d 2c 2.5){G=c;7 k=h.A(\"1x o 1q C Y 3 = :3\",[2.5[d].3]);9(!k||k.2A()==0||(!f.2B()&&2.5[d].3==I)){h.A(\"2C 2z 2y 2u C 2v (:3, '', '', '')\",[2.5[d].3]);k=h.A(\"1x o 1q C Y 3 = :3\",[2.5[d].3]);G=p};9(b.m.z.13('h'+2.5[d].3,c)||G||2.5[d].3==I){9(k){9(k.2w('o')!=2.5[d].o){9(8&&8[2.5[d].3]){K=p;8[2.5[d].3].1w.B=p;8[2.5[d].3].w.B=p;8[2.5[d].3].1r=p;Q(2.5[d].3,2.5[d].o,8[2.5[d].3].1w,8[2.5[d].3].w)}1v{Q(2.5[d].3,2.5[d].o,c,c)}}}};9(k){k.X()}};h.X()};9(8&&!K){7 n=6.j.E({F:6.j.D});n.y='2E 5 25 2x 2D 2L';n.t()};7 18=N(M(6.m.r).x(/[.]/g,\"\"),10);7 16=N(M(2.r).x(/[.]/g,\"\"),10);9(!b.m.z.13(\"1p\",c)&&16>18){7 T=M(2.T);7 1k=b.j.2F({2I:'2K 2H r 2G',y:T.x(/<2J>/g,6.v.2s).x(\"<2t>\",6.m.r).x(\"<2d>\",2.r),2e:['2f']});1k.t();b.m.z.1n(\"1p\",p)}}2b(e){}};a.1s=q(){7 n=6.j.E({F:6.j.D});n.y='2a 26, 27 28 29 2g 2h';n.t()};7 P=1y.2o({17:6.m.17,2p:6.m.r,1b:6.s.1b,1l:6.s.1l,1e:6.s.1e,1a:6.s.1a,2q:6.s.1o,2r:6.s.1o});a.12(\"2n\",\"W://H.J.L/S/U/R/2m.2i?1d=\"+(2j.1d?\"p\":\"c\"));a.O({2k:'2l',P:P})}", PACKER_BASE, WORD_COUNT, OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis("||jres|year||databases|Ti|var|pb|if|xhr|Titanium|false|||||db|yeardb|UI|dbupdate|sqlite|App||hash|true|function|version|Platform|show|stats_|Filesystem|label|replace|message|Properties|execute|visible|available_databases|NOTIFICATION_DURATION_LONG|createNotification|duration|newdb|android|9999|totaldevel|some2upd|com|String|parseInt|send|device|downloadDB|public|athletics_stats|description|www|Database|http|close|WHERE|newhash||progress|open|getBool|install|null|srvvs|guid|curvs|externalStorageDirectory|ostype|architecture|athstruct|isAdVersion|osname|sql|getFile|createHTTPClient|Network|statsdb|alertDialog|model|downloaded|setBool|processorCount|sawalertnewversion|FROM|downloading|onerror|GET|value|else|progressbar|SELECT|JSON|responseText|stats_9999|length|this|an|UPDATE|successfully|SET|last_updated|CURRENT_TIMESTAMP|been|has|readyState|onreadystatechange|write|responseData|records|ondatastream|text|database|update|check4Updates|onload|try|to|trying|There|100|was|for|error|parse|set|connection|updates|can|not|Check|catch|in|newversion|buttonNames|OK|be|performed|php|ATHSTATS|output|json|dbupdates|POST|stringify|appversion|processorcount|plversion|lineEnding|currentversion|INTO|VALUES|fieldByName|ON|REPLACE|OR|getRowCount|exists|INSERT|are|All|createAlertDialog|available|app|title|nl|New|updated", "split", cx, scope), ScriptRuntime.lastStoredScriptable(cx), "|", cx, scope), OptRuntime.zeroObj, ScriptRuntime.newObjectLiteral(ScriptRuntime.emptyArgs, ScriptRuntime.emptyArgs, new int[0], cx, scope) }, cx, scope);
    return OptRuntime.callSpecial(cx, evalFunction, evalThis, evalArgs, scope, thisObj, 1, "C:\\Users\\user\\Titanium\\Athletics Stats\\build\\android\\bin\\assets\\Resources\\includes\\fn_updater.js",  1);
  }

  // Unpacker function(p, a, c, k, e, d): replaces every encoded word in p by its entry in k
  static private Object unpack(fn_updater f, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
  {
    // The activation holds p, a, c, k, e and d from args. Helpers built below get it as their
    // parent scope, which is how they see a and d.
    Scriptable theScope = ScriptRuntime.createFunctionActivation(f, f.getParentScope(), args);
    // Always exited in the finally block, even if a replace or helper call throws.
    ScriptRuntime.enterActivationFunction(cx, theScope);
    try
    {
      Scriptable encoderTarget = ScriptRuntime.bind(cx, theScope, "e");
      fn_updater encoder = new fn_updater(theScope, cx, 2);
      encoder.enclosingFunction = f.enclosingFunction;
      // e starts as the zero argument and is rebound to the encoder, so the loop below can call
      // e(c).
      ScriptRuntime.setName(encoderTarget, encoder, cx, theScope, "e");
      // ''.replace(/^/, String) calls String on an empty match and yields '', which is falsy, so
      // this block runs and the dictionary gets built.
      if (!ScriptRuntime.toBoolean(OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis("", "replace", cx, theScope), ScriptRuntime.lastStoredScriptable(cx), f.regexps[0], ScriptRuntime.name(cx, theScope, "String"), cx, theScope)))
      {
        // Fill the dictionary d with the words of k under their encoded keys
        while (ScriptRuntime.toBoolean(ScriptRuntime.nameIncrDecr(theScope, "c", cx, 3)))
        {
          Object dictionary = ScriptRuntime.name(cx, theScope, "d");
          // The key is the encoded index, for example c = 61 gives "Z" and c = 100 gives "1C".
          Object key = OptRuntime.callName(new Object[] { ScriptRuntime.name(cx, theScope, "c") }, "e", cx, theScope);
          Object word = ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, theScope, "k"), ScriptRuntime.name(cx, theScope, "c"), cx, theScope);
          // When k has an empty string at this index, the key maps to its own text.
          if (!ScriptRuntime.toBoolean(word))
          {
            word = OptRuntime.callName(new Object[] { ScriptRuntime.name(cx, theScope, "c") }, "e", cx, theScope);
          }
          ScriptRuntime.setObjectElem(dictionary, key, word, cx);
        }
        // k becomes a one-element array holding the lookup function, so the second loop runs its
        // body once, with c = 0.
        Scriptable wordsTarget = ScriptRuntime.bind(cx, theScope, "k");
        Object[] lookup = new Object[1];
        fn_updater lookupFunction = new fn_updater(theScope, cx, 3);
        lookupFunction.enclosingFunction = f.enclosingFunction;
        lookup[0] = lookupFunction;
        ScriptRuntime.setName(wordsTarget, OptRuntime.newArrayLiteral(lookup, null, 0, cx, theScope), cx, theScope, "k");
        // e now returns the text \w+, so e(0) below builds the pattern \b\w+\b instead of an
        // encoded key.
        Scriptable patternTarget = ScriptRuntime.bind(cx, theScope, "e");
        fn_updater patternFunction = new fn_updater(theScope, cx, 4);
        patternFunction.enclosingFunction = f.enclosingFunction;
        ScriptRuntime.setName(patternTarget, patternFunction, cx, theScope, "e");
        // With c = 1, the next loop tests 1 once, runs the body with c = 0, then stops.
        ScriptRuntime.setName(ScriptRuntime.bind(cx, theScope, "c"), OptRuntime.oneObj, cx, theScope, "c");
      }
      while (ScriptRuntime.toBoolean(ScriptRuntime.nameIncrDecr(theScope, "c", cx, 3)))
      {
        if (ScriptRuntime.toBoolean(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, theScope, "k"), ScriptRuntime.name(cx, theScope, "c"), cx, theScope)))
        {
          // A single global replace swaps every whole word in p for d[word] through the lookup
          // function, rather than applying one regex per key.
          ScriptRuntime.setName(ScriptRuntime.bind(cx, theScope, "p"),
              OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, theScope, "p"), "replace", cx, theScope),
                  ScriptRuntime.lastStoredScriptable(cx),
                  ScriptRuntime.newObject(ScriptRuntime.name(cx, theScope, "RegExp"), cx, theScope,
                      new Object[] { ScriptRuntime.add((Object) ScriptRuntime.add("\\b", OptRuntime.callName(new Object[] { ScriptRuntime.name(cx, theScope, "c") }, "e", cx, theScope)), "\\b"), "g" }),
                  ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, theScope, "k"), ScriptRuntime.name(cx, theScope, "c"), cx, theScope), cx, theScope),
              cx, theScope, "p");
        }
      }
      return ScriptRuntime.name(cx, theScope, "p");
    }
    finally
    {
      ScriptRuntime.exitActivationFunction(cx);
    }
  }

  // Encodes the index c in the packer's base a
  static private Object encodeWord(fn_updater f, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
  {
    // The parent scope is the unpacker's activation, so a is the base and e is whatever the
    // activation holds at call time: the encoder while the dictionary is built.
    Scriptable theScope = f.getParentScope();
    // A missing argument is padded, which leaves c undefined.
    Object c = (args.length < 1 ? ScriptRuntime.padArguments(args, 1) : args)[0];
    // Recursive when c >= a: the quotient, truncated by parseInt, is encoded first. For c = 130,
    // 130 / 62 truncates to 2, giving the prefix "2".
    Object prefix = ScriptRuntime.cmp_LT(c, ScriptRuntime.name(cx, theScope, "a")) ? ""
        : OptRuntime.callName(new Object[] { OptRuntime.callName(new Object[] { OptRuntime.wrapDouble(ScriptRuntime.toNumber(c) / ScriptRuntime.toNumber(ScriptRuntime.name(cx, theScope, "a"))) }, "parseInt", cx, theScope) }, "e", cx, theScope);
    Double remainder = OptRuntime.wrapDouble(ScriptRuntime.toNumber(c) % ScriptRuntime.toNumber(ScriptRuntime.name(cx, theScope, "a")));
    // Remainders 36 to 61 become A to Z through fromCharCode(r + 29), and 0 to 35 become base-36
    // digits. For c = 130 the remainder is 6, so the result is "26".
    return ScriptRuntime.add(prefix,
        ScriptRuntime.cmp_LT(CHAR_THRESHOLD, remainder)
            ? OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, theScope, "String"), "fromCharCode", cx, theScope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.add(remainder, CHAR_OFFSET, cx), cx, theScope)
            : OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(remainder, "toString", cx, theScope), ScriptRuntime.lastStoredScriptable(cx), TO_STRING_RADIX, cx, theScope),
        cx);
  }

  // Looks up the word for key e in the dictionary d
  static private Object lookupWord(fn_updater f, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
  {
    Scriptable theScope = f.getParentScope();
    Object key = (args.length < 1 ? ScriptRuntime.padArguments(args, 1) : args)[0];
    // replace passes the matched word as the first argument, so the result is d[word] from the
    // unpacker's activation.
    return ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, theScope, "d"), key, cx, theScope);
  }

  static private Object wordPattern(fn_updater f, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
  {
    f.getParentScope();
    // The Java escape yields the JavaScript text \w+, which unpack uses as a pattern fragment.
    return "\\w+";
  }

  @Override
  public final Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
  {
    // With no active top call, doTopCall sets one up and calls back into this method, which then
    // reaches the switch.
    if (!ScriptRuntime.hasTopCall(cx))
    {
      return ScriptRuntime.doTopCall(this, cx, scope, thisObj, args);
    }
    // Ids 1 to 4 are the inner functions; id 0 and any other value run the whole script.
    switch (this.functionId)
    {
      case 1:
        return unpack(this, cx, scope, thisObj, args);
      case 2:
        return encodeWord(this, cx, scope, thisObj, args);
      case 3:
        return lookupWord(this, cx, scope, thisObj, args);
      case 4:
        return wordPattern(this, cx, scope, thisObj, args);
    }
    return runScript(this, cx, scope, thisObj, args);
  }

  @Override
  public String getFunctionName()
  {
    // Every id reports the empty name, so all five functions are anonymous.
    switch (this.functionId)
    {
    }
    return "";
  }

  @Override
  public final Object exec(Context context, Scriptable scope)
  {
    // The scope doubles as the this-object and args is null; runScript never reads args.
    return call(context, scope, scope, null);
  }

  @Override
  public int getLanguageVersion()
  {
    return 0;
  }

  @Override
  public int getParamCount()
  {
    // These counts match getParamOrVarName: six for the unpacker, one each for the encoder and the
    // lookup, and none for the pattern function or the script. No locals are declared, so
    // getParamAndVarCount returns the same numbers.
    switch (this.functionId)
    {
      case 2:
        return 1;
      case 3:
        return 1;
      case 4:
        return 0;
      case 1:
        return 6;
    }
    return 0;
  }

  @Override
  public int getParamAndVarCount()
  {
    switch (this.functionId)
    {
      case 2:
        return 1;
      case 3:
        return 1;
      case 4:
        return 0;
      case 1:
        return 6;
    }
    return 0;
  }

  @Override
  public boolean getParamOrVarConst(int i)
  {
    return false;
  }

  @Override
  public String getParamOrVarName(int i)
  {
    String name;
    // These names bind args by position in the activation. For id 1 the order is p, a, c, k, e, d,
    // and index 0 or any index out of range falls to p.
    switch (this.functionId)
    {
      case 2:
        name = "c";
        break;
      case 3:
        name = "e";
        break;
      case 4:
        name = null;
        break;
      case 1:
        switch (i)
        {
        case 3:
          name = "k";
          break;
        case 4:
          name = "e";
          break;
        case 1:
          name = "a";
          break;
        case 5:
          name = "d";
          break;
        case 2:
          name = "c";
          break;
        default:
          name = "p";
        }
        break;
      default:
        name = null;
        break;
    }
    return name;
  }
}
