package com.belvitec.comm;

import android.os.Handler;
import android.os.Message;

	class  UpdateHandler2  extends Handler{
		
		final UpdateChecker owner ;
				
		UpdateHandler2(UpdateChecker owner){
			this.owner = owner;
		}
		
		public void handleMessage(Message msg){
			owner.showUpdateDialog(owner.currentActivity);
		}
	}
