/*
 * Maps numeric service codes to server endpoint URLs and builds the POST parameter sets those
 * endpoints expect. init fills one static Hashtable with URLs of the form base "?act=...&op=...",
 * keyed by literal numbers; every public int constant has an entry there, and a few entries (600,
 * 602, 603) have no constant. requestService resolves a code through getWebServiceUrl and posts
 * the parameters through the shared client from TDHttpClientHelper. Each new* factory returns a
 * fresh parameter object, and the caller pairs it with the matching code. init must run before any
 * code-based lookup, or every lookup yields null.
 */
package com.norredor.app.core;

import android.util.Log;

import com.norredor.app.controller.TDRequestParams;
import com.norredor.app.core.http.TDHttpClientHelper;
import com.norredor.app.mvc.main.model.bean.income.NetIncomeBaseBean;
import com.norredor.app.utils.AppConfig;
import com.norredor.app.utils.StringUtils;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.Hashtable;

import org.json.JSONArray;

public class WebServiceInterface {

	/**
	 * Log tag used by getWebServiceUrl, so each resolved URL shows up under this class's simple
	 * name.
	 */
	private static final String TAG = WebServiceInterface.class
			.getSimpleName();

	/**
	 * Service codes grouped by hundreds per server area. Each value must equal the literal used
	 * for it in init, because init keys the table by raw numbers, not by these constants.
	 * Renumbering a constant without changing init leaves that code unmapped.
	 */
	public static final int REPAIR_GET_HOUSE_NODE_PATH = 1302;
	public static final int REPAIR_LIST = 1301;

	/**
	 * Codes 200 to 208 all resolve to the "authorize" act; their parameters come from newAutho*
	 * builders sharing newAuthoRequestParams.
	 */
	public static final int SERVICE_AUTHO_CANCEL = 202;
	public static final int SERVICE_AUTHO_CHILD_LIST = 205;
	public static final int SERVICE_AUTHO_CONFIRM = 203;
	public static final int SERVICE_AUTHO_DEL = 206;
	public static final int SERVICE_AUTHO_GET_QRCODE = 200;
	public static final int SERVICE_AUTHO_REQUEST = 201;
	public static final int SERVICE_AUTHO_SET_ROLE = 204;
	public static final int SERVICE_AUTHO_HOUSE_LIST = 208;
	public static final int SERVICE_AUTHO_PARENT_LIST = 207;

	/**
	 * 112 resolves to register/checkPhone, so it sits with 110 and 111 in init even though it is
	 * declared apart from them here.
	 */
	public static final int SERVICE_CHECK_PHONE = 112;
	public static final int SERVICE_COMM_DETAIL = 303;

	public static final int SERVICE_COMM_LIST = 302;
	public static final int SERVICE_COMM_LIST_BY_PHONE = 301;

	/**
	 * Codes 1200 to 1206 all resolve to the "easy_show" act in init; they are listed
	 * alphabetically here, not in numeric order.
	 */
	public static final int SERVICE_COMMENTS_ADD = 1201;
	public static final int SERVICE_COMMENTS_DEL = 1202;
	public static final int SERVICE_COMMENTS_DEL_LIKE = 1204;
	public static final int SERVICE_COMMENTS_DEL_REPLY = 1205;
	public static final int SERVICE_COMMENTS_LIKE = 1203;
	public static final int SERVICE_COMMENTS_LIST = 1200;
	public static final int SERVICE_COMMENTS_REPLY = 1206;
	/**
	 * Codes in the 800s resolve to the "access_control" act, while 304 to 310 below resolve to the
	 * "community" act despite sharing the DOOR prefix.
	 */
	public static final int SERVICE_DOOR_BATCH_UPLOAD_RECORD = 811;
	public static final int SERVICE_DOOR_CHILD_LSIT = 801;
	public static final int SERVICE_DOOR_CLEAR_INFO = 803;
	public static final int SERVICE_DOOR_CLEAR_NODE_INFO = 804;
	public static final int SERVICE_DOOR_DETAIL = 304;
	public static final int SERVICE_DOOR_DETAIL_BY_SN = 305;
	public static final int SERVICE_DOOR_GET_CARD = 810;
	public static final int SERVICE_DOOR_GET_CARD_BY_NODE = 806;
	public static final int SERVICE_DOOR_GET_CODE = 809;
	public static final int SERVICE_DOOR_GET_DOOR_CHANNEL = 805;

	/**
	 * 807 pairs with newTempAuthoCode, which sends ac_id and user_id.
	 */
	public static final int SERVICE_DOOR_GET_TMP_AUTHO_CODE = 807;
	public static final int SERVICE_DOOR_INSTALL = 800;
	public static final int SERVICE_DOOR_LIST_BY_COMM = 813;
	public static final int SERVICE_DOOR_LIST_BY_INSTALL = 802;
	/**
	 * 通过用户所在小区id查询用户的酷锁列表
	 */
	public static final int SERVICE_DOOR_LIST_BY_USER_ID = 812;
	/**
	 * 308 and 309 both add an access log; 309 resolves to the op addACLogUseAPPID, matching the
	 * app_id key that newDoorRecord sends.
	 */
	public static final int SERVICE_DOOR_RECORD_ADD = 308;
	public static final int SERVICE_DOOR_RECORD_ADD_BY_APPID = 309;
	public static final int SERVICE_DOOR_RECORD_LSIT = 306;
	public static final int SERVICE_DOOR_RECORD_LSIT_SEARCH = 307;
	/**
	 * 获取开锁类型
	 */
	public static final int SERVICE_DOOR_RECORD__TYPE = 310;
	public static final int SERVICE_DOOR_UPLOAD_RECORD = 808;
	/**
	 * 111 is the registration SMS request, and 406/411 are the password-recovery SMS request; they
	 * resolve to different acts in init.
	 */
	public static final int SERVICE_GET_SMSCODE = 111;
	public static final int SERVICE_MANAGER_LOGIN = 100;
	public static final int SERVICE_MRG_ALERT_LIST = 607;
	public static final int SERVICE_MRG_ALERT_LIST_SEARCH = 606;

	public static final int SERVICE_MRG_ALERT_UPDATE = 605;
	public static final int SERVICE_MRG_REPAIR_LIST = 509;

	public static final int SERVICE_MRG_REPAIR_LIST_SEARCH = 508;
	public static final int SERVICE_NOTICE_CATEGORY_LIST = 704;
	public static final int SERVICE_NOTICE_DETAIL = 703;
	public static final int SERVICE_NOTICE_LASTEST = 700;
	public static final int SERVICE_NOTICE_LIST = 705;

	public static final int SERVICE_NOTICE_LIST_BY_CATEGORY = 701;

	public static final int SERVICE_OWNER_LOGIN_BY_ACCOUNT = 101;
	public static final int SERVICE_OWNER_LOGIN_BY_SMSCODE = 102;

