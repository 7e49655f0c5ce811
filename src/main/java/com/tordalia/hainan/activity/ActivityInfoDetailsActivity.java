/*
 * Loads one article from the server and builds its page at run time. onCreate reads the link
 * stored under "linkUrl" and hides both the content layout and the failure layout. loadInfo then
 * posts the "cmsInfoDetail" request with the customer id and that link. The base activity's
 * callbacks route the result: uiSuccess passes the response to showInfo, which adds a TextView for
 * each "txt" block and an ImageView for each "img" block to contentLayout in response order.
 * uiFailure and uiError swap the main layout for the failure layout and attach a listener to its
 * button.
 */
package com.tordalia.hainan.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.util.Linkify;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tordalia.hainan.app.MyApplication;
import com.tordalia.hainan.base.BaseActivtiy;
import com.tordalia.hainan.bean.ActivityInfoBean;
import com.tordalia.hainan.bean.ActivityInfoBean.InfoContent;
import com.tordalia.hainan.net.PackagePostData;
import com.tordalia.hainan.util.CommonUtils;
import com.tordalia.oxygen.net.NetMessageInfo;
import com.tordalia.rentalcarhainan.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class ActivityInfoDetailsActivity extends BaseActivtiy {
	private TextView      titleView; 		//标题
	private TextView      authorView; 
	private TextView      dateView; 		//时间
	private LinearLayout  contentLayout; 	//内容
	/**
	 * Holds the URLs of the images read so far in the current showInfo pass, rebuilt as each image
	 * block is read.
	 */
	String[]      imageUrls; 
	DisplayImageOptions imageOptions;

	protected ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Counts image blocks and supplies each ImageView's id, so the first image gets id 1. It is
	 * never reset, so a second showInfo call continues from the previous count.
	 */
	private int              imageCount        = 0; // 当前图片的个数
	LinearLayout             loadFailLayout;
	LinearLayout             mainLayout;
	TextView                 failText;

	@Override
	public void uiFailure(NetMessageInfo net) {
		// Unlike uiError, this does not check the thread name, so any network failure shows the
		// failure panel.
		this.mainLayout.setVisibility(android.view.View.INVISIBLE);
		this.loadFailLayout.setVisibility(android.view.View.VISIBLE);
		Button okButton = (Button) findViewById(R.id.btn_loadcontacts);
		okButton.setOnClickListener(new ActivityInfoCloseListener(this));
	}

	@Override
	public void uiError(NetMessageInfo net) {
		// Only errors of the article request are handled here; any other thread name leaves both
		// layouts as they are.
		if("cmsInfoDetail".equals(net.threadName)){
			ActivityInfoBean response = (ActivityInfoBean) net.responsebean;
			// The server's resultNote becomes the message shown in the failure panel.
			failText.setText(response.resultNote);
			this.mainLayout.setVisibility(android.view.View.INVISIBLE);
			this.loadFailLayout.setVisibility(android.view.View.VISIBLE);
			Button okButton = (Button) findViewById(R.id.btn_loadcontacts);
			okButton.setOnClickListener(new ActivityInfoHideClickListener(this));
		}
	}

	@Override
	public void uiSuccess(NetMessageInfo net) {
		super.uiSuccess(net);
		// The cast relies on "cmsInfoDetail" being the only request this activity posts, with
		// ActivityInfoBean as its response class.
		showInfo((ActivityInfoBean) net.responsebean);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activityinfo_details);
		setTitle(R.string.app_name);
		String linkUrl = (String) MyApplication.popTransferData("linkUrl");
		
		this.titleView 			= (TextView)	findViewById(R.id.marketing_detail_title);
		this.authorView 		= (TextView)	findViewById(R.id.marketing_detail_author);
		this.failText 			= (TextView)	findViewById(R.id.failtv);
		this.dateView 			= (TextView)	findViewById(R.id.marketing_detail_date);
		this.contentLayout 		= (LinearLayout)findViewById(R.id.marketing_msgcontent_LinearLayout);
		this.loadFailLayout 	= (LinearLayout)findViewById(R.id.loading_fail);
		this.mainLayout 		= (LinearLayout)findViewById(R.id.main_content);

		// 防止多次加在
		if (contentLayout != null) {
			contentLayout.removeAllViews();
		}
		//默认进来时都不显示
		this.loadFailLayout.setVisibility(android.view.View.INVISIBLE);
		this.mainLayout.setVisibility(android.view.View.INVISIBLE);
		loadInfo(linkUrl);
	}

	public void loadInfo(String linkUrl) {
		// The tag "cmsInfoDetail" is also what uiError checks, so renaming the request means
		// renaming it there too.
		showProgress("", "cmsInfoDetail");
		postNet("cmsInfoDetail",PackagePostData.cmsInfoDetail(((MyApplication)getApplication()).getCustomerId(), linkUrl), ActivityInfoBean.class);
	}

	// 显示数据
	public void showInfo(ActivityInfoBean response) {
		this.mainLayout.setVisibility(android.view.View.VISIBLE);
		Calendar now = Calendar.getInstance();
		// The full pattern parses publishTime. The short pattern drops the year for display, so a
		// value with year, month, day, hour and minute is shown as month-day hour:minute.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		SimpleDateFormat shortFormat = new SimpleDateFormat("MM-dd HH:mm");
		
		try {
			String title = response.detail.infoTitle;
			String date = response.detail.publishTime;
			String author = response.detail.advOwner;
			ArrayList<InfoContent> contents = response.detail.infoContent;
			titleView.setText(title);
			authorView.setText(author);
			contentLayout = (LinearLayout) findViewById(R.id.marketing_msgcontent_LinearLayout);
			//防止多次加在
			contentLayout.removeAllViews();
			//记录图片张数
			ArrayList<String> imageUrlList = new ArrayList<String>();
			//循环显示文字跟图片
			for(InfoContent content:contents){
				String contentType = content.contentType;
				String link = content.contentString;
				
				if("txt".equals(contentType)){
					TextView textview = new TextView(this);
					// Each text block is indented by three tabs. Every Linkify type is applied, so
					// web URLs, e-mail addresses, phone numbers and map addresses in it become
					// clickable.
					textview.setText("\t\t\t"+link);
					textview.setTextColor(Color.parseColor("#373737"));
					textview.setLineSpacing(3.4f, 1.0f);
					Linkify.addLinks(textview, Linkify.ALL);
					// getTextSize returns pixels, so the text grows by 6 px rather than 6 sp. For
					// example, a 42 px default becomes 48 px.
					int sizeBefore = (int) textview.getTextSize();
					int size = sizeBefore + 6;
					textview.setTextSize(TypedValue.COMPLEX_UNIT_PX,size);
					LayoutParams textParams = new LayoutParams(
							LayoutParams.MATCH_PARENT,
							LayoutParams.WRAP_CONTENT);
					contentLayout.addView(textview, textParams);
				}
				if ("img".equals(contentType)) {
					imageCount ++;
					imageUrlList.add(link);
					
					// The array is rebuilt from the list for each image. After the loop it holds
					// every image URL in order, including URLs whose view is skipped below.
					int imageLength = imageUrlList.size();
					imageUrls = new String[imageLength];
					for (int i = 0; i < imageLength; i++) {
						imageUrls[i] = imageUrlList.get(i);
					}
					
					ImageView imageView = new ImageView(this);
		            int imageWidth = Integer.parseInt(content.imgWidth);
		            int imageHeight = Integer.parseInt(content.imgHeight);
					// A zero width or height skips the view, because the scale below divides by
					// the width. The block is still counted in imageCount and imageUrls.
					if (imageWidth == 0 || imageHeight == 0)
						continue;
                    // 设置边框
                    imageView
                            .setBackgroundDrawable(this.getResources().getDrawable(R.drawable.widget_carpic_border));
                    
                    DisplayMetrics  dm = new DisplayMetrics();  
                    this.getWindowManager().getDefaultDisplay().getMetrics(dm);
                    int screenWidth = dm.widthPixels;

                    //按比例缩放显示
                    int showHeight = imageHeight * screenWidth / imageWidth;

                    // The view is 28 dp narrower than the screen, and FIT_XY stretches the bitmap
                    // to exactly this width and the computed height.
                    LayoutParams params = new LayoutParams(screenWidth - CommonUtils.dpToPx(this, 28.0F), showHeight);
                    params.gravity = Gravity.CENTER_HORIZONTAL; // 居中显示
                    imageView.setLayoutParams(params);
                    imageView.setScaleType(ScaleType.FIT_XY);

                    imageView.setPadding(6, 6, 6, 6);
                    imageView.setId(imageCount);
                    

                    // The placeholder goes first, so an image the loader already holds replaces it.
                    imageView.setImageResource(R.drawable.btn_all_selector);

                    imageLoader.displayImage(link, imageView, imageOptions);
                    imageView.setOnClickListener(new ActivityInfoClickListener(this));
                    contentLayout.addView(imageView);
				}
			}
			// publishTime must match yyyy-MM-dd HH:mm and is shown without the year. Otherwise the
			// ParseException leaves the date empty; the content is already built.
			now.setTime(format.parse(date));
			dateView.setText(shortFormat.format(now.getTime()));
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

}
