package com.belvitec.comm;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

public class ImageLoader {

	ImageCache imageCache;

	private ImageView imageView;

	public ImageLoader(Context context) {
		imageCache = new ImageCache(context);
	}
	
	public ImageLoader(Context context , ImageView iv) {
		imageCache = new ImageCache(context);
		this.imageView = iv;
	}
	
	public static URL parseUrl(String urlStr){
		Logger.logDebug("DownService.urlstr="+urlStr);
		if (!urlStr.matches("http://[^/:]+:\\d+/.*")) {
			return null; // not http://host:port/path: loadBitmapFromUrl opens the address as it is
		}
		 int ipIdx  = urlStr.indexOf("http://");
		 urlStr = urlStr.substring(ipIdx+"http://".length());
		 String ipstr = urlStr.substring(0, urlStr.indexOf(":"));
		 urlStr = urlStr.substring(urlStr.indexOf(":")+":".length());
		 String portStr = urlStr.substring(0, urlStr.indexOf("/"));
		 String filepath = urlStr.substring( urlStr.indexOf("/"));
		 Logger.logDebug("DownService.ip="+ipstr+",port ="+portStr+",str="+filepath+".");
		 URL url = null;
			try {
				url = new URL("http",ipstr, Integer.parseInt(portStr) ,filepath);
			} catch (NumberFormatException e) {
				Logger.logException(e);
				e.printStackTrace();
			} catch (MalformedURLException e) {
				Logger.logException(e);
				e.printStackTrace();
			}
			if(url==null){
				try {
					url = new URL(filepath);
				} catch (MalformedURLException e) {
					e.printStackTrace();
					url=null;
				}
			}
			return url;
	}

	/**
	 * 从网络加载一张图片，在此过程中可能会发生异常："MalformedURLException"、"IOException" <BR>
	 * 
	 * @param url
	 *            :图片的访问地址 <BR>
	 * @return Bitmap 网络图片的Bitmap对象
	 */
	public  static Bitmap loadBitmapFromUrl(String url) {
		Bitmap bitmap = null;
		try {
			InputStream is = null;
			try {
				URL m = parseUrl(url);
				
				if(m==null){
					 m = new URL(url);
				}

				 is = (InputStream) m.getContent();
			} catch (MalformedURLException e) {
				e.printStackTrace();
				return null;
			} catch (IOException e) {
				e.printStackTrace();
				return null;
			}

			Drawable d = Drawable.createFromStream(is, "src");
			is.close();
			BitmapDrawable bd = (BitmapDrawable) d;
			bitmap = bd.getBitmap();
		} catch (Exception e) {
			Logger.logErrorMessage("\t  loadImageFromUrl.error:" + e.getMessage());
			e.printStackTrace();

		}
		return bitmap;
	}

	/**
	 * @return {@link #imageCache}
	 */
	public ImageCache getImageCache() {
		return imageCache;
	}

	/**
	 * 设置变量 imageView 的值为 imageView
	 * 
	 * @param imageView
	 *            The imageView to set.
	 */
	public void setImageView(ImageView imageView) {
		this.imageView = imageView;
	}

	/**
	 * 设置变量 imageCache 的值为 imageCache
	 * 
	 * @param imageCache
	 *            The imageCache to set.
	 */
	public void setImageCache(ImageCache imageCache) {
		this.imageCache = imageCache;
	}

	/**
	 * 加载并显示一张网络图片，首先从缓存中取，如果缓存中没有，则从网络加载，然后保存到缓存中并显示 <BR>
	 * 
	 * @param imageUrl
	 * @param callback
	 */
	public void loadBitmap(String imageUrl,
			ImageLoadCallback callback
			) {
		try {
			if (imageUrl == null || "".equals(imageUrl)) {
				return;
			}
			Handler handler = new ImageLoadHandler(this,callback,imageUrl);
			Bitmap cachedBitmap = imageCache.getBitmap(imageUrl);
			if (cachedBitmap != null) {
				handler.sendMessage(handler.obtainMessage(0, cachedBitmap));
			} else {
				new ImageLoadThread(this,imageUrl,handler).start();
			}
		} catch (Exception e) {
			Logger.logInfo("\t  loadBitmap.error:" + e.getMessage());
			e.printStackTrace();
		}
	}

	public ImageView getImageView() {
		return imageView;
	}

}
