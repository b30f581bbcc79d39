/*
 * Dumps the ADF metadata reachable from this application module as HTML text on standard output,
 * and adds helpers for sequences and commit handling. writeAllEntityObjects walks every view
 * object instance and gathers the entity usages behind them in a name-sorted map. It then writes
 * one section per entity with its definition, view accessors, validators and attributes.
 * writeAllViewObjects writes one section per view object, sorted by instance name, with its keys,
 * entity usages, accessors and attributes. Both build a single String by concatenation and share
 * breakString, getStringValue and returnValidatorsList for formatting; nothing is returned, so the
 * page only reaches System.out.
 */
package com.jallaza.checkpoint.basic.classes;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import oracle.jbo.AttributeDef;
import oracle.jbo.ViewObject;
import oracle.jbo.rules.JboMethodValidator;
import oracle.jbo.rules.JboRegExpValidator;
import oracle.jbo.server.ApplicationModuleImpl;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityReference;
import oracle.jbo.server.JboUniqueKeyValidator;
import oracle.jbo.server.SequenceImpl;
import oracle.jbo.server.TransactionEvent;
import oracle.jbo.server.ViewAccessorDef;
import oracle.jbo.server.ViewAttributeDefImpl;
import oracle.jbo.server.ViewDefImpl;
import oracle.jbo.server.ViewObjectImpl;

public class CheckpointApplicationModuleImpl extends ApplicationModuleImpl {
    /**
     * Static, so one flag is shared by every instance of this module class in the JVM; afterCommit
     * sets it back to true after each commit.
     */
    public static boolean showOnlyOneMessage = true;
    
    /**
     * Sets the shared flag back to true before the framework finishes its own after-commit
     * handling.
     */
    @Override
    public void afterCommit(TransactionEvent transactionEvent) {
        showOnlyOneMessage = true;
        super.afterCommit(transactionEvent);
    }

