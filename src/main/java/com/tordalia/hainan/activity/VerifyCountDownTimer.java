package com.tordalia.hainan.activity;

import android.os.CountDownTimer;

import com.tordalia.rentalcarhainan.R;

/**
 * Keeps the verify button unclickable during the countdown and restores it with the retry label
 * when time runs out.
 */
class VerifyCountDownTimer extends CountDownTimer {

    @Override
    public void onFinish() {
        activity.getVerifyButton.setText(activity.getString(R.string.verifAgain));
        activity.getVerifyButton.setClickable(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.getVerifyButton.setClickable(false);
        // Integer division shows whole seconds, e.g. 59,500 ms left shows 59.
        activity.getVerifyButton.setText(millisUntilFinished / 1000 + "秒");
    }
    public VerifyCountDownTimer(RegisterActivity acitivity,long  millisInFuture, long countDownInterval){
        super(millisInFuture,countDownInterval);
        this.activity = acitivity;
    }
    private final RegisterActivity activity;
}
