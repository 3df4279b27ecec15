/*
 * Process-wide hub between the game and its SDK components. It holds the loaded configuration, the
 * current Activity and two listeners; it turns component results into ISDKListener calls and
 * forwards Activity lifecycle events to an IActivityListener. Setup runs in this order:
 * initAllConfigs when FApplication attaches its base context, setApplication in
 * FApplication.onCreate, then init with the game's Activity. init reads meta-data through the
 * stored Application and initializes the user and pay components. Each forwarding method drops its
 * event silently when the matching listener is unset.
 */
package com.bribenex.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bribenex.sdk.components.FPay;
import com.bribenex.sdk.components.FUser;
import com.bribenex.sdk.utils.ChannelUtils;
import com.bribenex.sdk.utils.SDKTools;

import java.util.Map;

public class SDK {

    private static SDK instance;
    private Application application;
    /**
     * Set only by init. ComponentFactory passes it to each component's constructor, so components
     * created before init receive null.
     */
    private Activity context;
    private SDKConfigData developInfo;
    private ISDKListener listener;
    private IActivityListener activityCallback;
    /**
     * Bound to the main Looper at construction, so runnables posted from any thread run on the UI
     * thread.
     */
    private Handler mainThreadHandler = new Handler(Looper.getMainLooper());
    // SDK初始化参数
    private String gameID;
    private String gameKey;
    private String isDebug;


    public final static int TYPE_LOGIN = 1;
    public final static int TYPE_PAY = 2;
    public final static int TYPE_MENU = 3;

    private SDK() {

    }

    public static SDK getInstance() {
        if (null == instance) {
            instance = new SDK();
        }
        return instance;
    }

    public SDKConfigData getSDKParams() {
        return developInfo;
    }

    /**
     * Falls back to "0" both before configuration is loaded and when the key K_Channel is absent.
     */
    public String getCurrChannel() {
        if (developInfo != null) {
            if (developInfo.contains("K_Channel")) {
                return developInfo.getString("K_Channel");
            } else {
                return "0";
            }
        } else {
            return "0";
        }
    }

    /**
     * Unlike getCurrChannel, there is no fallback here. developInfo must already be loaded by
     * initAllConfigs, or this throws NullPointerException.
     */
    public String getChannelName() {
        return ChannelUtils.getInstance().getChannel(developInfo.getString("K_Channel"));
    }

    public void setSDKListener(ISDKListener listener) {
        this.listener = listener;
    }

    public void setActivityCallback(IActivityListener callback) {
        this.activityCallback = callback;
    }


    public void setApplication(Application app) {
        this.application = app;
    }

    public Application getApplication() {
        return application;
    }

    /**
     * Loads the component table before the developer properties. Both come from the given
     * context's assets, so this works before any Activity exists.
     */
    public void initAllConfigs(Context context) {
        ComponentFactory.getInstance().init(context);
        developInfo = ComponentFactory.getInstance().getSDKConfigData(context);
    }

    public void init(Activity activity) {

        this.context = activity;
        // Requires setApplication to have run first, because the meta-data lookup goes through the
        // Application, not the Activity argument.
        gameID = SDKTools.getMetaData(application, "GAMEID");
        gameKey = SDKTools.getMetaData(application, "GAMEKEY");

        FUser.getInstance().init(activity);
        FPay.getInstance().init(activity);

    }

    /**
     * The handler is never null here, so the runnable is always queued, even when already on the
     * main thread. The runOnUiThread branch is only a fallback.
     */
    public void runOnMainThread(Runnable runnable) {
        if (mainThreadHandler != null) {
            mainThreadHandler.post(runnable);
        } else if (context != null) {
            context.runOnUiThread(runnable);
        }
    }

    public Activity getContext() {
        return context;
    }

    /**
     * Each result is logged at error level before the listener check, so it appears in the log
     * even when no listener is set.
     */
    public void onResult(int code, String msg) {
        Log.e("SDKFinal Action Result:", "code:" + code + ";msg:" + msg);

        if (this.listener != null) {
            this.listener.onResult(code, msg);
        }
    }

