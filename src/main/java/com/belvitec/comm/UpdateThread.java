package com.belvitec.comm;

import android.app.Activity;

class UpdateThread extends Thread {
	
	final UpdateChecker owner ;
	final String url;
	final String body;
	final Activity activity;
	
	UpdateThread(UpdateChecker owner,String url,String body,Activity act){
		this.owner = owner;
		this.url = url;
		this.body = body;
		this.activity =act ;
	}

	@Override
	public void run(){
		super.run();
		owner.fetchNewVersion(url,body,activity);
	}
}
