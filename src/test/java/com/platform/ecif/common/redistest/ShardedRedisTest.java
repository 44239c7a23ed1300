/*
 * Writes, reads and deletes twenty keys through RedisClientRemote while two direct connections
 * check which shard holds each key, showing that the sharded client spreads keys over both shards
 * and still reads each one back.
 */
package com.platform.ecif.common.redistest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import redis.clients.jedis.Jedis;

/**
 * Runs in its own surefire execution, whose classpath adds src/test/sharded/project-redis.properties
 * (CLUSTER_FLAG=true, two shards).
 */
public class ShardedRedisTest {

	@Test
	public void keysSpreadOverBothShardsAndReadBack() {
		Jedis first = RedisClientRemoteTest.connect(0);
		Jedis second = RedisClientRemoteTest.connect(1);
		int onFirst = 0;
		int onSecond = 0;
		for (int i = 0; i < 20; i++) {
			String key = "shard:" + i;
			assertEquals("success", RedisClientRemote.setStr(key, "v" + i).getCode());
			assertEquals("v" + i, RedisClientRemote.getStr(key).getResult().get(0));
			// Presence is checked before the delete on the next line.
			onFirst += first.exists(key) ? 1 : 0;
			onSecond += second.exists(key) ? 1 : 0;
			assertEquals("success", RedisClientRemote.delStr(key).getCode());
		}
		// Every key must be found on one of the two shards.
		assertEquals(20, onFirst + onSecond);
		assertTrue(onFirst + " on the first shard", onFirst > 0 && onSecond > 0);
		first.close();
		second.close();
	}
}
