package com.tordalia.hainan.bean;

import java.util.ArrayList;

/**
 * records is a count kept separately. Nothing here ties it to dataList's size.
 */
public class GetTrafficTicketsBean$Detail {
	public int records;
	public String recodetime;
	public ArrayList<GetTrafficTicketsBean$Detail$Date> dataList;
}
