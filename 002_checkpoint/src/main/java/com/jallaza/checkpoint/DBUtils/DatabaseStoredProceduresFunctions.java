/*
 * Runs PL/SQL blocks, stored functions and SQL queries through a caller-supplied DBTransaction,
 * turning results into strings. Procedure calls bind IN values at the first positions and register
 * every OUT slot as VARCHAR after them, reading OUT values back by the same offsets. On SQL
 * failure, callOutInProcedure and callStoredFunction look up the error code in a messages view of
 * a separately created root application module; if no row exists they insert and commit one, then
 * release that module in finally. getAdmMessage does the same lookup on the caller's root module.
 * executeQueryPreparedStatment formats query rows as chart data fragments chosen by chartId.
 */
package com.jallaza.checkpoint.DBUtils;

import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;

import oracle.jbo.ApplicationModule;
import oracle.jbo.JboException;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;
import oracle.jbo.client.Configuration;
import oracle.jbo.server.ApplicationModuleImpl;
import oracle.jbo.server.DBTransaction;

import org.apache.commons.lang.StringEscapeUtils;

public class DatabaseStoredProceduresFunctions {

    public DatabaseStoredProceduresFunctions() {
    }

    /**
     * Creates a new root application module from fixed definition and configuration names on every
     * call; the callers in this class release it with Configuration.releaseRootApplicationModule
     * in their finally blocks.
     */
    public static ApplicationModuleImpl getApplicationModule() {
        String amDef = "shared.model.am.sharedAM";
        String config = "sharedAMLocal";
        ApplicationModule am = Configuration.createRootApplicationModule(amDef, config);

        return (ApplicationModuleImpl)am;

    }

    /**
     * Returns OUT values as comma-terminated "label=value" pairs. outbindVars may hold at most
     * three entries, because each label is fetched from outParamsName by the same index as the OUT
     * value.
     */
    public static String callStoredProcedure(String stmt, Object[] inbindVars, Object[] outbindVars,DBTransaction dbTransaction) {
        CallableStatement cst = null;
        String out = "";
        // Offsets the OUT positions. With 2 IN values and 3 OUT slots, the IN values bind to 1 and
        // 2 and the OUT parameters to 3, 4 and 5.
        int inCount = inbindVars == null ? 0 : inbindVars.length;
        System.out.println("----callStoredProcedure stmt="+stmt);
        // Labels for the OUT parameters, in bind order
        ArrayList<String> outParamsName = new ArrayList<String>();
        outParamsName.add("session");
        outParamsName.add("Error Code");
        outParamsName.add("Error Msg");
        try {
            // Binding is purely positional, so stmt must contain its own ? placeholders with the
            // IN ones first, e.g. "p(?,?,?)" for one IN and two OUT.
            cst = dbTransaction.createCallableStatement(
                "begin  " + stmt + ";end;", 0);
            if (inbindVars != null) {
                for (int z = 0; z < inbindVars.length; z++) {
                    cst.setObject(z + 1, inbindVars[z]);
                }
            }
            if (outbindVars != null) {
                for (int z = 0; z < outbindVars.length; z++) {
                    // Only the length of outbindVars is used; its elements are never read or
                    // written.
                    cst.registerOutParameter((z + inCount + 1),
                                             Types.VARCHAR);
                }
            }
            cst.executeUpdate();
            System.out.println("----callStoredProcedure executeUpdate done");
            if(outParamsName != null && outbindVars != null) {
                for (int z = 0; z < outbindVars.length; z++) {
                    // Example: OUT values "A", "0" and null give "session=A,Error Code=0,Error
                    // Msg=null," because string concatenation turns null into "null".
                    out +=
outParamsName.get(z)+"=" + cst.getString(z + inCount +1) +","; 
                }
            }
        System.out.println("----callStoredProcedure executeUpdate return");
            return out;
        } catch (SQLException e) {
            e.printStackTrace();
            // The SQL error reaches the caller only as a JboException with its message; the
            // statement is still closed in finally.
            throw new JboException(e.getMessage());
        } finally {
            if (cst != null) {
                try {
                    // A close failure is ignored, so it cannot replace the returned value or the
                    // exception being thrown.
                    cst.close();
                } catch (SQLException e) {
                }
            }
        }
    }

