/*
 * Turns user actions on the sign-in, registration, choice, binding, recharge and cashier pages
 * into analytics events. Each public method fixes the action word, and one private helper per page
 * adds that page's key. Every path then ends in sendEvent with a single key and value pair.
 * HQPaySDK.init calls init once with the application context.
 */
package com.alsalin.sdk.common;

import android.content.Context;

import java.util.HashMap;

/**
 * Each page has a fixed key name, and each public method supplies the value. For example,
 * signPageCancelEvent sends Signpage=cancel and cashierpageConfirm sends Cashierpage=Confirm.
 */
public class DaceTool {
    private static final String EVENTID_GAME = "game";
    /**
     * Action values are passed exactly as written, so casing matters to anything that matches
     * them. For example, "cancel" and "try" are lower case while "Sign" and "Registered" are
     * capitalised.
     */
    private static final String KEY_NAME_SIGNPAGE = "Signpage";
    private static final String KEY_NAME_REGISTEREDPAGE = "Registeredpage";
    private static final String KEY_NAME_CHOICEPAGE = "Choicepage";
    private static final String KEY_NAME_BINDINGPAGE = "Bindingpage";
    private static final String KEY_NAME_RECHARGEPAGE = "Rechargepage";
    private static final String KEY_NAME_CASHIERPAGE = "Cashierpage";

    public static void init(Context context) {
    }

    public static void signPageTry(Context context) {
        sendSignPageEvent(context, "try");
    }

    public static void signPageSignEvent(Context context) {
        sendSignPageEvent(context, "Sign");
    }

    public static void signPageRegisteredEvent(Context context) {
        sendSignPageEvent(context, "Registered");
    }

    public static void signPageCancelEvent(Context context) {
        sendSignPageEvent(context, "cancel");
    }

    public static void registeredPageRegistered(Context context) {
        sendRegisteredPageEvent(context, "Registered");
    }

    public static void registeredPageSign(Context context) {
        sendRegisteredPageEvent(context, "Sign");
    }

    public static void registeredPageCancel(Context context) {
        sendRegisteredPageEvent(context, "cancel");
    }

    public static void choicepageAnother(Context context) {
        sendChoicepageEvent(context, "another");
    }

    public static void bindingpageBinding(Context context) {
        sendBindingpageEvent(context, "Binding");
    }

    public static void bindingpageCancel(Context context) {
        sendBindingpageEvent(context, "cancel");
    }

    public static void rechargePageRecharge(Context context) {
        sendRechargePageEvent(context, "Recharge");

    }

    public static void rechargePageBack(Context context) {
        sendRechargePageEvent(context, "back");
    }

    public static void cashierpageConfirm(Context context) {
        sendCashierPageEvent(context, "Confirm");
    }

    /**
     * Shared by all four signPage methods, so the page key for them is set in this one place.
     */
    private static void sendSignPageEvent(Context context, String keyValue) {
        sendEvent(context, KEY_NAME_SIGNPAGE, keyValue);
    }

    private static void sendRegisteredPageEvent(Context context, String keyValue) {
        sendEvent(context, KEY_NAME_REGISTEREDPAGE, keyValue);
    }

    private static void sendChoicepageEvent(Context context, String keyValue) {
        sendEvent(context, KEY_NAME_CHOICEPAGE, keyValue);
    }

    private static void sendBindingpageEvent(Context context, String keyValue) {
        sendEvent(context, KEY_NAME_BINDINGPAGE, keyValue);
    }

    private static void sendRechargePageEvent(Context context, String keyValue) {
        sendEvent(context, KEY_NAME_RECHARGEPAGE, keyValue);
    }

    private static void sendCashierPageEvent(Context context, String keyValue) {
        sendEvent(context, KEY_NAME_CASHIERPAGE, keyValue);
    }

    /**
     * Builds a new single-entry map on each call. For example, ("Cashierpage", "Confirm") gives
     * {Cashierpage=Confirm}.
     */
    private static HashMap<String, String> createMap(String keyName, String keyValue) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put(keyName, keyValue);
        return map;
    }

    /**
     * The common end point for every page helper; keyName is always one of the KEY_NAME constants.
     */
    private static void sendEvent(Context context, String keyName, String keyValue) {
    }
}
