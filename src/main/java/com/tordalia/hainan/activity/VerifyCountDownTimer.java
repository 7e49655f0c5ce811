/*
 * Locks the registration verify button while the countdown runs, showing the seconds left with a 秒
 * suffix. When time runs out it re-enables the button with the verify-again text.
 */
package com.tordalia.hainan.activity;

import android.os.CountDownTimer;

import com.tordalia.rentalcarhainan.R;

class VerifyCountDownTimer extends CountDownTimer {

    @Override
    public void onFinish() {
        activity.verifyButton.setText(activity.getString(R.string.verifAgain));
        activity.verifyButton.setClickable(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.verifyButton.setClickable(false);
        // Integer division truncates, so 59400 ms left shows 59秒.
        activity.verifyButton.setText(millisUntilFinished / 1000 + "秒");
    }
    public VerifyCountDownTimer(RegisterActivity activity, long millisInFuture, long countDownInterval){
        super(millisInFuture,countDownInterval);
        this.activity = activity;
    }
    private final RegisterActivity activity;
}
