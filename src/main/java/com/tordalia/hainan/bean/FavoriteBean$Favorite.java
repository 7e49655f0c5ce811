package com.tordalia.hainan.bean;

/**
 * Each favorite holds its enclosing FavoriteBean, so it must be created with that parent.
 */
public class FavoriteBean$Favorite {
	public String businessUrl;
	public String recUid;
	public String name;
	public String address;
	public String businessId;
	public String type;
	public String imageUrl;
	final FavoriteBean this$0;

	public FavoriteBean$Favorite(FavoriteBean bean) {
		this$0 = bean;
	}
}
