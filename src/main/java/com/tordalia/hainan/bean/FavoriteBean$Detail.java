package com.tordalia.hainan.bean;

import java.util.List;

/**
 * The list is named userList, and it is null when the response omits it.
 */
public class FavoriteBean$Detail {
	public List<FavoriteBean$Favorite> userList;
}
