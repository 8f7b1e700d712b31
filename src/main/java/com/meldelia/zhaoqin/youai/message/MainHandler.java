/*
 * Runs an Alipay payment on the handler's thread when it gets a message whose what is 1. It reads
 * the "signedStr" string from the message's bundle and checks with MobileSecurePayHelper; only if
 * that returns true does it pass the string to MobileSecurePayer with a new PayHandler. Messages
 * with any other what value are ignored.
 */
package com.meldelia.zhaoqin.youai.message;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.meldelia.zhaoqin.GameActivity;
import com.meldelia.zhaoqin.jiehun.pay.MobileSecurePayHelper;
import com.meldelia.zhaoqin.jiehun.pay.MobileSecurePayer;
import com.meldelia.zhaoqin.jiehun.pay.PayHandler;

public class MainHandler extends Handler{
	static final int showAliPay = 1;
	
	public void handleMessage(Message msg)
	{
		switch( msg.what ) 
		{
			case showAliPay:
				GameActivity context = GameActivity.getGameActivity();
				Bundle bundle = msg.getData();
				String signedStr = bundle.getString("signedStr");
				System.out.println("apply aliy pay:" + signedStr );
				MobileSecurePayHelper mspHelper = new MobileSecurePayHelper(context);
				boolean isSetuped = mspHelper.detectMobile_sp(signedStr);
				if(isSetuped)
				{
					MobileSecurePayer msp = new MobileSecurePayer();
					PayHandler payHandler = new PayHandler();
					// showAliPay is passed again as the fourth argument; the progress calls run
					// only when pay returns true.
					boolean bRet = msp.pay(signedStr, payHandler, showAliPay, context);
					if(bRet)
					{
						payHandler.closeProgress();//关闭loading界面
						payHandler.showProgress();//显示loading界面
					}	
				}
				break;
		}
	}
	
}
