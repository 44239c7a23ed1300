/*
 * Runs real commands through ExecuteShell on Linux and reads back the ShellResult's screen output
 * and exit code. The Lua test writes scripts under target and runs them both through a pooled
 * Jedis connection and through redis-cli in /usr/bin, checking the stored values directly.
 */
package com.platform.ecif.common.shell;

import static org.junit.Assert.assertEquals;

import com.platform.ecif.common.redistest.ConfigHelper;
import com.platform.ecif.common.redistest.RedisUtil;
import com.platform.ecif.common.shell.ExecuteShell.ShellResult;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

import redis.clients.jedis.Jedis;

public class ExecuteShellTest {

	/**
	 * Writes the Lua text as UTF-8 to target/name, replacing any earlier file, and returns its
	 * path.
	 */
	private static String script(String name, String lua) throws Exception {
		File file = new File("target/" + name);
		Files.write(file.toPath(), lua.getBytes("UTF-8"));
		return file.getPath();
	}

	/**
	 * The timeout makes a command that never finishes fail the test instead of hanging the build.
	 */
	@Test(timeout = 30000)
	public void commandOutputAndExitCode() throws Exception {
		ShellResult echo = ExecuteShell.execute("echo hello shell", ExecuteShell.LINUX, false);
		assertEquals("hello shell", echo.getScreenOut().toString());
		assertEquals(0, echo.getExitCode());
		assertEquals(1, ExecuteShell.execute("false", ExecuteShell.LINUX, false).getExitCode());
		// perl prints a long warning on stderr; the command must still end with exit code 0 inside
		// the timeout.
		assertEquals(0, ExecuteShell.execute("perl -ewarn\"x\"x100000", ExecuteShell.LINUX, false).getExitCode());
	}

	@Test
	public void luaThroughEvalAndRedisCli() throws Exception {
		String set = script("set.lua", "return redis.call('set', KEYS[1], 'from-lua')");
		Jedis jedis = RedisUtil.getJedis();
		try {
			jedis.del("shell:lua", "shell:cli");
			// One key, shell:lua, is passed to the script, and Redis's OK reply becomes the screen
			// output.
			ShellResult ok = ExecuteShell.executeLua(jedis, set, 1, "shell:lua");
			assertEquals(0, ok.getExitCode());
			assertEquals("OK", ok.getScreenOut().toString());
			assertEquals("from-lua", jedis.get("shell:lua"));
			assertEquals(-1, ExecuteShell.executeLua(jedis, script("get.lua", "return redis.call('get', KEYS[1])"), 1, "shell:lua").getExitCode());

			// redis-cli runs from the given directory with the key and the AUTH password; incr on
			// a key that does not exist yields 1.
			ShellResult cli = ExecuteShell.executeRedisLua("/usr/bin", script("incr.lua", "return redis.call('incr', KEYS[1])"),
					"shell:cli", ConfigHelper.getPropStr("AUTH", ""), false);
			assertEquals(0, cli.getExitCode());
			assertEquals("1", cli.getScreenOut().toString());
			assertEquals("1", jedis.get("shell:cli"));
		} finally {
			// The connection goes back to the pool even when an assertion fails.
			RedisUtil.returnResource(jedis);
		}
	}
}
