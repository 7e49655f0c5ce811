package com.tordalia.hainan.bean;

import java.util.List;

/**
 * Each inner list is one track point held as Strings.
 */
public class SegTrackBean$Detail{
	public List<List<String>> pointdata;
}
