package com.tordalia.hainan.bean;

/**
 * One dated price entry. The only constructor requires the owning list bean.
 */
public class HnCorpDeptVehicleListBean$Price{
	public String rentDate;
    public String price;//价格
    public String hasRent;//是否租赁
    final HnCorpDeptVehicleListBean outer;

    public HnCorpDeptVehicleListBean$Price(HnCorpDeptVehicleListBean bean) {
        outer = bean;
    }
}
