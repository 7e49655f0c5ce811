package com.tordalia.hainan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tordalia.hainan.base.BaseActivtiy;
import com.tordalia.hainan.bean.HNBaseBean;
import com.tordalia.hainan.bean.SaveBean;
import com.tordalia.hainan.model.UserStateChangedEvent;
import com.tordalia.hainan.net.PackagePostData;
import com.tordalia.hainan.util.CommonUtils;
import com.tordalia.hainan.widget.PhotoPopupWindow;
import com.tordalia.oxygen.net.NetMessageInfo;
import com.tordalia.rentalcarhainan.R;

import de.greenrobot.event.EventBus;

/**
 * Certification with photos: both sides of the ID card, and the driving licence for the account
 * check ("isId" true, saveCardId) or the vehicle licence for the owner check (saveDrivingLicense).
 * Each photo is picked through PhotoPopupWindow and uploaded with saveFile at once; the submit
 * sends the three URLs, and VerifActivity then closes this screen.
 */
public class IDVerifActivity extends BaseActivtiy implements View.OnClickListener {

	static final int VERIF = 300;

	boolean isId;
	ImageView cardFrontImage;
	ImageView cardBackImage;
	ImageView licenseImage;
	Button submitButton;
	String cardFrontUrl;
	String cardBackUrl;
	String licenseUrl;
	/** The photo slot last tapped; its upload goes out under its own tag. */
	int photoViewId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_id_verif);
		isId = getIntent().getBooleanExtra("isId", true);
		getSupportActionBar().setTitle(isId ? R.string.id_verif : R.string.car_verif);
		cardFrontImage = getViewById(R.id.cardFront);
		cardBackImage = getViewById(R.id.cardBack);
		licenseImage = getViewById(R.id.license);
		licenseImage.setImageResource(isId ? R.drawable.verif_driver_license : R.drawable.verif_vehicle_license);
		submitButton = getViewById(R.id.btnSubmit);
		cardFrontImage.setOnClickListener(this);
		cardBackImage.setOnClickListener(this);
		licenseImage.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v == submitButton) {
			if (CommonUtils.isBlank(cardFrontUrl) || CommonUtils.isBlank(cardBackUrl) || CommonUtils.isBlank(licenseUrl)) {
				showToastRes(R.string.verif_photo_missing);
			} else if (isId) {
				postNet("saveCardId", PackagePostData.saveCardId(getMyApp().getCustomerId(), cardFrontUrl, cardBackUrl, licenseUrl), HNBaseBean.class);
			} else {
				postNet("saveDrivingLicense", PackagePostData.saveDrivingLicense(getMyApp().getCustomerId(), cardFrontUrl, cardBackUrl, licenseUrl),
						HNBaseBean.class);
			}
		} else {
			photoViewId = v.getId();
			new PhotoPopupWindow(this).showAtLocation(v.getRootView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == VERIF) {
			if (resultCode == RESULT_OK) {
				finish();
			}
			return;
		}
		String path = PhotoPopupWindow.getPhotoPath(this, requestCode, resultCode, data);
		ImageView photo = getViewById(photoViewId);
		if (path != null && photo != null) {
			ImageLoader.getInstance().displayImage("file://" + path, photo);
			postNet("saveFile" + photoViewId, PackagePostData.saveFile(CommonUtils.encodeBitmapToBase64(path), CommonUtils.getFileExtension(path)),
					SaveBean.class);
		}
	}

	@Override
	public void uiSuccess(NetMessageInfo netMessageInfo) {
		String tag = netMessageInfo.threadName;
		if (tag.startsWith("saveFile")) {
			String url = ((SaveBean) netMessageInfo.responsebean).detail.fileUrl;
			if (tag.equals("saveFile" + R.id.cardFront)) {
				cardFrontUrl = url;
			} else if (tag.equals("saveFile" + R.id.cardBack)) {
				cardBackUrl = url;
			} else {
				licenseUrl = url;
			}
		} else {
			// Both checks now wait for review, which signin reports as "0" (account) and "1" (owner).
			if (isId) {
				getMyApp().setIdCheckStatus("0");
			} else {
				getMyApp().setOwnerCheckStatus("1");
			}
			EventBus.getDefault().post(new UserStateChangedEvent());
			startActivityForResult(new Intent(this, VerifActivity.class), VERIF);
		}
	}
}
