package com.pellaro.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the SDK's own server, which QySDK posts its forms to, on this machine's loopback
 * address. It answers init, login, register and pay with made accounts and orders, and serves
 * every page it links to (pay, notice, user pages) as a plain HTML page.
 * Settings, as system properties when run alone and as these fields in tests: iscut (the SDK's
 * own login screen instead of the channel's), payself (the SDK's own pay page) and notice (a
 * notice page at login). Run alone: java -cp target/classes com.pellaro.server.QySDKServer [port]
 */
public class QySDKServer implements HttpHandler {
	public static String iscut = System.getProperty("iscut", "0");
	public static String payself = System.getProperty("payself", "0");
	public static String notice = System.getProperty("notice", "0");

	private final HttpServer server;
	private final String base;
	private final Set<String> names = new HashSet<String>();
	private final AtomicInteger lastUid = new AtomicInteger(10000);

	public QySDKServer(int port) throws IOException {
		InetAddress loopback = InetAddress.getLoopbackAddress();
		server = HttpServer.create(new InetSocketAddress(loopback, port), 0);
		base = "http://" + loopback.getHostAddress() + ":" + port + "/";
		server.createContext("/", this);
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws IOException {
		new QySDKServer(args.length > 0 ? Integer.parseInt(args[0]) : 18480);
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getRawPath().substring(1);
		String type = "text/html; charset=utf-8";
		String body = "<html><body><h1>" + path + "</h1></body></html>";
		if ("POST".equals(exchange.getRequestMethod())) {
			type = "application/json; charset=utf-8";
			body = answer(path, form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
		}
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(200, bytes.length);
		exchange.getResponseBody().write(bytes);
		exchange.close();
	}

	private String answer(String path, Map<String, String> form) {
		Map<String, Object> data = new LinkedHashMap<String, Object>();
		if (form.getOrDefault("appkey", "").isEmpty()) {
			return result(false, "appkey is empty", data);
		}
		switch (path) {
		case "init":
			data.put("token", UUID.randomUUID());
			data.put("sessid", UUID.randomUUID());
			data.put("fpwd", base + "fpwd");
			data.put("iscut", iscut);
			return result(true, "", data);
		case "register":
			String uname = form.getOrDefault("uname", "");
			synchronized (names) {
				if (!names.add(uname)) {
					return result(false, "用户名已被注册", data);
				}
			}
			account(data, uname);
			return result(true, "注册成功", data);
		case "login":
			account(data, null);
			data.put("pwd", UUID.randomUUID().toString().substring(0, 8));
			return result(true, "登录成功", data);
		case "pay":
			String orderid = "QY" + form.get("billno");
			data.put("orderid", orderid);
			data.put("payself", payself);
			data.put("purl", base + "pay?orderid=" + orderid);
			return result(true, "", data);
		default:
			return result(false, "unknown request " + path, data);
		}
	}

	/** A new account: its uid, tokens and the links of its pages. */
	private void account(Map<String, Object> data, String uname) {
		String uid = String.valueOf(lastUid.incrementAndGet());
		data.put("uid", uid);
		data.put("uname", uname == null ? "qy" + uid : uname);
		data.put("gametoken", UUID.randomUUID());
		data.put("sessid", UUID.randomUUID());
		data.put("time", System.currentTimeMillis() / 1000);
		for (String page : new String[] { "userurl", "orderurl", "tuijian", "service", "bbs", "gift", "gameurl" }) {
			data.put(page, base + page + "?uid=" + uid);
		}
		data.put("ext", "");
		data.put("is_notice", notice);
		data.put("valid", "1".equals(notice) ? base + "notice?uid=" + uid : "");
	}

	private static Map<String, String> form(String body) {
		Map<String, String> form = new HashMap<String, String>();
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return form;
	}

	private static String result(boolean ok, String msg, Map<String, Object> data) {
		Map<String, Object> answer = new LinkedHashMap<String, Object>();
		answer.put("result", ok);
		answer.put("msg", msg);
		answer.put("data", data);
		return json(answer);
	}

	private static String json(Map<?, ?> map) {
		StringBuilder out = new StringBuilder("{");
		for (Map.Entry<?, ?> entry : map.entrySet()) {
			Object value = entry.getValue();
			out.append(out.length() > 1 ? "," : "").append(quote(entry.getKey())).append(':')
					.append(value instanceof Map ? json((Map<?, ?>) value) : value instanceof Boolean ? value : quote(value));
		}
		return out.append('}').toString();
	}

	private static String quote(Object text) {
		return '"' + String.valueOf(text).replace("\\", "\\\\").replace("\"", "\\\"") + '"';
	}
}
