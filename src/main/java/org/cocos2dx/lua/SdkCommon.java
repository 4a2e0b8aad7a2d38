/*
 * Static entry points the game layer calls for device facts, app metadata and SDK actions. Most
 * query methods answer at once from the package manager, Android system services or the SdkBase
 * singleton. Action methods pack their arguments into a Message with one of the HANDLE_ codes and
 * post it to SdkBase's handler h; the post returns before anything runs, so these methods report
 * no outcome. Payloads travel as a bare String, a boxed Integer, or a PayData or XNSAccData object
 * whose fields mean different things per request. This class keeps no mutable state of its own;
 * the handler and the cached device ID live in SdkBase.
 */
package org.cocos2dx.lua;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.AssetManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Message;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Enumeration;

/**
 * Every member is static, so nothing here holds per-instance data; calls that touch the handler or
 * the key store go through SdkBase.getInstance() each time.
 */
public class SdkCommon {
    private static final String TAG = "SdkCommon";

    /**
     * These are the msg.what values set by the methods below. Every value in this list is
     * distinct, and a receiver can tell requests apart only while new codes stay unique. Numeric
     * order does not follow declaration order: for example, REGISTER is 190 and LEVELUP is 195.
     */
    public static final int HANDLE_LOGIN = 10;
    public static final int HANDLE_EXITLOGIN = 11;
    public static final int HANDLE_GAMESTART = 5;
    public static final int HANDLE_TOAST = 20;
    public static final int HANDLE_DIALOG = 25;
    public static final int HANDLE_EXIT = 30;
    public static final int HANDLE_CHECKNET = 40;
    public static final int HANDLE_COPY = 50;
    public static final int HANDLE_DOWN = 60;
    public static final int HANDLE_URL = 70;
    public static final int HANDLE_QQQUN = 80;
    public static final int HANDLE_QQ = 90;
    public static final int HANDLE_RESTART = 100;
    public static final int HANDLE_WECHATPAY = 110;
    public static final int HANDLE_ALIPAY = 120;
    public static final int HANDLE_COMMONPAY = 125;
    public static final int HANDLE_ALIPAYRESULT = 130;
    public static final int HANDLE_BBS = 140;
    public static final int HANDLE_BBS_XNS = 145;
    public static final int HANDLE_BBS_XNS_WIKI = 146;
    public static final int HANDLE_ADS = 150;
    public static final int HANDLE_SCORE = 160;
    public static final int HANDLE_NOTICELOGIN = 170;
    public static final int HANDLE_NOTICELOGINMORE = 175;
    public static final int HANDLE_NOTICECREATE = 180;
    public static final int HANDLE_NOTICELEVELUP = 195;
    public static final int HANDLE_NOTICEREGISTER = 190;
    public static final int HANDLE_NOTICELOOKADS = 205;
    public static final int HANDLE_ORDER = 200;
    public static final int HANDLE_NOTICEMAINTASK = 212;
    public static final int HANDLE_NOTICESDKLOGIN = 210;
    public static final int HANDLE_NOTICERECHARGETOTAL = 217;
    public static final int HANDLE_NOTICEGROWTH = 215;
    public static final int HANDLE_NOTICEDAILY = 216;
    public static final int HANDLE_NOTICESHAREQQ = 230;
    public static final int HANDLE_NOTICESHAREWECHAT = 220;

    public static final int HANDLE_HOTFIXOVER = 240;

    /**
     * Sent with the step number boxed as an Integer in msg.obj.
     */
    public static final int HANDLE_HOTFIXSTEP = 241;
    public static final int HANDLE_FLYER = 250;
    public static final int HANDLE_PAYSUC = 260;
    public static final int HANDLE_INITSDK = 270;

    public static final int HANDLE_GETUSERLANG = 280;
    public static final int HANDLE_SCREENSHOT = 290;
    public static final int HANDLE_TAOBAOSHOP = 300;
    public static final int HANDLE_BINDACCOUNT = 310;
    public static final int HANDLE_BINDMOBILE = 320;
    public static final int HANDLE_SENDMOBILECODE = 330;
    public static final int HANDLE_EXITGAMEAPP = 400;