	/**
	 * Codes 1100 to 1105 resolve to the "recharge" act and pair with the newRecharge* builders
	 * near the end of the class.
	 */
	public static final int SERVICE_RECHARGE_GET_AVAILABLE_POINT = 1102;
	public static final int SERVICE_RECHARGE_GET_PHONE_TYPE = 1100;
	public static final int SERVICE_RECHARGE_GET_POINTS_LOG_LIST = 1104;
	public static final int SERVICE_RECHARGE_RECORD_LIST = 1105;
	public static final int SERVICE_RECHARGE_SHOW_PRODUCTIONS = 1101;
	public static final int SERVICE_RECHARGE_SUMBIT_ORDER = 1103;
	/**
	 * Codes 900 to 904 resolve to the "activity_red_packet" act and pair with the newRedpacket*
	 * builders, most of which send user_id and community_id.
	 */
	public static final int SERVICE_REDPACKET_ACTIVATES = 904;
	public static final int SERVICE_REDPACKET_GET_COUNT = 901;
	public static final int SERVICE_REDPACKET_LIST = 903;
	public static final int SERVICE_REDPACKET_LOG_LIST = 900;
	public static final int SERVICE_REDPACKET_POST = 902;
	/**
	 * Codes 500 to 509 resolve to the "conver_repair" act, while REPAIR_LIST (1301) resolves to a
	 * different act, "repair".
	 */
	public static final int SERVICE_REGISTER = 110;
	public static final int SERVICE_REPAIR_DETAIL = 503;
	public static final int SERVICE_REPAIR_LIST_SEARCH = 504;
	public static final int SERVICE_REPAIR_MRG_UPDATE = 507;
	public static final int SERVICE_REPAIR_STATUS_LIST = 500;
	public static final int SERVICE_REPAIR_THEME_LIST = 505;
	public static final int SERVICE_REPAIR_USER_UPDATE = 506;
	public static final int SERVICE_ROLE_LIST = 400;
	public static final int SERVICE_UPLOAD_IMAGE = 120;
	/**
	 * 601 and 604 resolve to "conver_alert" ops; 605 to 607 are the admin-side counterparts in the
	 * same act.
	 */
	public static final int SERVICE_USER_ALERT_LIST = 601;
	public static final int SERVICE_USER_ALERT_LIST_SEARCH = 604;
	public static final int SERVICE_USER_CHECK_SMSCODE = 408;
	public static final int SERVICE_USER_CHILD_ROLE_UPDATE = 401;
	public static final int SERVICE_USER_DETAIL_UPDATE = 403;
	public static final int SERVICE_USER_FIND_PASSWORD = 410;
	public static final int SERVICE_USER_FIND_PASSWORD_SMSCODE = 411;
	public static final int SERVICE_USER_GET_SMSCODE = 406;
	public static final int SERVICE_USER_HOUSE_LIST = 402;
	public static final int SERVICE_USER_HOUSE_SETTING = 407;
	public static final int SERVICE_USER_LOAD_BASEINFO = 409;
	public static final int SERVICE_USER_REFIND_PASSWARD = 405;
	public static final int SERVICE_USER_REPAIR_LIST = 501;
	public static final int SERVICE_USER_REPAIR_LIST_ADD = 502;
	public static final int SERVICE_USER_RESET_PASSWARD = 404;

	private static String createWebServiceUrl(String act, String op) {
		return AppConfig.getWebServer() + "?act=" + act + "&op=" + op;
	}

	/**
	 * Static, process-wide code-to-URL table; Hashtable synchronizes each get and put, so lookups
	 * from several threads do not corrupt it. It stays empty until init runs.
	 */
	private static Hashtable<Integer, String> SERVICE_TABLE = new Hashtable<Integer, String>();

	/**
	 * 访问路径
	 * 
	 * @param key
	 * @return
	 */
	public static String getWebServiceUrl(int key) {
		// Hashtable.get returns null for a code that init never put, and also for every code if
		// init has not run. That null is returned to the caller, not replaced with a default.
		String url = SERVICE_TABLE.get(key);
		// Logs every lookup at error level, including null results, which makes unmapped codes
		// visible in logcat.
		Log.e(TAG, "RequestUrl:" + url);
		return url;
	}

