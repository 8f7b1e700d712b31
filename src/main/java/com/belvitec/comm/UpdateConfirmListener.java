package com.belvitec.comm;

import android.app.Activity;
import android.content.DialogInterface;

class UpdateConfirmListener implements
		DialogInterface.OnClickListener {

	final UpdateChecker owner ;
	
	final Activity activity;
	
	UpdateConfirmListener(UpdateChecker owner,Activity act){
		this.owner = owner;
		this.activity = act;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		owner.downloadApk(activity);
	}
	
}
