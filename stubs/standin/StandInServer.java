/*
 * Stand-in for the program's backends, which cannot be had here: the game API
 * (http://203.0.113.10/I8GameApi/..., /GameApi/..., http://203.0.113.1/I8GameApi/...), the portal
 * (http://h5.portal.example/..., h5.app.example, h5.notify.example, h5.service.example) and the
 * web pages those hosts serve.
 * It listens on 127.0.0.1 and is reached through the JVM's http.proxyHost/http.proxyPort, so it
 * answers by path whatever the host. Accounts, sessions, codes, orders and bookmarks live in memory.
 * An order stays unpaid unless a test calls markPaid; card and gold-bean payments and the
 * limited-trial activation are always refused; no update is offered unless a test publishes one.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

/**
 * Each request passes through serve, which holds the same lock as the test calls and merges query
 * and form-body parameters, with body values overriding the query on a shared key. A file
 * published for the exact path is returned as-is. Otherwise the /GameApi/ or /I8GameApi/ prefix
 * becomes /api/ and route dispatches on the path alone, parsing the json parameter into the
 * request object. Any RuntimeException gives a status-200 FAIL envelope. Unmatched .html or
 * .action paths get a placeholder page titled with the path, and other unmatched paths get an
 * empty 404. API calls find their session by token and userid, and portal calls by sid and uid.
 */
public class StandInServer {
	/** API envelope status. */
	static final int OK = 1, FAIL = 0;
	/** session/check.action result. */
	static final int SESSION_VALID = 1, SESSION_INVALID = 0;
	/** SimpleApp status: bookmarks, notices. */
	static final int SIMPLE_OK = 0, SIMPLE_FAIL = 1;
	/** verify/check.go and verifyTouch.go: the user's activation state, never activated here. */
	static final int NOT_ACTIVATED = 2;
	/** addBookmark.go raw answers other than the quoted bookmark time. */
	static final String ADD_FAILED = "\"-1\"", OVER_LIMIT = "1";
	static final int MARK_LIMIT = 20;
	static final String PORTAL = "http://h5.portal.example";
	static final String SMS_NUMBER = "10690000";
	static final String[] PAY_PAGES = {"alipay", "sdkWeixinPay", "qqWalletPay", "unionPay"};
	static final String[] QUESTIONS = {"您母亲的姓名是？", "您父亲的姓名是？", "您小学的校名是？"};

	static class Account {
		String id, username, password, mobile, email, securityMobile, payPassword, qqOpenid;
		boolean needSetAccount;
		Map<String, String> answers;
		int goldBean, bindGoldBean, shells;
	}

	static class Session {
		Account account;
		String token, sid;
	}

	static class Order {
		String orderNo, outTradeNo, orderObject;
		Account account;
		double payMoney;
		boolean paid;
	}

	private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
	private final Random random = new Random();
	private HttpServer server;
	private int port;
	private int nextId = 10001;
	private long nextOrder = 1;
	private long lastMarkTime;
	private final Map<String, Account> accounts = new LinkedHashMap<String, Account>();
	private final Map<String, Session> sessions = new HashMap<String, Session>();
	private final Map<String, String> smsCodes = new HashMap<String, String>();
	private final Map<String, String> mailCodes = new HashMap<String, String>();
	private final Set<String> issuedSms = new HashSet<String>();
	private final Map<String, String> deliveredSms = new HashMap<String, String>();
	private final Set<String> qqStates = new HashSet<String>();
	private final Map<String, Order> orders = new LinkedHashMap<String, Order>();
	private String lastOrderNo;
	private final Map<String, List<JsonObject>> bookmarks = new HashMap<String, List<JsonObject>>();
	private final Map<String, String> colorStyles = new HashMap<String, String>();
	private final Map<String, Integer> unreadCounts = new HashMap<String, Integer>();
	private final JsonArray notices = new JsonArray();
	private final Map<String, List<byte[]>> recordings = new HashMap<String, List<byte[]>>();
	private JsonObject update;
	private int close;
	private final Map<String, byte[]> files = new HashMap<String, byte[]>();

