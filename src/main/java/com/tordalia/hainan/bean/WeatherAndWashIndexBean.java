/*
 * Describes a city's weather for today, tomorrow and the day after, each with a wash index. A
 * static helper turns a numeric weather code into a drawable for display.
 */
package com.tordalia.hainan.bean;

import com.tordalia.rentalcarhainan.R;

public class WeatherAndWashIndexBean extends HNBaseBean {
	public Detail detail;

	public static class Detail {
		public String city;
		public Weather today;
		public Weather tomorrow;
		public Weather afterTomorrow;
	}

	public static class Weather {
		public String img;
		public String weather;
		public String temp;
		public String wind;
		public String washIndex;
	}

	/**
	 * Parses code as an int and picks an icon. Several codes share one icon; for example "6" falls
	 * through with 3, 7, 8 and 9 to day_03. A numeric code not listed, such as "0" or "29", keeps
	 * the default day_00.
	 */
	public static int getWeatherIcon(String code) {
		int weatherstatus = R.drawable.icon_weather_day_00;
		try {
			switch (Integer.parseInt(code)) {
			case 1:
				weatherstatus = R.drawable.icon_weather_day_01;
				break;
			case 2:
				// 阴
				weatherstatus = R.drawable.icon_weather_day_02;
				break;
			case 3:
			case 6:
			case 7:
			case 8:
			case 9:
				// 阵雨
				weatherstatus = R.drawable.icon_weather_day_03;
				break;
			case 4:
				// 雷阵雨
				weatherstatus = R.drawable.icon_weather_day_04;
				break;
			case 5:
				// 雷阵雨伴有冰雹
				weatherstatus = R.drawable.icon_weather_day_05;
				break;
			case 10:
			case 11:
				// 雨
				weatherstatus = R.drawable.icon_weather_day_10;
				break;
			case 12:
				// 特大暴雨
				weatherstatus = R.drawable.icon_weather_day_12;
				break;
			case 13:
			case 14:
			case 15:
			case 16:
			case 17:
				// 雪
				weatherstatus = R.drawable.icon_weather_day_17;
				break;
			case 18:
				// 雾
				weatherstatus = R.drawable.icon_weather_day_18;
				break;
			case 19:
				// 冻雨
				weatherstatus = R.drawable.icon_weather_day_19;
				break;
			case 20:
				// 沙尘暴
				weatherstatus = R.drawable.icon_weather_day_20;
				break;
			case 21:
			case 22:
			case 23:
			case 24:
			case 25:
				// 雨转大雨
				weatherstatus = R.drawable.icon_weather_day_25;
				break;
			case 26:
			case 27:
			case 28:
				// 从小雪到大雪
				weatherstatus = R.drawable.icon_weather_day_28;
				break;
			}
		} catch (NumberFormatException e) {
			// Integer.parseInt throws NumberFormatException for null, empty or non-numeric text.
			// Input such as "abc" therefore returns a color resource rather than a drawable.
			weatherstatus = R.color.trans;
		}

		return weatherstatus;

	}
}
