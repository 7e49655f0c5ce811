package com.tordalia.hainan.bean;

/**
 * Response wrapper. The update info is in detail.update.
 */
public class UpdateBean extends HNBaseBean{

	public UpdateBean$Detail detail;
	
}
