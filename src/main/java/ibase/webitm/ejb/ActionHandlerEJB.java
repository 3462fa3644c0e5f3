/*
 * Hands out a fresh connection to the DriverITM data source. The caller owns it and must close it.
 */
package ibase.webitm.ejb;

import ibase.system.config.ConnDriver;

import java.sql.Connection;
import java.sql.SQLException;

public class ActionHandlerEJB {

	public Connection getConnection() throws SQLException {
		return new ConnDriver().getConnectDB("DriverITM");
	}
}