    /**
     * Reports a tracking event through onResult with code 1 and the message
     * "datas_<gameID>_<channelName>_1". For example, gameID "42" and channel name "abc" give
     * "datas_42_abc_1". The sibling methods below use step 2 for login, 3 for login success, 4 for
     * pay and 5 for pay success. These methods call getChannelName, so configuration must already
     * be loaded.
     */
    public void datasInit() {
        if (this.listener != null) {
            SDK.getInstance().onResult(1, "datas_" +
                    SDK.getInstance().getGameID() +
                    "_" +
                    SDK.getInstance().getChannelName() +
                    "_" +
                    1);
        }
    }

    public void datasLogin() {
        if (this.listener != null) {
            SDK.getInstance().onResult(1, "datas_" +
                    SDK.getInstance().getGameID() +
                    "_" +
                    SDK.getInstance().getChannelName() +
                    "_" +
                    2);
        }
    }

    public void datasLoginSuccess() {
        if (this.listener != null) {
            SDK.getInstance().onResult(1, "datas_" +
                    SDK.getInstance().getGameID() +
                    "_" +
                    SDK.getInstance().getChannelName() +
                    "_" +
                    3);
        }
    }

    public void datasPay() {
        if (this.listener != null) {
            SDK.getInstance().onResult(1, "datas_" +
                    SDK.getInstance().getGameID() +
                    "_" +
                    SDK.getInstance().getChannelName() +
                    "_" +
                    4);
        }
    }

    public void datasPaySuccess() {
        if (this.listener != null) {
            SDK.getInstance().onResult(1, "datas_" +
                    SDK.getInstance().getGameID() +
                    "_" +
                    SDK.getInstance().getChannelName() +
                    "_" +
                    5);
        }
    }

    public void onLogoutCallBack(int code, String msg) {
        Log.e("SDKFinal Action Result:", "code:" + code + ";msg:" + msg);
        if (this.listener != null) {
            this.listener.logoutCallBack(code, msg);
        }
    }

    public void antiAddictionCallBack(int code, String msg) {
        Log.e("SDKFinal Action Result:", "code:" + code + ";msg:" + msg);
        if (this.listener != null) {
            this.listener.antiAddictionCallBack(code, msg);
        }
    }

    public void onExitGameCallBack(int code, String msg) {
        Log.e("SDKFinal Action Result:", "code:" + code + ";msg:" + msg);
        if (this.listener != null) {
            this.listener.exitGameCallBack(code, msg);
        }
    }

    /**
     * Unlike onResult and the logout, anti-addiction and exit relays, login, pay, share and
     * pay-data results are passed on without logging.
     */
    public void onLoginResult(LoginResult result) {
        if (this.listener != null) {
            this.listener.onLoginResult(result);
        }
    }

    public void payCallBack(int code, String msg, String extension) {
        if (this.listener != null) {
            this.listener.payCallBack(code, msg, extension);
        }
    }

    public void shareCallBack(int code, String msg) {
        if (this.listener != null) {
            this.listener.shareCallBack(code, msg);
        }
    }

    public void payDatas(Map<String, String> obj) {
        if (this.listener != null) {
            this.listener.payDatas(obj);
        }
    }

    /**
     * The lifecycle forwarders below run only when the host Activity calls them; nothing here
     * registers for lifecycle events itself.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (activityCallback != null) {
            activityCallback.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onBackPressed() {
        if (activityCallback != null) {
            activityCallback.onBackPressed();
        }
    }

    public void onPause() {
        if (activityCallback != null) {
            activityCallback.onPause();
        }
    }

    public void onResume() {
        if (activityCallback != null) {
            activityCallback.onResume();
        }
    }

    public void onNewIntent(Intent intent) {
        if (activityCallback != null) {
            activityCallback.onNewIntent(intent);
        }
    }

    public void onStop() {
        if (activityCallback != null) {
            activityCallback.onStop();
        }
    }

    public void onDestroy() {
        if (activityCallback != null) {
            activityCallback.onDestroy();
        }
    }

    public void onRestart() {
        if (activityCallback != null) {
            activityCallback.onRestart();
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        if (activityCallback != null) {
            activityCallback.onSaveInstanceState(outState);
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        if (activityCallback != null) {
            activityCallback.onConfigurationChanged(newConfig);
        }
    }

    public void onStart() {
        if (activityCallback != null) {
            activityCallback.onStart();
        }
    }

    public String getGameID() {
        return gameID;
    }

    public String getGameKey() {
        return gameKey;
    }

    public String getIsDebug() {
        return isDebug;
    }

}
