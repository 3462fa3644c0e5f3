/*
 * Re-runs an outbound API call that was saved in a follow-up action log. reExecuteAPICall builds
 * the user from the login code in the extra params and stores it in a shared field, and
 * getFUALDetails reads that field to load the log row as a column-name map. A row with result type
 * S returns a message and makes no call. Otherwise the saved request file for the row's reference
 * id is posted again.
 */
package ibase.webitm.utility;

import ibase.ejb.CommonDBAccessEJB;
import ibase.system.config.ConnDriver;
import ibase.utility.BaseLogger;
import ibase.utility.CommonConstants;
import ibase.utility.E12GenericUtility;
import ibase.utility.UserInfoBean;
import ibase.webitm.ejb.ActionHandlerEJB;
import ibase.webitm.ejb.ITMDBAccessEJB;

import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.HashMap;

import org.json.JSONObject;

public class ReExecuteAPI extends ActionHandlerEJB {
	
	/**
	 * reExecuteAPICall sets this before calling getFUALDetails, which uses its transaction
	 * database name to connect.
	 */
	UserInfoBean userInfoGlobal = new UserInfoBean();
	
	CommonDBAccessEJB commonDBAccessEJB = new CommonDBAccessEJB();
	
	ITMDBAccessEJB itmDBAccessEJB = new ITMDBAccessEJB();
	
