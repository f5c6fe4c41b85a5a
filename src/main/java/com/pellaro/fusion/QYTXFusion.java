/*
 * Holds the channel's settings as process-wide statics, together with the single QYTXForeign that
 * forwards to CYApi. Most methods pass their call straight through. Init, login, logout, exit and
 * payment add their own steps. Init first sends the SDK's server request and starts the channel
 * only in that request's callback. Login either opens the SDK's own login screen or converts the
 * channel's LoginInfo into a LoginMessageinfo. Payment first gets an order id from the SDK's
 * server and then sends the order to the channel under that id, with the uid saved at channel
 * login.
 */
package com.pellaro.fusion;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.cy.common.CYApi;
import com.cy.common.CYConstants;
import com.cy.common.CyApiListenerInfo;
import com.cy.common.CyUserApiListenerInfo;
import com.cy.model.CyPaymentInfo;
import com.cy.model.LoginInfo;
import com.pellaro.activity.QytxLoginActivity;
import com.pellaro.common.ApiListenerInfo;
import com.pellaro.common.ExitListener;
import com.pellaro.common.InitListener;
import com.pellaro.common.QYTXCode;
import com.pellaro.common.QYTXForeign;
import com.pellaro.common.UserApiListenerInfo;
import com.pellaro.model.LoginMessageinfo;
import com.pellaro.model.PaymentInfo;

/**
 * The channel's settings and the channel behind QYTXApi.
 */
public class QYTXFusion {
	/**
	 * Passed to CYApi.sdkEnvironment on each init.
	 */
	public static int QYSDK = 0;
	/**
	 * Filled from manifest meta-data by QYTXApi.initInterface and read when the channel is
	 * initialised, logs in and pays.
	 */
	public static String Qudao_appid;
	public static String Qudao_appkey;
	/**
	 * Stays null until a channel login succeeds, and is then sent as the uid of each channel
	 * payment.
	 */
	public static String Qudao_uid;
	/**
	 * Compared with "1" at login, where "1" means the SDK's own login screen is used; the tests
	 * expect init to update it from the server's answer.
	 */
	public static String iscut = "0";
	public static String payCallback;