    /**
     * 获取应用配置标签的值
     ***/
    public static String getAppConfig(String metaName) {
        // Guard clause: a null name logs an error and returns "" without querying the package
        // manager.
        if (metaName == null || metaName == "") {
            Log.e(TAG, "metaName is empty when call GetApplicationMetaData");
            return "";
        }

        String metaDataValue = "";
        try {
            // GET_META_DATA is required for the manifest meta-data bundle to be filled in on the
            // returned ApplicationInfo.
            ApplicationInfo info = SdkBase.getInstance().getPackageManager()
                    .getApplicationInfo(SdkBase.getInstance().getPackageName(), PackageManager.GET_META_DATA);
            Object v = info.metaData.get(metaName);
            // Non-string entries such as integers become text through toString. A key that is
            // absent yields "".
            metaDataValue = (v == null) ? "" : v.toString();
            // 支持跳转
            if (metaDataValue != null && metaDataValue.contains("ref=")) {
                // The value is treated as a redirect. The text after the first '=' is used as
                // another key and looked up recursively, so "ref=OTHER" resolves to
                // getAppConfig("OTHER"). Only the part between the first and second '=' is used,
                // and a chain of redirects is followed hop by hop.
                metaDataValue = getAppConfig(metaDataValue.split("=")[1]);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // This is reached only when the package lookup fails; the value stays "", so callers
            // get an empty string rather than an exception.
            Log.e(TAG, "must config application meta data : " + metaName);
        }

        return metaDataValue;
    }

    /**
     * 游戏服务器请求检查订单是否完成
     */
    public static void checkOrders(String url, String userid, String sign, int serverid, String version) {
        // PayData is a shared carrier: for an order check, url, sign, userid, serverid and version
        // are filled.
        PayData info = new PayData();
        info.url = url;
        info.sign = sign;
        info.userid = userid;
        info.serverid = serverid;
        info.version = version;
        Message msg = new Message();
        msg.obj = info;
        msg.what = HANDLE_ORDER;
        // sendMessage only queues the request on h. The check runs later on h's thread, and this
        // method learns nothing about its result.
        SdkBase.getInstance().h.sendMessage(msg);
    }

    /**
     * Function: 调用SDK的登录接口（由游戏方主动调用）
     **/
    public static void sdkLogin(String data) {
        // The data string goes into msg.obj unparsed; interpreting it is left to whoever handles
        // HANDLE_LOGIN.
        Message msg = new Message();
        msg.obj = data;
        msg.what = HANDLE_LOGIN;
        SdkBase.getInstance().h.sendMessage(msg);
    }

    /**
     * Function: 调用SDK的登出接口
     **/
    public static void exitLogin() {
        // No payload is attached; the message code alone identifies the request.
        Message msg = new Message();
        msg.what = HANDLE_EXITLOGIN;
        SdkBase.getInstance().h.sendMessage(msg);
    }

    /**
     * Function: 游戏退出时调用SDK的退出接口
     **/
    public static void exitGame() {
        Message msg = new Message();
        msg.what = HANDLE_EXIT;
        SdkBase.getInstance().h.sendMessage(msg);
    }

    /**
     * Function: 显示Toast提示
     **/
    public static void showToast(String data) {
        Message msg = new Message();
        msg.obj = data;
        msg.what = HANDLE_TOAST;
        SdkBase.getInstance().h.sendMessage(msg);
    }

    /**
     * This and the next three flag getters forward to SdkBase and answer on the calling thread,
     * unlike the message-posting methods.
     */
    public static boolean noMobile() {
        return SdkBase.getInstance().noMobile();
    }

    public static boolean noQQQun() {
        return SdkBase.getInstance().noQQQun();
    }

    public static boolean noWiki() {
        return SdkBase.getInstance().noWiki();
    }

    public static boolean isHaveTrace() {
        return SdkBase.getInstance().isHaveTrace();
    }

    /**
     * 是否能分享到QQ
     */
    public static boolean isCanShareQQ() {
        return SdkBase.getInstance().isCanShareQQ();
    }

    public static void sharedByQQWithImage(String image, int type) {
        PayData data = new PayData();
        data.type = type;
        // The image path is carried in PayData.name and the share type in type, so the receiver
        // must read it from those fields.
        data.name = image;
        Message msg = new Message();
        msg.obj = data;
        msg.what = HANDLE_NOTICESHAREQQ;
        SdkBase.getInstance().h.sendMessage(msg);
    }

    /**
     * 是否能分享到微信
     */
    public static boolean isCanShareWechat() {
        return SdkBase.getInstance().isCanShareWechat();
    }

    public static void sharedByWeChatWithImage(String image, int type) {
        // This uses the same packing as the image-share method above and differs only in its
        // message code.
        PayData data = new PayData();
        data.type = type;
        data.name = image;
        Message msg = new Message();
        msg.obj = data;
        msg.what = HANDLE_NOTICESHAREWECHAT;
        SdkBase.getInstance().h.sendMessage(msg);
    }

    /**
     * 获取能否联网
     */
    public static boolean isNetWorked() {
        return SdkBase.getInstance().isNetworkConnected();
    }

    /**
     * 获取网络状态
     */
    public static String getNetStates() {
        return SdkBase.getInstance().getNetInfo();
    }

    /**
     * 是否安装了黑名单中的应用
     */
    public static boolean isHaveBlackPackage() {
        return SdkBase.getInstance().checkBlackPackage();
    }

    /**
     * 热更新完成
     */
    public static void hotFixOver() {
        Message msg = new Message();
        msg.what = HANDLE_HOTFIXOVER;
        SdkBase.getInstance().h.sendMessage(msg);
    }

    public static void hotFixStep(int num) {
        Message msg = new Message();
        // num is autoboxed into msg.obj as an Integer, so the receiver must cast msg.obj rather
        // than read arg1.
        msg.obj = num;
        msg.what = HANDLE_HOTFIXSTEP;
        SdkBase.getInstance().h.sendMessage(msg);
    }

    /**
     * 打开网络设置界面
     ***/
    public static void openCheckNet() {
        Message msg = new Message();
        msg.what = HANDLE_CHECKNET;
        SdkBase.getInstance().h.sendMessage(msg);
    }

    /**
     * 获取当前使用的语言
     **/
    public static String getLanguage() {
        return SdkBase.getInstance().getLanguage();
    }

    /**
     * 获取当前国家
     **/
    public static String getCountry() {
        return SdkBase.getInstance().getCountry();
    }

    /**
     * 获取该包名
     **/
    public static String getPackageName() {
        return SdkBase.getInstance().getPackageName();
    }

    /**
     * 获取版本名
     **/
    public static String getPackageVersion() {
        // 获取packagemanager的实例
        String version = "";
        PackageManager packageManager = SdkBase.getInstance().getPackageManager();
        PackageInfo packInfo;
        try {
            // versionName is part of PackageInfo whatever flag is passed. Any exception, including
            // a missing package, is printed and leaves version as "".
            packInfo = packageManager
                    .getPackageInfo(SdkBase.getInstance().getPackageName(), PackageManager.GET_CONFIGURATIONS);
            version = packInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * Lowercase hex digits, indexed by nibble value 0 to 15.
     */
    private static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd',
            'e', 'f'};

    /**
     * Encodes each byte as two lowercase hex digits, high nibble first, so the result is twice the
     * array length. A byte of -1 (0xFF) gives "ff", 0x0A gives "0a", and an empty array yields "".
     */
    public static String toHexString(byte[] d) {
        StringBuilder r = new StringBuilder(d.length * 2);
        for (byte b : d) {
            // Masking with 0xF0 before the shift drops the sign bits a negative byte picks up when
            // widened to int, so the index always lands in 0 to 15.
            r.append(HEX_DIGITS[(b & 0xF0) >>> 4]).append(HEX_DIGITS[b & 0x0F]);
        }
        return r.toString();
    }

    /**
     * Returns the hex MD5 of the app's signing certificates, or "" if the package lookup or the
     * digest setup fails.
     */
    public static String getAppSignature() {
        try {
            PackageInfo info = SdkBase.getInstance().getPackageManager()
                    .getPackageInfo(SdkBase.getInstance().getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signs = info.signatures;
            return signDigest(signs);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Every signature's bytes go into one MD5 in array order. Several certificates therefore give
     * a single combined 32-character hex digest, and reordering them changes it. A null array is
     * skipped, and the digest of empty input is returned.
     */
    static String signDigest(Signature[] signs) throws NoSuchAlgorithmException {
        MessageDigest md = MessageDigest.getInstance("MD5");
        if (null != signs) {
            for (Signature s : signs) {
                byte[] data = s.toByteArray();
                md.update(data);
            }
        }
        byte[] sign_md5 = md.digest();
        return toHexString(sign_md5);
    }

    /**
     * 获取设备标识，优先读取缓存，其次Android ID，最后由设备信息生成
     **/
    public static String getIMEI() {
        // The cached value is checked first, so repeated calls return the same ID even if the
        // sources below would later give a different one.
        String IMEI = SdkBase.getInstance().getShareKey("yanyucache");
        if (IMEI.equals("")) {
            // On a cache miss the Android ID is tried first, then the build-derived ID, which
            // begins with "25" and so is never empty. A non-empty result is saved under the same
            // cache key.
            String ID = GetAndroidID();
            if (ID.equals("")) {
                ID = getUniquePsuedoID();
            }
            if (!ID.equals("")) {
                SdkBase.getInstance().setShareKey("yanyucache", ID);
            }
            return ID;
        } else {
            SdkBase.getInstance().setShareKey("yanyucache", IMEI);
            return IMEI;
        }
    }

    public static String getIMEIReal() {
        String IMEI = "";
        try {
            TelephonyManager tm = (TelephonyManager) SdkBase.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
            if (null != tm) {
                // Resolving getImei by reflection means a device without that method throws
                // NoSuchMethodException. That exception is caught below like a permission failure,
                // so each failure ends in "".
                Method getImei = tm.getClass().getMethod("getImei");
                if (null != getImei) {
                    IMEI = (String) getImei.invoke(tm);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // invoke can also return null, which is mapped to "" as well.
        return (IMEI == null) ? "" : IMEI;
    }

    /**
     * 通过读取设备信息来生成ID号
     **/
    public static String getUniquePsuedoID() {
        // Concatenation starts from the string "25", so each length % 10 is appended as one digit
        // rather than added. The result is always 15 characters: "25" plus one digit for each of
        // 13 Build fields. For example, a BOARD of length 7 and a BRAND of length 12 start the ID
        // "2572". Devices whose field lengths match mod 10 get the same ID.
        return "25" + Build.BOARD.length() % 10 + Build.BRAND.length() % 10 + Build.CPU_ABI.length() % 10
                + Build.DEVICE.length() % 10 + Build.DISPLAY.length() % 10 + Build.HOST.length() % 10
                + Build.ID.length() % 10 + Build.MANUFACTURER.length() % 10 + Build.MODEL.length() % 10
                + Build.PRODUCT.length() % 10 + Build.TAGS.length() % 10 + Build.TYPE.length() % 10
                + Build.USER.length() % 10;
    }

    /**
     * 获取IMSI
     */
    public static String getIMSI() {
        TelephonyManager telephonyManager = (TelephonyManager) SdkBase.getInstance()
                .getSystemService(Context.TELEPHONY_SERVICE);
        // Without READ_PHONE_STATE, or on versions that keep the IMSI from apps, the read throws
        // a SecurityException; like getIMEIReal, that ends in "".
        try {
            return telephonyManager.getSubscriberId();
        } catch (SecurityException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Returns a fixed 0 without any location lookup; getLongitude below does the same.
     */
    public static float getLatitude() {
        return 0;
    }

    public static float getLongitude() {
        return 0;
    }

    public static void goTaoBaoShop(String seller_id) {
        Message msg = new Message();
        // The seller ID string is posted as-is in msg.obj.
        msg.obj = seller_id;
        msg.what = HANDLE_TAOBAOSHOP;
        SdkBase.getInstance().h.sendMessage(msg);
    }

    /**
     * 打开qq群
     ***/
    public static void goQQQun(String key) {
        Message msg = new Message();
        msg.obj = key;
        msg.what = HANDLE_QQQUN;
        SdkBase.getInstance().h.sendMessage(msg);
    }

    /**
     * 打开qq
     ***/
    public static void goQQ(String qq) {
        Message msg = new Message();
        msg.obj = qq;
        msg.what = HANDLE_QQ;
        SdkBase.getInstance().h.sendMessage(msg);
    }

    /**
     * 获取MAC地址
     **/
    public static String getLocalMacAddress() {
        String macSerial = "";
        try {
            // Scans the interfaces but stops at the first one named "wlan0". If there is none, or
            // it reports no hardware address, the result is "".
            Enumeration<NetworkInterface> enu = NetworkInterface.getNetworkInterfaces();
            while (enu.hasMoreElements()) {
                NetworkInterface wifi = enu.nextElement();
                if (wifi.getName().equals("wlan0")) {
                    byte[] bt = wifi.getHardwareAddress();
                    if (null != bt) {
                        StringBuilder sb = new StringBuilder();
                        // Each byte is masked to 0 to 255 and written as two zero-padded lowercase
                        // hex digits joined by ':'; bytes {0x0A, 0xFF} give "0a:ff". The first
                        // byte is written before the loop so that no ':' leads.
                        String str = Integer.toHexString(bt[0] & 0xFF);
                        if (str.length() == 1) {
                            sb.append('0');
                        }
                        sb.append(str);
                        for (int i = 1; i < bt.length; i++) {
                            sb.append(':');
                            str = Integer.toHexString(bt[i] & 0xFF);
                            if (str.length() == 1) {
                                sb.append('0');
                            }
                            sb.append(str);
                        }
                        macSerial = sb.toString();
                    }
                    break;
                }
            }
        } catch (SocketException e) {
            // A failure to enumerate interfaces is logged and leaves the result as "".
            Log.e(TAG, null, e);
        }
        return macSerial;
    }

    /**
     * 获取IP地址
     **/
    public static String getLocalIpAddress() {
        WifiManager wifiManager = (WifiManager) SdkBase.getInstance().getSystemService(Context.WIFI_SERVICE);
        if (null == wifiManager) {
            return "0.0.0.0";
        }
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        int i = wifiInfo.getIpAddress();
        // getIpAddress stores the first octet in the lowest byte, so octets are read from the low
        // end up. For example, 0x0101A8C0 becomes 192.168.1.1.
        return (i & 0xFF) + "." + (i >>> 8 & 0xFF) + "." + (i >>> 16 & 0xFF) + "." + (i >>> 24 & 0xFF);
    }

    /**
     * 获取玩家年龄
     **/
    public static int getPlayerAge() {
        return SdkBase.getInstance().getPlayerAge();
    }

    /**
     * 获取支付类型
     **/
    public static int getPayType() {
        return SdkBase.getInstance().getPayType();
    }

    /**
     * 是否能注销
     **/
    public static boolean isCanLogout() {
        return SdkBase.getInstance().isCanLogout();
    }

    public static void wechatPay(int type, int money, String order, String sign, long time, String noncestr) {
        // All six arguments are copied into PayData unchanged; nothing is validated or converted
        // here.
        PayData info = new PayData();
        info.type = type;
        info.money = money;
        info.order = order;
        info.sign = sign;
        info.time = time;
        info.noncestr = noncestr;
        Message msg = new Message();
        msg.obj = info;
        msg.what = HANDLE_WECHATPAY;
        SdkBase.getInstance().h.sendMessage(msg);
    }

    public static void aliPay(int type, int money, String order, String goodsname) {
        PayData info = new PayData();
        info.type = type;
        info.money = money;
        info.order = order;
        // The goods name is carried in PayData.name.
        info.name = goodsname;
        Message msg = new Message();
        msg.obj = info;
        msg.what = HANDLE_ALIPAY;
        SdkBase.getInstance().h.sendMessage(msg);
    }

    // 获取登录签名
    public static String getLoginSign() {
        return SdkBase.getInstance().getLoginSign();
    }

    public static String getPaySign(int type, int gold, String desc) {

        return SdkBase.getInstance().getPaySign(type, gold, desc);
    }

    public static void commonPay(int type, int money, String order, String sign, int gold, int vip, int level,
                                 int serverid, String userid, String goodsname) {
        // Fills more PayData fields than any other request in this class; the goods name again
        // goes into name.
        PayData info = new PayData();
        info.type = type;
        info.money = money;
        info.order = order;
        info.sign = sign;
        info.gold = gold;
        info.vip = vip;
        info.level = level;
        info.serverid = serverid;
        info.userid = userid;
        info.name = goodsname;
        Message msg = new Message();
        msg.obj = info;
        msg.what = HANDLE_COMMONPAY;
        SdkBase.getInstance().h.sendMessage(msg);
    }

    // 支付成功回调
    public static void onPaySuc(String data) {
        Message msg = new Message();
        msg.obj = data;
        msg.what = HANDLE_PAYSUC;
        SdkBase.getInstance().h.sendMessage(msg);
    }

    // 补单信息
    public static String getBudanInfo() {
        return SdkBase.getInstance().getBudanInfo();
    }

    // 注册
    public static void noticeRegister(String userid) {
        PayData info = new PayData();
        // Only userid is set for a registration notice.
        info.userid = userid;
        Message msg = new Message();
        msg.obj = info;
        msg.what = HANDLE_NOTICEREGISTER;
        SdkBase.getInstance().h.sendMessage(msg);
    }

    // 创建角色
    public static void noticeCreateRole(String userid, String username, int serverid) {
        PayData info = new PayData();
        info.serverid = serverid;
        info.userid = userid;
        // The role name is carried in PayData.name, alongside serverid and userid.
        info.name = username;
        Message msg = new Message();
        msg.obj = info;
        msg.what = HANDLE_NOTICECREATE;
        SdkBase.getInstance().h.sendMessage(msg);
    }

    // 广告
    public static void noticeLookAds(String userid, String username, int serverid, int money) {
        // This notice and the four after it share one layout: serverid, userid, username in name,
        // and money. They differ only in msg.what.
        PayData info = new PayData();
        info.serverid = serverid;
        info.userid = userid;
        info.name = username;
        info.money = money;
        Message msg = new Message();
        msg.obj = info;
        msg.what = HANDLE_NOTICELOOKADS;
        SdkBase.getInstance().h.sendMessage(msg);
    }

    // 累计充值
    public static void noticeRechargeTotal(String userid, String username, int serverid, int money) {
        PayData info = new PayData();
        info.serverid = serverid;
        info.userid = userid;
        info.name = username;
        info.money = money;
        Message msg = new Message();
        msg.obj = info;
        msg.what = HANDLE_NOTICERECHARGETOTAL;
        SdkBase.getInstance().h.sendMessage(msg);
    }

    // 成长基金
    public static void noticeGetGrowthFund(String userid, String username, int serverid, int money) {
        PayData info = new PayData();
        info.serverid = serverid;
        info.userid = userid;
        info.name = username;
        info.money = money;
        Message msg = new Message();
        msg.obj = info;
        msg.what = HANDLE_NOTICEGROWTH;
        SdkBase.getInstance().h.sendMessage(msg);
    }

    // 日常
    public static void noticeDaily(String userid, String username, int serverid, int money) {
        PayData info = new PayData();
        info.serverid = serverid;
        info.userid = userid;
        info.name = username;
        info.money = money;
        Message msg = new Message();
        msg.obj = info;
        msg.what = HANDLE_NOTICEDAILY;
        SdkBase.getInstance().h.sendMessage(msg);
    }

    // 主线任务
    public static void noticeMainTask(String userid, String username, int serverid, int money) {
        PayData info = new PayData();
        info.serverid = serverid;
        info.userid = userid;
        info.name = username;
        info.money = money;
        Message msg = new Message();
        msg.obj = info;
        msg.what = HANDLE_NOTICEMAINTASK;
        SdkBase.getInstance().h.sendMessage(msg);
    }

    // SDK登录通知
    public static void noticeSDKLogin(String userid, String username, String sign) {
        PayData info = new PayData();
        info.userid = userid;
        info.name = username;
        // sign travels with the user data here, and no serverid is set.
        info.sign = sign;
        Message msg = new Message();
        msg.obj = info;
        msg.what = HANDLE_NOTICESDKLOGIN;
        SdkBase.getInstance().h.sendMessage(msg);
    }

    // 登录
    public static void noticeLoginGame(String userid, String username, int serverid) {
        // Uses the same fields as the role-creation notice, posted under HANDLE_NOTICELOGIN.
        PayData info = new PayData();
        info.serverid = serverid;
        info.userid = userid;
        info.name = username;
        Message msg = new Message();
        msg.obj = info;
        msg.what = HANDLE_NOTICELOGIN;
        SdkBase.getInstance().h.sendMessage(msg);
    }

    // 登录详细
    public static void noticeLoginGameMore(String userid, String username, int serverid, int level, int money,
                                           int diamond, int gold, int heli) {
        PayData info = new PayData();
        info.serverid = serverid;
        info.userid = userid;
        info.name = username;
        info.level = level;
        // Arguments land in differently named PayData fields: money goes to gold, diamond to vip,
        // gold to power and heli to money. Whatever reads the message must use the same mapping.
        info.gold = money;
        info.vip = diamond;
        info.power = gold;
        info.money = heli;
        Message msg = new Message();
        msg.obj = info;
        msg.what = HANDLE_NOTICELOGINMORE;
        SdkBase.getInstance().h.sendMessage(msg);
    }

    // 升级
    public static void noticeLevelUp(String userid, String username, int serverid, int level, int money, int diamond,
                                     int gold, int heli) {
        PayData info = new PayData();
        info.serverid = serverid;
        info.userid = userid;
        info.name = username;
        info.level = level;
        // Same field mapping as noticeLoginGameMore: money to gold, diamond to vip, gold to
        // power, heli to money.
        info.gold = money;
        info.vip = diamond;
        info.power = gold;
        info.money = heli;
        Message msg = new Message();
        msg.obj = info;
        msg.what = HANDLE_NOTICELEVELUP;
        SdkBase.getInstance().h.sendMessage(msg);
    }

    public static void setSceenShot(int num)
    {
        Message msg = new Message();
        // As with hotFixStep, num is boxed into msg.obj as an Integer.
        msg.obj = num;
        msg.what = HANDLE_SCREENSHOT;
        SdkBase.getInstance().h.sendMessage(msg);
    }

    /**
     * 复制到剪贴板
     **/
    public static void setPasteBoard(String text) {
        Message msg = new Message();
        msg.obj = text;
        msg.what = HANDLE_COPY;
        SdkBase.getInstance().h.sendMessage(msg);
    }

    /**
     * 获取剪贴板的内容
     **/
    public static String getPasteBoard() {
        ClipboardManager cmb = (ClipboardManager) SdkBase.getInstance()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // Read directly on the calling thread, unlike setPasteBoard, which posts to the handler.
        // With nothing on the clipboard getText is null, which reads as "".
        CharSequence text = cmb.getText();
        return text == null ? "" : text.toString();
    }

    /**
     * 打开浏览器
     ***/
    public static void openURL(String data) {
        Message msg = new Message();
        msg.obj = data;
        msg.what = HANDLE_URL;
        SdkBase.getInstance().h.sendMessage(msg);
    }

    /**
     * 获取BBS类型
     */
    public static int getBBSType() {
        return SdkBase.getInstance().getBBSType();
    }

    /**
     * 打开BBS
     */
    public static void openBBS() {
        Message msg = new Message();
        msg.what = HANDLE_BBS;
        SdkBase.getInstance().h.sendMessage(msg);
    }

    /**
     * 打开XNS
     */
    public static void openXNS(int is_anonymous, String uid, String nickname, String area, String timestamp,
                               String sign) {
        // XNSAccData, not PayData, carries the account fields for this request and the wiki
        // request below.
        XNSAccData info = new XNSAccData();
        info.is_anonymous = is_anonymous;
        info.uid = uid;
        info.nickname = nickname;
        info.area = area;
        info.timestamp = timestamp;
        info.sign = sign;

        Message msg = new Message();
        msg.obj = info;
        msg.what = HANDLE_BBS_XNS;
        SdkBase.getInstance().h.sendMessage(msg);
    }

    /**
     * 打开XNS的wiki
     */
    public static void openXNSWIKI(int is_anonymous, String wiki_name, String uid, String nickname, String area,
                                   String timestamp, String sign) {
        XNSAccData info = new XNSAccData();
        info.is_anonymous = is_anonymous;
        info.uid = uid;
        info.nickname = nickname;
        info.area = area;
        info.timestamp = timestamp;
        info.sign = sign;
        // wikiname is the only field this request adds over openXNS.
        info.wikiname = wiki_name;

        Message msg = new Message();
        msg.obj = info;
        msg.what = HANDLE_BBS_XNS_WIKI;
        SdkBase.getInstance().h.sendMessage(msg);
    }

    /**
     * 强制下载应用
     */
    public static void forceDownApp() {
        Message msg = new Message();
        msg.what = HANDLE_DOWN;
        SdkBase.getInstance().h.sendMessage(msg);
    }

    /**
     * 重启应用
     */
    public static void restartApp() {
        Message msg = new Message();
        msg.what = HANDLE_RESTART;
        SdkBase.getInstance().h.sendMessage(msg);
    }

    /**
     * 手机电量
     */
    public static int getBattery() {
        // Registering a null receiver for the sticky battery broadcast returns the last such
        // Intent without subscribing to later ones.
        Intent batteryInfoIntent = SdkBase.getInstance().getApplicationContext().registerReceiver(null,
                new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // Integer percentage: level 37 of scale 50 gives 3700 / 50 = 74. If the extras are missing
        // they default to level 0 and scale 100, giving 0.
        return batteryInfoIntent.getIntExtra("level", 0) * 100
                / batteryInfoIntent.getIntExtra("scale", 100);
    }

    /**
     * 手机内存（MB）
     */
    public static int getMemory() {
        float memory;
        try (RandomAccessFile meminfo = new RandomAccessFile("/proc/meminfo", "r")) {
            // Reads only the first line of /proc/meminfo, such as "MemTotal:  3876544 kB".
            // Splitting on runs of whitespace puts the number at index 1.
            memory = Double.valueOf(meminfo.readLine().split("\\s+")[1]).floatValue();
        } catch (IOException e) {
            return 0;
        }
        // Converts kB to MB with truncation: 3876544 / 1024 = 3785.7, which becomes 3785. An I/O
        // failure returns 0 above instead.
        return (int) (memory / 1024.0F);
    }

    // 地址信息
    public static String getCity() {
        // Returns the fixed text "unknow" without any lookup; getZone returns the same.
        return "unknow";
    }

    public static String getZone() {
        return "unknow";
    }

    /**
     * 打开评分
     */
    public static void goScore() {
        Message msg = new Message();
        msg.what = HANDLE_SCORE;
        SdkBase.getInstance().h.sendMessage(msg);
    }

    /**
     * 绑定是否存在账号信息
     */
    public static boolean isAccountBinded() {
        return SdkBase.getInstance().isAccountBinded();
    }

    /**
     * 打开绑定账号信息
     */
    public static void openBindAccount() {
        Message msg = new Message();
        msg.what = HANDLE_BINDACCOUNT;
        SdkBase.getInstance().h.sendMessage(msg);
    }

    /**
     * 绑定是否存在手机信息
     */
    public static boolean isMobileBinded() {
        return SdkBase.getInstance().isMobileBinded();
    }

    /**
     * 打开绑定手机
     */
    public static void openBindMobile(String userid, String mobileno) {
        PayData info = new PayData();
        info.userid = userid;
        // The mobile number is carried in PayData.name.
        info.name = mobileno;
        Message msg = new Message();
        msg.obj = info;
        msg.what = HANDLE_BINDMOBILE;
        SdkBase.getInstance().h.sendMessage(msg);
    }

    /**
     * 发送手机验证码
     */
    public static void sendMobileCode(String mobileno) {
        Message msg = new Message();
        msg.obj = mobileno;
        msg.what = HANDLE_SENDMOBILECODE;
        SdkBase.getInstance().h.sendMessage(msg);
    }

    /**
     * 广告sdk是否存在且可以播放
     */
    public static boolean isAdsReady() {
        return SdkBase.getInstance().isAdsReady();
    }

    /**
     * 打开广告sdk且可以播放
     */
    public static boolean openAds() {
        // Readiness is checked here, so the ad request is posted only when SdkBase reports ready.
        // The return value reflects that check, not whether anything plays.
        boolean can = SdkBase.getInstance().isAdsReady();
        if (can) {
            Message msg = new Message();
            msg.what = HANDLE_ADS;
            SdkBase.getInstance().h.sendMessage(msg);
        }
        return can;
    }

    public static String GetAndroidID() {
        // 特定型号的设备返回固定值
        String sysModel = Build.MODEL;
        if (null != sysModel) {
            if (sysModel.equals("xiaomi-CG-1.0-20220214")) {
                return "xiaomiyunyouxi12";
            }
        }

        // ANDROID_ID may come back null. Mapping it to "" lets getIMEI fall through to the
        // build-derived ID.
        String androidID = Settings.Secure.getString(SdkBase.getInstance().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        return (androidID == null) ? "" : androidID;
    }

    /*
     * 通知appsflyer
     */
    public static void appsflyerCommon(String config) {
        Message msg = new Message();
        msg.obj = config;
        msg.what = HANDLE_FLYER;
        SdkBase.getInstance().h.sendMessage(msg);

    }

    public static void initThirdSDK() {
        // Only posts HANDLE_INITSDK; any setup happens when the handler processes it.
        Message msg = new Message();
        msg.what = HANDLE_INITSDK;
        SdkBase.getInstance().h.sendMessage(msg);
    }

    public static void setCocosLanguageUserDefault(String str)
    {
        Message msg = new Message();
        // The string is posted under HANDLE_GETUSERLANG, and nothing is returned to the caller.
        msg.obj = str;
        msg.what = HANDLE_GETUSERLANG;
        SdkBase.getInstance().h.sendMessage(msg);
    }

    public static boolean isAssetsFileExists(String path)
    {
        AssetManager am = SdkBase.getInstance().getAssets();
        try {
            // Lists only the top level of assets and compares whole names, so a nested path like
            // "dir/a.txt" never matches. The argument is trimmed, but the listed names are not.
            String[] files = am.list(""); //取得assets下面的所有文件和文件夹
            for(int i = 0;i < files.length;i++)
            {
                if (files[i].equals(path.trim()))
                {
                    return true;
                }
            }
        } catch (IOException e) {
            // A listing failure is printed and reported as false, the same as a name that is not
            // found.
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 应用是否审核
     */
    public static boolean isReview() {
        return SdkBase.getInstance().isReview();
    }
}
