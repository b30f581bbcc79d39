/*
 * Bridges the user interface to an Oracle database through an ADF application module. Login,
 * password change, organization registration, auditing and stock transfer each call a PL/SQL
 * procedure on the module's own transaction and copy OUT parameters and object arrays into maps or
 * string arrays. Other methods drive view objects in nested application modules found by instance
 * name: they set named bind variables and view criteria, execute the query, and either read the
 * rows or leave the filtered result in place. The chart methods turn row attributes into
 * array-literal strings. Most procedure wrappers only print SQL errors, so callers get maps or
 * arrays with null or missing entries instead of exceptions.
 */
package com.jallaza.checkpoint.model.ApplicationModules;

import com.jallaza.checkpoint.DBUtils.DatabaseStoredProceduresFunctions;
import com.jallaza.checkpoint.basic.classes.CheckpointApplicationModuleImpl;
import com.jallaza.checkpoint.model.ApplicationModules.common.CheckpointAM;
import com.jallaza.checkpoint.model.constants.CheckpointConstants;
import com.jallaza.checkpoint.model.reporting.vo.ro.ChartsReportingRORowImpl;

import java.math.BigDecimal;
import java.sql.Array;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import oracle.jbo.JboException;
import oracle.jbo.Row;
import oracle.jbo.RowSet;
import oracle.jbo.RowSetIterator;
import oracle.jbo.ViewCriteria;
import oracle.jbo.ViewObject;
import oracle.jbo.domain.ClobDomain;
import oracle.jbo.domain.DBSequence;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.domain.Timestamp;
import oracle.jbo.domain.TimestampLTZ;
import oracle.jbo.server.ApplicationModuleImpl;
import oracle.jbo.server.ViewObjectImpl;
import oracle.jdbc.internal.OracleCallableStatement;
import oracle.sql.ARRAY;
import oracle.sql.ArrayDescriptor;
import oracle.sql.STRUCT;
import oracle.sql.StructDescriptor;

/**
 * Each public method works on getDBTransaction(), so statements, procedure calls and view-object
 * queries started here share one commit and rollback scope.
 */
public class CheckpointAMImpl extends CheckpointApplicationModuleImpl implements CheckpointAM {
	/**
	 * Calls LOGIN_PKG.LOGIN and flattens the results into one map. RES_CODE and RES_DESC come from
	 * OUT parameters 9 and 10, VALIDATETRIAL from parameter 7, and ten fixed keys from the
	 * attributes of each USER_DATA_ARRAY element. If any exception occurs, the map is returned
	 * holding only what was put before the failure, possibly nothing.
	 */
	@Override
	@SuppressWarnings("deprecation")
	public Map login(String userName, String password, String channelId,  String ip,
					int orgId , int systemId ) {	
		System.out.println("ApplicatioModule Login Received userName " + userName);
		System.out.println("ApplicatioModule Login Received channelId " + channelId);
		System.out.println("ApplicatioModule Login Received ip " + ip);
		System.out.println("ApplicatioModule Login Received orgId " + orgId);
		System.out.println("ApplicatioModule Login Received systemId " + systemId);
		
		String resCode = null;
		String resDesc = null;
		String validatetrial = null;
		// The plain statement is used only to reach the transaction's JDBC Connection, which the
		// Oracle type descriptors and prepareCall need.
		Statement st = getDBTransaction().createStatement(0);
		Connection conn = null;
		OracleCallableStatement call = null;
		Array arr=null;
		Object[] objArr;
	
		
		Map result = new HashMap();
		
		try {
			conn = st.getConnection();
			// Descriptors are resolved by SQL type name on this connection. If the name does not
			// match a database type, createDescriptor throws and the method returns an empty map.
			StructDescriptor USER_DATA_TYPE = StructDescriptor.createDescriptor("USER_DATA_TYPE", conn);
			// One slot per USER_DATA_TYPE attribute. The loop below reads returned structs by the
			// same ten positions.
			Object[] userDataType = {null,
									 null,
									 null,
									 null,
				null,
				null,
				null,
				null,
				null,
				null};
				STRUCT userDataStruct = new STRUCT(USER_DATA_TYPE, conn, userDataType);
				STRUCT[] userDataStructArray = new STRUCT[1];
				userDataStructArray[0] = userDataStruct;
				ArrayDescriptor USER_DATA_ARRAY = ArrayDescriptor.createDescriptor("USER_DATA_ARRAY", conn);
				ARRAY oracleUserDataArray = new ARRAY(USER_DATA_ARRAY, conn, userDataStructArray);
			
				// Positions 1 to 6 are inputs. Position 7 is the trial flag, 8 the user data
				// collection, and 9 and 10 the result code and description.
				call = (OracleCallableStatement) conn.prepareCall("{CALL LOGIN_PKG.LOGIN(?,?,?,?,?,?,?,?,?,?)}");
						call.setString(1, userName);
						call.setString(2, password);
						call.setString(3, channelId);
						call.setString(4, ip);
						call.setInt(5, orgId);
						call.setInt(6, systemId);
						call.registerOutParameter(7, java.sql.Types.VARCHAR);
						// An ARRAY OUT parameter needs the SQL collection type name as well as the
						// type code, so the driver knows how to build the returned collection.
						call.registerOutParameter(8, java.sql.Types.ARRAY ,"USER_DATA_ARRAY");
						call.registerOutParameter(9, java.sql.Types.VARCHAR);
						call.registerOutParameter(10, java.sql.Types.VARCHAR);
						
						call.execute();
						
						validatetrial = call.getString(7);
						resCode = call.getString(9);
						resDesc = call.getString(10);
						
						result.put("RES_CODE", resCode);
						result.put("RES_DESC", resDesc);
						System.out.println("ApplicatioModule Login result1 " + result);
						// arr.getArray() turns the collection into a Java array whose elements are
						// STRUCTs. A null collection makes this line throw, the catch below
						// absorbs it, and the map keeps only RES_CODE and RES_DESC.
						arr = call.getArray(8);
						objArr = (Object[]) arr.getArray();						
						
						System.out.println("ApplicatioModule objArr length " + objArr);
				for ( int i = 0; i < objArr.length; i++) {
						STRUCT structItem = (STRUCT)objArr[i];
						Object[] obj = structItem.getAttributes();						
						
								// Attribute positions 0 to 9 follow the USER_DATA_TYPE field
								// order, and null attributes become empty strings. Each pass
								// writes the same keys, so with several elements the last one's
								// values remain.
								result.put("USER_ID" , obj[0] != null?obj[0].toString(): "");
								result.put("LAST_LOGIN" , obj[1] != null? obj[1].toString():""); 
								result.put("USER_STATUS" ,obj[2] != null? obj[2].toString(): ""); 
								result.put("WRONG_PASSWORD" ,obj[3] != null? obj[3].toString(): "");
								result.put("LAST_CHANGE_PASSWORD" ,obj[4] != null? obj[4].toString(): "");
								result.put("ROLE_ID" ,obj[5] != null? obj[5].toString(): "");
								result.put("LOCALE" ,obj[6] != null? obj[6].toString(): "");
								result.put("ORG_ID" ,obj[7] != null? obj[7].toString(): "");
								result.put("ORG_NAME" ,obj[8] != null? obj[8].toString(): "");
								result.put("SYSTEM_ID" ,obj[9] != null? obj[9].toString(): "");
								result.put("VALIDATETRIAL" ,  validatetrial);
								
								System.out.println(result.get("USER_ID"));
								System.out.println(result.get("LAST_LOGIN"));
								System.out.println(result.get("USER_STATUS"));
								System.out.println(result.get("WRONG_PASSWORD"));
								System.out.println(result.get("LAST_CHANGE_PASSWORD"));
								System.out.println(result.get("ROLE_ID"));
								System.out.println(result.get("LOCALE"));
								System.out.println(result.get("ORG_ID" ));
								System.out.println(result.get("ORG_NAME"));
								System.out.println(result.get("SYSTEM_ID"));
								System.out.println(result.get("VALIDATETRIAL"));
								System.out.println(result.get("RES_CODE"));
								System.out.println(result.get("RES_DESC"));
								
		} 
				System.out.println("ApplicatioModule Login result2 " + result);
		}
			catch (Exception e) {
				e.printStackTrace();
		} finally {
				// The call is closed before the statement, and a failure in either close is only
				// printed. The Connection is not closed because it belongs to the module's
				// transaction.
				if (st != null)
				try {
					if (call != null)
						call.close();
					st.close();
				} catch (Exception sqle) {
					sqle.printStackTrace();
				}
		}
				return result;
		}
	
