/*
 * Response bean whose detail lists business records. Every field is a String, including
 * coordinates, ratings, scores, counts and flags, so callers parse numbers themselves.
 */
package com.tordalia.hainan.bean;

import java.util.List;

public class BusinessBean extends HNBaseBean{
	public BusinessBean.Detail detail;

	public static class Business {
		public String telephone;
		public String has_online_reservation;
		public String decoration_grade;
		public String s_photo_url;
		public String review_count;
		public String city;
		public String has_coupon;
		public String business_url;
		public String has_deal;
		public String latitude;
		public String avg_rating;
		public String coupon_id;
		public String photo_count;
		public String service_grade;
		public String decoration_score;
		public String coupon_description;
		public String product_score;
		public String avg_price;
		public String product_grade;
		public String deal_count;
		public String photo_url;
		public String longitude;
		public String address;
		public String online_reservation_url;
		public String name;
		public String business_id;
		public String photo_list_url;
		public String review_list_url;
		public String service_score;

		public String distance;
		public String isFav;
		/**
		 * Reference to the enclosing response bean, set by the only constructor; there is no
		 * no-argument constructor, so a Business cannot be built without a BusinessBean.
		 */
		final BusinessBean outer;

		public Business(BusinessBean bean) {
			outer = bean;
		}
	}

	public static class Detail {
		public List<BusinessBean.Business> dataList;
	}
}
