package com.platform.ecif.common.redistest;

/**
 * JEDIS CONNECTION
 */
public class RedisConnectionFactory {
	
	


}
