package com.tordalia.hainan.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.amap.api.maps.model.LatLng;
import com.tordalia.hainan.base.BaseActivtiy;
import com.tordalia.hainan.event.CountdownAlertEvent;
import com.tordalia.hainan.event.CountdownEvent;
import com.tordalia.hainan.service.CountdownService;
import com.tordalia.hainan.util.LatLngCache;
import com.tordalia.hainan.util.MapUtils;
import com.tordalia.rentalcarhainan.R;

import de.greenrobot.event.EventBus;

/**
 * Parking countdown. The first child of timeSelectView picks the parking time, the second shows
 * the time left while CountdownService runs.
 */
public class CountDownActivity extends BaseActivtiy {
	/** 开始/取消计时 */
	TextView		startButton;
	/** 时长选择 / 剩余时间 */
	ViewAnimator	timeSelectView;
	RadioGroup		timeGroup;
	TextView		timeText;
	EditText		noteEdit;
	TextView		addressText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_countdown);
		getSupportActionBar().setTitle(R.string.countdown_title);
		startButton = (TextView) getViewById(R.id.startButton);
		timeSelectView = (ViewAnimator) getViewById(R.id.timeSelectView);
		timeGroup = (RadioGroup) getViewById(R.id.timeGroup);
		timeText = (TextView) getViewById(R.id.timeText);
		noteEdit = (EditText) getViewById(R.id.noteEdit);
		addressText = (TextView) getViewById(R.id.addressText);
		noteEdit.setText(CountdownService.getNote(this));
		addressText.setText(CountdownService.getAddress(this));
		// An end time is kept only while the service runs, e.g. when the reminder reopens this screen.
		if (CountdownService.getEndTime(this) > 0) {
			showRunning();
		}
		EventBus.getDefault().register(this);
	}

	private void showRunning() {
		startButton.setText(R.string.countdown_cancel);
		timeSelectView.setDisplayedChild(1);
		setButtonsEnabled(false);
	}

	private void setButtonsEnabled(boolean enabled) {
		for (int i = 0; i < timeGroup.getChildCount(); i++) {
			timeGroup.getChildAt(i).setEnabled(enabled);
		}
		noteEdit.setEnabled(enabled);
	}

	/** After a cancelled or finished countdown, whose service cleared the saved address and spot. */
	void enableButtons() {
		setButtonsEnabled(true);
		addressText.setText("");
	}

	/** 开始计时，计时中则询问是否取消 */
	public void onClickStart(View v) {
		if (timeSelectView.getDisplayedChild() == 1) {
			new AlertDialog.Builder(this).setMessage(R.string.countdown_cancel_confirm)
					.setPositiveButton(R.string.ok, new CountDownCancelListener(this))
					.setNegativeButton(R.string.cancel, null).show();
		} else {
			// each time button carries its minutes in its tag
			RadioButton checked = (RadioButton) findViewById(timeGroup.getCheckedRadioButtonId());
			long minutes = Long.parseLong((String) checked.getTag());
			CountdownService.saveNote(this, noteEdit.getText().toString());
			CountdownService.startCountdown(this, System.currentTimeMillis() + minutes * 60000);
			showRunning();
		}
	}

	/** 车位照片 */
	public void onClickPhotos(View v) {
		startActivity(new Intent(this, ImageManageActivity.class));
	}

	/** 标记停车位置，计时中则在地图上查看已标记的位置 */
	public void onClickAddress(View v) {
		Intent intent = new Intent(this, TagInMapActivity.class);
		LatLng spot = CountdownService.getLocation(this);
		if (timeSelectView.getDisplayedChild() == 1 && spot != null) {
			// the spot is kept as GPS (TagInMapActivity hands it on converted); the map shows it shifted back
			LatLngCache.putPendingLatLng("SHOW_TOUR", MapUtils.convertLatLng(spot));
			intent.putExtra("SHOW_TOUR", true);
			startActivity(intent);
		} else {
			startActivityForResult(intent, 1);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			String address = data.getStringExtra("CHOISE_ADR");
			CountdownService.saveAddress(this, address, data.getDoubleExtra("CHOISE_LAT", 0), data.getDoubleExtra("CHOISE_LON", 0));
			addressText.setText(address);
		}
	}

	public void onEventMainThread(CountdownEvent event) {
		if (event.finished) {
			startButton.setText(R.string.countdown_start);
			timeSelectView.setDisplayedChild(0);
			enableButtons();
		} else {
			timeText.setText(String.format("%02d:%02d:%02d", event.hour, event.minute, event.second));
		}
	}

	public void onEventMainThread(CountdownAlertEvent event) {
		showToastRes(R.string.countdown_alert_note);
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
}
