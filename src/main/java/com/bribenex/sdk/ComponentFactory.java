/*
 * Builds a table from integer component codes to class names by parsing an XML asset, then creates
 * component objects from that table by reflection. init must run before initComponent, because the
 * table starts empty and initComponent logs an error and returns null for any code not in it. The
 * XML is chosen from debug_config.properties: a "debug" value of exactly "true" selects
 * debug_config.xml, and anything else selects plugin_config.xml. getSDKConfigData reads
 * developer_config.properties separately and does not touch the table.
 */
package com.bribenex.sdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.Xml;

import com.bribenex.sdk.utils.SDKTools;

import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

@SuppressLint("UseSparseArrays")
public class ComponentFactory {
	private static ComponentFactory instance;
	/**
	 * Filled only by loadComponentInfo; when a code repeats, the class name from the last plugin
	 * tag parsed wins.
	 */
	private Map<Integer, String> supportedComponents = new HashMap<Integer, String>();

	private ComponentFactory() {
	}

	public static ComponentFactory getInstance() {
		if (instance == null)
			instance = new ComponentFactory();
		return instance;
	}

	public void init(Context context) {
		loadComponentInfo(context);
	}

	private boolean isSupportComponent(int componentCode) {
		return supportedComponents.containsKey(componentCode);
	}

	private String getComponentName(int componentCode) {
		return supportedComponents.containsKey(componentCode) ? supportedComponents.get(componentCode) : null;
	}

	public SDKConfigData getSDKConfigData(Context context) {
		Map<String, String> params = SDKTools.getAssetPropConfig(context, "developer_config.properties");
		return new SDKConfigData(params);
	}

	/**
	 * Returns null when the code is not in the table, when the class cannot be loaded, or when
	 * construction fails. The class needs a constructor taking one Activity, and it receives SDK's
	 * current Activity, which stays null until SDK.init has run.
	 */
	public Object initComponent(int componentCode) {

		Class<?> objClass = null;
		Object obj = null;
		try {
			if (isSupportComponent(componentCode)) {
				String componentName = getComponentName(componentCode);
				objClass = Class.forName(componentName);
			} else {
				Log.e("SDKFinal", "The config of the SDKFinal is not support plugin type:" + componentCode);
				return obj;
			}
			Log.i("SDKFinal", "load class is \uff1a" + objClass.getName());
		} catch (ClassNotFoundException e) {

			e.printStackTrace();
			return obj;
		}
		try {
			Constructor<?> constructor = objClass.getDeclaredConstructor(new Class[] { Activity.class });
			obj = constructor.newInstance(SDK.getInstance().getContext());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return obj;
	}

	private void loadComponentInfo(Context context) {
		Log.i("SDKFinal", "The plugin IsDebug:初始化");

		String str = null;
		Map<String, String> mapConfig = null;
		try {
			// A missing or unreadable properties file is treated as non-debug instead of stopping
			// the load.
			mapConfig = SDKTools.getAssetPropConfig(context, "debug_config.properties");
		} catch (Exception e) {
			mapConfig = null;
			Log.e("SDKFinal", "debug_config.properties未找到");
		}
		String isDebug = null;
		if (mapConfig != null && mapConfig.get("debug") != null) {
			isDebug = mapConfig.get("debug");
		}

		if (!TextUtils.isEmpty(isDebug)) {
			Log.i("SDKFinal", "The plugin IsDebug:" + isDebug + " ");
		}
		if (isDebug != null && "true".equals(isDebug)) {
			str = SDKTools.getAssetConfigs(context, "debug_config.xml");
		} else {
			str = SDKTools.getAssetConfigs(context, "plugin_config.xml");
		}

		if (!TextUtils.isEmpty(str)) {
			Log.i("SDKFinal", "The plugin Str:" + str + " ");
		}

		XmlPullParser parser = Xml.newPullParser(); // 由android.util.Xml创建一个XmlPullParser实例
		try {
			// Parse errors are only printed, so plugin tags read before an error stay in the
			// table.
			parser.setInput(new StringReader(str)); // 设置输入流
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
					case XmlPullParser.START_DOCUMENT:

						break;
					case XmlPullParser.START_TAG:
						String tagName = parser.getName();
						if ("plugin".equals(tagName)) {
							// Attributes are read by position, so the first must be the class name
							// and the second the code. For <plugin name="a.B" code="3"/>, code 3
							// maps to a.B. A non-numeric second attribute throws
							// NumberFormatException, which is not caught here.
							String componentName = parser.getAttributeValue(0);
							int componentCode = Integer.parseInt(parser.getAttributeValue(1));
							supportedComponents.put(componentCode, componentName);
							Log.i("SDKFinal", "sdkfinal_plugin Curr Supported Plugin: " + componentCode + "; name:"
									+ componentName);
						}
						break;
					case XmlPullParser.END_TAG:
						break;
					default:
						break;
				}
				eventType = parser.next();
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}
}
