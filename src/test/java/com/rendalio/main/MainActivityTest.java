/*
 * Runs MainActivity under Robolectric against a local QySDKServer listening on the QY_SERVER port.
 * Each test clicks a view or calls the SDK directly, then waits for a log line under the tag "kk"
 * or "CYApi", a toast, a started activity or a saved preference. The server and its switches
 * iscut, payself and notice are static and shared across tests. setUp resets the switches and
 * creates the server only when none is running. Server replies arrive on the main looper, so await
 * idles that looper between polls.
 */
package com.rendalio.main;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.EditText;

import com.game.qytx.sjfy.R;
import com.pellaro.activity.QytxLoginActivity;
import com.pellaro.activity.QytxPymentActivity;
import com.pellaro.activity.QytxUserinfoActivity;
import com.pellaro.common.ApiListenerInfo;
import com.pellaro.common.InitListener;
import com.pellaro.common.QYTXApi;
import com.pellaro.fusion.QYTXFusion;
import com.pellaro.fusion.QYTXFusionRequest;
import com.pellaro.model.LoginMessageinfo;
import com.pellaro.model.PaymentInfo;
import com.pellaro.server.QySDKServer;
import com.pellaro.utils.Seference;
import com.pellaro.utils.Utils;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.security.Permission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

/** Each job of the demo game, started from MainActivity with the stand-ins of stubs/. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * One server serves every test in the class. Setting it to null after stopping lets the next
	 * setUp start a new one.
	 */
	private static QySDKServer server;
	/**
	 * The QY_SERVER base URL, which is the prefix of every URL the tests expect.
	 */
	private static String base;
	private ActivityController<MainActivity> controller;
	private MainActivity activity;

	@Before
	public void setUp() throws Exception {
		// Resets the switches so that a cut login or own pay page set by one test does not carry
		// into the next.
		QySDKServer.iscut = QySDKServer.payself = QySDKServer.notice = QYTXFusion.iscut = "0";
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		if (server == null) {
			base = Utils.getMetaData(activity, "QY_SERVER");
			// The server uses the port from the meta-data URL, so the app's requests reach it.
			server = new QySDKServer(URI.create(base).getPort());
		}
	}

	@AfterClass
	public static void stopServer() {
		if (server != null) {
			server.stop();
		}
		server = null;
	}

	/**
	 * Each pass idles the main looper so that pending server replies run. After 400 passes 25 ms
	 * apart, about ten seconds, it fails.
	 */
	private static <T> T await(Supplier<T> found) throws InterruptedException {
		for (int i = 0; i < 400; i++) {
			shadowOf(getMainLooper()).idle();
			T value = found.get();
			if (value != null) {
				return value;
			}
			Thread.sleep(25);
		}
		throw new AssertionError("nothing came");
	}

	private static String awaitLog(String tag, String text) throws InterruptedException {
		// Returns the first message under the tag that contains the text, or null so that await
		// keeps polling.
		return await(() -> ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg)
				.filter(msg -> msg.contains(text)).findFirst().orElse(null));
	}

	private void click(int id) {
		activity.findViewById(id).performClick();
	}

	/**
	 * Clicking app_name starts init, which counts as done once "初始化成功" is logged.
	 */
	private void init() throws InterruptedException {
		click(R.id.app_name);
		awaitLog("kk", "初始化成功");
	}

	private void initAndLogin() throws InterruptedException {
		init();
		click(R.id.other_login);
		awaitLog("kk", "登录结果");
	}

	@Test
	public void initGoesToTheChannelOrTheSdksOwnLogin() throws Exception {
		click(R.id.app_name);
		// On the channel path the message ends in "Success", and the channel's Init then logs its
		// result.
		assertEquals("初始化成功Success", awaitLog("kk", "初始化成功"));
		awaitLog("CYApi", "Init 20001");
		assertEquals("0", QYTXFusion.iscut);

		ShadowLog.clear();
		// With the server cutting the channel, the message ends in "success", iscut becomes "1",
		// and CYApi.Init is never called.
		QySDKServer.iscut = "1";
		click(R.id.app_name);
		assertEquals("初始化成功success", awaitLog("kk", "初始化成功"));
		assertEquals("1", QYTXFusion.iscut);
		assertTrue(ShadowLog.getLogsForTag("CYApi").stream().noneMatch(item -> item.msg.startsWith("Init")));

		// iscut is put back to "0" to show that init sets it to "1" again before the login in
		// Success opens the SDK's own screen.
		QYTXFusion.iscut = "0";
		QYTXApi.initInterface(activity, 1, "key", new InitListener() {
			public void fail(String message) {
			}

			public void Success(String message) {
				click(R.id.other_login);
			}
		});
		Intent intent = await(() -> shadowOf(activity).getNextStartedActivity());
		assertEquals(QytxLoginActivity.class.getName(), intent.getComponent().getClassName());
	}

	@Test
	public void requestsFailOnRefusalLostServerOrGarbledReply() throws Exception {
		// Three failure cases must each give "fail" for init, login and pay: an empty app key, a
		// stopped server, and a 200 reply that is not JSON.
		List<String> fails = Arrays.asList("fail", "fail", "fail");
		assertEquals(fails, askInitLoginAndPay(""));
		// Also clears the static server, so the following setUp starts a new one.
		stopServer();
		assertEquals(fails, askInitLoginAndPay("key"));
		// Takes over the same port so that requests reach the HTML reply.
		HttpServer garbled = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), URI.create(base).getPort()), 0);
		garbled.createContext("/", exchange -> {
			exchange.sendResponseHeaders(200, 0);
			exchange.getResponseBody().write("<html></html>".getBytes());
			exchange.close();
		});
		garbled.start();
		try {
			assertEquals(fails, askInitLoginAndPay("key"));
		} finally {
			garbled.stop(0);
		}
	}

	/** What init, the SDK's login request and a payment answer, each as "fail" or the answer itself. */
	private List<Object> askInitLoginAndPay(String appkey) throws InterruptedException {
		// Answers can arrive in any order. Every answer is expected to be "fail", so the order
		// does not matter.
		List<Object> answers = new ArrayList<>();
		QYTXApi.initInterface(activity, 1, appkey, new InitListener() {
			public void fail(String message) {
				answers.add(message);
			}

			public void Success(String message) {
				answers.add(message);
			}
		});
		ApiListenerInfo listener = new ApiListenerInfo() {
			@Override
			public void onSuccess(Object obj) {
				// A login answer is recorded by its result, and any other answer object as it is.
				answers.add(obj instanceof LoginMessageinfo ? ((LoginMessageinfo) obj).getResult() : obj);
			}
		};
		QYTXFusionRequest.Request().LoginRequest(activity, listener, "verinfo");
		PaymentInfo order = new PaymentInfo();
		order.setAppKey(appkey);
		QYTXApi.payment(activity, order, listener);
		// Waits until all three answers have come.
		return await(() -> answers.size() == 3 ? answers : null);
	}

	@Test
	public void loginThroughTheChannel() throws Exception {
		initAndLogin();
		// Token and session are 36-character UUIDs. result and time stay null on the channel path.
		String uuid = "[0-9a-f-]{36}";
		assertTrue(awaitLog("kk", "登录结果").matches("登录结果:null\\|msg登录成功\\|gametoken" + uuid
				+ "\\|timenull\\|uid" + QYTXFusion.Qudao_uid + "\\|sessid" + uuid));
	}

	@Test
	public void roleInfoReachesTheChannel() throws Exception {
		click(R.id.service_and_privacy);
		// The logged values must follow setExtData's parameter order.
		awaitLog("CYApi", "setExtData [enterServer, 11, 奇遇天下, 99, 1, 1区, 80, 8, 逍遥, 21322220, 54456588]");
	}

	@Test
	public void payGoesToTheChannelWithTheServersOrder() throws Exception {
		initAndLogin();
		// Each button pays a different amount, 1 or 50, and each payment must reach the channel
		// with the uid from the channel login.
		for (int button : new int[] { R.id.authorize_app, R.id.is_agree }) {
			ShadowLog.clear();
			click(button);
			String order = awaitLog("CYApi", "payment");
			assertTrue(order, order.contains("amount=" + (button == R.id.authorize_app ? "1," : "50,")));
			assertTrue(order, order.contains("uid=" + QYTXFusion.Qudao_uid + "}"));
			// Takes the server's order id, "QY" followed by digits, out of the channel's payment
			// log.
			String billno = order.replaceAll(".*billno=(QY\\d+),.*", "$1");
			// The channel's answer must carry that same order id.
			assertEquals("充值界面关闭" + billno + " unpaid", awaitLog("kk", "充值界面关闭"));
		}
	}

	@Test
	public void paySelfOpensTheServersPayPage() throws Exception {
		// No init or login is needed here: the server answers the order with its own pay page, and
		// the channel payment never runs.
		QySDKServer.payself = "1";
		click(R.id.authorize_app);
		Intent intent = await(() -> shadowOf(activity).getNextStartedActivity());
		assertEquals(QytxPymentActivity.class.getName(), intent.getComponent().getClassName());
		String url = intent.getStringExtra("url");
		assertTrue(url, url.startsWith(base + "pay?orderid=QY"));
		// Builds the page from the captured intent to check that the WebView loads the same URL.
		Activity page = Robolectric.buildActivity(QytxPymentActivity.class, intent).setup().get();
		WebView webview = page.findViewById(com.rendalio.cangyu.jysg.R.id.webview);
		assertEquals(url, shadowOf(webview).getLastLoadedUrl());
		assertTrue(ShadowLog.getLogsForTag("CYApi").stream().noneMatch(item -> item.msg.startsWith("payment")));
	}

	@Test
	public void switchAccountLogsOut() {
		click(R.id.login_before_text);
		assertTrue(ShadowToast.getTextOfLatestToast().endsWith("登出"));
	}

	@Test
	public void exitByButtonAndBackEndsTheProcess() {
		// Turns System.exit into an exception that carries its status. The empty checkPermission
		// lets every other check pass.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			// Both the exit button and the back key must end the process with status 0.
			for (Runnable exit : new Runnable[] { () -> click(R.id.shanyan_navigationbar_include),
					() -> activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)) }) {
				try {
					exit.run();
					fail("no exit");
				} catch (SecurityException e) {
					assertEquals("exit 0", e.getMessage());
				}
			}
		} finally {
			// Removed in finally so that later tests can use System.exit normally.
			System.setSecurityManager(null);
		}
	}

	@Test
	public void networkCheckIsLogged() throws Exception {
		click(R.id.sy_cucc_boby);
		awaitLog("kk", "wwtrue");
		// With no active network, isNetworkAvailable returns false and the activity logs
		// "wwfalse".
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		click(R.id.sy_cucc_boby);
		awaitLog("kk", "wwfalse");
	}

	@Test
	public void lifecycleReachesTheChannel() {
		// setup() already created and resumed the activity, which gives the first two expected
		// calls; no onStart entry is expected.
		controller.pause().stop().restart().resume().newIntent(new Intent());
		activity.onActivityResult(7, Activity.RESULT_OK, null);
		controller.pause().stop().destroy();
		List<String> calls = new ArrayList<>();
		ShadowLog.getLogsForTag("CYApi").forEach(item -> calls.add(item.msg));
		assertEquals(Arrays.asList("onCreate", "onResume", "onPause", "onstop", "onRestart", "onResume",
				"onNewIntent", "onActivityResult 7", "onPause", "onstop", "onDestroy"), calls);
	}

	@Test
	public void registerOnTheSdksOwnLoginScreen() throws Exception {
		// Cuts the channel login and switches on the notice, so that login goes through the SDK's
		// register screen.
		QySDKServer.iscut = QySDKServer.notice = "1";
		init();
		click(R.id.other_login);
		// init has already idled the looper, so the started login screen can be read at once.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(QytxLoginActivity.class.getName(), intent.getComponent().getClassName());
		Activity screen = Robolectric.buildActivity(QytxLoginActivity.class, intent).setup().get();
		// A name that is new on each run, so the server has not seen it yet.
		String name = "player" + System.nanoTime();
		register(screen, name, "secret");
		String login = awaitLog("kk", "登录结果:success");
		Seference store = new Seference(activity);
		// Each "|key<value>|" piece of the logged login must equal the value saved in the "user"
		// file. The added "|" lets the last field match too.
		for (String key : new String[] { "gametoken", "uid", "sessid" }) {
			assertTrue(login, (login + "|").contains("|" + key + store.getPreferenceData("user", key) + "|"));
		}
		await(() -> screen.isFinishing() ? true : null);
		assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
		assertEquals(name, store.getPreferenceData(Seference.ACCOUNT, "uname"));
		String saved = new String(Files.readAllBytes(new File(activity.getExternalFilesDir(null), "qytx_user.json").toPath()));
		assertTrue(saved, saved.contains("\"uname\":\"" + name + "\""));
		Intent notice = shadowOf(screen).getNextStartedActivity();
		assertEquals(QytxUserinfoActivity.class.getName(), notice.getComponent().getClassName());
		assertTrue(notice.getStringExtra("url").startsWith(base + "notice"));

		// A second screen: a name that is already taken gets the server's refusal, an empty name
		// gets the local message, and the screen stays open in both cases.
		Activity again = Robolectric.buildActivity(QytxLoginActivity.class).setup().get();
		register(again, name, "other");
		await(() -> "用户名已被注册".equals(ShadowToast.getTextOfLatestToast()) ? true : null);
		register(again, "", "secret");
		await(() -> "用户名和密码不能为空".equals(ShadowToast.getTextOfLatestToast()) ? true : null);
		assertFalse(again.isFinishing());
	}

	/**
	 * Fills in both fields and clicks the register button.
	 */
	private static void register(Activity screen, String name, String password) {
		((EditText) screen.findViewById(com.rendalio.cangyu.jysg.R.id.qy_editrg_user)).setText(name);
		((EditText) screen.findViewById(com.rendalio.cangyu.jysg.R.id.qy_edit_rgpwd)).setText(password);
		screen.findViewById(com.rendalio.cangyu.jysg.R.id.qy_userregiseter_bt).performClick();
	}

	@Test
	public void loginRequestSavesTheGameUrlAndOpensTheNotice() throws Exception {
		// Calls the SDK's login request directly, with the server's notice switched on.
		QySDKServer.notice = "1";
		init();
		List<LoginMessageinfo> logins = new ArrayList<>();
		QYTXFusionRequest.Request().LoginRequest(activity, new ApiListenerInfo() {
			@Override
			public void onSuccess(Object obj) {
				logins.add((LoginMessageinfo) obj);
			}
		}, "verinfo");
		LoginMessageinfo info = await(() -> logins.isEmpty() ? null : logins.get(0));
		assertEquals("success", info.getResult());
		assertTrue(info.getGametoken().length() == 36 && info.getSessid().length() == 36);
		// The server's game URL for this uid must be saved where QYTXApi.getGameurl reads it.
		assertEquals(base + "gameurl?uid=" + info.getUid(), QYTXApi.getGameurl(activity));
		Intent notice = shadowOf(activity).getNextStartedActivity();
		assertEquals(QytxUserinfoActivity.class.getName(), notice.getComponent().getClassName());
		assertEquals(base + "notice?uid=" + info.getUid(), notice.getStringExtra("url"));
	}
}
