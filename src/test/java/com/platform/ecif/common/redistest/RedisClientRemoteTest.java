/*
 * Runs RedisClientRemote against the Redis server configured in project-redis.properties and
 * cross-checks each call through a separate Jedis connection opened by connect. Each call returns
 * a ClientMessage whose code is "success" or "error", with a message and a result list. init
 * deletes the rt: keys so each run starts without them; the last two tests run the MainTest and
 * RedisTest mains and inspect what they print or store.
 */
package com.platform.ecif.common.redistest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.platform.ecif.common.TestFiles;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import redis.clients.jedis.Jedis;

public class RedisClientRemoteTest {
	private static Jedis redis;

	/** A connection of the test's own to the single node of project-redis.properties. */
	public static Jedis connect(int shard) {
		// ADDR, PORT and AUTH each hold a semicolon-separated list with one entry per shard; the
		// shard argument picks the same position in all three, and an index past the list throws
		// ArrayIndexOutOfBoundsException.
		Jedis jedis = new Jedis(ConfigHelper.getPropStr("ADDR", "").split(";")[shard],
				Integer.parseInt(ConfigHelper.getPropStr("PORT", "").split(";")[shard]));
		jedis.auth(ConfigHelper.getPropStr("AUTH", "").split(";")[shard]);
		return jedis;
	}

	@BeforeClass
	public static void init() {
		redis = connect(0);
		redis.del("rt:str", "rt:hash", "rt:absent");
	}

	@AfterClass
	public static void close() {
		redis.close();
	}

	@Test
	public void stringCallsReachRedis() {
		assertEquals("success", RedisClientRemote.setStr("rt:str", "v1").getCode());
		assertEquals("v1", redis.get("rt:str"));
		ClientMessage got = RedisClientRemote.getStr("rt:str");
		assertEquals("success", got.getCode());
		// getStr returns the value as the single element of its result list.
		assertEquals(Arrays.asList((Object) "v1"), got.getResult());
		assertEquals("success", RedisClientRemote.delStr("rt:str").getCode());
		assertFalse(redis.exists("rt:str"));

		// An empty key is rejected with the error code and its own message.
		ClientMessage empty = RedisClientRemote.setStr("", "v1");
		assertEquals("error", empty.getCode());
		assertEquals("传入的键不能为空", empty.getMessage());
		// A missing key is reported as an error, not as success with an empty result.
		ClientMessage absent = RedisClientRemote.getStr("rt:absent");
		assertEquals("error", absent.getCode());
		assertEquals("传入的键在数据库中不存在", absent.getMessage());
	}

	@Test
	public void hashCallsReachRedis() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("name", "demo_user");
		map.put("age", "60");
		assertEquals("success", RedisClientRemote.hmsetMap("rt:hash", map).getCode());
		assertEquals(map, redis.hgetAll("rt:hash"));
		// hmgetMapValue wraps the list of values for the requested fields in a one-element result
		// list.
		assertEquals(Arrays.asList((Object) Arrays.asList("demo_user")),
				RedisClientRemote.hmgetMapValue("rt:hash", "name").getResult());

		Set<Object> fields = new HashSet<Object>();
		// hMap's first result element is an iterator over the field names; they are gathered into
		// a set because their order is not fixed.
		Iterator<?> it = (Iterator<?>) RedisClientRemote.hMap("rt:hash").getResult().get(0);
		while (it.hasNext()) {
			fields.add(it.next());
		}
		assertEquals(new HashSet<Object>(Arrays.asList("name", "age")), fields);

		assertEquals("success", RedisClientRemote.hdelMapKey("rt:hash", "age").getCode());
		assertFalse(redis.hexists("rt:hash", "age"));
		// hdelKeyMap deletes the whole hash key, not a single field.
		assertEquals("success", RedisClientRemote.hdelKeyMap("rt:hash").getCode());
		assertFalse(redis.exists("rt:hash"));
	}

	@Test
	public void mainTestPrintsResultsFromTheServer() {
		// printedBy returns what MainTest.main writes to standard output.
		String printed = TestFiles.printedBy(() -> MainTest.main(new String[0]));
		assertTrue(printed, printed.contains("key为Redis数据库中存在测试结果=======:ClientMessage [code=success, type=String, message=查询成功, result=[demo_user]]"));
		assertTrue(printed, printed.contains("key为Redis数据库中已有的键的测试结果=======:ClientMessage [code=success"));
		assertFalse(redis.exists("demo_user"));
	}

	@Test
	public void redisTestSetsTheNameThroughLua() {
		// The key is deleted before and after, so the check sees only what RedisTest wrote.
		redis.del("name");
		RedisTest.main(new String[0]);
		assertEquals("示例用户", redis.get("name"));
		redis.del("name");
	}
}
