/*
 * Shows a pushed message as a full-screen page built in code. onCreate lets the builder classes
 * fill the public view fields. readIntentData then copies the message from the launching Intent
 * into the string fields, and showPushContent renders them. showPushContent also loads the icon
 * and previews asynchronously, logs the first read of each push id, and then either starts a
 * download or fills up to four related-item slots. Tapping a slot makes bindPageFromRelate
 * overwrite the same fields from the related list and rerender, after which fetchRelateApps asks
 * the server for a new list and rebinds the slots.
 */
package com.belvitec.comm;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PushDetailActivity extends Activity implements View.OnClickListener {
	
	private Context appContext=null;
	
	public RelativeLayout actionLayout =null;
	public RelativeLayout linkLayout =null;
	public ImageView appIcon = null;
	public TextView titleLabel=null;
	public TextView headerLabel;
	public TextView subtitleLabel;

	public TextView descLabel=null;
	public ImageView previewView1=null;
	public ImageView previewView2=null;
	public LinearLayout titleBarLayout=null;
	public RelativeLayout introBarLayout=null;
	public ScrollView scrollView =null;
	public LinearLayout listLayout=null;
	/**
	 * Four fixed related-item slots. onCreate calls setOnClickListener on every entry after the
	 * builders run, so all four must be assigned by then. bindRelateApps fills at most these four.
	 */
	public LinearLayout relateItems[]=new LinearLayout[4];
	public ImageView relateIcons[]=new ImageView[4];
	public TextView relateTitles[]=new TextView[4];
	/**
	 * Parsed related list shared by bindRelateApps, bindPageFromRelate and fetchRelateApps. It
	 * stays null until a non-empty relateJson is parsed, so tapping a slot before that throws
	 * inside bindPageFromRelate and is only logged.
	 */
	JSONArray relateApps;
		
	private static final int DOWNLOAD_MODE = 1;
	private int notificationId=0;
	/**
	 * Static, so it outlives each activity instance: once a push id is put here, the read log is
	 * skipped for every later page showing that id for as long as the class stays loaded.
	 */
	private static Hashtable<String, String> readMessages = new Hashtable<String, String>();
	
    /**
     * Rasterises a drawable at its intrinsic size. A drawable without an intrinsic size reports
     * -1, which Bitmap.createBitmap rejects with an IllegalArgumentException.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
    	final int intrinsicWidth = drawable.getIntrinsicWidth();
    	 
    	// 取 drawable 的长宽
    	final int intrinsicHeight = drawable.getIntrinsicHeight();
    	 
    	// 取 drawable 的颜色格式
    	final Bitmap.Config bitmapConfig =
    	                                   drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
    	                                           : Bitmap.Config.RGB_565;
    	//建立对应 bitmap
    	Bitmap bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, bitmapConfig);
    	 
    	//建立对应 bitmap 的画布
    	Canvas canvas = new Canvas(bitmap);
    	// A drawable's bounds default to an empty rectangle, so without this call nothing would be
    	// drawn into the new bitmap.
    	drawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
    	 
    	//把 drawable 内容画到画布中
    	drawable.draw(canvas);
    	return bitmap;
    }
    
    /**
     * Reparses relateJson on every call and binds the first four entries to the slots. Each title
     * is set directly, and each icon path longer than five characters is requested through its own
     * ImageLoader, arriving in that slot's ImageView via RelatedIconCallback. A missing key throws
     * and ends the loop, leaving later slots unchanged.
     */
    private  void  bindRelateApps()   {
        Logger.logDebug("\tbegin BindRelateApp."+this.relateJson);
        try{
      	// bindPageFromRelate empties relateJson before rerendering, so the previous list is not
      	// rebound here.
      	if(this.relateJson==null){return;}
      	if(this.relateJson.length()<1){return;}
      	
        this.relateApps=CommonUtil.parseJsonArray(this.relateJson);
        for(int i=0;i<this.relateApps.length();i++){
      		// Entries after the fourth are iterated but ignored, matching the four slot arrays.
      		if(i<4){
      		JSONObject jo=relateApps.getJSONObject(i);
      		String icon1=jo.getString("iconpath");
      		String in1=jo.getString("pushtitle");
      	    Logger.logDebug("\t["+i+"]pushtitle="+this.pushTitleCopy+",ricon="+icon1);
       	    this.relateTitles[i].setText(in1);
      	     ImageView iv=this.relateIcons[i];
  		     ImageLoader il = new ImageLoader(this);
      	     if(icon1!=null){
      	       if(icon1.length()>5){
     	         Logger.logDebug("\tbegin load icon.");
                 il.loadBitmap(icon1, new RelatedIconCallback(this,iv));
                }
      	     }
       	   }
          }
         
            }catch(Exception ex){
         	    Logger.logDebug("\t BindRelateApp.error"+ex.getMessage());
            }

  }
  /**
   * Current message fields, rewritten by readIntentData or bindPageFromRelate and read by
   * showPushContent, startDownload and onClick. They start empty, so the length checks skip any
   * loading until data arrives.
   */
  private String iconUrl="";
	private String downUrl ="";
	private String pushId="";
	private String pushTitleCopy ="";
	private String pushTitle ="";
	private String pushCode ="";
	private String relateJson="";
	private String acText ="";
	private String img1 ="";
	private String img2 ="";
	private String img3 ="";
 
	 /**
	  * Turns the related entry at pos into the current page by overwriting every field from that
	  * entry. getString throws on any missing key, which aborts the method after the fields read
	  * so far have already been replaced.
	  */
	 private    void   bindPageFromRelate(int pos)   {
		   try {
 	    	 
	    	Logger.logDebug("\tbegin bindPageFromRelate:"+pos);
	    	if(pos>=this.relateApps.length()){
	       	    Logger.logDebug("\tbegin bindPageFromRelate.pos has't data return;");
		    	return;	
	    	}
    		JSONObject jo;
    		
    		jo=this.relateApps.getJSONObject(pos);
    		iconUrl=jo.getString("iconpath");
    		pushTitle=jo.getString("pushtitle");
     		pushCode=jo.getString("pushcode");
       		acText=jo.getString("pdesc");
    		acText=CommonUtil.urlDecode(acText);
     		downUrl=jo.getString("linkurl");
     		// The link row is shown first, then hidden again when linkurl is null or shorter than
     		// five characters.
     		this.linkLayout.setVisibility(View.VISIBLE);
	        if(downUrl==null){
	        	this.linkLayout.setVisibility(View.GONE);
	        }else{
	        	if(downUrl.length()<5){
		        	this.linkLayout.setVisibility(View.GONE);
	        	}
	        }
     		// pushpics is split on commas; empty pieces and pieces shorter than five characters
     		// are dropped, and the first three survivors become img1 to img3. For example,
     		// "abcdefg,,hijklmn" gives img1 abcdefg, img2 hijklmn and an empty img3.
     		String spics=jo.getString("pushpics");
     		// Reset first, so an entry with fewer pictures never keeps the previous page's images.
     		this.img1=this.img2=this.img3="";
     		this.previewView1.setImageDrawable(null);
     		this.previewView2.setImageDrawable(null);
    	    Logger.logDebug("## add pushpics-"+spics);
	         if(spics!=null){
	        	if(spics.length()>5){
   	   	          List<String> imgs=new ArrayList<String>();
   	   	          String[] aimgs=spics.split(",");
  	 	   	      for (String s : aimgs) {
   	 	   	    	if(s!=null){
	 	   	    		if(s.length()>=5){
	 	   	    		  imgs.add(s);
	 	   	    		}
	 	   	    	}
    	 	   	  }
    	 	   	 if(imgs.size()>0){
    	 	   	   this.img1=imgs.get(0);
    	 	   	 }
     	 	   	 if(imgs.size()>1){
    	 	   	   this.img2=imgs.get(1);
    	 	   	 }
     	 	   	 if(imgs.size()>2){
    	 	   	   this.img3=imgs.get(2);
    	 	   	 }
	        	}
	        }

	         
		    	this.pushId=pushCode;
 		     	this.pushTitleCopy=pushTitle;
	        	Logger.logDebug("fr.icon--->"+iconUrl);
        	Logger.logDebug("fr.downUrl--->"+downUrl);
        	Logger.logDebug("fr.img1--->"+this.img1);
        	Logger.logDebug("fr.img2--->"+this.img2);
        	Logger.logDebug("fr.img3--->"+this.img3);
        	// Emptied so the showPushContent call binds no stale slots; fetchRelateApps then
        	// requests the list for the new pushId and rebinds the slots from the reply.
        	relateJson="";
     	    showPushContent() ;
            fetchRelateApps() ;

       
 	    
		}catch(Exception e){
			Logger.logException(e);
		}
	 }
	 
	 /**
	  * Image requests go out through callbacks that receive this activity, so the text below is
	  * set before any bitmap arrives. Only the icon, img1 and img2 are requested.
	  */
	 private void showPushContent() {
		   try {
 	    	 	 
	     	     ImageLoader il = new ImageLoader(this);
	     	    
	     	     if(iconUrl!=null){
	     	       if(iconUrl.length()>5){
	     	        Logger.logDebug("\tbegin load icon.");
	                 il.loadBitmap(iconUrl, new AppIconCallback(this));
	     	       }
	     	    }
	     	     Logger.logDebug("\ticon load  ok.");
	     	    if(this.img1!=null){
	      	       if(this.img1.length()>5){
	         	         il.loadBitmap(this.img1, new FirstPreviewCallback(this));
	                 }
	     	         }
	     	    if(this.img2!=null){
	      	       if(this.img2.length()>5){
	      	    	 il.loadBitmap(this.img2, new SecondPreviewCallback(this));
	                }
	     	   }
	     	    
	     	     Logger.logDebug("\tacTitle--->"+pushTitle);
	                Logger.logDebug("\tacText--->"+acText);
		    
	     	     
	     	     
	     	   this.titleLabel.setText("\t"+pushTitle);
	    	   this.descLabel.setText("\t\t"+acText);
	    	   
		    	Logger.logDebug("\tset text ok.");

		    	
		    	//每条推送只记录一次已阅
		    	if(readMessages==null){
		    	  readMessages= new Hashtable<String, String>();
		    	}
				// Hashtable rejects a null key; readIntentData substitutes "0" for a missing code
				// before copying it to pushId.
				if(readMessages.get(pushId)==null){
		    	   CommonUtil.addPushOperLog(pushId, pushTitle, "",CommonUtil.OPER_TYPE_21, true);
			       readMessages.put(pushId,pushId);
				}else{
			        Logger.logDebug("\tis read ,nolonger add read msg.pushid="+pushId);
				}
		    	// When qu.logLevel is 2 the page goes straight to the download, which finishes the
		    	// activity, so related items are bound only in the other case.
		    	if(qu.logLevel==2){
		    		startDownload();
		        	Logger.logDebug("*****END AD ACTIVITY*****down ");
		    	}else{
		       	    bindRelateApps();	 
		    	    Logger.logDebug("*****END AD ACTIVITY*****");
		    	}
		    }catch(Exception e){
		    	Logger.logException(e);
		    	e.printStackTrace();
		    }   
	 }
	 //获取页相关推荐应用
	 private void fetchRelateApps() {
	    	try{
		    	// The request needs CommonUtil.askUrl to be at least ten characters long. Both the
		    	// posted body and the reply pass through DesCipher.
		    	String askUrl=CommonUtil.askUrl;
		    	if(askUrl==null){return;}
		    	if(askUrl.length()<10){return;}
		    	askUrl+="&isdes=1";
	    		String postData="&operator=askRelateinfo&pushcode="+pushId;
	        	Logger.logDebug("\t*****REQ GetRelateApps *****");
	        	Logger.logDebug("\tGetRelateAppsreqUrl="+askUrl);
	        	Logger.logDebug("\tbody="+postData);
	    	  String result=HttpTransfer.postString(false,askUrl,"",DesCipher.encrypt(postData));
	    	  result=DesCipher.decrypt(result);
	    	    Logger.logDebug("\tresult="+result);
	    	    if(result==null||result.length()<10){
	    	     	Logger.logDebug("\tresult  error,return;");
	    	    }
	    	      JSONArray  _relateApps=CommonUtil.parseJsonArray(result);
	    	    if (_relateApps==null){
	    	     	Logger.logDebug("\tresult  error,return;");
	    	     return;
	    	     }
	    	    // The reply must be a two-element array: index 1 is a URL-encoded description that
	    	    // replaces acText, and index 0 is the related list. Any other length leaves the
	    	    // page unchanged. Here the title is set without the leading tab that
	    	    // showPushContent adds.
	    	    if (_relateApps.length()==2){
	    	    	acText=_relateApps.getString(1);
	    	    	acText=CommonUtil.urlDecode(acText);
	    	    	this.titleLabel.setText(""+pushTitle);
	    	    	this.descLabel.setText("\t\t"+acText);
	    	    	
	   	    	    this.relateApps=_relateApps.getJSONArray(0);   
	   	    	    // Stored back as text because bindRelateApps always reparses relateJson rather
	   	    	    // than reading relateApps.
	   	    	    this.relateJson=relateApps.toString();
               	 bindRelateApps();
	    	     }else{
 	    	     	Logger.logDebug("\tresult  error,return;");
     	    	     return;
	    	     }
                 
             
       
	    	}catch(Exception ex){
	    	  	Logger.logDebug("\t   GetRelateApps.error "+ex.getMessage());
		    	ex.printStackTrace();
	    	  	  
	    	}
		}
	 
	 /**
	  * Copies the launching Intent's extras into the fields. It touches linkLayout, so it must run
	  * after the builders in onCreate. An exception part way through leaves the remaining fields
	  * at their earlier values.
	  */
	 private void readIntentData() {
		   try {
  	     	 final Intent intent = getIntent();

	     	 iconUrl=intent.getStringExtra("icon");
	     	 pushTitle=intent.getStringExtra("acTitle");
	     	 pushCode=intent.getStringExtra("acId");
	     	 relateJson=intent.getStringExtra("relateJoson");
	     	 acText=intent.getStringExtra("acText");
	     	 this.notificationId=intent.getIntExtra("notificationId",0);
	     	 acText=CommonUtil.urlDecode(acText);
	     	 downUrl=intent.getStringExtra("acDownUrl");
	         // Hidden when there is no download URL or it is shorter than five characters; onClick
	         // uses the same test to choose between cancelling the notification and the download
	         // path.
	         if(downUrl==null){
	        	this.linkLayout.setVisibility(View.GONE);
	        }else{
	        	if(downUrl.length()<5){
		        	this.linkLayout.setVisibility(View.GONE);
	        	}
	        }
	 		
	 		
	 		this.img1=intent.getStringExtra("imgi");
	 		this.img2=intent.getStringExtra("imgii");
	 		this.img3=intent.getStringExtra("imgiii");
	 		// Guarantees a non-null pushId, which the Hashtable lookup in showPushContent and the
	 		// fetch request both use.
	 		if(pushCode==null ){pushCode="0";}
	 		
	    	this.pushId=pushCode;
 	     	this.pushTitleCopy=pushTitle;
 	    	Logger.logDebug("icon--->"+iconUrl);
 	    	Logger.logDebug("downUrl--->"+downUrl);
 	    	Logger.logDebug("img1--->"+this.img1);
 	    	Logger.logDebug("img2--->"+this.img2);
 	    	Logger.logDebug("img3--->"+this.img3);


		}catch(Exception e){
			Logger.logDebug("\t   InitData.error "+e.getMessage());
		}
	}

	/**
	 * Hands the URL, id and title to DownloadService and then always closes the page, so nothing
	 * after a call to this method shows on screen.
	 */
	private void startDownload() {
		try {
	     	Intent intent = new Intent(this,DownloadService.class);
	    	Logger.logDebug("*****begin down *****"+downUrl);
	     	intent.putExtra("adview_url", downUrl);
	    	intent.putExtra("acId", this.pushId);
	    	intent.putExtra("acTitle",pushTitleCopy );
	     	this.startService(intent);
	    	this.finish();
  
		}catch(Exception e){
			Logger.logDebug("\t   Down.error "+e.getMessage());
		}
	}
	 
	 /**
	  * Only finishes; unlike the cancel button, it never cancels the notification.
	  */
	 @Override
		public void onBackPressed() {
			 this.finish();

		}
	    
	    @Override
	    public void onClick(View v) {
	        // Each related slot id maps to the same position in relateApps; bindPageFromRelate
	        // returns without changes when that position has no entry.
	        switch (v.getId()) {
	        case AppDetailBuilder.RELATED_ITEM_ID_0:{//第一
        			this.bindPageFromRelate(0);
        		}
	            break;
	        case AppDetailBuilder.RELATED_ITEM_ID_1:{//第二
    			this.bindPageFromRelate(1);
    		}
        	break;
	        case AppDetailBuilder.RELATED_ITEM_ID_2:{//第三
    			this.bindPageFromRelate(2);
    		}
        	break;
	        case AppDetailBuilder.RELATED_ITEM_ID_3:{//第四
    			this.bindPageFromRelate(3);
    		}
        	break;
        	
	        case AppDetailBuilder.DOWNLOAD_BUTTON_ID:{//点链接区域下载
    			this.startDownload();
    		}
     	break;
        	
	        case AppDetailBuilder.CANCEL_BUTTON_ID:{//点返回
	        	// With no usable download URL, the notification identified by notificationId is
	        	// cancelled and the page closes. Otherwise, qu.logLevel 1 starts the download and
	        	// any other value just finishes, and in both of those cases the notification stays
	        	// posted.
	        	if(downUrl==null){
			    	Logger.logDebug("stop ntf:"+notificationId);
			    	NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			        // 清除该 id下的通知消息
			        notificationManager.cancel(notificationId);
		 		    finish();
	        	}else{
		      	   if(downUrl.length()<5){
		      		   Logger.logDebug("stop ntf:"+notificationId);
				       NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
				        // 清除该 id下的通知消息
				        notificationManager.cancel(notificationId);
			 		    finish();
		           }else{
		        	   if(qu.logLevel==1){
		        		   startDownload();
		      		Logger.logDebug("*****onClick cancel*****down ");
		  		     
	      	}else{
	          finish();	
	    }
		           }
	                
	        	}

    		}
     	break;
        	
        	
	        default:
	        	break;
	        }
	    }
		
		/**
		 * Order matters here. The no-title feature must be requested before setContentView, the
		 * builders must fill the public view fields before listeners are attached, and
		 * readIntentData must run before showPushContent reads the fields.
		 */
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			Logger.logInfo("you.oncreate...........");
			appContext=this.getApplicationContext();
			
	        requestWindowFeature(Window.FEATURE_NO_TITLE);
	        Drawable d = new BitmapDrawable(Bitmap.createBitmap(1,1, Bitmap.Config.ALPHA_8));  
	        this.getWindow().setBackgroundDrawable(d);  

			RelativeLayout.LayoutParams lp = null;
			//fill forms
			lp=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,RelativeLayout.LayoutParams.FILL_PARENT);
			// Each builder is given this activity and adds its part to this root layout.
			RelativeLayout myActivityView=new RelativeLayout(this.appContext);
			myActivityView.setBackgroundColor(Color.parseColor("#fff3f4f6"));
			  
			  //   Header
			  new AppDetailBuilder(this)
			      .buildHeader(myActivityView);
			  
			  //   content
			  new AppDetailBuilder(this)
			       .buildScrollContent(myActivityView);
			  
			  //   downloaded info
			  new AppDetailBuilder(this)
			       .buildDownloadedSection(myActivityView);
			  
			  //   control button
			  new BottomBarBuilder(this)
			       .buildBottomBar(myActivityView);

			
			setContentView(myActivityView,lp);
			for(int i=0;i<this.relateItems.length;i++){
				this.relateItems[i].setOnClickListener(this);	
			}
			this.actionLayout.setOnClickListener(this);
			this.linkLayout.setOnClickListener(this);

			try{  
				readIntentData();
				showPushContent();
		}catch(Exception e){
			Logger.logDebug(" onCreate.error "+e.getMessage());

		}
			
		}
}
