/*
 * A process-wide singleton that opens login and account-binding dialogs, hands back the current
 * user, and shows or removes a floating view. init must run first. It stores the parameters and
 * context in GlobalData, prepares device info, preferences and an HTTP client, installs itself as
 * the default uncaught exception handler, and reports success to the listener. login and
 * bindAccount repeat checkParam, so they throw HQCallBackException until init has stored a
 * parameter object with a nonzero game id and a context.
 */
package com.alsalin.sdk;

import android.content.Context;
import android.util.Log;

import com.bribenex.sdk.PayParams;
import com.loopj.android.http.AsyncHttpClient;
import com.alsalin.sdk.common.DaceTool;
import com.alsalin.sdk.common.DeviceInfo;
import com.alsalin.sdk.common.HQCallBackException;
import com.alsalin.sdk.common.HQCallBackListener;
import com.alsalin.sdk.common.SharedPreferencesMgr;
import com.alsalin.sdk.data.HQUserData;
import com.alsalin.sdk.data.InitParamData;
import com.alsalin.sdk.entry.OnPayListener;
import com.alsalin.sdk.ui.BaseDialog;
import com.alsalin.sdk.ui.ChooseLoginDialog;
import com.alsalin.sdk.ui.Circle;
import com.alsalin.sdk.ui.GlobalData;
import com.alsalin.sdk.ui.MailBindDialog;

import java.util.Stack;

public class HQPaySDK implements Thread.UncaughtExceptionHandler {
    /**
     * Declared volatile so the double-checked lock in getInstance publishes a fully constructed
     * object to other threads.
     */
    private static volatile HQPaySDK instance;
    private final static String TAG = "HQSDK";
    public AsyncHttpClient mHttpClient;
    private Circle circle;
    /**
     * The handler that was in place before init; uncaughtException forwards each exception to it.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;
    public static Stack<BaseDialog> dialogStack = new Stack<BaseDialog>();

    private String getVersion(){
        return "102";
    }

    public static HQPaySDK getInstance() {
        // The first check skips the lock once the instance exists; the second check, inside the
        // lock, stops two racing threads from each creating one.
        if (instance == null) {
            synchronized (HQPaySDK.class) {
                if (instance == null) {
                    instance = new HQPaySDK();
                }
            }
        }
        return instance;
    }

    public void init(Context context, InitParamData param, boolean isDebug, final HQCallBackListener<String> listener)
            throws HQCallBackException {
        Log.i(TAG, "hqpaysdk.version=" + getVersion());
        DaceTool.init(context.getApplicationContext());
        DeviceInfo.init(context.getApplicationContext());
        SharedPreferencesMgr.init(context, "hqpay");
        GlobalData.initParam = param;
        GlobalData.context = context;
        GlobalData.Config.debug = isDebug;
        // Runs after the GlobalData fields are set but before the handler and HTTP client are
        // installed, so bad input throws here and the listener is never called.
        checkParam();
        // Replaces the default handler for every thread in the process from this point on, and hands
        // each exception on to the one it replaces.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            // The guard stops a second init call from saving this object as its own successor,
            // which would make uncaughtException call itself without end.
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        }
        Thread.setDefaultUncaughtExceptionHandler(this);
        this.mHttpClient = new AsyncHttpClient();
        this.mHttpClient.setTimeout(30000);
        // Code 1 with a null payload signals success; it is reached only after checkParam has
        // passed.
        listener.callBack(1, null);
    }

    public void login(final Context context, HQCallBackListener<HQUserData> listener)
            throws HQCallBackException {
        checkParam();

        // The login result reaches the caller through the listener passed to the dialog, not
        // through a return value.
        new ChooseLoginDialog(context, listener).show();
    }


    /**
     * 绑定账号
     *
     * @throws HQCallBackException
     */
    public void bindAccount(final Context context, String openId, HQCallBackListener<HQUserData> listener)
            throws HQCallBackException {
        checkParam();
        new MailBindDialog(context, openId, listener).show();
    }

    public void pay(final Context context, final PayParams payInfo,
                    final OnPayListener payListener) {
    }

    /**
     * Checks run in a fixed order and the first failure wins: a null parameter object, then a game
     * id of 0, then a null context.
     */
    private void checkParam() throws HQCallBackException {
        if (GlobalData.initParam == null) {
            throw new HQCallBackException("初始化参数不能为空");
        } else if (GlobalData.initParam.iGameId == 0) {
            throw new HQCallBackException("初始化参数不完整");
        } else if (GlobalData.context == null) {
            throw new HQCallBackException("上下文不能为空");
        }
    }

    public HQUserData getUserData() {
        return GlobalData.userData;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // If no handler existed before init, nothing else happens after the stack trace is
        // printed.
        ex.printStackTrace();
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }

    public void showFloat() {
        // Only the first call creates the view; later calls do nothing until removeFloat clears
        // the field.
        if (circle == null) {
            circle = new Circle();
            circle.create(GlobalData.context);
        }
    }

    public void removeFloat() {
        if (circle != null) {
            circle.remove();
            // Clearing the field lets the next showFloat build a new Circle.
            circle = null;
        }
    }
}
