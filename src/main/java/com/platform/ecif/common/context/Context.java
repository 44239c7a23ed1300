/*
 * A string-keyed map whose typed getters convert stored values when read, so a value loaded as
 * text and one put in as a number are read the same way.
 */
package com.platform.ecif.common.context;

import java.util.HashMap;

/**
 * 上下文：以字符串为键的参数表。值可以是配置文件中的字符串，也可以是程序放入的数字，
 * 取值方法按需转换；键不存在时返回默认值。
 */
public class Context<T> extends HashMap<String, T> {

	private static final long serialVersionUID = 1L;

	public String getString(String key) {
		return getString(key, null);
	}

	public String getString(String key, String defaultValue) {
		T value = get(key);
		// Any non-null value goes through toString, so an Integer 3 and a String "3" both give
		// "3".
		return value == null ? defaultValue : value.toString();
	}

	/**
	 * 键不存在或值不是数字时抛出NumberFormatException
	 */
	public int getInt(String key) {
		return Integer.parseInt(getString(key, "").trim());
	}

	public int getInt(String key, int defaultValue) {
		// Only an absent key or a null value gives the default; a present value that is not a
		// number still throws.
		return get(key) == null ? defaultValue : getInt(key);
	}

	public long getLong(String key, long defaultValue) {
		return get(key) == null ? defaultValue : Long.parseLong(getString(key).trim());
	}
}
