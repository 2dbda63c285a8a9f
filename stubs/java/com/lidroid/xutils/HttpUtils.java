/*
 * Stand-in for the part of xUtils 2 that the app calls (the library is not served by the
 * registry): a plain GET on a worker thread, answered on the main thread.
 */
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

public class HttpUtils {

	private final int timeoutMs;

	public HttpUtils(int timeoutMs) {
		this.timeoutMs = timeoutMs;
	}

	public <T> void send(final HttpRequest.HttpMethod method, final String url, final RequestCallBack<T> callBack) {
		final Handler main = new Handler(Looper.getMainLooper());
		new Thread() {
			@Override
			public void run() {
				HttpURLConnection connection = null;
				try {
					connection = (HttpURLConnection) new URL(encodeNonAscii(url)).openConnection();
					connection.setConnectTimeout(timeoutMs);
					connection.setReadTimeout(timeoutMs);
					connection.setRequestMethod(method.name());
					final int code = connection.getResponseCode();
					InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
					ByteArrayOutputStream body = new ByteArrayOutputStream();
					if (in != null) {
						byte[] buffer = new byte[4096];
						for (int n; (n = in.read(buffer)) != -1;) {
							body.write(buffer, 0, n);
						}
					}
					final String text = new String(body.toByteArray(), StandardCharsets.UTF_8);
					main.post(new Runnable() {
						@SuppressWarnings("unchecked")
						@Override
						public void run() {
							if (code >= 200 && code < 300) {
								callBack.onSuccess(new ResponseInfo<T>((T) text));
							} else {
								callBack.onFailure(new HttpException("HTTP " + code), text);
							}
						}
					});
				} catch (final Exception e) {
					main.post(new Runnable() {
						@Override
						public void run() {
							callBack.onFailure(new HttpException(e.toString()), e.toString());
						}
					});
				} finally {
					if (connection != null) {
						connection.disconnect();
					}
				}
			}
		}.start();
	}

	/** Percent-encodes, as UTF-8, each character of the URL that is not plain ASCII. */
	static String encodeNonAscii(String url) {
		StringBuilder out = new StringBuilder();
		for (byte b : url.getBytes(StandardCharsets.UTF_8)) {
			if (b >= 0x21 && b < 0x7f) {
				out.append((char) b);
			} else {
				out.append('%').append(String.format("%02X", b & 0xff));
			}
		}
		return out.toString();
	}
}
