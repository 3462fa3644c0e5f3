/*
 * Helpers that pull one value out of a ~~-separated name=value string, test whether a file exists,
 * and read a whole file as text.
 */
package ibase.utility;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

public class E12GenericUtility {

	// xtraParams holds name=value pairs joined by ~~
	public String getValueFromXTRA_PARAMS(String xtraParams, String name) {
		for (String pair : xtraParams.split("~~")) {
			// Limit 2 keeps any later = signs in the value, so a=b=c gives b=c. The first pair
			// whose trimmed name matches wins, and no match returns an empty string.
			String[] nameValue = pair.split("=", 2);
			if (nameValue.length == 2 && nameValue[0].trim().equals(name)) {
				return nameValue[1].trim();
			}
		}
		return "";
	}

	public static boolean fileExists(String path) {
		return new File(path).exists();
	}

	public static String readFileContents(String path) throws IOException {
		return Files.readString(Path.of(path));
	}
}
