/*
 * Home screen. initViews wires an advert pager with a looping indicator and writes "isFirst" as
 * false to the default preferences; onCreate then requests adverts and weather and shows any "msg"
 * extra in a dialog. uiSuccess routes replies by request name. The advert reply refills the pager,
 * saves server settings to preferences and stores join info on MyApplication; the weather reply
 * fills city, temperature and icon. Adverts are requested again in onResumeFragments, so a first
 * launch asks for them twice. Leaving the app needs a second back press while exitPending is set.
 */
package com.tordalia.hainan.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordalia.hainan.app.ActivityStack;
import com.tordalia.hainan.app.MyApplication;
import com.tordalia.hainan.app.PreferenceHelper;
import com.tordalia.hainan.app.PreferenceKeys;
import com.tordalia.hainan.base.BaseActivtiy;
import com.tordalia.hainan.bean.AdvertListBean;
import com.tordalia.hainan.bean.WeatherAndWashIndexBean;
import com.tordalia.hainan.net.PackagePostData;
import com.tordalia.hainan.widget.LoopCirclePageIndicator;
import com.tordalia.oxygen.net.NetMessageInfo;
import com.tordalia.rentalcarhainan.R;

/**
 * 主页
 */
public class HomeActivity extends BaseActivtiy {

	AdvertPagerAdapter		adPagerAdapter;
	LoopCirclePageIndicator	indicator;

	ViewPager		pager;

	private TextView	cityText;
	private TextView	temperatureText;
	private TextView	weekdayText;
	private ImageView	weatherIcon;

	/**
	 * Set by the first back press. A second back press while it is true exits the app.
	 */
	boolean exitPending = false;

	/**
	 * The two arrays are paired by position: key i is stored with value i, seven of each. Adding a
	 * setting means adding its key and value at the same index.
	 */
	private void saveAdvertConfig(AdvertListBean bean) {
		PreferenceHelper.putPreferences(this, new String[] { PreferenceKeys.depositPrice,
				PreferenceKeys.customerServicePhone, PreferenceKeys.serviceItemUrl, PreferenceKeys.recommendUrl,
				PreferenceKeys.insuranceFuncSwitch, PreferenceKeys.insuranceItemUrl,
				PreferenceKeys.joininContentUrl },
				new String[] { bean.detail.depositPrice, bean.detail.customerServicePhone, bean.detail.serviceItemUrl,
						bean.detail.recommendUrl, bean.detail.insuranceFuncSwitch, bean.detail.insuranceItemUrl,bean.detail.joininContentUrl });
	}

	public void initViews() {
		cityText = getViewById(R.id.add);
		temperatureText = getViewById(R.id.temperatureText);
		weekdayText = getViewById(R.id.weekday);
		weatherIcon = getViewById(R.id.weatherIcon);

		pager = (ViewPager) findViewById(R.id.zinfopager);
		adPagerAdapter = new AdvertPagerAdapter(this, getSupportFragmentManager());
		pager.setAdapter(adPagerAdapter);

		indicator = (LoopCirclePageIndicator) findViewById(R.id.indicator);
		indicator.setViewPager(pager);
	    // Written as false every time initViews runs. commit writes synchronously.
	    SharedPreferences prefs = PreferenceManager
	            .getDefaultSharedPreferences(HomeActivity.this);
	    SharedPreferences.Editor edit=prefs.edit();
	    edit.putBoolean("isFirst", false);
	    edit.commit();
	    
	}

	/**
	 * Called for the launch intent and for later intents through onNewIntent. A missing or empty
	 * "msg" shows nothing, and the OK button has no listener, so it only closes the dialog.
	 */
	public void handleIntentMessage(Intent intent) {
		if(intent!=null &&!TextUtils.isEmpty(intent.getStringExtra("msg"))){
			String msg = intent.getStringExtra("msg");
			new AlertDialog.Builder(this).setTitle(R.string.notice).setMessage(msg).setPositiveButton(R.string.ok, null).create().show();
		}
	}

	public void requestAdverts() {
		postNet("hnAdvertList", PackagePostData.hnAdvertList(), AdvertListBean.class);
	}

	public void requestWeather() {
		postNet("getWeatherAndWashIndex", PackagePostData.getWeatherAndWashIndex(), WeatherAndWashIndexBean.class);
	}

	public void onClickContactUs(View v) {
		startActivity(new Intent(this, JoinMainActivity.class));
	}

	public void onClickLeTu(View v) {
		startActivity(new Intent(this, LeZaiTuZhongActivity.class));
	}

	public void onClickMore(View v) {
		startActivity(new Intent(this, SettingActivity.class));
	}

	public void onClickRentCar(View v) {
		startActivity(new Intent(this, WoRentActivity.class));
	}

	/**
	 * The WoLeTu screen opens only when ActivityStack.checkLogin returns true.
	 */
	public void onClickWoLetu(View v) {
		if (ActivityStack.checkLogin(this))
			startActivity(new Intent(this, WoLeTuActivity.class));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		getSupportActionBar().hide();
		initViews();
		requestAdverts();
		requestWeather();
		handleIntentMessage(getIntent());
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// The first back press sets exitPending, shows a toast and posts HomeUnlockRunnable to run
		// 2000 ms later, then returns false. A press while exitPending is still true calls exitApp
		// and returns true. Other keys go to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (exitPending) {
				ActivityStack.getInstance().exitApp();
				return true;
			} else {
				exitPending = true;
				showToast(getString(R.string.double_back_exit));
				new Handler().postDelayed(new HomeUnlockRunnable(HomeActivity.this), 2000);
			}
			return false;
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		handleIntentMessage(intent);
	}

	@Override
	protected void onResumeFragments() {
		super.onResumeFragments();
		// Runs on every resume, so the adverts and saved settings are refreshed each time the
		// screen returns.
		requestAdverts();
	}

	@Override
	public void uiSuccess(NetMessageInfo netMessageInfo) {
		super.uiSuccess(netMessageInfo);
		if (netMessageInfo.threadName.equals("hnAdvertList")) {
			AdvertListBean bean = (AdvertListBean) netMessageInfo.responsebean;
			adPagerAdapter.setAdverts(bean.detail.dataList);
			adPagerAdapter.notifyDataSetChanged();
			// After the refill the pager jumps to index 1 without animation. The indicator is
			// notified afterwards so it reflects the new page count.
			pager.setCurrentItem(1, false);
			indicator.notifyDataSetChanged();
			saveAdvertConfig(bean);
			((MyApplication) getApplication()).joinInfo = bean.detail.joinInfo;
		} else if (netMessageInfo.threadName.equals("getWeatherAndWashIndex")) {
			WeatherAndWashIndexBean bean = (WeatherAndWashIndexBean) netMessageInfo.responsebean;
			cityText.setText(bean.detail.city);
			temperatureText.setText(bean.detail.today.temp);
			// The icon resource is chosen by getWeatherIcon from today's img value.
			weatherIcon.setBackgroundResource(WeatherAndWashIndexBean.getWeatherIcon(bean.detail.today.img));
		}
	}
}
