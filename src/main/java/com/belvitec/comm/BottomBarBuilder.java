/*
 * Builds a bottom bar with two buttons side by side, cancel and download, inside the given
 * RelativeLayout, and stores their containers in the host's actionLayout and linkLayout fields.
 * Each container gets an id from AppDetailBuilder's constants and a centred text label. The bar
 * and button backgrounds arrive later through ImageLoader callbacks, and the button callbacks find
 * their containers through those host fields.
 */
package com.belvitec.comm;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class BottomBarBuilder {
    // 上下文
	private Context context = null;
	// 载体Activity
	PushDetailActivity host = null;
	// 屏幕密度
	float density = 0;
	
    public BottomBarBuilder(PushDetailActivity host) {
        this.host = host;
        context = this.host.getApplicationContext();
        density = context.getResources().getDisplayMetrics().density;
    }

	public void buildBottomBar(RelativeLayout contentLayout){
		// 底部载体
		RelativeLayout bottomLayout =  new RelativeLayout(context);
		RelativeLayout.LayoutParams bottomLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Pins the bar to the bottom edge of contentLayout, whatever else that layout holds; the
		// bar's height follows its content.
		bottomLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		contentLayout.addView( bottomLayout, bottomLayoutParams );
	
		ImageLoader imageLoader = new ImageLoader(context);
		String coverUrl = CommonUtil.drawableUrl + "bottom_bg.png";
		imageLoader.loadBitmap(coverUrl, new BottomBarLayoutCallback(this, bottomLayout));
		
	    //横向按钮布局
		LinearLayout rowLayout = new LinearLayout(context);
		LinearLayout.LayoutParams rowLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// Adds 14 dp of space above the buttons.
		rowLayout.setPadding(0, (int)(14 * density), 0, 0 );
		rowLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
		rowLayout.setOrientation(LinearLayout.HORIZONTAL);
		rowLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		bottomLayout.addView(rowLayout, rowLayoutParams);
		
		//取消按钮布局 
		host.actionLayout = new RelativeLayout(context);
		host.actionLayout.setId(AppDetailBuilder.CANCEL_BUTTON_ID);
		LinearLayout.LayoutParams actionLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		actionLayoutParams.leftMargin = (int)( 5 * density );
		actionLayoutParams.bottomMargin = (int)( 5 * density );
		// Both containers use WRAP_CONTENT width with weight 1, so spare width in the row is split
		// evenly between them; cancel has a 5 dp left margin, download has 12 dp left and 5 dp
		// right, and both have 5 dp at the bottom.
		actionLayoutParams.weight = 1;
		host.actionLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		rowLayout.addView(host.actionLayout, actionLayoutParams);
	
		// 背景
		imageLoader = new ImageLoader(context);
		coverUrl = CommonUtil.drawableUrl + "button_grey.png";
		// The callback reads host.actionLayout when the image arrives, so that field must still
		// point at this container by then.
		imageLoader.loadBitmap(coverUrl, new CancelButtonBackgroundCallback(this));
		
		// 取消按钮文字
		TextView cancelTextView = new TextView(context);
		cancelTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
		cancelTextView.setText("取    消");
		cancelTextView.setGravity(Gravity.CENTER);
		RelativeLayout.LayoutParams cancelTextParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT );
		host.actionLayout.addView(cancelTextView, cancelTextParams);
		
		//下载按钮布局 
		host.linkLayout = new RelativeLayout(context);
		host.linkLayout.setId(AppDetailBuilder.DOWNLOAD_BUTTON_ID);
		LinearLayout.LayoutParams linkLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		linkLayoutParams.leftMargin = (int)( 12 * density );
		linkLayoutParams.weight = 1;
		linkLayoutParams.rightMargin = (int)( 5 * density );
		linkLayoutParams.bottomMargin = (int)( 5 * density );
		host.linkLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		rowLayout.addView(host.linkLayout, linkLayoutParams);
	
		// 背景
		imageLoader = new ImageLoader(context);
		coverUrl = CommonUtil.drawableUrl + "button_orenge.png";
		// As with cancel, the callback reads host.linkLayout when the image arrives.
		imageLoader.loadBitmap(coverUrl, new DownloadButtonBackgroundCallback(this));
		
		// 下载按钮文字
		TextView linkTextView = new TextView(context);
		linkTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
		linkTextView.setTextColor(Color.parseColor("#ffffff"));
		linkTextView.setText("免费下载");
		linkTextView.setGravity(Gravity.CENTER);
		RelativeLayout.LayoutParams linkTextParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT );
		// Draws the download label bold through the paint's fake-bold flag, without a bold
		// typeface.
		linkTextView.getPaint().setFakeBoldText(true);
		host.linkLayout.addView(linkTextView, linkTextParams);
	}
}
