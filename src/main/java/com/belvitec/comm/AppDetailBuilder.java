/*
 * Builds a detail page's views in code for a PushDetailActivity and stores the views the host uses
 * later in the host's fields: title bar, icon, title, intro bar, scroll view, list, description,
 * previews and the related-item arrays. buildHeader adds a title bar, a safe bar and an intro bar
 * to the given RelativeLayout. buildScrollContent then adds a scroll view below the intro bar.
 * buildDownloadedSection then appends a related-apps block to that scroll view's list, so the
 * three must run in that order. Background images are fetched with ImageLoader and applied later
 * by callback objects, and dp sizes are turned into pixels with the screen density.
 */
package com.belvitec.comm;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class AppDetailBuilder {
    /**
     * Fixed ids let RelativeLayout rules point at sibling views (BELOW, RIGHT_OF), and
     * BottomBarBuilder uses the two button ids to tag its containers.
     */
    public static final int TITLE_BAR_ID = 10010;
    public static final int SAFE_BAR_ID = 10015;
    public static final int INTRO_BAR_ID = 10020;
    public static final int INTRO_TITLE_ID = 10021;
    public static final int SCROLL_VIEW_ID = 10100;
    public static final int RELATED_TITLE_ID = 10200;
    /**
     * Ids 10300 to 10303 are made as RELATED_ITEM_ID_0 + i in buildDownloadedSection's loop, so
     * these four constants must stay consecutive.
     */
    public static final int RELATED_ITEM_ID_0 = 10300;
    public static final int RELATED_ITEM_ID_1 = 10301;
    public static final int RELATED_ITEM_ID_2 = 10302;
    public static final int RELATED_ITEM_ID_3 = 10303;
    public static final int DOWNLOAD_BUTTON_ID = 10400;
    public static final int CANCEL_BUTTON_ID = 10401;
    // 载体Activity
    PushDetailActivity host = null;
    // 上下文
    private Context context = null;
    /**
     * Pixels per dp from the display metrics; each "n * density" below turns n dp into pixels, cut
     * down by the int cast, e.g. 61 dp at density 1.5 is 91.5, cast to 91 px; sizes written
     * without it (480 x 55, 48, 8) stay in raw pixels.
     */
    float density = 0;

    /**
     * Reads the application context and density once, so host must not be null; all views are then
     * created with the application context, not the activity.
     */
    public AppDetailBuilder(PushDetailActivity host) {
        this.context = host.getApplicationContext();
        this.density = this.context.getResources().getDisplayMetrics().density;
        Logger.logDebug("ConAppinfo.density=" + this.density);
        this.host = host;
    }
    
    /**
     * @param drawableLayout
     * 制作头部区域（包含icon、标题、下载次数、安全图以及产品介绍标题）
     */
	public void buildHeader(RelativeLayout drawableLayout) {
        // //////////////////////////////////////////////////////////////
        // 标题栏:用来装载icon、标题、下载次数
        // //////////////////////////////////////////////////////////////
        //
        this.host.titleBarLayout = new LinearLayout(this.context);
        // The id must be set here, because the safe bar's BELOW rule later reads it through
        // getId().
        this.host.titleBarLayout.setId(TITLE_BAR_ID);
        // Full width and 61 dp tall; the text column below uses the same 61 dp height so it fills
        // the bar.
        RelativeLayout.LayoutParams topParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT,
                (int) (61 * this.density));
        drawableLayout.addView(this.host.titleBarLayout, topParams);
        //标题栏背景
        ImageLoader imageLoader = new ImageLoader(this.context);
        String coverUrl = CommonUtil.drawableUrl + "bg_title.png";
        // The callback writes to host.titleBarLayout, so that field must stay assigned to the title
        // bar.
        imageLoader.loadBitmap(coverUrl, new TitleBarBackgroundCallback(this));

        // 纵向居中
        this.host.titleBarLayout.setGravity(Gravity.CENTER_VERTICAL);
        this.host.titleBarLayout.setPadding((int) (6 * this.density), 0, 0, 0);

        // //////////////////////////////////////////////////////////////
        // 载入icon
        // //////////////////////////////////////////////////////////////
        this.host.appIcon = new ImageView(this.context);
        // The icon is 60 dp wide and takes the full height of the title bar.
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(
                (int) (60 * this.density),
                RelativeLayout.LayoutParams.FILL_PARENT);
        this.host.titleBarLayout.addView(this.host.appIcon, iconParams);

        // //////////////////////////////////////////////////////////////
        // 载入titlebar+下载次数
        // ////////////////////////////////////////////////////////////
        // // 装载体
        LinearLayout textVerticalView = new LinearLayout(this.context);
        RelativeLayout.LayoutParams textVerticalViewParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                (int) (61 * this.density));
        this.host.titleBarLayout.addView(textVerticalView, textVerticalViewParams);
        // 设置纵向排列
        textVerticalView.setOrientation(LinearLayout.VERTICAL);
        textVerticalView.setGravity(Gravity.CENTER_VERTICAL);
        textVerticalView.setPadding((int) (6 * this.density), 0, 0, 0);

        // // 标题
        this.host.titleLabel = new TextView(this.context);
        this.host.titleLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
        // Placeholder text until something else sets host.titleLabel.
        this.host.titleLabel.setText("应用名称");
        this.host.titleLabel.setTextColor(Color.parseColor("#ffffff"));
        this.host.titleLabel.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        textVerticalView.addView(this.host.titleLabel, titleParams);
        
        // //下载次数
        int tCont = (int) (System.currentTimeMillis() % 3) + 1;
        TextView downloadCountLabel = new TextView(this.context);
        downloadCountLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        downloadCountLabel.setText("    总下载："+tCont+"0万次");
        downloadCountLabel.setTextColor(Color.parseColor("#ffffff"));
        downloadCountLabel.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams downloadCountParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        textVerticalView.addView(downloadCountLabel, downloadCountParams);
        
        
        // 放置安全图
        LinearLayout safeView = new LinearLayout(this.context);
        safeView.setId(SAFE_BAR_ID);
        // 480 x 55 are raw pixels, not scaled by density, so on a density 2 screen the bar covers
        // only 240 x 27.5 dp.
        RelativeLayout.LayoutParams safeViewParams = new RelativeLayout.LayoutParams(
                480, 55);
        drawableLayout.addView(safeView, safeViewParams);
        // The rule is added after addView and still works, because the view keeps this same params
        // object and reads it when it is laid out.
        safeViewParams.addRule(RelativeLayout.BELOW, this.host.titleBarLayout.getId());
        //安全背景
        imageLoader = new ImageLoader(this.context);
        coverUrl = CommonUtil.drawableUrl + "safe.png";
        // The callback gets safeView itself, so the image goes to this bar without reading any
        // host field.
        imageLoader.loadBitmap(coverUrl, new SafeBarBackgroundCallback(this, safeView));
        safeView.setGravity(Gravity.CENTER_VERTICAL);
        safeView.setPadding((int) (6 * this.density), 0, 0, 0);
        
        // //////////////////////////////////////////////////////////////
        // 产品介绍标题栏
        // //////////////////////////////////////////////////////////////
        // //
        this.host.introBarLayout = new RelativeLayout(this.context);
        this.host.introBarLayout.setId(INTRO_BAR_ID);
        RelativeLayout.LayoutParams introBarParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Margin and padding here are raw pixels, not dp.
        introBarParams.topMargin = 8;
        this.host.introBarLayout.setPadding(8, 0, 0, 8);
        // Puts the intro bar under the safe bar by id, which is why SAFE_BAR_ID is set on
        // safeView.
        introBarParams.addRule(RelativeLayout.BELOW, SAFE_BAR_ID);
        drawableLayout.addView(this.host.introBarLayout, introBarParams);

        TextView titleLabel = new TextView(this.context);
        titleLabel.setId(INTRO_TITLE_ID);
        titleLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        titleLabel.setText("产品介绍");
        // Adds 6 px and multiplies line height by 6; the view's height is still fixed at 48 px by
        // its layout params.
        titleLabel.setLineSpacing(6, 6);
        titleLabel.setTextColor(Color.parseColor("#ff0084ff"));
        titleLabel.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams introTitleParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                48);
        this.host.introBarLayout.addView(titleLabel, introTitleParams);

        // //添加虚线分隔线
        View dashedLine = new View(this.context);
        RelativeLayout.LayoutParams lineParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT, 1);
        // A 1 px line placed under the intro title, found through INTRO_TITLE_ID, inside the intro
        // bar.
        lineParams.addRule(RelativeLayout.BELOW, titleLabel.getId());
        //虚线分隔线背景
        imageLoader = new ImageLoader(this.context);
        coverUrl = CommonUtil.drawableUrl + "bg_dashed_tile.png";
        // The callback is handed dashedLine directly, so the tiled image lands on this line.
        imageLoader.loadBitmap(coverUrl, new HeaderDashedLineCallback(this, dashedLine));
        this.host.introBarLayout.addView(dashedLine, lineParams);
        
    }
    
    /**
     * @param drawableLayout
     * 制作介绍部分
     */
	public void buildScrollContent(RelativeLayout drawableLayout) {

        // Call buildHeader first. The scroll view is placed below host.introBarLayout, which
        // buildHeader creates.
        this.host.scrollView = new ScrollView(this.context);
        this.host.scrollView.setId(SCROLL_VIEW_ID);
        this.host.scrollView.setBackgroundColor(Color.parseColor("#ffffff"));
        RelativeLayout.LayoutParams itemParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT,
                RelativeLayout.LayoutParams.FILL_PARENT);
        // With FILL_PARENT height and the BELOW rule, the scroll view takes all the space under
        // the intro bar; the 40 dp bottom margin keeps a strip at the bottom free, e.g. 60 px at
        // density 1.5.
        itemParams.addRule(RelativeLayout.BELOW, this.host.introBarLayout.getId());
        itemParams.topMargin = 1;
        itemParams.bottomMargin = (int) (40 * this.density);
        drawableLayout.addView(this.host.scrollView, itemParams);

        // 滚动布局成员
        this.host.listLayout = new LinearLayout(this.context);
        LinearLayout.LayoutParams scrollItemParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // 设置纵向布局
        this.host.listLayout.setOrientation(LinearLayout.VERTICAL);
        // A ScrollView takes only one direct child, so all scrolling content goes into listLayout,
        // including what buildDownloadedSection adds later.
        this.host.scrollView.addView(this.host.listLayout, scrollItemParams);

        // //摘要Label
        this.host.descLabel = new TextView(this.context);
        LinearLayout.LayoutParams descParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Margins are raw pixels; the single-space text is only the starting value until
        // host.descLabel is filled.
        descParams.setMargins(8, 0, 8, 0);
        this.host.descLabel.setText(" ");
        this.host.descLabel.setTextColor(Color.parseColor("#000000"));
        this.host.descLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        this.host.listLayout.addView(this.host.descLabel, descParams);
        
        // 图片载体
        LinearLayout imageLayout = new LinearLayout(this.context);
        LinearLayout.LayoutParams imageLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        imageLayout.setOrientation(LinearLayout.HORIZONTAL);
        this.host.listLayout.addView(imageLayout, imageLayoutParams);
        // //预览图片1
        this.host.previewView1 = new ImageView(this.context);
        LinearLayout.LayoutParams previewParams1 = new LinearLayout.LayoutParams(
        		LinearLayout.LayoutParams.WRAP_CONTENT,
        		(int) (240 * this.density));
        // Both previews have WRAP_CONTENT width and weight 1, so the width left over after their
        // content is split equally between them; each is 240 dp tall.
        previewParams1.weight = 1.0f;
        this.host.previewView1.setPadding(4, 0, 8, 0);
        imageLayout.addView(this.host.previewView1, previewParams1);

        // //预览图片2
        this.host.previewView2 = new ImageView(this.context);
        LinearLayout.LayoutParams previewParams2 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                (int) (240 * this.density));
        previewParams2.weight = 1.0f;
        this.host.previewView2.setPadding(4, 0, 8, 0);
        imageLayout.addView(this.host.previewView2, previewParams2);
        
        
    }
    
    
    /**
     * @param drawableLayout
     * 制作“用户还下载了”部分，包含相关应用的图标和标题
     */
	public void buildDownloadedSection(RelativeLayout drawableLayout) {
        // 主布局
    	RelativeLayout item = new RelativeLayout(this.context);
        LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        itemParams.setMargins(10, 5, 10, 5);
        // host.listLayout is read here, so buildScrollContent must have run first; this
        // RelativeLayout goes in first and gets no children in this method.
        this.host.listLayout.addView(item, itemParams);

        //已经下载过该应用栏标题
        TextView relatedTitle = new TextView(this.context);
        relatedTitle.setId(RELATED_TITLE_ID);
        relatedTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        relatedTitle.setText("用户还下载了");
        relatedTitle.setLineSpacing(6, 6);
        relatedTitle.setTextColor(Color.parseColor("#ff0084ff"));
        relatedTitle.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams relatedTitleParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, 48);
        // listLayout is vertical, so the title, dashed line and item row stack in the order they
        // are added.
        this.host.listLayout.addView(relatedTitle, relatedTitleParams);

        // //添加虚线分隔线
        View dashedLine = new View(this.context);
        RelativeLayout.LayoutParams lineParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT, 1);
        lineParams.addRule(RelativeLayout.BELOW, relatedTitle.getId());
        //虚线分隔线背景
        ImageLoader imageLoader = new ImageLoader(context);
        String coverUrl = CommonUtil.drawableUrl + "bg_dashed_tile.png";
        imageLoader.loadBitmap(coverUrl, new DownloadedDashedLineCallback(this, dashedLine));
        this.host.listLayout.addView(dashedLine, lineParams);

        //相关应用栏
        RelativeLayout relatedRow = new RelativeLayout(this.context);
        LinearLayout.LayoutParams relatedRowParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        relatedRowParams.setMargins(10, 5, 10, 5);
        this.host.listLayout.addView(relatedRow, relatedRowParams);

        //目前集合4个相关应用
        RelativeLayout.LayoutParams[] relatedItems = new RelativeLayout.LayoutParams[4];
        LinearLayout.LayoutParams[] relatedIconItems = new LinearLayout.LayoutParams[4];
        LinearLayout.LayoutParams[] relatedTitleItems = new LinearLayout.LayoutParams[4];

        for (int i = 0; i < 4; ++i) {
            this.host.relateItems[i] = new LinearLayout(this.context);
            // Ids 10300 + i, i.e. 10300 to 10303, let the next item's RIGHT_OF rule name this one.
            this.host.relateItems[i].setId(RELATED_ITEM_ID_0 + i);

            relatedItems[i] = new RelativeLayout.LayoutParams(
                    (int) (60 * this.density), (int) (80 * this.density));
            this.host.relateItems[i].setGravity(Gravity.CENTER_HORIZONTAL);
            relatedItems[i].setMargins((int) (8 * this.density), 0, 0, 0);
            // Item 0 has no rule and sits at the row's left edge; each later item goes right of
            // the one before. At density 2 each item is 120 x 160 px with a 16 px left margin, so
            // the four items span 4 x 136 = 544 px.
            if (i > 0) {
                relatedItems[i].addRule(RelativeLayout.RIGHT_OF, this.host.relateItems[i - 1].getId());
            }

            // 设置为纵向的
            this.host.relateItems[i].setOrientation(LinearLayout.VERTICAL);
            relatedRow.addView(this.host.relateItems[i], relatedItems[i]);

            // //相关应用Icon:
            this.host.relateIcons[i] = new ImageView(this.context);
            relatedIconItems[i] = new LinearLayout.LayoutParams(
                    (int) (60 * this.density), (int) (60 * this.density));
            // The icon is a 60 dp square at the top of the 80 dp-tall item.
            this.host.relateItems[i].addView(this.host.relateIcons[i], relatedIconItems[i]);

            // //相关应用Title
            this.host.relateTitles[i] = new TextView(this.context);
            relatedTitleItems[i] = new LinearLayout.LayoutParams(
                    (int) (60 * this.density), LinearLayout.LayoutParams.FILL_PARENT);
            // Starts empty, with its width matched to the icon, until the host fills
            // host.relateTitles[i].
            this.host.relateTitles[i].setText("");
            this.host.relateTitles[i].setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            this.host.relateItems[i].addView(this.host.relateTitles[i], relatedTitleItems[i]);
        }
    }
}
