package com.platform.ecif.common.redistest;

import static org.junit.Assert.assertEquals;

import java.util.Collections;

import org.junit.Test;

/**
 * A MAX_ACTIVE that is not a number leaves RedisUtil without a pool, so getJedis hands back no
 * connection. Runs in its own JVM, like every test class.
 */
public class RedisNoPoolTest {

	@Test
	public void callsWithoutAConnectionReportErrors() {
		ConfigHelper.props.setProperty("MAX_ACTIVE", "many");
		assertEquals("error", RedisClientRemote.setStr("np:str", "v1").getCode());
		assertEquals("error", RedisClientRemote.hmsetMap("np:hash", Collections.singletonMap("name", "demo_user")).getCode());
		assertEquals("error", RedisClientRemote.hmgetMapValue("np:hash", "name").getCode());
	}
}
