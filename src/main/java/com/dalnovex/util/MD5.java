/*
 * Hex-encodes the MD5 digest of a byte array.
 */
package com.dalnovex.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5摘要
 */
public class MD5 {

	private MD5() {}

	/** 字节数组的MD5值，32位小写十六进制 */
	public static String getMD5CodeByBytes(byte[] bytes) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
				// b & 0xff maps the signed byte to 0..255 and %02x pads to two digits: -1 gives
				// ff, 10 gives 0a.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException(e);
		}
	}
}
