/*
 * A single shared instance sends four kinds of request: init, login, pay and register. Each public
 * method lists its form fields as name and value pairs and passes them to post. post builds the
 * body and sends it on a new thread. deliver hands back either the reply text, or an error code
 * with a message.
 */
package com.pellaro.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.pellaro.config.AppConfig;
import com.pellaro.http.ResponseCallback;
import com.pellaro.utils.Utils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Requests to the SDK's server, whose address the manifest's meta-data QY_SERVER gives. Each is
 * a form POST made off the main thread; its answer reaches the callback on the main thread.
 */
public class QySDK {
	/**
	 * Holds no state, so one instance serves every caller.
	 */
	private static final QySDK sdk = new QySDK();

	public static QySDK get() {
		return sdk;
	}

	public void startFusionInit(Context context, int appid, String appkey, String agent, ResponseCallback callback) {
		// The app id is sent as decimal text, e.g. 1 becomes "1".
		post(context, "init", callback, "appid", String.valueOf(appid), "appkey", appkey, "agent", agent);
	}

	public void startFusionLogin(Context context, int appid, String appkey, String agent, String verinfo, ResponseCallback callback) {
		post(context, "login", callback, "appid", String.valueOf(appid), "appkey", appkey, "agent", agent,
				"verinfo", verinfo);
	}

	public void startFusionPay(Context context, int appid, String appkey, String agent, String uid, String billno,
			String amount, String extrainfo, String serverid, String istest, String rolename, String rolelevel,
			String roleid, ResponseCallback callback) {
		post(context, "pay", callback, "appid", String.valueOf(appid), "appkey", appkey, "agent", agent, "uid", uid,
				"billno", billno, "amount", amount, "extrainfo", extrainfo, "serverid", serverid, "istest", istest,
				"rolename", rolename, "rolelevel", rolelevel, "roleid", roleid);
	}

	/**
	 * Reads the app id and key from AppConfig, so QYTXApi.initInterface must have run first;
	 * otherwise the request sends appid "0" and appkey "null".
	 */
	public void startRegister(Context context, String uname, String pwd, ResponseCallback callback) {
		post(context, "register", callback, "appid", String.valueOf(AppConfig.appId), "appkey", AppConfig.appKey,
				"agent", Utils.getAgent(context), "uname", uname, "pwd", pwd);
	}

	/**
	 * params must alternate name and value. An odd count throws ArrayIndexOutOfBoundsException
	 * when the last name is reached.
	 */
	private void post(Context context, String path, final ResponseCallback callback, String... params) {
		// The base is joined directly to the path, so a base ending in "/" followed by "init"
		// gives ".../init".
		final String url = Utils.getMetaData(context, "QY_SERVER") + path;
		StringBuilder form = new StringBuilder();
		for (int i = 0; i < params.length; i += 2) {
			// Values are URL-encoded as UTF-8, e.g. pairs ("uname","a b","pwd","x&y") give
			// "uname=a+b&pwd=x%26y". A null value is sent as the text "null".
			form.append(i == 0 ? "" : "&").append(params[i]).append('=')
					.append(URLEncoder.encode(String.valueOf(params[i + 1]), StandardCharsets.UTF_8));
		}
		// The body is built on the calling thread so that the network thread only has to send it.
		final byte[] body = form.toString().getBytes(StandardCharsets.UTF_8);
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
					// Asking for output makes HttpURLConnection send a POST.
					connection.setDoOutput(true);
					connection.getOutputStream().write(body);
					int code = connection.getResponseCode();
					// Only code 200 reads the body as UTF-8. Any other code passes the status text
					// instead, e.g. 404 with "Not Found", and deliver treats it as a failure.
					deliver(callback, code, code == HttpURLConnection.HTTP_OK
							? new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8)
							: connection.getResponseMessage());
				} catch (IOException e) {
					// Connection and read errors are reported with the code -1 and the exception's
					// text.
					deliver(callback, -1, e.toString());
				}
			}
		}).start();
	}

	private void deliver(final ResponseCallback callback, final int code, final String text) {
		// Posted to the main looper, so callbacks can update views directly.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				// Only exactly 200 counts as success; any other status, such as 201, goes to
				// onFailure.
				if (code == HttpURLConnection.HTTP_OK) {
					callback.onResponse(text);
				} else {
					callback.onFailure(code, text);
				}
			}
		});
	}
}