    /**
     * Turns an error code into display text through AdministrationAM.AdmMessagesView on the
     * caller's root module, which is used directly and never released.
     */
    public static String getAdmMessage(String errorCode,String errorMsg, DBTransaction dbTransaction){
        System.out.println(" ----------- start getAdmMessage");
        if(errorCode == null){
            System.out.println(" get adm message error code is null");
            // A null code skips the lookup. Example: errorMsg "x" gives "null  x".
            return "" + errorCode + "  " + errorMsg;
        }
        String msg = "";
            ApplicationModuleImpl amImpl =(ApplicationModuleImpl)dbTransaction.getRootApplicationModule();
            ViewObject fndVO = amImpl.findViewObject("AdministrationAM.AdmMessagesView");
            // Codes are matched with a "-" prefix, so code "1400" is looked up as "-1400".
            fndVO.setNamedWhereClauseParam("bindMsg2Code", "-" +
                                           errorCode);

            System.out.println("e.getErrorCode()= " + errorCode);

            fndVO.executeQuery();
            // Only the first matching row is used.
            if (fndVO.hasNext()) {
                Row next = fndVO.next();
                msg = (String)next.getAttribute("AText");
            } else {
                // Unknown code: register it and fall back to the given message
                Row createRow = fndVO.createRow();
                createRow.setAttribute("Msg2Code", "-" + errorCode);
                createRow.setAttribute("AText", errorMsg);
                // Commits the root module's whole transaction, so any other pending changes in it
                // are committed together with the new row.
                amImpl.getTransaction().commit();
                // The new row stores errorMsg as its text, so the caller gets back the message it
                // passed in.
                msg = errorMsg;
            }
        return msg;
    }
    