	/**
	 * Calls LOGIN_PKG.CHANGE_USER_PASSWORD with organization and system first, then user id and
	 * old and new password, and returns {resCode, resDesc} from OUT parameters 6 and 7. On
	 * SQLException both entries stay null, so a null code means the call itself failed rather than
	 * the database rejecting it.
	 */
	@Override
	public String[] changeUserPassword(String userId, String oldPass ,String newPass, int orgId , int systemId){
		
		String resCode = null;
		String resDesc = null;
		Statement st = getDBTransaction().createStatement(0);
		Connection conn = null;
		OracleCallableStatement call = null;
		
		try {
			conn = st.getConnection();
	
				call = (OracleCallableStatement) conn.prepareCall("{CALL LOGIN_PKG.CHANGE_USER_PASSWORD(?,?,?,?,?,?,?)}");
						call.setInt(1, orgId);
						call.setInt(2, systemId);
						call.setString(3, userId);
						call.setString(4, oldPass);
						call.setString(5, newPass);
						call.registerOutParameter(6, java.sql.Types.VARCHAR);
						call.registerOutParameter(7, java.sql.Types.VARCHAR);
						
						call.execute();
						
						resCode = call.getString(6);
						resDesc = call.getString(7);

		} 
			catch (SQLException e) {
				e.printStackTrace();
		} finally {
				if (st != null)
				try {
					if (call != null)
						call.close();
					st.close();
				} catch (SQLException sqle) {
					sqle.printStackTrace();
				}
		}
				return new String[] {resCode , resDesc };
	}
	/**
	 * Calls ADM_PKG.REGISTER_ORGANIZATION with ten inputs and returns a map with RES_CODE and
	 * RES_DESC. When the REGISTRATION_OUTPUT_ARRAY in parameter 11 is not null, it also holds
	 * USER_ID, USER_NAME, CLEAR_PASSWORD, URL, ISTRIAL and TRIAL_COUNT from the element's six
	 * attributes.
	 */
	@Override
	@SuppressWarnings("deprecation")
	public Map registerOrg(int channelId ,String orgName ,String orgDesc, String abbrev ,
					 int systemId, int isTrial, String userName, String mobile, String email, String ip) {
		System.out.println("channelId " + channelId +
			               " orgName " + orgName + 
			               " orgDesc " + orgDesc +
			               " abbrev " + abbrev + 
			               " systemId " + systemId + 
			               " isTrial " + isTrial + 
			               " userName " + userName +
			               " mobile " + mobile + 
			               " email " + email +
			               " ip " + ip);
		String resCode = null;
		String resDesc = null;
		Statement st =  getDBTransaction().createStatement(0);
		Connection conn = null;
		OracleCallableStatement call = null;
		
		Map result = new HashMap();

		try {
			conn = st.getConnection();
			
			// The type and collection names must exist in the connected schema. Otherwise the
			// SQLException is caught and an empty map is returned.
			StructDescriptor REGISTRATION_OUTPUT_TYPE = StructDescriptor.createDescriptor("REGISTRATION_OUTPUT_TYPE", conn);
			Object[] regType = {null,
								null,
								null,
								null,
								null,
								null};

			STRUCT regStruct = new STRUCT(REGISTRATION_OUTPUT_TYPE, conn, regType);
			STRUCT[] regStructArray = new STRUCT[1];
			regStructArray[0] = regStruct;
			ArrayDescriptor REGISTRATION_OUTPUT_ARRAY = ArrayDescriptor.createDescriptor("REGISTRATION_OUTPUT_ARRAY", conn);
			ARRAY oracleRegArray = new ARRAY(REGISTRATION_OUTPUT_ARRAY, conn, regStructArray);
		
				call = 
					(OracleCallableStatement) conn.prepareCall("{CALL ADM_PKG.REGISTER_ORGANIZATION(?,?,?,?,?,?,?,?,?,?,?,?,?)}");
						call.setInt(1,channelId);
						call.setString(2,orgName );
						call.setString(3,orgDesc);
						call.setString(4,abbrev );
						call.setInt(5,systemId);
						call.setInt(6,isTrial);
						call.setString(7,userName);
					    call.setString(8,mobile);
						call.setString(9,email);
						call.setString(10,ip);
						// OUT 11 is the registration collection, and 12 and 13 are the result code
						// and description. They are read only after execute.
						call.registerOutParameter(11, java.sql.Types.ARRAY ,"REGISTRATION_OUTPUT_ARRAY");
						call.registerOutParameter(12, java.sql.Types.VARCHAR);
						call.registerOutParameter(13, java.sql.Types.VARCHAR);
						
						
						call.execute();
						
						
						resCode = call.getString(12);
						resDesc = call.getString(13);
						System.out.println("resDesc == " + resDesc);
						result.put("RES_CODE", resCode);
						result.put("RES_DESC", resDesc);
						Array  arr = call.getArray(11);
						Object[] objArr ;
						// A registration the procedure rejects can return no collection. This
						// check still lets the code and description reach the caller.
						if(arr != null){
						objArr = (Object[]) arr.getArray();
						
						
						for ( int i = 0; i < objArr.length; i++) {
							STRUCT structItem = (STRUCT)objArr[i];
							Object[] obj = structItem.getAttributes();
							
							// Positions 0 to 5 follow REGISTRATION_OUTPUT_TYPE order, with nulls
							// mapped to empty strings. With several elements, the last one's
							// values remain.
							result.put("USER_ID" , obj[0] != null? obj[0].toString(): "");
							result.put("USER_NAME" , obj[1] != null? obj[1].toString(): "");
							result.put("CLEAR_PASSWORD" ,obj[2] != null? obj[2].toString(): "");
							result.put("URL" , obj[3] != null?obj[3].toString(): ""); 
							result.put("ISTRIAL" , obj[4] != null?obj[4].toString(): ""); 
							result.put("TRIAL_COUNT" , obj[5]  != null?obj[5].toString(): "");
							
							System.out.println(result.get("USER_ID"));
							System.out.println(result.get("USER_NAME"));
							System.out.println(result.get("URL"));
							System.out.println(result.get("ISTRIAL"));
							System.out.println(result.get("TRIAL_COUNT"));
					}}
		} 
			catch (SQLException e) {
				e.printStackTrace();
		} finally {
				if (st != null)
				try {
					if (call != null)
						call.close();
					st.close();
				} catch (SQLException sqle) {
					sqle.printStackTrace();
				}
		}
				return result;
	}
	
	
	/**
	 * Writes one audit entry through AUDITING.INSERT_AUDIT_RECORD, which takes thirteen inputs and
	 * two OUT strings. Returns {resCode, resDesc}, and both stay null if a SQLException occurs.
	 */
	@Override
	public String[] insertAudRecord(int userId, int channelId, String notes,
					int orgId, int objectId, String objectValue,
					int functionId, int fieldId,
					String oldValue, String newValue, String fieldDesc){
		
		String resCode = null;
		String resDesc = null;
		Statement st = getDBTransaction().createStatement(0);
		Connection conn = null;
		OracleCallableStatement call = null;
		
		try {
			conn = st.getConnection();
			
				// orgId is bound at positions 4, 8 and 13, so the procedure receives the same
				// organization value in all three slots.
				call = (OracleCallableStatement) conn.prepareCall("{CALL AUDITING.INSERT_AUDIT_RECORD(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)}");
						call.setInt(1, userId);
						call.setInt(2, channelId);
					    call.setString(3, notes);
					    call.setInt(4, orgId);
						call.setInt(5, objectId);
						call.setString(6, objectValue);
					    call.setInt(7, functionId);
					    call.setInt(8, orgId);
						call.setInt(9, fieldId);
						call.setString(10, oldValue);
						call.setString(11, newValue);
						call.setString(12, fieldDesc);
						call.setInt(13, orgId);
						call.registerOutParameter(14, java.sql.Types.VARCHAR);
						call.registerOutParameter(15, java.sql.Types.VARCHAR);
						
						call.execute();
						
						resCode = call.getString(14);
						resDesc = call.getString(15);

		} 
			catch (SQLException e) {
				e.printStackTrace();
		} finally {
				if (st != null)
				try {
					if (call != null)
						call.close();
					st.close();
				} catch (SQLException sqle) {
					sqle.printStackTrace();
				}
		}
				return new String[] {resCode , resDesc };
	}
	
