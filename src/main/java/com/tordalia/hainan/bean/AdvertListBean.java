package com.tordalia.hainan.bean;

/**
 * Response carrying adverts and page settings under detail, with base fields inherited.
 */
public class AdvertListBean extends HNBaseBean{

	public AdvertListBean$Detail detail;
}
