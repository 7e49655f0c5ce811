package com.tordalia.hainan.bean;

/**
 * One content block. Image size arrives as strings and needs parsing before use.
 */
public class ActivityInfoBean$InfoContent {
	public String contentType;
	public String contentString;
	public String imgWidth; // 图片宽度
	public String imgHeight; // 图片高度
}
