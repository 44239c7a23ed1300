/*
 * Unchecked wrapper for a failure to read the Redis configuration, keeping the original cause.
 */
package com.platform.ecif.common.redistest;

/**
 * 读取Redis配置文件失败
 */
public class ConfigurationException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public ConfigurationException(Throwable cause) {
		super(cause);
	}
}
