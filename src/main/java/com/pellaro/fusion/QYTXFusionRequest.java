/*
 * Wraps the SDK's fusion init, login and pay calls behind one shared instance and turns each
 * server reply into listener or callback events. Each request hands QySDK an inline
 * CallBackString. A non-empty reply whose JSON has a true "result" goes to initJson, loginJson or
 * payJson, which parse the nested "data" string. An empty reply, a false result or malformed JSON
 * takes the failure path. Init and login store tokens, session ids and URLs in static fields of
 * AppConfig and QYTXFusion. Every request method returns the same instance, so calls can be
 * chained.
 */
package com.pellaro.fusion;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.pellaro.activity.QytxPymentActivity;
import com.pellaro.activity.QytxUserinfoActivity;
import com.pellaro.common.ApiListenerInfo;
import com.pellaro.common.InitListener;
import com.pellaro.config.AppConfig;
import com.pellaro.httpnew.CallBackString;
import com.pellaro.model.LoginMessageinfo;
import com.pellaro.model.PaymentInfo;
import com.pellaro.sdk.QySDK;
import com.pellaro.utils.Seference;
import com.pellaro.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class QYTXFusionRequest {
	/**
	 * Created eagerly when the class loads; Request always returns this one instance.
	 */
	private static QYTXFusionRequest fr = new QYTXFusionRequest();
    public static QYTXFusionRequest Request() {
    	return fr;
    }
    
    /**
     * On any failure the listener gets "fail"; on success, initJson decides whether the callback
     * or the listener is notified.
     */
    public QYTXFusionRequest InitRequest(Context context, final InitListener listener, int appid, String appkey, final QYTXCallBack callback){
    	   QySDK.get().startFusionInit(context, appid, appkey, Utils.getAgent(context), new CallBackString() {
			
			@Override
			public void onResponse(String response) {
				if(response.equals("")){
					listener.fail("fail");
				}else{
					try {
						JSONObject js=new JSONObject(response);
						if(js.optBoolean("result")){
							initJson(js,callback,listener);
						}else{
							listener.fail("fail");
						}
					} catch (JSONException e) {
						e.printStackTrace();
						listener.fail("fail");
					}
					
					
				}
			}
			
			@Override
			public void onFailure(int errorNo, String strMsg) {
				listener.fail("fail");
				
			}
		});
    	return fr;
    	
    }
    
    public QYTXFusionRequest LoginRequest(final Context context, final ApiListenerInfo listener,String verinfo){
    	// Unlike pay, login takes the app id and key from AppConfig rather than from its
    	// arguments.
    	QySDK.get().startFusionLogin(context, AppConfig.appId, AppConfig.appKey, Utils.getAgent(context), verinfo, new CallBackString() {

			@Override
			public void onResponse(String response) {
				if(response.equals("")){
					// Empty replies, false results and parse errors are all routed through the
					// same onFailure, so the failure info is built in one place.
					onFailure(0, "");
				}else{
					try {
						JSONObject js=new JSONObject(response);
						if(js.optBoolean("result")){
							loginJson(js,listener,context);
						}else{
							onFailure(0, "");
						}
					} catch (JSONException e) {
						e.printStackTrace();
						onFailure(0, "");
					}
					
					
				}
	
				
			}

			@Override
			public void onFailure(int errorNo, String strMsg) {
				LoginMessageinfo logininfo =new LoginMessageinfo();
				logininfo.setResult("fail");
				logininfo.setMsg("登录失败");
				// Failure is delivered through onSuccess as a LoginMessageinfo with result "fail",
				// so callers must check getResult instead of relying on which method fired.
				listener.onSuccess(logininfo);
				
			}
			
		
		});
    	
    	return fr;
    	
    }
    public QYTXFusionRequest payRequest(final Context context, final PaymentInfo payInfo, final ApiListenerInfo listener,final QYTXCallBack callback){
    	// The pay request takes the app id and key from PaymentInfo and passes an empty string
    	// between the agent and the bill number.
    	QySDK.get().startFusionPay(context, payInfo.getAppid(), payInfo.getAppKey(), Utils.getAgent(context), "", payInfo.getBillno(), payInfo.getAmount(), payInfo.getExtrainfo(), payInfo.getServerid(), payInfo.getIstest(), payInfo.getRolename(), payInfo.getRolelevel(), payInfo.getRoleid(), new CallBackString() {

			@Override
			public void onResponse(String response) {
				if(response.equals("")){
					onFailure(0, "");
				}else{
					try {
						JSONObject js=new JSONObject(response);
						if(js.optBoolean("result")){
							payJson(context,js,payInfo, callback);
						}else{
							onFailure(0, "");
						}
					} catch (JSONException e) {
						e.printStackTrace();
						onFailure(0, "");
					}
					
					
				}
				
			}
			
			@Override
			public void onFailure(int errorNo, String strMsg) {
				// Pay failures reach the listener as the plain string "fail", while success
				// reaches the callback instead.
				listener.onSuccess("fail");
			}
		});
    	return fr;
    	
    }
    
    private void initJson(JSONObject js, QYTXCallBack callback, InitListener listener)throws JSONException{
    	// "data" is itself a JSON string. If it is missing, optString gives "" and new
    	// JSONObject("") throws JSONException, which the caller's catch treats as failure.
    	JSONObject jsobj= new JSONObject(js.optString("data"));
    	 AppConfig.Token=jsobj.optString("token");
    	 AppConfig.Sessid=jsobj.optString("sessid");
    	 AppConfig.FPWD=jsobj.optString("fpwd");
    	QYTXFusion.iscut=jsobj.optString("iscut");
    	// Only iscut "0" fires the QYTXCallBack. Any other value, including a missing one read as
    	// "", goes to InitListener.Success; for example, iscut "1" reaches the listener.
    	if(jsobj.optString("iscut").equals("0")){
    		callback.callback("success");

    	}else{
    		listener.Success("success");
    	}
    	
    }
    
    private void loginJson(JSONObject js,ApiListenerInfo listener,Context context) throws JSONException {
    	JSONObject jsobj= new JSONObject(js.optString("data"));
    	AppConfig.gametoken=jsobj.optString("gametoken");
    	AppConfig.uid=jsobj.optString("uid");
    	AppConfig.userName=jsobj.optString("uname");
    	AppConfig.USERURL=jsobj.optString("userurl");
    	AppConfig.ORDERURL = jsobj.optString("orderurl");
    	AppConfig.TUIJIANURL = jsobj.optString("tuijian");
        AppConfig.gametoken=jsobj.optString("gametoken");
    	AppConfig.SERVICEURL=jsobj.optString("service");
    	// The "ext" value is kept in QYTXFusion.payCallback for later use.
    	QYTXFusion.payCallback=jsobj.optString("ext");
    	 
    	try {
    		// The notice page opens only when is_notice is 1 and valid is neither empty nor
    		// "false". For example, is_notice 1 with valid "false" skips it. NEW_TASK lets a
    		// non-activity context start it, and the catch lets login finish even if starting the
    		// activity fails.
    		if(jsobj.optInt("is_notice")==1&&!jsobj.optString("valid").equals("")&&!jsobj.optString("valid").equals("false")){
    		   Intent intent=new Intent();
    		   intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP); 
    		   intent.putExtra("url", jsobj.optString("valid"));
    		   intent.setClass(context, QytxUserinfoActivity.class);
    		   context.startActivity(intent);
    		}
		} catch (Exception e) {
			e.printStackTrace();
		}
    	
    	 // Account and game URL are saved before the listener is told, so they are in place when
    	 // it runs.
    	 Seference mSeference = new Seference(context);
		    mSeference.saveAccount(jsobj.optString("uname"),jsobj.optString("pwd"),jsobj.optString("uid"));
	        mSeference.savePreferenceData("gameuser", "gameurl", jsobj.optString("gameurl"));
    	LoginMessageinfo logininfo =new LoginMessageinfo();
    	logininfo.setResult("success");
    	logininfo.setMsg("登录成功");
    	logininfo.setGametoken(jsobj.optString("gametoken"));
    	logininfo.setSessid(jsobj.optString("sessid"));
    	logininfo.setUid(jsobj.optString("uid"));
    	logininfo.setTime(jsobj.optString("time"));

		listener.onSuccess(logininfo);
    }
    
    private void payJson(Context mContext, JSONObject js, PaymentInfo payInfo, QYTXCallBack callback) throws JSONException {
    	JSONObject jsobj= new JSONObject(js.optString("data"));
    	Log.e("kkk", "1");
		// With payself 1, the app's own payment page opens on purl, and the callback is not
		// called. Otherwise, the order id goes to the callback. Neither branch notifies the
		// listener.
		if(jsobj.optInt("payself")==1){
			Log.e("kkk", "2");
			Intent intent =new Intent(mContext,QytxPymentActivity.class);
			intent.putExtra("url", jsobj.optString("purl"));
			mContext.startActivity(intent);
		}else{
			Log.e("kkk", "3");
			 callback.callback(jsobj.optString("orderid"));
		}
		Log.e("kkk", "4");
    }

}
