/*
 * Checks that hashMapToJson writes "{}" for an empty map and quotes every value in insertion
 * order, so 1 becomes "1", and that toJson wraps the same object in an array.
 */
package com.evvomex.util;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;
import java.util.LinkedHashMap;

import org.junit.Test;

public class QytxHashmapToJsonTest {
	@Test
	public void writesEachValueQuotedAndWrapsInAnArray() {
		HashMap<String, Object> map = new LinkedHashMap<String, Object>();
		assertEquals("{}", QytxHashmapToJson.hashMapToJson(map));
		map.put("a", 1);
		map.put("b", "x");
		assertEquals("{\"a\":\"1\",\"b\":\"x\"}", QytxHashmapToJson.hashMapToJson(map));
		assertEquals("[{\"a\":\"1\",\"b\":\"x\"}]", new QytxHashmapToJson().toJson(map));
	}
}
