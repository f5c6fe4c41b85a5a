/*
 * Demo activity that drives the QYTXApi flows through buttons and keeps that API in step with the
 * activity lifecycle. onCreate sets a full-screen layout, registers the activity with QYTXApi,
 * wires eight buttons to onClick and installs a logout listener. onClick picks one flow by the
 * clicked view id: init, login, account switch, role data upload, two payment orders, exit or a
 * network check. The lifecycle overrides call super first and then forward to the matching QYTXApi
 * method. The back key runs the same exit flow as the exit button.
 */
package com.rendalio.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import com.game.qytx.sjfy.R;
import com.pellaro.common.ApiListenerInfo;
import com.pellaro.common.ExitListener;
import com.pellaro.common.InitListener;
import com.pellaro.common.QYTXApi;
import com.pellaro.common.UserApiListenerInfo;
import com.pellaro.model.LoginMessageinfo;
import com.pellaro.model.PaymentInfo;
import com.pellaro.utils.Utils;

public class MainActivity extends Activity implements View.OnClickListener {
	/* 按钮 */
	public Button mBtninit;
	public Button mBtnlogin;
	public Button mBtninfo;
	public Button mBtnpay;
	public Button mBtnexit;

	public Button mBtaccount;
	public Button mbpayyuan;
	public Button mBcesi;

	/**
	 * appid and appkey are passed unchanged to initInterface, login and both payment orders, so
	 * all three flows use the same pair.
	 */
	private int appid = 100627;// appid
	private String appkey = "YOUR_APP_KEY";// appkey

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title feature has to be requested before setContentView, since Android refuses
		// window features once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.cmcc_navigationbar_back_layout);

		// QYTXApi.onCreate runs before the buttons are wired, so no click can reach the API before
		// it has seen this activity.
		QYTXApi.onCreate(this);

		initView();

		// On logout the listener shows the logout object's text followed by a logout marker as a
		// long toast.
		QYTXApi.setUserListener(new UserApiListenerInfo() {
			@Override
			public void onLogout(Object obj) {
				super.onLogout(obj);
				Toast.makeText(MainActivity.this, obj.toString() + "登出",
						Toast.LENGTH_LONG).show();
			}
		});

