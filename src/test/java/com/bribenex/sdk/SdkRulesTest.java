/*
 * Robolectric tests of the start-up rules, with assets supplied by a ContextWrapper over a
 * temporary APK. They pin ComponentFactory's plugin table, where attributes are read by position,
 * a later row with the same code wins, and debug_config.xml is used only when debug is exactly
 * true. They also pin ChannelUtils' name lookup and SDK's current channel, which stays 0 until the
 * real application's configs are read.
 */
package com.bribenex.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;

import com.bribenex.sdk.hq.HQPay;
import com.bribenex.sdk.utils.ChannelUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Constructor;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The rules the start rests on: the plugin table, the channel names and the current channel.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkRulesTest {

	/** A context whose assets are the given name and text pairs. */
	private static Context assets(String... files) throws Exception {
		File apk = File.createTempFile("assets", ".apk");
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
			// files alternates name and text, so an odd count fails at files[i + 1].
			for (int i = 0; i < files.length; i += 2) {
				// Entries sit under assets/ so that AssetManager.open finds them by their bare
				// name.
				zip.putNextEntry(new ZipEntry("assets/" + files[i]));
				zip.write(files[i + 1].getBytes("UTF-8"));
			}
		}
		// The no-argument constructor needs setAccessible; addAssetPath is then invoked by
		// reflection to load the zip as an asset source.
		Constructor<AssetManager> constructor = AssetManager.class.getDeclaredConstructor();
		constructor.setAccessible(true);
		final AssetManager assetManager = constructor.newInstance();
		AssetManager.class.getMethod("addAssetPath", String.class).invoke(assetManager, apk.getPath());
		// Only getAssets is overridden; everything else comes from the Robolectric application.
		return new ContextWrapper(RuntimeEnvironment.getApplication()) {
			@Override
			public AssetManager getAssets() {
				return assetManager;
			}
		};
	}

	private static String plugin(String first, String second) {
		// Attributes named a and b, unlike the x and y used elsewhere, still work because the
		// factory reads attributes by position.
		return "<plugins><plugin a=\"" + first + "\" b=\"" + second + "\"/></plugins>";
	}

	@Test
	public void pluginTableReadsAttributesByPositionAndTheLastCodeWins() throws Exception {
		ComponentFactory factory = ComponentFactory.getInstance();
		factory.init(assets("debug_config.properties", "debug=false", "plugin_config.xml",
				"<plugins><plugin x=\"com.bribenex.sdk.hq.HQUser\" y=\"71\"/>"
						+ "<plugin x=\"com.bribenex.sdk.hq.HQPay\" y=\"71\"/></plugins>"));
		// Both rows carry code 71, and HQPay, listed last, is what initComponent gives. Code 72 is
		// unlisted, so it gives null.
		assertTrue(factory.initComponent(71) instanceof HQPay);
		assertNull(factory.initComponent(72));
	}

	@Test
	public void debugSwitchTakesDebugConfigOnlyForExactTrue() throws Exception {
		ComponentFactory factory = ComponentFactory.getInstance();
		String pay = "com.bribenex.sdk.hq.HQPay";
		factory.init(assets("debug_config.properties", "debug=true", "debug_config.xml", plugin(pay, "81"),
				"plugin_config.xml", plugin(pay, "82")));
		// With debug=true only debug_config.xml is read, so 81 resolves and 82 does not.
		assertTrue(factory.initComponent(81) instanceof HQPay);
		assertNull(factory.initComponent(82));

		// TRUE in capitals is not taken as true, so plugin_config.xml is read instead.
		factory.init(assets("debug_config.properties", "debug=TRUE", "debug_config.xml", plugin(pay, "83"),
				"plugin_config.xml", plugin(pay, "84")));
		assertNull(factory.initComponent(83));
		assertTrue(factory.initComponent(84) instanceof HQPay);

		// Without debug_config.properties, plugin_config.xml is used.
		factory.init(assets("debug_config.xml", plugin(pay, "85"), "plugin_config.xml", plugin(pay, "86")));
		assertTrue(factory.initComponent(86) instanceof HQPay);
	}

	@Test
	public void channelNames() {
		ChannelUtils channels = ChannelUtils.getInstance();
		// Empty and null codes both give an empty name, while an unknown code gives null.
		assertEquals("", channels.getChannel(""));
		assertEquals("", channels.getChannel(null));
		assertNull(channels.getChannel("9999"));
		assertEquals("XIAOMI", channels.getChannel("1002"));
	}

	@Test
	public void currentChannelDefaultsToZero() throws Exception {
		// A fresh SDK through its non-public constructor, so no channel set by another test
		// carries over.
		Constructor<SDK> constructor = SDK.class.getDeclaredConstructor();
		constructor.setAccessible(true);
		SDK sdk = constructor.newInstance();
		assertEquals("0", sdk.getCurrChannel());
		// These assets leave the channel at its default of 0. The real application's assets then
		// give 1000.
		sdk.initAllConfigs(assets("developer_config.properties", "appID=1", "plugin_config.xml", "<plugins/>"));
		assertEquals("0", sdk.getCurrChannel());
		sdk.initAllConfigs(RuntimeEnvironment.getApplication());
		assertEquals("1000", sdk.getCurrChannel());
	}
}
