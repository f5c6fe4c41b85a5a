package com.pellaro.activity;

import com.rendalio.cangyu.jysg.R;

/**
 * The SDK's notice and user page: a WebView on the "url" extra.
 */
public class QytxUserinfoActivity extends QytxPymentActivity {
	/**
	 * Same page as the payment one, only with the qyuserinfo layout.
	 */
	@Override
	protected int layout() {
		return R.layout.qyuserinfo;
	}
}
