/*
 * Moves one key of the Counter singleton up and down: validate(key, limit) holds while the count
 * is below the limit, so a limit of 3 fails at count 3 and passes again once reduce brings it to
 * 2.
 */
package com.platform.ecif.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CounterTest {

	@Test
	public void increaseReduceAndValidate() {
		Counter counter = Counter.getInstance();
		assertTrue(counter.validate("T1", 1));
		assertEquals(1, counter.increase("T1"));
		assertEquals(3, counter.increase("T1", 2));
		assertFalse(counter.validate("T1", 3));
		assertEquals(2, counter.reduce("T1"));
		assertTrue(counter.validate("T1", 3));
	}
}
