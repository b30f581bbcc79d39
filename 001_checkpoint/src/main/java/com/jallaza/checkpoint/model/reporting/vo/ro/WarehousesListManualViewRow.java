/*
 * Supplies two transient attribute values for a warehouse list row, SumStockValSales and
 * SumStockValPurchase, each computed by dynamically calling sum on the row's
 * AllDataWarehousesStocksROView property with one attribute name. Every dynamic call goes through
 * a CallSite array built from a fixed list of method and property names and held in a static soft
 * reference. The run body only ensures that array exists and returns null.
 */
package com.jallaza.checkpoint.model.reporting.vo.ro;

import groovy.lang.MetaClass;

import java.lang.ref.SoftReference;

import oracle.jbo.ExprEval;
import oracle.jbo.script.ExprDef;
import oracle.jbo.script.annotation.TransientValueExpression;
import oracle.jbo.script.groovy.BaseScriptGroovy;

import org.codehaus.groovy.reflection.ClassInfo;
import org.codehaus.groovy.runtime.InvokerHelper;
import org.codehaus.groovy.runtime.ScriptBytecodeAdapter;
import org.codehaus.groovy.runtime.callsite.CallSite;
import org.codehaus.groovy.runtime.callsite.CallSiteArray;

public class WarehousesListManualViewRow extends BaseScriptGroovy {
    private static ClassInfo $staticClassInfo;
    public static transient boolean __$stMC = false;
    /**
     * Held softly so the garbage collector may drop the call-site array; $getCallSiteArray
     * rebuilds it when that happens.
     */
    private static SoftReference $callSiteArray;

    public WarehousesListManualViewRow() {
        $getCallSiteArray();
    }

    @ExprDef.META(typeCheckedMode = ExprEval.TypeCheckedMode.never)
    public static void main(String... args) throws Throwable {
        // Site 0 is named runScript, so this hands the class and arguments to
        // InvokerHelper.runScript.
        $getCallSiteArray()[0].call(InvokerHelper.class, WarehousesListManualViewRow.class, args);
    }

    @Override
    @ExprDef.META(typeCheckedMode = ExprEval.TypeCheckedMode.never)
    public Object run() {
        $getCallSiteArray();
        return null;
    }

    /**
     * Gets the attribute value for the transient attribute SumStockValSales.
     * @return the SumStockValSales
     *
     */
    @TransientValueExpression(attributeName = "SumStockValSales") 
    @ExprDef.META(typeCheckedMode = ExprEval.TypeCheckedMode.never, trustMode = ExprEval.TrustMode.trusted)
    public Object SumStockValSales_ExpressionScript_Expression() throws Throwable {
        CallSite[] sites = $getCallSiteArray();
        // Site 2 reads AllDataWarehousesStocksROView from this row, then site 1 calls sum on it
        // with "StockValSales".
        return sites[1].call(sites[2].callGroovyObjectGetProperty(this), "StockValSales");
    }

    /**
     * Gets the attribute value for the transient attribute SumStockValPurchase.
     * @return the SumStockValPurchase
     *
     */
    @TransientValueExpression(attributeName = "SumStockValPurchase") 
    @ExprDef.META(typeCheckedMode = ExprEval.TypeCheckedMode.never, trustMode = ExprEval.TrustMode.trusted)
    public Object SumStockValPurchase_ExpressionScript_Expression() throws Throwable {
        CallSite[] sites = $getCallSiteArray();
        return sites[3].call(sites[4].callGroovyObjectGetProperty(this), "StockValPurchase");
    }

    protected MetaClass $getStaticMetaClass() {
        // Subclasses get their meta class from initMetaClass; only the exact class caches its
        // ClassInfo statically.
        if (this.getClass() != WarehousesListManualViewRow.class) {
            return ScriptBytecodeAdapter.initMetaClass(this);
        } else {
            ClassInfo info = $staticClassInfo;
            if (info == null) {
                info = $staticClassInfo = ClassInfo.getClassInfo(this.getClass());
            }

            return info.getMetaClass();
        }
    }

    public Object super$5$run() {
        return super.run();
    }

    /**
     * Each name's array index is the site index used above, so reordering or removing an entry
     * changes which call each expression makes.
     */
    private static void $createCallSiteArray_1(String[] names) {
        names[0] = "runScript";
        names[1] = "sum";
        names[2] = "AllDataWarehousesStocksROView";
        names[3] = "sum";
        names[4] = "AllDataWarehousesStocksROView";
    }

    private static CallSiteArray $createCallSiteArray() {
        // The length must exceed the highest site index used, which is 4.
        String[] names = new String[5];
        $createCallSiteArray_1(names);
        return new CallSiteArray(WarehousesListManualViewRow.class, names);
    }

    private static CallSite[] $getCallSiteArray() {
        CallSiteArray array;
        // The cast-and-assign runs only when a reference exists, covering both first use and a
        // cleared referent.
        if ($callSiteArray == null || (array = (CallSiteArray) $callSiteArray.get()) == null) {
            array = $createCallSiteArray();
            $callSiteArray = new SoftReference<>(array);
        }
        return array.array;
    }

}
