package com.belvitec.comm;

import android.os.Bundle;
import android.os.Message;

class DownloadRunnable implements Runnable {
	
	final DownloadService owner ; 
	
	Message message;
	
	 DownloadRunnable(DownloadService owner){
		 this.owner = owner;
		 this.message = owner.handler.obtainMessage();
	 }
	   
	    
		public void run() {
			Logger.logDebug("DownloadRunnable.begin.");
		
			message.what=0;
			
			try{
				if(!owner.downloadDir.exists()){
					owner.downloadDir.mkdirs();
				}
				
				if(!owner.apkFilePath.exists()){
					owner.apkFilePath.createNewFile();
				}
			}catch(Exception ex){
				Logger.logException(ex);
				message.what= 1;
			
				Bundle bd = new Bundle();
				
				bd.putString("faild", "没有存储空间");
			
				message.setData(bd);
			
				owner.handler.sendMessage(message);
			
				return;
			}
		
			
			try{
				long size = owner.download(owner.downUrl, owner.apkFilePath);
				
				if(size>0){
					owner.handler.sendMessage(message);
				}	
			}catch(Exception ex){
				Logger.logException(ex);
				message.what= 1;
			
				Bundle bd = new Bundle();
				
				bd.putString("faild", "下载失败");
			
				message.setData(bd);
			
				owner.handler.sendMessage(message);
			}
			
		}
	}
