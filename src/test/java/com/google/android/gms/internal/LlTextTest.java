/*
 * Checks ll's text: the builder's class name, then braces around each a(name, value) pair in call
 * order, with a null value written as null.
 */
package com.google.android.gms.internal;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LlTextTest {

	@Test
	public void listsEntriesInCallOrderWithoutTrailingSeparator() {
		assertEquals("StringBuilder{}", new ll(new StringBuilder(), (byte) 0).toString());
		assertEquals("StringBuilder{id=7, name=null}",
				new ll(new StringBuilder(), (byte) 0).a("id", 7).a("name", null).toString());
	}
}
