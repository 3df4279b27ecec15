/*
 * Application entry point that loads SDK configuration as soon as the base context is attached. It
 * then creates an optional delegate application, named by the manifest meta-data key
 * "FApplication", and forwards attach, create and configuration-change events to it. The delegate
 * is built after SDK.initAllConfigs, so it can read the loaded configuration. SDK receives this
 * Application only in onCreate, which comes later than both.
 */
package com.bribenex.sdk;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.support.multidex.MultiDex;

import com.bribenex.sdk.utils.SDKTools;

public class FApplication extends Application {

    private static final String PROXY_NAME = "FApplication";
    private static final String DEFAULT_PKG_NAME = "com.bribenex.sdk";
    private IApplicationListener listener;

    @Override
    public void onCreate() {
        super.onCreate();

        SDK.getInstance().setApplication(this);
        if (listener != null) {
            listener.onProxyCreate();
        }
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed before any other work so that classes in secondary dex files can be loaded by
        // the calls below.
        MultiDex.install(this);
        //调用逻辑类中的初始化函数
        SDK.getInstance().initAllConfigs(base);
        listener = initProxyApplication();
        if (listener != null) {
            listener.onProxyAttachBaseContext(base);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (listener != null) {
            listener.onProxyConfigurationChanged(newConfig);
        }
    }

    private IApplicationListener initProxyApplication() {
        IApplicationListener appListener = null;
        String proxyAppName = SDKTools.getMetaData(this, PROXY_NAME);

        //如果配置了有效的应用名则进行反射操作
        if (null != proxyAppName && !SDKTools.isNullOrEmpty(proxyAppName)) {

            // A name starting with a dot is relative to com.bribenex.sdk. For example, ".GameApp"
            // becomes "com.bribenex.sdk.GameApp".
            if (proxyAppName.startsWith(".")) {
                proxyAppName = DEFAULT_PKG_NAME + proxyAppName;
            }

            try {
                // The class needs an accessible no-argument constructor. Load or construction
                // failures leave the delegate null, and then its callbacks are simply skipped. A
                // class that does not implement IApplicationListener throws ClassCastException at
                // the cast.
                Class<?> localClass = Class.forName(proxyAppName);
                appListener = (IApplicationListener) localClass.newInstance();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }

        }
        return appListener;
    }
}
