package com.evvomex.util;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class QytxHashmapToJson {
	/**
	 * Each value is written as a quoted string, so {a=1} becomes {"a":"1"}. Entries follow the
	 * map's iteration order, and an empty map gives {}.
	 */
	public static String hashMapToJson(HashMap map) {

		String string = "{";
		for (Iterator it = map.entrySet().iterator(); it.hasNext();) {
			Map.Entry e = (Map.Entry) it.next();
			string += quoted(e.getKey()) + ":";
			string += quoted(e.getValue()) + ",";
		}
		// drop the trailing comma after the last entry
		if (string.endsWith(",")) {
			string = string.substring(0, string.lastIndexOf(","));
		}
		string += "}";
		return string;
	}

	/** The value as a JSON string, its backslashes and quotes escaped. */
	private static String quoted(Object value) {
		return "\"" + String.valueOf(value).replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}

	/**
	 * Wraps the single object in an array, e.g. [{"a":"1"}].
	 */
	public String toJson(HashMap<String, Object> map) {
		String object = "[";
		object += hashMapToJson(map);
		object += "]";
		return object;
	}
}
