package com.platform.ecif.common.test;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class TestTraversalMapTest {

	@Test
	public void mainPrintsSixRowsOfFiveKeys() {
		PrintStream out = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		System.setOut(new PrintStream(bytes));
		try {
			TestTraversalMap.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		String printed = bytes.toString();
		assertEquals(6, printed.split("----------------").length - 1);
		assertEquals(30, printed.split("key:").length - 1);
		assertEquals(6, printed.split("key:3,value:F1-").length - 1);
	}
}
