/*
 * Opens a new JDBC connection from the url, user and password that SETTINGS holds under the data
 * source's name, such as DriverITM.url. The caller must close it.
 */
package ibase.system.config;

import ibase.utility.CommonConstants;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

public class ConnDriver {

	public Connection getConnectDB(String dataSourceName) throws SQLException {
		return DriverManager.getConnection(CommonConstants.SETTINGS.getProperty(dataSourceName + ".url"),
				CommonConstants.SETTINGS.getProperty(dataSourceName + ".user"),
				CommonConstants.SETTINGS.getProperty(dataSourceName + ".password"));
	}
}
