/*
 * Keeps downloaded bitmaps as PNG files named by the MD5 of their URL key plus ".cache", in a
 * directory whose path is built from external storage and the app cache path. Constructing an
 * instance records that path in a static field shared by all instances and trims the cache once.
 * Reads refresh a file's modification time and trimCache deletes the oldest files first, so
 * recently used images survive longest. Writes happen only while external storage is mounted and,
 * through saveBitmapIfSpace, only when at least MIN_FREE_MB is free.
 */
package com.belvitec.comm;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.util.Arrays;

public class ImageCache {
	/**
	 * Static and overwritten by every constructor call, so the Context passed most recently
	 * decides the path for all instances.
	 */
	private static String cacheRootPath = "";
	private final static int MIN_FREE_MB = 10;
	private final static int MAX_CACHE_MB = 10;
	private static final String CACHE_SUFFIX = ".cache";
	private int BYTES_PER_MB = 1024 * 1024;

	public ImageCache(Context ctx) {
		cacheRootPath = ctx.getCacheDir().toString();
		String rootPath = getCacheRoot();
		trimCache(rootPath);
	}

	private String getCacheRoot() {
		String cacheDir = getCacheDirPath();
		return cacheDir;
	}

	/**
	 * Multiplies as double so large volumes do not overflow int before dividing. The result is
	 * whole MiB, truncated: 2,621,440 blocks of 4096 bytes give 10240.
	 */
	private int getFreeSpaceMb() {
		File path = Environment.getExternalStorageDirectory(); // 取得sdcard文件路径
		StatFs stat = new StatFs(path.getPath());
		double blockSize = stat.getBlockSize();
		double availableBlocks = stat.getAvailableBlocks();
		int freeSpace = (int) ((availableBlocks * blockSize) / BYTES_PER_MB);
		return freeSpace;
	}

