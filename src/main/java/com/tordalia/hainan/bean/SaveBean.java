/*
 * Holds one file URL string inside a nested detail object.
 */
package com.tordalia.hainan.bean;

public class SaveBean extends HNBaseBean{
	public SaveBean.Detail detail;
	

	public static class Detail {
		public String fileUrl;
	}
}
