// Stand-in for the app's backend: the calls of the API server and the in-memory state they work on.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Predicate;

/**
 * Order state as the app reads it: status 1 new (tips 5 dispatched, again_dispatch 1 after a refusal), 2 accepted (tips
 * 1 accepted, 2 on the way or in service, 3 price posted, 4 awaiting comment; user_buy 1 the customer buys the
 * materials), 3 cancelled (cancel 1-4), 4 done. A worker's is_qf is 0 while the deposit is not paid.
 */
class Calls {
	record Page(JsonArray data, int total) {
	}

	static class Refusal extends RuntimeException {
		final int code;

		Refusal(int code, String message) {
			super(message);
			this.code = code;
		}
	}

	private static final String[] MANAGER_ORDER = { "id", "realname", "mobile", "address", "province", "city", "area",
			"fault", "remark", "ordertype", "is_free_labour", "status", "cancel", "gree_time", "go_time",
			"completetime", "price", "score", "tag", "note" };
	private static final String[] WORKER_ORDER = { "realname", "mobile", "address", "points", "fault", "remark",
			"ordertype", "is_free_labour", "user_buy", "gree_time", "go_time", "completetime", "is_post_price",
			"labour", "materials", "fornew", "price", "phone_to_member", "score", "note", "tag" };
	private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
	private static final Random RANDOM = new Random();

	final JsonObject data;
	final Map<String, String> codes = new HashMap<>();
	final List<ApiServer.Push> pushes = new ArrayList<>();

	Calls(JsonObject data) {
		this.data = data;
		for (JsonObject o : all("orders")) {
			for (String k : new String[] { "tips", "again_dispatch", "user_buy", "is_post_price", "phone_to_member" }) {
				if (!o.has(k)) {
					o.addProperty(k, "0");
				}
			}
			if (!o.has("is_free_labour")) {
				o.addProperty("is_free_labour", "1");
			}
			if (!o.has("track")) {
				o.add("track", new JsonArray());
			}
		}
	}

	Object call(String api, Map<String, String> p) {
		switch (api) {
		case "worker.get.code":
			String phone = phone(p);
			String code = String.format("%04d", RANDOM.nextInt(10000));
			codes.put(phone, code);
			System.out.println("SMS to " + phone + ": 【享修】验证码" + code);
			return null;
		case "worker.login":
			JsonObject w = first(all("workers"), o -> s(o, "phone").equals(p.get("phone")));
			if (w == null) {
				throw refuse("该手机号尚未注册");
			}
			checkCode(p);
			return obj("unionID", s(w, "id"), "cityid", s(find("managers", s(w, "manager")), "cityid"));
		case "worker.register":
			return register(p);
		case "manager.login":
			JsonObject m = first(all("managers"),
					o -> s(o, "username").equals(p.get("username")) && s(o, "password").equals(p.get("password")));
			if (m == null) {
				throw refuse("用户名或密码错误");
			}
			return obj("ManagerID", s(m, "id"), "cityid", s(m, "cityid"), "area", s(m, "area"), "alias", s(m, "alias"));
		case "public.service_class":
			String parent = p.getOrDefault("parentid", "");
			return names(all("service_classes"), o -> inCity(o, p)
					&& s(o, "parentid").equals(parent.isEmpty() ? "0" : parent));
		case "public.material_class":
			return names(all("material_classes"), o -> inCity(o, p));
		case "public.material":
			JsonArray materials = new JsonArray();
			for (JsonObject o : all("materials")) {
				if (s(o, "cid").equals(p.get("cid"))) {
					materials.add(pick(o, "id", "name", "price"));
				}
			}
			return new Page(materials, materials.size());
		default:
			if (api.startsWith("worker.")) {
				return worker(api.substring(7), p);
			}
			if (api.startsWith("manager.")) {
				return manager(api.substring(8), p);
			}
			throw refuse("未知接口");
		}
	}