    /**
     * Builds the whole page in one String and prints it at the end; when getViewObjects returns
     * null, nothing is printed, not even an empty page.
     */
    public void writeAllEntityObjects(){
        // only lists EO's bound in some shape or form to a VO
        
        oracle.jbo.ViewObject[] allviewObjects = getViewObjects();
        if(allviewObjects !=null){
            String html = "<!DOCTYPE html>\n"+
                          "<html>\n" +
                          "<body>\n\n";
            String newline="\n";
            
            // objectify the entity definitions and attributes
            // linked through VO's to one common EO
            Map <String,ViewObject> entityMap = new TreeMap<String,ViewObject>();
            
            // The map is keyed by entity usage name, and a TreeMap gives alphabetical order. When
            // several view objects use the same usage name, the one visited last replaces the
            // earlier ones, and only that view object is consulted below.
            for(ViewObject viewObj : allviewObjects){
                ViewObjectImpl viewObject = (ViewObjectImpl)viewObj;
                EntityReference[] entities = ((ViewDefImpl)viewObject.getDef()).getEntityUsages();
                if(entities!=null){
                    for (EntityReference entity : entities){
                        entityMap.put(entity.getName(), viewObject);                        
                    }
                }
            }
            // The map stores only the view object, so for each entry the usages of that view
            // object are scanned again to recover the EntityReference whose name equals the key.
            for (Map.Entry<String, ViewObject> entry : entityMap.entrySet()) {
                ViewObjectImpl viewObject = (ViewObjectImpl) entry.getValue();
                EntityReference[] entities = ((ViewDefImpl) viewObject.getDef()).getEntityUsages();
                
                if (entities != null) {
                    for (EntityReference entity : entities) {
                        if (!entry.getKey().equals(entity.getName())) continue;
                        
                        // bail if it's not the EO that matches the key
                        
                        html += "<h2>Entity Name  :   " + entity.getName() + "</h2>\n";
                        html += "<h3>Entity Object Definition  :  </h3>\n\n";
                        html += "<table>";
                               
                        // These rows read the entity definition's full name, row class name and
                        // source; the last two are cut into 20-character pieces by breakString.
                        html+= "<tr><td>Package Name</td><td>"+entity.getEntityDef().getFullName()+"</td></tr>";
                        html+= "<tr><td>EO Base Class</td><td>"+breakString(entity.getEntityDef().getRowClass().getName())+"</td></tr>";
                        html+= "<tr><td>Phycial Table Name</td><td>"+breakString(entity.getEntityDef().getSource())+"</td></tr>";
                        // This lists entity attributes flagged as primary key, read from the
                        // entity definition rather than from the view object's key attributes.
                        html+= "<tr><td>VO Primary Key Attribute</td><td>"+getVOPrimaryKeyAttributes(entity)+"</td></tr>";
                        html += "</table>\n\n";

                        html += "<h3>View Accessors </h3>\n\n";

                        // The accessor table is only written when the entity definition returns a
                        // non-null list; an empty list still produces a header-only table.
                        ArrayList<ViewAccessorDef> listOfAccessors = entity.getEntityDef().getViewAccessorDefs();
                        if (listOfAccessors != null) {
                            html += "<table>";
                            html += "<tr><td>View Accessors Name</td><td>View Object</td></tr>";
                            for (ViewAccessorDef accessorDef : listOfAccessors) {
                                // Each row pairs an accessor name with the full name of the view
                                // definition it refers to.
                                html += "<tr><td>" + accessorDef.getName() + "</td><td>" + accessorDef.getViewDefFullName() + "</td></tr>";
                            }
                            html += "</table>\n\n";

                        }

                        html += "<h3>Validators </h3>\n\n";
                        // Entity-level validators come first, then each attribute's validators,
                        // all in one three-column table; returnValidatorsList turns each supported
                        // validator into a three-string row and drops other types.
                        ArrayList entityValidatorsList = entity.getEntityDef().getValidators();
                        if (entityValidatorsList != null) {

                            Iterator entityValidatoritr = entityValidatorsList.iterator();

                                html += "<table>";
                                html += "<tr><td>Validator Type</td><td>Attributes</td><td>Expression/Other</td></tr>";
                                // This consumes the iterator created just above, so that iterator
                                // is exhausted afterwards.
                                List entityValidatorsStrList = returnValidatorsList(entityValidatoritr);
                                Iterator entityValidatorStrItr = entityValidatorsStrList.iterator();
                                while (entityValidatorStrItr.hasNext()) {
                                    // Each element is a String[3] built by returnValidatorsList:
                                    // type label, attribute names, expression text.
                                    String[] strArray = (String[]) entityValidatorStrItr.next();
                                    html += "<tr>" +
                                                "<td>" + strArray[0] + "</td>" +
                                                "<td>" + strArray[1] + "</td>" +
                                                "<td>" + strArray[2] + "</td>" +
                                            "</tr>";
                                }

                                // Attribute-level validators are appended as more rows of the same
                                // table, with no separate heading per attribute.
                                AttributeDef[] attDefVals = entity.getEntityDef().getAttributeDefs();
                                if (attDefVals != null) {
                                    for (AttributeDef def : attDefVals) {
                                        AttributeDefImpl attrDefImpl = (AttributeDefImpl)def;
                                        ArrayList attrValidatorsList = attrDefImpl.getValidators();
                                        Iterator attrValidatorItr = attrValidatorsList.iterator();

                                        // An attribute whose validator list is empty adds no rows.
                                        if (attrValidatorItr.hasNext()) {
                                            List attrValidatorsStrList = returnValidatorsList(attrValidatorItr);
                                            Iterator attrValidatorStrItr = attrValidatorsStrList.iterator();
                                            while (attrValidatorStrItr.hasNext()) {
                                                String[] strArray = (String[]) attrValidatorStrItr.next();
                                                html += "<tr>" +
                                                            "<td>" + strArray[0] + "</td>" +
                                                            "<td>" + strArray[1] + "</td>" +
                                                            "<td>" + strArray[2] + "</td>" +
                                                        "</tr>";
                                                
                                            }
                                        }
                                    }
                                    html += "</table>\n\n";

                                }
                        }

                        html += "<h3>Entity Attributes </h3>\n\n";

                        // attribute defs
                        html += "<table>";
                        // Each attribute contributes one row of four cells: name, simple type
                        // name, column name (empty for SQL-derived attributes) and a combined
                        // details cell.
                        AttributeDef[] attDef = entity.getEntityDef().getAttributeDefs();

                        if (attDef != null) {
                            html +=
                                "<tr><td>Name</td><td>Type</td><td>Column Name</td><td>Expressions</td></tr>";

                            for (AttributeDef def : attDef) {

                                html += "<tr>";
                                
                                AttributeDefImpl defImpl = (AttributeDefImpl)def;
                                
                                // Takes the simple class name after the last dot, e.g.
                                // java.lang.String gives String. A name with no dot gives
                                // lastIndexOf -1, so the substring starts at 0 and keeps the whole
                                // name.
                                String dataType =
                                    def.getJavaType().getName().substring(def.getJavaType().getName().lastIndexOf(".")
                                                                          + 1,
                                                                          def.getJavaType().getName().length());

                                String defaultValue = null;
                                String sqlExpr = null;
                                String groovyExpr = null;
                                String recalCondition=null;

                                // An attribute whose simple type name contains RowIterator, Object
                                // or CAPEntityImpl gets no cells, but its row tags are still
                                // written, leaving an empty row.
                                if (!(dataType.contains("RowIterator") || dataType.contains("Object") ||
                                    dataType.contains("CAPEntityImpl"))) {

                                    html += "<td>" + def.getName() + "</td>" + "<td>" + dataType + "</td>";
                                    if(defImpl.getDefaultValue()!=null){
                                        // Any exception while reading or formatting the default is
                                        // swallowed; defaultValue then stays null, so no default
                                        // appears in the details.
                                        try {
                                            defaultValue= "Default: "+getStringValue(defImpl.getDefaultValue());
                                        }catch (Exception e){}
                                    }
                                    // SQL-derived attributes get an empty Column Name cell and
                                    // never show Groovy text. Other attributes show their column
                                    // name and, if present, the transient expression labelled
                                    // Groovy.
                                    if(defImpl.getAttributeKind() == AttributeDefImpl.ATTR_SQL_DERIVED){
                                        // SQL-derived attribute: the column name holds the expression
                                        html += "<td></td>";
                                        
                                        if(defImpl.getColumnName() !=null){
                                            sqlExpr= "SQL Expr: "+getStringValue(defImpl.getColumnName());
                                        }
                                    } else {
                                        html += "<td>" + defImpl.getColumnName() + "</td>";
                                        if(defImpl.getTransientExpression() !=null){
                                            groovyExpr= "Groovy: "+getStringValue(defImpl.getTransientExpression());
                                        }
                                    }
                                    // Recal condition
                                    if(defImpl.getRecalcExpression() !=null){
                                        // The recalc expression is shown for both attribute kinds.
                                        recalCondition= "Recal Condition: "+getStringValue(defImpl.getRecalcExpression());
                                    }
                                    // details starts as the default text or as empty, and each
                                    // present part is appended after a newline and passed through
                                    // breakString. E.g. with no default and a labelled SQL text of
                                    // 25 characters, details is a newline, the first 20
                                    // characters, another newline, then the last 5.
                                    String details = "";
                                    details = (defaultValue!=null?defaultValue:details);
                                        
                                    if (sqlExpr!=null && (!sqlExpr.isEmpty())) {
                                        // we have a sql expression to show
                                        details += newline;
                                        details += (sqlExpr != null ? breakString(sqlExpr) : "");
                                    }
                                    if (groovyExpr!=null && (!groovyExpr.isEmpty())) {
                                        // we have a groovy expression to show
                                        details += newline;
                                        details += (groovyExpr!=null?breakString(groovyExpr):"");
                                    }
                                    if (recalCondition!=null && (!recalCondition.isEmpty())) {
                                        // we have a recalc condition to show
                                        details += newline;
                                        details += (recalCondition!=null?breakString(recalCondition):"");
                                    }
                                    // details is never null at this point, so the test only asks
                                    // whether any part was added; if none was, an empty cell keeps
                                    // each row at four cells.
                                    if(details!=null && (!details.isEmpty())){
                                        html+="<td>"+details+"</td>";
                                    }else{
                                         html+="<td></td>";
                                    }
                                    
                                }
                                html += "</tr>";
                            }
                        }
                        html += "</table>";


                    }
                }
                
                
            }
            html += "</body>\n" ;
            html += "</html>\n";
            // The page is only written to standard output; callers get nothing back.
            System.out.println(html);
        }
    }

