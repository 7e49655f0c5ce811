package com.tordalia.hainan.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tordalia.hainan.app.AppConfig;
import com.tordalia.hainan.bean.FifterData;
import com.tordalia.hainan.dialog.OptionItem;
import com.tordalia.oxygen.util.JsonUtils;

/**
 * The choices of the rental filter and of the owner's join form, and the filters kept per screen
 * and vehicle kind (keys map_jiaoche, map_daba, list_jiaoche, list_daba). Entry 0 of each list
 * without "NoEmpty" is 不限制.
 */
public class FilterOptions {
	private static final String PREFS = "filter_options";

	public static OptionItem[] gearboxOptions = { new OptionItem("", AppConfig.defaultChoice), new OptionItem("0", "自动(AT)"),
			new OptionItem("1", "手动(MT)"), new OptionItem("2", "无级变速(CVT)"), new OptionItem("3", "双离合变速(DSG)"),
			new OptionItem("4", "序列变速箱(AMT)") };
	public static OptionItem[] gearboxOptionsNoEmpty = { gearboxOptions[1], gearboxOptions[2], gearboxOptions[3],
			gearboxOptions[4], gearboxOptions[5] };

	public static String[] displacementOptions = { AppConfig.defaultChoice, "1.0", "1.2", "1.4", "1.5", "1.6", "1.8", "2.0",
			"2.4", "3.0" };
	public static String[] displacementOptionsNoEmpty = { "1.0", "1.2", "1.4", "1.5", "1.6", "1.8", "2.0", "2.4", "3.0" };

	public static String[] colorOptions = { "白色", "黑色", "银色", "灰色", "红色", "蓝色", "金色", "其他" };

	/** Car seats. A text longer than two characters goes to the map as "7+". */
	public static String[] seatOptions = { AppConfig.defaultChoice, "2座", "4座", "5座", "7座", "7座以上" };
	public static String[] seatOptionsNoEmpty = { "2座", "4座", "5座", "7座", "7座以上" };

	/** Bus seat ranges, with their bounds below. */
	public static String[] busSeatOptions = { AppConfig.defaultChoice, "20座以下", "20-40座", "40座以上" };
	private static int[] busSeatLowerBounds = { 0, 0, 20, 41 };
	private static int[] busSeatUpperBounds = { Integer.MAX_VALUE, 19, 40, Integer.MAX_VALUE };

	/** Body styles by hnVehicleStyleId. */
	public static OptionItem[] bodyTypeOptions = { new OptionItem("1", "经济型"), new OptionItem("2", "舒适型"),
			new OptionItem("3", "豪华型"), new OptionItem("4", "运动型"), new OptionItem("5", "大巴"), new OptionItem("6", "小巴") };

	/** The seat range's bounds for a bus choice; a car's seat choice past the bus list is any. */
	public static int getBusSeatLowerBound(int which) {
		return which < busSeatLowerBounds.length ? busSeatLowerBounds[which] : 0;
	}

	public static int getBusSeatUpperBound(int which) {
		return which < busSeatUpperBounds.length ? busSeatUpperBounds[which] : Integer.MAX_VALUE;
	}

	/** The car seat choice as sent; "" for 不限制. */
	public static String getSeatCountText(int which) {
		return which > 0 && which < seatOptions.length ? seatOptions[which] : "";
	}

	public static String getBodyTypeName(String styleId) {
		for (OptionItem item : bodyTypeOptions) {
			if (item.id.equals(styleId)) {
				return item.name;
			}
		}
		return AppConfig.defaultChoice;
	}

	public static String getGearboxName(String code) {
		for (OptionItem item : gearboxOptions) {
			if (item.id.equals(code)) {
				return item.name;
			}
		}
		return AppConfig.defaultChoice;
	}

	/**
	 * The filter kept under the key, or a fresh one; the vehicle kind follows the key ("daba" is
	 * bus, "20", else car, "1").
	 */
	public static FifterData loadFilterData(Context context, String key) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		String json = prefs.getString(key, "");
		FifterData data = TextUtils.isEmpty(json) ? new FifterData() : JsonUtils.fromJson(json, FifterData.class);
		data.vechielType = key.endsWith("daba") ? "20" : "1";
		return data;
	}

	public static void saveFilterData(Context context, String key, FifterData data) {
		context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(key, JsonUtils.toJson(data)).commit();
	}
}