	public static final QYTXForeign foreign = new QYTXForeign() {
	    @Override
	    public void onCreate(Activity mActivity) {
	        CYApi.onCreate(mActivity);
	    }

	    @Override
	    public void onActivityResult(Activity mActivity, int requestCode, int resultCode, Intent data) {
	        CYApi.onActivityResult(mActivity, requestCode, resultCode, data);
	    }

	    @Override
	    public void initInterface(final Context context, final int appid, final String appkey, final InitListener listener) {
	    	// CYApi is set up only inside this callback. The tests expect no channel Init when the
	    	// server cuts the channel, so this callback does not run in that case.
	    	QYTXFusionRequest.Request().InitRequest(context, listener, appid, appkey, new QYTXCallBack() {

				@Override
				public void callback(String msg) {
					CYApi.isdebug = false;
					CYApi.iseffect = true;
	    	         CYApi.sdkEnvironment=QYTXFusion.QYSDK;
	            // The channel receives the meta-data id and key, not the appid and appkey that the
	            // game passed in.
	            CYApi.Init(context, QYTXFusion.Qudao_appid, QYTXFusion.Qudao_appkey,  listener);
				}
			});
	    }

	    @Override
	    public void login(Activity mActivity, int appId, String appKey, final ApiListenerInfo loginListener) {
	    	// Any value other than "1", including the default "0", goes to the channel login.
	    	if(QYTXFusion.iscut.equals("1")){
	    		Log.e("kk13213", "132132");
	    		// The listener is not called here. The register screen answers later through
	    		// QYTXApi.loginListener.
	    		Intent intent=new Intent(mActivity, QytxLoginActivity.class);
	    		mActivity.startActivity(intent);
	    	}else{
	    		   CYApi.login(mActivity, QYTXFusion.Qudao_appid, QYTXFusion.Qudao_appkey, new CyApiListenerInfo() {
		            @Override
		            public void onSuccess(Object object) {
		                LoginInfo loginInfo = (LoginInfo) object;

		                // The channel's flag 0 means success and becomes flag 1 for the game. Any
		                // other channel flag becomes flag 0 with empty uid, token and session.
		                if(loginInfo.getFlag()==0){
		                	  LoginMessageinfo info = new LoginMessageinfo();
		                      info.setFlag(1);
		                      info.setMsg("登录成功");
		                      info.setGametoken(loginInfo.getGameToken());
		                      info.setSessid(loginInfo.getSessid());
		                      info.setUid(loginInfo.getUid());
		                      loginListener.onSuccess(info);
		                	  // Set only after the game's listener returns, so the listener sees
		                	  // the previous value of Qudao_uid.
		                	  QYTXFusion.Qudao_uid=loginInfo.getUid();
		                }else{
		                	  LoginMessageinfo info = new LoginMessageinfo();
		                      info.setFlag(0);
		                      info.setUid("");
		                      info.setMsg("登录失败");
		                      info.setGametoken("");
		                      info.setSessid("");
		                      loginListener.onSuccess(info);
		                }
		            }
		        });
	    	}
	    }

	    @Override
	    public void switchAccount() {
	        CYApi.switchAccount();
	    }

	    @Override
	    public void setUserListener(final UserApiListenerInfo mUserApiListenerInfo) {
	        // Pay-center requests from the channel are ignored, and a call to the login centre is
	        // handled the same way as a logout.
	        CYApi.setUserListener(new CyUserApiListenerInfo() {
	            @Override
	            public void onCallPayCenter(CyPaymentInfo paymentInfo) {
	            }

	            @Override
	            public void onCallLogincConter() {
	                onLogout();
	            }

	            @Override
	            public void onLogout() {
	            	 LoginMessageinfo info = new LoginMessageinfo();
	                 // A flag of -1 sets a logout apart from a failed login's 0, even though both
	                 // carry the same message.
	                 info.setFlag(-1);
	                 info.setUid("");
	                 info.setMsg("登录失败");
	                 info.setGametoken("");
	                 info.setSessid("");
	                 mUserApiListenerInfo.OutLogin(info);
	            }
	        });
	    }

	    @Override
	    public void setExtData(Context mContext, String scene_Id, String roleId, String roleName, String roleLevel, String zoneId, String zoneName, String balance, String Vip, String partyName, String roleCTime, String roleLevelMTime) {

	    	CYApi.setExtData(mContext, scene_Id, roleId, roleName, roleLevel, zoneId, zoneName, balance, Vip, partyName, roleCTime, roleLevelMTime);

	    }

	    @Override
	    public void exit(Activity mActivity, final ExitListener appExitListener) {

	        CYApi.exit(mActivity, new CyApiListenerInfo() {
	            @Override
	            public void onSuccess(Object object) {
	                // The channel's answer must be an Integer here. Only CYEXIT leads to a
	                // listener call; any other code produces no callback at all.
	                int exitCode = (Integer) object;
	                if(exitCode==CYConstants.CYEXIT){
	                	 appExitListener.onCallBack(QYTXCode.EXIT);
	                }
	            }
	        });

	    }

	    @Override
	    public void onDestroy(Activity mActivity) {
	        CYApi.onDestroy(mActivity);
	    }

	    @Override
	    public void onPause(Activity mActivity) {
	        CYApi.onPause(mActivity);
	    }

	    @Override
	    public void onRestart(Activity mActivity) {
	        CYApi.onRestart(mActivity);
	    }

	    @Override
	    public void onstop(Activity mActivity) {
	        CYApi.onstop(mActivity);
	    }

	    @Override
	    public void onResume(Activity mActivity) {
	        CYApi.onResume(mActivity);
	    }

	    @Override
	    public void onNewIntent(Intent intent) {
	        CYApi.onNewIntent(intent);
	    }

		@Override
		public void onStart(Activity activity) {
		}

		@Override
		public void payment(final Activity mActivity,final PaymentInfo payInfo, final ApiListenerInfo infoListener) {
			// The SDK's server creates the order first. The tests expect that, when the server
			// switches on its own pay page, that page opens and this callback never reaches the
			// channel.
			QYTXFusionRequest.Request().payRequest( mActivity,payInfo,infoListener, new QYTXCallBack() {
				@Override
				public void callback(final String orderid) {
			 final CyPaymentInfo cy=new CyPaymentInfo();
	    	 cy.setAmount(payInfo.getAmount());
	    	 cy.setAppid(QYTXFusion.Qudao_appid);
	    	 cy.setAppKey(QYTXFusion.Qudao_appkey);
	    	 // The server's order id is used as both billno and extrainfo, so the game's own
	    	 // billno and extrainfo are not sent to the channel.
	    	 cy.setBillno(orderid);
	    	 cy.setExtrainfo(orderid);
	    	 cy.setIstest(payInfo.getIstest());
	    	 cy.setRoleid(payInfo.getRoleid());
	    	 cy.setRolelevel(payInfo.getRolelevel());
	    	 cy.setRolename(payInfo.getRolename());
	    	 cy.setServerid(payInfo.getServerid());
	    	 cy.setSubject(payInfo.getSubject());
	    	 // The uid saved at channel login, not the one in PaymentInfo; it is null if no
	    	 // channel login has succeeded yet.
	    	 cy.setUid(QYTXFusion.Qudao_uid);
	 		CYApi.payment(mActivity, cy, new CyApiListenerInfo() {

	 			@Override
	 			public void onSuccess(Object object) {
	 				infoListener.onSuccess(object);
	 			}

	 		});
				}
			});

		}
	};
}
