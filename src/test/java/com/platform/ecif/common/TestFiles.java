/*
 * Test helpers. waitFor checks a file every 50 ms for up to 10 seconds until it contains the given
 * text, then returns the whole content; if the text never appears it fails with an AssertionError.
 * printedBy runs a program with System.out redirected into memory and returns what was printed.
 */
package com.platform.ecif.common;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;

/**
 * Waits for the background log writer to put a text into a file; captures what a program prints.
 */
public class TestFiles {

	public static String waitFor(File file, String text) throws IOException, InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			if (file.exists()) {
				// The file is read again on each pass because the writer may append between polls.
				String content = new String(Files.readAllBytes(file.toPath()), "UTF-8");
				if (content.contains(text)) {
					return content;
				}
			}
			Thread.sleep(50);
		}
		throw new AssertionError(text + " never reached " + file);
	}

	public static String printedBy(Runnable program) {
		PrintStream out = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		System.setOut(new PrintStream(bytes));
		try {
			program.run();
		} finally {
			// Restored in finally so that a program that throws does not leave System.out captured
			// for later tests.
			System.setOut(out);
		}
		return bytes.toString();
	}
}
