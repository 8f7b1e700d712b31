/*
 * Handler that answers any message, whatever its what, by showing the update dialog on
 * UpdateChecker's current activity.
 */
package com.belvitec.comm;

import android.os.Handler;
import android.os.Message;

	class  UpdateDialogHandler  extends Handler{
		
		final UpdateChecker owner ;
				
		UpdateDialogHandler(UpdateChecker owner){
			this.owner = owner;
		}
		
		public void handleMessage(Message msg){
			owner.showUpdateDialog(owner.currentActivity);
		}
	}