	/**
	  * Calls a stored function
	  * @param stmt - String that identifies the stored function, e.g. "MyPackage.MyFunction(?, ?)"
	    * @param bindVars - Object array of bind variables
	    */
	  protected Object callStoredFunction(int sqlReturnType, String stmt, Object[] bindVars) {
	    CallableStatement cst = null;
	    try {
	      // Wraps the function call in an anonymous PL/SQL block so its result lands in bind 1.
	      // Caller bind variables therefore start at index 2. For example, stmt "JAVAENCRYPT(?)"
	      // with one value becomes begin ? := JAVAENCRYPT(?);end; with that value at index 2.
	      cst = getDBTransaction().createCallableStatement("begin ? := " + stmt + ";end;", 0);
	      cst.registerOutParameter(1,sqlReturnType);
	      // With null bindVars nothing is bound after the result slot, so stmt must then contain
	      // no placeholders.
	      if (bindVars != null) {
	        for (int z=0; z< bindVars.length; z++){
	          cst.setObject(z+2, bindVars[z]);
	        }
	      }
	      // The block returns no result set, so executeUpdate runs it and the value is read from
	      // OUT bind 1 afterwards.
	      cst.executeUpdate();
	      return cst.getObject(1);
	    } catch (SQLException e) {
	      // Unlike the procedure wrappers above, a SQL failure here reaches the caller as a
	      // JboException.
	      throw new JboException(e.getMessage());
	    } finally {
	        if (cst != null) {
	          try {
	            cst.close();
	          } catch (SQLException e) {
	            e.printStackTrace();
	          }
	        }
	      }
	    }
	 
