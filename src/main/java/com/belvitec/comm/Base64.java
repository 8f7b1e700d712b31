/*
 * Converts between bytes and standard Base64 text using the usual 64-character alphabet with '='
 * padding. encode packs every 3 input bytes into a 24-bit value and emits four 6-bit alphabet
 * lookups, adding a space after every 15 groups (60 characters). decode skips those whitespace
 * gaps, maps characters back through codeToValue and unpacks each 4-character group into up to 3
 * bytes, stopping at padding. decode gathers decodeInto's output in an in-memory byte stream.
 */
package com.belvitec.comm;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/*
 * BASE64 has two functions: encode, decode
 */
public class Base64 {
	private static final char[] ALPHABET = { 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P',
					'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z', 'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j',
					'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'u', 'v', 'w', 'x', 'y', 'z', '0', '1', '2', '3',
					'4', '5', '6', '7', '8', '9', '+', '/' };

	/**
	 * Inverts ALPHABET by range arithmetic instead of a table search: 'a' gives 26, '0' gives 52,
	 * '+' gives 62 and '/' gives 63. '=' counts as 0 so a padded group still unpacks, and any
	 * other character throws.
	 */
	private static int codeToValue(char c) {
		// 查字典
		int code = 0;
		if (c >= 'A' && c <= 'Z')
			code = c - 'A' + 0;
		else if (c >= 'a' && c <= 'z')
			code = c - 'a' + 26;
		else if (c >= '0' && c <= '9')
			code = c - '0' + 26 + 26;
		else
			switch (c) {
				case '+': {
					code = 62;
					break;
				}
				case '/': {
					code = 63;
					break;
				}
				case '=': {
					code = 0;
					break;
				}
				default:
					throw new RuntimeException("unexpected code: " + c);
			}
		return code;
	}

	/**
	 * Encodes bytes into Base64, inserting a space after every 15 groups
	 * 
	 * @param binaryData
	 *            Array containing binaryData
	 * @return Encoded Base64 string
	 */
	public static String encode(byte[] binaryData) {
		int size = binaryData.length;
		StringBuffer sb = new StringBuffer(binaryData.length * 3 / 2);
		int len = size - 3;
		int i = 0, index = 0, x = 0;
		while (i <= len) {
			x = ((binaryData[i] & 0xff) << 16) | ((binaryData[i + 1] & 0xff) << 8) | (binaryData[i + 2] & 0xff);
			sb.append(ALPHABET[(x >> 18) & 0x3f]);
			sb.append(ALPHABET[(x >> 12) & 0x3f]);
			sb.append(ALPHABET[(x >> 6) & 0x3f]);
			sb.append(ALPHABET[x & 0x3f]);
			i += 3;
			index++;
			// After 15 full groups, that is every 60 output characters, a space is appended, so an
			// input of exactly 45 bytes produces output that ends in a space.
			if (index > 14) {
				sb.append(" ");
				index = 0;
			}
		}
		// Two leftover bytes yield three characters plus one '='. For example, {0x01, 0x02} gives
		// x = 0x010200 with indices 0, 16 and 8, so the output is "AQI=". One leftover byte yields
		// two characters plus "==".
		if (i == 0 + size - 2) {
			x = ((binaryData[i] & 0xff) << 16) | ((binaryData[++i] & 0xff) << 8);
			sb.append(ALPHABET[(x >> 18) & 0x3f]);
			sb.append(ALPHABET[(x >> 12) & 0x3f]);
			sb.append(ALPHABET[(x >> 6) & 0x3f]);
			sb.append("=");
		} else if (i == 0 + size - 1) {
			x = (binaryData[i] & 0xff) << 16;
			sb.append(ALPHABET[(x >> 18) & 0x3f]);
			sb.append(ALPHABET[(x >> 12) & 0x3f]);
			sb.append("==");
		}
		return sb.toString();
	}

	/**
	 * Decodes BASE64 data into octets
	 * 
	 * @param base64Data
	 *            String containing BASE64 data
	 * @param os
	 *            Stream to write data to
	 */
	private static void decodeInto(String base64Data, OutputStream os) throws IOException {
		int i = 0;
		int len = base64Data.length();
		while (true) {
			// Whitespace is skipped only before a 4-character group, which matches where encode
			// inserts its spaces.
			while (i < len && base64Data.charAt(i) <= ' ')
				i++;
			if (i == len)
				return;
			int tri = (codeToValue(base64Data.charAt(i)) << 18) + (codeToValue(base64Data.charAt(i + 1)) << 12)
							+ (codeToValue(base64Data.charAt(i + 2)) << 6) + (codeToValue(base64Data.charAt(i + 3)));
			os.write((tri >> 16) & 255);
			// A '=' in the third slot means the group carried one byte, and in the fourth slot two
			// bytes. Decoding ends there, so anything after the first padded group is ignored.
			if (base64Data.charAt(i + 2) == '=')
				break;
			os.write((tri >> 8) & 255);
			if (base64Data.charAt(i + 3) == '=')
				break;
			os.write(tri & 255);
			i += 4;
		}
		return;
	}

	public static byte[] decode(String s) {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		try {
			decodeInto(s, bos);
		} catch (IOException e) {
			// An in-memory stream is not expected to throw IOException; if one occurs it is
			// rethrown unchecked, without the original cause.
			throw new RuntimeException();
		}
		byte[] decodedBytes = bos.toByteArray();
		try {
			bos.close();
		} catch (IOException ex) {
			System.err.println("Error while decoding BASE64: " + ex.toString());
		}
		return decodedBytes;
	}

}