	private Object worker(String api, Map<String, String> p) {
		JsonObject w = find("workers", p.get("unionID"));
		if (w == null) {
			throw refuse("用户不存在，请重新登录");
		}
		String wid = s(w, "id");
		switch (api) {
		case "deposit":
			return obj("status", s(w, "deposit"));
		case "get_pre_deposit":
			return s(w, "pre_deposit");
		case "chongzhi":
			return recharge(w, p);
		case "statement":
			return statement(w);
		case "postal":
			BigDecimal amount = num(p.get("amount"));
			if (amount.signum() <= 0) {
				throw refuse("请输入正确的提现金额");
			}
			if (amount.compareTo(num(s(statement(w), "tixian_wages"))) > 0) {
				throw refuse("提现金额超过可提现金额");
			}
			if (empty(p.get("info")) || empty(p.get("realname"))) {
				throw refuse("请填写账号和真实姓名");
			}
			data.getAsJsonArray("withdrawals").add(obj("id", nextId("withdrawals"), "wid", wid, "amount", money(amount),
					"type", p.get("type"), "info", p.get("info"), "realname", p.get("realname"), "addtime", now()));
			return null;
		case "wages":
			return wages(w, p);
		case "message":
			List<JsonObject> mine = all("messages");
			mine.removeIf(o -> !s(o, "to_id").equals("0") && !s(o, "to_id").equals(wid));
			mine.sort(newest("addtime"));
			Page page = page(mine, p);
			for (JsonElement e : page.data()) {
				e.getAsJsonObject().addProperty("to_id", Integer.parseInt(s(e.getAsJsonObject(), "to_id")));
			}
			return page;
		case "message.del":
			JsonObject msg = find("messages", p.get("id"));
			if (msg != null && s(msg, "to_id").equals("0")) {
				throw refuse("系统消息不能删除");
			}
			if (msg == null || !s(msg, "to_id").equals(wid)) {
				throw refuse("消息不存在");
			}
			data.getAsJsonArray("messages").remove(msg);
			return null;
		case "order":
			int status = Integer.parseInt(p.get("status"));
			List<JsonObject> orders = all("orders");
			orders.removeIf(o -> !s(o, "wid").equals(wid) || listStatus(o) != status);
			orders.sort(newest("addtime"));
			Page list = page(orders, p);
			JsonArray rows = new JsonArray();
			for (JsonElement e : list.data()) {
				JsonObject o = e.getAsJsonObject();
				JsonObject row = pick(o, "id", "realname", "mobile", "address", "fault", "gree_time");
				row.addProperty("status", status);
				row.addProperty("user_buy", Integer.parseInt(s(o, "user_buy")));
				rows.add(row);
			}
			return new Page(rows, list.total());
		case "info":
			return profile(w, "idcard");
		case "agree_order":
		case "refuse_order":
			JsonObject o = first(all("orders"), x -> s(x, "id").equals(p.get("oid")) && s(x, "wid").equals(wid)
					&& s(x, "status").equals("1") && s(x, "tips").equals("5"));
			if (o == null) {
				throw refuse("订单不存在或已被处理");
			}
			if (api.equals("agree_order")) {
				set(o, "status", "2", "tips", "1", "gree_time", now());
			} else {
				set(o, "wid", "", "tips", "0", "again_dispatch", "1");
			}
			return null;
		case "order.detail":
			return pick(order(w, p), WORKER_ORDER);
		case "phoneto":
			set(order(w, p), "phone_to_member", "1");
			return null;
		case "post_time":
			o = order(w, p);
			if (listStatus(o) != 1) {
				throw refuse("订单不是待出发状态");
			}
			if (!"0".equals(p.get("type"))) {
				return cancel(o, p);
			}
			long at = System.currentTimeMillis() / 1000 + ("1".equals(p.get("time_type")) ? 600 : 0);
			if ("2".equals(p.get("time_type"))) {
				at = LocalDateTime.parse(p.get("time"), MINUTE).atZone(ZoneId.systemDefault()).toEpochSecond();
			}
			set(o, "go_time", String.valueOf(at), "tips", "2");
			push(w, ApiServer.PUSH_DEPART, o, at);
			return null;
		case "post_price":
			o = inService(w, p);
			if (!"0".equals(p.get("type"))) {
				return cancel(o, p);
			}
			if (s(o, "is_post_price").equals("1")) {
				throw refuse("价格已提交，不能修改");
			}
			BigDecimal labour = num(p.get("labour")), materialsFee = num(p.get("materials")), fornew = num(p.get("fornew"));
			if (labour.signum() < 0 || materialsFee.signum() < 0 || fornew.signum() < 0) {
				throw refuse("价格不能为负数");
			}
			set(o, "labour", money(labour), "materials", money(materialsFee), "fornew", money(fornew), "price",
					money(labour.add(materialsFee).add(fornew)), "is_post_price", "1", "tips", "3");
			return null;
		case "user_buy":
			set(inService(w, p), "user_buy", "1", "tips", "3");
			return null;
		case "offline_pay":
			o = inService(w, p);
			if (!s(o, "is_post_price").equals("1")) {
				throw refuse("请先提交价格");
			}
			set(o, "tips", "4");
			return null;
		case "location":
			o = order(w, p);
			double lng = Double.parseDouble(p.get("lng")), lat = Double.parseDouble(p.get("lat"));
			o.getAsJsonArray("track").add(lng + "," + lat);
			return null;
		default:
			return announcement(api, p);
		}
	}

