/*
 * Turns a list of length checks into one message naming every field that is too long.
 */
package com.dalnovex.common.transmission.utils;

import java.util.List;

/**
 * 字段长度校验
 */
public class MyValidateUtil {

	private MyValidateUtil() {}

	/**
	 * 每项为"字段说明,实际长度,最大长度"：都未超长时返回null，否则返回每个超长字段的说明
	 */
	public static String validateLength(List<String> fields) {
		StringBuilder sb = new StringBuilder();
		for (String field : fields) {
			String[] parts = field.split(",");
			// Example: "name,12,10" gives 12 > 10 and appends a message for name; "name,10,10"
			// passes.
			if (Integer.parseInt(parts[1]) > Integer.parseInt(parts[2])) {
				sb.append(parts[0]).append("长度不能超过").append(parts[2]).append("!");
			}
		}
		return sb.length() == 0 ? null : sb.toString();
	}
}
