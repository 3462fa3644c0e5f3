/*
 * Mutable holder for a user's login code, enterprise and transaction database name. It is filled
 * by a database lookup and passed to the logging and API-call helpers.
 */
package ibase.utility;

public class UserInfoBean {

	private String loginCode;

	private String enterprise;

	private String transDB;

	public String getLoginCode() {
		return loginCode;
	}

	public void setLoginCode(String loginCode) {
		this.loginCode = loginCode;
	}

	public String getEnterprise() {
		return enterprise;
	}

	public void setEnterprise(String enterprise) {
		this.enterprise = enterprise;
	}

	public String getTransDB() {
		return transDB;
	}

	public void setTransDB(String transDB) {
		this.transDB = transDB;
	}
}
