/*
 * Runs ReExecuteAPI end to end against the DriverITM database and a loopback HTTP receiver. setUp
 * seeds a user, four log rows and per-reference data files. Each test replays one log id and
 * checks the returned XML, the bodies received, or the exception thrown.
 */
package ibase.webitm.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import ibase.system.config.ConnDriver;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

public class ReExecuteAPITest {

	/**
	 * ADMIN is the user seeded in setUp with enterprise E01, the same E01 that appears in the data
	 * folder path.
	 */
	static final String XTRA_PARAMS = "loginEmpCode=E1~~loginCode=ADMIN~~termId=T1~~loginSiteCode=S01";

	/**
	 * Request bodies in arrival order, shared with the handler and cleared before each test.
	 */
	static final List<String> posted = new ArrayList<>();

	static HttpServer receiver;

	@BeforeClass
	public static void setUp() throws Exception {
		// Port 0 takes a free port, which is read back to build the URLs written into the data
		// files.
		receiver = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		receiver.createContext("/", exchange -> {
			posted.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			// /rejected answers 500 so a replay through it fails, and every other path answers
			// 200. No response body is sent.
			exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/rejected") ? 500 : 200, -1);
			exchange.close();
		});
		receiver.start();
		try (Connection conn = new ConnDriver().getConnectDB("DriverITM")) {
			conn.createStatement().execute("MERGE INTO USERS VALUES ('ADMIN', 'E01', 'DriverITM')");
			// Log ids map to references F1→SO1, S1→SO2, F2→SO3, F3→SO4. The last column is F,
			// except S for S1.
			conn.createStatement().execute("MERGE INTO FOLLOW_UP_ACTIONS_LOGS VALUES ('F1', 'sorder', 'SO1', 'S-ORD', 'F'),"
					+ " ('S1', 'sorder', 'SO2', 'S-ORD', 'S'), ('F2', 'sorder', 'SO3', 'S-ORD', 'F'),"
					+ " ('F3', 'sorder', 'SO4', 'S-ORD', 'F')");
		}
		Path dataFolder = Path.of("target/edi/sorder/E01/follow_up_actions_logs_data");
		Files.createDirectories(dataFolder);
		// Deleting SO3.txt leaves F2 with no data file.
		Files.deleteIfExists(dataFolder.resolve("SO3.txt"));
		for (String refId : new String[] { "SO1", "SO2", "SO4" }) {
			// SO4's URL points at /rejected, so its replay receives a 500.
			JSONObject apiDetails = new JSONObject().put("API_NAME", "SORDER_API")
					.put("API_URL", "http://localhost:" + receiver.getAddress().getPort() + (refId.equals("SO4") ? "/rejected" : "/orders"))
					.put("JSON_DATA", "{\"orderId\":\"" + refId + "\"}");
			Files.writeString(dataFolder.resolve(refId + ".txt"), apiDetails.toString());
		}
	}

	@AfterClass
	public static void tearDown() {
		receiver.stop(0);
	}

	@Before
	public void clearPosted() {
		posted.clear();
	}

	@Test
	public void failedCallIsPostedAgain() throws Exception {
		// Comparing session counts before and after shows whether the replay closed every
		// connection it opened.
		int sessions = openSessions();
		String result = new ReExecuteAPI().reExecuteAPICall("F1", XTRA_PARAMS, "N");
		assertTrue(result, result.contains("id=\"RLOADSUC\"") && result.contains("API call re-executed"));
		assertEquals(List.of("{\"orderId\":\"SO1\"}"), posted);
		assertEquals("connections left open", sessions, openSessions());
	}

	/**
	 * Counts open database sessions, including the one this query uses, so equal counts mean
	 * nothing was left open.
	 */
	static int openSessions() throws Exception {
		try (Connection conn = new ConnDriver().getConnectDB("DriverITM");
				ResultSet rs = conn.createStatement().executeQuery("SELECT COUNT(*) FROM INFORMATION_SCHEMA.SESSIONS")) {
			rs.next();
			return rs.getInt(1);
		}
	}

	@Test
	public void succeededCallIsRefused() throws Exception {
		String result = new ReExecuteAPI().reExecuteAPICall("S1", XTRA_PARAMS, "N");
		assertTrue(result, result.contains("id=\"RCALLFAIL\"") && result.contains("API call cannot be re-executed"));
		assertEquals(List.of(), posted);
	}

	@Test
	public void missingDataFileGivesEmptyResult() throws Exception {
		// A missing data file gives an empty string and no POST.
		assertEquals("", new ReExecuteAPI().reExecuteAPICall("F2", XTRA_PARAMS, "N"));
		assertEquals(List.of(), posted);
	}

	@Test
	public void failuresAreReported() {
		// An unknown log id and a 500 reply both surface as ITMException.
		assertThrows(ITMException.class, () -> new ReExecuteAPI().reExecuteAPICall("X1", XTRA_PARAMS, "N"));
		assertThrows(ITMException.class, () -> new ReExecuteAPI().reExecuteAPICall("F3", XTRA_PARAMS, "N"));
	}
}
