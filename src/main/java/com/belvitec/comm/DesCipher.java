/*
 * Encrypts and decrypts strings for transport. Text is URL-encoded as UTF-8, encrypted with DES in
 * CBC mode with PKCS5 padding under a fixed key and IV, then Base64-encoded; decrypt runs the same
 * steps in reverse. encrypt's output is placed inside a form-style request body, which is why '+'
 * is escaped.
 */
package com.belvitec.comm;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class DesCipher {

	/**
	 * Its bytes, in the platform default charset, become the DES key, which must be exactly 8
	 * bytes or cipher initialisation fails.
	 */
	private static String KEY = "CHANGEME"; // 自己定义的key

	/**
	 * CBC with DES needs an IV of exactly one 8-byte block; encrypt and decrypt must use the same
	 * value.
	 */
	private static byte[] IV = { 0x01, 0x02, 0x03, 0x04, 0x05, 0x06, 0x07, 0x08 }; // 初始向量

	public static String encrypt(String str) throws UnsupportedEncodingException, InvalidAlgorithmParameterException,
			InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException,
			NoSuchPaddingException {
		String urlencodedStr = URLEncoder.encode(str, "utf-8");
		IvParameterSpec iv = new IvParameterSpec(IV);
		SecretKeySpec key = new SecretKeySpec(KEY.getBytes(), "DES");
		Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, key, iv);
		// PKCS5 pads to a multiple of 8 bytes. The 8-byte input "12345678" becomes 16 bytes of
		// ciphertext, which is 24 Base64 characters ending in "==".
		byte[] encryptedData = cipher.doFinal(urlencodedStr.getBytes());
		String base64str = Base64.encode(encryptedData);
		// Escaping '+' stops form decoding from turning it into a space; decrypt reverses only
		// this escape.
		base64str = base64str.replace("+", "%2B");
		base64str = base64str.replace("&", "%26");
		return base64str;
	}

	public static void main(String args[]) {
		try {
			String ss = DesCipher.encrypt("12345678"); // 加密
			String ds = DesCipher.decrypt(ss); // 解密
			System.out.println(ss);
			System.out.println(ds);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static String decrypt(String str) throws UnsupportedEncodingException, InvalidAlgorithmParameterException,
			InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException,
			NoSuchPaddingException {

		// Base64.decode skips the spaces that Base64.encode inserts, so they need no removal here.
		byte[] bytesrc = Base64.decode(str.replace("%2B", "+"));
		IvParameterSpec iv = new IvParameterSpec(IV);
		SecretKeySpec key = new SecretKeySpec(KEY.getBytes(), "DES");
		Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, key, iv);
		byte[] retByte = cipher.doFinal(bytesrc);
		String urlencodedStr = new String(retByte);
		String decodedStr = URLDecoder.decode(urlencodedStr, "utf-8");
		return decodedStr;
	}
}
