/*
 * Runs each HTTP call on a new background thread. The call opens the address with 8-second connect
 * and read timeouts, writes params as a form-encoded body with a matching Content-Length, and then
 * hands the listener either the response body or the status code. Every exception, including null
 * params or a bad URL, goes to OnError instead, and the connection is disconnected in finally.
 * Listener callbacks run on that worker thread, so a caller that touches views must switch threads
 * itself.
 */
package Util;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;

public class HttpUtil {

	public static void sendHttpRequest(final String address,final String params, final HttpCallbackListener listener) {
		new Thread() {
			@Override
			public void run() {
				HttpURLConnection connection = null;
				try {
					// getBytes uses the platform default charset, and Content-Length counts those
					// bytes; for example, params "a=1&b=2" gives 7.
					byte[] data = params.getBytes();
					URL url = new URL(address);
					connection = (HttpURLConnection) url.openConnection();
					connection.setConnectTimeout(8000);
					connection.setReadTimeout(8000);
					connection.setRequestMethod("GET");
					connection.setRequestProperty("Content-Type",
							"application/x-www-form-urlencoded");
					connection.setRequestProperty("Content-Length",
							data.length + "");
					connection.setDoOutput(true);
					connection.getOutputStream().write(data);
					InputStream in = connection.getInputStream();
					BufferedReader reader = new BufferedReader(
							new InputStreamReader(in));
					StringBuffer response = new StringBuffer();
					String line;

					// readLine strips line terminators and they are not added back, so a two-line
					// body arrives as one joined string.
					while ((line = reader.readLine()) != null) {
						response.append(line);
					}

					// A null listener is allowed: the request still runs and its result is
					// discarded.
					if (listener != null) {
						listener.OnFinish(response.toString());
					}

				} catch (Exception e) {
					if (listener != null) {
						listener.OnError(e);
					}
				} finally {
					if (connection != null) {
						connection.disconnect();
					}
				}

			}
		}.start();
	}
	
	public static void getMessageHttpPostRequest(final String address,final String params, final HttpCallbackListener listener) {
		new Thread() {
			@Override
			public void run() {
				HttpURLConnection connection = null;
				try {
					byte[] data = params.getBytes();
					URL url = new URL(address);
					connection = (HttpURLConnection) url.openConnection();
					connection.setConnectTimeout(8000);
					connection.setReadTimeout(8000);
					connection.setRequestMethod("POST");
					connection.setRequestProperty("Content-Type",
							"application/x-www-form-urlencoded");
					connection.setRequestProperty("Content-Length",
							data.length + "");
					connection.setDoOutput(true);
					connection.getOutputStream().write(data);
					InputStream in = connection.getInputStream();
					BufferedReader reader = new BufferedReader(
							new InputStreamReader(in));
					StringBuffer response = new StringBuffer();
					String line;

					while ((line = reader.readLine()) != null) {
						response.append(line);
					}

					if (listener != null) {
						// The body is URL-decoded as UTF-8, so a plus becomes a space and %xx
						// escapes become characters; a malformed escape throws, and that is
						// reported through OnError rather than OnFinish.
						listener.OnFinish(URLDecoder.decode(response.toString(),"utf-8"));
					}

				} catch (Exception e) {
					if (listener != null) {
						listener.OnError(e);
					}
				} finally {
					if (connection != null) {
						connection.disconnect();
					}
				}

			}
		}.start();
	}
	
	public static void sendHttpPostRequest(final String address,final String params, final HttpCallbackListener listener) {
		new Thread() {
			@Override
			public void run() {
				HttpURLConnection connection = null;
				try {
					byte[] data = params.getBytes();
					URL url = new URL(address);
					connection = (HttpURLConnection) url.openConnection();
					connection.setConnectTimeout(8000);
					connection.setReadTimeout(8000);
					connection.setRequestMethod("POST");
					connection.setRequestProperty("Content-Type",
							"application/x-www-form-urlencoded");
					connection.setRequestProperty("Content-Length",
							data.length + "");
					connection.setDoOutput(true);
					// The body is never read. getResponseCode completes the exchange, and the
					// listener gets the code as text, for example "200", which
					// Utility.handleCodeResponse parses.
					connection.getOutputStream().write(data);
					if (listener != null) {
						listener.OnFinish(String.valueOf(connection.getResponseCode()));
					}
				} catch (Exception e) {
					if (listener != null) {
						listener.OnError(e);
					}
				} finally {
					if (connection != null) {
						connection.disconnect();
					}
				}

			}
		}.start();
	}
	

}