	/**
	 * Fills SERVICE_TABLE; call it once the web server setting in AppConfig is ready and before
	 * any requestService(int, ...) call. A repeated call overwrites each key with a freshly built
	 * URL, because put replaces the previous value for the same key.
	 */
	public static void init() {

		// Literal keys are used instead of the constants, so each literal must stay equal to its
		// constant; 100 is SERVICE_MANAGER_LOGIN.
		SERVICE_TABLE.put(100, createWebServiceUrl("login", "adminLogin"));

		// 101 is SERVICE_OWNER_LOGIN_BY_ACCOUNT and maps to op "login", while 102
		// (SERVICE_OWNER_LOGIN_BY_SMSCODE) maps to op "loginPassword".
		SERVICE_TABLE.put(101, createWebServiceUrl("login", "login"));
		SERVICE_TABLE.put(102, createWebServiceUrl("login", "loginPassword"));

		SERVICE_TABLE.put(110, createWebServiceUrl("register", "registerBO"));
		SERVICE_TABLE.put(111, createWebServiceUrl("register", "sendSMS"));
		SERVICE_TABLE.put(112, createWebServiceUrl("register", "checkPhone"));

		SERVICE_TABLE.put(120, createWebServiceUrl("upload", "uploadFile"));

		// 200 to 208 all use act "authorize"; only the op differs per code.
		SERVICE_TABLE.put(200, createWebServiceUrl("authorize",
				"getAuthorizeQRCodeContent"));
		SERVICE_TABLE.put(201, createWebServiceUrl("authorize", "authorize"));
		SERVICE_TABLE.put(202,
				createWebServiceUrl("authorize", "cancelAuthorize"));
		SERVICE_TABLE.put(203, createWebServiceUrl("authorize",
				"authorizeConfirm"));
		SERVICE_TABLE.put(204, createWebServiceUrl("authorize",
				"setAuthorizedBOCat"));
		SERVICE_TABLE.put(205, createWebServiceUrl("authorize",
				"getAllAuthorizedBOInfo"));
		SERVICE_TABLE.put(206,
				createWebServiceUrl("authorize", "delAuthorizedBOInfo"));
		SERVICE_TABLE.put(207,
				createWebServiceUrl("authorize", "getAllAuthorizeBOInfo"));
		SERVICE_TABLE.put(208,
				createWebServiceUrl("authorize", "getAuthHouseInfo"));

		// Community block, 301 to 310; 304 to 310 carry DOOR constant names but still use act
		// "community".
		SERVICE_TABLE.put(301, createWebServiceUrl("community",
				"getCommunityInfoByPhone"));
		SERVICE_TABLE.put(302,
				createWebServiceUrl("community", "getAllCommunity"));
		SERVICE_TABLE.put(303,
				createWebServiceUrl("community", "getCommunityInfo"));
		SERVICE_TABLE.put(304, createWebServiceUrl("community", "getACInfo"));
		SERVICE_TABLE.put(305,
				createWebServiceUrl("community", "getACInfoByACSN"));
		SERVICE_TABLE.put(306, createWebServiceUrl("community", "getACLogInfo"));
		SERVICE_TABLE.put(307, createWebServiceUrl("community",
				"getACLogInfoByCondition"));
		SERVICE_TABLE.put(308, createWebServiceUrl("community", "addACLog"));
		SERVICE_TABLE.put(309,
				createWebServiceUrl("community", "addACLogUseAPPID"));
		SERVICE_TABLE.put(310,
				createWebServiceUrl("community", "getACLogCategory"));

		// 400 to 411 use act "bowner".
		SERVICE_TABLE.put(400, createWebServiceUrl("bowner", "getALLBOCat"));
		SERVICE_TABLE.put(401, createWebServiceUrl("bowner", "updateBOCat"));
		SERVICE_TABLE.put(402,
				createWebServiceUrl("bowner", "getHouseInfoByBOID"));
		SERVICE_TABLE.put(403, createWebServiceUrl("bowner", "updateBOInfo"));
		// 404 and 405 are distinct ops (resetPassword and refindPassword), while 410 below reuses
		// refindPassword.
		SERVICE_TABLE.put(404, createWebServiceUrl("bowner", "resetPassword"));
		SERVICE_TABLE.put(405, createWebServiceUrl("bowner", "refindPassword"));
		SERVICE_TABLE.put(406,
				createWebServiceUrl("bowner", "sendRefindPasswordSMS"));
		SERVICE_TABLE.put(407,
				createWebServiceUrl("bowner", "updateHouseSetting"));
		SERVICE_TABLE.put(408, createWebServiceUrl("bowner", "checkSMSCode"));

		SERVICE_TABLE.put(409,
				createWebServiceUrl("bowner", "getBOInfoByBOID"));
		// 410 builds the same URL as 405, and 411 the same as 406, so either constant of each pair
		// reaches the same endpoint.
		SERVICE_TABLE.put(410, createWebServiceUrl("bowner", "refindPassword"));
		SERVICE_TABLE.put(411,
				createWebServiceUrl("bowner", "sendRefindPasswordSMS"));

		// Repair block, 500 to 509, all under act "conver_repair".
		SERVICE_TABLE.put(500,
				createWebServiceUrl("conver_repair", "getRepairStatusList"));
		SERVICE_TABLE.put(501,
				createWebServiceUrl("conver_repair", "getAllRepairRecordByBOID"));
		SERVICE_TABLE.put(502,
				createWebServiceUrl("conver_repair", "addReportRecord"));
		SERVICE_TABLE.put(503,
				createWebServiceUrl("conver_repair", "getRepairRecordByRepairID"));
		SERVICE_TABLE.put(
				504,
				createWebServiceUrl("conver_repair", "getRepairRecordByCondition"));
		SERVICE_TABLE.put(505,
				createWebServiceUrl("conver_repair", "getAllRepairTheme"));
		SERVICE_TABLE.put(506,
				createWebServiceUrl("conver_repair", "updateRepairStatus"));
		SERVICE_TABLE.put(507,
				createWebServiceUrl("conver_repair", "updateRepairInfoByAdmin"));
		SERVICE_TABLE.put(508,
				createWebServiceUrl("conver_repair", "getCommunityRepairRecordByCondition"));
		SERVICE_TABLE.put(509,
				createWebServiceUrl("conver_repair", "getRepairsInfoByCommunityID"));

		// Alert block. 600, 602 and 603 are registered although no public constant names them, so
		// callers can only reach them through the raw numbers.
		SERVICE_TABLE.put(600,
				createWebServiceUrl("conver_alert", "getAlertStatusList"));
		SERVICE_TABLE.put(601,
				createWebServiceUrl("conver_alert", "getAllAlertRecordByBOID"));

		SERVICE_TABLE.put(602,
				createWebServiceUrl("conver_alert", "addAlertRecord"));
		SERVICE_TABLE.put(603,
				createWebServiceUrl("conver_alert", "getAlertRecordByAlertID"));
		SERVICE_TABLE.put(604,
				createWebServiceUrl("conver_alert", "getAlertRecordByCondition"));

		SERVICE_TABLE.put(605,
				createWebServiceUrl("conver_alert", "updateAlertInfoByAdmin"));

		SERVICE_TABLE.put(606,
				createWebServiceUrl("conver_alert", "getCommunityAlertRecordByCondition"));

		SERVICE_TABLE.put(607,
				createWebServiceUrl("conver_alert", "getAlertsInfoByCommunityID"));

		// Notice block. No 702 entry is made, so getWebServiceUrl(702) returns null.
		SERVICE_TABLE.put(700,
				createWebServiceUrl("notice", "getLatestNoticeByCatID"));
		SERVICE_TABLE.put(701,
				createWebServiceUrl("notice", "getNoticeInfoByCatID"));
		SERVICE_TABLE.put(703,
				createWebServiceUrl("notice", "getNoticeInfoByNoticeID"));
		SERVICE_TABLE.put(704,
				createWebServiceUrl("notice", "getAllNoticeCat"));
		SERVICE_TABLE.put(705,
				createWebServiceUrl("notice", "getNoticeInfoByBOID"));

		// Access control block, 800 to 813, all under act "access_control".
		SERVICE_TABLE.put(800,
				createWebServiceUrl("access_control", "installAC"));
		SERVICE_TABLE.put(801,
				createWebServiceUrl("access_control", "getACChildNode"));
		// 813 is put out of numeric order; insertion order has no effect because lookups go by
		// key.
		SERVICE_TABLE.put(813,
				createWebServiceUrl("access_control", "getACInfoByCommunityID"));
		SERVICE_TABLE.put(802,
				createWebServiceUrl("access_control", "getACInfoByInstallerID"));
		SERVICE_TABLE.put(803, createWebServiceUrl("access_control", "cleanAC"));
		SERVICE_TABLE.put(804,
				createWebServiceUrl("access_control", "cleanACNode"));
		SERVICE_TABLE.put(805,
				createWebServiceUrl("access_control", "getACCodeByNode"));
		SERVICE_TABLE.put(806,
				createWebServiceUrl("access_control", "getACCardCodeByNode"));
		SERVICE_TABLE.put(807,
				createWebServiceUrl("access_control", "getTempAuthCode"));
		SERVICE_TABLE.put(808,
				createWebServiceUrl("access_control", "uploadACLog"));
		SERVICE_TABLE.put(809,
				createWebServiceUrl("access_control", "getACCodeByAC"));
		SERVICE_TABLE.put(810,
				createWebServiceUrl("access_control", "getACCardCodeByAC"));
		SERVICE_TABLE.put(811,
				createWebServiceUrl("access_control", "uploadACLogList"));
		
		SERVICE_TABLE.put(812,
				createWebServiceUrl("access_control", "getACIDByBOID"));

		// Red packet block, 900 to 904, act "activity_red_packet".
		SERVICE_TABLE.put(900, createWebServiceUrl("activity_red_packet",
				"getUserRedPacketPostLogInfo"));
		SERVICE_TABLE.put(901,
				createWebServiceUrl("activity_red_packet", "getUserRedPacketCount"));
		SERVICE_TABLE.put(902,
				createWebServiceUrl("activity_red_packet", "postRedPacket"));
		SERVICE_TABLE.put(903,
				createWebServiceUrl("activity_red_packet", "getUserRedPacketList"));
		SERVICE_TABLE.put(904,
				createWebServiceUrl("activity_red_packet", "activatesRedPacket"));

		// Recharge block, 1100 to 1105, act "recharge".
		SERVICE_TABLE.put(1100,
				createWebServiceUrl("recharge", "getPhoneType"));

		SERVICE_TABLE.put(1101,
				createWebServiceUrl("recharge", "showProducts"));
		SERVICE_TABLE.put(1102,
				createWebServiceUrl("recharge", "getAvailablePoints"));
		SERVICE_TABLE.put(1103,
				createWebServiceUrl("recharge", "submitOrder"));
		SERVICE_TABLE.put(1104,
				createWebServiceUrl("recharge", "getPointsLogList"));
		SERVICE_TABLE.put(1105,
				createWebServiceUrl("recharge", "getRechargeList"));
		
		// Easy-show block; 1206 is put before 1203 to 1205, which does not affect lookups.
		SERVICE_TABLE.put(1200,
				createWebServiceUrl("easy_show", "getEasyShowDataList"));
		SERVICE_TABLE.put(1201,
				createWebServiceUrl("easy_show", "addEasyShow"));
		SERVICE_TABLE.put(1202,
				createWebServiceUrl("easy_show", "delEasyShow"));
		SERVICE_TABLE.put(1206, 
				createWebServiceUrl("easy_show", "commentEasyShow"));
		SERVICE_TABLE.put(1205,
				createWebServiceUrl("easy_show", "delEasyShowComment"));
		SERVICE_TABLE.put(1203, 
				createWebServiceUrl("easy_show", "praiseEasyShow"));
		SERVICE_TABLE.put(1204, 
				createWebServiceUrl("easy_show", "delEasyShowPraise"));
		
		// 1301 uses act "repair" and 1302 uses "conversation_repair", both different from the
		// "conver_repair" act of the 500s.
		SERVICE_TABLE.put(1301, createWebServiceUrl("repair", "getDataList"));
		SERVICE_TABLE.put(1302, 
				createWebServiceUrl("conversation_repair", "getBOHouseNodePath"));
	}

