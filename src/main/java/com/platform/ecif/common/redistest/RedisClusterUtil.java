/*
 * Builds a sharded Jedis pool once, during class initialization, from the shared ConfigHelper
 * settings, but only when CLUSTER_FLAG is true; otherwise the pool stays null. Callers borrow a
 * ShardedJedis with getJedis and hand it back with returnResource.
 */
package com.platform.ecif.common.redistest;

import java.util.ArrayList;
import java.util.List;

import redis.clients.jedis.JedisPoolConfig;
import redis.clients.jedis.JedisShardInfo;
import redis.clients.jedis.ShardedJedis;
import redis.clients.jedis.ShardedJedisPool;

/**
 * redis集群
 */
public class RedisClusterUtil {
	
	/**
	 * These initial values are overwritten in the static block, where PORT defaults to 6379 rather
	 * than 6378; they remain only if reading the settings throws first.
	 */
	private static String ADDR = "localhost";
	private static String PORT = "6378";
	private static String AUTH = "admin";
	
	private static int MAX_ACTIVE = 1024;
	private static int MAX_IDLE = 200;
	private static int MAX_WAIT = 10000;
	private static int TIMEOUT = 10000;
	private static boolean TEST_ON_BORROW = true;
	private static boolean CLUSTER_FLAG = false;
	
    private static ShardedJedisPool shardedJedisPool = null;
   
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
			
			if (CLUSTER_FLAG) {
	            List<JedisShardInfo> shards = new ArrayList<JedisShardInfo>();
	            // The three lists are paired by index: ADDR "h1;h2", PORT "6379;6380", AUTH
	            // "p1;p2" give shards h1:6379 with password p1 and h2:6380 with p2. A shorter PORT
	            // or AUTH list throws inside the loop, and the catch below leaves the pool null.
	            String[] ADDRS=ADDR.split(";");
	            String[] PORTS=PORT.split(";");
	            String[] AUTHS=AUTH.split(";");
	            for(int i=0;i<ADDRS.length;i++){
	            	JedisShardInfo jedisShardInfo = new JedisShardInfo(ADDRS[i], Integer.parseInt(PORTS[i]));
		            jedisShardInfo.setPassword(AUTHS[i]);
		            shards.add(jedisShardInfo);
	            }
	            JedisPoolConfig config = new JedisPoolConfig();
	            config.setMaxTotal(MAX_ACTIVE);
	            config.setMaxIdle(MAX_IDLE);
	            config.setMaxWaitMillis(MAX_WAIT);
	            config.setTestOnBorrow(TEST_ON_BORROW);
	            shardedJedisPool = new ShardedJedisPool(config, shards);
			}
			
		} catch (Exception e) {
			e.printStackTrace(); 
		}
    }
	 /**
	  * Synchronized, so borrows are serialized across threads; returns null when no pool was
	  * built, and rethrows any pool failure as a plain Exception with a fixed message.
	  */
	 public static synchronized ShardedJedis getJedis() throws Exception{
		 ShardedJedis jedis = null;
	        try {
	            if (shardedJedisPool != null) {
	            	
	                jedis = shardedJedisPool.getResource();
	                
	            }
	        } catch (Exception e) {
	            throw new Exception("获取连接出错");
	        }
	        return jedis;
	 }
	 
	 public static void returnResource(ShardedJedis jedis) {
		 try {
			 if (jedis != null) {
				
				 shardedJedisPool.returnResource(jedis);
				
	            }
		 } catch (Exception e) {
			 e.printStackTrace(); 
		}
	        
	   }
	 

}