	private Object manager(String api, Map<String, String> p) {
		JsonObject m = find("managers", p.get("ManagerID"));
		if (m == null) {
			throw refuse("管家不存在，请重新登录");
		}
		String mid = s(m, "id");
		List<JsonObject> workers = all("workers");
		workers.removeIf(w -> !s(w, "manager").equals(mid));
		switch (api) {
		case "order":
			String status = p.get("status"), from = p.get("start_time"), to = p.get("end_time"), phone = p.get("phone");
			List<JsonObject> orders = all("orders");
			orders.removeIf(o -> !s(o, "manager").equals(mid) || !s(o, "status").equals(status)
					|| !empty(from) && day(s(o, "addtime")).isBefore(LocalDate.parse(from))
					|| !empty(to) && day(s(o, "addtime")).isAfter(LocalDate.parse(to))
					|| !empty(phone) && !s(o, "mobile").contains(phone));
			orders.sort(newest("addtime"));
			Page page = page(orders, p);
			JsonArray rows = new JsonArray();
			for (JsonElement e : page.data()) {
				rows.add(managerView(e.getAsJsonObject()));
			}
			return new Page(rows, page.total());
		case "order.detail":
			return managerView(managerOrder(mid, p.get("id")));
		case "comment":
			return pick(managerOrder(mid, p.get("oid")), "score", "tag", "note");
		case "myworker":
		case "myworker_e":
			if (api.equals("myworker_e")) {
				workers.removeIf(w -> !w.getAsJsonArray("skills").contains(new JsonPrimitive(p.get("cid")))
						|| !s(w, "area_id").equals(p.get("search_area")));
			}
			page = page(workers, p);
			rows = new JsonArray();
			for (JsonElement e : page.data()) {
				JsonObject w = e.getAsJsonObject();
				JsonObject row = pick(w, "id", "name", "phone", "score", "assign_count");
				row.addProperty("working", working(w));
				row.addProperty("is_qf", s(w, "deposit").equals("1") ? 1 : 0);
				rows.add(row);
			}
			return new Page(rows, page.total());
		case "dispatch":
			JsonObject o = managerOrder(mid, p.get("oid"));
			if (!s(o, "status").equals("1")) {
				throw refuse("该订单不是新订单，不能派单");
			}
			JsonObject w = first(workers, x -> s(x, "id").equals(p.get("wid")));
			if (w == null) {
				throw refuse("师傅不存在");
			}
			set(o, "wid", s(w, "id"), "tips", "5", "again_dispatch", "0");
			set(w, "assign_count", String.valueOf(Integer.parseInt(s(w, "assign_count")) + 1));
			push(w, ApiServer.PUSH_NEW_ORDER, o, System.currentTimeMillis() / 1000);
			return null;
		case "myworker.detail":
			w = first(workers, x -> s(x, "id").equals(p.get("id")));
			if (w == null) {
				throw refuse("师傅不存在");
			}
			return profile(w);
		case "myworker_search_key":
			String key = p.getOrDefault("keyword", "");
			w = first(workers, x -> s(x, "number").equalsIgnoreCase(key) || !key.isEmpty() && s(x, "name").contains(key));
			return w == null ? new JsonObject() : profile(w);
		default:
			return announcement(api, p);
		}
	}

	private Object announcement(String api, Map<String, String> p) {
		List<JsonObject> notices = all("announcements");
		notices.sort(newest("publishtime"));
		switch (api) {
		case "announcement.first":
			if (notices.isEmpty()) {
				throw refuse("暂无公告");
			}
			return notices.get(0);
		case "announcement":
			return page(notices, p);
		case "announcement.detail":
			JsonObject notice = find("announcements", p.get("id"));
			if (notice == null) {
				throw refuse("公告不存在");
			}
			return notice;
		default:
			throw refuse("未知接口");
		}
	}

