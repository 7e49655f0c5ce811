/*
 * Holds a vehicle's live state and serves it to the map as a MapItem marker. The state covers raw
 * coordinates, speeds, temperature, voltage and several status codes. ID and title are the fixed
 * text "currentCar" for every instance. position converts the stored latitude and longitude
 * through MapUtils.convertLatLng on each call. direction simply delegates to the direction field's
 * getter.
 */
package com.tordalia.hainan.bean;

import com.amap.api.maps.model.LatLng;
import com.tordalia.hainan.map.MapItem;
import com.tordalia.hainan.util.MapUtils;
import com.tordalia.rentalcarhainan.R;

public class VehicleStatusDataBean extends MapItem {

	/**
	 * Latitude and longitude are kept exactly as set. getLatitude and getLongitude return these
	 * raw values, while position() returns the converted point.
	 */
	private double latitude;//纬度
	private double longitude;//经度
	private String alarmTime; //报警时间
	private float coolLiquidTemp; //冷却液温度
	private int direction; //方向角
	private float rotateSpeed;//发动机转速
	private float speed; //车辆当前速度
	private String posTime; //当前位置时间
	private float canSpeed; //车辆车辆速度
	private float storageBatteryVoltage; //蓄电池电压
	private int alarmStatus; //车辆告警状态
	private int posMethod;
	private int onlineStatus;//在线离线状态
	private int deviceStatus;//设备状态（正常运行？熄火？怠速？） 2字节
	private int serviceStatus;//车辆服务状态
	
	@Override
	public String ID() {
		return "currentCar";
	}

	@Override
	public String title() {
		return "currentCar";
	}

	@Override
	public LatLng position() {
		// A new LatLng is built and converted on every call, so a setter change is reflected at
		// once. The stored fields themselves are never rewritten with converted values.
		return  MapUtils.convertLatLng(new LatLng(latitude, longitude));
	}

	@Override
	public int iconRes() {
		// The marker always uses the same car drawable, whatever the alarm or online status is.
		return R.drawable.car;
	}

	@Override
	public int direction() {
		// Routes through getDirection so the map sees the same int that setDirection stored; no
		// range check is applied.
		return getDirection();
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public String getAlarmTime() {
		return alarmTime;
	}

	public void setAlarmTime(String alarmTime) {
		this.alarmTime = alarmTime;
	}

	public float getCoolLiquidTemp() {
		return coolLiquidTemp;
	}

	public void setCoolLiquidTemp(float coolLiquidTemp) {
		this.coolLiquidTemp = coolLiquidTemp;
	}

	public int getDirection() {
		return direction;
	}

	public void setDirection(int direction) {
		this.direction = direction;
	}

	public float getRotateSpeed() {
		return rotateSpeed;
	}

	public void setRotateSpeed(float rotateSpeed) {
		this.rotateSpeed = rotateSpeed;
	}

	public float getSpeed() {
		return speed;
	}

	public void setSpeed(float speed) {
		this.speed = speed;
	}

	public String getPosTime() {
		return posTime;
	}

	public void setPosTime(String posTime) {
		this.posTime = posTime;
	}

	public float getCanSpeed() {
		return canSpeed;
	}

	public void setCanSpeed(float canSpeed) {
		this.canSpeed = canSpeed;
	}

	public float getStorageBatteryVoltage() {
		return storageBatteryVoltage;
	}

	public void setStorageBatteryVoltage(float storageBatteryVoltage) {
		this.storageBatteryVoltage = storageBatteryVoltage;
	}

	public int getAlarmStatus() {
		return alarmStatus;
	}

	public void setAlarmStatus(int alarmStatus) {
		this.alarmStatus = alarmStatus;
	}

	public int getPosMethod() {
		return posMethod;
	}

	public void setPosMethod(int posMethod) {
		this.posMethod = posMethod;
	}

	public int getOnlineStatus() {
		return onlineStatus;
	}

	public void setOnlineStatus(int onlineStatus) {
		this.onlineStatus = onlineStatus;
	}

	public int getDeviceStatus() {
		return deviceStatus;
	}

	public void setDeviceStatus(int deviceStatus) {
		this.deviceStatus = deviceStatus;
	}

	public int getServiceStatus() {
		return serviceStatus;
	}

	public void setServiceStatus(int serviceStatus) {
		this.serviceStatus = serviceStatus;
	}
}
