package com.tordalia.hainan.bean;

/**
 * One dated rent entry. Price and flag are Strings.
 */
public class HnRentVehicleInfoBean$RentInfo{
     public String rentDate;
     public String price;//车俩价格
     public String hasRent;//是否调整出租
}
