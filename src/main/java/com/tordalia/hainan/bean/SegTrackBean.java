/*
 * Holds track points as a list of string lists inside a nested detail object.
 */
package com.tordalia.hainan.bean;

import java.util.List;

public class SegTrackBean extends HNBaseBean{
	public SegTrackBean.Detail detail;

	public static class Detail{
		public List<List<String>> pointdata;
	}
}