	public static String md5(String inputStr) {
		MessageDigest md;
		try {
			md = MessageDigest.getInstance("MD5");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
		// Each char is narrowed to its low 8 bits, so keys outside Latin-1 are digested
		// differently from their UTF-8 bytes.
		char[] charArray = inputStr.toCharArray();
		byte[] byteArray = new byte[charArray.length];

		for (int i = 0; i < charArray.length; i++) {
			byteArray[i] = (byte) charArray[i];
		}
		byte[] md5Bytes = md.digest(byteArray);
		StringBuffer hexValue = new StringBuffer();
		for (int i = 0; i < md5Bytes.length; i++) {
			int val = (md5Bytes[i]) & 0xff;
			// Zero-pads bytes below 16 so the digest is always 32 hex characters; 0x0a becomes
			// "0a", not "a".
			if (val < 16) {
				hexValue.append("0");
			}
			hexValue.append(Integer.toHexString(val));
		}
		return hexValue.toString();
	}

	/**
	 * Returns true when the directory cannot be listed, or when free space after trimming exceeds
	 * MIN_FREE_MB; returns false when external storage is not mounted.
	 */
	private boolean trimCache(String cacheRoot) {
		boolean result = false;
		File f = new File(cacheRoot);
		File[] files = f.listFiles();
		if (files == null) {
			result = true;
		} else {
			String state = Environment.getExternalStorageState();
			if (state.equals(Environment.MEDIA_MOUNTED)) {
				int totalSize = 0;
				for (int i = 0; i < files.length; i++) {
					if (files[i].getName().contains(CACHE_SUFFIX)) {
						totalSize += files[i].length();
					}
				}
				// 使用缓存目录超标
				if (totalSize > (BYTES_PER_MB * MAX_CACHE_MB) || MIN_FREE_MB > this.getFreeSpaceMb()) {
					// 最旧的40%删除
					int count = (int) (files.length * 0.4 + 1);
					// Trimming runs when .cache files total more than MAX_CACHE_MB or free space
					// is below MIN_FREE_MB. count covers 40% of all entries plus one, so 10 files
					// give 5. After the oldest-first sort, only .cache names among those entries
					// are deleted.
					Arrays.sort(files, new FileModifiedComparator(this));
					for (int i = 0; i < count && i < files.length; i++) {
						if (files[i].getName().contains(CACHE_SUFFIX)) {
							files[i].delete();
						}
					}
				}
				// Free space is measured again after any deletions.
				if (this.getFreeSpaceMb() > MIN_FREE_MB) {
					result = true;
				}
			}
		}
		return result;

	}

	private String toCacheFileName(String imgUrlKey) {
		String md5Value = md5(imgUrlKey);
		return md5Value + CACHE_SUFFIX;
	}

	/**
	 * 移动设备上缓存的目录
	 */
	public String getCacheDirPath() {
		File externalStorageDirectory = Environment.getExternalStorageDirectory();
		String parentPath = externalStorageDirectory.getParent();
		String externalPath = externalStorageDirectory.getName();
		String rootPath = parentPath + "/" + externalPath;
		String cacheDirPath = rootPath + "/" + cacheRootPath;
		return cacheDirPath;
	}

	public String getCacheFilePath(String imgUrlKey) {
		String cacheFilePath = getCacheRoot() + "/" + toCacheFileName(imgUrlKey);
		return cacheFilePath;
	}

	/**
	 * save bitmap as file if space is enough
	 */
	public void saveBitmapIfSpace(Bitmap bmp, String imgUrlKey) {
		// Requires at least MIN_FREE_MB whole MiB free; a null bitmap is ignored.
		if (bmp != null && MIN_FREE_MB <= this.getFreeSpaceMb()) {
			writeBitmap(imgUrlKey, bmp);
		}
	}

	public void writeBitmap(String imgUrlKey, Bitmap bmp) {
		try {
			String sDStateString = android.os.Environment.getExternalStorageState();
			if (android.os.Environment.MEDIA_MOUNTED.equals(sDStateString)) {
				String dirPath = getCacheDirPath();
				File file = new File(dirPath);
				if (!file.exists()) {
					file.mkdirs();
				}
				String cacheFileName = toCacheFileName(imgUrlKey);
				String cacheFilePath = dirPath + "/" + cacheFileName;
				file = new File(cacheFilePath);
				// An existing cache file for this key is left as it is; writing happens only on a
				// miss.
				if (!file.exists()) {

					try {
						file.createNewFile();
						OutputStream fos = new FileOutputStream(file);
						// PNG is lossless, so the quality argument 100 has no effect.
						bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
						fos.flush();
						fos.close();
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					} catch (java.lang.OutOfMemoryError e) {
						e.printStackTrace();
					}

				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * get bitmap from cache
	 */

	public Bitmap getBitmap(String imgUrlKey) {
		String imageFile = getCacheRoot() + "/" + toCacheFileName(imgUrlKey);
		if ((new File(imageFile)).exists()) {
			Logger.logDebug("getImage:" + imageFile);
			try {
				Bitmap bmp = BitmapFactory.decodeFile(imageFile);
				// A hit refreshes the modification time so trimCache evicts this file later. A
				// file that fails to decode is deleted, so the next call misses cleanly.
				if (bmp != null) {
					this.touchFile(imageFile);
					return bmp;
				} else {
					File file = new File(imageFile);
					file.delete();
				}
			} catch (java.lang.OutOfMemoryError e) {
				// Running out of memory while decoding is caught and reported as a miss.
				e.printStackTrace();
			}
		}
		return null;
	}

	public void touchFile(String imageFile) {
		File file = new File(imageFile);
		file.setLastModified(System.currentTimeMillis());

	}

	/**
	 * Returns false both when no file exists and when deletion fails.
	 */
	public boolean deleteBitmap(String imgUrlKey) {
		boolean flag = false;
		String imageFile = getCacheRoot() + "/" + toCacheFileName(imgUrlKey);
		File file = new File(imageFile);
		if (file.exists()) {
			flag = file.delete();
		}
		return flag;
	}

}
