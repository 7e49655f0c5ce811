/*
 * Holds one day's weather as received, with an image URL in img1 and a temperature range in temp1.
 * getWeatherIcon chooses a local drawable by matching the file name at the end of img1.
 */
package com.tordalia.hainan.bean;

import com.tordalia.rentalcarhainan.R;

public class WeatherBean {
	public String week;
	public String city;
	public String img1;
	public String temp1;// 06℃~01℃

	public int getWeatherIcon() {
		int icon = R.drawable.icon_weather_day_00;
		// lastIndexOf gives -1 when there is no slash, so index + 1 is 0 and the whole string is
		// compared. For example "…/yin.png" yields "yin.png" and day_02. A null img1 throws
		// NullPointerException here.
		int index = img1.lastIndexOf("/");
		String res = img1.substring(index + 1, img1.length());
		// Matching is exact and case-sensitive, and "qing.png" picks the same icon as the default.
		// Any unmatched name therefore also ends up with day_00.
		if (res.equals("qing.png")) {// 0
			// Each trailing number repeats the drawable's suffix, which is how names line up with
			// icons. The numbers run 0 to 31 with no gaps, then jump to 53 for the last name.
			icon = R.drawable.icon_weather_day_00;
		} else if (res.equals("duoyun.png")) {// 1
			icon = R.drawable.icon_weather_day_01;
		} else if (res.equals("yin.png")) {// 2
			icon = R.drawable.icon_weather_day_02;

		} else if (res.equals("zhenyu.png")) {// 3
			icon = R.drawable.icon_weather_day_03;
		} else if (res.equals("leizhenyu.png")) {// 4
			icon = R.drawable.icon_weather_day_04;
		} else if (res.equals("leizhenyubanyoubingbao.png")) {// 5
			icon = R.drawable.icon_weather_day_05;

		} else if (res.equals("yujiaxue.png")) {// 6
			icon = R.drawable.icon_weather_day_06;
		} else if (res.equals("xiaoyu.png")) {// 7
			icon = R.drawable.icon_weather_day_07;

		} else if (res.equals("zhongyu.png")) {// 8
			icon = R.drawable.icon_weather_day_08;

		} else if (res.equals("dayu.png")) {// 9
			icon = R.drawable.icon_weather_day_09;

		} else if (res.equals("baoyu.png")) {// 10
			icon = R.drawable.icon_weather_day_10;

		} else if (res.equals("dabaoyu.png")) {// 11
			icon = R.drawable.icon_weather_day_11;

		} else if (res.equals("tedabaoyu.png")) {// 12
			icon = R.drawable.icon_weather_day_12;

		} else if (res.equals("zhenxue.png")) {// 13
			icon = R.drawable.icon_weather_day_13;

		} else if (res.equals("xiaoxue.png")) {// 14
			icon = R.drawable.icon_weather_day_14;

		} else if (res.equals("zhongxue.png")) {// 15
			icon = R.drawable.icon_weather_day_15;

		} else if (res.equals("daxue.png")) {// 16
			icon = R.drawable.icon_weather_day_16;

		} else if (res.equals("baoxue.png")) {// 17
			icon = R.drawable.icon_weather_day_17;

		} else if (res.equals("wu.png")) {// 18
			icon = R.drawable.icon_weather_day_18;

		} else if (res.equals("dongyu.png")) {// 19
			icon = R.drawable.icon_weather_day_19;

		} else if (res.equals("shachenbao.png")) {// 20
			icon = R.drawable.icon_weather_day_20;

		} else if (res.equals("xiaoyuzhuanzhongyu.png")) {// 21
			icon = R.drawable.icon_weather_day_21;

		} else if (res.equals("zhongyuzhuandayu.png")) {// 22
			icon = R.drawable.icon_weather_day_22;

		} else if (res.equals("dayuzhuanbaoyu.png")) {// 23
			icon = R.drawable.icon_weather_day_23;

		} else if (res.equals("baoyuzhuandabaoyu.png")) {// 24
			icon = R.drawable.icon_weather_day_24;

		} else if (res.equals("dabaoyuzhuantedabaoyu.png")) {// 25
			icon = R.drawable.icon_weather_day_25;

		} else if (res.equals("xiaoxuezhuanzhongxue.png")) {// 26
			icon = R.drawable.icon_weather_day_26;

		} else if (res.equals("zhongxuezhuandaxue.png")) {// 27
			icon = R.drawable.icon_weather_day_27;

		} else if (res.equals("daxuezhuanbaoxue.png")) {// 28
			icon = R.drawable.icon_weather_day_28;

		} else if (res.equals("fuchen.png")) {// 29
			icon = R.drawable.icon_weather_day_29;

		} else if (res.equals("yangsha.png")) {// 30
			icon = R.drawable.icon_weather_day_30;

		} else if (res.equals("qiangshachenbao.png")) {// 31
			icon = R.drawable.icon_weather_day_31;

		} else if (res.equals("mai.png")) {// 53
			icon = R.drawable.icon_weather_day_53;

		}
		// Always returns a drawable id, never a color, unlike the code-based lookup in
		// WeatherAndWashIndexBean.
		return icon;
	}
}
