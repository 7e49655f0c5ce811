// Stand-in for the app's backend at MyApplication.serverUrl, used by the start and the tests.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Answers the app's {"cmd","params"} posts on /hnzcapi/hnzcapi and the message poll
 * (?q=msgList), and serves the files under /files/ and the uploaded ones under /uploads/. State lives in memory, seeded from
 * /backend/seed.json; every reply is computed from the request and that state.
 */
public class BackendServer {

	static class User {
		String userId, userName, password, roleId;
		String authStatus, authOwnerStatus, noPassReason, ownerUnPassReason;
		List<String> deptIds; // departments (rental companies) related to the user
		List<String> cardIdUrls, drivingLicenseUrls; // certification photos
	}

	static class Dept {
		String deptId, deptName, address, poiPhone, deptNote;
		double latitude, longitude;
		List<String> addresses; // its other shops for pick-up and return, beside address
	}

	static class Advert {
		String infoId, image;
	}

	static class Msg {
		String userName, msgType, msg;
		boolean delivered;
	}

	static class Code {
		String code;
		long expires;
	}

	static class Seed {
		String latestVersion, isForce;
		Map<String, String> config; // values starting with "/" are paths on this server
		List<Advert> adverts;
		JsonObject weather;
		JsonObject articles; // infoId -> {infoTitle, advOwner, publishTime, infoContent}
		List<Dept> departments;
		Map<String, String> styles; // body style names by hnVehicleStyleId
		List<JsonObject> brands; // {id, name, sortTag, vehicleType, productList[{id, name}]}
		List<JsonObject> vehicles; // the vehicle record as the app reads it, plus blocked days
		List<Monitored> monitored;
		List<User> users;
		List<Msg> messages;
		List<JsonObject> orders; // {orderId, userId, vehicleId, createTime, subscriberBeginTime/EndTime, status, ...}
		List<JsonObject> favourites; // as kept in the favourites list below
		List<JsonObject> businesses; // the business record as the app reads it, plus its category
	}

	// A vehicle its users follow: stored GPS fixes [minutes before the start, lon, lat, speed, rpm]
	// and traffic tickets.
	static class Monitored {
		String vehicleId, lpno;
		List<String> userIds;
		float storageBatteryVoltage, coolLiquidTemp;
		double fuelPer100km, fuelPrice;
		List<double[]> points;
		List<JsonObject> tickets;
	}

	private static final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
	private static final long CODE_LIFE = 10 * 60 * 1000L;

	private HttpServer server;
	private ExecutorService executor;
	private Seed seed;
	private final Map<String, Code> codes = new HashMap<>();
	private final Map<String, String> pushIds = new HashMap<>(); // pushId -> userId
	private final List<JsonObject> favourites = new ArrayList<>(); // {userId, type, ...}
	private final List<JsonObject> feedbacks = new ArrayList<>();
	private final Map<String, byte[]> uploads = new HashMap<>(); // file name -> content (saveFile)
	private final Random random = new Random();
	private final long started = System.currentTimeMillis();

	public static BackendServer start() throws IOException {
		byte[] data = resource("/backend/seed.json");
		if (data == null) {
			throw new IOException("/backend/seed.json not on the class path");
		}
		BackendServer s = new BackendServer();
		s.seed = gson.fromJson(new String(data, StandardCharsets.UTF_8), Seed.class);
		if (s.seed.messages == null) {
			s.seed.messages = new ArrayList<>();
		}
		if (s.seed.favourites != null) {
			s.favourites.addAll(s.seed.favourites);
		}
		s.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		s.server.createContext("/hnzcapi/hnzcapi", s::api);
		s.server.createContext("/files/", s::file);
		s.server.createContext("/uploads/", s::upload);
		s.executor = Executors.newFixedThreadPool(4);
		s.server.setExecutor(s.executor);
		s.server.start();
		return s;
	}

	public String baseUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public String url() {
		return baseUrl() + "/hnzcapi/hnzcapi";
	}

	public void stop() {
		server.stop(0);
		executor.shutdownNow();
	}

	public synchronized void setLatestVersion(String version, String isForce) {
		seed.latestVersion = version;
		seed.isForce = isForce;
	}

	public synchronized String verifyCode(String mobile) {
		Code c = codes.get(mobile);
		return c == null || c.expires < System.currentTimeMillis() ? null : c.code;
	}

	public synchronized void addMessage(String userName, String msgType, String msg) {
		Msg m = new Msg();
		m.userName = userName;
		m.msgType = msgType;
		m.msg = msg;
		seed.messages.add(m);
	}

	/** The certification photos' URLs a user sent (ID check, or owner check), or null. */
	public synchronized List<String> certificationPhotos(String userId, boolean id) {
		User u = userById(userId);
		return u == null ? null : id ? u.cardIdUrls : u.drivingLicenseUrls;
	}

	// ---- HTTP ----

	private void api(HttpExchange ex) throws IOException {
		JsonObject reply;
		try {
			String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
			synchronized (this) {
				reply = body.isEmpty() ? query(ex.getRequestURI().getQuery()) : command(parseBody(body));
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			reply = err("服务器错误");
		}
		send(ex, 200, "application/json;charset=UTF-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
	}

	private void file(HttpExchange ex) throws IOException {
		String name = ex.getRequestURI().getPath().substring("/files/".length());
		byte[] data = name.isEmpty() || name.contains("/") || name.contains("..") ? null : resource("/backend/files/" + name);
		if (data == null) {
			send(ex, 404, "text/plain;charset=UTF-8", "not found".getBytes(StandardCharsets.UTF_8));
			return;
		}
		String type = name.endsWith(".png") ? "image/png" : name.endsWith(".html") ? "text/html;charset=UTF-8"
				: name.endsWith(".apk") ? "application/vnd.android.package-archive" : "application/octet-stream";
		send(ex, 200, type, data);
	}

	private void upload(HttpExchange ex) throws IOException {
		String name = ex.getRequestURI().getPath().substring("/uploads/".length());
		byte[] data;
		synchronized (this) {
			data = uploads.get(name);
		}
		if (data == null) {
			send(ex, 404, "text/plain;charset=UTF-8", "not found".getBytes(StandardCharsets.UTF_8));
			return;
		}
		send(ex, 200, name.endsWith(".png") ? "image/png" : name.matches(".*\\.jpe?g") ? "image/jpeg" : "application/octet-stream", data);
	}

	private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(data);
		}
	}

	private static byte[] resource(String path) {
		try (InputStream in = BackendServer.class.getResourceAsStream(path)) {
			return in == null ? null : in.readAllBytes();
		} catch (IOException e) {
			return null;
		}
	}

	private static String decode(String s) {
		try {
			return URLDecoder.decode(s, StandardCharsets.UTF_8);
		} catch (IllegalArgumentException e) {
			return s;
		}
	}

	// Raw JSON, or a form body of which one part (or its value) is the JSON with "cmd".
	private static JsonObject parseBody(String body) {
		List<String> tries = new ArrayList<>();
		tries.add(body);
		tries.add(decode(body));
		for (String part : body.split("&")) {
			int i = part.indexOf('=');
			tries.add(decode(i < 0 ? part : part.substring(i + 1)));
		}
		for (String t : tries) {
			try {
				JsonElement e = JsonParser.parseString(t);
				if (e.isJsonObject() && e.getAsJsonObject().has("cmd")) {
					return e.getAsJsonObject();
				}
			} catch (RuntimeException ignored) {
			}
		}
		return null;
	}

	// ---- envelope and helpers ----

	private static JsonObject ok(JsonObject detail, String msg) {
		JsonObject r = new JsonObject();
		r.addProperty("result", "0");
		r.addProperty("resultNote", msg);
		r.addProperty("note", msg);
		r.add("detail", detail);
		return r;
	}

	private static JsonObject err(String msg) {
		JsonObject r = new JsonObject();
		r.addProperty("result", "1");
		r.addProperty("resultNote", msg);
		r.addProperty("note", msg);
		return r;
	}

	private static String str(JsonObject p, String key) {
		JsonElement e = p.get(key);
		if (e == null || e.isJsonNull()) {
			return null;
		}
		return e.isJsonPrimitive() ? e.getAsString() : e.toString();
	}

