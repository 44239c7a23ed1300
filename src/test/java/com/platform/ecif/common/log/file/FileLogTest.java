/*
 * Exercises the file logger end to end: init points log.path of the shared ApplicationContext at
 * an emptied directory under target, then each test writes through FLog or LogWriter and reads the
 * resulting files back. Log lines are written by LogThread threads, so checks go through
 * TestFiles.waitFor, whose result is the file content that is then searched. The tests share the
 * static context params (log.level, file.size, file.count), so a value one test puts stays visible
 * to the tests that run after it in the same JVM.
 */
package com.platform.ecif.common.log.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.platform.ecif.common.TestFiles;
import com.platform.ecif.common.config.ApplicationConfig;
import com.platform.ecif.common.context.ApplicationContext;
import com.platform.ecif.common.util.CommonUtil;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.util.Date;

import org.junit.BeforeClass;
import org.junit.Test;

public class FileLogTest {
	private static File dir = new File("target/file-log-test").getAbsoluteFile();

	@BeforeClass
	public static void init() {
		// Configuration is loaded before the override below, so the log.path put is applied on top
		// of the loaded values.
		ApplicationConfig.getInstance();
		dir.mkdirs();
		// Leftovers from an earlier run are removed so that the length and content checks only see
		// this run's output.
		for (File f : dir.listFiles()) {
			f.delete();
		}
		ApplicationContext.getInstance().param.put("log.path", dir.getPath());
	}

	@Test
	public void linesOfConfiguredLevelsReachTheFile() throws Exception {
		// Only INFO and ERROR are listed, so the debug line must be filtered out before it reaches
		// the file.
		ApplicationContext.getInstance().param.put("log.level", "INFO,ERROR");
		FLog log = new FLog(FileLogTest.class, "levels.log");
		log.debug("dropped debug line");
		log.info("kept info line");
		// The logger writes into a log subdirectory of log.path, under the name given to FLog.
		String content = TestFiles.waitFor(new File(dir, "log/levels.log"), "kept info line");
		// Each line is the level, a tab, the class name in brackets, a tab, the message and a
		// CRLF.
		assertTrue(content.contains("INFO\t[" + FileLogTest.class.getName() + "]\tkept info line\r\n"));
		assertFalse(content.contains("dropped debug line"));
	}

	@Test
	public void restartAfterStopWritesAgain() throws Exception {
		File file = new File(dir, "log/restart.log");
		FLog log = new FLog(FileLogTest.class, "restart.log");
		log.info("before stop");
		TestFiles.waitFor(file, "before stop");
		FLog.stop();
		// Every LogThread is joined for up to 10 seconds, so restart begins only once the stopped
		// threads have ended.
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (t instanceof LogThread) {
				t.join(10000);
			}
		}
		LogFactory.getInstance().restart();
		log.info("after restart");
		// The earlier line is still there, so the restarted logger appends to the existing file.
		assertTrue(TestFiles.waitFor(file, "after restart").contains("before stop"));
	}

	@Test
	public void oversizedFileRotatesToDatedThenNumberedBackups() throws Exception {
		// A file.size of 1 is small enough that the 1100 characters written below trigger
		// rotation.
		ApplicationContext.getInstance().param.put("file.size", 1);
		ApplicationContext.getInstance().param.put("file.count", 3);
		File file = new File(dir, "rotate.log");
		// The first backup name is the base name, today's date in PATTERN_DATE8 form, then the
		// .log extension.
		String dated = new File(dir, "rotate." + CommonUtil.dateToStr(new Date(), CommonUtil.PATTERN_DATE8) + ".log").getPath();
		LogWriter writer = LogWriter.getInstance();

		FileWriter fw = new FileWriter(file);
		fw.write(CommonUtil.getRandomString(1100));
		fw.flush();
		// disposeWriter takes the path and the open writer and returns the writer to use next;
		// here it moves the 1100 characters into the dated file and leaves the base file empty.
		fw = writer.disposeWriter(file.getPath(), fw);
		assertEquals(1100, new File(dated).length());
		fw.write("fresh");
		fw.flush();
		assertEquals("fresh", new String(Files.readAllBytes(file.toPath()), "UTF-8"));

		fw.write(CommonUtil.getRandomString(1100));
		fw.flush();
		// At the second rotation the dated name is already taken, so its 1100 characters move to
		// dated.1 and the current 1105 ("fresh" plus 1100) become the new dated file, leaving the
		// base file empty.
		fw = writer.disposeWriter(file.getPath(), fw);
		assertEquals(1100, new File(dated + ".1").length());
		assertEquals(1105, new File(dated).length());
		assertEquals(0, file.length());
		fw.close();
	}
}
