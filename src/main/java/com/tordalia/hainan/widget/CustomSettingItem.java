/*
 * Settings row view that inflates its layout into itself and styles its icon and label from the
 * SettingItem XML attributes. Only the two-argument constructor exists, so the view can be built
 * from layout XML but has no code-only constructor.
 */
package com.tordalia.hainan.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordalia.rentalcarhainan.R;

public class CustomSettingItem extends LinearLayout {

	public CustomSettingItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Passing this as the parent attaches the inflated views directly, so the findViewById
		// calls below can find them.
		LayoutInflater.from(context).inflate(R.layout.custom_setting_view,
				this);
		ImageView image = (ImageView) findViewById(R.id.image);
		TextView text = (TextView) findViewById(R.id.text);
		TypedArray ta = context.obtainStyledAttributes(attrs,
				R.styleable.SettingItem);
		// The pressed state is added first because StateListDrawable uses the first match. The icon
		// is replaced only when both are set.
		if (ta.getDrawable(R.styleable.SettingItem_itemIcon) != null && ta.getDrawable(R.styleable.SettingItem_itemIconPressed) != null) {
			StateListDrawable drawable = new StateListDrawable();
			drawable.addState(new int[]{android.R.attr.state_pressed}, ta.getDrawable(R.styleable.SettingItem_itemIconPressed));
			// The negative attribute matches any state where pressed is false.
			drawable.addState(new int[]{-android.R.attr.state_pressed}, ta.getDrawable(R.styleable.SettingItem_itemIcon));
			image.setImageDrawable(drawable);
		}
		// The text color is optional.
		ColorStateList textColor = ta.getColorStateList(R.styleable.SettingItem_itemTextColor);
		if(textColor!=null){
			text.setTextColor(textColor);
		}
		// An unset label yields null, which shows as empty text.
		text.setText(ta.getString(R.styleable.SettingItem_itemLabel));
		// Recycled last, after every attribute has been read; reading from the array afterwards is
		// not allowed.
		ta.recycle();
	}
}
