/*
 * Loads itm.properties from the classpath root once, at class initialization, into settings that
 * the connection and path code share.
 */
package ibase.utility;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class CommonConstants {

	// itm.properties: EDI_DATA_PATH and <data source>.url/.user/.password
	public static final Properties SETTINGS = new Properties();

	static {
		try (InputStream in = CommonConstants.class.getResourceAsStream("/itm.properties")) {
			SETTINGS.load(in);
		} catch (IOException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	/**
	 * Must stay below the static block. Initializers run in order, so placed above it this would
	 * read a still-empty SETTINGS and be null.
	 */
	public static final String EDI_DATA_PATH = SETTINGS.getProperty("EDI_DATA_PATH");
}