	private static String or(String s, String def) {
		return s == null ? def : s;
	}

	private static boolean isEmpty(String s) {
		return s == null || s.trim().isEmpty();
	}

	private String url(String path) {
		return path != null && path.startsWith("/") ? baseUrl() + path : path;
	}

	private User user(String userName) {
		for (User u : seed.users) {
			if (u.userName.equals(userName)) {
				return u;
			}
		}
		return null;
	}

	private User userById(String userId) {
		for (User u : seed.users) {
			if (u.userId.equals(userId)) {
				return u;
			}
		}
		return null;
	}

	private static int num(String part) {
		String digits = part.replaceAll("\\D.*$", "");
		return digits.isEmpty() ? 0 : digits.length() > 9 ? Integer.MAX_VALUE : Integer.parseInt(digits);
	}

	private static int compareVersion(String a, String b) {
		String[] x = (a == null ? "0" : a).trim().split("\\.");
		String[] y = (b == null ? "0" : b).trim().split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int d = (i < x.length ? num(x[i]) : 0) - (i < y.length ? num(y[i]) : 0);
			if (d != 0) {
				return d;
			}
		}
		return 0;
	}

	private String checkCode(String mobile, String code) {
		Code c = mobile == null ? null : codes.get(mobile);
		if (c == null || code == null || !c.code.equals(code.trim())) {
			return "验证码错误";
		}
		if (c.expires < System.currentTimeMillis()) {
			return "验证码已过期";
		}
		return null;
	}

	// ---- commands ----

	private JsonObject query(String query) {
		Map<String, String> q = new HashMap<>();
		if (query != null) {
			for (String part : query.split("&")) {
				int i = part.indexOf('=');
				q.put(i < 0 ? part : part.substring(0, i), i < 0 ? "" : part.substring(i + 1));
			}
		}
		if (!"msgList".equals(q.get("q"))) {
			return err("未知请求");
		}
		JsonArray list = new JsonArray();
		User u = userById(pushIds.get(q.get("pushId")));
		for (Msg m : seed.messages) {
			if (u != null && !m.delivered && u.userName.equals(m.userName)) {
				JsonObject o = new JsonObject();
				o.addProperty("msgType", m.msgType);
				o.addProperty("msg", m.msg);
				list.add(o);
				m.delivered = true;
			}
		}
		JsonObject r = new JsonObject();
		r.addProperty("result", "0");
		r.add("msgList", list);
		return r;
	}

	private JsonObject command(JsonObject req) {
		if (req == null) {
			return err("请求格式错误");
		}
		String cmd = str(req, "cmd");
		JsonObject p = req.get("params") != null && req.get("params").isJsonObject() ? req.getAsJsonObject("params") : new JsonObject();
		switch (cmd == null ? "" : cmd) {
		case "checkUpdate":
			return checkUpdate(p);
		case "hnAdvertList":
			return hnAdvertList();
		case "cmsInfoDetail":
			return cmsInfoDetail(p);
		case "getWeatherAndWashIndex":
			return getWeatherAndWashIndex(p);
		case "getVerifyCode":
			return getVerifyCode(p);
		case "register":
			return register(p);
		case "signin":
			return signin(p);
		case "syncPushId":
			return syncPushId(p);
		case "hnBuildNewPwd":
			return hnBuildNewPwd(p);
		case "changePassword":
			return changePassword(p);
		case "hnUserRelCompanyList":
			return hnUserRelCompanyList(p);
		case "addFeedback":
			return addFeedback(p);
		case "saveFile":
			return saveFile(p);
		case "saveCardId":
			return saveCertification(p, true);
		case "saveDrivingLicense":
			return saveCertification(p, false);
		case "hnCorpDeptVehicleList":
			return hnCorpDeptVehicleList(p);
		case "hnAddVehicle":
			return hnAddVehicle(p);
		case "hnrentVehiclePOIMapList":
			return hnrentVehiclePOIMapList(p);
		case "hnRentVehicleListForAll":
			return hnRentVehicleListForAll(p);
		case "vehicleBrandAndProductList":
			return vehicleBrandAndProductList(p);
		case "hnRentVehiclePOIListV2":
			return hnRentVehiclePOIListV2(p);
		case "hnOrderQuery":
			return hnOrderQuery(p);
		case "hnUserOrderSegTime":
			return hnUserOrderSegTime(p);
		case "findBusinessList":
			return findBusinessList(p);
		case "userFavoriteList":
			return userFavoriteList(p);
		case "addFavorite":
			return addFavorite(p);
		case "delFavorite":
			return delFavorite(p);
		case "hnUserVehicleList":
			return hnUserVehicleList(p);
		case "vehicleStatusData":
			return vehicleStatusData(p);
		case "segTrackDetailData":
			return segTrackDetailData(p);
		case "hnTrackSegListWithTime":
			return hnTrackSegListWithTime(p);
		case "segTrackPressData":
			return segTrackPressData(p);
		case "getTrafficTickets":
			return getTrafficTickets(p);
		case "hndepartmentDetail":
			return hndepartmentDetail(p);
		case "hnRentVehicleInfo":
			return hnRentVehicleInfo(p);
		case "getRentCmpAddressList":
			return getRentCmpAddressList(p);
		case "hnOrderBuild":
			return hnOrderBuild(p);
		default:
			return err("未知命令：" + cmd);
		}
	}

	private JsonObject checkUpdate(JsonObject p) {
		JsonObject detail = new JsonObject();
		if (compareVersion(seed.latestVersion, str(p, "appVersion")) <= 0) {
			return ok(detail, "已是最新版本");
		}
		byte[] apk = resource("/backend/files/update.apk");
		JsonObject update = new JsonObject();
		update.addProperty("filePath", baseUrl() + "/files/update.apk");
		update.addProperty("isForce", seed.isForce);
		update.addProperty("fileSize", String.valueOf(apk == null ? 0 : apk.length));
		detail.add("update", update);
		return ok(detail, "发现新版本" + seed.latestVersion);
	}

	private JsonObject hnAdvertList() {
		JsonArray list = new JsonArray();
		for (Advert a : seed.adverts) {
			JsonObject o = new JsonObject();
			o.addProperty("infoId", a.infoId);
			o.addProperty("largeImgUrl", url(a.image));
			list.add(o);
		}
		JsonObject detail = new JsonObject();
		detail.add("dataList", list);
		for (Map.Entry<String, String> e : seed.config.entrySet()) {
			detail.addProperty(e.getKey(), url(e.getValue()));
		}
		return ok(detail, "成功");
	}

	private JsonObject cmsInfoDetail(JsonObject p) {
		JsonElement a = seed.articles.get(String.valueOf(str(p, "infoId")));
		if (a == null || !a.isJsonObject()) {
			return err("该资讯不存在");
		}
		JsonObject detail = a.getAsJsonObject().deepCopy();
		for (JsonElement c : detail.getAsJsonArray("infoContent")) {
			JsonObject content = c.getAsJsonObject();
			if ("img".equals(str(content, "contentType"))) {
				content.addProperty("contentString", url(str(content, "contentString")));
			}
		}
		return ok(detail, "成功");
	}

	private JsonObject getWeatherAndWashIndex(JsonObject p) {
		JsonElement w = seed.weather.get(String.valueOf(str(p, "cityId")));
		if (w == null || !w.isJsonObject()) {
			return err("暂无该城市天气");
		}
		return ok(w.getAsJsonObject().deepCopy(), "成功");
	}

	private JsonObject getVerifyCode(JsonObject p) {
		String mobile = str(p, "mobilePhone");
		if (mobile == null || !mobile.trim().matches("1\\d{10}")) {
			return err("手机号码格式错误");
		}
		mobile = mobile.trim();
		boolean exists = user(mobile) != null;
		if ("2".equals(str(p, "operType"))) {
			if (!exists) {
				return err("用户不存在");
			}
		} else if (exists) {
			return err("用户已存在");
		}
		Code c = new Code();
		c.code = String.format("%06d", random.nextInt(1000000));
		c.expires = System.currentTimeMillis() + CODE_LIFE;
		codes.put(mobile, c);
		System.out.println("[backend] 验证码 " + mobile + ": " + c.code);
		return ok(new JsonObject(), "验证码已发送");
	}

	private JsonObject signinDetail(User u) {
		int favs = 0;
		for (JsonObject f : favourites) {
			if (u.userId.equals(str(f, "userId")) && "1".equals(str(f, "type"))) {
				favs++;
			}
		}
		JsonObject d = new JsonObject();
		d.addProperty("userId", u.userId);
		d.addProperty("userName", u.userName);
		d.addProperty("roleId", or(u.roleId, "0"));
		d.addProperty("authStatus", or(u.authStatus, "-1"));
		d.addProperty("authOwnerStatus", or(u.authOwnerStatus, "-1"));
		d.addProperty("favVehCount", String.valueOf(favs));
		d.addProperty("noPassReason", or(u.noPassReason, ""));
		d.addProperty("ownerUnPassReason", or(u.ownerUnPassReason, ""));
		return d;
	}

	private JsonObject register(JsonObject p) {
		String name = str(p, "userName");
		String mobile = or(str(p, "mobile"), name);
		String pwd = str(p, "password");
		if (isEmpty(name) || isEmpty(pwd)) {
			return err("用户名和密码不能为空");
		}
		if (user(name) != null) {
			return err("用户已存在");
		}
		String bad = checkCode(mobile, str(p, "verifyCode"));
		if (bad != null) {
			return err(bad);
		}
		int max = 1000;
		for (User o : seed.users) {
			max = Math.max(max, num(o.userId));
		}
		User u = new User();
		u.userId = String.valueOf(max + 1);
		u.userName = name;
		u.password = pwd;
		u.roleId = "0";
		u.authStatus = u.authOwnerStatus = "-1";
		u.noPassReason = u.ownerUnPassReason = "";
		u.deptIds = new ArrayList<>();
		seed.users.add(u);
		codes.remove(mobile);
		return ok(signinDetail(u), "注册成功");
	}

	private JsonObject signin(JsonObject p) {
		User u = user(str(p, "userName"));
		if (u == null) {
			return err("用户不存在");
		}
		if (!u.password.equals(str(p, "password"))) {
			return err("密码错误");
		}
		String imei = str(p, "imei");
		if (!isEmpty(imei)) {
			pushIds.put(imei, u.userId);
		}
		return ok(signinDetail(u), "登录成功");
	}

	private JsonObject syncPushId(JsonObject p) {
		User u = userById(str(p, "userId"));
		if (u == null) {
			return err("用户不存在");
		}
		String pushId = str(p, "pushId");
		if (isEmpty(pushId)) {
			return err("pushId不能为空");
		}
		pushIds.put(pushId, u.userId);
		return ok(new JsonObject(), "同步成功");
	}

	private JsonObject hnBuildNewPwd(JsonObject p) {
		String mobile = str(p, "mobile");
		String pwd = str(p, "newPwd");
		User u = user(mobile);
		if (u == null) {
			return err("用户不存在");
		}
		String bad = checkCode(mobile, str(p, "verifyCode"));
		if (bad != null) {
			return err(bad);
		}
		if (isEmpty(pwd)) {
			return err("新密码不能为空");
		}
		u.password = pwd;
		codes.remove(mobile);
		return ok(new JsonObject(), "密码重置成功");
	}

	private JsonObject changePassword(JsonObject p) {
		User u = user(str(p, "userName"));
		if (u == null) {
			return err("用户不存在");
		}
		if (!u.password.equals(str(p, "oldPassword"))) {
			return err("原密码错误");
		}
		String pwd = str(p, "newPassword");
		if (isEmpty(pwd)) {
			return err("新密码不能为空");
		}
		u.password = pwd;
		return ok(new JsonObject(), "密码修改成功");
	}

	private JsonObject hnUserRelCompanyList(JsonObject p) {
		User u = userById(str(p, "userId"));
		if (u == null) {
			return err("用户不存在");
		}
		JsonArray list = new JsonArray();
		for (Dept d : seed.departments) {
			if (u.deptIds != null && u.deptIds.contains(d.deptId)) {
				JsonObject o = new JsonObject();
				o.addProperty("deptId", d.deptId);
				o.addProperty("deptName", d.deptName);
				list.add(o);
			}
		}
		JsonObject detail = new JsonObject();
		detail.add("dataList", list);
		return ok(detail, list.size() == 0 ? "暂无相关租车公司" : "成功");
	}

	private JsonObject addFeedback(JsonObject p) {
		if (isEmpty(str(p, "content"))) {
			return err("反馈内容不能为空");
		}
		JsonObject f = p.deepCopy();
		f.addProperty("createTime", System.currentTimeMillis());
		feedbacks.add(f);
		return ok(new JsonObject(), "感谢您的反馈");
	}

	private JsonObject saveFile(JsonObject p) {
		String type = or(str(p, "fileType"), "").trim().toLowerCase();
		if (!type.matches("jpg|jpeg|png|gif|bmp")) {
			return err("不支持的文件类型");
		}
		byte[] data;
		try {
			data = Base64.getMimeDecoder().decode(or(str(p, "fileContent"), ""));
		} catch (IllegalArgumentException e) {
			return err("文件内容有误");
		}
		if (data.length == 0) {
			return err("文件内容不能为空");
		}
		String name = UUID.randomUUID().toString().replace("-", "") + "." + type;
		uploads.put(name, data);
		JsonObject detail = new JsonObject();
		detail.addProperty("fileUrl", baseUrl() + "/uploads/" + name);
		return ok(detail, "上传成功");
	}

	private boolean isUpload(String url) {
		String prefix = baseUrl() + "/uploads/";
		return url != null && url.startsWith(prefix) && uploads.containsKey(url.substring(prefix.length()));
	}

	// saveCardId (the ID check) and saveDrivingLicense (the owner check): three uploaded photos,
	// after which the check waits for review ("0").
	private JsonObject saveCertification(JsonObject p, boolean id) {
		User u = userById(str(p, "userId"));
		if (u == null) {
			return err("用户不存在");
		}
		List<String> urls = new ArrayList<>();
		for (String key : new String[] { "cardIdUrl", "cardIdUrl2", id ? "driverLicenseUrl" : "vehicleDrivingLicenseUrl" }) {
			if (!isUpload(str(p, key))) {
				return err("请上传全部证件照片");
			}
			urls.add(str(p, key));
		}
		if (id) {
			u.cardIdUrls = urls;
			u.authStatus = "0";
			u.noPassReason = "";
		} else {
			u.drivingLicenseUrls = urls;
			u.authOwnerStatus = "0";
			u.ownerUnPassReason = "";
		}
		return ok(new JsonObject(), "提交成功，请等待审核");
	}

	// ---- joining: the owners' own vehicles ----

	// The vehicles the user joined, with their blocked days as rentPriceInfo.
	private JsonObject hnCorpDeptVehicleList(JsonObject p) {
		User u = userById(str(p, "userId"));
		if (u == null) {
			return err("用户不存在");
		}
		JsonArray list = new JsonArray();
		for (JsonObject v : seed.vehicles) {
			if (u.userId.equals(str(v, "ownerId"))) {
				JsonObject row = vehicleRow(v);
				row.remove("ownerId");
				row.addProperty("defaultFixedPrice", str(v, "defaultPrice"));
				JsonArray days = new JsonArray();
				for (JsonElement day : v.getAsJsonArray("blocked")) {
					JsonObject d = new JsonObject();
					d.addProperty("rentDate", day.getAsString());
					d.addProperty("price", str(v, "defaultPrice"));
					d.addProperty("hasRent", "0");
					days.add(d);
				}
				row.add("rentPriceInfo", days);
				list.add(row);
			}
		}
		JsonObject detail = new JsonObject();
		detail.add("vehicleList", list);
		return ok(detail, list.size() == 0 ? "暂无加盟车辆" : "成功");
	}

	// A private car of the user, with the photos uploaded for it and the days it is not for rent.
	private JsonObject hnAddVehicle(JsonObject p) {
		User u = userById(str(p, "userId"));
		if (u == null) {
			return err("用户不存在");
		}
		if (!"2".equals(u.authOwnerStatus)) {
			return err("您还不是车主，请先认证");
		}
		String lpno = or(str(p, "lpno"), "").trim(), vin = or(str(p, "vin"), "").trim();
		JsonObject[] bp = product(str(p, "productId"));
		if (lpno.isEmpty() || vin.length() != 17 || isEmpty(str(p, "engineNumber"))) {
			return err("车辆信息不完整");
		}
		if (bp == null || !str(bp[0], "id").equals(str(p, "brandId"))) {
			return err("品牌型号不存在");
		}
		if (!seed.styles.containsKey(or(str(p, "hnVehicleStyleId"), ""))) {
			return err("款式不存在");
		}
		double price = number(str(p, "defaultPrice"), 0);
		if (price <= 0 || price >= 99999) {
			return err("租车价格不合法");
		}
		for (JsonObject v : seed.vehicles) {
			if (lpno.equals(str(v, "lpno")) || vin.equals(str(v, "vin"))) {
				return err("该车辆已加盟");
			}
		}
		String picture = null;
		for (int i = 1; i <= 6; i++) {
			String url = str(p, "vehicleImage" + i);
			if (url != null && !isUpload(url)) {
				return err("车辆照片不存在");
			}
			picture = picture == null ? url : picture;
		}
		if (picture == null) {
			return err("请至少上传一张汽车照片");
		}
		JsonArray blocked = new JsonArray();
		JsonElement days = p.get("hasRent");
		for (JsonElement e : days != null && days.isJsonArray() ? days.getAsJsonArray() : new JsonArray()) {
			String day = str(e.getAsJsonObject(), "rentDate");
			if (day == null || !day.matches("\\d{4}-\\d{2}-\\d{2}")) {
				return err("租期日期有误");
			}
			blocked.add(day);
		}
		int max = 0;
		for (JsonObject v : seed.vehicles) {
			max = Math.max(max, num(str(v, "vehicleId")));
		}
		JsonObject v = new JsonObject();
		v.addProperty("vehicleId", String.valueOf(max + 1));
		for (String key : new String[] { "lpno", "productId", "hnVehicleStyleId", "seatNumber", "color", "vin", "engineNumber",
				"defaultPrice", "busyPrice", "vehicleImage1", "vehicleImage2", "vehicleImage3", "vehicleImage4", "vehicleImage5",
				"vehicleImage6" }) {
			if (str(p, key) != null) {
				v.addProperty(key, str(p, key));
			}
		}
		v.addProperty("deptId", "");
		v.addProperty("isPassengerCar", "0");
		v.addProperty("personVehicle", "1");
		v.addProperty("personVehOwnerTel", u.userName);
		v.addProperty("ownerId", u.userId);
		v.addProperty("transmissionType", or(str(p, "transmissionType"), ""));
		v.addProperty("engineDisplacement", or(str(p, "engineDisplacement"), ""));
		v.addProperty("score", "");
		v.addProperty("picture", picture);
		v.addProperty("curUserPhone", "");
		v.add("blocked", blocked);
		seed.vehicles.add(v);
		JsonObject detail = new JsonObject();
		detail.addProperty("vehicleId", str(v, "vehicleId"));
		return ok(detail, "加盟成功");
	}

	/** The vehicles the user joined, as stored. */
	public synchronized List<JsonObject> joinedVehicles(String userId) {
		List<JsonObject> list = new ArrayList<>();
		for (JsonObject v : seed.vehicles) {
			if (userId.equals(str(v, "ownerId"))) {
				list.add(v.deepCopy());
			}
		}
		return list;
	}

	// ---- renting: catalogue, departments, vehicles ----

	private static JsonObject paged(JsonObject detail, String msg, int pageNo, int pages) {
		JsonObject r = ok(detail, msg);
		r.addProperty("pageNo", pageNo);
		r.addProperty("pages", pages);
		return r;
	}

	private static int intParam(JsonObject p, String key, int def) {
		String v = str(p, key);
		try {
			return v == null ? def : (int) Double.parseDouble(v.trim());
		} catch (NumberFormatException e) {
			return def;
		}
	}

	private static double number(String s, double def) {
		try {
			return s == null ? def : Double.parseDouble(s.trim());
		} catch (NumberFormatException e) {
			return def;
		}
	}

	private static boolean given(String filter) {
		return !isEmpty(filter) && !"不限制".equals(filter.trim());
	}

	// ---- my area: orders, trips, favourites ----

	private JsonObject find(List<JsonObject> list, String key, String value) {
		for (JsonObject o : list) {
			if (value != null && value.equals(str(o, key))) {
				return o;
			}
		}
		return null;
	}

	private Dept dept(String deptId) {
		for (Dept d : seed.departments) {
			if (d.deptId.equals(deptId)) {
				return d;
			}
		}
		return null;
	}

	// [brand, product] of a product id, or null
	private JsonObject[] product(String productId) {
		for (JsonObject b : seed.brands) {
			for (JsonElement e : b.getAsJsonArray("productList")) {
				if (str(e.getAsJsonObject(), "id").equals(productId)) {
					return new JsonObject[] { b, e.getAsJsonObject() };
				}
			}
		}
		return null;
	}

	// Whether the vehicle passes the filters the request carries; "" and 不限制 are no filter.
	private boolean matches(JsonObject v, JsonObject p) {
		String type = str(p, "vehicleType");
		if ("1".equals(type) && !"0".equals(str(v, "isPassengerCar")) || "20".equals(type) && !"1".equals(str(v, "isPassengerCar"))) {
			return false;
		}
		for (String key : new String[] { "productId", "transmissionType", "deptId", "hnVehicleStyleId" }) {
			if (given(str(p, key)) && !str(p, key).equals(str(v, key))) {
				return false;
			}
		}
		if (given(str(p, "engineDisplacement"))
				&& number(str(p, "engineDisplacement"), -1) != number(str(v, "engineDisplacement"), -2)) {
			return false;
		}
		int seats = (int) number(str(v, "seatNumber"), 0);
		JsonElement range = p.get("seatNumberRange");
		if ("20".equals(type) && range != null && range.isJsonArray() && range.getAsJsonArray().size() == 2) {
			if (seats < range.getAsJsonArray().get(0).getAsDouble() || seats > range.getAsJsonArray().get(1).getAsDouble()) {
				return false;
			}
		} else if (given(str(p, "seatNumber"))) {
			String want = str(p, "seatNumber");
			int n = num(want);
			if (want.contains("+") || want.contains("以上") ? seats < n : seats != n) {
				return false;
			}
		}
		JsonElement price = p.get("defaultPrice");
		if (price != null && price.isJsonArray() && price.getAsJsonArray().size() == 2) {
			double today = number(str(v, "defaultPrice"), 0);
			if (today < price.getAsJsonArray().get(0).getAsDouble() || today > price.getAsJsonArray().get(1).getAsDouble()) {
				return false;
			}
		}
		String begin = str(p, "rentBeginTime"), end = str(p, "rentEndTime");
		if (!isEmpty(begin) && !isEmpty(end)) {
			for (String d : bookedDays(v)) {
				if (d.compareTo(begin.substring(0, Math.min(10, begin.length()))) >= 0
						&& d.compareTo(end.substring(0, Math.min(10, end.length()))) <= 0) {
					return false;
				}
			}
		}
		String owner = str(p, "vehicleOwnerType");
		if ("1".equals(owner) && "1".equals(str(v, "personVehicle")) || "0".equals(owner) && !"1".equals(str(v, "personVehicle"))) {
			return false;
		}
		return true;
	}

	// The vehicle as the lists and the map read it.
	private JsonObject vehicleRow(JsonObject v) {
		JsonObject o = v.deepCopy();
		o.remove("blocked");
		o.remove("mapOnly");
		o.remove("track");
		o.remove("images");
		JsonObject[] bp = product(str(v, "productId"));
		o.addProperty("brandName", bp == null ? "" : str(bp[0], "name"));
		o.addProperty("productName", bp == null ? "" : str(bp[1], "name"));
		Dept d = dept(str(v, "deptId"));
		o.addProperty("poiName", d == null ? "个人车主" : d.deptName);
		o.addProperty("hnVehicleStyleName", or(seed.styles.get(str(v, "hnVehicleStyleId")), ""));
		o.addProperty("curDayPrice", str(v, "defaultPrice"));
		o.addProperty("picture", url(str(v, "picture")));
		o.addProperty("isFav", "0");
		return o;
	}

	private JsonObject poiRow(Dept d) {
		JsonObject o = new JsonObject();
		o.addProperty("deptId", d.deptId);
		o.addProperty("poiName", d.deptName);
		o.addProperty("poiPhone", d.poiPhone);
		o.addProperty("address", d.address);
		o.addProperty("deptNote", d.deptNote);
		o.addProperty("latitude", d.latitude);
		o.addProperty("longitude", d.longitude);
		return o;
	}

	// Departments and vehicles inside the box (type 1: departments only, 2: vehicles only).
	private JsonObject hnrentVehiclePOIMapList(JsonObject p) {
		double lon1 = number(str(p, "leftLongitude"), Double.NaN), lon2 = number(str(p, "rightLongitude"), Double.NaN);
		double lat1 = number(str(p, "leftLatitude"), Double.NaN), lat2 = number(str(p, "rightLatitude"), Double.NaN);
		if (Double.isNaN(lon1) || Double.isNaN(lon2) || Double.isNaN(lat1) || Double.isNaN(lat2)) {
			return err("地图范围错误");
		}
		double west = Math.min(lon1, lon2), east = Math.max(lon1, lon2);
		double south = Math.min(lat1, lat2), north = Math.max(lat1, lat2);
		int type = intParam(p, "type", 0);
		JsonArray pois = new JsonArray();
		JsonArray vehicles = new JsonArray();
		if (type != 2) {
			for (Dept d : seed.departments) {
				if (d.longitude >= west && d.longitude <= east && d.latitude >= south && d.latitude <= north
						&& (!given(str(p, "deptId")) || d.deptId.equals(str(p, "deptId")))) {
					pois.add(poiRow(d));
				}
			}
		}
		if (type != 1) {
			for (JsonObject v : seed.vehicles) {
				if (!v.has("longitude")) {
					continue; // a joined car has no position until a device reports one
				}
				double lon = v.get("longitude").getAsDouble(), lat = v.get("latitude").getAsDouble();
				if (lon >= west && lon <= east && lat >= south && lat <= north && matches(v, p)) {
					vehicles.add(vehicleRow(v));
				}
			}
		}
		JsonObject detail = new JsonObject();
		detail.add("poiList", pois);
		detail.add("vehicleList", vehicles);
		return ok(detail, pois.size() + vehicles.size() == 0 ? "该区域暂无车辆" : "成功");
	}

	// One page of the vehicles for rent that pass the filters.
	private JsonObject hnRentVehicleListForAll(JsonObject p) {
		int pageNo = Math.max(0, intParam(p, "pageNo", 0));
		int size = Math.max(1, intParam(p, "onePageNum", 10));
		List<JsonObject> found = new ArrayList<>();
		for (JsonObject v : seed.vehicles) {
			if (!v.has("mapOnly") && matches(v, p)) {
				found.add(v);
			}
		}
		JsonArray list = new JsonArray();
		for (int i = pageNo * size; i < Math.min(found.size(), (pageNo + 1) * size); i++) {
			list.add(vehicleRow(found.get(i)));
		}
		JsonObject detail = new JsonObject();
		detail.add("vehicleList", list);
		return paged(detail, found.isEmpty() ? "暂无符合条件的车辆" : "成功", pageNo, (found.size() + size - 1) / size);
	}

	// The catalogue for cars ("1") or buses ("20"), by index letter.
	private JsonObject vehicleBrandAndProductList(JsonObject p) {
		String type = str(p, "vehicleType");
		List<JsonObject> brands = new ArrayList<>();
		for (JsonObject b : seed.brands) {
			if (isEmpty(type) || type.equals(str(b, "vehicleType"))) {
				JsonObject o = b.deepCopy();
				o.remove("vehicleType");
				brands.add(o);
			}
		}
		brands.sort((a, b) -> str(a, "sortTag").compareTo(str(b, "sortTag")));
		JsonArray list = new JsonArray();
		brands.forEach(list::add);
		JsonObject detail = new JsonObject();
		detail.add("brandList", list);
		return ok(detail, list.size() == 0 ? "暂无车型" : "成功");
	}

	// One page of the rental departments.
	private JsonObject hnRentVehiclePOIListV2(JsonObject p) {
		int pageNo = Math.max(0, intParam(p, "pageNo", 0));
		int size = Math.max(1, intParam(p, "onePageNum", 50));
		JsonArray list = new JsonArray();
		for (int i = pageNo * size; i < Math.min(seed.departments.size(), (pageNo + 1) * size); i++) {
			JsonObject o = poiRow(seed.departments.get(i));
			o.addProperty("distance", 0.0);
			list.add(o);
		}
		JsonObject detail = new JsonObject();
		detail.add("poiList", list);
		return paged(detail, list.size() == 0 ? "暂无租车门店" : "成功", pageNo, (seed.departments.size() + size - 1) / size);
	}

	/** The vehicle as the lists read it, without its track, with its company's address. */
	private JsonObject orderVehicleRow(String vehicleId) {
		JsonObject v = find(seed.vehicles, "vehicleId", vehicleId);
		JsonObject row = v == null ? new JsonObject() : vehicleRow(v);
		row.addProperty("styleName", str(row, "hnVehicleStyleName"));
		Dept d = dept(str(row, "deptId"));
		if (d != null) {
			row.addProperty("deptName", d.deptName);
			row.addProperty("deptAddress", d.address);
		}
		return row;
	}

	/** The user's orders whose status is one of the given (all when none), newest first. */
	private List<JsonObject> ordersOf(String userId, String... statuses) {
		List<JsonObject> list = new ArrayList<>();
		for (JsonObject o : seed.orders) {
			if (userId.equals(str(o, "userId")) && (statuses.length == 0 || Arrays.asList(statuses).contains(str(o, "status")))) {
				list.add(o);
			}
		}
		list.sort((a, b) -> str(b, "createTime").compareTo(str(a, "createTime")));
		return list;
	}

	/** The reply for one 0-based page of rows, under detail.<name>, with the paging fields. */
	private static JsonObject page(List<JsonObject> rows, JsonObject p, String name, String emptyNote) {
		int size = Math.max(1, num(or(str(p, "onePageNum"), "20")));
		int pageNo = num(or(str(p, "pageNo"), "0"));
		JsonArray list = new JsonArray();
		for (int i = pageNo * size; i < Math.min(rows.size(), (pageNo + 1) * size); i++) {
			list.add(rows.get(i));
		}
		JsonObject detail = new JsonObject();
		detail.add(name, list);
		JsonObject r = ok(detail, rows.isEmpty() ? emptyNote : "成功");
		r.addProperty("pageNo", pageNo);
		r.addProperty("pages", (rows.size() + size - 1) / size);
		r.addProperty("totalRecordNum", rows.size());
		return r;
	}

	private JsonObject hnOrderQuery(JsonObject p) {
		User u = userById(str(p, "userId"));
		if (u == null) {
			return err("用户不存在");
		}
		List<JsonObject> rows = new ArrayList<>();
		for (JsonObject o : ordersOf(u.userId)) {
			JsonObject row = orderVehicleRow(str(o, "vehicleId"));
			for (Map.Entry<String, JsonElement> e : o.entrySet()) {
				row.add(e.getKey(), e.getValue());
			}
			row.addProperty("userName", u.userName);
			rows.add(row);
		}
		return page(rows, p, "orderList", "暂无订单");
	}

	/** Orders whose car is or was on the road (4 租赁中, 8 待归还, 9 已归还); viewable when its track has points in the rental time. */
	private JsonObject hnUserOrderSegTime(JsonObject p) {
		User u = userById(str(p, "userId"));
		if (u == null) {
			return err("用户不存在");
		}
		List<JsonObject> rows = new ArrayList<>();
		for (JsonObject o : ordersOf(u.userId, "4", "8", "9")) {
			JsonObject row = orderVehicleRow(str(o, "vehicleId"));
			String begin = str(o, "subscriberBeginTime"), end = str(o, "subscriberEndTime");
			row.addProperty("orderId", str(o, "orderId"));
			row.addProperty("subscriberBeginTime", begin);
			row.addProperty("subscriberEndTime", end);
			row.addProperty("returnCarAddress", str(o, "returnCarAddress"));
			boolean tracked = false;
			JsonObject v = find(seed.vehicles, "vehicleId", str(o, "vehicleId"));
			if (v != null && v.has("track")) {
				for (JsonElement point : v.getAsJsonArray("track")) {
					String time = point.getAsJsonArray().get(0).getAsString();
					tracked |= time.compareTo(begin) >= 0 && time.compareTo(end) <= 0;
				}
			}
			row.addProperty("isDetail", tracked ? "1" : "0");
			rows.add(row);
		}
		return page(rows, p, "orderList", "暂无行程");
	}

	/** The category's businesses nearest the point first, at most limit, with the distance in metres and whether the user keeps it. */
	private JsonObject findBusinessList(JsonObject p) {
		double lon = number(str(p, "longitude"), Double.NaN), lat = number(str(p, "latitude"), Double.NaN);
		if (Double.isNaN(lon) || Double.isNaN(lat)) {
			return err("无法获取您的位置");
		}
		double[] here = { 0, lon, lat };
		String category = String.valueOf(str(p, "category")), userId = str(p, "userId");
		List<JsonObject> rows = new ArrayList<>();
		for (JsonObject b : seed.businesses) {
			if (!category.equals(str(b, "category"))) {
				continue;
			}
			JsonObject row = b.deepCopy();
			row.remove("category");
			row.addProperty("distance", String.valueOf(Math.round(1000 * km(here, new double[] { 0, number(str(b, "longitude"), 0), number(str(b, "latitude"), 0) }))));
			boolean fav = false;
			for (JsonObject f : favourites) {
				fav |= str(f, "userId").equals(userId) && category.equals(str(f, "type")) && str(b, "business_id").equals(str(f, "businessId"));
			}
			row.addProperty("isFav", fav ? "1" : "0");
			for (String key : new String[] { "s_photo_url", "photo_url", "business_url" }) {
				row.addProperty(key, url(str(b, key)));
			}
			rows.add(row);
		}
		rows.sort((a, b) -> Long.compare(Long.parseLong(str(a, "distance")), Long.parseLong(str(b, "distance"))));
		JsonArray list = new JsonArray();
		for (int i = 0; i < Math.min(rows.size(), Math.max(0, intParam(p, "limit", 40))); i++) {
			list.add(rows.get(i));
		}
		JsonObject detail = new JsonObject();
		detail.add("dataList", list);
		return ok(detail, list.size() == 0 ? "附近暂无商家" : "成功");
	}

	private JsonObject userFavoriteList(JsonObject p) {
		User u = userById(str(p, "userId"));
		if (u == null) {
			return err("用户不存在");
		}
		String type = String.valueOf(str(p, "type"));
		JsonArray list = new JsonArray();
		for (JsonObject f : favourites) {
			if (!u.userId.equals(str(f, "userId")) || !type.equals(str(f, "type"))) {
				continue;
			}
			JsonObject row;
			if ("1".equals(type)) {
				row = orderVehicleRow(str(f, "vehicleId"));
				row.addProperty("isFav", "1");
			} else {
				row = f.deepCopy();
				row.remove("userId");
				row.addProperty("businessUrl", url(str(f, "businessUrl")));
				row.addProperty("imageUrl", url(str(f, "imageUrl")));
			}
			row.addProperty("recUid", str(f, "recUid"));
			list.add(row);
		}
		JsonObject detail = new JsonObject();
		detail.add("userList", list);
		JsonObject r = ok(detail, list.size() == 0 ? "暂无收藏" : "成功");
		r.addProperty("pageNo", 0);
		r.addProperty("pages", 1);
		r.addProperty("totalRecordNum", list.size());
		return r;
	}

	// A vehicle (type 1, vehicleId) or a business (its type, id, name, address, page and image).
	private JsonObject addFavorite(JsonObject p) {
		User u = userById(str(p, "userId"));
		if (u == null) {
			return err("用户不存在");
		}
		String type = String.valueOf(str(p, "type"));
		String key = "1".equals(type) ? "vehicleId" : "businessId";
		if (isEmpty(str(p, key))) {
			return err("收藏内容不能为空");
		}
		for (JsonObject f : favourites) {
			if (u.userId.equals(str(f, "userId")) && type.equals(str(f, "type")) && str(p, key).equals(str(f, key))) {
				return err("已经收藏过了");
			}
		}
		JsonObject f = p.deepCopy();
		f.addProperty("type", type);
		f.addProperty("recUid", String.valueOf(6000 + random.nextInt(1000000)));
		favourites.add(f);
		JsonObject detail = new JsonObject();
		detail.addProperty("recUid", str(f, "recUid"));
		return ok(detail, "收藏成功");
	}

	private JsonObject delFavorite(JsonObject p) {
		JsonObject f = find(favourites, "recUid", str(p, "recUid"));
		if (f == null) {
			return err("该收藏不存在");
		}
		favourites.remove(f);
		return ok(new JsonObject(), "已取消收藏");
	}

	// A rental car's stored points [time, lon, lat, speed] inside the window, in time order.
	private static List<JsonArray> trackIn(JsonObject v, String begin, String end) {
		List<JsonArray> fixes = new ArrayList<>();
		if (v != null && v.has("track")) {
			for (JsonElement e : v.getAsJsonArray("track")) {
				String time = e.getAsJsonArray().get(0).getAsString();
				if (time.compareTo(or(begin, "")) >= 0 && time.compareTo(or(end, "")) <= 0) {
					fixes.add(e.getAsJsonArray());
				}
			}
		}
		fixes.sort((a, b) -> a.get(0).getAsString().compareTo(b.get(0).getAsString()));
		return fixes;
	}

	// A stored point as [0, lon, lat, speed], as km() reads it.
	private static double[] fix(JsonArray point) {
		return new double[] { 0, point.get(1).getAsDouble(), point.get(2).getAsDouble(), point.get(3).getAsDouble() };
	}

	// The car drives from a point to the next unless it stands at both.
	private static boolean driving(List<JsonArray> fixes, int i) {
		return fix(fixes.get(i))[3] > 0 || fix(fixes.get(i + 1))[3] > 0;
	}

	// The address of the nearest place of the map stand-in's place list, as reverse geocoding gives it.
	private static String address(double[] fix) {
		String best = "";
		double nearest = Double.MAX_VALUE;
		for (String line : new String(resource("/com/amap/api/services/places.txt"), StandardCharsets.UTF_8).split("\n")) {
			String[] f = line.trim().split("\\|");
			if (line.startsWith("#") || f.length < 4) {
				continue;
			}
			double d = km(fix, new double[] { 0, Double.parseDouble(f[3]), Double.parseDouble(f[2]) });
			if (d < nearest) {
				nearest = d;
				best = f[1];
			}
		}
		return best;
	}

	// The order's car's drives in the window, cut where it stands, with the totals.
	private JsonObject hnTrackSegListWithTime(JsonObject p) {
		JsonObject o = find(seed.orders, "orderId", str(p, "orderId"));
		if (o == null) {
			return err("订单不存在");
		}
		JsonObject v = find(seed.vehicles, "vehicleId", str(o, "vehicleId"));
		List<JsonArray> fixes = trackIn(v, str(p, "beginTime"), str(p, "endTime"));
		JsonArray segs = new JsonArray();
		double total = 0;
		for (int i = 0; i + 1 < fixes.size();) {
			if (!driving(fixes, i)) {
				i++;
				continue;
			}
			int from = i;
			double km = 0;
			for (; i + 1 < fixes.size() && driving(fixes, i); i++) {
				km += km(fix(fixes.get(i)), fix(fixes.get(i + 1)));
			}
			double[] start = fix(fixes.get(from)), end = fix(fixes.get(i));
			JsonObject seg = new JsonObject();
			seg.addProperty("startTime", fixes.get(from).get(0).getAsString());
			seg.addProperty("endTime", fixes.get(i).get(0).getAsString());
			seg.addProperty("startLocation", address(start));
			seg.addProperty("endLocation", address(end));
			seg.addProperty("startLng", String.valueOf(start[1]));
			seg.addProperty("startLat", String.valueOf(start[2]));
			seg.addProperty("endLng", String.valueOf(end[1]));
			seg.addProperty("endLat", String.valueOf(end[2]));
			seg.addProperty("mileAge", String.format("%.1f", km));
			segs.add(seg);
			total += km;
		}
		double per100km = number(str(v, "fuelPer100km"), 0), fuel = total * per100km / 100;
		JsonObject detail = new JsonObject();
		detail.add("segList", segs);
		detail.addProperty("totalMileAge", String.format("%.1f公里", total));
		detail.addProperty("totalFuelAge", String.format("%.1f升", fuel));
		detail.addProperty("averageFuel", String.format("%.1f升/百公里", per100km));
		detail.addProperty("fuelCost", String.format("%.1f元", fuel * number(str(v, "fuelPrice"), 0)));
		return ok(detail, segs.size() == 0 ? "该时段没有行驶记录" : "成功");
	}

	// One drive's points: [lon, lat, speed, time, km so far, minutes so far, vehicleId, lpno].
	private JsonObject segTrackPressData(JsonObject p) {
		JsonObject v = find(seed.vehicles, "vehicleId", str(p, "objId"));
		if (v == null) {
			return err("车辆不存在");
		}
		List<JsonArray> fixes = trackIn(v, str(p, "beginTime"), str(p, "endTime"));
		if (fixes.isEmpty()) {
			return err("该时段没有行驶轨迹");
		}
		JsonArray points = new JsonArray();
		double km = 0;
		for (int i = 0; i < fixes.size(); i++) {
			if (i > 0) {
				km += km(fix(fixes.get(i - 1)), fix(fixes.get(i)));
			}
			long minutes = 0;
			try {
				java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.CHINA);
				minutes = (f.parse(fixes.get(i).get(0).getAsString()).getTime() - f.parse(fixes.get(0).get(0).getAsString()).getTime()) / 60000;
			} catch (java.text.ParseException e) {
				// stays 0
			}
			JsonArray point = new JsonArray();
			point.add(fixes.get(i).get(1).getAsString());
			point.add(fixes.get(i).get(2).getAsString());
			point.add(fixes.get(i).get(3).getAsString());
			point.add(fixes.get(i).get(0).getAsString());
			point.add(String.format("%.1f", km));
			point.add(String.valueOf(minutes));
			point.add(str(v, "vehicleId"));
			point.add(str(v, "lpno"));
			points.add(point);
		}
		JsonObject detail = new JsonObject();
		detail.add("pointdata", points);
		return ok(detail, "成功");
	}

	// ---- renting: a company, a vehicle with its days, orders ----

	private static final String[] GEARBOXES = { "自动(AT)", "手动(MT)", "无级变速(CVT)", "双离合变速(DSG)", "序列变速箱(AMT)" };
	// order statuses that hold the vehicle's days (see hnOrderQuery's codes)
	private static final List<String> HOLDING = Arrays.asList("0", "1", "2", "3", "4", "8");

	private JsonObject hndepartmentDetail(JsonObject p) {
		Dept d = dept(str(p, "deptId"));
		if (d == null) {
			return err("门店不存在");
		}
		JsonObject o = new JsonObject();
		o.addProperty("deptName", d.deptName);
		o.addProperty("deptNote", d.deptNote);
		o.addProperty("address", d.address);
		o.addProperty("contactPersonPhone", d.poiPhone);
		o.addProperty("latitude", d.latitude);
		o.addProperty("longitude", d.longitude);
		return ok(o, "成功");
	}

	/** The days from the first time's date to the second's, both included ("yyyy-MM-dd"). */
	private static List<String> days(String begin, String end) {
		List<String> list = new ArrayList<>();
		LocalDate last = LocalDate.parse(end.substring(0, 10));
		for (LocalDate d = LocalDate.parse(begin.substring(0, 10)); !d.isAfter(last); d = d.plusDays(1)) {
			list.add(d.toString());
		}
		return list;
	}

	/** The days the vehicle can't be rented: its blocked days and those of the orders that hold it. */
	private Set<String> bookedDays(JsonObject v) {
		Set<String> booked = new HashSet<>();
		if (v.has("blocked")) {
			v.getAsJsonArray("blocked").forEach(d -> booked.add(d.getAsString()));
		}
		for (JsonObject o : seed.orders) {
			if (str(v, "vehicleId").equals(str(o, "vehicleId")) && HOLDING.contains(str(o, "status"))) {
				booked.addAll(days(str(o, "subscriberBeginTime"), str(o, "subscriberEndTime")));
			}
		}
		return booked;
	}

	// The vehicle with its company, photos and a price and availability table for the coming 3 months.
	private JsonObject hnRentVehicleInfo(JsonObject p) {
		JsonObject v = find(seed.vehicles, "vehicleId", str(p, "vehicleId"));
		if (v == null) {
			return err("车辆不存在");
		}
		JsonObject o = vehicleRow(v);
		int gearbox = (int) number(str(v, "transmissionType"), -1);
		o.addProperty("transTypeName", gearbox >= 0 && gearbox < GEARBOXES.length ? GEARBOXES[gearbox] : "不详");
		o.addProperty("styleName", str(o, "hnVehicleStyleName"));
		o.addProperty("isPersonVehicle", str(v, "personVehicle"));
		Dept d = dept(str(v, "deptId"));
		o.addProperty("poiPhone", d != null ? d.poiPhone : or(str(v, "personVehOwnerTel"), ""));
		o.addProperty("address", d == null ? "" : d.address);
		o.addProperty("deptNote", d == null ? "" : d.deptNote);
		JsonArray images = new JsonArray();
		images.add(url(str(v, "picture")));
		if (v.has("images")) {
			v.getAsJsonArray("images").forEach(i -> images.add(url(i.getAsString())));
		}
		o.add("imageUrl", images);
		Set<String> booked = bookedDays(v);
		JsonArray table = new JsonArray();
		for (LocalDate day = LocalDate.now(); day.isBefore(LocalDate.now().plusMonths(3).plusDays(1)); day = day.plusDays(1)) {
			JsonObject info = new JsonObject();
			info.addProperty("rentDate", day.toString());
			info.addProperty("price", str(v, "defaultPrice"));
			info.addProperty("hasRent", booked.contains(day.toString()) ? "0" : "1");
			table.add(info);
		}
		o.add("rentPriceInfo", table);
		o.addProperty("hasRent", booked.contains(LocalDate.now().toString()) ? "1" : "0");
		o.addProperty("currentMiles", number(str(v, "currentMiles"), 0));
		return ok(o, "成功");
	}

	// The shops of a company, given by its id or by one of its vehicles (sent under vehicleId).
	private JsonObject getRentCmpAddressList(JsonObject p) {
		JsonObject v = find(seed.vehicles, "vehicleId", str(p, "vehicleId"));
		Dept d = dept(v == null ? str(p, "vehicleId") : str(v, "deptId"));
		JsonArray list = new JsonArray();
		if (d != null) {
			List<String> all = new ArrayList<>(Arrays.asList(d.address));
			if (d.addresses != null) {
				all.addAll(d.addresses);
			}
			for (String a : all) {
				JsonObject o = new JsonObject();
				o.addProperty("address", a);
				list.add(o);
			}
		}
		JsonObject detail = new JsonObject();
		detail.add("dataList", list);
		return ok(detail, list.size() == 0 ? "暂无门店地址" : "成功");
	}

	// Stores the order as my orders read it (status 0, waiting for the company), which books its days.
	private JsonObject hnOrderBuild(JsonObject p) {
		User u = userById(str(p, "userId"));
		JsonObject v = find(seed.vehicles, "vehicleId", str(p, "vehicleId"));
		String begin = or(str(p, "subscriberBeginTime"), ""), end = or(str(p, "subscriberEndTime"), "");
		if (u == null) {
			return err("用户不存在");
		}
		if (v == null) {
			return err("车辆不存在");
		}
		if (!begin.matches("\\d{4}-\\d\\d-\\d\\d.*") || !end.matches("\\d{4}-\\d\\d-\\d\\d.*") || end.compareTo(begin) <= 0) {
			return err("还车时间须晚于取车时间");
		}
		Set<String> booked = bookedDays(v);
		for (String day : days(begin, end)) {
			if (booked.contains(day)) {
				return err("所选日期已被预订");
			}
		}
		String today = format(System.currentTimeMillis(), "yyyyMMdd");
		int n = 1;
		while (find(seed.orders, "orderId", today + String.format("%03d", n)) != null) {
			n++;
		}
		JsonObject o = p.deepCopy();
		o.addProperty("orderId", today + String.format("%03d", n));
		o.addProperty("createTime", format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm"));
		o.addProperty("status", "0");
		seed.orders.add(o);
		JsonObject detail = new JsonObject();
		detail.addProperty("orderId", str(o, "orderId"));
		detail.addProperty("createTime", str(o, "createTime"));
		return ok(detail, "下单成功");
	}

	// ---- monitoring: the user's vehicles, their positions, tracks and tickets ----

	private Monitored monitored(String vehicleId) {
		for (Monitored m : seed.monitored) {
			if (m.vehicleId.equals(vehicleId)) {
				return m;
			}
		}
		return null;
	}

	private long fixTime(double[] fix) {
		return started - (long) (fix[0] * 60000);
	}

	private static String format(long time, String pattern) {
		return new java.text.SimpleDateFormat(pattern, java.util.Locale.CHINA).format(new java.util.Date(time));
	}

	private static double km(double[] a, double[] b) {
		double dLat = Math.toRadians(b[2] - a[2]), dLon = Math.toRadians(b[1] - a[1]);
		double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(Math.toRadians(a[2])) * Math.cos(Math.toRadians(b[2])) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
		return 6371.0 * 2 * Math.asin(Math.sqrt(h));
	}

	// A reply whose fields sit at the top level, with no detail.
	private static JsonObject topLevel(String msg) {
		JsonObject r = ok(new JsonObject(), msg);
		r.remove("detail");
		return r;
	}

	private JsonObject hnUserVehicleList(JsonObject p) {
		String userId = str(p, "userId");
		if (userById(userId) == null) {
			return err("用户不存在");
		}
		int pageNo = Math.max(0, intParam(p, "pageNo", 0));
		int size = Math.max(1, intParam(p, "onePageNum", 20));
		List<Monitored> found = new ArrayList<>();
		for (Monitored m : seed.monitored) {
			if (m.userIds.contains(userId)) {
				found.add(m);
			}
		}
		JsonArray list = new JsonArray();
		for (int i = pageNo * size; i < Math.min(found.size(), (pageNo + 1) * size); i++) {
			JsonObject o = new JsonObject();
			o.addProperty("objId", found.get(i).vehicleId);
			o.addProperty("lpno", found.get(i).lpno);
			list.add(o);
		}
		JsonObject detail = new JsonObject();
		detail.add("orderList", list);
		return paged(detail, found.isEmpty() ? "暂无车辆" : "成功", pageNo, (found.size() + size - 1) / size);
	}

	// The latest fix, heading from the one before it; fields at the top level, as the app reads them.
	private JsonObject vehicleStatusData(JsonObject p) {
		if (isEmpty(str(p, "vehicleId"))) {
			return err("请先选择车辆");
		}
		Monitored m = monitored(str(p, "vehicleId"));
		if (m == null || m.points.isEmpty()) {
			return err("暂无该车辆的位置");
		}
		List<double[]> fixes = new ArrayList<>(m.points);
		fixes.sort((a, b) -> Double.compare(a[0], b[0]));
		double[] last = fixes.get(0);
		int direction = 0;
		if (fixes.size() > 1) {
			double[] before = fixes.get(1);
			double y = Math.sin(Math.toRadians(last[1] - before[1])) * Math.cos(Math.toRadians(last[2]));
			double x = Math.cos(Math.toRadians(before[2])) * Math.sin(Math.toRadians(last[2]))
					- Math.sin(Math.toRadians(before[2])) * Math.cos(Math.toRadians(last[2])) * Math.cos(Math.toRadians(last[1] - before[1]));
			direction = (int) Math.round((Math.toDegrees(Math.atan2(y, x)) + 360) % 360);
		}
		JsonObject r = topLevel("成功");
		r.addProperty("longitude", last[1]);
		r.addProperty("latitude", last[2]);
		r.addProperty("speed", last[3]);
		r.addProperty("canSpeed", last[3]);
		r.addProperty("rotateSpeed", last[4]);
		r.addProperty("direction", direction);
		r.addProperty("storageBatteryVoltage", m.storageBatteryVoltage);
		r.addProperty("coolLiquidTemp", m.coolLiquidTemp);
		r.addProperty("posTime", format(fixTime(last), "yyyy-MM-dd HH:mm:ss"));
		r.addProperty("onlineStatus", 1);
		return r;
	}

	// The fixes within the window, in time order, and the drive's totals.
	private JsonObject segTrackDetailData(JsonObject p) {
		Monitored m = monitored(str(p, "vehicleId"));
		if (m == null) {
			return err("请先选择车辆");
		}
		long begin, end;
		try {
			java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.CHINA);
			begin = f.parse(or(str(p, "beginTime"), "")).getTime();
			end = f.parse(or(str(p, "endTime"), "")).getTime();
		} catch (java.text.ParseException e) {
			return err("时间格式错误");
		}
		if (end <= begin) {
			return err("结束时间不能早于开始时间");
		}
		if (end - begin > 24 * 3600000L) {
			return err("查询时间不能超过一天");
		}
		List<double[]> fixes = new ArrayList<>();
		for (double[] fix : m.points) {
			if (fixTime(fix) >= begin && fixTime(fix) <= end) {
				fixes.add(fix);
			}
		}
		if (fixes.isEmpty()) {
			return err("该时段没有行驶轨迹");
		}
		fixes.sort((a, b) -> Double.compare(b[0], a[0]));
		JsonArray points = new JsonArray();
		double km = 0;
		for (int i = 0; i < fixes.size(); i++) {
			JsonArray point = new JsonArray();
			point.add(fixes.get(i)[1]);
			point.add(fixes.get(i)[2]);
			point.add(fixes.get(i)[3]);
			points.add(point);
			if (i > 0) {
				km += km(fixes.get(i - 1), fixes.get(i));
			}
		}
		long minutes = (fixTime(fixes.get(fixes.size() - 1)) - fixTime(fixes.get(0))) / 60000;
		double fuel = km * m.fuelPer100km / 100;
		JsonObject r = topLevel("成功");
		r.add("pointdata", points);
		r.addProperty("mile", String.format("%.1f公里", km));
		r.addProperty("runDuration", minutes >= 60 ? minutes / 60 + "小时" + minutes % 60 + "分" : minutes + "分");
		r.addProperty("averageSpeed", String.format("%.1f公里/小时", minutes == 0 ? 0 : km * 60 / minutes));
		r.addProperty("fuel", String.format("%.1f升", fuel));
		r.addProperty("averageFuel", String.format("%.1f升/百公里", m.fuelPer100km));
		r.addProperty("fuelCost", String.format("%.1f元", fuel * m.fuelPrice));
		return r;
	}

	// One page of the vehicle's tickets, the latest first.
	private JsonObject getTrafficTickets(JsonObject p) {
		if (isEmpty(str(p, "vehicleId"))) {
			return err("请先选择车辆");
		}
		Monitored m = monitored(str(p, "vehicleId"));
		if (m == null) {
			return err("车辆不存在");
		}
		int pageNo = Math.max(0, intParam(p, "pageNo", 0));
		int size = Math.max(1, intParam(p, "pageSize", 10));
		List<JsonObject> tickets = new ArrayList<>(m.tickets);
		tickets.sort((a, b) -> str(b, "time").compareTo(str(a, "time")));
		JsonArray list = new JsonArray();
		for (int i = pageNo * size; i < Math.min(tickets.size(), (pageNo + 1) * size); i++) {
			list.add(tickets.get(i).deepCopy());
		}
		JsonObject detail = new JsonObject();
		detail.addProperty("records", tickets.size());
		detail.addProperty("recodetime", format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm"));
		detail.add("dataList", list);
		return paged(detail, tickets.isEmpty() ? "该车辆暂无违章记录" : "成功", pageNo, (tickets.size() + size - 1) / size);
	}
}
