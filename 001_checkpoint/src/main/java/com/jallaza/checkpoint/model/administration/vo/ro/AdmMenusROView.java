/*
 * Groovy script class that supplies the value of the bindUserId variable. Its one expression
 * method reads userInfo from the ADF session scope and yields its userId, or null when no userInfo
 * is stored. Property reads go through cached call sites whose names are listed by index in
 * $createCallSiteArray_1. The array that holds them is rebuilt whenever its soft reference has
 * been cleared.
 */
package com.jallaza.checkpoint.model.administration.vo.ro;

import groovy.lang.MetaClass;

import java.lang.ref.SoftReference;

import oracle.jbo.ExprEval;
import oracle.jbo.script.ExprDef;
import oracle.jbo.script.annotation.VariableExpression;
import oracle.jbo.script.groovy.BaseScriptGroovy;

import org.codehaus.groovy.reflection.ClassInfo;
import org.codehaus.groovy.runtime.InvokerHelper;
import org.codehaus.groovy.runtime.ScriptBytecodeAdapter;
import org.codehaus.groovy.runtime.callsite.CallSite;
import org.codehaus.groovy.runtime.callsite.CallSiteArray;

public class AdmMenusROView extends BaseScriptGroovy {
    private static ClassInfo $staticClassInfo;
    public static transient boolean __$stMC;
    private static SoftReference $callSiteArray;

    public AdmMenusROView() {
        $getCallSiteArray();
    }

    @ExprDef.META(typeCheckedMode = ExprEval.TypeCheckedMode.never)
    public static void main(String... args) throws Throwable {
        $getCallSiteArray()[0].call(InvokerHelper.class, AdmMenusROView.class, args);
    }

    @Override
    @ExprDef.META(typeCheckedMode = ExprEval.TypeCheckedMode.never)
    public Object run() {
        $getCallSiteArray();
        return null;
    }

    // adf.context.sessionScope.userInfo != null ? adf.context.sessionScope.userInfo.userId : null
    @VariableExpression(path = "bindUserId")
    @ExprDef.META(typeCheckedMode = ExprEval.TypeCheckedMode.never, trustMode = ExprEval.TrustMode.trusted)
    public Object bindUserId_VariableScript_Variable() throws Throwable {
        CallSite[] sites = $getCallSiteArray();
        // Sites 4 down to 1 walk adf, context, sessionScope and userInfo for the null test. Sites
        // 9 down to 5 walk the same chain again and end at userId, so each index here must match
        // its name in $createCallSiteArray_1.
        return ScriptBytecodeAdapter.compareNotEqual(sites[1]
                .callGetProperty(sites[2]
                .callGetProperty(sites[3].callGetProperty(sites[4].callGroovyObjectGetProperty(this)))), null)
                ? sites[5]
                .callGetProperty(sites[6]
                .callGetProperty(sites[7]
                .callGetProperty(sites[8].callGetProperty(sites[9].callGroovyObjectGetProperty(this))))) : null;
    }

    /**
     * A subclass gets its own metaclass from initMetaClass. For this exact class the ClassInfo is
     * looked up once and kept in the static field.
     */
    protected MetaClass $getStaticMetaClass() {
        if (this.getClass() != AdmMenusROView.class) {
            return ScriptBytecodeAdapter.initMetaClass(this);
        }
        ClassInfo info = $staticClassInfo;
        if (info == null) {
            $staticClassInfo = info = ClassInfo.getClassInfo(this.getClass());
        }
        return info.getMetaClass();
    }

    public Object super$5$run() {
        return super.run();
    }

    private static void $createCallSiteArray_1(String[] ss) {
        ss[0] = "runScript";
        ss[1] = "userInfo";
        ss[2] = "sessionScope";
        ss[3] = "context";
        ss[4] = "adf";
        ss[5] = "userId";
        ss[6] = "userInfo";
        ss[7] = "sessionScope";
        ss[8] = "context";
        ss[9] = "adf";
    }

    private static CallSiteArray $createCallSiteArray() {
        // A length of 10 covers indices 0 to 9, the highest site index read above.
        String[] ss = new String[10];
        $createCallSiteArray_1(ss);
        return new CallSiteArray(AdmMenusROView.class, ss);
    }

    private static CallSite[] $getCallSiteArray() {
        CallSiteArray array;
        // The SoftReference lets the garbage collector drop the call sites under memory pressure,
        // and either a null reference or a cleared one leads to a rebuild.
        if ($callSiteArray == null || (array = (CallSiteArray) $callSiteArray.get()) == null) {
            array = $createCallSiteArray();
            $callSiteArray = new SoftReference<>(array);
        }
        return array.array;
    }
}
