/*
 * Computes the MD5 of one byte array: the constructor feeds the input, doFinal returns the 16-byte
 * digest, and toHex writes any bytes as lowercase hex.
 */
package ixmelor.common;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digest of one byte array, through java.security.MessageDigest.
 */
public class MD5 {
	private MessageDigest digest;

	public MD5(byte[] input) {
		try {
			digest = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			// every Java platform ships MD5
			throw new IllegalStateException(e);
		}
		digest.update(input);
	}

	public byte[] doFinal() {
		// digest() resets the engine, so a second call hashes no input at all.
		return digest.digest();
	}

	public static String toHex(byte[] bytes) {
		StringBuilder sb = new StringBuilder(bytes.length * 2);
		for (int i = 0; i < bytes.length; i++) {
			// Masking with 0xff keeps a negative byte as one two-digit value, so -1 prints as ff.
			sb.append(String.format("%02x", bytes[i] & 0xff));
		}
		return sb.toString();
	}
}
