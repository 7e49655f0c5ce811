/*
 * Response bean whose detail.orderList carries the user's vehicles as UserVehicle rows. Every row
 * field is public and also has a matching getter and setter, so callers may use either. Both paths
 * read and write the same field.
 */
package com.tordalia.hainan.bean;

import java.util.ArrayList;

/**
 * The payload sits under detail, so a response without it leaves detail null and orderList
 * unreachable.
 */
public class UserVehicleListBean extends HNBaseBean {

	public Detail detail;

	public static class Detail {

		public ArrayList<UserVehicle> orderList;
	}

	/**
	 * All values are kept as strings, including numeric ones such as seatNumber, defaultPrice and
	 * transmissionType. Callers must parse them and handle null or non-numeric text themselves.
	 */
	public static class UserVehicle {
		public String lpno;//车牌号
		public String objId;//车辆id
		public String productId;//车型id
		public String productName;//车辆名称
		public String seatNumber;//座位数
		public String engineDisplacement;//排量
		public String color;//车辆颜色
		public String transmissionType;//1：自动挡 2：手动挡
		/**
		 * Has no code mapping here: it is filled as received, separately from transmissionType,
		 * and the two are never cross-checked.
		 */
		public String transTypeName;
		public String picture;//图片url
		public String defaultPrice;//默认价格
		public String brandId;//品牌id
		public String brandName;//品牌名称

		/**
		 * Plain accessors with no validation or copying; a setter accepts null and the getter
		 * returns whatever was last stored.
		 */
		public String getBrandId() {
			return brandId;
		}

		public void setBrandId(String brandId) {
			this.brandId = brandId;
		}

		public String getBrandName() {
			return brandName;
		}

		public void setBrandName(String brandName) {
			this.brandName = brandName;
		}

		public String getLpno() {
			return lpno;
		}

		public void setLpno(String lpno) {
			this.lpno = lpno;
		}

		public String getObjId() {
			return objId;
		}

		public void setObjId(String objId) {
			this.objId = objId;
		}

		public String getProductId() {
			return productId;
		}

		public void setProductId(String productId) {
			this.productId = productId;
		}

		public String getProductName() {
			return productName;
		}

		public void setProductName(String productName) {
			this.productName = productName;
		}

		public String getSeatNumber() {
			return seatNumber;
		}

		public void setSeatNumber(String seatNumber) {
			this.seatNumber = seatNumber;
		}

		public String getEngineDisplacement() {
			return engineDisplacement;
		}

		public void setEngineDisplacement(String engineDisplacement) {
			this.engineDisplacement = engineDisplacement;
		}

		public String getColor() {
			return color;
		}

		public void setColor(String color) {
			this.color = color;
		}

		public String getTransmissionType() {
			return transmissionType;
		}

		public void setTransmissionType(String transmissionType) {
			this.transmissionType = transmissionType;
		}

		public String getTransTypeName() {
			return transTypeName;
		}

		public void setTransTypeName(String transTypeName) {
			this.transTypeName = transTypeName;
		}

		public String getPicture() {
			return picture;
		}

		public void setPicture(String picture) {
			this.picture = picture;
		}

		public String getDefaultPrice() {
			return defaultPrice;
		}

		public void setDefaultPrice(String defaultPrice) {
			this.defaultPrice = defaultPrice;
		}
	}

}
