/*
 * Builds a dialog with no title bar from a layout with a title, a message and two buttons. Both
 * buttons start with this class as their listener, and its click handler only dismisses.
 * setOkListener and setCancelButton replace that handler, so after them a button closes the dialog
 * only if its new listener does.
 */
package com.tordalia.oxygen.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.tordalia.resources.LayoutIds;
import com.tordalia.resources.ViewIds;

/**
 * A title, a message, an OK button and a cancel button. The cancel button closes the dialog until
 * it is given another listener, and an empty cancel text hides it.
 */
public class MessageDialog extends Dialog implements View.OnClickListener {
	private final TextView titleText;
	private final TextView messageText;
	private final Button okButton;
	private final Button cancelButton;

	/**
	 * The views are looked up once here, so setContentView has to come before the findViewById
	 * calls and the setters use these fields.
	 */
	public MessageDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(LayoutIds.of_alert_dialog);
		titleText = (TextView) findViewById(ViewIds.alertTitle);
		messageText = (TextView) findViewById(ViewIds.message);
		okButton = (Button) findViewById(ViewIds.button1);
		cancelButton = (Button) findViewById(ViewIds.button2);
		okButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
	}

	/**
	 * Only the default listener for both buttons; a replaced listener no longer reaches here.
	 */
	@Override
	public void onClick(View v) {
		dismiss();
	}

	public void setTitleText(CharSequence title) {
		titleText.setText(title);
	}

	public void setMessageText(String message) {
		messageText.setText(message);
	}

	public void setCancelText(String text) {
		cancelButton.setText(text);
		// null or "" hides the button with GONE, so it also gives up its space; any other text
		// shows it again.
		cancelButton.setVisibility(text == null || text.length() == 0 ? View.GONE : View.VISIBLE);
	}

	/**
	 * OK stops dismissing the dialog unless the new listener dismisses it.
	 */
	public void setOkListener(View.OnClickListener listener) {
		okButton.setOnClickListener(listener);
	}

	public void setCancelButton(int textRes, View.OnClickListener listener) {
		cancelButton.setText(textRes);
		// Shows the button even if an empty setCancelText had hidden it before.
		cancelButton.setVisibility(View.VISIBLE);
		cancelButton.setOnClickListener(listener);
	}

	/**
	 * Returns the OK button only.
	 */
	public Button getButton() {
		return okButton;
	}
}