	/**
	 * Returns the VARCHAR result of the database function JAVAENCRYPT for the given text. If the
	 * function returns null, it returns the fixed fallback string instead. A database error
	 * surfaces as a JboException from callStoredFunction.
	 */
	@Override
	@SuppressWarnings("oracle.jdeveloper.java.insufficient-catch-block")
	public String getEncryptionOf(String password) {
		String encr = "No Encryption found";
		Object encrypted = callStoredFunction(java.sql.Types.VARCHAR, "JAVAENCRYPT(?)", new Object[] { password });
		if (encrypted != null) {
			encr = encrypted.toString();
		}
		return encr;
	}
	public CheckpointAMImpl() {
	}

	/**
	 * The two refresh flags together discard the row's pending attribute changes and re-read it
	 * from the database. A null row is ignored.
	 */
	@Override
	public void revertChangesCurrentRow(Row curRow) {


		if (curRow != null) {
		curRow.refresh(Row.REFRESH_UNDO_CHANGES | Row.REFRESH_WITH_DB_FORGET_CHANGES);
		}
	}

	@Override
	public void revertOrremoveRowValues(ViewObject viewObject) {
	// A secondary iterator walks the rows so the view object's default iterator and current row
	// are not moved.
	RowSetIterator rowIter = viewObject.createRowSetIterator(null);
	while (rowIter.hasNext()) {
	Row nextRow = rowIter.next();
	if (nextRow.getAttribute("RowStatusTrans") != null) {
	// The attribute is cast to Integer and compared with the Row status constants by numeric
	// unboxing. Modified rows are refreshed and new rows removed. Rows with a null value or any
	// other status are left alone.
	Integer rowStatus = (Integer) nextRow.getAttribute("RowStatusTrans");
	if (rowStatus == Row.STATUS_MODIFIED) {
	System.out.println("Modified Rows-" + nextRow.getKey());
	revertChangesCurrentRow(nextRow);
	} else if (rowStatus == Row.STATUS_NEW) {
	System.out.println("New Row Removed");
	nextRow.remove();
	}
	}
	}
	// The iterator is closed before re-executing. executeQuery then reloads the rows so the view
	// shows only stored data.
	rowIter.closeRowSetIterator();
	viewObject.executeQuery();
	}

	/**
	 * Maps the first attribute of each EmailInfoROView row to its second attribute. The query is
	 * executed first so the map reflects current data, and for duplicate keys the later row's
	 * value wins.
	 */
	@Override
	public Map fillEmailInfoMap(){
		Map result = new HashMap();
		AdministrationAMImpl adminAM = (AdministrationAMImpl)getAdministrationAM();
		ViewObjectImpl emailInfoView = adminAM.getEmailInfoROView();
		emailInfoView.executeQuery();
		RowSetIterator emailRowIter = emailInfoView.createRowSetIterator(null);
		while (emailRowIter.hasNext()) {
			Row next = emailRowIter.next();
			result.put(next.getAttribute(0), next.getAttribute(1));
		}
		emailRowIter.reset();
		emailRowIter.closeRowSetIterator();
		return result;
	}
	/**
	 * Commits the module's transaction and reports the outcome as one of two constants instead of
	 * throwing. Any exception is only printed.
	 */
	@Override
	public String customCommit(){
		try{
		    getDBTransaction().commit();
		}catch(Exception e){
		    System.out.println("Application Module customCommit \n");
		    e.printStackTrace();
		    return  CheckpointConstants.COMMIT_FAILED ; 
		}
		return CheckpointConstants.COMMIT_SUCCEEDED ;
	}
	
	@Override
	public Boolean isDirtyAppModule(){
	    return getDBTransaction().isDirty();
	}
	public ApplicationModuleImpl getTransactionsAM() {
	    return    (ApplicationModuleImpl)this.findApplicationModule("TransactionsAM");
	}

	public ApplicationModuleImpl getAdministrationAM() {
	    return    (ApplicationModuleImpl)this.findApplicationModule("AdministrationAM");
	}
	/**
	* This method will allow the Menu tree to drag items freely into different menus levels.
	* @return the result code returned by the database function.
	* @param menuId the menu item being dragged.
	* @param targetParenId the menu that becomes the new parent.
	* @param userId the user performing the move.
	*/
	@Override
	public String dragMenuItem(String menuId , String targetParenId , Number userId ){
	// Calls the function named by DRAG_MENU_ITEM with menu id, new parent id and user id. The
	// transaction is committed only when the result equals "000"; any other code leaves pending
	// changes uncommitted. Concatenating with "" converts the result to text for the caller.
	Object  resultCode = DatabaseStoredProceduresFunctions.callStoredFunction(java.sql.Types.VARCHAR,CheckpointConstants.DRAG_MENU_ITEM,
	new Object[]{menuId,targetParenId,userId}, getDBTransaction());

	if(resultCode.equals("000")){
	getDBTransaction().commit();
	}

	return resultCode+"";

	}
	@Override
	public String getMsgFromAdmMessagesById(String locale , String msgId){	
		// AdmMessagesView is one shared instance, so each of these lookups sets both bindId and
		// bindMsg2Code. That way a value left by an earlier lookup does not narrow this query.
		ViewObject fndVO = getAdministrationAM().findViewObject("AdmMessagesView");
		fndVO.setNamedWhereClauseParam("bindId", msgId);
		fndVO.setNamedWhereClauseParam("bindMsg2Code", "");
		System.out.println(" bindId= "+msgId);
		    fndVO.executeQuery();
		    if (fndVO.hasNext()) {
		        Row next = fndVO.next();	
		        // Only the first matching row is used. AText is returned when locale is null or
		        // equals "ar" ignoring case, and EText otherwise.
		        return  (locale==null || locale.equalsIgnoreCase("ar")) ? (String)next.getAttribute("AText") : (String)next.getAttribute("EText");
		    }
		    return "message not found for msg2Code="+msgId;
	}
	@Override
	public String getMsgFromAdmMessagesByMsg2Code(String msg2Code){
		// Lookup by message code: bindId is set to null, and the AText attribute is always
		// returned, whatever the locale.
		ViewObject fndVO = getAdministrationAM().findViewObject("AdmMessagesView");
		fndVO.setNamedWhereClauseParam("bindId", null);
		fndVO.setNamedWhereClauseParam("bindMsg2Code", msg2Code);
		fndVO.executeQuery();
		return fndVO.hasNext() ? (String)fndVO.next().getAttribute("AText") : "message not found for msg2Code="+msg2Code;
	}
	@Override
	public Row getMsgRowFromAdmMessagesById(String msgId){
		// Same id lookup as above, but it returns the whole first row, or null when none matches.
		ViewObject fndVO = getAdministrationAM().findViewObject("AdmMessagesView");
		fndVO.setNamedWhereClauseParam("bindId", msgId);
		fndVO.setNamedWhereClauseParam("bindMsg2Code", "");
		fndVO.executeQuery();
		return fndVO.hasNext() ? fndVO.next() : null;
	}
	/**
	* Container's getter for HrAM.
	* @return HrAM
	*/
	public ApplicationModuleImpl getHrAM() {
	return (ApplicationModuleImpl) findApplicationModule("HrAM");
	}
	
