package com.tordalia.hainan.bean;

import java.util.List;

/**
 * orderList is null until populated.
 */
public class UserOrderSegTimeBean$Detail {
	public List<UserOrderSegTimeBean$VehicleOreder> orderList;
}
