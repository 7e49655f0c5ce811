/*
 * Drives the resend countdown on the forgot-password screen's verify-code button: each tick
 * disables the button and shows the remaining whole seconds, and onFinish restores the resend text
 * and makes the button clickable again.
 */
package com.tordalia.hainan.activity;

import android.os.CountDownTimer;

import com.tordalia.rentalcarhainan.R;

class ForgetPassCountDownTimer extends CountDownTimer {
    final ForgetPassActivity activity;

    public ForgetPassCountDownTimer(ForgetPassActivity a,long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        activity = a;
    }

    @Override
    public void onFinish() {
        activity.verifyCodeButton.setText(activity.getString(R.string.verifAgain));
        activity.verifyCodeButton.setClickable(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.verifyCodeButton.setClickable(false);
        // Integer division truncates, so 59,800 ms left shows as "59秒".
        activity.verifyCodeButton.setText(millisUntilFinished / 1000 + "秒");
    }
}