    /**
     * Same binding as callStoredProcedure, but returns bare OUT values, each followed by a comma.
     * Null or empty outputs become empty fields: OUT values "5" and null give "5,,".
     */
    public static String callOutInProcedure(String stmt, Object[] inbindVars, Object[] outbindVars,DBTransaction dbTransaction){
        CallableStatement cst = null;
        ApplicationModuleImpl amImpl = null;
        String out = "";
        int inCount = inbindVars == null ? 0 : inbindVars.length;
        try {
            cst =
                    dbTransaction.createCallableStatement("begin  " + stmt + ";end;",
                                                          0);
            if (inbindVars != null) {
                for (int z = 0; z < inbindVars.length; z++) {
                    cst.setObject(z + 1, inbindVars[z]);
                }
            }
            if (outbindVars != null) {
                for (int z = 0; z < outbindVars.length; z++) {
                    cst.registerOutParameter((z + inCount + 1),
                                             Types.VARCHAR);
                }
            }
            cst.executeUpdate();
            if (outbindVars != null) {
                for (int z = 0; z < outbindVars.length; z++) {
                    String outStr = cst.getString(z + inCount + 1);
                    if (outStr != null && !outStr.isEmpty())
                        out +=cst.getString(z + inCount + 1)+ ",";
                    else
                        out += ",";                       
                }
            }
            return out;
        } catch (SQLException e) {  e.printStackTrace();
            // The message lookup and any insert run in a separately created root module, not in
            // dbTransaction; that module is released in finally.
            amImpl =getApplicationModule();
            ViewObject fndVO = amImpl.findViewObject("AdmMessagesView");
            fndVO.setNamedWhereClauseParam("bindMsg2Code",
                                           "-" + e.getErrorCode());
            System.out.println("e.getErrorCode()= " + e.getErrorCode());
            fndVO.executeQuery();
            if (fndVO.hasNext()) {
                Row next = fndVO.next();
                String errorMsg = (String)next.getAttribute("AText");
                // The error text is returned with a trailing comma rather than thrown, so it has
                // the same shape as a successful result.
                return errorMsg + ",";
            } else {
                // For an unknown code, a new message row stores the SQL message as both AText and
                // EText, with MsgCode "0", Respond "D", Style "S" and MsgType "A".
                Row createRow = fndVO.createRow();
                createRow.setAttribute("Msg2Code", "-" + e.getErrorCode());
                createRow.setAttribute("AText", e.getMessage());
                createRow.setAttribute("EText", e.getMessage());
                createRow.setAttribute("MsgCode", "0");
                createRow.setAttribute("Respond", "D");
                createRow.setAttribute("Style", "S");
                createRow.setAttribute("MsgType", "A");
                amImpl.getTransaction().commit();
                // Example: message M with error code 1400 returns "M - 1400,".
                String errorMsg = e.getMessage() + " - " + e.getErrorCode();
                return errorMsg + ",";
            }
        } finally {
            if (cst != null) {
                try {
                    cst.close();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
            // amImpl is set only in the catch block, so the module is released only after an
            // error. Passing true removes the instance instead of keeping it for reuse.
            if (amImpl != null)
                Configuration.releaseRootApplicationModule(amImpl, true);
        }
    }

    /**
     *
     * Call a PL/SQL stored function with name param.
     * @param sqlReturnType SQL type returned by the stored function .
     * @param stmt stored function Name to execute
     * @param bindVars any input parameter values
     * @return value of the return fromthe stored function
     */
    public static Object callStoredFunction(int sqlReturnType, String stmt,
                                     Object[] bindVars,DBTransaction dbTransaction) {
        CallableStatement cst = null;
        ApplicationModuleImpl amImpl = null;
        try {
            // Position 1 holds the function result, so inputs bind from position 2. Two bindVars
            // fill positions 2 and 3, which stmt must provide, e.g. "f(?,?)".
            cst =
                    dbTransaction.createCallableStatement("begin ? := " + stmt + ";end;",
                                                      0);
            cst.registerOutParameter(1,
                                     sqlReturnType);
            if (bindVars != null) {
                for (int z = 0; z < bindVars.length; z++) {
                    cst.setObject((z + 2),
                                  bindVars[z]);
                }
            }
            cst.executeUpdate();

            // Returns the JDBC Java mapping of sqlReturnType for the function result.
            return cst.getObject(1);
        } catch (SQLException e) {e.printStackTrace();
            // Error lookup as in callOutInProcedure, but both branches throw a JboException. A
            // stored text replaces the SQL message.
            amImpl = getApplicationModule();
            ViewObject fndVO =
                amImpl.findViewObject("AdmMessagesView");
            fndVO.setNamedWhereClauseParam("bindMsg2Code",
                                           "-" + e.getErrorCode());

            fndVO.executeQuery();
            if (fndVO.hasNext()) {
                Row next =
                    fndVO.next();
                throw new JboException((String)next.getAttribute("AText"));

            } else {
                // Unlike callOutInProcedure, the inserted row sets no EText.
                Row createRow =
                    fndVO.createRow();
                createRow.setAttribute("Msg2Code",
                                       "-" + e.getErrorCode());
                System.out.println("e.getErrorCode()= " +
                                   e.getErrorCode());
                createRow.setAttribute("AText",
                                       e.getMessage());
                createRow.setAttribute("MsgCode",
                                       "0");
                createRow.setAttribute("Respond",
                                       "D");
                createRow.setAttribute("Style",
                                       "S");
                createRow.setAttribute("MsgType",
                                       "A");
                amImpl.getTransaction().commit();
                // Thrown after the commit; finally still closes the statement and releases amImpl.
                throw new JboException(e.getMessage());
            }
        } finally {
            if (cst != null) {
                try {
                    cst.close();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
            if (amImpl != null)
                Configuration.releaseRootApplicationModule(amImpl, true);
        }
    }
    /**
     * Returns three strings: [0] categories, [1] data and [2] drilldown series, which only chartId
     * "4" fills. Any entry not set stays null, and an unknown or null chartId returns all three as
     * null. Any exception is printed and swallowed, and whatever was filled before it is returned.
     */
    public static String[] executeQueryPreparedStatment(String chartId,
                                                        String query,DBTransaction dbTransaction) {
        String[] res = new String[3];
        StringBuffer categories = new StringBuffer();
        StringBuffer data = new StringBuffer();
        StringBuffer categoriesDrill = new StringBuffer();
        StringBuffer dataDrill = new StringBuffer();

        // Main query and optional drilldown query are separated by '@'
        String[] split = query.split("@", -1);
        PreparedStatement preparedStatement = null;
        PreparedStatement preparedStatementDrill = null;
        try {
            preparedStatement =
                dbTransaction.createPreparedStatement(split[0],
                                                      1);

            ResultSet rs = preparedStatement.executeQuery();

            // Example: rows (A,10),(B,5) give "{name : 'A', y : 10,  sliced : true, selected :
            // true},['B',5]", with res[0] set to "". Names are JavaScript-escaped; values in
            // column 2 are inserted as they are.
            if (chartId != null && chartId.equals("1")) {
                while (rs.next()) {
                    if (rs.isFirst()) {
                        data.append("{name : '" + StringEscapeUtils.escapeJavaScript(rs.getString(1)) +
                                    "', y : " + rs.getString(2) +
                                    ",  sliced : true, selected : true},");
                    } else {
                        data.append("['" + StringEscapeUtils.escapeJavaScript(rs.getString(1)) + "'," + rs.getString(2) +
                                    "],");
                    }
                }
                res[0] = categories.toString();
                // Math.max handles an empty result: lastIndexOf returns -1, and substring(0,0)
                // gives "". Otherwise the last separator is cut off.
                res[1] = data.substring(0, Math.max(data.lastIndexOf(","), 0));
            } else if (chartId != null && chartId.equals("2")) {

                // Example: rows (A,1),(B,2) give categories "'A', 'B'" and data "1, 2".
                while (rs.next()) {
                    categories.append("'" + StringEscapeUtils.escapeJavaScript(rs.getString(1)) + "', ");
                    data.append(rs.getString(2) + ", ");
                }

                res[0] = categories.substring(0, Math.max(categories.lastIndexOf(", "), 0));
                res[1] = data.substring(0, Math.max(data.lastIndexOf(", "), 0));
                System.out.println("categories === " + res[0]);
                System.out.println("data === " + res[1]);
            } else if (chartId != null && chartId.equals("3")) {
                // Keeps only the first row's column 1 as the category, while values are taken from
                // every row.
                while (rs.next()) {
                    if (rs.isFirst())
                        categories.append(rs.getString(1));

                    data.append(rs.getString(2) + ", ");
                }
                res[0] = categories.toString();
                res[1] = data.substring(0, Math.max(data.lastIndexOf(", "), 0));
            } else if (chartId != null && chartId.equals("4")) {


                // Builds one object per row, whose drilldown id equals its name so it links to the
                // series built from the second query.
                while (rs.next()) {
                    categories.append("");
                    data.append("{\n" +
                                "                                    \"name\": \"" +
                                StringEscapeUtils.escapeJavaScript(rs.getString(1)) + "\",\n" +
                                "                                    \"y\": " +
                                rs.getString(2) + ",\n" +
                                "                                    \"drilldown\": \"" +
                                StringEscapeUtils.escapeJavaScript(rs.getString(1)) + "\"\n" +
                                "                                },");
                }
                res[0] = categories.toString();
                res[1] = data.substring(0, Math.max(data.lastIndexOf(","), 0));
                preparedStatementDrill =
                    dbTransaction.createPreparedStatement(split[1], 1);

                ResultSet rsDrill = preparedStatementDrill.executeQuery();
                String prev = "";

                // Drill rows must be grouped by column 1, because a new series starts whenever the
                // name differs from the previous one (case-insensitively). Each group opens with
                // "]}," to close the one before it.
                while (rsDrill.next()) {
                    String next = StringEscapeUtils.escapeJavaScript(rsDrill.getString(1));
                    if (!prev.equalsIgnoreCase(next)) {
                        prev = next;
                        categoriesDrill.append("");

                        dataDrill.append("]},{\"name\": \"" + prev + "\", \"id\": \"" +
                                            prev + "\", \"data\": [");
                        dataDrill.append("[\n" +
                                            "                        \"" +
                                            StringEscapeUtils.escapeJavaScript(rsDrill.getString(2)) + "\",\n" +
                                            "                        " +
                                            rsDrill.getString(3) +
                                            "\n                    ]");
                    } else {
                        dataDrill.append(",[\n" +
                                            "                        \"" +
                                            StringEscapeUtils.escapeJavaScript(rsDrill.getString(2)) + "\",\n" +
                                            "                        " +
                                            rsDrill.getString(3) +
                                            "\n                    ]");
                    }
                }
                // Drop the leading "]},"
                res[2] = dataDrill.length() > 0 ? dataDrill.substring(3, dataDrill.length()) + "]}" : "";

            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // closing a statement closes its result set
            try {
                if (preparedStatement != null)
                    preparedStatement.close();
                if (preparedStatementDrill != null)
                    preparedStatementDrill.close();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        // The array is returned even after a failure, so callers must handle null entries.
        return res;
    }

}