	/**
	 * Computes what remains of a month's salary. It subtracts a deduction pro-rated by the absence
	 * count from calcAbsence, then the TotalReceived already paid in the same month. Example:
	 * salary 3000, monthDays 30, 3 absences and 500 received give 3000 - 3000*(3/30) - 500 = 2200.
	 */
	@Override
	public Double calcSalAfterAbsence(Integer monthDays, Double salary, TimestampLTZ payrollDate, BigDecimal empId,
            Integer orgId) {
		// The Locale.US symbols make the formatted text use a dot separator, which new Double can
		// parse. "#.##" keeps at most two decimals.
		DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
		
		Long absenceDays = calcAbsence(payrollDate, empId, orgId); 
		Double received = 0D;
		// The window runs from payrollDate to one calendar month later. Calendar.add clamps the
		// day, so 31 January moves to the last day of February.
		Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(payrollDate.getTime());
        calendar.add(Calendar.MONTH, 1);
		try {
			TimestampLTZ payrollEnd = new TimestampLTZ(new Timestamp(calendar.getTime()));
			
			
			
			ViewObjectImpl impl = (ViewObjectImpl)getHrAM().findViewObject("CalculateReceivedSalaryManualView");
			ViewCriteria vc =		impl.getViewCriteria("CalculateReceivedSalaryManualViewCriteria");

		impl.setNamedWhereClauseParam("bindStartDate", payrollDate);
		impl.setNamedWhereClauseParam("bindEndDate", payrollEnd);
		impl.setNamedWhereClauseParam("bindEmpId", empId);
		impl.setNamedWhereClauseParam("bindOrgId", orgId);
		
         impl.applyViewCriteria(vc);
		impl.executeQuery();
		
		System.out.println("Application Module : impl.getQuery = "+impl.getQuery());
		while (impl.hasNext()) {
			Row next = impl.next();

			// TotalReceived is cast to BigDecimal, and null values add 0. An exception in this
			// block is printed, and received keeps the sum reached so far.
			received += next.getAttribute("TotalReceived") != null ? ((BigDecimal)next.getAttribute("TotalReceived")).doubleValue() : 0;
		}
		// Clearing the criteria and re-executing leaves the shared HrAM view object unfiltered for
		// later use.
		impl.applyViewCriteria(null); 
		impl.executeQuery();
		
		} catch ( Exception e) {
			e.printStackTrace();
		}
		
		// Multiplying by 1d forces floating-point division. Integer division would make 3/30 equal
		// 0 and drop the deduction. Only the absence branch is rounded through df; the other
		// branch returns salary minus received unrounded.
		return ( absenceDays > 0 ? new Double(df.format ( salary - (salary *  ((absenceDays * 1d)/monthDays)) - received )) :  salary - received );
    }
	
	 /**
	  * Counts the AbsenceRegistrationView rows that match the employee, the organization and the
	  * one-month window starting at payrollDate. That row count is returned as the number of
	  * absence days.
	  */
	 @Override
	 public Long calcAbsence(TimestampLTZ payrollDate, BigDecimal empId, Integer orgId) {
		System.out.println("Application Module : calcAbsence payrollDate = "+payrollDate);
		
		
		Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(payrollDate.getTime());
        calendar.add(Calendar.MONTH, 1);
		
	        
	        try {
				TimestampLTZ payrollEnd = new TimestampLTZ(new Timestamp(calendar.getTime()));
				
				System.out.println("Application Module : calcAbsence payrollEnd = "+payrollEnd);
				ViewObjectImpl absenceRegistrationView1 =(ViewObjectImpl) getHrAM().findViewObject("AbsenceRegistrationView");
				ViewCriteria vc =	absenceRegistrationView1.getViewCriteria("AbsenceRegistrationViewCriteria");
				absenceRegistrationView1.setNamedWhereClauseParam("startDate",payrollDate);
				absenceRegistrationView1.setNamedWhereClauseParam("endDate", payrollEnd);
				absenceRegistrationView1.setNamedWhereClauseParam("bindEmployeeId",empId);
			    absenceRegistrationView1.setNamedWhereClauseParam("bindOrgId",orgId);
			     absenceRegistrationView1.applyViewCriteria(vc);
			     absenceRegistrationView1.executeQuery();
			     System.out.println("Application Module : absenceRegistrationView1.getQuery = "+absenceRegistrationView1.getQuery());
				// The count is taken before the criteria are cleared, because the re-execution
				// below returns the unfiltered rows.
				long count = absenceRegistrationView1.getEstimatedRowCount();
				absenceRegistrationView1.applyViewCriteria(null);
				absenceRegistrationView1.executeQuery();
				return count;
				
			    
			} catch ( SQLException e) {
				e.printStackTrace();
				// On SQLException zero absences are reported, so calcSalAfterAbsence applies no
				// pro-rated deduction.
				return 0l;
			}
	        
	    }
	
	public ApplicationModuleImpl getReportingAM() {
	return (ApplicationModuleImpl) findApplicationModule("ReportingAM");
	}