    /**
     * Joins, comma-separated and in definition order, the names of the entity's attributes marked
     * as primary key. Returns an empty string when none are marked or when the attribute array is
     * null.
     */
    private String getVOPrimaryKeyAttributes(EntityReference entity) {
        String voPrimaryKeyAttributes = "";
        AttributeDef[] keyDefs = entity.getEntityDef().getAttributeDefs();
        if (keyDefs != null) {
            for (AttributeDef keyDef : keyDefs) {
                if (!((AttributeDefImpl)keyDef).isPrimaryKey()) continue;
                // An empty result so far marks the first name, so no leading comma is added; e.g.
                // keys DeptId and EmpId give DeptId,EmpId.
                if ("".equals(voPrimaryKeyAttributes)) {
                    voPrimaryKeyAttributes += keyDef.getName();
                } else {
                    voPrimaryKeyAttributes += "," + keyDef.getName();
                }
            }
        }
        return voPrimaryKeyAttributes;
    }
    
    /**
     * Maps each validator from the iterator to a String[3] of type label, attribute names and
     * expression text, consuming the iterator fully. Types are matched by simple class name, so
     * only classes named exactly JboUniqueKeyValidator, JboMethodValidator or JboRegExpValidator
     * produce rows; any other validator is skipped without notice.
     */
    private List returnValidatorsList(Iterator validatorItr){
        List validatorsList = new ArrayList();
        while (validatorItr.hasNext()) {
            Object obj = validatorItr.next(); 
            
            Class classObj = obj.getClass();
            String strValidatorTypeName =
                classObj.getName().substring(classObj.getName().lastIndexOf(".") + 1, classObj.getName().length());

            if (strValidatorTypeName.equals("JboUniqueKeyValidator")) {
                JboUniqueKeyValidator validator = (JboUniqueKeyValidator)obj;
                String values = "";
                // Triggering attribute names are joined with commas, and a null array leaves the
                // attributes cell empty; the expression cell always stays empty for this type.
                if(validator.getTriggeringAttributeNames()!=null){
                    for(String attribName : validator.getTriggeringAttributeNames()){
                        if("".equals(values)){
                         values+=attribName;
                        } else {
                            values+=","+attribName;
                        }
                    }
                }
                String [] validatorStrArray ={"Unique Key Validator",values,""};
                
                validatorsList.add(validatorStrArray);
                
            } else if (strValidatorTypeName.equals("JboMethodValidator")) {
                // getStringValue turns a null attribute name into an empty cell; the expression
                // column only ever shows the fixed text ().
                JboMethodValidator validator = (JboMethodValidator )obj;
                String [] validatorStrArray ={"Method Validator",
                                              getStringValue(validator.getValidatingAttributeName()),
                                              "()"};
  
                validatorsList.add(validatorStrArray);

            } else if (strValidatorTypeName.equals("JboRegExpValidator")) {
                // The attribute name and pattern go into the row unconverted, so a null value
                // shows as the text null once concatenated into the HTML.
                JboRegExpValidator validator = (JboRegExpValidator )obj;
                String [] validatorStrArray ={"RegExp Validator",
                                             validator.getValidatingAttributeName(),
                                             validator.getPattern()};
                
                validatorsList.add(validatorStrArray);
            }
        }

        return validatorsList;
    }
    
