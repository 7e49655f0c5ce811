package com.tordalia.hainan.bean;

/**
 * fileUrl is null until populated.
 */
public class SaveBean$Detail {
	public String fileUrl;
}