	/**
	 * service请求封装方法
	 * 
	 * @param service
	 *            功能ID
	 * @param requestParams
	 *            请求参数
	 * @param requestCall
	 *            请求的回调
	 */
	public static void requestService(int service, RequestParams requestParams,
			AsyncHttpResponseHandler requestCall) {
		// Resolves the code through the table and so also logs the URL; an unknown code or a
		// missing init hands null straight to post.
		String requestUrl = getWebServiceUrl(service);
		
		// The request is always a POST through the shared client from TDHttpClientHelper; the
		// response arrives through requestCall's callbacks, not as a return value.
		TDHttpClientHelper.getInstance().getHttpClient().post(requestUrl, requestParams, requestCall);
	}

	/**
	 * service请求封装方法
	 * 
	 * @param service
	 *            功能ID
	 * @param requestParams
	 *            请求参数
	 * @param requestCall
	 *            请求的回调
	 */
	public static void requestService(int service, RequestParams requestParams,
			ResponseHandlerInterface requestCall) {
		// Same lookup and POST as the AsyncHttpResponseHandler overload; Java chooses between the
		// two by the compile-time type of the handler argument.
		String requestUrl = getWebServiceUrl(service);
		TDHttpClientHelper.getInstance().getHttpClient()
				.post(requestUrl, requestParams, requestCall);
	}

	/**
	 * service请求封装方法
	 * 
	 * @param requestUrl
	 *            请求地址
	 * @param requestParams
	 *            请求参数
	 * @param requestCall
	 *            请求的回调
	 */
	public static void requestService(String requestUrl,
			RequestParams requestParams, ResponseHandlerInterface requestCall) {
		// Posts to a caller-supplied URL, bypassing SERVICE_TABLE and its log line, so this
		// overload works even if init has not run.
		TDHttpClientHelper.getInstance().getHttpClient()
				.post(requestUrl, requestParams, requestCall);
	}

	/**
	 * 根据请求bean对象创建RequestParams对象
	 * 
	 */
	public static RequestParams getNewRequestParams(NetIncomeBaseBean bean) {
		// Delegates the bean-to-parameters conversion entirely to TDRequestParams.getInstance.
		return TDRequestParams.getInstance(bean);
	}

	/**
	 * 用户帐号登录
	 */
	public static RequestParams newUserLoginByAccount(String userPhone,
			String password) {
		// Only the result of StringUtils.MD5 goes under user_password; the plain password argument
		// is never put into the params.
		TDRequestParams requestParams = new TDRequestParams();

		requestParams.put("user_phone", userPhone);
		requestParams.put("user_password", StringUtils.MD5(password));
		return requestParams;
	}

	/**
	 * Sends the SMS code as given, with no hashing, unlike the password-based builders.
	 */
	public static RequestParams newUserLoginBySmscode(String userPhone,
			String smsCode) {
		TDRequestParams requestParams = new TDRequestParams();
		requestParams.put("user_phone", userPhone);
		requestParams.put("sms_code", smsCode);
		return requestParams;
	}

	// 管理员登录
	public static RequestParams newManagerLogin(String adminName,
			String password) {
		// Uses admin_* keys, so its params are meant for code 100, not for the owner login codes.
		TDRequestParams requestParams = new TDRequestParams();

		requestParams.put("admin_name", adminName);
		requestParams.put("admin_password", StringUtils.MD5(password));
		return requestParams;
	}

	/**
	 * 用户注册
	 * 
	 * 参数 user_phone:用户电话 user_nick_name:用户昵称 user_bo_name:用户真实姓名
	 * user_password:MD5加密后的密码 user_icode:短信验证码
	 */
	public static RequestParams newRegister(String user_phone,
			String user_nick_name, String user_bo_name, String user_password,
			String user_icode) {
		TDRequestParams requestParams = new TDRequestParams();
		requestParams.put("user_phone", user_phone);
		requestParams.put("user_nick_name", user_nick_name);
		requestParams.put("user_bo_name", user_bo_name);
		// The password argument is expected unhashed; StringUtils.MD5 is applied here, so a caller
		// that hashes first would hash twice.
		requestParams.put("user_password", StringUtils.MD5(user_password));
		requestParams.put("user_icode", user_icode);
		return requestParams;
	}

	/**
	 * 短信验证码发送
	 * 
	 * 注册时参数 user_phone：用户电话
	 */
	public static RequestParams newSendSms(String userPhone) {
		// Same single user_phone key as newCheckPhone and newCommCheckByPhone; only the code
		// passed to requestService tells the requests apart.
		TDRequestParams requestParams = new TDRequestParams();
		requestParams.put("user_phone", userPhone);
		return requestParams;
	}

	/**
	 * 检查电话是否注册
	 */
	public static RequestParams newCheckPhone(String userPhone) {

		TDRequestParams requestParams = new TDRequestParams();
		requestParams.put("user_phone", userPhone);
		return requestParams;
	}

	/**
	 * 上传图片
	 */
	public static RequestParams newUploadImage(String fileName, long fileSize,
			String fileType, String imgData, String boId) {

		// Image content travels as the imgData string field inside the form params, with no file
		// part; fileSize is the only long-typed value here.
		TDRequestParams requestParams = new TDRequestParams();
		requestParams.put("fileName", fileName);
		requestParams.put("fileSize", fileSize);
		requestParams.put("fileType", fileType);
		requestParams.put("bo_id", boId);
		requestParams.put("imgData", imgData);
		return requestParams;
	}

	/**
	 * 授权公共参数设置
	 */
	private static TDRequestParams newAuthoRequestParams(String boId,
			String comId, String houseId) {

		// Base for most authorization builders, setting com_id, bo_id and house_id. Builders may
		// put the same keys again; a later put on the same key replaces the earlier value, so the
		// final value is whatever was put last.
		TDRequestParams requestParams = new TDRequestParams();
		requestParams.put("com_id", comId);
		requestParams.put("bo_id", boId);
		requestParams.put("house_id", houseId);
		return requestParams;
	}

	/**
	 * 获得小区、楼组、房间信息列表
	 * 
	 */
	public static RequestParams newAuthoHouseList(String userId, String comId) {
		// Does not go through newAuthoRequestParams, so no house_id is sent.
		TDRequestParams requestParams = new TDRequestParams();
		requestParams.put("com_id", comId);
		requestParams.put("bo_id", userId);
		return requestParams;
	}

	/**
	 * 获得授权二维码
	 */
	public static RequestParams newAuthoGetQrCode(String boId, String comId,
			String houseId, boolean qrcodeImg) {
		// The boolean is put as its own qrcode_img key on top of the three shared authorization
		// keys.
		TDRequestParams requestParams = newAuthoRequestParams(boId, comId,
				houseId);
		requestParams.put("qrcode_img", qrcodeImg);
		return requestParams;
	}

	/**
	 * 授权请求
	 * 
	 * @param boId
	 * @param comId
	 * @param houseId
	 * @param autBoId
	 * @param autCode
	 * @return
	 */
	public static RequestParams newAuthoRequest(String boId, String comId,
			String houseId, String autBoId, String autCode) {
		// boId stays under bo_id from the shared helper, and autBoId is added under aut_bo_id.
		TDRequestParams requestParams = newAuthoRequestParams(boId, comId,
				houseId);
		requestParams.put("aut_bo_id", autBoId);
		requestParams.put("aut_code", autCode);
		requestParams.put("com_id", comId);
		return requestParams;
	}

