package com.belvitec.comm;

import android.content.DialogInterface;

class UpdateCancelListener implements
DialogInterface.OnClickListener {

final UpdateChecker owner ;

UpdateCancelListener(UpdateChecker owner){
	this.owner = owner;
}

@Override
public void onClick(DialogInterface dialog, int which) {
	dialog.dismiss();
}
}
