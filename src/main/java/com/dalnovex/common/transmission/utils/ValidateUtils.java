/*
 * Reports the first map entry that is null or blank.
 */
package com.dalnovex.common.transmission.utils;

import java.util.Map;

/**
 * 开放接口公共校验
 */
public class ValidateUtils {

	private ValidateUtils() {}

	/**
	 * 校验调用所必需的字段：全部有值时返回null，否则返回第一个为空的字段的说明
	 */
	public static String commonCheckForOpenAPI(String className, String methodName, Map<String, Object> fields) {
		for (Map.Entry<String, Object> field : fields.entrySet()) {
			// Values go through String.valueOf and trim, so "  " counts as empty.
			if (field.getValue() == null || "".equals(String.valueOf(field.getValue()).trim())) {
				return field.getKey() + "不能为空";
			}
		}
		return null;
	}
}