	/**
	 * 授权取消
	 * 
	 * @param boId
	 * @param comId
	 * @param houseId
	 * @param autBoId
	 * @return
	 */
	public static RequestParams newAuthoCancel(String boId, String comId,
			String houseId, String autBoId) {
		// The puts below swap the roles set by the helper. For example, boId "7" and autBoId "9"
		// end with bo_id=9 and aut_bo_id=7.
		TDRequestParams requestParams = newAuthoRequestParams(boId, comId,
				houseId);
		requestParams.put("house_id", houseId);
		requestParams.put("bo_id", autBoId);
		requestParams.put("aut_bo_id", boId);
		requestParams.put("com_id", comId);
		return requestParams;
	}

	/**
	 * 授权确认
	 * 
	 * @param boId
	 * @param comId
	 * @param houseId
	 * @param autBoId
	 * @param autCode
	 * @param bocId
	 * @return
	 */
	public static RequestParams newAuthoComfirm(String boId, String comId,
			String houseId, String autBoId, String autCode, String bocId) {
		// Same role swap as newAuthoCancel: the final bo_id is autBoId and aut_bo_id is boId;
		// boc_id and aut_code are added.
		TDRequestParams requestParams = newAuthoRequestParams(boId, comId,
				houseId);
		requestParams.put("bo_id", autBoId);
		requestParams.put("aut_bo_id", boId);
		requestParams.put("aut_code", autCode);
		requestParams.put("boc_id", bocId);
		requestParams.put("com_id", comId);
		return requestParams;
	}

	/**
	 * 授权角色确认
	 * 
	 * @param boId
	 * @param comId
	 * @param houseId
	 * @param autBoId
	 * @param bocId
	 * @return
	 */
	public static RequestParams newAuthoSetRole(String boId, String comId,
			String houseId, String autBoId, String bocId) {
		// Swaps roles like newAuthoComfirm, then re-puts com_id and house_id with the same values
		// the helper set, so those two keys are unchanged.
		TDRequestParams requestParams = newAuthoRequestParams(boId, comId,
				houseId);
		requestParams.put("bo_id", autBoId);
		requestParams.put("boc_id", bocId);
		requestParams.put("aut_bo_id", boId);
		requestParams.put("com_id", comId);
		requestParams.put("house_id", houseId);
		return requestParams;
	}

	/**
	 * 授权子列表获取
	 * 
	 * @param boId
	 * @param comId
	 * @param houseId
	 * @return
	 */
	public static RequestParams newAuthoChildList(String boId, String comId,
			String houseId) {
		// boId ends up under both bo_id (from the helper) and aut_bo_id.
		TDRequestParams requestParams = newAuthoRequestParams(boId, comId,
				houseId);
		requestParams.put("aut_bo_id", boId);
		return requestParams;
	}

	/**
	 * 删除授权
	 * 
	 * @param boId
	 * @param comId
	 * @param houseId
	 * @param autBoId
	 * @return
	 */
	public static RequestParams newAuthoDelChild(String boId, String comId,
			String houseId, String autBoId) {
		// Final values: aut_bo_id=boId and bo_id=autBoId, while house_id and com_id keep the
		// helper's values.
		TDRequestParams requestParams = newAuthoRequestParams(boId, comId,
				houseId);
		requestParams.put("aut_bo_id", boId);
		requestParams.put("house_id", houseId);
		requestParams.put("bo_id", autBoId);
		return requestParams;
	}

	// 获取家长列表
	public static RequestParams newAuthoParentList(String boId, String comId,
			String houseId) {
		// Re-putting house_id with the same value leaves the helper's three keys unchanged.
		TDRequestParams requestParams = newAuthoRequestParams(boId, comId,
				houseId);
		requestParams.put("house_id", houseId);
		return requestParams;
	}

	/****** 小区 start **********/

	/**
	 * 判断电话是否存在小区里。存在返回所有小区列表
	 * 
	 * @param phone
	 *            电话号码
	 * @return
	 */
	public static RequestParams newCommCheckByPhone(String phone) {
		TDRequestParams requestParams = new TDRequestParams();
		requestParams.put("user_phone", phone);
		return requestParams;
	}

	/**
	 * 所有社区列表获取
	 * 
	 */
	public static RequestParams newCommList() {

		// Returns an empty TDRequestParams; the community list request takes no arguments.
		TDRequestParams requestParams = new TDRequestParams();
		return requestParams;
	}

	/**
	 * 小区详细信息
	 * 
	 * @param communityId
	 *            小区ID
	 * @return
	 */
	public static RequestParams newCommDetail(int communityId) {
		// Takes an int id, unlike most builders here, which take ids as strings.
		TDRequestParams requestParams = new TDRequestParams();
		requestParams.put("community_id", communityId);
		return requestParams;
	}

	/****** 小区 end **********/

	/****** 门禁 start **********/
	/**
	 * 某个小区内某用户的门禁列表
	 * 
	 * @param communityId
	 * @param boId
	 * @return
	 */
	public static RequestParams newCommDoorDetail(int communityId, int boId) {
		// Both ids are ints and go under community_id and bo_id.
		TDRequestParams requestParams = new TDRequestParams();
		requestParams.put("community_id", communityId);
		requestParams.put("bo_id", boId);
		return requestParams;
	}
	
	/**
	 * 按管理员ID和小区ID获取门禁列表
	 * 
	 * @param adminId
	 * @param comId
	 * @return
	 * 
	 */
	public static RequestParams newCommunityDoorListByAdmin(
			String adminId, String comId) {
		// Uses the key community_id, not com_id, for the community.
		TDRequestParams requestParams = new TDRequestParams();
		requestParams.put("admin_id", adminId);
		requestParams.put("community_id", comId);
		return requestParams;
	}

	/**
	 * 门禁详细信息
	 * 
	 * @param acSn
	 * @param boId
	 * @return
	 */
	public static RequestParams newDoorDetailBySN(int acSn, int boId) {
		// Looks a door up by its serial number, ac_sn, sent together with bo_id.
		TDRequestParams requestParams = new TDRequestParams();
		requestParams.put("ac_sn", acSn);
		requestParams.put("bo_id", boId);
		return requestParams;
	}

	/**
	 * 门禁开锁记录列表
	 * 
	 * @param comId
	 * @param boId
	 * @param accessId
	 * @return
	 */
	public static RequestParams newDoorRecordList(int comId, int boId,
			int accessId) {
		// Sends three int ids with no paging keys, unlike newOwnerDoorRecordList.
		TDRequestParams requestParams = new TDRequestParams();
		requestParams.put("com_id", comId);
		requestParams.put("bo_id", boId);
		requestParams.put("access_id", accessId);
		return requestParams;
	}

	/**
	 * 我的开锁记录列表，每次取10条
	 */
	public static RequestParams newOwnerDoorRecordList(String comId,
			String userId, int startId) {
		// Pages by record id, not by page index: start_log_id is the cursor and log_count fixes
		// the page size at 10. For example, startId 0 asks for the first 10 records, and the next
		// call passes the id from which the following page should start.
		TDRequestParams requestParams = new TDRequestParams();
		requestParams.put("com_id", comId);
		requestParams.put("bo_id", userId);
		requestParams.put("log_count", 10);
		requestParams.put("start_log_id", startId);
		requestParams.put("isAdd", true);
		return requestParams;
	}

	/**
	 * @param telephone
	 *            待update的電話號碼
	 * @param authCode
	 *            收到短信的验证码
	 * @param pass
	 *            新密码，提交前用md5加密
	 * @return
	 */
	public static RequestParams newOwnerFindPassword(String telephone,
			String authCode, String pass) {
		// The new password goes through StringUtils.MD5 before being put, and the SMS code travels
		// under refind_code.
		TDRequestParams requestParams = new TDRequestParams();
		requestParams.put("user_phone", telephone);
		requestParams.put("refind_code", authCode);
		requestParams.put("new_password", StringUtils.MD5(pass));
		return requestParams;
	}

