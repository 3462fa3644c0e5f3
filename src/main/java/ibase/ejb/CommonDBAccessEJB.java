/*
 * Looks up one USERS row by code in the DriverITM database and copies its code, enterprise and
 * transaction database into a new UserInfoBean.
 */
package ibase.ejb;

import ibase.system.config.ConnDriver;
import ibase.utility.UserInfoBean;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class CommonDBAccessEJB {

	public UserInfoBean createUserInfo(String userCode) throws SQLException {
		UserInfoBean userInfo = new UserInfoBean();
		try (Connection conn = new ConnDriver().getConnectDB("DriverITM");
				PreparedStatement pstmt = conn.prepareStatement("SELECT CODE, ENTERPRISE, TRANS_DB FROM USERS WHERE CODE = ?")) {
			pstmt.setString(1, userCode);
			ResultSet rs = pstmt.executeQuery();
			// Only the first matching row is read. With no match, the bean is returned with every
			// field still null, not an error.
			if (rs.next()) {
				userInfo.setLoginCode(rs.getString("CODE"));
				userInfo.setEnterprise(rs.getString("ENTERPRISE"));
				userInfo.setTransDB(rs.getString("TRANS_DB"));
			}
		}
		return userInfo;
	}
}
