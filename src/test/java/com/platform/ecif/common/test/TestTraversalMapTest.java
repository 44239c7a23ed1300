/*
 * Captures what TestTraversalMap.main prints and counts markers in it: six separator lines, thirty
 * key entries in all, and one key 3 entry with an F1- value per row.
 */
package com.platform.ecif.common.test;

import static org.junit.Assert.assertEquals;

import com.platform.ecif.common.TestFiles;

import org.junit.Test;

public class TestTraversalMapTest {

	@Test
	public void mainPrintsSixRowsOfFiveKeys() {
		String printed = TestFiles.printedBy(() -> TestTraversalMap.main(new String[0]));
		assertEquals(6, printed.split("----------------").length - 1);
		assertEquals(30, printed.split("key:").length - 1);
		assertEquals(6, printed.split("key:3,value:F1-").length - 1);
	}
}
