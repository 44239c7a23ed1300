/*
 * Single-node counterpart of the sharded helper: reads the same ConfigHelper settings once and
 * builds a JedisPool only when CLUSTER_FLAG is false, so for a given configuration at most one of
 * the two pools exists. getJedis borrows a connection and returnResource gives it back.
 */
package com.platform.ecif.common.redistest;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPool;
import redis.clients.jedis.JedisPoolConfig;

public class RedisUtil {
	
	private static String ADDR = "localhost";
	private static String PORT = "6378";
	private static String AUTH = "admin";
	
	private static int MAX_ACTIVE = 1024;
	private static int MAX_IDLE = 200;
	private static int MAX_WAIT = 10000;
	private static int TIMEOUT = 10000;
	private static boolean TEST_ON_BORROW = true;
	private static boolean CLUSTER_FLAG = false;
	
    private static JedisPool jedisPool = null;
   
    static{
    	try {
    		ADDR = ConfigHelper.getPropStr("ADDR", "localhost");
    		PORT = ConfigHelper.getPropStr("PORT", "6379");
    		AUTH = ConfigHelper.getPropStr("AUTH", "admin");
    		MAX_ACTIVE = ConfigHelper.getPropInt("MAX_ACTIVE", "1024");
    		MAX_IDLE = ConfigHelper.getPropInt("MAX_IDLE", "200");
    		MAX_WAIT = ConfigHelper.getPropInt("MAX_WAIT", "10000");
    		TIMEOUT = ConfigHelper.getPropInt("TIMEOUT", "10000");
    		TEST_ON_BORROW = ConfigHelper.getPropBoolean("TEST_ON_BORROW", "true");
    		CLUSTER_FLAG = ConfigHelper.getPropBoolean("CLUSTER_FLAG", "false");
			
			// With CLUSTER_FLAG true no pool is built here, and getJedis then returns null.
			if (false == CLUSTER_FLAG) {
				JedisPoolConfig config = new JedisPoolConfig();
				config.setMaxTotal(MAX_ACTIVE);
				config.setMaxIdle(MAX_IDLE);
				config.setMaxWaitMillis(MAX_WAIT);
				config.setTestOnBorrow(TEST_ON_BORROW);
				// Unlike the sharded pool, this one also receives TIMEOUT and a single password;
				// PORT must parse as one integer, so a semicolon list here throws and leaves the
				// pool null.
				jedisPool = new JedisPool(config, ADDR, Integer.parseInt(PORT), TIMEOUT, AUTH);
			}
			
		} catch (Exception e) {
			e.printStackTrace(); 
		}
    }
	 public static synchronized Jedis getJedis() throws Exception{
		 Jedis jedis = null;
	        try {
	            if (jedisPool != null) {
	            	
	                jedis = jedisPool.getResource();
	            }
	        } catch (Exception e) {
	            throw new Exception("获取连接出错");
	        }
	        return jedis;
	 }
	 
	 /**
	  * A null connection is skipped, so callers may call this from finally even when borrowing
	  * failed.
	  */
	 public static void returnResource(Jedis jedis) {
		 try {
			 if (jedis != null) {
				 jedisPool.returnResource(jedis);
	            }
		 } catch (Exception e) {
			 e.printStackTrace(); 
		}
	        
	   }
	 

}