	/**
	 * Returns a message text looked up by code, or an empty string when the saved request file is
	 * absent. forcedFlag is only logged, and any exception is wrapped in ITMException.
	 */
	public String reExecuteAPICall(String fualtranID,String xtraParam,String forcedFlag) throws ITMException {
		String returnValue = "";
		
		BaseLogger.log("3", null, null,"Inside reExecuteAPICall ...");
		BaseLogger.log("3", null, null,"Inside reExecuteAPICall fualtranID ["+fualtranID+"]");
		BaseLogger.log("3", null, null,"Inside reExecuteAPICall xtraParam ["+xtraParam+"]");
		BaseLogger.log("3", null, null,"Inside reExecuteAPICall forcedFlag ["+forcedFlag+"]");
		
		E12GenericUtility e12GenericUtility = new E12GenericUtility();
		
		// This connection closes automatically and is used only for message lookups. The log row
		// is read over a separate connection.
		try (Connection conn = getConnection()) {
			
			String userCode = e12GenericUtility.getValueFromXTRA_PARAMS(xtraParam, "loginCode");
			
			BaseLogger.log("3", null, null,"Inside reExecuteAPICall userCode ["+userCode+"]");
			
			UserInfoBean userInfo = commonDBAccessEJB.createUserInfo(userCode);
			
			this.userInfoGlobal = userInfo;
			
			HashMap<String, Object> fualDetails = this.getFUALDetails(fualtranID);
			
			BaseLogger.log("3", null, null,"Inside reExecuteAPICall fualDetails ["+fualDetails+"]");
			
			// The keys are the column names as reported by the driver metadata, so they must match
			// that case exactly.
			String objName = fualDetails.get("OBJ_NAME").toString();
			
			BaseLogger.log("3", null, null,"Inside reExecuteAPICall objName ["+objName+"]");
			
			String refId = fualDetails.get("REF_ID").toString();
			
			BaseLogger.log("3", null, null,"Inside reExecuteAPICall refId ["+refId+"]");
			
			String refSer = fualDetails.get("REF_SER").toString();
			
			BaseLogger.log("3", null, null,"Inside reExecuteAPICall refSer ["+refSer+"]");
			 
			String resultType = fualDetails.get("RESULT_TYPE").toString();
			
			BaseLogger.log("3", null, null,"Inside reExecuteAPICall resultType ["+resultType+"]");
			
			if(resultType.equalsIgnoreCase("S")){
                // API call succeeded, so it cannot be retried
				
				returnValue = itmDBAccessEJB.getErrorString("", "RCALLFAIL", userInfo.getLoginCode(), "", conn);
				
				return returnValue;
			}else{
				
				// For example, objName sorder, enterprise E1 and refId R001 give
				// EDI_DATA_PATH/sorder/E1/follow_up_actions_logs_data/R001.txt, joined with the
				// platform separator.
				String followUpActionLogDataFilePath = CommonConstants.EDI_DATA_PATH  + File.separator + objName + File.separator + userInfo.getEnterprise() + File.separator + "follow_up_actions_logs_data" + File.separator + refId + ".txt";
				
				BaseLogger.log("3", null, null,"Inside reExecuteAPICall followUpActionLogDataFilePath ["+followUpActionLogDataFilePath+"]");
				 
				if( E12GenericUtility.fileExists(followUpActionLogDataFilePath) ){
					String fileContent = E12GenericUtility.readFileContents(followUpActionLogDataFilePath);
					
			        // The file must hold API_URL, API_NAME and JSON_DATA, and JSON_DATA is itself
			        // a JSON string that is parsed a second time. getString throws if a key is
			        // missing.
			        JSONObject apiDetailsJSON = new JSONObject(fileContent);
			        
			        String apiURL = apiDetailsJSON.getString("API_URL");
			        
			        String apiParamter = apiDetailsJSON.getString("JSON_DATA");
			        
			        String apiName = apiDetailsJSON.getString("API_NAME");
			        
			        JSONObject JSONData = new JSONObject(apiParamter);
			        
			        E12ExternalAPICall e12ExternalAPICall = new E12ExternalAPICall(apiName, userInfo);
			        
			        String respStr = e12ExternalAPICall.apiCallToPostData(apiName, apiURL, "A", "E", refId, refSer, null, JSONData, userInfo, "");
			        
			        BaseLogger.log("3", null, null,"Inside reExecuteAPICall respStr ["+respStr+"]");
			        
			        // The reply is only logged, and the success message is returned whatever the
			        // call answered.
			        returnValue = itmDBAccessEJB.getErrorString("", "RLOADSUC", userInfo.getLoginCode(), "", conn);
				}else {
					// returnValue stays empty here, so the caller gets an empty string.
					System.out.println("File not found at path: " + followUpActionLogDataFilePath);
				}
				
				
			}
		}catch (Exception   e) {
			throw new ITMException(e);
		}
		
		return returnValue;
	}
	
	
	private HashMap<String, Object> getFUALDetails(String tranID) throws SQLException{
		BaseLogger.log("3", null, null,"Inside getFUALDetails ...");
		
		HashMap<String, Object> fualDetails = new HashMap<String, Object>();
		UserInfoBean userInfo = this.userInfoGlobal;
		Connection connection = null;
	    PreparedStatement pstmt = null;
	    ResultSet rs = null;
	    
	    try {
	    	ConnDriver connDriver = new ConnDriver();
	    	connection = connDriver.getConnectDB(userInfo.getTransDB());
	    	
	    	String fualDetailsSQL = "SELECT * FROM FOLLOW_UP_ACTIONS_LOGS WHERE TRAN_ID = ?";
	    	
	    	pstmt = connection.prepareStatement(fualDetailsSQL);
	        pstmt.setString(1, tranID);

	        rs = pstmt.executeQuery();

	        ResultSetMetaData metaData = rs.getMetaData();
	        int columnCount = metaData.getColumnCount();

	        // Iterate through the ResultSet
	        while (rs.next()) {

	            

	            // Columns are read by index starting at 1. If several rows match, each later row
	            // overwrites the same keys, so the last row wins.
	            for (int i = 1; i <= columnCount; i++) {
	                String columnName = metaData.getColumnName(i);
	                Object columnValue = rs.getObject(i);
	                fualDetails.put(columnName, columnValue);
	            }

	            System.out.println("Row Data fual Hashmap: " + fualDetails);
	        }

	    }catch (Exception exp) {
	        // The exception is printed and not rethrown, so the caller receives whatever was put
	        // into the map, which may be empty.
	        exp.printStackTrace();
	    }finally {
	        // Close resources
	        if (connection != null) {
	            // This cleanup runs only when a connection was obtained, and a failure while
	            // closing propagates as SQLException.
	            if (rs != null) {
	                rs.close();
	                rs = null;
	            }
	            if (pstmt != null) {
	                pstmt.close();
	                pstmt = null;
	            }
	            if (connection != null) {
	                connection.close();
	                connection = null;
	            }
	        }
	    }
	    
	    
		
		return fualDetails;
	}
}
