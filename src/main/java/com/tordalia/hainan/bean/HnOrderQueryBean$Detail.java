package com.tordalia.hainan.bean;

import java.util.List;

/**
 * orderList is null until populated.
 */
public class HnOrderQueryBean$Detail{
	public List<HnOrderQueryBean$RentOrder> orderList;
	
}
