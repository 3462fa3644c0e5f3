/*
 * Builds an XML error document from one MESSAGES row. It queries through a connection that the
 * caller owns and closes.
 */
package ibase.webitm.ejb;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class ITMDBAccessEJB {

	// The message msgCode from MESSAGES as an XML error string
	public String getErrorString(String fieldName, String msgCode, String userCode, String errString, Connection conn) throws SQLException {
		String errorString = "";
		try (PreparedStatement pstmt = conn.prepareStatement("SELECT MSG_STR, MSG_DESCR, MSG_TYPE FROM MESSAGES WHERE MSG_NO = ?")) {
			pstmt.setString(1, msgCode);
			ResultSet rs = pstmt.executeQuery();
			// With no MESSAGES row for msgCode, the result stays an empty string. Otherwise a code
			// such as RLOADSUC yields error id="RLOADSUC", with MSG_TYPE as its type, MSG_STR as
			// message and MSG_DESCR as description.
			if (rs.next()) {
				errorString = "<Root><Errors><error id=\"" + msgCode + "\" type=\"" + rs.getString("MSG_TYPE") + "\"><message>"
						+ rs.getString("MSG_STR") + "</message><description>" + rs.getString("MSG_DESCR")
						+ "</description></error></Errors></Root>";
			}
		}
		return errorString;
	}
}
