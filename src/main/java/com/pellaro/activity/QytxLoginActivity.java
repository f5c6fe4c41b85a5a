package com.pellaro.activity;

import android.app.Activity;
import android.os.Bundle;

import com.pellaro.fragment.QYTXUserRegisterFragment;

/**
 * The SDK's own login screen, used when its server cuts the channel's login off (iscut).
 */
public class QytxLoginActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// On recreation the fragment manager restores the fragment itself; adding another here
		// would stack a second form.
		if (savedInstanceState == null) {
			getFragmentManager().beginTransaction()
					.add(android.R.id.content, new QYTXUserRegisterFragment()).commit();
		}
	}
}