    /**
     * Unlike the entity dump, html starts empty and the document wrapper is only added inside the
     * null check, so a null view object array prints an empty line.
     */
    public void writeAllViewObjects(){
        ViewObject[] allviewObjects = getViewObjects();
        String html = new String();
        if(allviewObjects !=null){
            html = "<!DOCTYPE html>\n"+
                          "<html>\n" +
                          "<body>\n\n";
            
            // Sorted by instance name; a later instance with the same name would replace an
            // earlier one.
            Map <String,ViewObject> viewObjectMap = new TreeMap<String,ViewObject>();
            
            for(ViewObject viewObj : allviewObjects){
                ViewObjectImpl viewObject = (ViewObjectImpl)viewObj;
                viewObjectMap.put(viewObject.getName(),viewObject);
            }
            // now process them in alpha order
            for (Map.Entry<String, ViewObject> entry : viewObjectMap.entrySet()) {
                // quotes and newline are set up for each view object; newline separates the parts
                // of a details cell.
                ViewObjectImpl viewObject =  (ViewObjectImpl)entry.getValue();
               
                String quotes = "'";
                String newline = "\n";
                
                // The heading uses the view definition name while the map is ordered by instance
                // name, so headings may not read alphabetically when the two names differ.
                html +="<h2>View Object Name  :  "+viewObject.getDef().getName()+"</h2>\n";
                html +="<h3>View Object Definition   </h3>\n\n";
                html+="<table>";
                               
                 html+= "<tr><td>Package Name</td><td>"+((ViewDefImpl)viewObject.getDef()).getFullName()+"</td></tr>";
                 // getRowClass() returns a Class, and string concatenation uses its toString,
                 // which puts "class " or "interface " before the name.
                 html+= "<tr><td>VO Base Class</td><td>"+((ViewDefImpl)viewObject.getDef()).getRowClass()+"</td></tr>";
      
                // Key attributes come from the view object instance itself. Everything from the
                // key row through the attribute table is only written when this array is non-null.
                AttributeDef[] keyDefs = viewObject.getKeyAttributeDefs();
                String voPrimaryKeyAttribute = "";
                if(keyDefs!=null){
                    for(AttributeDef keyDef: keyDefs){
                        if ("".equals(voPrimaryKeyAttribute)){
                            voPrimaryKeyAttribute += keyDef.getName();
                        }else {
                            voPrimaryKeyAttribute +=","+keyDef.getName();
                        }
                    }
                    
                    html+= "<tr><td>VO Primary Key Attribute</td><td>"+voPrimaryKeyAttribute+"</td></tr>";
                
                    // Entity usage names are joined with commas in usage order; the cell is empty
                    // when getEntityUsages returns null.
                    EntityReference[] entities= ((ViewDefImpl)viewObject.getDef()).getEntityUsages();
                    String entitiesStr = "";
                    if(entities!=null){
                        for(EntityReference entity :entities){
                            if ("".equals(entitiesStr)){
                                entitiesStr += entity.getName();
                            }else {
                                entitiesStr +=","+entity.getName();
                            }
                        }
                        
                    }
                    html+= "<tr><td>Entities</td><td>"+entitiesStr+"</td></tr>";
                    
                    html+="</table>\n\n";
                    
                    html+="<h3>View Accessors   </h3>\n\n";
                    
                    ArrayList<ViewAccessorDef> listOfAccessors =((ViewDefImpl)viewObject.getDef()).getViewAccessorDefs();
                    if(listOfAccessors!=null){
                        html+="<table>";
                        html+= "<tr><td>View Accessors Name</td><td>View Object</td></tr>";
                        for(ViewAccessorDef accessorDef : listOfAccessors){
                           html+="<tr><td>"+accessorDef.getName()+"</td><td>"+accessorDef.getViewDefFullName()+"</td></tr>";
                        }
                        html+="</table>\n\n";
                        
                    }
                    
                    html+="<h3>View Attributes   </h3>\n\n";
                    // attribute defs
                    AttributeDef[] attDef = viewObject.getAttributeDefs();
                    
                    // The table opening tag sits inside this null check, so a null attribute array
                    // writes the heading without a table.
                    if(attDef!=null){
                        html+="<table>";                
                        html+="<tr><td>Name</td><td>Type</td><td>EntityObject.EnityAttribute</td><td>Expressions</td></tr>";
                        
                        for(AttributeDef def : attDef){
                            html+="<tr>";
                            // Same simple-name extraction as the entity dump, e.g.
                            // java.math.BigDecimal gives BigDecimal.
                            String dataType = 
                                    def.getJavaType().getName().substring(def.getJavaType().getName().lastIndexOf(".") + 1,
                                                                      def.getJavaType().getName().length());
                            
                            String defaultValue = null;
                            String sqlExpr = null;
                            String groovyExpr = null;
                            String recalCondition=null;
                            String controlType = null;
                            
                            // Only RowIterator and Object are filtered here; a filtered attribute
                            // still leaves an empty row.
                            if(!(dataType.contains("RowIterator") || dataType.contains("Object"))){
                                // not collections or binary blobs
                                // interrogate the EO for the value expression
                                ViewAttributeDefImpl viewAttrDef = (ViewAttributeDefImpl)def;
                                html+="<td>"+def.getName()+"</td>";
                                if(viewAttrDef.getDefaultValue()!=null){
                                    defaultValue = "Default: "+getStringValue(viewAttrDef.getDefaultValue());
                                }
                                
                                html+="<td>" + dataType + "</td>";
                                // EO attribute map
                                if(viewAttrDef.getEntityAttributeDef() !=null && viewAttrDef.getEntityAttributeDef().getEntityDef() !=null){
                                    // Shows EntityDefName.AttributeName. An attribute with no
                                    // backing entity attribute, or whose entity attribute has no
                                    // definition, gets an empty cell, because getStringValue(null)
                                    // returns an empty string.
                                    html+="<td>"+viewAttrDef.getEntityAttributeDef().getEntityDef().getName()+"."+viewAttrDef.getEntityAttributeDef().getName()+"</td>"; 
                                } else {   
                                    html+="<td>"+getStringValue(null)+"</td>";   
                                }
                                
                                // Unlike the entity dump, any non-null column name is shown as an
                                // SQL expression, whatever the attribute kind.
                                if(viewAttrDef.getColumnName() !=null){
                                    sqlExpr= "SQL Expr: "+getStringValue(viewAttrDef.getColumnName());
                                }
                                if(viewAttrDef.getTransientExpression() !=null){
                                    groovyExpr= "Groovy: "+getStringValue(viewAttrDef.getTransientExpression());
                                }
                                // Recal condition
                                if(viewAttrDef.getRecalcExpression() !=null){
                                    recalCondition= "Recal Condition: "+getStringValue(viewAttrDef.getRecalcExpression());
                                }
                                
                                // The CONTROLTYPE property, when set, becomes the last part of the
                                // details cell.
                                if(def.getProperty("CONTROLTYPE") !=null){
                                    controlType= "Control Type: "+getStringValue(def.getProperty("CONTROLTYPE"));
                                }
                                // Built as in the entity dump: default first, then SQL, Groovy,
                                // recalc and control type, each after a newline and broken every
                                // 20 characters.
                                String details = "";
                                details = (defaultValue!=null?defaultValue:details);
                                    
                                if (sqlExpr!=null && (!sqlExpr.isEmpty())) {
                                    // we have a sql expression to show
                                    details += newline;
                                    details += (sqlExpr != null ? breakString(sqlExpr) : "");
                                }
                                if (groovyExpr!=null && (!groovyExpr.isEmpty())) {
                                    // we have a groovy expression to show
                                    details += newline;
                                    details += (groovyExpr!=null?breakString(groovyExpr):"");
                                }
                                if (recalCondition!=null && (!recalCondition.isEmpty())) {
                                    // we have a recalc condition to show
                                    details += newline;
                                    details += (recalCondition!=null?breakString(recalCondition):"");
                                }
                                if (controlType!=null && (!controlType.isEmpty())) {
                                    // we have a control type to show
                                    details += newline;
                                    details += (controlType!=null?breakString(controlType):"");
                                }
                                if(details!=null && (!details.isEmpty())){
                                    html+="<td>"+details+"</td>";
                                }else{
                                     html+="<td></td>";
                                }  
                            }
                            html+="</tr>";
                        }
                    html+="</table>";
                    }
                }
            } 
        // The closing tags are added inside the null check, matching the opening tags added there.
        html+="</body>\n"; 
        html+="</html>\n";        
        }
    System.out.println(html);
    }
    
    /**
     * Cuts text into 20-character pieces joined by newlines. Text of 20 or fewer characters is
     * returned unchanged, and null gives an empty string; e.g. 45 characters give 20, a newline,
     * 20, a newline, then 5.
     */
    private String breakString(String text){
        // insert a line break after every 20 characters
        String result = "";
        if(text!=null){
            while(text.length() >20){
                result+=text.substring(0, 20);
                text=text.substring(20);
                result+="\n";
 
            }
            result+=text;
        }
        return result;
        
    }
    /**
     * Both branches end in toString(), so the result is the value's string form, or an empty
     * string for null.
     */
    private String getStringValue(Object value) {

            if (value instanceof BigDecimal) {
                return ((BigDecimal) value).toString();
            } else {
                return value == null? "": value.toString();
            }
        }
    
    /**
     * Each call wraps the named database sequence in a new SequenceImpl bound to this module's DB
     * transaction and returns the number it supplies; CheckpointEntityImpl has the same helper for
     * entity code.
     */
    public oracle.jbo.domain.Number getSequenceNextValue(String sequenceName) {
        SequenceImpl sequence = new oracle.jbo.server.SequenceImpl(sequenceName,getDBTransaction());
        return sequence.getSequenceNumber();
    }
}