	private Object register(Map<String, String> p) {
		String phone = phone(p);
		if (empty(p.get("name"))) {
			throw refuse("请输入姓名");
		}
		if (first(all("workers"), o -> s(o, "phone").equals(phone)) != null) {
			throw refuse("该手机号已注册");
		}
		checkCode(p);
		String id = nextId("workers");
		JsonObject w = obj("id", id, "manager", s(all("managers").get(0), "id"), "number",
				String.format("CD%03d", Integer.parseInt(id)), "name", p.get("name"), "age", "", "sex", "", "phone", phone,
				"idcard", "", "area_id", "", "score", "0", "deposit", "0", "pre_deposit", "0", "assign_count", "0");
		w.add("skills", new JsonArray());
		data.getAsJsonArray("workers").add(w);
		return obj("unionID", id);
	}

	/** Records an unpaid recharge and answers the order the pay SDK is handed; nothing is credited. */
	private JsonObject recharge(JsonObject w, Map<String, String> p) {
		BigDecimal amount = num(p.get("amount"));
		String type = p.get("type");
		if (amount.signum() <= 0 || !"1".equals(type) && !"3".equals(type)) {
			throw refuse("充值金额或支付方式不正确");
		}
		String id = nextId("recharges");
		data.getAsJsonArray("recharges").add(obj("id", id, "wid", s(w, "id"), "amount", money(amount), "type", type,
				"paid", "0", "addtime", now()));
		JsonObject pay = data.getAsJsonObject("pay");
		if (type.equals("3")) {
			JsonObject info = obj("appid", s(pay, "appid"), "noncestr", HexFormat.of().toHexDigits(RANDOM.nextLong()),
					"package", "Sign=WXPay", "partnerid", s(pay, "partnerid"), "prepayid", "wx" + now() + id, "timestamp",
					now());
			StringBuilder signed = new StringBuilder();
			for (String k : info.keySet()) {
				signed.append(signed.length() == 0 ? "" : "&").append(k).append('=').append(s(info, k));
			}
			info.addProperty("sign", md5(signed.toString()));
			JsonObject answer = new JsonObject();
			answer.add("orderinfo", info);
			return answer;
		}
		return obj("orderinfo", "partner=\"" + s(pay, "alipay_partner") + "\"&out_trade_no=\"CZ" + id
				+ "\"&subject=\"预存款充值\"&total_fee=\"" + money(amount) + "\"", "key", s(pay, "alipay_key"));
	}

	private JsonObject statement(JsonObject w) {
		BigDecimal member = BigDecimal.ZERO, other = BigDecimal.ZERO, company = BigDecimal.ZERO, taken = BigDecimal.ZERO;
		for (JsonObject o : finished(w)) {
			JsonObject wage = wage(o);
			if (s(o, "ordertype").equals("2")) {
				member = member.add(num(s(wage, "worker_wages")));
			} else {
				other = other.add(num(s(wage, "worker_wages")));
			}
			company = company.add(num(s(wage, "company")));
		}
		for (JsonObject t : all("withdrawals")) {
			if (s(t, "wid").equals(s(w, "id"))) {
				taken = taken.add(num(s(t, "amount")));
			}
		}
		return obj("pre_deposit", s(w, "pre_deposit"), "service_wages", money(member), "other_wages", money(other),
				"company_ds", money(company), "history_tx", money(taken), "tixian_wages",
				money(member.add(other).subtract(taken)));
	}

	/** type 1: member orders (ordertype 2), 2: the rest; strTime limits them to the day they were completed. */
	private JsonObject wages(JsonObject w, Map<String, String> p) {
		String ordertype = "1".equals(p.get("type")) ? "2" : "1", day = p.getOrDefault("strTime", "");
		List<JsonObject> orders = finished(w);
		orders.removeIf(o -> !s(o, "ordertype").equals(ordertype)
				|| !day.isEmpty() && !day(s(o, "completetime")).equals(LocalDate.parse(day)));
		orders.sort(newest("completetime"));
		String[] sums = { "company", "labour", "worker_wages", "materials", "fornew" };
		BigDecimal[] totals = { BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO };
		JsonArray list = new JsonArray();
		for (JsonObject o : orders) {
			JsonObject row = wage(o);
			for (int i = 0; i < sums.length; i++) {
				totals[i] = totals[i].add(num(s(row, sums[i])));
			}
			list.add(row);
		}
		JsonObject answer = obj("count", String.valueOf(orders.size()), "company", money(totals[0]), "labour",
				money(totals[1]), "wages", money(totals[2]), "materials", money(totals[3]), "fornew", money(totals[4]));
		answer.add("list", list);
		return answer;
	}

