/*
 * Runs WeChat payment through the WeChat open SDK, using one shared instance of this class. A
 * caller is expected to run initParams, which takes the activity from XAMain, then init, which
 * creates the IWXAPI handle once. Next comes workParams, which stores the server's payment JSON
 * string, and finally work. work checks for WeChat and passes the stored string to onBilling,
 * which builds a PayReq, registers the app id and sends the request. Bad input and error responses
 * are reported by log and toast, not thrown. Most lifecycle and event-handler callbacks do
 * nothing, or only log.
 */
package com.prireza.sdks.wxpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.prireza.interf.XALifeCycleInterf;
import com.prireza.interf.XAWorkInterf;
import com.prireza.main.XAMain;
import com.prireza.util.XALog;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WxWorkManager implements XAWorkInterf, XALifeCycleInterf, IWXAPIEventHandler {

    static final String TAG = "WxWorkManager";

    /**
     * Created lazily by sharedManager on its first call. Every later call returns this same
     * object, so activity, msgApi and workVerify are shared by all callers.
     */
    private static WxWorkManager _managerInstance  = null;
    private Activity activity;

    private IWXAPI msgApi;
    /**
     * Raw JSON text stored by workParams and read by work. It keeps its previous value when a
     * later workParams call lacks the key.
     */
    private String workVerify;
    public static WxWorkManager sharedManager()
    {
        if(_managerInstance == null){
            _managerInstance = new WxWorkManager();
        }
        return _managerInstance;
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * True once init has created msgApi. Nothing here resets it to null.
     */
    public boolean inited() {
        return (msgApi != null);
    }

    /**
     * Always returns true. sJson must be non-null because its toString is logged before anything
     * else.
     */
    public boolean initParams(JSONObject sJson)
    {
        XALog.I(TAG,"WxWorkManager initParams: " +sJson.toString());
        setActivity(XAMain.activity);
        return true;
    }

    /**
     * Repeated calls keep the first IWXAPI handle, since a new one is only created while msgApi is
     * null.
     */
    public void init(JSONObject sJson)
    {
        XALog.D(TAG, "Creating IAB helper.");
        if(msgApi == null) {
            initHelper();
        }
    }

    /**
     * Null or empty input stops here with a toast, before any parsing.
     */
    public void onBilling(String verify) {
        try {
            if (verify == null || verify.length() <= 0) {
                Log.d("PAY_GET", "服务器请求错误");
                Toast.makeText(XAMain.activity, "服务器请求错误", Toast.LENGTH_SHORT).show();
                return;
            }
            Log.e("get server pay params:", verify);
            JSONObject json = new JSONObject(verify);
            // A response carrying retcode is treated as an error, and its retmsg is shown.
            // getString throws if retmsg is absent, which lands in the catch below.
            if (null == json || json.has("retcode")) {
                    Log.d("PAY_GET", "返回错误" + json.getString("retmsg"));
                    Toast.makeText(XAMain.activity, "返回错误" + json.getString("retmsg"), Toast.LENGTH_SHORT).show();
            } else {
                // All seven keys are required, so any missing one throws JSONException before
                // sendReq. For example, input with appid, partnerid, prepayid, noncestr, timestamp
                // and sign but no package is never sent.
                PayReq req = new PayReq();
                req.appId = json.getString("appid");
                req.partnerId = json.getString("partnerid");
                req.prepayId = json.getString("prepayid");
                req.nonceStr = json.getString("noncestr");
                req.timeStamp = json.getString("timestamp");
                req.packageValue = json.getString("package");
                req.sign = json.getString("sign");
                req.extData = "app data";
                // 在支付之前，先调用IWXAPI.registerApp将应用注册到微信
                msgApi.registerApp(req.appId);
                msgApi.sendReq(req);
            }
        } catch (Exception e) {
            // This also catches the NullPointerException raised when init has not run and msgApi
            // is still null.
            Log.e("PAY_GET", "异常：" + e.getMessage());
            Toast.makeText(XAMain.activity, "异常：" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns false when the workVerify key is absent or unreadable, and true once it is stored.
     */
    public boolean workParams(JSONObject sJson)
    {
        XALog.I(TAG,"GPWorkManager workParams: " +sJson.toString());
        boolean bRet = false;
        try {
            if(!sJson.has("workVerify")){
                XALog.E(TAG,"workVerify cant be null");
            }else{
                workVerify = sJson.getString("workVerify");
                bRet = true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bRet;
    }

    public void work()
    {
        // The warning toast does not stop the flow, because onBilling still runs with the stored
        // string afterwards.
        if(!isWeChatAppInstalled(activity)) {
            Toast.makeText(activity, "您未安装最新版本微信，不支持微信支付，请安装或升级微信版本", Toast.LENGTH_SHORT)
                    .show();
        }
        onBilling(workVerify);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    /**
     * No app id is given here. The id comes later from each payment response through registerApp
     * in onBilling.
     */
    private void initHelper() {
        msgApi = WXAPIFactory.createWXAPI(XAMain.activity, null);
    }
    /**
     * This only logs. msgApi, activity and workVerify stay set on the shared instance.
     */
    @Override
    public void onDestroy() {
        XALog.D(TAG, "Destroying helper.");
    }

    @Override
    public void onPause() {
    }


    @Override
    public void onResume() {
    }

    /**
     * This and onDestroy only log, while every other lifecycle override is empty.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        XALog.D(TAG, "onActivityResult(" + requestCode + "," + resultCode + "," + data);


    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onRestart() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onBackPressed() {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    // 微信发送请求到第三方应用时，会回调到该方法
    @Override
    public void onReq(BaseReq baseReq) {
    }

    // 第三方应用发送到微信的请求处理后的响应结果，会回调到该方法
    @Override
    public void onResp(BaseResp resp) {

        // errCode is logged for every response, whatever its type.
        Log.d(TAG, "onPayFinish, errCode = " + resp.errCode);


        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {

        }
    }

    public boolean isWeChatAppInstalled(Context context)
    {
        boolean sIsWXAppInstalledAndSupported;
        // True when the SDK reports WeChat installed with an API level at least
        // Build.TIMELINE_SUPPORTED_SDK_INT. Otherwise it falls back to scanning installed packages for
        // com.tencent.mm, so an installed but older WeChat still returns true. msgApi is used
        // unchecked, so init must run first.
        sIsWXAppInstalledAndSupported = msgApi.isWXAppInstalled()
                && msgApi.getWXAppSupportAPI() >= Build.TIMELINE_SUPPORTED_SDK_INT;


        if (!sIsWXAppInstalledAndSupported) {
            {
                final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
                final List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
                // Packages are compared case-insensitively, and the first match returns true at
                // once.
                if (pinfo != null) {
                    for (int i = 0; i < pinfo.size(); i++) {
                        final String pn = pinfo.get(i).packageName;
                        if (pn.equalsIgnoreCase("com.tencent.mm")) {
                            return true;
                        }
                    }
                }
            }
            // Reached only when the SDK check failed and no installed package matched.
            sIsWXAppInstalledAndSupported = false;
        }
        return sIsWXAppInstalledAndSupported;
    }
}