	/**
	 * Filters PoolsCustomersProductsSales by the given date range, customer, product, pool and organization.
	 */
	@Override
	public void searchForProdCustOrPoolSales(Date bindStartDate_, Date bindEndDate_, Integer bindCustId_, Integer bindProdId_
	, Integer bindPoolId_, Integer bindOrgId_) {
	    // Clears any earlier criteria and re-queries, then sets all six bind variables and applies
	    // PoolsCustomersProductsSalesCriteria. The filtered rows stay in the view object's default
	    // row set. Null arguments are bound as null.
	    ViewObjectImpl vo = (ViewObjectImpl)getReportingAM().findViewObject("PoolsCustomersProductsSales");
	    vo.applyViewCriteria(null);
	vo.executeQuery();
	    ViewCriteria vc = vo.getViewCriteria("PoolsCustomersProductsSalesCriteria");
	    vo.setNamedWhereClauseParam("bindStartDate", bindStartDate_);
	    vo.setNamedWhereClauseParam("bindEndDate", bindEndDate_);
	    vo.setNamedWhereClauseParam("bindCustId", bindCustId_);
	    vo.setNamedWhereClauseParam("bindProdId", bindProdId_);
	    vo.setNamedWhereClauseParam("bindPoolId", bindPoolId_);
	    vo.setNamedWhereClauseParam("bindOrgId", bindOrgId_);
	    vo.applyViewCriteria(vc);
	vo.executeQuery();
	}

	/**
	 * Calls TRANSFER_PRODUCTS to move a quantity of a product between two warehouses. The result
	 * comes back under lowercase keys resCode and resDesc, unlike the uppercase keys of login and
	 * registerOrg. On SQLException the map is returned empty.
	 */
	@Override
	public Map transferItems(int productId, int warehouseFrom, int warehouseTo, int quantity, int orgId, BigDecimal unitId ) {
	System.out.println("transferItems values received =  " + 
	"\nproductId = " + productId + " \nwarehouseFrom = " + warehouseFrom + " \nwarehouseTo = " + warehouseTo + " \nquantity = " + quantity + " \norgId = " + orgId + " \nunitId = " + unitId);
	String resCode = null;
	String resDesc = null;
	Statement st = getDBTransaction().createStatement(0);
	Connection conn = null;
	OracleCallableStatement call = null;

	Map result = new HashMap();

	try {
	conn = st.getConnection();

	call = (OracleCallableStatement) conn.prepareCall("{CALL TRANSFER_PRODUCTS(?,?,?,?,?,?,?,?)}");
	call.setInt(1, productId);
	call.setInt(2, warehouseFrom);
	call.setInt(3, warehouseTo);
	call.setInt(4, quantity);
	call.setInt(5, orgId);
	// intValue drops any fraction of unitId. A null unitId throws NullPointerException here, which
	// the SQLException handler does not catch.
	call.setInt(6, unitId.intValue());
	call.registerOutParameter(7, java.sql.Types.VARCHAR);
	call.registerOutParameter(8, java.sql.Types.VARCHAR);

	call.execute();

	resCode = call.getString(7);
	resDesc = call.getString(8);

	result.put("resCode", resCode);
	result.put("resDesc", resDesc);

	System.out.println("Transfer resCode = " + result.get("resCode"));
	System.out.println("Transfer resDesc = " + result.get("resDesc"));

	} catch (SQLException e) {
	e.printStackTrace();
	} finally {
	if (st != null)
	try {
	if (call != null)
	call.close();
	st.close();
	} catch (SQLException sqle) {
	sqle.printStackTrace();
	}
	}
	return result;

	}
	@Override
	public void filterSuppliersPayments() {
	ViewObjectImpl suppliersP = (ViewObjectImpl)getTransactionsAM().findViewObject("PurchaseTransView1");
	
	// Keeps purchase rows that carry a paid amount but no order net, then re-queries so the filter
	// takes effect at once.
	suppliersP.addWhereClause(" ( (PurchaseTrans.ORDER_NET IS NULL ) AND (PurchaseTrans.PAYED_AMOUNT IS NOT NULL ) ) ");
	suppliersP.executeQuery();
	}
	@Override
	public void filterCustomersPayments() {
	// Same filter as filterSuppliersPayments, applied to sales rows in SalesTransView1.
	ViewObjectImpl sales = (ViewObjectImpl)getTransactionsAM().findViewObject("SalesTransView1");
	sales.addWhereClause(" ( (SalesTrans.ORDER_NET IS NULL ) AND (SalesTrans.PAYED_AMOUNT IS NOT NULL ) ) ");
	sales.executeQuery();
	}
    public ApplicationModuleImpl getLookupsAM() {
	return (ApplicationModuleImpl) findApplicationModule("LookupsAM");
	}
    @Override
    public BigDecimal calculateBalance(Integer prodId, BigDecimal unitId, BigDecimal wareId){
	String balance = null;
	BigDecimal calculate = null;
	// All three arguments are required. If any is null the procedure is not called and null is
	// returned.
	if(prodId != null && unitId != null && wareId != null){
	Object callOutInProcedure = DatabaseStoredProceduresFunctions.callOutInProcedure(CheckpointConstants.CALCULATE_BALANCE,
	new Object[] { prodId , unitId , wareId} ,
	new Object[] { balance } , getDBTransaction());
	System.out.println("calculateBalance = " + callOutInProcedure);
	if(callOutInProcedure != null){
	// Comma separators are removed before parsing, so "1,250.5" becomes 1250.5. A null procedure
	// result leaves calculate null.
	calculate = callOutInProcedure != null? new BigDecimal(callOutInProcedure.toString().replace(",", "")) : new BigDecimal(0);
	}}

	return calculate;
    }

    @Override
    public void insertOrderLine(Number prodId, Number deliveredUnitId, Number warehouseId , Number unitPrice, Number quantity, Number itemTotal){
    // Adds a line to the current SalesTransView order through the INSERT_ORDER_LINE procedure, so
    // that view must have a current row. This method issues no commit.
    ViewObjectImpl salesLinesVo = (ViewObjectImpl)getTransactionsAM().findViewObject("SalesOrderItemsView1");
        ViewObjectImpl salesOrdersVo = (ViewObjectImpl)getTransactionsAM().findViewObject("SalesTransView");
        Row currentRow = salesOrdersVo.getCurrentRow();
        // getSequenceNumber gives the DBSequence value. For a row not yet posted, ADF holds a
        // temporary negative number there.
        Number orderId = ((DBSequence)currentRow.getAttribute("OrderId")).getSequenceNumber();
        String res = null;
        Object  callOutInProcedure = DatabaseStoredProceduresFunctions.callOutInProcedure(CheckpointConstants.INSERT_ORDER_LINE,
        new Object[]{prodId, deliveredUnitId, warehouseId, unitPrice, quantity, itemTotal, orderId },
        new Object[]{res}, getDBTransaction());
         System.out.println("callOutInProcedure = " + callOutInProcedure);
        System.out.println(" ** " +prodId+ " ** " + deliveredUnitId + " ** " +  warehouseId + " ** " + unitPrice + " ** " + quantity + " ** " + itemTotal + " ** " +  orderId);
        
    }
        
