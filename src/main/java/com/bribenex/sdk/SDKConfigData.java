/*
 * Keeps a reference to the given map without copying it and answers lookups from it. getString
 * gives null for a missing key.
 */
package com.bribenex.sdk;

import java.util.Map;

/**
 * The keys of developer_config.properties.
 */
public class SDKConfigData {
	private Map<String, String> configs;

	public SDKConfigData(Map<String, String> configs) {
		this.configs = configs;
	}

	public boolean contains(String key) {
		return configs.containsKey(key);
	}

	public String getString(String key) {
		return configs.get(key);
	}
}
