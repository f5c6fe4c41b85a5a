/*
 * Shows the SDK's registration form and sends what the user types to the SDK's server. A click
 * with an empty name or password goes to the handler as message 3 with an ErrorInfo, and nothing
 * is sent to the server. Otherwise QySDK.startRegister posts the request, and a RegisterCallback
 * built with this fragment and the typed name and password receives the answer. The helper methods
 * show a toast, open the notice page, and hand a login to the listener that the game gave
 * QYTXApi.login.
 */
package com.pellaro.fragment;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.pellaro.activity.QytxUserinfoActivity;
import com.pellaro.common.QYTXApi;
import com.pellaro.model.ErrorInfo;
import com.pellaro.model.LoginMessageinfo;
import com.pellaro.sdk.QySDK;
import com.pellaro.utils.Seference;
import com.rendalio.cangyu.jysg.R;

/**
 * Registers a new account with the SDK's server and logs it in.
 */
public class QYTXUserRegisterFragment extends Fragment implements View.OnClickListener {
	/**
	 * Holds the hosting activity, and is set afresh each time the view is created.
	 */
	Context context;
	Seference accountDb;
	RegisterHandler handler;
	private EditText userText;
	private EditText passwordText;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// These three fields are rebuilt in onCreateView, so they are only valid while the
		// fragment is attached to its activity.
		context = getActivity();
		accountDb = new Seference(context);
		handler = new RegisterHandler(this);
		View view = inflater.inflate(R.layout.qyuserregiseter, container, false);
		userText = view.findViewById(R.id.qy_editrg_user);
		passwordText = view.findViewById(R.id.qy_edit_rgpwd);
		view.findViewById(R.id.qy_userregiseter_bt).setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v) {
		// Only the name is trimmed: a name of just spaces counts as empty, but a password of
		// spaces is sent to the server as typed.
		String username = userText.getText().toString().trim();
		String password = passwordText.getText().toString();
		if (username.isEmpty() || password.isEmpty()) {
			sendMessage(3, new ErrorInfo("用户名和密码不能为空"), handler);
		} else {
			QySDK.get().startRegister(context, username, password, new RegisterCallback(this, username, password));
		}
	}

	void sendMessage(int what, Object obj, Handler target) {
		// obtainMessage binds the message to the handler's own thread, so the message runs there
		// and not on the caller's thread.
		target.obtainMessage(what, obj).sendToTarget();
	}

	void showMessage(String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	/** Opens the notice page, when the server gave one. */
	void showNotice(String url) {
		// A null or empty URL opens nothing.
		if (url != null && !url.isEmpty()) {
			context.startActivity(new Intent(context, QytxUserinfoActivity.class).putExtra("url", url));
		}
	}

	/** Hands the login to the listener that the game gave QYTXApi.login. */
	void notifyLoginResult(String result, String msg, String username, String uid, String sessid, String gametoken,
			String loginType, String time, String extra) {
		// The flag is never set on this path, so it stays 0. Only result, msg, uid, sessid,
		// gametoken and time are filled in.
		LoginMessageinfo info = new LoginMessageinfo();
		info.setResult(result);
		info.setMsg(msg);
		info.setUid(uid);
		info.setSessid(sessid);
		info.setGametoken(gametoken);
		info.setTime(time);
		// Throws NullPointerException if QYTXApi.login was never called, because loginListener is
		// still null then.
		QYTXApi.loginListener.onSuccess(info);
	}
}
