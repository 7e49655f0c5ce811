/*
 * Response bean whose detail.userList holds Favorite records of string fields. Each Favorite keeps
 * the FavoriteBean passed to its only constructor, so it cannot be built without one.
 */
package com.tordalia.hainan.bean;

import java.util.List;

public class FavoriteBean extends HNBaseBean {

	public FavoriteBean.Detail detail;

	public static class Detail {
		public List<FavoriteBean.Favorite> userList;
	}

	public static class Favorite {
		public String businessUrl;
		public String recUid;
		public String name;
		public String address;
		public String businessId;
		public String type;
		public String imageUrl;
		final FavoriteBean outer;

		public Favorite(FavoriteBean bean) {
			outer = bean;
		}
	}
}
