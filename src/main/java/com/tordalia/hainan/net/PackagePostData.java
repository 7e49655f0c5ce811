/*
 * Builds the JSON request bodies for the app's server commands. Apart from fifterEmptyLimit, each
 * static method makes an outer object whose "cmd" names the command and whose nested "params"
 * object holds the arguments, then returns the serialized string. If building fails, the method
 * prints the stack trace and returns null, so callers must check for null before sending. Nothing
 * is kept between calls; a few methods read static values from MyApplication and AppConfig.
 * fifterEmptyLimit decides whether optional filter values such as engine displacement or seat
 * count are sent at all.
 */
package com.tordalia.hainan.net;

import android.text.TextUtils;

import com.tordalia.hainan.app.AppConfig;
import com.tordalia.hainan.app.MyApplication;
import com.tordalia.hainan.util.CommonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has no fields and only static methods; each call builds fresh JSONObject instances, so nothing
 * carries over from one request to the next.
 */
public class PackagePostData {

	/**
	 * The same userName value fills both the userName and mobile keys. Because the catch takes any
	 * Exception, every failure here comes back as null rather than being thrown.
	 */
	public static String register(String userName, String pwd, String verifyCode ) {
		JSONObject jobj = new JSONObject();
		JSONObject params = new JSONObject();
		try {
			jobj.put("cmd", "register");

			params.put("userName", userName);
			params.put("mobile", userName);
			params.put("password", pwd);
			params.put("verifyCode", verifyCode);
			// The fixed app name literal is also sent by signin, checkUpdate and syncPushId.
			params.put("appName", "HaiNanLeTu");
			
			jobj.put("params", params);
			return jobj.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Unlike register and signin, this body carries no appName; only the user name and the two
	 * passwords go out.
	 */
	public static String changePassword(String userName, String oldPwd, String newPwd) {
		JSONObject jobj = new JSONObject();
		JSONObject params = new JSONObject();
		try {
			jobj.put("cmd", "changePassword");

			params.put("userName", userName);

			params.put("oldPassword", oldPwd);
			params.put("newPassword", newPwd);

			jobj.put("params", params);
			return jobj.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public static String signin(String userName, String pwd) {
		JSONObject jobj = new JSONObject();
		JSONObject params = new JSONObject();
		try {
			jobj.put("cmd", "signin");
			params.put("appName", "HaiNanLeTu");
			// The device model passes through CommonUtils.urlEncode before it is stored. Since
			// this method catches any Exception, anything that call throws also ends in a null
			// return.
			params.put("ua", CommonUtils.urlEncode(MyApplication.deviceModel));

			params.put("userName", userName);

			params.put("password", pwd);
			// The push id held in MyApplication.pushId is sent under the key imei. org.json drops
			// a key whose put value is null, so an unset push id leaves imei out of the body.
			params.put("imei", MyApplication.pushId);

			jobj.put("params", params);
			return jobj.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	// 车辆实时状态信息
	public static String getVehicleStatusData(String vehicleId) {
		JSONObject jobj = new JSONObject();
		JSONObject params = new JSONObject();
		try {
			jobj.put("cmd", "vehicleStatusData");
			// ver is put as the number 1, not the string "1"; segTrackDetailData sends the same
			// field.
			params.put("ver", 1);

			params.put("vehicleId", vehicleId);

			jobj.put("params", params);
			return jobj.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}


	public static String vehicleBrandAndProductList(String type) {
		JSONObject jobj = new JSONObject();
		JSONObject params = new JSONObject();
		try {
			jobj.put("cmd", "vehicleBrandAndProductList");
			params.put("vehicleType", type);

			jobj.put("params", params);
			return jobj.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
	/**
	 * Both filters are optional. For example, pageNo -1 with isHasTimeLimit false yields params
	 * holding only vehicleId and isExt, so the request carries no paging and no time window.
	 */
	public static String getVehicleSegmentDataString(int pageNo, int pageSize, String beginTime, String endTime, String vehicleId, boolean isHasTimeLimit) {
		JSONObject jobj = new JSONObject();
		JSONObject params = new JSONObject();
		try {
			jobj.put("cmd", "vehicleSegmentData");
			// -1 works as a sentinel: any other pageNo, including 0, adds both pageNo and
			// pageSize.
			if (pageNo != -1) {
				params.put("pageNo", pageNo);
				params.put("pageSize", pageSize);
			}
			// beginTime and endTime are only added together, and only when the flag is set;
			// otherwise both arguments are ignored.
			if (isHasTimeLimit) {
				params.put("beginTime", beginTime);

				params.put("endTime", endTime);
			}

			params.put("vehicleId", vehicleId);
			// isExt goes out as the string "1", not a JSON number.
			params.put("isExt", "1");

			jobj.put("params", params);
			return jobj.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;

	}
	
	public static String getRentCmpAddressList(String deptId) {

		JSONObject jobj = new JSONObject();
		JSONObject params = new JSONObject();

		try {
			jobj.put("cmd", "getRentCmpAddressList");

			params.put("vehicleId", deptId);

			jobj.put("params", params);
			return jobj.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return null;
	}

	public static String findBusinessList(String userId, String longitude, String latitude, String category) {

		JSONObject jobj = new JSONObject();
		JSONObject params = new JSONObject();

		try {
			jobj.put("cmd", "findBusinessList");

			// params is attached to jobj before it is filled. This still works because jobj holds
			// a reference to the same object and toString runs after every put.
			jobj.put("params", params);

			params.put("userId", userId);

			params.put("longitude", longitude);
			params.put("latitude", latitude);

			// The result count is fixed at 40 and cannot be set by the caller.
			params.put("limit", 40);

			params.put("category", category);

			return jobj.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * This overload and the two-argument one below both send the addFavorite command; this one
	 * describes a business entry with a caller-given type string.
	 */
	public static String addFavorite(String userId, String type, String businessUrl, String name, String address, String businessId, String imageUrl) {

		JSONObject jobj = new JSONObject();
		JSONObject params = new JSONObject();

		try {
			jobj.put("cmd", "addFavorite");

			jobj.put("params", params);

			params.put("userId", userId);

			params.put("type", type);
			params.put("businessUrl", businessUrl);
			params.put("name", name);
			params.put("address", address);
			params.put("businessId", businessId);
			params.put("imageUrl", imageUrl);

			return jobj.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return null;
	}

	public static String addFavorite(String userId, String vehicleId) {

		JSONObject jobj = new JSONObject();
		JSONObject params = new JSONObject();

		try {
			jobj.put("cmd", "addFavorite");

			jobj.put("params", params);

			params.put("userId", userId);

			// Here type is the JSON number 1, while the other overload passes type as whatever
			// string the caller gives, so the two serialize differently.
			params.put("type", 1);

			params.put("vehicleId", vehicleId);

			return jobj.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return null;
	}

	public static String userFavoriteList(String userId, String type) {

		JSONObject jobj = new JSONObject();
		JSONObject params = new JSONObject();

		try {
			jobj.put("cmd", "userFavoriteList");

			jobj.put("params", params);

			params.put("userId", userId);

			params.put("type", type);

			return jobj.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return null;
	}

	public static String delFavorite(String recId) {

		JSONObject jobj = new JSONObject();
		JSONObject params = new JSONObject();

		try {
			jobj.put("cmd", "delFavorite");

			jobj.put("params", params);

			// The recId argument is sent under the key recUid.
			params.put("recUid", recId);

			return jobj.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return null;
	}

	/***
	 * 检查版本升级
	 * */
	public static String checkUpdate() {
		JSONObject jobj = new JSONObject();
		JSONObject params = new JSONObject();
		try {
			jobj.put("cmd", "checkUpdate");

			params.put("appName", "HaiNanLeTu");
			params.put("ua", CommonUtils.urlEncode(MyApplication.deviceModel));
			// This second put replaces the first appName with the same value, so the output holds
			// a single appName key.
			params.put("appName", "HaiNanLeTu");
			// The SDK value comes from the static MyApplication.sdkVersion at call time.
			params.put("sdk", MyApplication.sdkVersion);

			// appVersion is the literal "2.1" written in the code, not a value read from the
			// running app.
			params.put("appVersion", "2.1");

			jobj.put("params", params);
			return jobj.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Each argument goes under a key of its own: phoneModel under object and deptId under score.
	 */
	public static String addFeedback(String username, String content,String phoneModel, String deptId) {
		JSONObject jobj = new JSONObject();
		JSONObject params = new JSONObject();

		try {
			jobj.put("cmd", "addFeedback");

			params.put("userName", username);

			params.put("clientType", "2");
			// The title is built by joining the user name and a fixed suffix, so a null username
			// becomes the text "null" followed by the suffix.
			params.put("title", username + "用户反馈");

			params.put("content", content);

			params.put("object", phoneModel);

			params.put("score", deptId);

			jobj.put("params", params);
			return jobj.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public static String syncPushId(String userId, String pushId) {

		JSONObject jobj = new JSONObject();
		JSONObject params = new JSONObject();

		try {
			jobj.put("cmd", "syncPushId");

			jobj.put("params", params);

			params.put("userId", userId);

			// platform is the number 0 for every call; only userId and pushId vary.
			params.put("platform", 0);

			params.put("pushId", pushId);
			params.put("appName", "HaiNanLeTu");

			return jobj.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return null;
	}

	public static String getWeatherAndWashIndex() {
		JSONObject jobj = new JSONObject();
		JSONObject params = new JSONObject();

		try {
			jobj.put("cmd", "getWeatherAndWashIndex");

			// cityId is a fixed string literal; the caller cannot choose a city.
			params.put("cityId", "255");

			jobj.put("params", params);
			return jobj.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	// 单车详情
	public static String hnRentVehicleInfo(String vehicleId) {
		JSONObject jobj = new JSONObject();
		JSONObject params = new JSONObject();
		try {
			jobj.put("cmd", "hnRentVehicleInfo");

			params.put("vehicleId", vehicleId);

			jobj.put("params", params);
			return jobj.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	// 创建订单
	public static String hnOrderBuild(String userId, String vehicleId, String beginTime, String endTime, String pickup, String rentPrice, String rentDeposit, String toCarAddress, String agentName, String agentId, String agentPhone, String returnCarMode, String returnCarAddress, String insuranceAmount) {
		// The creation time, price, deposit, insurance and car-mode values are always put. The
		// five address and agent fields are only added when they have text.
		JSONObject jobj = new JSONObject();
		JSONObject params = new JSONObject();
		try {
			jobj.put("cmd", "hnOrderBuild");
			params.put("userId", userId);

			params.put("vehicleId", vehicleId);

			params.put("subscriberBeginTime", beginTime);
			params.put("subscriberEndTime", endTime);
			// The pickup argument is sent under the key getCarMode.
			params.put("getCarMode", pickup);
			params.put("returnCarMode", returnCarMode);
			params.put("rentPrice", rentPrice);
			params.put("rentDeposit", rentDeposit);
			params.put("insuranceAmount", insuranceAmount);
			// TextUtils.isEmpty is true for null or "", so, for example, an agentName of "" leaves
			// the agentName key out entirely rather than sending an empty string.
			if (!TextUtils.isEmpty(toCarAddress)) {
				params.put("toCarAddress", toCarAddress);
			}
			if (!TextUtils.isEmpty(returnCarAddress)) {
				params.put("returnCarAddress", returnCarAddress);
			}
			if (!TextUtils.isEmpty(agentName)) {
				params.put("agentName", agentName);
			}
			if (!TextUtils.isEmpty(agentId)) {
				params.put("agentId", agentId);
			}
			if (!TextUtils.isEmpty(agentPhone)) {
				params.put("agentPhone", agentPhone);
			}

			jobj.put("params", params);
			return jobj.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	// 修改订单状态
	public static String hnOrderStatusChange(String orderId, String status) {
		JSONObject jobj = new JSONObject();
		JSONObject params = new JSONObject();
		try {
			jobj.put("cmd", "hnOrderStatusChange");

			params.put("orderId", orderId);
			params.put("status", status);

			jobj.put("params", params);
			return jobj.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;

	}

	// 订单列表
	public static String hnOrderQuery(String userId, int pageNo) {
		JSONObject jobj = new JSONObject();
		JSONObject params = new JSONObject();
		try {
			jobj.put("cmd", "hnOrderQuery");

			params.put("userId", userId);

			params.put("pageNo", pageNo);
			// Page size is not a parameter; it is read from AppConfig.pageSize on each call.
			params.put("onePageNum", AppConfig.pageSize);

			jobj.put("params", params);
			return jobj.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	// 车辆历史
	public static String hnUserOrderSegTime(String userId, int pageNo) {
		JSONObject jobj = new JSONObject();
		JSONObject params = new JSONObject();
		try {
			jobj.put("cmd", "hnUserOrderSegTime");

			params.put("userId", userId);

			// Paging matches hnOrderQuery: the caller's pageNo plus the fixed AppConfig.pageSize.
			params.put("pageNo", pageNo);
			params.put("onePageNum", AppConfig.pageSize);

			jobj.put("params", params);
			return jobj.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	// 机构详情
	public static String hndepartmentDetail(String deptId) {
		JSONObject jobj = new JSONObject();
		JSONObject params = new JSONObject();
		try {
			jobj.put("cmd", "hndepartmentDetail");

			params.put("deptId", deptId);

			jobj.put("params", params);
			return jobj.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Returns true when a filter value should not be sent: when limit is null, empty, or equal to
	 * AppConfig.defaultChoice. Callers put the key only when this returns false.
	 */
	public static boolean fifterEmptyLimit(String limit) {
		// The isEmpty check runs first, so a null limit returns true before equals is reached.
		if (TextUtils.isEmpty(limit) || AppConfig.defaultChoice.equals(limit)) {
			return true;
		}
		return false;
	}

	// 查询租车车辆列表
	public static String hnRentVehicleListForAll(String productId, String mr, String deptId, String pl, String seaterPosition, JSONArray priceGroup, String beginTime, String endTime, int pageNo, int onePageNum, String rentType, JSONArray seaterGroup, String hnVehicleStyleId) {
		// Transmission is filtered only for empty text, while displacement also drops the default
		// choice through fifterEmptyLimit.
		JSONObject jobj = new JSONObject();
		JSONObject params = new JSONObject();
		try {
			jobj.put("cmd", "hnRentVehicleListForAll");

			params.put("productId", productId);
			if (!TextUtils.isEmpty(mr)) {
				params.put("transmissionType", mr);
			}
			params.put("deptId", deptId);
			if (!fifterEmptyLimit(pl)) {
				params.put("engineDisplacement", pl);
			}
			
			// A rentType of "20" sends the seaterGroup array as seatNumberRange; any other value
			// sends the single seaterPosition as seatNumber. A null rentType makes equals throw,
			// which the broad catch turns into a null return.
			if (rentType.equals("20")) {
				params.put("seatNumberRange", seaterGroup);
			} else {
				params.put("seatNumber", seaterPosition);
			}

			
			// The price filter is passed as a JSONArray under defaultPrice and nested as is in the
			// output.
			params.put("defaultPrice", priceGroup);
			params.put("rentBeginTime", beginTime);
			params.put("rentEndTime", endTime);
			params.put("vehicleType", rentType);

			params.put("pageNo", pageNo);
			params.put("onePageNum", onePageNum);
			
			params.put("hnVehicleStyleId", hnVehicleStyleId);

			jobj.put("params", params);
			return jobj.toString();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	// 查询单车地图列表
	public static String hnrentVehiclePOIMapList(double leftLongitude, double leftLatitude, double rightLongitude, double rightLatitude, int type, String productId, String mr, String deptId, String pl, String seaterPosition, JSONArray priceGroup, String beginTime, String endTime, String rentType,JSONArray seaterRange,String hnVehicleStyleId, String vehicleOwnerType) {
		// Builds the map query for a bounding box given by two corner points, plus the same
		// filters as the list query, with some filters handled differently.
		JSONObject jobj = new JSONObject();
		JSONObject params = new JSONObject();
		try {
			jobj.put("cmd", "hnrentVehiclePOIMapList");

			// JSONObject.put rejects NaN or infinite doubles with a JSONException, so a corner
			// coordinate like that makes the method return null.
			params.put("leftLongitude", leftLongitude);
			params.put("leftLatitude", leftLatitude);
			params.put("rightLongitude", rightLongitude);
			params.put("rightLatitude", rightLatitude);
			params.put("type", type);
			params.put("productId", productId);
			// Unlike the list query, transmissionType is put with no empty check; a null mr simply
			// leaves the key out.
			params.put("transmissionType", mr);
			params.put("deptId", deptId);
			if (!fifterEmptyLimit(pl)) {
				params.put("engineDisplacement", pl);
			}

			if (rentType.equals("20")) {
				params.put("seatNumberRange", seaterRange);
			} else {
				// 座位数超过两位字符时按 "7+" 传
				if (!fifterEmptyLimit(seaterPosition)) {
					// Any seat value longer than two characters is sent as "7+"; for example "5"
					// is sent as "5" and "7-9" becomes "7+". A value that fifterEmptyLimit rejects
					// sends no seatNumber at all.
					if (seaterPosition.length()>2) {
						params.put("seatNumber", "7+");
					} else {
						params.put("seatNumber", seaterPosition);
					}
				}
			}

			// vehicleType is added only when CommonUtils.isBlank reports rentType as not blank.
			if(!CommonUtils.isBlank(rentType))
				params.put("vehicleType", rentType);
			params.put("defaultPrice", priceGroup);
			params.put("rentBeginTime", beginTime);
			params.put("rentEndTime", endTime);
			// mapType is the fixed string "google", which hnAddVehicle also sends.
			params.put("mapType", "google");
			params.put("hnVehicleStyleId", hnVehicleStyleId);
			params.put("vehicleOwnerType", vehicleOwnerType);

			jobj.put("params", params);
			return jobj.toString();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	// 查询在租车辆地点列表
	public static String hnRentVehiclePOIListV2(int pageNo) {
		// Page size is fixed at 50; the two-argument overload below sends the same command with a
		// caller-chosen size.
		JSONObject jobj = new JSONObject();
		JSONObject params = new JSONObject();
		try {
			jobj.put("cmd", "hnRentVehiclePOIListV2");

			params.put("pageNo", pageNo);
			params.put("onePageNum", 50);

			jobj.put("params", params);
			return jobj.toString();

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	// 查询在租车辆地点列表，可指定每页数量
	public static String hnRentVehiclePOIListV2(int pageNo, int onePageNum) {
		JSONObject jobj = new JSONObject();
		JSONObject params = new JSONObject();
		try {
			jobj.put("cmd", "hnRentVehiclePOIListV2");

			params.put("pageNo", pageNo);
			params.put("onePageNum", onePageNum);

			jobj.put("params", params);
			return jobj.toString();

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static String hnTrackSegListWithTime(int pageNo, String orderId, String beginTime, String endTime) {
		JSONObject jobj = new JSONObject();
		JSONObject params = new JSONObject();
		try {
			// Only pageNo is sent for paging; no page size goes with it.
			jobj.put("cmd", "hnTrackSegListWithTime");
			params.put("orderId", orderId);
			params.put("beginTime", beginTime);
			params.put("endTime", endTime);
			params.put("pageNo", pageNo);
			jobj.put("params", params);
			return jobj.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	// 查询用户驾驶车辆
	public static String hnUserVehicleList(String userId) {
		JSONObject jobj = new JSONObject();
		JSONObject params = new JSONObject();
		try {
			jobj.put("cmd", "hnUserVehicleList");

			params.put("userId", userId);
			// pageNo is fixed at 0, so only the first AppConfig.pageSize vehicles are requested.
			params.put("pageNo", 0);
			params.put("onePageNum", AppConfig.pageSize);

			jobj.put("params", params);
			return jobj.toString();

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	// 企业部门全量车辆列表查询接口
	public static String hnCorpDeptVehicleList(String userId) {
		JSONObject jobj = new JSONObject();
		JSONObject params = new JSONObject();
		try {
			// Only userId is sent; the command takes no paging or filter arguments.
			jobj.put("cmd", "hnCorpDeptVehicleList");
			params.put("userId", userId);
			jobj.put("params", params);
			return jobj.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	// 添加车辆
	public static String hnAddVehicle(String licensePlate, String clx, String cpxh, String pl, String mr, String wgys, String image1, String image2, String image3, String image4, String image5, String image6, String fdjxh, String chasisNumber, String vehicleStyleId, String price, String busyPrice, JSONArray hasRent, JSONArray rentPriceArray, String userId, String seatNumber) {
		// Sends the caller's vehicle details together with corpId and deptId, which are fixed
		// literals and not arguments. hasRent and rentPriceArray are nested as JSON arrays, while
		// price and busyPrice go out as strings.
		JSONObject jobj = new JSONObject();
		JSONObject params = new JSONObject();
		try {
			jobj.put("cmd", "hnAddVehicle");
			params.put("lpno", licensePlate);
			params.put("corpId", "123456");
			params.put("deptId", "");
			params.put("brandId", clx);
			params.put("productId", cpxh);
			params.put("color", wgys);

			params.put("vehicleImage1", image1);
			params.put("vehicleImage2", image2);
			params.put("vehicleImage3", image3);
			params.put("vehicleImage4", image4);
			params.put("vehicleImage5", image5);
			params.put("vehicleImage6", image6);
			params.put("defaultPrice", price);
			params.put("hasRent", hasRent);
			params.put("busyPrice", busyPrice);
			params.put("engineNumber", fdjxh);
			params.put("seatNumber", seatNumber);
			// The chasisNumber argument is sent under vin and fdjxh under engineNumber.
			params.put("vin", chasisNumber);
			params.put("rentPrice", rentPriceArray);
			params.put("hnVehicleStyleId", vehicleStyleId);
			params.put("userId", userId);

			// Displacement and transmission go through fifterEmptyLimit, so an empty or default
			// choice omits the key.
			if (!fifterEmptyLimit(pl)) {
				params.put("engineDisplacement", pl);
			}

			if (!fifterEmptyLimit(mr)) {
				params.put("transmissionType", mr);
			}
			params.put("mapType", "google");

			jobj.put("params", params);
			return jobj.toString();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static String getVerifyCode(String mobile, String operType) {
		JSONObject jobj = new JSONObject();
		JSONObject params = new JSONObject();

		try {
			jobj.put("cmd", "getVerifyCode");

			// The mobile argument is sent under the key mobilePhone.
			params.put("mobilePhone", mobile);
			params.put("operType", operType);

			jobj.put("params", params);
			return jobj.toString();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static String hnAdvertList() {
		JSONObject jobj = new JSONObject();
		JSONObject params = new JSONObject();
		try {
			jobj.put("cmd", "hnAdvertList");

			// params stays empty but is still attached, so the body carries an empty params
			// object.
			jobj.put("params", params);
			return jobj.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return null;
	}
	
	// 根据消息ID查询消息详情
	public static String cmsInfoDetail(String userId, String infoId) {
		JSONObject jobj = new JSONObject();
		JSONObject params = new JSONObject();
		try {
			jobj.put("cmd", "cmsInfoDetail");

			params.put("userId", userId);
			params.put("infoId", infoId);

			jobj.put("params", params);
			return jobj.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public static String hnUserRelCompanyList(String userId) {
		JSONObject jobj = new JSONObject();
		try {
			jobj.put("cmd", "hnUserRelCompanyList");
			// params is created inside the try here; the output has the same shape as in the other
			// methods.
			JSONObject params = new JSONObject();
			params.put("userId", userId);
			jobj.put("params", params);
			return jobj.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public static String saveFile(String content ,String fileType) {
		JSONObject jobj = new JSONObject();
		JSONObject params = new JSONObject();
		try {
			jobj.put("cmd", "saveFile");
			// The upload path is a fixed literal; content is stored as given, with no encoding
			// applied here.
			params.put("filePath", "/upload/hnzc/");
			params.put("fileContent", content);
			params.put("fileType", fileType);
			jobj.put("params", params);
			return jobj.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public static String segTrackDetailData( String beginTime, String endTime, String vehicleId) {
		JSONObject jobj = new JSONObject();
		JSONObject params = new JSONObject();
		try {
			jobj.put("cmd", "segTrackDetailData");
			params.put("ver", 1);
			params.put("vehicleId", vehicleId);
			params.put("endTime", endTime);
			// The keys are put in a different order from other methods, but JSON object key order
			// carries no meaning.
			params.put("beginTime", beginTime);
			jobj.put("params", params);
			return jobj.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	
	public static String hnBuildNewPwd( String mobile, String newPwd, String verifyCode) {
		JSONObject jobj = new JSONObject();
		JSONObject params = new JSONObject();
		try {
			jobj.put("cmd", "hnBuildNewPwd");
			// newPwd goes under newPwd here, while changePassword uses newPassword.
			params.put("mobile", mobile);
			params.put("newPwd", newPwd);
			params.put("verifyCode", verifyCode);
			jobj.put("params", params);
			return jobj.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
		
	}

	public static String saveCardId( String userId, String cardIdUrl, String cardIdUrl2, String driverLicenseUrl) {
		JSONObject jobj = new JSONObject();
		JSONObject params = new JSONObject();
		try {
			jobj.put("cmd", "saveCardId");
			
			params.put("userId", userId);
			// Two identity-card image URLs and one driver licence URL are sent as given strings.
			params.put("cardIdUrl", cardIdUrl);
			params.put("cardIdUrl2", cardIdUrl2);
			params.put("driverLicenseUrl", driverLicenseUrl);
			
			jobj.put("params", params);
			return jobj.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}


	public static String saveDrivingLicense( String userId, String cardIdUrl, String cardIdUrl2, String vehicleDrivingLicenseUrl) {
		JSONObject jobj = new JSONObject();
		JSONObject params = new JSONObject();
		try {
			jobj.put("cmd", "saveDrivingLicense");
			params.put("userId", userId);
			// This reuses the cardIdUrl and cardIdUrl2 keys from saveCardId and adds the vehicle
			// licence URL.
			params.put("cardIdUrl", cardIdUrl);
			params.put("cardIdUrl2", cardIdUrl2);
			params.put("vehicleDrivingLicenseUrl", vehicleDrivingLicenseUrl);
			jobj.put("params", params);
			return jobj.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	
	public static String getTrafficTickets(String vehicleId , int pageNo) {
		JSONObject jobj = new JSONObject();
		JSONObject params = new JSONObject();
		try {
			jobj.put("cmd", "getTrafficTickets");
			params.put("pageNo", pageNo);
			// Page size is fixed at 10 per call.
			params.put("pageSize", 10);
			params.put("vehicleId", vehicleId);
			jobj.put("params", params);
			return jobj.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
		
	}
	
	public static String segTrackPressData(String vehicleId , String orderId ,String startTime, String endTime) {
		JSONObject jobj = new JSONObject();
		JSONObject params = new JSONObject();
		try {
			jobj.put("cmd", "segTrackPressData");
			// vehicleId is sent under the key objId and startTime under beginTime.
			params.put("objId", vehicleId);
			params.put("orderId", orderId);

			params.put("beginTime", startTime);
			params.put("endTime", endTime);

			jobj.put("params", params);
			return jobj.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	

}
