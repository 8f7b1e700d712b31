/*
 * Sends one HTTP POST with Apache HttpClient and returns the response body as a string. uploadFile
 * posts a file's raw bytes, and postString posts a string to the URL with a fixed query suffix.
 * Both build a new client per call with 20-second connect and read timeouts, an 8192-byte socket
 * buffer and redirect following. Both turn every failure into the string "error" after logging it.
 */
package com.belvitec.comm;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.entity.FileEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

public class HttpTransfer {
	/**
	 * Returns the body decoded as UTF-8 whatever the status code, so a server error page comes
	 * back as normal text and the code is only logged.
	 */
	public static String uploadFile(String url, String filepath)
	{
		String res = "";
        try
        {
            BasicHttpParams httpParams = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(httpParams, 20000);
            HttpConnectionParams.setSoTimeout(httpParams, 20000);
            HttpConnectionParams.setSocketBufferSize(httpParams, 8192);
            HttpClientParams.setRedirecting(httpParams, true);
            HttpClient httpClient = new DefaultHttpClient(httpParams);
            
            HttpPost httpPost = new HttpPost(url);
            File file = new File(filepath);
            Logger.logDebug("	file.  = " + file.getName() + "," + file.length());
            // The request body is the file's bytes unchanged; the content type only labels them as
            // gzip, and nothing here compresses them.
            FileEntity reqEntity = new FileEntity(file, "application/x-gzip; charset=\"UTF-8\"");
            httpPost.setEntity(reqEntity);
            HttpResponse httpResponse = httpClient.execute(httpPost);
            res = EntityUtils.toString(httpResponse.getEntity(), "utf-8");
            Logger.logDebug("	resCode = " + httpResponse.getStatusLine().getStatusCode());
        }
        catch(UnsupportedEncodingException e){
        	res = "error";
        	Logger.logException(e);
        	Logger.logDebug("	httppost file error:"+e.getMessage());
        } catch (ClientProtocolException e) {
        	res = "error";
        	Logger.logException(e);
        	Logger.logDebug("	httppost file error:"+e.getMessage()); 
		} catch (IOException e) {
			res = "error";
			Logger.logException(e);
			Logger.logDebug("	httppost file error:"+e.getMessage()); 
		} catch(Exception e) {
			res = "error";
			Logger.logException(e);
			Logger.logDebug("	httppost file error:"+e.getMessage()); 
		}
        return res;
	}
	/**
	 * Posts postStr as the request body and returns the UTF-8 decoded response, or "error" after
	 * logging any exception.
	 */
	public static String postString(boolean bht, String url, String cmd, String postStr) {
		String urlStr = url;
		urlStr += "&isrsa=0";
		String res = "";
        try
        {
            BasicHttpParams httpParams = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(httpParams, 20000);
            HttpConnectionParams.setSoTimeout(httpParams, 20000);
            HttpConnectionParams.setSocketBufferSize(httpParams, 8192);
            HttpClientParams.setRedirecting(httpParams, true);
            HttpClient httpClient = new DefaultHttpClient(httpParams);
            
            HttpPost httpPost = new HttpPost(urlStr);
            // With no charset argument, StringEntity encodes postStr with HttpClient's default
            // charset, not the UTF-8 used to decode the response.
            StringEntity reqEntity = new StringEntity(postStr);
            httpPost.setEntity(reqEntity);
            HttpResponse httpResponse = httpClient.execute(httpPost);
            res = EntityUtils.toString(httpResponse.getEntity(), "utf-8");
            Logger.logDebug("   	HttpPost.resCode = " + httpResponse.getStatusLine().getStatusCode());
        }
        catch(UnsupportedEncodingException e){
        	res = "error";
        	Logger.logException(e);
        	Logger.logDebug("	error:"+e.getMessage()); 
        } catch (ClientProtocolException e) {
        	res = "error";
        	Logger.logException(e);
        	Logger.logDebug("	error:"+e.getMessage());    
		} catch (IOException e) {
			res = "error";
			Logger.logException(e);
			Logger.logDebug("	error:"+e.getMessage());
		} catch(Exception e) {
			res = "error";
			Logger.logException(e);
			Logger.logDebug("	error:"+e.getMessage());
		}
        
        return res;
	}
}