    @Override
    public void updateOrderNet(Number orderId){
        ViewObjectImpl salesOrdersVo = (ViewObjectImpl)getTransactionsAM().findViewObject("SalesTransView");
        Row currentRow = salesOrdersVo.getCurrentRow();
        // A given orderId takes precedence. Otherwise the current SalesTransView row's OrderId is
        // used.
        Number ordId = orderId != null ? orderId : ((DBSequence)currentRow.getAttribute("OrderId")).getSequenceNumber();
        Object orderNet = DatabaseStoredProceduresFunctions.callStoredFunction(java.sql.Types.NUMERIC, CheckpointConstants.UPDATE_ORDER_NET,new Object[]{ordId},getDBTransaction());
        
        System.out.println("Total Order Net = "+orderNet);
        // Commits the whole transaction, which also posts any other pending changes in this
        // module's transaction.
        getDBTransaction().commit();
    }
	 @Override
	 public Number getViewObjectAttrSummaryOrderNet() {
		  String viewObjectInstance = "CustomersSalesTransDataReportingDetails";
	      String attrName = "OrderNet";
		  Number result = new Number(0);
		  ViewObject viewObject = getReportingAM().findViewObject(viewObjectInstance);
		  RowSetIterator rowSetIterator = viewObject.createRowSetIterator(null);
		  while (rowSetIterator.hasNext()) {
		    Row row = rowSetIterator.next();
		    Number num = new Number(0);
		    if (row.getAttribute(attrName) instanceof BigDecimal) {
		      try {
		        num = new Number(((BigDecimal)row.getAttribute(attrName)));
		      } catch (Exception e) {
		        e.printStackTrace();
		      }
		    }
		    if (row.getAttribute(attrName) instanceof Double) {
		      try {
		        num = new Number(((Double)row.getAttribute(attrName)));
		      } catch (Exception e) {
		        e.printStackTrace();
		      }
		    }
		    if (row.getAttribute(attrName) instanceof Number) {
		      try {
		        num = ((Number)row.getAttribute(attrName));
		      } catch (Exception e) {
		        e.printStackTrace();
		      }
		    }
	 if (num != null) 
	      result = result.add(num.doubleValue()); 
	  } 
	  // The iterator is reset and closed so it does not stay registered on the view object.
	  rowSetIterator.reset();
	  rowSetIterator.closeRowSetIterator();
	  return result;
	} 
	 @Override
	 public Number getViewObjectAttrSummaryPayedAmount() {
		  String viewObjectInstance = "CustomersSalesTransDataReportingDetails";
	      String attrName = "PayedAmount";
		  Number result = new Number(0);
		  ViewObject viewObject = getReportingAM().findViewObject(viewObjectInstance);
		  RowSetIterator rowSetIterator = viewObject.createRowSetIterator(null);
		  while (rowSetIterator.hasNext()) {
		    Row row = rowSetIterator.next();
		    Number num = new Number(0);
		    if (row.getAttribute(attrName) instanceof BigDecimal) {
		      try {
		        num = new Number(((BigDecimal)row.getAttribute(attrName)));
		      } catch (Exception e) {
		        e.printStackTrace();
		      }
		    }
		    if (row.getAttribute(attrName) instanceof Double) {
		      try {
		        num = new Number(((Double)row.getAttribute(attrName)));
		      } catch (Exception e) {
		        e.printStackTrace();
		      }
		    }
		    if (row.getAttribute(attrName) instanceof Number) {
		      try {
		        num = ((Number)row.getAttribute(attrName));
		      } catch (Exception e) {
		        e.printStackTrace();
		      }
		    }
	 if (num != null) 
	      result = result.add(num.doubleValue()); 
	  } 
	  rowSetIterator.reset();
	  rowSetIterator.closeRowSetIterator();
	  return result;
	} 
	 @Override
	 public Number getViewObjectAttrSummary(String appModuleName, String viewObjectInstance, String attrName) {
		  ApplicationModuleImpl am = (ApplicationModuleImpl) findApplicationModule(appModuleName);
		  Number result = new Number(0);
		  ViewObject viewObject = am.findViewObject(viewObjectInstance);
		  RowSetIterator rowSetIterator = viewObject.createRowSetIterator(null);
		  while (rowSetIterator.hasNext()) {
		    Row row = rowSetIterator.next();
		    Number num = new Number(0);
	      if (row.getAttribute(attrName) != null) {
		      if (row.getAttribute(attrName) instanceof BigDecimal) {
		        try {
		          num = new Number(((BigDecimal)row.getAttribute(attrName)));
		        } catch (Exception e) {
		          e.printStackTrace();
		        }
		      }
		      if (row.getAttribute(attrName) instanceof Double) {
		        try {
		          num = new Number(((Double)row.getAttribute(attrName)));
		        } catch (Exception e) {
		          e.printStackTrace();
		        }
		      }
		      if (row.getAttribute(attrName) instanceof Number) {
		        try {
		          num = ((Number)row.getAttribute(attrName));
		        } catch (Exception e) {
		          e.printStackTrace();
		        }
		      }
	      } 
	      if (num != null) 
	        result = result.add(num.doubleValue()); 
	    } 
	    rowSetIterator.reset();
	    rowSetIterator.closeRowSetIterator();
	    return result;
	  }
	/**
	 * Builds one ['name',value] pair per PieChartView row of this module. For example, rows (A,10)
	 * and (B,5) give [['A',10],['B',5]]. The replace strips the trailing comma, and with no rows
	 * the result is [].
	 */
	public  String preparePieChart(){
        String pie="[";
        
            RowSet piChartView1 = (RowSet)findViewObject("PieChartView");
            piChartView1.executeQuery();
            while (piChartView1.hasNext()) {
                Row next = piChartView1.next();
                pie+="['"+next.getAttribute("MunicipalityName")+"',"+next.getAttribute("SumContractValue")+"],";
          }
          pie+="]";
          pie=pie.replace(",]","]");
          return pie;
    }
	