	/** The company takes its rate of the labour; the worker keeps the rest of the price. */
	private JsonObject wage(JsonObject o) {
		BigDecimal company = num(s(o, "labour")).multiply(num(s(data, "company_rate")));
		return obj("item_name", item(o), "address", s(o, "address"), "name", s(o, "realname"), "completed_time",
				s(o, "completetime"), "labour", s(o, "labour"), "materials", s(o, "materials"), "fornew", s(o, "fornew"),
				"company", money(company), "worker_wages", money(num(s(o, "price")).subtract(company)));
	}

	private List<JsonObject> finished(JsonObject w) {
		List<JsonObject> orders = all("orders");
		orders.removeIf(o -> !s(o, "wid").equals(s(w, "id")) || !s(o, "status").equals("4"));
		return orders;
	}

	private JsonObject cancel(JsonObject o, Map<String, String> p) {
		String reason = p.get("type");
		if (!List.of("1", "2", "3", "4").contains(reason)) {
			throw refuse("取消理由不正确");
		}
		set(o, "status", "3", "cancel", reason);
		return null;
	}

	private JsonObject order(JsonObject w, Map<String, String> p) {
		JsonObject o = find("orders", p.get("oid"));
		if (o == null || !s(o, "wid").equals(s(w, "id")) || s(o, "status").equals("1")) {
			throw refuse("订单不存在");
		}
		return o;
	}

	/** An order in service (on the way, or price posted); code 5 when it already awaits the customer's comment. */
	private JsonObject inService(JsonObject w, Map<String, String> p) {
		JsonObject o = order(w, p);
		if (listStatus(o) == 3) {
			throw new Refusal(5, "订单待点评");
		}
		if (listStatus(o) != 2) {
			throw refuse("订单不在服务中");
		}
		return o;
	}

	private JsonObject managerOrder(String mid, String id) {
		JsonObject o = find("orders", id);
		if (o == null || !s(o, "manager").equals(mid)) {
			throw refuse("订单不存在");
		}
		return o;
	}

	/** points: start of the worker's track; latest position; customer ("," for a part not known yet). */
	private JsonObject managerView(JsonObject o) {
		JsonObject view = pick(o, MANAGER_ORDER);
		for (String k : new String[] { "tips", "again_dispatch", "user_buy", "area_id" }) {
			view.addProperty(k, Integer.parseInt(s(o, k)));
		}
		JsonObject w = find("workers", s(o, "wid"));
		view.addProperty("repairname", w == null ? "" : s(w, "name"));
		view.addProperty("repairmobile", w == null ? "" : s(w, "phone"));
		JsonArray track = o.getAsJsonArray("track");
		String start = track.isEmpty() ? "," : track.get(0).getAsString();
		String latest = track.isEmpty() ? "," : track.get(track.size() - 1).getAsString();
		view.addProperty("points", start + ";" + latest + ";" + (empty(s(o, "points")) ? "," : s(o, "points")));
		return view;
	}

	/** The worker's list status: 1 to depart, 2 in service, 3 awaiting comment, 4 done; 0 in no list. */
	private static int listStatus(JsonObject o) {
		if (s(o, "status").equals("4")) {
			return 4;
		}
		if (!s(o, "status").equals("2")) {
			return 0;
		}
		String tips = s(o, "tips");
		return tips.equals("1") ? 1 : tips.equals("4") ? 3 : 2;
	}

	/** 0 free, 1 holding an accepted order, 2 on the way or in service. */
	private String working(JsonObject w) {
		int working = 0;
		for (JsonObject o : all("orders")) {
			int status = listStatus(o);
			if (s(o, "wid").equals(s(w, "id")) && (status == 1 || status == 2)) {
				working = Math.max(working, status);
			}
		}
		return String.valueOf(working);
	}

	private JsonObject profile(JsonObject w, String... more) {
		JsonObject view = pick(w, "id", "number", "name", "age", "sex", "phone");
		for (String k : more) {
			view.addProperty(k, s(w, k));
		}
		JsonObject area = find("areas", s(w, "area_id"));
		view.addProperty("area", area == null ? "" : s(area, "name"));
		List<String> skills = new ArrayList<>();
		for (JsonElement e : w.getAsJsonArray("skills")) {
			skills.add(s(find("service_classes", e.getAsString()), "name"));
		}
		view.addProperty("skill", String.join("、", skills));
		return view;
	}

