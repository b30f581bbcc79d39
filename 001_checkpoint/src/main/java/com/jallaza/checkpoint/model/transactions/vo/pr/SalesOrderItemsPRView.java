/*
 * Supplies a Groovy expression to the ADF Business Components runtime: its annotated bind-variable
 * method gives the ProductsLov1 accessor its bindOrgId value by reading a chain of properties
 * starting from the script itself. Each dynamic property read goes through a Groovy call site. The
 * call-site names sit in one shared static array that is built lazily and held in a soft
 * reference, and every entry point fetches it through $getCallSiteArray before use.
 */
package com.jallaza.checkpoint.model.transactions.vo.pr;

import groovy.lang.MetaClass;

import java.lang.ref.SoftReference;

import oracle.jbo.ExprEval;
import oracle.jbo.script.ExprDef;
import oracle.jbo.script.annotation.AccessorParameterExpression;
import oracle.jbo.script.groovy.BaseScriptGroovy;

import org.codehaus.groovy.reflection.ClassInfo;
import org.codehaus.groovy.runtime.InvokerHelper;
import org.codehaus.groovy.runtime.ScriptBytecodeAdapter;
import org.codehaus.groovy.runtime.callsite.CallSite;
import org.codehaus.groovy.runtime.callsite.CallSiteArray;

public class SalesOrderItemsPRView extends BaseScriptGroovy {
    private static ClassInfo $staticClassInfo;
    public static transient boolean __$stMC;
    private static SoftReference $callSiteArray;

    public SalesOrderItemsPRView() {
        $getCallSiteArray();
    }

    @ExprDef.META(typeCheckedMode = ExprEval.TypeCheckedMode.never)
    public static void main(String... args) throws Throwable {
        $getCallSiteArray()[0].call(InvokerHelper.class, SalesOrderItemsPRView.class, args);
    }

    @Override
    @ExprDef.META(typeCheckedMode = ExprEval.TypeCheckedMode.never)
    public Object run() {
        $getCallSiteArray();
        return null;
    }

    // Resolves adf.context.sessionScope.userInfo.orgId for the ProductsLov1 bind variable.
    @AccessorParameterExpression(name = "bindOrgId", accessorName = "ProductsLov1")
    @ExprDef.META(typeCheckedMode = ExprEval.TypeCheckedMode.never, trustMode = ExprEval.TrustMode.trusted)
    public Object bindOrgId_ProductsLov1_BindVariable_BoundParameter() throws Throwable {
        // The chain is read inside out: sites[5] reads adf from this script, then sites[4], [3],
        // [2] and [1] read context, sessionScope, userInfo and orgId in turn, so slot order must
        // match $createCallSiteArray_1.
        CallSite[] sites = $getCallSiteArray();
        return sites[1]
                .callGetProperty(sites[2]
                .callGetProperty(sites[3]
                .callGetProperty(sites[4].callGetProperty(sites[5].callGroovyObjectGetProperty(this)))));
    }

    protected MetaClass $getStaticMetaClass() {
        // A subclass gets its metaclass from the runtime, and only this exact class caches its
        // ClassInfo in the static field.
        if (this.getClass() != SalesOrderItemsPRView.class) {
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
        // These slot indexes are the ones main and the bind-variable method use, so reordering or
        // inserting names here breaks those calls.
        ss[0] = "runScript";
        ss[1] = "orgId";
        ss[2] = "userInfo";
        ss[3] = "sessionScope";
        ss[4] = "context";
        ss[5] = "adf";
    }

    private static CallSiteArray $createCallSiteArray() {
        String[] ss = new String[6];
        $createCallSiteArray_1(ss);
        return new CallSiteArray(SalesOrderItemsPRView.class, ss);
    }

    private static CallSite[] $getCallSiteArray() {
        CallSiteArray array;
        // The garbage collector may clear the soft reference under memory pressure, and the array
        // is then rebuilt on the next call.
        if ($callSiteArray == null || (array = (CallSiteArray) $callSiteArray.get()) == null) {
            array = $createCallSiteArray();
            $callSiteArray = new SoftReference<>(array);
        }
        return array.array;
    }
}
