package com.tordalia.res;

import com.tordalia.rentalcarhainan.R;

public final class Styleable {
	/** icon, pressed icon, label, text colour: declare-styleable SettingItem in attrs.xml. */
	public static final int[] SettingItem = R.styleable.SettingItem;
}
