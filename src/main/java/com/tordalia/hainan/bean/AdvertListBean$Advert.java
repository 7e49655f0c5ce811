package com.tordalia.hainan.bean;

/**
 * One advert, holding its info id and large image URL as strings.
 */
public class AdvertListBean$Advert {
	public String infoId;
	public String largeImgUrl;
}
