package com.ixsario.amaster.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.http.RequestParams;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * POSTs a request's form fields to the API and answers on the main thread.
 */
public class HttpUtilHelper {
	/** 接口地址，指向本机（loopback）上的服务 */
	public static String URL_API = "http://127.0.0.1:8080/api";

	private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
	private final HttpUtilHelperCallback callback;
	private final Handler handler = new Handler(Looper.getMainLooper());

	public interface HttpUtilHelperCallback {
		void successCallback(int tag, String result);

		void errorCallback(int tag);
	}

	public HttpUtilHelper(Context context, HttpUtilHelperCallback callback) {
		this.callback = callback;
	}

	public void doCommandHttpJson(final RequestParams params, final int tag) {
		EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				final String result = post(params);
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (result == null) {
							callback.errorCallback(tag);
						} else {
							callback.successCallback(tag, result);
						}
					}
				});
			}
		});
	}

	private static String post(RequestParams params) {
		try {
			StringBuilder body = new StringBuilder();
			for (Map.Entry<String, String> entry : params.getBodyParams().entrySet()) {
				if (body.length() > 0) {
					body.append('&');
				}
				body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
			}
			HttpURLConnection conn = (HttpURLConnection) new URL(URL_API).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(body.toString().getBytes("UTF-8"));
			out.close();
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) > 0;) {
				bytes.write(buffer, 0, n);
			}
			in.close();
			return bytes.toString("UTF-8");
		} catch (Exception e) {
			return null;
		}
	}
}