	public int start() throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				serve(exchange);
			}
		});
		server.start();
		port = server.getAddress().getPort();
		return port;
	}

	public void stop() {
		server.stop(0);
	}

	public int getPort() {
		return port;
	}

	/** Starts a server and points the JVM's HttpURLConnection at it. */
	public static StandInServer startAndProxy() throws IOException {
		StandInServer standIn = new StandInServer();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(standIn.start()));
		return standIn;
	}

	// ---- calls for tests ----

	public synchronized String addAccount(String username, String password, String mobile) {
		return create(username, password, mobile).id;
	}

	/** Opens a session for the account as a login would; returns {token, sid}. */
	public synchronized String[] signIn(String userid) {
		if (!accounts.containsKey(userid)) {
			return null;
		}
		Session s = open(accounts.get(userid));
		return new String[]{s.token, s.sid};
	}

	public synchronized String smsCode(String mobile) {
		return smsCodes.get(mobile);
	}

	public synchronized String mailCode(String email) {
		return mailCodes.get(email);
	}

	/** The SMS the phone sends to the service number (getMsgContent's msgNo) arrives. */
	public synchronized void deliverSms(String mobile, String content) {
		deliveredSms.put(content, mobile);
	}

	public synchronized void publishUpdate(String version, String url, String md5, int updateType, String desc) {
		update = new JsonObject();
		update.addProperty("version", Double.parseDouble(version));
		update.addProperty("url", url);
		update.addProperty("md5", md5);
		update.addProperty("updateType", updateType);
		update.addProperty("desc", desc);
	}

	public synchronized void publishNotice(String picUrl, String webURL, int contentType, int minute, long endMillis) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		JsonObject n = new JsonObject();
		n.addProperty("notifyId", notices.size() + 1);
		n.addProperty("picUrl", picUrl);
		n.addProperty("webURL", webURL);
		n.addProperty("notifyType", 1);
		n.addProperty("contentType", contentType);
		n.addProperty("minute", minute);
		n.addProperty("begin", format.format(new Date()));
		n.addProperty("end", format.format(new Date(endMillis)));
		n.addProperty("plateform", "android");
		notices.add(n);
	}

	/** Serves content at path on any host, as a download host would (an update's APK, a notice's picture). */
	public synchronized void publishFile(String path, byte[] content) {
		files.put(path, content);
	}

	public synchronized String lastOrderNo() {
		return lastOrderNo;
	}

	/** Marks an order paid; a gold-bean recharge (no game trade number) credits ten beans a yuan. */
	public synchronized boolean markPaid(String orderNo) {
		Order o = orders.get(orderNo);
		if (o == null || o.paid) {
			return false;
		}
		o.paid = true;
		if (o.outTradeNo == null) {
			o.account.goldBean += (int) Math.round(o.payMoney * 10);
		}
		return true;
	}

	/** The voice recordings uploaded for the user, oldest first. */
	public synchronized List<byte[]> recordings(String uid) {
		return recordings.containsKey(uid) ? new ArrayList<byte[]>(recordings.get(uid)) : new ArrayList<byte[]>();
	}

	public synchronized void setClose(int close) {
		this.close = close;
	}

	public synchronized void setColorStyle(String uid, String code) {
		colorStyles.put(uid, code);
	}

	public synchronized void setUnreadCount(String uid, int count) {
		unreadCounts.put(uid, count);
	}

	// ---- http ----

	private synchronized void serve(HttpExchange exchange) throws IOException {
		URI uri = exchange.getRequestURI();
		Map<String, String> p = new HashMap<String, String>();
		form(uri.getRawQuery(), p);
		form(new String(exchange.getRequestBody().readAllBytes(), "UTF-8"), p);
		String host = exchange.getRequestHeaders().getFirst("Host");
		String body;
		byte[] file = files.get(uri.getPath());
		try {
			body = file != null ? "" : route(uri.getPath().replaceFirst("^/(I8)?GameApi/", "/api/"), p, host);
		} catch (RuntimeException e) {
			body = answer(FAIL, "参数错误", null, null);
		}
		byte[] bytes = file != null ? file : body == null ? new byte[0] : body.getBytes("UTF-8");
		exchange.getResponseHeaders().set("Content-Type", file != null ? "application/octet-stream" :
				(body != null && body.startsWith("<") ? "text/html" : "application/json") + ";charset=UTF-8");
		exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}

	private static void form(String text, Map<String, String> into) throws UnsupportedEncodingException {
		if (text == null || text.isEmpty()) {
			return;
		}
		for (String pair : text.split("&")) {
			int i = pair.indexOf('=');
			if (i > 0) {
				into.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
			}
		}
	}

	private String route(String path, Map<String, String> p, String host) {
		JsonObject req = !empty(p.get("json")) ? JsonParser.parseString(p.get("json")).getAsJsonObject() : new JsonObject();
		switch (path) {
			case "/api/account/regUser.do": return register(req, host);
			case "/api/account/loginUser.do": return loginUser(req, host);
			case "/api/account/mobileLogin.do": return mobileLogin(req, false, host);
			case "/api/account/mobileFirstLogin.do": return mobileLogin(req, true, host);
			case "/api/account/getMobileCaptcha.do": return sendSmsCode(req);
			case "/api/account/captchaRegUser.do": return captchaRegister(req, host);
			case "/api/account/getMsgContent.do": return msgContent();
			case "/api/account/smsRegUser.do": return smsRegister(req, host);
			case "/api/account/qqLogin.do": return qqLogin(host);
			case "/api/account/qqLoginCallBack.do": return qqCallback(p, host);
			case "/api/account/setHomeAccount.do": return setHomeAccount(req);
			case "/api/account/logoutUser.do": return logout(req);
			case "/api/user/userInfo.do": return userInfo(req);
			case "/api/user/editPassword.do": return editPassword(req);
			case "/api/user/getSecurityInfo.do": return securityInfo(req);
			case "/api/user/sendMailCaptcha.do": return sendMailCode(req);
			case "/api/user/bindMail.do": return bindMail(req);
			case "/api/user/setSecurityMobile.do": return securityMobile(req, true);
			case "/api/user/bindNewMobile.do": return securityMobile(req, false);
			case "/api/user/getSecurityQuestion.do": return questions(req);
			case "/api/user/setSecurityQuestion.do": return setAnswers(req);
			case "/api/device/uploadDeviceMsg.do": return answer(OK, "", null, gson.toJsonTree(close));
			case "/api/recharge/recharge.do": return recharge(req, host);
			case "/api/recharge/queryOrder.do": return queryOrder(req);
			case "/api/recharge/ebaoCards.do": return ebaoCards();
			case "/GameWeb/pay/alipay.action": return alipayResult(p);
			case "/api/recharge/verifyLoginPwd.do": return verifyLoginPassword(req);
			case "/api/recharge/openPayPassword.do": return openPayPassword(req);
			case "/session/check.action": return sessionCheck(p);
			case "/SimpleApp/bookMark/addBookmark.go": return addBookmark(p);
			case "/SimpleApp/bookMark/getAll.go": return gson.toJson(marks(p.get("uid")));
			case "/SimpleApp/bookMark/updateBookmark.go": return changeBookmark(p, false);
			case "/SimpleApp/bookMark/delBookmark.go": return changeBookmark(p, true);
			case "/SimpleApp/version/check.go":
			case "/SimpleApp/version/getHotMsg.go": return versionCheck(p);
			case "/SimpleApp/notify/get.go": return notice();
			case "/SimpleApp/record/upload.go": return recordUpload(p);
			case "/SimpleApp/verify/check.go":
			case "/SimpleApp/verify/verifyTouch.go": return simple(NOT_ACTIVATED);
			case "/style/getColorStyle.action": return portalSession(p) == null ? "0" : style(p.get("uid"));
			case "/style/changeTouchNav.action": return portalSession(p) == null ? "0" : "1";
			case "/msgbox/getUnReadMsgCount.action": return String.valueOf(portalSession(p) == null ? 0 : unread(p.get("uid")));
		}
		return path.endsWith(".html") || path.endsWith(".action") ? page(path) : null;
	}

	// ---- shared helpers ----

	private String answer(int status, String msg, String sid, JsonElement data) {
		JsonObject o = new JsonObject();
		o.addProperty("status", status);
		o.addProperty("msg", msg);
		o.addProperty("sid", sid);
		o.add("data", data);
		return gson.toJson(o);
	}

	private String simple(int status) {
		JsonObject o = new JsonObject();
		o.addProperty("status", status);
		return gson.toJson(o);
	}

	private static String str(JsonObject o, String key) {
		JsonElement e = o.get(key);
		return e == null || e.isJsonNull() ? null : e.getAsString();
	}

	private static boolean empty(String s) {
		return s == null || s.isEmpty();
	}

	private String token() {
		return UUID.randomUUID().toString().replace("-", "");
	}

	private Account create(String username, String password, String mobile) {
		Account a = new Account();
		a.id = String.valueOf(nextId++);
		a.username = username;
		a.password = password;
		a.mobile = mobile;
		accounts.put(a.id, a);
		return a;
	}

	private Account find(String field, String value) {
		for (Account a : accounts.values()) {
			if (value != null && value.equals("mobile".equals(field) ? a.mobile : "qq".equals(field) ? a.qqOpenid : a.username)) {
				return a;
			}
		}
		return null;
	}

	private Session open(Account a) {
		Session s = new Session();
		s.account = a;
		s.token = token();
		s.sid = token();
		sessions.put(s.token, s);
		return s;
	}

	/** The signed-in account named by the request's token and userid, or null. */
	private Account user(JsonObject req) {
		Session s = sessions.get(str(req, "token"));
		return s != null && s.account.id.equals(str(req, "userid")) ? s.account : null;
	}

	private Session portalSession(Map<String, String> p) {
		for (Session s : sessions.values()) {
			if (s.sid.equals(p.get("sid")) && s.account.id.equals(p.get("uid"))) {
				return s;
			}
		}
		return null;
	}

	/** Checks and uses up the code last sent to the mobile or mail address. */
	private boolean codeMatches(Map<String, String> codes, String address, String code) {
		if (code == null || !code.equals(codes.get(address))) {
			return false;
		}
		codes.remove(address);
		return true;
	}

	private String loggedIn(Account a, String host) {
		Session s = open(a);
		String web = "http://" + host + "/GameWeb/";
		JsonObject d = new JsonObject();
		d.addProperty("userid", a.id);
		d.addProperty("homeId", a.id);
		d.addProperty("username", a.username);
		d.addProperty("password", a.password);
		d.addProperty("mobile", a.mobile);
		d.addProperty("token", s.token);
		d.addProperty("needSetAccount", a.needSetAccount ? 1 : 0);
		d.addProperty("homeUrl", PORTAL + "/gd-home/index.action");
		d.addProperty("bbsUrl", PORTAL + "/bbs/newIndex.action");
		d.addProperty("giftUrl", web + "Package.html");
		d.addProperty("chargerShellUrl", web + "chargerShell.html");
		d.addProperty("payHistoryUrl", web + "payHistory.html");
		d.addProperty("beanGoldUrl", web + "beanGold.html");
		return answer(OK, "登录成功", s.sid, d);
	}

	/** An account made from a mobile or QQ sign-up: generated name and password, home account to set. */
	private Account generated(String username, String mobile) {
		Account a = create(username, token().substring(0, 8), mobile);
		a.needSetAccount = true;
		return a;
	}

	private static boolean badCredentials(String username, String password) {
		return empty(username) || username.length() < 5 || username.length() > 15 || username.matches("\\d+")
				|| empty(password) || password.length() < 6 || password.length() > 16;
	}

	private static String mask(String mobile) {
		return mobile == null || mobile.length() < 7 ? mobile : mobile.substring(0, 3) + "******" + mobile.substring(mobile.length() - 3);
	}

	// ---- account ----

	private String register(JsonObject req, String host) {
		String username = str(req, "username"), password = str(req, "password");
		if (badCredentials(username, password)) {
			return answer(FAIL, "用户名或密码格式不正确", null, null);
		}
		if (find("username", username) != null) {
			return answer(FAIL, "用户名已存在", null, null);
		}
		return loggedIn(create(username, password, null), host);
	}

	private String loginUser(JsonObject req, String host) {
		Account a = find("username", str(req, "username"));
		if (a == null || !a.password.equals(str(req, "password"))) {
			return answer(FAIL, "用户名或密码错误", null, null);
		}
		return loggedIn(a, host);
	}

	private String mobileLogin(JsonObject req, boolean withCaptcha, String host) {
		String mobile = str(req, "mobile");
		Account a = find("mobile", mobile);
		if (a == null || !a.password.equals(str(req, "password"))) {
			return answer(FAIL, "手机号或密码错误", null, null);
		}
		if (withCaptcha && !codeMatches(smsCodes, mobile, str(req, "captcha"))) {
			return answer(FAIL, "验证码错误", null, null);
		}
		return loggedIn(a, host);
	}

	private String sendSmsCode(JsonObject req) {
		String mobile = str(req, "mobile");
		if (mobile == null || !mobile.matches("1\\d{10}")) {
			return answer(FAIL, "手机号码格式不正确", null, null);
		}
		smsCodes.put(mobile, String.format("%06d", random.nextInt(1000000)));
		return answer(OK, "验证码已发送", null, null);
	}

	private String captchaRegister(JsonObject req, String host) {
		String mobile = str(req, "mobile");
		if (!codeMatches(smsCodes, mobile, str(req, "captcha"))) {
			return answer(FAIL, "验证码错误", null, null);
		}
		if (find("mobile", mobile) != null) {
			return answer(FAIL, "该手机号已注册", null, null);
		}
		return loggedIn(generated("m" + mobile, mobile), host);
	}

	private String msgContent() {
		String content = "ZC" + token().substring(0, 8).toUpperCase();
		issuedSms.add(content);
		JsonObject d = new JsonObject();
		d.addProperty("msgNo", SMS_NUMBER);
		d.addProperty("msgContent", content);
		return answer(OK, "", null, d);
	}

	private String smsRegister(JsonObject req, String host) {
		String content = str(req, "msgContent");
		String mobile = issuedSms.contains(content) ? deliveredSms.get(content) : null;
		if (mobile == null) {
			return answer(FAIL, "没有收到注册短信，请使用验证码注册", null, null);
		}
		if (find("mobile", mobile) != null) {
			return answer(FAIL, "该手机号已注册", null, null);
		}
		issuedSms.remove(content);
		return loggedIn(generated("m" + mobile, mobile), host);
	}

	private String qqLogin(String host) {
		String state = token();
		qqStates.add(state);
		JsonObject d = new JsonObject();
		try {
			d.addProperty("qqLoginUrl", "http://" + host + "/I8GameWeb/qqAuthorize.html?state=" + state + "&redirect_uri="
					+ URLEncoder.encode("http://" + host + "/I8GameApi/account/qqLoginCallBack.do", "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
		return answer(OK, "", null, d);
	}

	/** Where the QQ authorisation returns: ...qqLoginCallBack.do?state=<from qqLoginUrl>&openid=<QQ user>. */
	private String qqCallback(Map<String, String> p, String host) {
		String openid = p.get("openid");
		if (!qqStates.remove(p.get("state")) || empty(openid)) {
			return answer(FAIL, "QQ授权失败", null, null);
		}
		Account a = find("qq", openid);
		if (a == null) {
			a = generated("qq" + nextId, null);
			a.qqOpenid = openid;
		}
		return loggedIn(a, host);
	}

	private String setHomeAccount(JsonObject req) {
		Account a = accounts.get(str(req, "userid"));
		String username = str(req, "username"), password = str(req, "password");
		if (a == null || !a.needSetAccount) {
			return answer(FAIL, "该账号不需要设置", null, null);
		}
		if (badCredentials(username, password)) {
			return answer(FAIL, "用户名或密码格式不正确", null, null);
		}
		Account other = find("username", username);
		if (other != null && other != a) {
			return answer(FAIL, "用户名已存在", null, null);
		}
		a.username = username;
		a.password = password;
		a.needSetAccount = false;
		return answer(OK, "设置成功", null, null);
	}

	private String logout(JsonObject req) {
		return sessions.remove(str(req, "token")) == null ? answer(FAIL, "未登录", null, null) : answer(OK, "已退出", null, null);
	}

	// ---- user ----

	private String userInfo(JsonObject req) {
		Account a = user(req);
		if (a == null) {
			return answer(FAIL, "请重新登录", null, null);
		}
		JsonObject d = new JsonObject();
		d.addProperty("nickname", a.username);
		d.addProperty("goldBean", String.valueOf(a.goldBean));
		d.addProperty("bindGoldBean", String.valueOf(a.bindGoldBean));
		d.addProperty("shells", String.valueOf(a.shells));
		return answer(OK, "", null, d);
	}

	private String editPassword(JsonObject req) {
		Account a = user(req);
		String password = str(req, "password");
		if (a == null || !a.password.equals(str(req, "oldPassword"))) {
			return answer(FAIL, "原密码错误", null, null);
		}
		if (empty(password) || password.length() < 6 || password.length() > 16) {
			return answer(FAIL, "请输入6~16位的密码", null, null);
		}
		a.password = password;
		return answer(OK, "修改成功", null, null);
	}

	private String securityInfo(JsonObject req) {
		Account a = user(req);
		if (a == null) {
			return answer(FAIL, "请重新登录", null, null);
		}
		JsonObject d = new JsonObject();
		d.addProperty("bindEmail", a.email);
		d.addProperty("bindEmailStatus", a.email == null ? 0 : 1);
		d.addProperty("bindMobile", mask(a.mobile));
		d.addProperty("bindMobileStatus", a.mobile == null ? 0 : 1);
		d.addProperty("securityMobile", mask(a.securityMobile));
		d.addProperty("securityMobileStatus", a.securityMobile == null ? 0 : 1);
		d.addProperty("bindAnswerStatus", a.answers == null ? 0 : 1);
		return answer(OK, "", null, d);
	}

	private String sendMailCode(JsonObject req) {
		String email = str(req, "email");
		if (user(req) == null || email == null || !email.matches("[^@\\s]+@[^@\\s]+")) {
			return answer(FAIL, "请输入正确的邮箱", null, null);
		}
		mailCodes.put(email, String.format("%06d", random.nextInt(1000000)));
		return answer(OK, "验证码已发送", null, null);
	}

	private String bindMail(JsonObject req) {
		Account a = user(req);
		String email = str(req, "email");
		if (a == null || !codeMatches(mailCodes, email, str(req, "captcha"))) {
			return answer(FAIL, "验证码错误", null, null);
		}
		a.email = email;
		return answer(OK, "绑定成功", null, null);
	}

	/**
	 * setSecurityMobile checks the SMS code; bindNewMobile needs none. A number that is another
	 * account's security mobile is offered back (bindUsername, bindUserid) and moved only when the
	 * request names that account.
	 */
	private String securityMobile(JsonObject req, boolean withCaptcha) {
		Account a = user(req);
		String mobile = str(req, "mobile");
		if (a == null || mobile == null || !mobile.matches("1\\d{10}")) {
			return answer(FAIL, "请输入正确的手机号码", null, null);
		}
		if (withCaptcha && !codeMatches(smsCodes, mobile, str(req, "captcha"))) {
			return answer(FAIL, "验证码错误", null, null);
		}
		for (Account other : accounts.values()) {
			if (other != a && mobile.equals(other.securityMobile)) {
				if (!other.id.equals(str(req, "bindUserid"))) {
					JsonObject d = new JsonObject();
					d.addProperty("bindUsername", other.username);
					d.addProperty("bindUserid", other.id);
					return answer(OK, "该手机号已绑定其他账号", null, d);
				}
				other.securityMobile = null;
			}
		}
		a.securityMobile = mobile;
		return answer(OK, "绑定成功", null, null);
	}

	private String questions(JsonObject req) {
		if (user(req) == null) {
			return answer(FAIL, "请重新登录", null, null);
		}
		JsonArray list = new JsonArray();
		for (int i = 0; i < QUESTIONS.length; i++) {
			JsonObject q = new JsonObject();
			q.addProperty("askId", i + 1);
			q.addProperty("ask", QUESTIONS[i]);
			list.add(q);
		}
		return answer(OK, "", null, list);
	}

	private String setAnswers(JsonObject req) {
		Account a = user(req);
		Map<String, String> answers = new HashMap<String, String>();
		if (a != null && req.has("i8Answers")) {
			for (JsonElement e : req.getAsJsonArray("i8Answers")) {
				String askId = str(e.getAsJsonObject(), "askId"), text = str(e.getAsJsonObject(), "answer");
				if (askId != null && Integer.parseInt(askId) >= 1 && Integer.parseInt(askId) <= QUESTIONS.length && !empty(text)) {
					answers.put(askId, text);
				}
			}
		}
		if (a == null || answers.size() < 2) {
			return answer(FAIL, "请选择两个不同的问题并填入答案", null, null);
		}
		a.answers = answers;
		return answer(OK, "设置成功", null, null);
	}

	// ---- billing ----

	private String recharge(JsonObject req, String host) {
		Account a = user(req);
		int payType = req.has("payType") ? req.get("payType").getAsInt() : 0;
		double payMoney = req.has("payMoney") ? req.get("payMoney").getAsDouble() : 0;
		if (a == null) {
			return answer(FAIL, "请重新登录", null, null);
		}
		if (payType == 5) {
			return answer(FAIL, "充值卡支付暂不可用，请选择其他充值方式", null, null);
		}
		if (payType == 6 || payType == 7) {
			return answer(FAIL, "金豆支付暂不可用，请选择其他充值方式", null, null);
		}
		if (payType < 1 || payType > PAY_PAGES.length || payMoney <= 0) {
			return answer(FAIL, "支付参数错误", null, null);
		}
		Order o = new Order();
		o.orderNo = "I8" + (100000000L + nextOrder++);
		o.account = a;
		o.payMoney = payMoney;
		o.outTradeNo = str(req, "outTradeNo");
		o.orderObject = str(req, "orderObject");
		orders.put(o.orderNo, o);
		lastOrderNo = o.orderNo;
		JsonObject d = new JsonObject();
		d.addProperty("orderNo", o.orderNo);
		d.addProperty("payInfo", "http://" + host + "/GameWeb/pay/" + PAY_PAGES[payType - 1] + ".action?orderNo=" + o.orderNo);
		return answer(OK, "订单已创建", null, d);
	}

	private String queryOrder(JsonObject req) {
		Account a = user(req);
		Order o = orders.get(str(req, "orderNo"));
		if (a == null || o == null || o.account != a) {
			return answer(FAIL, "订单不存在", null, null);
		}
		JsonObject d = new JsonObject();
		d.addProperty("status", o.paid ? 1 : 0);
		d.addProperty("msg", o.paid ? "支付成功" : "订单未支付");
		d.addProperty("orderNo", o.orderNo);
		d.addProperty("outTradeNo", o.outTradeNo);
		d.addProperty("orderObject", o.orderObject);
		d.addProperty("payMoney", o.payMoney);
		d.addProperty("userid", Integer.parseInt(a.id));
		return answer(OK, "", null, d);
	}

	/** The Alipay order link answers as Alipay's pay call does: 9000 once a test marked the order paid, else 4000. */
	private String alipayResult(Map<String, String> p) {
		Order o = orders.get(p.get("orderNo"));
		boolean paid = o != null && o.paid;
		return "resultStatus={" + (paid ? 9000 : 4000) + "};memo={" + (paid ? "支付成功" : "订单未支付") + "};result={" + p.get("orderNo") + "}";
	}

	private String ebaoCards() {
		JsonArray list = new JsonArray();
		String[] names = {"移动充值卡", "联通充值卡", "电信充值卡"};
		for (int i = 0; i < names.length; i++) {
			JsonObject card = new JsonObject();
			card.addProperty("name", names[i]);
			card.addProperty("type", i + 1);
			list.add(card);
		}
		return answer(OK, "", null, list);
	}

	private String verifyLoginPassword(JsonObject req) {
		Account a = user(req);
		return a != null && a.password.equals(str(req, "loginPassword")) ? answer(OK, "", null, null) : answer(FAIL, "登录密码错误", null, null);
	}

	private String openPayPassword(JsonObject req) {
		Account a = user(req);
		String payPassword = str(req, "payPassword");
		if (a == null || empty(payPassword) || payPassword.length() < 6 || payPassword.length() > 20
				|| !payPassword.equals(str(req, "surePayPassword"))) {
			return answer(FAIL, "支付密码设置失败", null, null);
		}
		a.payPassword = payPassword;
		return answer(OK, "支付密码设置成功", null, null);
	}

	// ---- portal ----

	private String sessionCheck(Map<String, String> p) {
		Session s = portalSession(p);
		JsonObject o = new JsonObject();
		o.addProperty("result", s == null ? SESSION_INVALID : SESSION_VALID);
		o.addProperty("data", s == null ? null : s.account.username);
		return gson.toJson(o);
	}

	private List<JsonObject> marks(String uid) {
		List<JsonObject> list = bookmarks.get(uid);
		if (list == null) {
			list = new ArrayList<JsonObject>();
			bookmarks.put(uid, list);
		}
		return list;
	}

	private String addBookmark(Map<String, String> p) {
		String uid = p.get("uid"), name = p.get("name"), url = p.get("url");
		if (!accounts.containsKey(uid) || empty(name) || empty(url)) {
			return ADD_FAILED;
		}
		List<JsonObject> list = marks(uid);
		if (list.size() >= MARK_LIMIT) {
			return OVER_LIMIT;
		}
		lastMarkTime = Math.max(lastMarkTime + 1, System.currentTimeMillis());
		JsonObject mark = new JsonObject();
		mark.addProperty("name", name);
		mark.addProperty("time", String.valueOf(lastMarkTime));
		mark.addProperty("url", url);
		list.add(mark);
		return gson.toJson(String.valueOf(lastMarkTime));
	}

	/** A recording sent by AudioRecorderActivity: the Base64 file, kept for the signed-in portal user. */
	private String recordUpload(Map<String, String> p) {
		if (portalSession(p) == null) {
			return answer(SIMPLE_FAIL, "登录已失效，请重新登录", null, null);
		}
		if (!recordings.containsKey(p.get("uid"))) {
			recordings.put(p.get("uid"), new ArrayList<byte[]>());
		}
		recordings.get(p.get("uid")).add(java.util.Base64.getDecoder().decode(p.get("file")));
		return answer(SIMPLE_OK, "上传成功", null, null);
	}

	private String changeBookmark(Map<String, String> p, boolean delete) {
		for (Iterator<JsonObject> it = marks(p.get("uid")).iterator(); it.hasNext(); ) {
			JsonObject mark = it.next();
			if (str(mark, "time").equals(p.get("time")) && (delete || !empty(p.get("name")))) {
				if (delete) {
					it.remove();
				} else {
					mark.addProperty("name", p.get("name"));
				}
				return simple(SIMPLE_OK);
			}
		}
		return simple(SIMPLE_FAIL);
	}

	/** No update unless a test published one newer than the app's version; open=1 keeps the activation check on. */
	private String versionCheck(Map<String, String> p) {
		JsonObject msg = new JsonObject();
		msg.addProperty("markCount", MARK_LIMIT);
		msg.addProperty("open", 1);
		double version;
		try {
			version = Double.parseDouble(p.get("version"));
		} catch (RuntimeException e) {
			version = 0;
		}
		if (update != null && update.get("version").getAsDouble() > version) {
			for (Map.Entry<String, JsonElement> e : update.entrySet()) {
				msg.add(e.getKey(), e.getValue());
			}
		}
		JsonObject o = new JsonObject();
		o.addProperty("status", SIMPLE_OK);
		o.add("msg", msg);
		return gson.toJson(o);
	}

	private String notice() {
		JsonObject o = new JsonObject();
		o.addProperty("status", notices.size() > 0 ? SIMPLE_OK : SIMPLE_FAIL);
		o.add("msg", notices);
		return gson.toJson(o);
	}

	private String style(String uid) {
		String code = colorStyles.get(uid);
		return code == null ? "1" : code;
	}

	private int unread(String uid) {
		Integer count = unreadCounts.get(uid);
		return count == null ? 0 : count;
	}

	private String page(String path) {
		return "<html><head><meta charset=\"utf-8\"><title>" + path + "</title></head><body><h1>" + path + "</h1></body></html>";
	}
}
