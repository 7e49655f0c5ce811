package com.tordalia.hainan.bean;

/**
 * Response wrapping a favorites list under detail, with base fields inherited.
 */
public class FavoriteBean extends HNBaseBean {

	public FavoriteBean$Detail detail;

}