	private void push(JsonObject w, String type, JsonObject o, long at) {
		JsonObject extras = obj("type", type, "oid", s(o, "id"), "item", item(o), "address", s(o, "address"), "remark",
				s(o, "remark"));
		pushes.add(new ApiServer.Push(s(w, "phone"), extras.toString(), at));
	}

	private String item(JsonObject o) {
		JsonObject c = find("service_classes", s(o, "cid"));
		return c == null ? "" : s(c, "name");
	}

	private String phone(Map<String, String> p) {
		String phone = p.getOrDefault("phone", "");
		if (!phone.matches("1[3-9]\\d{9}")) {
			throw refuse("手机号码格式不正确");
		}
		return phone;
	}

	private void checkCode(Map<String, String> p) {
		String phone = p.get("phone");
		if (empty(p.get("code")) || !p.get("code").equals(codes.get(phone))) {
			throw refuse("验证码错误");
		}
		codes.remove(phone);
	}

	private static boolean inCity(JsonObject o, Map<String, String> p) {
		return empty(p.get("cityid")) || s(o, "cityid").equals(p.get("cityid"));
	}

	private static JsonArray names(List<JsonObject> rows, Predicate<JsonObject> keep) {
		JsonArray a = new JsonArray();
		for (JsonObject o : rows) {
			if (keep.test(o)) {
				a.add(pick(o, "id", "name"));
			}
		}
		return a;
	}

	private static Page page(List<JsonObject> rows, Map<String, String> p) {
		int index = Math.max(1, Integer.parseInt(p.getOrDefault("index", "1")));
		int size = Integer.parseInt(p.getOrDefault("pagesize", "10"));
		JsonArray a = new JsonArray();
		for (int i = (index - 1) * size; i < Math.min(index * size, rows.size()); i++) {
			a.add(rows.get(i).deepCopy());
		}
		return new Page(a, rows.size());
	}

	private static Comparator<JsonObject> newest(String key) {
		return Comparator.comparingLong((JsonObject o) -> Long.parseLong(s(o, key)))
				.thenComparingInt(o -> Integer.parseInt(s(o, "id"))).reversed();
	}

	private List<JsonObject> all(String table) {
		List<JsonObject> rows = new ArrayList<>();
		for (JsonElement e : data.getAsJsonArray(table)) {
			rows.add(e.getAsJsonObject());
		}
		return rows;
	}

	private JsonObject find(String table, String id) {
		return first(all(table), o -> s(o, "id").equals(id));
	}

	private String nextId(String table) {
		int max = 0;
		for (JsonObject o : all(table)) {
			max = Math.max(max, Integer.parseInt(s(o, "id")));
		}
		return String.valueOf(max + 1);
	}

	private static JsonObject first(List<JsonObject> rows, Predicate<JsonObject> test) {
		return rows.stream().filter(test).findFirst().orElse(null);
	}

	private static String s(JsonObject o, String key) {
		JsonElement e = o == null ? null : o.get(key);
		return e == null || e.isJsonNull() ? "" : e.getAsString();
	}

	private static JsonObject pick(JsonObject o, String... keys) {
		JsonObject view = new JsonObject();
		for (String k : keys) {
			view.addProperty(k, s(o, k));
		}
		return view;
	}

	private static JsonObject obj(String... pairs) {
		JsonObject o = new JsonObject();
		set(o, pairs);
		return o;
	}

	private static JsonObject set(JsonObject o, String... pairs) {
		for (int i = 0; i < pairs.length; i += 2) {
			o.addProperty(pairs[i], pairs[i + 1]);
		}
		return o;
	}

	private static boolean empty(String v) {
		return v == null || v.isEmpty();
	}

	private static BigDecimal num(String v) {
		return empty(v) ? BigDecimal.ZERO : new BigDecimal(v.trim());
	}

	private static String money(BigDecimal v) {
		return v.setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
	}

	private static LocalDate day(String seconds) {
		return Instant.ofEpochSecond(Long.parseLong(seconds)).atZone(ZoneId.systemDefault()).toLocalDate();
	}

	private static String now() {
		return String.valueOf(System.currentTimeMillis() / 1000);
	}

	private static String md5(String text) {
		try {
			return HexFormat.of().withUpperCase()
					.formatHex(MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	private static Refusal refuse(String message) {
		return new Refusal(1, message);
	}
}
