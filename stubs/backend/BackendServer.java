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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Answers the app's {"cmd","params"} posts on /hnzcapi/hnzcapi and the message poll
 * (?q=msgList), and serves the files under /files/. State lives in memory, seeded from
 * /backend/seed.json; every reply is computed from the request and that state.
 */
public class BackendServer {

	static class User {
		String userId, userName, password, roleId;
		String authStatus, authOwnerStatus, noPassReason, ownerUnPassReason;
		List<String> deptIds; // departments (rental companies) related to the user
	}

	static class Dept {
		String deptId, deptName, deptAddress;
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
		List<User> users;
		List<Msg> messages;
		List<JsonObject> vehicles; // {vehicleId, lpno, brandName, productName, styleName, picture, deptId, ..., track}
		List<JsonObject> orders; // {orderId, userId, vehicleId, createTime, subscriberBeginTime/EndTime, status, ...}
		List<JsonObject> favourites; // as kept in the favourites list below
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
	private final Random random = new Random();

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
		case "hnOrderQuery":
			return hnOrderQuery(p);
		case "hnUserOrderSegTime":
			return hnUserOrderSegTime(p);
		case "userFavoriteList":
			return userFavoriteList(p);
		case "delFavorite":
			return delFavorite(p);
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

	/** The vehicle's fields without its track, its picture as a URL, and its company's name and address. */
	private JsonObject vehicleRow(String vehicleId) {
		JsonObject v = find(seed.vehicles, "vehicleId", vehicleId);
		JsonObject row = v == null ? new JsonObject() : v.deepCopy();
		row.remove("track");
		row.addProperty("picture", url(str(row, "picture")));
		Dept d = dept(str(row, "deptId"));
		if (d != null) {
			row.addProperty("deptName", d.deptName);
			row.addProperty("deptAddress", d.deptAddress);
			row.addProperty("poiName", d.deptName);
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
			JsonObject row = vehicleRow(str(o, "vehicleId"));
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
			JsonObject row = vehicleRow(str(o, "vehicleId"));
			String begin = str(o, "subscriberBeginTime"), end = str(o, "subscriberEndTime");
			row.addProperty("orderId", str(o, "orderId"));
			row.addProperty("subscriberBeginTime", begin);
			row.addProperty("subscriberEndTime", end);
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
				row = vehicleRow(str(f, "vehicleId"));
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

	private JsonObject delFavorite(JsonObject p) {
		JsonObject f = find(favourites, "recUid", str(p, "recUid"));
		if (f == null) {
			return err("该收藏不存在");
		}
		favourites.remove(f);
		return ok(new JsonObject(), "已取消收藏");
	}
}
