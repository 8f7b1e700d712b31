package com.belvitec.comm;

import android.app.Activity;
import android.os.Bundle;

import org.cocos2dx.lib.R;

public class mi extends Activity{

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notification);  
        
        qu.d1();
		qu.dfalse();
		qu.checkUpdate(this);
	}
}
