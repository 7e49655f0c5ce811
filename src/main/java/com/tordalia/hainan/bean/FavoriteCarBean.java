package com.tordalia.hainan.bean;

/**
 * Response wrapping favorite cars under detail, with base fields inherited.
 */
public class FavoriteCarBean extends HNBaseBean {

	public FavoriteCarBean$Detail detail;

}
