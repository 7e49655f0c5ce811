/*
 * Holds an update's file path, force flag and file size as strings, nested two levels deep under
 * detail.update.
 */
package com.tordalia.hainan.bean;

public class UpdateBean extends HNBaseBean{

	public UpdateBean.Detail detail;
	

	public static class Detail{
		public UpdateBean.Detail.Update update;

		public static class Update {
			public String filePath;
			public String isForce;
			public String fileSize;

		}
	}
}
