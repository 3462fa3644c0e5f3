/*
 * Sends a JSON object by HTTP POST and returns the reply body as UTF-8 text. The request itself is
 * built only from apiURL and jsonData, with a JSON content type.
 */
package ibase.webitm.utility;

import ibase.utility.UserInfoBean;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

public class E12ExternalAPICall {

	public E12ExternalAPICall(String apiName, UserInfoBean userInfo) {
	}

	// POSTs jsonData to apiURL and returns the response body; an error status throws IOException
	public String apiCallToPostData(String apiName, String apiURL, String callType, String dataType, String refId, String refSer,
			String filePath, JSONObject jsonData, UserInfoBean userInfo, String xtraParams) throws IOException {
		HttpURLConnection http = (HttpURLConnection) URI.create(apiURL).toURL().openConnection();
		http.setRequestMethod("POST");
		http.setRequestProperty("Content-Type", "application/json");
		http.setDoOutput(true);
		// The body is written and its stream closed before getInputStream is called. That call
		// completes the exchange and reads the response status.
		try (OutputStream out = http.getOutputStream()) {
			out.write(jsonData.toString().getBytes(StandardCharsets.UTF_8));
		}
		// disconnect runs in finally, so the connection is released whether the body is read or
		// getInputStream throws on the status.
		try (InputStream in = http.getInputStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		} finally {
			http.disconnect();
		}
	}
}
