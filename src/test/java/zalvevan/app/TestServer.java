package zalvevan.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * The tests' own HTTP server on 127.0.0.1: answers each "app/act" as a test set it and keeps the
 * decoded query and body of every request. The app is pointed at it through home.service.
 */
public final class TestServer {

	/**
	 * Keyed by "app/act". Each value is {status code, body}.
	 */
	private static final Map<String, Object[]> answers = new HashMap<>();
	private static final List<String[]> requests = new ArrayList<>();

	static {
		try {
			// Port 0 takes any free port. The port actually chosen goes into home.service, so the
			// app must read that property after this class has loaded.
			HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
			server.createContext("/", exchange -> {
				String query = URLDecoder.decode(exchange.getRequestURI().getRawQuery(), "UTF-8");
				String body = URLDecoder.decode(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), "UTF-8");
				// The greedy prefix picks the last app=...&act=... pair. A query without one stays
				// whole as the key, matches no answer and gets a 404.
				String act = query.replaceAll(".*app=([^&]*)&act=([^&]*).*", "$1/$2");
				Object[] answer;
				// The handler runs on the server's thread, so it locks the same class monitor as
				// the synchronized static methods.
				synchronized (TestServer.class) {
					// Query and body are joined with nothing between them. Tests match against
					// that joined text.
					requests.add(new String[] { act, query + body });
					// An act no test has answered gets a 404 with an empty body.
					answer = answers.getOrDefault(act, new Object[] { 404, "" });
				}
				byte[] bytes = ((String) answer[1]).getBytes(StandardCharsets.UTF_8);
				// -1 declares no body. A length of 0 would mean a chunked response instead.
				exchange.sendResponseHeaders((Integer) answer[0], bytes.length == 0 ? -1 : bytes.length);
				try (OutputStream out = exchange.getResponseBody()) {
					out.write(bytes);
				}
			});
			server.start();
			System.setProperty("home.service", "http://127.0.0.1:" + server.getAddress().getPort());
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private TestServer() {
	}

	/** Forgets earlier answers and requests. */
	public static synchronized void reset() {
		answers.clear();
		requests.clear();
	}

	public static synchronized void answer(String act, int code, String body) {
		answers.put(act, new Object[] { code, body });
	}

	/** The query and body of each request sent to act, oldest first. */
	public static synchronized List<String> requests(String act) {
		List<String> sent = new ArrayList<>();
		for (String[] request : requests) {
			if (request[0].equals(act)) {
				sent.add(request[1]);
			}
		}
		return sent;
	}

	/** Runs the main looper until condition holds, for at most five seconds. */
	public static void await(BooleanSupplier condition) {
		// Idles before every check so posted callbacks run first. The assertion fails the test
		// once five seconds have passed.
		long end = System.currentTimeMillis() + 5000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			assertTrue("timed out", System.currentTimeMillis() < end);
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	/** Waits until act has been asked count times and returns the last request. */
	public static String awaitRequest(String act, int count) {
		// count lets a test wait for the n-th request. The request returned is the newest one,
		// which may come later than the n-th.
		await(() -> requests(act).size() >= count);
		List<String> sent = requests(act);
		return sent.get(sent.size() - 1);
	}
}