		Log.i("kk", "重启");
	}

	/*
	 * 按钮
	 */
	private void initView() {
		// If the layout lacks any of these ids, findViewById returns null and the matching
		// setOnClickListener call below throws.
		mBtninit = findViewById(R.id.app_name);
		mBtnlogin = findViewById(R.id.other_login);
		mBtninfo = findViewById(R.id.service_and_privacy);
		mBtnpay = findViewById(R.id.authorize_app);
		mBtnexit = findViewById(R.id.shanyan_navigationbar_include);
		mBtaccount = findViewById(R.id.login_before_text);
		mbpayyuan = findViewById(R.id.is_agree);
		mBcesi = findViewById(R.id.sy_cucc_boby);

		mBtninit.setOnClickListener(this);
		mBtnlogin.setOnClickListener(this);
		mBtninfo.setOnClickListener(this);
		mBtnpay.setOnClickListener(this);
		mBtnexit.setOnClickListener(this);
		mBtaccount.setOnClickListener(this);
		mbpayyuan.setOnClickListener(this);
		mBcesi.setOnClickListener(this);

	}

	/*
	 * 点击事件
	 */
	@Override
	public void onClick(View v) {
		// Each id selects exactly one branch; a view whose id matches none of them does nothing.
		if (v.getId() == R.id.app_name) {
			QYTXApi.initInterface(MainActivity.this, appid, appkey,
					new InitListener() {

						@Override
						public void fail(String Masage) {
							Log.i("kk", Masage);
						}

						@Override
						public void Success(String Masage) {
							Log.i("kk", "初始化成功" + Masage);
						}
					});

		} else if (v.getId() == R.id.other_login) {
			QYTXApi.login(MainActivity.this, appid, appkey,
					new ApiListenerInfo() {

						@Override
						public void onSuccess(Object obj) {
							// A null success result is ignored; otherwise it is cast to
							// LoginMessageinfo, and its fields are logged together with the game
							// URL.
							if (obj != null) {
								LoginMessageinfo info = (LoginMessageinfo) obj;
								String user_result = info.getResult();      //获取接口值
								String user_msg = info.getMsg();
								String user_gametoken = info.getGametoken();
								String user_time = info.getTime();
								String user_uid = info.getUid();
								String user_sessid = info.getSessid();

								Log.i("kk", "登录结果:" + user_result + "|msg"
										+ user_msg + "|gametoken"
										+ user_gametoken + "|time" + user_time
										+ "|uid" + user_uid + "|sessid"
										+ user_sessid
										+ QYTXApi.getGameurl(MainActivity.this));
							}

						}
					});
		}else if (v.getId() == R.id.login_before_text) {  //切换账户
			QYTXApi.switchAccount();
		} else if (v.getId() == R.id.service_and_privacy) { //上传用户信息数据
			QYTXApi.setExtData(MainActivity.this, "enterServer", "11", "奇遇天下", "99", "1", "1区", "80", "8", "逍遥", "21322220", "54456588");
		} else if (v.getId() == R.id.authorize_app) {       //充值
			// Billno and extrainfo both come from the current time in milliseconds, so two clicks
			// within the same millisecond produce the same order number. Amounts are strings; this
			// button orders "1".
			PaymentInfo payment = new PaymentInfo();           
			payment.setAppid(appid); 
			payment.setAppKey(appkey);
			payment.setAgent("");
			payment.setAmount("1"); // 金额
			payment.setBillno(System.currentTimeMillis() + "");// 订单号
			payment.setExtrainfo(System.currentTimeMillis() + "");// 透传参数
			payment.setSubject("元宝");// 商品名称
			payment.setIstest("1");
			payment.setRoleid("1111");// 角色id
			payment.setRolename("jq"); // 角色名字
			payment.setRolelevel("100"); // 角色等级
			payment.setServerid("8888"); // 服务器id
			payment.setUid("");// 用户id

			QYTXApi.payment(MainActivity.this, payment, new ApiListenerInfo() {
				@Override
				public void onSuccess(Object obj) {
					super.onSuccess(obj);
					if (obj != null) {
						Log.i("kk", "充值界面关闭" + obj.toString());
					}

				}

			});
		}else if (v.getId() == R.id.is_agree) {
			// Same order as the other payment button except the amount, "50" instead of "1".
			PaymentInfo payment = new PaymentInfo();           
			payment.setAppid(appid); 
			payment.setAppKey(appkey);
			payment.setAgent("");
			payment.setAmount("50"); // 金额
			payment.setBillno(System.currentTimeMillis() + "");// 订单号
			payment.setExtrainfo(System.currentTimeMillis() + "");// 透传参数
			payment.setSubject("元宝");// 商品名称
			payment.setIstest("1");
			payment.setRoleid("1111");// 角色id
			payment.setRolename("jq"); // 角色名字
			payment.setRolelevel("100"); // 角色等级
			payment.setServerid("8888"); // 服务器id
			payment.setUid("");// 用户id

			QYTXApi.payment(MainActivity.this, payment, new ApiListenerInfo() {
				@Override
				public void onSuccess(Object obj) {
					super.onSuccess(obj);
					if (obj != null) {
						Log.i("kk", "充值界面关闭" + obj.toString());
					}

				}

			});
		} else if (v.getId() == R.id.shanyan_navigationbar_include) {  //退出
			// On ExitSuccess the whole process ends through System.exit(0) instead of finish();
			// fail does nothing, so the activity stays open.
			QYTXApi.exit(MainActivity.this, new ExitListener() {

				@Override
				public void fail(String Masage) {
				}

				@Override
				public void ExitSuccess(String Masage) {
					System.exit(0);
				}
			});
		} else if (v.getId() == R.id.sy_cucc_boby) {
			// Logs "ww" followed by true or false.
			boolean networkAvailable = Utils.isNetworkAvailable(this);
			Log.i("kk", "ww" + networkAvailable);
		}

	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// The result is forwarded after the superclass handles it, so QYTXApi sees every request
		// code, including ones this activity never started.
		QYTXApi.onActivityResult(this, requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {
		// Each lifecycle override below calls super first and then the QYTXApi method with the
		// matching name.
		super.onDestroy();
		QYTXApi.onDestroy(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		QYTXApi.onPause(this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		QYTXApi.onRestart(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		QYTXApi.onResume(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		QYTXApi.onstop(this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		QYTXApi.onNewIntent(intent);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;

		// The back key is consumed by returning true, so the default back handling never runs and
		// leaving the app depends on the exit callback. All other keys keep their default handling
		// through super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			QYTXApi.exit(MainActivity.this, new ExitListener() {

				@Override
				public void fail(String Masage) {
				}

				@Override
				public void ExitSuccess(String Masage) {
					System.exit(0);
				}
			});

			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

}