	/**
	 * @param telephone
	 *            想要更改的電話號碼
	 * @return
	 */
	public static RequestParams newOwnerFindPasswordSmscode(String telephone) {
		TDRequestParams requestParams = new TDRequestParams();
		requestParams.put("user_phone", telephone);
		return requestParams;
	}

	/**
	 * 开锁记录列表
	 * 
	 * 参数 bo_id:业主ID ac_id:门禁ID start_log_id:起始记录ID log_count:查询记录条数
	 * acl_cat_id:开锁类型ID unlock_start_time:开锁开始时间 unlock_end_time:开锁结束时间
	 * 
	 * @return
	 */
	public static RequestParams newOwnerDoorRecordListForSearch(int startId,
			String doorId, String eventType, long beginTime, long endTime,
			String userId) {
		// Same fixed page size of 10 and start_log_id cursor as newOwnerDoorRecordList, plus
		// filters; both millisecond times are converted by StringUtils.toWebTimestamp before
		// sending.
		TDRequestParams requestParams = new TDRequestParams();
		requestParams.put("ac_id", doorId);
		requestParams.put("bo_id", userId);
		requestParams.put("log_count", 10);
		requestParams.put("start_log_id", startId);
		requestParams.put("acl_cat_id", eventType);
		requestParams.put("unlock_start_time",
				StringUtils.toWebTimestamp(beginTime));
		requestParams.put("unlock_end_time",
				StringUtils.toWebTimestamp(endTime));
		return requestParams;
	}

	/**
	 * 开锁记录列表
	 * 
	 * 参数 ac_id:门禁ID com_id:小区ID house_id:房间ID acl_cat_id:开锁类型ID
	 * 
	 * @return
	 */
	public static RequestParams newDoorRecordListSearch(int pageIndex,
			int comId, int boId, int acId, int houseId, Integer[] eventType,
			long beginTime, int logId) {
		// Starts from TDRequestParams.createPageInstance seeded with pageIndex, so paging comes
		// from that instance and the keys below are filters.
		RequestParams params = TDRequestParams.createPageInstance(pageIndex);
		params.put("ac_id", acId);
		params.put("com_id", comId);
		params.put("house_id", houseId);
		// The Integer array is turned into a single value by StringUtils.join, so several event
		// types travel as one acl_cat_id field.
		params.put("acl_cat_id", StringUtils.join(eventType));
		params.put("house_id", houseId);
		return params;
	}

	/**
	 * 上传开门记录或通知
	 */
	public static RequestParams newDoorRecord(String comId, String userId,
			String doorId, String eventType) {

		// Built from plain RequestParams rather than TDRequestParams, like most builders from here
		// down to the repair and alert ones.
		RequestParams requestParams = new RequestParams();
		requestParams.put("app_id", comId);
		requestParams.put("bo_id", userId);
		requestParams.put("acl_cat_id", doorId);
		// unlock_result is the constant string "1" on every call; no argument controls it.
		requestParams.put("unlock_result", "1");
		requestParams.put("unlock_time", eventType);
		return requestParams;
	}

	/**
	 * 获取开锁类型
	 * 
	 */
	public static RequestParams newUnlockTypeList() {
		// The unlock-type list request carries no parameters.
		RequestParams requestParams = new RequestParams();
		return requestParams;
	}

	/**
	 * 用户角色列表
	 * 
	 * @return
	 */
	public static RequestParams newUserRoleList() {

		// An empty parameter set; the role list request takes no arguments.
		RequestParams requestParams = new RequestParams();

		return requestParams;
	}

	/**
	 * user查看房间信息
	 * 
	 * @param userId
	 * @param comId
	 * @return
	 */
	public static RequestParams newHouseDetail(String userId, String comId) {
		// Sends only bo_id and com_id for the house list.
		RequestParams requestParams = new RequestParams();
		requestParams.put("bo_id", userId);
		requestParams.put("com_id", comId);
		return requestParams;
	}

	/**
	 * 更新用户信息
	 * 
	 * @param userId
	 *            用户ID bo_sex 性别 bo_nickname 昵称 bo_avatar 头像
	 *            bo_identity_card 身份证号 bo_date_of_birth 出生年月
	 */
	public static RequestParams newUpdateUserInfo(String boSex,
			String boNickName, String boAvatar, String boIdentityCard,
			String boBirth, String userId) {
		// All six values are sent as given, with no formatting; bo_date_of_birth goes out exactly
		// as the caller formats it.
		RequestParams requestParams = new RequestParams();
		requestParams.put("bo_id", userId);
		requestParams.put("bo_sex", boSex);
		requestParams.put("bo_nickname", boNickName);
		requestParams.put("bo_avatar", boAvatar);
		requestParams.put("bo_identity_card", boIdentityCard);
		requestParams.put("bo_date_of_birth", boBirth);
		return requestParams;
	}

	/**
	 * 修改密码
	 * 
	 * 参数 bo_id:用户ID old_password:原始密码MD5加密 new_password:新密码MD5加密
	 * 
	 */
	public static RequestParams newResetPassword(String newPassword,
			String originalPassword, String userId) {

		// Both the old and the new password go through StringUtils.MD5, so the caller passes both
		// unhashed.
		RequestParams requestParams = new RequestParams();
		requestParams.put("bo_id", userId);
		requestParams.put("old_password", StringUtils.MD5(originalPassword));
		requestParams.put("new_password", StringUtils.MD5(newPassword));
		return requestParams;
	}

	/**
	 * Load user information
	 * 
	 * @param userId
	 * @return
	 */
	public static RequestParams newLoadOwnerBaseInfo(String userId) {
		// A single bo_id key.
		RequestParams requestParams = new RequestParams();
		requestParams.put("bo_id", userId);
		return requestParams;
	}

	/**
	 * 找回密码
	 * 
	 * 参数 user_phone:用户电话 refind_code:短信验证码 new_password:MD5加密后的新密码
	 * 
	 */
	public static RequestParams newRefindPassword(String userPhone,
			String newPassword, String refindCode) {

		// Same keys as newOwnerFindPassword (user_phone, refind_code and an MD5 new_password) but
		// with a different argument order, newPassword before refindCode.
		RequestParams requestParams = new RequestParams();
		requestParams.put("user_phone", userPhone);
		requestParams.put("refind_code", refindCode);
		requestParams.put("new_password", StringUtils.MD5(newPassword));
		return requestParams;
	}

	/**
	 * 短信发送
	 * 
	 * 参数 user_phone:用户电话
	 */
	public static RequestParams newSendRefindPasswordSmsCode(String userId) {

		// The argument named userId is sent under user_phone, so callers must pass a phone number.
		RequestParams requestParams = new RequestParams();
		requestParams.put("user_phone", userId);
		return requestParams;
	}

	/**
	 * accept_call is sent as the given string, with no conversion from a boolean.
	 */
	public static RequestParams newUpdateHouseSetting(String houseId,
			String acceptCall) {

		RequestParams requestParams = new RequestParams();
		requestParams.put("house_id", houseId);
		requestParams.put("accept_call", acceptCall);
		return requestParams;
	}

	/**
	 * Pairs with code 408; the userId argument again goes under user_phone.
	 */
	public static RequestParams newCheckSmscode(String userId, String code) {

		RequestParams requestParams = new RequestParams();
		requestParams.put("user_phone", userId);
		requestParams.put("sms_code", code);
		return requestParams;
	}

	/**
	 * repair list of status
	 * 
	 * @return
	 */
	public static RequestParams newRepairStatusList() {

		// The repair status list request takes no parameters.
		RequestParams requestParams = new RequestParams();

		return requestParams;
	}

