/*
 * Runs the registration screen's reactions to the messages RegisterCallback posts. Code 3 shows an
 * ErrorInfo message, 4 saves the user, shows success and both notices, then closes the activity,
 * and 20 shows a failure text. Each case casts msg.obj to the type its sender put there, and any
 * other code is ignored.
 */
package com.pellaro.fragment;

import android.os.Handler;
import android.os.Message;

import com.pellaro.common.QYTXApi;
import com.pellaro.model.ErrorInfo;
import com.pellaro.model.RegisterResult;

/**
 * 类描述：处理注册的所有消息
 */
class RegisterHandler extends Handler {
	final QYTXUserRegisterFragment fragment;
	RegisterHandler(QYTXUserRegisterFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void handleMessage(Message msg) {

		switch (msg.what) {
		case 3:
			ErrorInfo errorInfo = (ErrorInfo) msg.obj;
			fragment.showMessage(errorInfo.getMessage());
			break;
		case 4:
			RegisterResult result = (RegisterResult) msg.obj;
			QYTXApi.saveUserToSd(fragment.context);
			fragment.showMessage("登录成功");
			fragment.showNotice(result.getNotice());
			fragment.showNotice(result.getValidUrl());
			// Closing comes last, after both notices have been shown.
			fragment.getActivity().finish();
			break;
		case 20:// 失败提示
			String s = (String) msg.obj;
			fragment.showMessage(s);
			break;
		}
	}
}