    /**
     * Reads the first ChartsReportingROView row matching chart id, organization, system and
     * locale, and runs its stored query through processchartData. Slots 0 to 3 hold div, title,
     * subtitle and series name, and 4 and 5 hold the query output. Slot 6 is filled only for chart
     * id "4", so the helper must then return at least three strings. All slots stay null when no
     * row matches.
     */
    public  String[] prepareChart(String chartId, String orgId, String systemId, String locale){
        String [] chart = new String [7];
        ViewObject chartsReportingROView = getReportingAM().findViewObject("ChartsReportingROView");
        chartsReportingROView.setNamedWhereClauseParam("bindChartId", chartId);
        chartsReportingROView.setNamedWhereClauseParam("bindOrgId", orgId);
        chartsReportingROView.setNamedWhereClauseParam("bindSystemId", systemId);
        chartsReportingROView.setNamedWhereClauseParam("bindLocale", locale);
        chartsReportingROView.executeQuery();
        ChartsReportingRORowImpl first = (ChartsReportingRORowImpl)chartsReportingROView.first();
        if(first != null){
            String[] chartData = processchartData(chartId,first.getQuerySyntax());
            chart [0] = first.getDiv();
            chart [1] = first.getTitle();
            chart [2] = first.getSubtitle();
            chart [3] = first.getSeriesName();
            chart [4] = chartData[0];
            chart [5] = chartData[1];
            if(chartId.equals("4")){
                chart [6] = chartData[2];
            }
    }
      return chart ;   
     
    }
    /**
     * Returns a single-series data literal and a categories literal built from LineChartView. Each
     * row adds up to the first ten characters of its Sdate text as a category and its Total, or 0
     * when null, as a data point. The replace calls strip the trailing commas, so two rows end as
     * ['d1','d2'] and [v1,v2].
     */
    public String []  prepareLineChart(){
        String line="[{name: 'التكلفة',data: [";
        String categories="[";
        RowSet lineChartView1 = (RowSet)findViewObject("LineChartView");
        lineChartView1.executeQuery();
        while (lineChartView1.hasNext()) {
                Row next = lineChartView1.next();
                String sdate = next.getAttribute("Sdate").toString();
                categories += "'"+ sdate.substring(0, sdate.length() > 10 ? 10 : sdate.length())+"'," ;
                line+= (next.getAttribute("Total") != null ? next.getAttribute("Total").toString(): 0) + ",";
          }
        line+="]}]";
        categories+="]";
        line=line.replace(",]}]","]}]");
        categories=categories.replace(",]","]");
        return new String []{line ,categories};
    }

    /**
     * Emits one {name, data:[value]} object per HbarChartView row. When the estimated row count is
     * zero, a single fixed series with data [0] is emitted instead, so the literal is never empty.
     */
    public String prepareBarChart(){
        String bar="[";
            RowSet hbarChartView1 = (RowSet)findViewObject("HbarChartView");
            hbarChartView1.executeQuery();
            if(hbarChartView1.getEstimatedRowCount() > 0){
            while (hbarChartView1.hasNext()) {
                Row next = hbarChartView1.next();
                bar+="{name :'"+next.getAttribute("WasteTypesName")+"',data : ["+ next.getAttribute("SumNvlWastwWasteWeight0") +"]},";
          }}
            else{
                bar+= "{name :' حجم النفايات لسنة 2017 صفر ',data : [0]},";
            }
            bar+="]";
        bar=bar.replace(",]","]");
        return bar;
    }
    
   
    
    /**
     * The chart's query text is stored as a CLOB. It is converted to a String and passed with the
     * chart id to the shared helper on this module's transaction.
     */
    private String[] processchartData(String chartId, ClobDomain query) {
      return DatabaseStoredProceduresFunctions.executeQueryPreparedStatment(chartId,query.toString(), getDBTransaction());
    }
    
    /**
     * Runs a fixed UNION query that yields one KEY/VALUE row per figure, through the same helper
     * the charts use, with chart id "2". Each row has a distinct KEY, so UNION removes none, but
     * row order is not guaranteed to match the text. SUM over an empty table gives null, so VALUE
     * can be null.
     */
    @Override
    public String[] testCallPrepared(){
        String query = "SELECT 'SALES' KEY, (SELECT SUM (ORDER_NET) FROM SALES_TRANS) VALUE\n"+
        "  FROM DUAL\n"+
        "UNION\n"+
        "SELECT 'RECEIVABLE_DUES' KEY,\n"+
        "       (SELECT SUM (ORDER_NET) - SUM (PAYED_AMOUNT)\n"+
        "          FROM SALES_TRANS)\n"+
        "          VALUE\n"+
        "  FROM DUAL\n"+
        "UNION\n"+
        "SELECT 'PURCHASES' KEY, (SELECT SUM (ORDER_NET) FROM PURCHASE_TRANS) VALUE\n"+
        "  FROM DUAL\n"+
        "UNION\n"+
        "SELECT 'PAYABLE_PAYMENTS' KEY,\n"+
        "       (SELECT SUM (TREASURY_AMOUNT) FROM TREASURY_TRANSACTIONS) VALUE\n"+
        "  FROM DUAL\n"+
        "UNION\n"+
        "SELECT 'TREASURY_BALANCE' KEY,\n"+
        "       (SELECT SUM (TREASURY_AMOUNT) FROM TREASURY_TRANSACTIONS) VALUE\n"+
        "  FROM DUAL\n"+
        "UNION\n"+
        "SELECT 'FINANCIAL_STAT' KEY,\n"+
        "       (SELECT   (SELECT SUM (TREASURY_AMOUNT)\n"+
        "                    FROM TREASURY_TRANSACTIONS)\n"+
        "               - (SELECT SUM (ORDER_NET)\n"+
        "                    FROM PURCHASE_TRANS)\n"+
        "          FROM DUAL)\n"+
        "          VALUE\n"+
        "  FROM DUAL";   
      return DatabaseStoredProceduresFunctions.executeQueryPreparedStatment("2",query, getDBTransaction());
    }
}