	/**
	 * repair detail
	 * 
	 * @param repairId
	 * @return
	 */
	public static RequestParams newRepairDetail(int repairId) {

		// repair_id is the only key, taken from an int.
		RequestParams requestParams = new RequestParams();
		requestParams.put("repair_id", repairId);

		return requestParams;
	}

	public static RequestParams newRepairThemeList() {

		// The repair theme list request takes no parameters.
		RequestParams requestParams = new RequestParams();

		return requestParams;
	}

	/**
	 * Posts the alert text under ale_content along with the community and user ids.
	 */
	public static RequestParams newAlert(String alertContent,
			String communityId, String userId) {

		RequestParams requestParams = new RequestParams();
		requestParams.put("com_id", communityId);
		requestParams.put("bo_id", userId);
		requestParams.put("ale_content", alertContent);
		return requestParams;
	}

	public static RequestParams newAlertStatusList() {

		// The alert status list request takes no parameters.
		RequestParams requestParams = new RequestParams();

		return requestParams;
	}

	public static RequestParams newUserAlertList(int currentIndex,
			String communityId, String userId) {
		// Paged by index through createPageInstance, unlike the record-id cursor used by the door
		// log builders.
		RequestParams requestParams = TDRequestParams
				.createPageInstance(currentIndex);
		requestParams.put("bo_id", userId);
		requestParams.put("com_id", communityId);
		return requestParams;
	}

	public static RequestParams newAlertDetail(int alertId) {
		// alert_id is the only key.
		RequestParams requestParams = new RequestParams();
		requestParams.put("alert_id", alertId);
		return requestParams;
	}

	/**
	 * Paged through createPageInstance; the status array is joined into one ale_status_id value,
	 * and both millisecond times go through StringUtils.toWebTimestamp.
	 */
	public static RequestParams newUserAlertListSearch(int currentIndex,
			String communityId, Integer[] alertStatus, long beginTime,
			long endTime, String userId) {

		RequestParams requestParams = TDRequestParams
				.createPageInstance(currentIndex);
		requestParams.put("bo_id", userId);
		requestParams.put("com_id", communityId);
		// StringUtils.join collapses the status array, so several statuses travel as one field.
		requestParams.put("ale_status_id", StringUtils.join(alertStatus));
		requestParams.put("ale_start_time",
				StringUtils.toWebTimestamp(beginTime));
		requestParams.put("ale_end_time", StringUtils.toWebTimestamp(endTime));

		return requestParams;
	}

	/********************************************************************************************************
	 * 邻里通业务管理接口
	 ********************************************************************************************************/

	public static RequestParams newMrgAlertHandle(int alertId, int result,
			String info, String adminId) {
		// alertId is sent under conversation_id and the result code under status_id, with the
		// admin's text under deal_with_result.
		RequestParams requestParams = new RequestParams();
		requestParams.put("conversation_id", alertId);
		requestParams.put("status_id", result);
		requestParams.put("admin_id", adminId);
		requestParams.put("deal_with_result", info);
		return requestParams;
	}

	/**
	 * Same filters as newUserAlertListSearch but without bo_id, so the request covers the whole
	 * community.
	 */
	public static RequestParams newMrgAlertListSearch(int currentIndex,
			String communityId, Integer[] alertStatus, long beginTime,
			long endTime) {
		RequestParams requestParams = TDRequestParams
				.createPageInstance(currentIndex);
		requestParams.put("com_id", communityId);
		requestParams.put("ale_status_id", StringUtils.join(alertStatus));
		requestParams.put("ale_start_time",
				StringUtils.toWebTimestamp(beginTime));
		requestParams.put("ale_end_time", StringUtils.toWebTimestamp(endTime));

		return requestParams;
	}

	/**
	 * A paged community-wide alert list with only com_id added.
	 */
	public static RequestParams newMrgAlertList(int currentIndex,
			String communityId) {
		RequestParams requestParams = TDRequestParams
				.createPageInstance(currentIndex);
		requestParams.put("com_id", communityId);
		return requestParams;
	}

	/******* 通知接口 **********/
	public static RequestParams newNoticeLastest(String user_id,
			String communityId, Integer[] categoryId) {

		// sta_notice_id is always 0 here; no argument controls it.
		TDRequestParams requestParams = new TDRequestParams();
		requestParams.put("com_id", communityId);
		requestParams.put("bo_id", user_id);
		requestParams.put("cat_id", StringUtils.join(categoryId));
		requestParams.put("sta_notice_id", 0);
		return requestParams;
	}

	/**
	 * Paged through createPageInstance; the category array is joined into one cat_id value, as in
	 * newNoticeLastest.
	 */
	public static RequestParams newNoticeList(String user_id, int currentIndex,
			String communityId, Integer[] categoryId) {
		RequestParams requestParams = TDRequestParams
				.createPageInstance(currentIndex);
		requestParams.put("com_id", communityId);
		requestParams.put("bo_id", user_id);
		requestParams.put("cat_id", StringUtils.join(categoryId));

		return requestParams;
	}

	public static RequestParams newNoticeDetail(int noticeId) {
		// notice_id is the only key.
		TDRequestParams requestParams = new TDRequestParams();
		requestParams.put("notice_id", noticeId);
		return requestParams;
	}

	public static RequestParams newNoticeTypeList() {
		// The notice category list request takes no parameters.
		TDRequestParams requestParams = new TDRequestParams();
		return requestParams;
	}

	/******** 门禁 start ******************/
	public static RequestParams newInstallDoor(String userId, String acSn,
			int communityId) {
		// Registers a door by serial number (ac_sn) within an int community id.
		TDRequestParams requestParams = new TDRequestParams();
		requestParams.put("ac_id", userId);
		requestParams.put("ac_sn", acSn);
		requestParams.put("com_id", communityId);
		return requestParams;
	}

	/**
	 * The isAdd flag is sent under include_house_node.
	 */
	public static RequestParams newNodeList(int com_id, int nodeId,
			boolean isAdd) {
		TDRequestParams requestParams = new TDRequestParams();
		requestParams.put("com_id", com_id);
		requestParams.put("node_id", nodeId);
		requestParams.put("include_house_node", isAdd);
		return requestParams;
	}

	/**
	 * 获取安装商下所有门禁
	 * 
	 * @param installerId
	 *            安装商id
	 * @param comId
	 *            小区id
	 * 
	 */
	public static RequestParams newInstallDoorList(String installerId,
			int comId) {
		// Lists doors by installer; the community id is an int here.
		TDRequestParams requestParams = new TDRequestParams();
		requestParams.put("installer_id", installerId);
		requestParams.put("com_id", comId);
		return requestParams;
	}

	public static RequestParams newInstallClearDoorInfo(String acSn) {
		// Identifies the door by serial number under ac_sn.
		TDRequestParams requestParams = new TDRequestParams();
		requestParams.put("ac_sn", acSn);
		return requestParams;
	}

	public static RequestParams newInstallClearDoorNodeInfo(String acId) {
		// Identifies the door by id under ac_id, unlike newInstallClearDoorInfo.
		TDRequestParams requestParams = new TDRequestParams();
		requestParams.put("ac_id", acId);
		return requestParams;
	}

	/**
	 * node_id 节点id include_child 是否包含子节点
	 */
	public static RequestParams newInstallGetDoorSN(int nodeId,
			boolean isIncludeChild) {
		// include_child carries the boolean flag from the caller.
		TDRequestParams requestParams = new TDRequestParams();
		requestParams.put("node_id", nodeId);
		requestParams.put("include_child", isIncludeChild);
		return requestParams;
	}

