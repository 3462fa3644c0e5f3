/*
 * Prints each message to standard output, prefixed with its level in brackets.
 */
package ibase.utility;

public class BaseLogger {

	public static void log(String level, UserInfoBean userInfo, String source, String message) {
		System.out.println("[" + level + "] " + message);
	}
}
