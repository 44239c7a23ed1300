/*
 * Borrows a pooled single-node connection, runs a Lua script that sets key "name", and hands the
 * connection back in finally, where a null one is skipped.
 */
package com.platform.ecif.common.redistest;

import redis.clients.jedis.Jedis;

public class RedisTest {

	/**
	 * redis-------connection
	 * @param args
	 */
	public static void main(String[] args) {
		
		Jedis jedis = null;
		try {
			jedis = RedisUtil.getJedis();
			 String script = "return redis.call('set', 'name', "+"'示例用户')";
			 jedis.eval(script); 
		} catch (Exception e) {
			e.printStackTrace(); 
		} finally {
			RedisUtil.returnResource(jedis);
		}
		
	}

}
