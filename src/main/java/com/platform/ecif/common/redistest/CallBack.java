/*
 * Contract for work run against a Jedis command interface, returning any result.
 */
package com.platform.ecif.common.redistest;

import redis.clients.jedis.JedisCommands;

/**
 * 自定义回调接口
 */
public interface CallBack {

	public Object execCallBack(JedisCommands jedisCommands);
	
	
}