	/**
	 * 获取节点下门禁卡各个扇区秘钥
	 * 
	 * @param acId
	 *            门禁ID
	 * @param communityId
	 *            小区id
	 * @param bincludeChild
	 *            是否包含子节点
	 */
	public static RequestParams newDoorCardList(int acId, int communityId,
			boolean bincludeChild, boolean bpmCard) {
		// Both boolean flags are put as separate keys, include_child and include_pm_card.
		TDRequestParams requestParams = new TDRequestParams();
		requestParams.put("ac_id", acId);
		requestParams.put("com_id", communityId);
		requestParams.put("include_child", bincludeChild);
		requestParams.put("include_pm_card", bpmCard);
		return requestParams;
	}

	/**
	 * 获取临时授权码
	 * 
	 * @param acId
	 *            门禁ID
	 * @param userId
	 *            用户Id
	 * 
	 */
	public static RequestParams newTempAuthoCode(String acId, String userId) {
		// The user id goes under user_id, not bo_id.
		TDRequestParams requestParams = new TDRequestParams();
		requestParams.put("ac_id", acId);
		requestParams.put("user_id", userId);
		return requestParams;
	}

	/**
	 * 回告操作结果
	 * 
	 * @param acId
	 *            门禁id
	 * @param operationResult
	 *            操作结果
	 * @param operationTime
	 *            操作时间
	 * @param operationContent
	 *            操作内容
	 * 
	 */
	public static RequestParams newMrgUploadUnlockRecord(int acId,
			int operationResult, long operationTime, String operationContent) {
		// The operation time in milliseconds goes through StringUtils.toWebTimestamp, and the
		// result code goes under tag_id.
		TDRequestParams requestParams = new TDRequestParams();
		requestParams.put("ac_id", acId);
		requestParams.put("tag_id", operationResult);
		requestParams.put("opt_time", StringUtils.toWebTimestamp(operationTime));
		requestParams.put("opt_msg", operationContent);
		return requestParams;
	}

	/**
	 * 上传开锁内容（多条）
	 * recordlist JSONArray
	 * [recordId]:{ac_id,opt_time,opt_msg,tag_id}
	 * 
	 */
	public static RequestParams newMrgUploadUnlockRecordList(JSONArray recordList) {
		// The whole JSONArray is put under one recordlist key; the doc above describes the
		// per-entry fields it should hold.
		TDRequestParams requestParams = new TDRequestParams();
		requestParams.put("recordlist", recordList);
		return requestParams;
	}

	/********** 门禁完成 ***************/

	/**
	 * 获取二维码链接
	 * ac_id:设备的ID include_child:是否包含子节点
	 */
	public static RequestParams newDoorSN(int acId, boolean bincludeChild) {
		// Same keys as newInstallGetDoorSN except that the id goes under ac_id instead of node_id.
		TDRequestParams requestParams = new TDRequestParams();
		requestParams.put("ac_id", acId);
		requestParams.put("include_child", bincludeChild);
		return requestParams;
	}

	/**
	 * ac_id:设备的ID com_id:小区ID include_child:是否包含子节点
	 * 
	 */
	public static RequestParams newDoorCard(int acId, int communityId,
			boolean bincludeChild) {
		// Like newDoorCardList without the include_pm_card flag.
		TDRequestParams requestParams = new TDRequestParams();
		requestParams.put("ac_id", acId);
		requestParams.put("com_id", communityId);
		requestParams.put("include_child", bincludeChild);
		return requestParams;
	}

	// 同步节点，获取门禁节点下所有门禁
	public static RequestParams newDoorChannel(String deviceId) {

		// A string device id is sent under node_id.
		TDRequestParams requestParams = new TDRequestParams();
		requestParams.put("node_id", deviceId);
		return requestParams;
	}

	/**
	 * 用户通过二维码所获得的门禁
	 * 
	 * @param userId
	 *            用户ID
	 * @param userCommunityId
	 *            小区ID
	 */
	public static RequestParams newUserDoorList(int userId, int userCommunityId) {
		// The community id is sent twice, under com_id and community_id.
		TDRequestParams params = new TDRequestParams();
		params.put("user_id", userId);
		params.put("com_id", userCommunityId);
		params.put("community_id", userCommunityId);
		return params;
	}

	/**
	 * @param adminId
	 *            管理员ID
	 * @param communityId
	 *            小区ID
	 */
	public static RequestParams newCommunityChildList(int adminId,
			int communityId) {
		// Same key names as newCommunityDoorListByAdmin, but with int ids.
		TDRequestParams params = new TDRequestParams();
		params.put("community_id", communityId);
		params.put("admin_id", adminId);
		return params;
	}

	/**
	 * Shared base for the red-packet builders: user_id and community_id on plain RequestParams.
	 */
	private static RequestParams createCurCommUserInfoRequstParams(String userId,
			String communityId) {
		RequestParams requestParams = new RequestParams();
		requestParams.put("user_id", userId);
		requestParams.put("community_id", communityId);
		return requestParams;
	}
	
	/**
	 * Paged through createPageInstance with limit_count fixed at 10; it does not use the shared
	 * red-packet helper.
	 */
	public static RequestParams newRedpacketLogList(String userId, String communityId, int currIndex) {
		RequestParams params = TDRequestParams.createPageInstance(currIndex);
		params.put("user_id", userId);
		params.put("community_id", communityId);
		params.put("limit_count", 10);
		return params;
	}

	/**
	 * Returns only the two shared red-packet keys.
	 */
	public static RequestParams newRedpacketCount(String userId, String communityId) {
		return createCurCommUserInfoRequstParams(userId, communityId);
	}

	public static RequestParams newRedpacketPost(String userId, String communityId,
			String id) {
        // Adds the packet id as rp_id to the shared user and community keys.
        RequestParams params = createCurCommUserInfoRequstParams(userId, communityId);
        params.put("rp_id", id);
		return params;
	}

	/**
	 * The same two keys as newRedpacketCount; only the request code sent with them differs.
	 */
	public static RequestParams newRedpacketList(String userId, String communityId) {
		return createCurCommUserInfoRequstParams(userId, communityId);
	}

	/**
	 * Also only the shared keys; code 904 selects the activation endpoint.
	 */
	public static RequestParams newActivatesRedpacket(String userId, String communityId) {
		return createCurCommUserInfoRequstParams(userId, communityId);
	}

	/*-------------------------------------------*/
	/*--------------话费充值---------------------*/
	/*-------------------------------------------*/
	public static RequestParams newRechargeGetPhoneType(String phoneNumber) {
		// Queries by phone number alone.
		RequestParams params = new TDRequestParams();
		params.put("phone_number", phoneNumber);
		return params;
	}
	
	public static RequestParams newRechargeShowProducts(String loginName, String boId) {
		RequestParams params = new TDRequestParams();
		params.put("phone_number", boId);
		params.put("recharge_type", loginName);
		return params;
	}
	
	/**
	 * Recharge queries are keyed by bo_id, not user_id.
	 */
	public static RequestParams newRechargeGetAvailablePoints(String userId) {
		RequestParams params = new TDRequestParams();
		params.put("bo_id", userId);
		return params;
	}
	
	/**
	 * All four values are sent as strings, with no numeric conversion.
	 */
	public static RequestParams newRechargeSubmitOrder(String boId, String goodsId, String money, String phoneNumber) {
		RequestParams params = new TDRequestParams();
		params.put("bo_id", boId);
		params.put("goods_id", goodsId);
		params.put("points", money);
		params.put("phone_number", phoneNumber);
		return params;
	}
	
	/**
	 * The same single bo_id key as newRechargeGetAvailablePoints; only the request code differs.
	 */
	public static RequestParams newRechargePointsLogList(String userId) {
		RequestParams params = new TDRequestParams();
		params.put("bo_id", userId);
		return params;
	}
	
	public static RequestParams newRechargeRecordList(String userId){
		// Same bo_id-only params as newRechargePointsLogList; code 1105 selects the recharge
		// record list instead.
		RequestParams params = new TDRequestParams();
		params.put("bo_id", userId);
		return params;
	}
}
