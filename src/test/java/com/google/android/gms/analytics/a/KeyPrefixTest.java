/*
 * Checks that X on an a or a c returns a map with the prefix put before each stored key. The
 * stored map a keeps its unprefixed key, and an empty c gives an empty map.
 */
package com.google.android.gms.analytics.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import org.junit.Test;

public class KeyPrefixTest {

	@Test
	public void prefixesEveryKeyAndLeavesTheStoreAlone() {
		a first = new a();
		first.a.put("id", "p1");
		c second = new c();
		second.a.put("nm", "promo");

		Map prefixed = first.X("pr1");
		assertEquals(1, prefixed.size());
		assertEquals("p1", prefixed.get("pr1id"));
		assertEquals("promo", second.X("promo1").get("promo1nm"));
		assertEquals("p1", first.a.get("id"));
		assertTrue(new c().X("x").isEmpty());
	}
}
