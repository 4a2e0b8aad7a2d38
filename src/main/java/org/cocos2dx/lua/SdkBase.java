/*
 * Runs the game's requests to the platform and to the payment, sharing, store, forum and analytics
 * libraries. SdkCommon's actions arrive as messages on the main-thread Handler h, whose switch
 * picks the action by msg.what and casts msg.obj to the type that action expects (String, PayData,
 * XNSAccData, Integer or Boolean). The public getters answer directly from system services, the
 * channel SDK, shared preferences or app config. onCreate must run first: it publishes the static
 * instance that getInstance returns and builds wxApi, which the WeChat pay and share paths and
 * HANDLE_INITSDK use. Slow work (Alipay, the order lookup) runs on plain threads and comes back
 * through h or the volatile budanInfo.
 */
package org.cocos2dx.lua;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.provider.Settings;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.alipay.standin.AliPay;
import com.appsflyer.AppsFlyerLib;
import com.channel.standin.ChannelSdk;
import com.evdafen.android.southnote.lib.SouthNoteManager;
import com.lantarix.sdk.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Game activity. In the real build the game engine draws here; its scripts reach it through
 * SdkCommon, whose actions arrive as messages on h.
 */
public class SdkBase extends Activity {

    /**
     * Holds the most recently created SdkBase; it is set in onCreate and never cleared here, so
     * getInstance returns null before the first onCreate.
     */
    private static SdkBase instance;
    private static final String QQ_PACKAGE = "com.tencent.mobileqq";

    /**
     * Null until onCreate creates it, so isCanShareWechat, wechatPay, shareToWeChat and
     * HANDLE_INITSDK depend on onCreate having run.
     */
    private IWXAPI wxApi;
    // 补单信息: the game server's last reply to checkOrders
    private volatile String budanInfo = "";

    public static SdkBase getInstance() {
        return instance;
    }

    /**
     * Bound to the main looper, so every action runs on the UI thread whichever thread posted the
     * message, including toasts, dialogs and activity starts. Each case casts msg.obj to the type
     * its sender must supply, and a different type throws ClassCastException inside handleMessage.
     */
    public Handler h = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            Object obj = msg.obj;
            switch (msg.what) {
                case SdkCommon.HANDLE_LOGIN:
                    ChannelSdk.login((String) obj);
                    break;
                case SdkCommon.HANDLE_EXITLOGIN:
                    ChannelSdk.logout();
                    break;
                case SdkCommon.HANDLE_TOAST:
                    toast((String) obj);
                    break;
                case SdkCommon.HANDLE_EXIT:
                    showExitDialog();
                    break;
                case SdkCommon.HANDLE_CHECKNET:
                    startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
                    break;
                case SdkCommon.HANDLE_COPY:
                    ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setPrimaryClip(ClipData.newPlainText("text", (String) obj));
                    break;
                // Both the forced-download and the rating request open this app's own store page.
                case SdkCommon.HANDLE_DOWN:
                case SdkCommon.HANDLE_SCORE:
                    openView("market://details?id=" + getPackageName());
                    break;
                case SdkCommon.HANDLE_URL:
                    BrowserUtils.openUrlInBrowser(SdkBase.this, (String) obj);
                    break;
                case SdkCommon.HANDLE_QQQUN:
                    // obj is appended as given, as the last value of the already-encoded inner
                    // query.
                    openView("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D"
                            + obj);
                    break;
                case SdkCommon.HANDLE_QQ:
                    openView("mqqwpa://im/chat?chat_type=wpa&uin=" + obj);
                    break;
                case SdkCommon.HANDLE_TAOBAOSHOP:
                    openView("taobao://shop.m.taobao.com/shop/shop_index.htm?user_id=" + obj);
                    break;
                case SdkCommon.HANDLE_RESTART:
                    restart();
                    break;
                case SdkCommon.HANDLE_WECHATPAY:
                    wechatPay((PayData) obj);
                    break;
                case SdkCommon.HANDLE_ALIPAY:
                    final PayData ali = (PayData) obj;
                    // The payment SDK blocks, so it runs on a worker thread and posts its result back.
                    new Thread(() -> h.obtainMessage(SdkCommon.HANDLE_ALIPAYRESULT,
                            AliPay.pay(ali.order, ali.money, ali.name)).sendToTarget()).start();
                    break;
                // Posted by the Alipay worker thread above; the Boolean picks the success or
                // failure toast, now back on the main thread.
                case SdkCommon.HANDLE_ALIPAYRESULT:
                    showPayResult((Boolean) obj);
                    break;
                // The channel SDK's pay returns its result directly, so this runs on the main
                // thread and shows the toast at once.
                case SdkCommon.HANDLE_COMMONPAY:
                    PayData pay = (PayData) obj;
                    showPayResult(ChannelSdk.pay(pay.order, pay.money, pay.name));
                    break;
                case SdkCommon.HANDLE_BBS:
                    SouthNoteManager.getInstance().openBBS(SdkBase.this);
                    break;
                case SdkCommon.HANDLE_BBS_XNS:
                    XNSAccData bbs = (XNSAccData) obj;
                    // is_anonymous is an int, and only 1 counts as anonymous.
                    SouthNoteManager.getInstance().openBBS(SdkBase.this, bbs.is_anonymous == 1, bbs.uid,
                            bbs.nickname, bbs.area, bbs.timestamp, bbs.sign);
                    break;
                case SdkCommon.HANDLE_BBS_XNS_WIKI:
                    XNSAccData wiki = (XNSAccData) obj;
                    SouthNoteManager.getInstance().openWiki(SdkBase.this, wiki.wikiname, wiki.is_anonymous == 1,
                            wiki.uid, wiki.nickname, wiki.area, wiki.timestamp, wiki.sign);
                    break;
                case SdkCommon.HANDLE_ADS:
                    ChannelSdk.openAds();
                    break;
                case SdkCommon.HANDLE_ORDER:
                    // The lookup is network I/O, so it runs on a new thread. Its reply, or "" on
                    // failure, is stored in budanInfo for getBudanInfo to read later rather than
                    // posted back to h.
                    final PayData order = (PayData) obj;
                    new Thread(() -> budanInfo = requestOrders(order)).start();
                    break;
                case SdkCommon.HANDLE_NOTICEREGISTER:
                    // Analytics notices copy the named public PayData fields into the event map
                    // through fields(), so each name must match a PayData field exactly.
                    logEvent("noticeRegister", fields(obj, "userid"));
                    break;
                case SdkCommon.HANDLE_NOTICECREATE:
                    logEvent("noticeCreateRole", fields(obj, "userid", "name", "serverid"));
                    break;
                case SdkCommon.HANDLE_NOTICELOOKADS:
                    logEvent("noticeLookAds", fields(obj, "userid", "name", "serverid", "money"));
                    break;
                case SdkCommon.HANDLE_NOTICERECHARGETOTAL:
                    logEvent("noticeRechargeTotal", fields(obj, "userid", "name", "serverid", "money"));
                    break;
                case SdkCommon.HANDLE_NOTICEGROWTH:
                    logEvent("noticeGetGrowthFund", fields(obj, "userid", "name", "serverid", "money"));
                    break;
                case SdkCommon.HANDLE_NOTICEDAILY:
                    logEvent("noticeDaily", fields(obj, "userid", "name", "serverid", "money"));
                    break;
                case SdkCommon.HANDLE_NOTICEMAINTASK:
                    logEvent("noticeMainTask", fields(obj, "userid", "name", "serverid", "money"));
                    break;
                case SdkCommon.HANDLE_NOTICESDKLOGIN:
                    logEvent("noticeSDKLogin", fields(obj, "userid", "name", "sign"));
                    break;
                case SdkCommon.HANDLE_NOTICELOGIN:
                    logEvent("noticeLoginGame", fields(obj, "userid", "name", "serverid"));
                    break;
                case SdkCommon.HANDLE_NOTICELOGINMORE:
                    logEvent("noticeLoginGameMore",
                            fields(obj, "userid", "name", "serverid", "level", "gold", "vip", "power", "money"));
                    break;
                case SdkCommon.HANDLE_NOTICELEVELUP:
                    logEvent("noticeLevelUp",
                            fields(obj, "userid", "name", "serverid", "level", "gold", "vip", "power", "money"));
                    break;
                case SdkCommon.HANDLE_NOTICESHAREQQ:
                    shareToQQ((PayData) obj);
                    break;
                case SdkCommon.HANDLE_NOTICESHAREWECHAT:
                    shareToWeChat((PayData) obj);
                    break;
                case SdkCommon.HANDLE_HOTFIXOVER:
                    // Events without values still get a map, an empty one.
                    logEvent("hotFixOver", new HashMap<>());
                    break;
                case SdkCommon.HANDLE_HOTFIXSTEP:
                    logEvent("hotFixStep", value("num", obj));
                    break;
                case SdkCommon.HANDLE_FLYER:
                    // Here obj is the event name itself.
                    logEvent((String) obj, new HashMap<>());
                    break;
                case SdkCommon.HANDLE_PAYSUC:
                    logEvent("onPaySuc", value("data", obj));
                    break;
                case SdkCommon.HANDLE_INITSDK:
                    // AppsFlyer is initialised with the dev key before it is started. WeChat
                    // registration then uses the wxApi built in onCreate, and the channel SDK init
                    // comes last.
                    AppsFlyerLib.getInstance().init(Define.APPSFLYER_DEVKEY, null, getApplicationContext());
                    AppsFlyerLib.getInstance().start(SdkBase.this);
                    wxApi.registerApp(Define.WECHAT_APPID);
                    ChannelSdk.init(UCSdkConfig.gameId);
                    break;
                case SdkCommon.HANDLE_GETUSERLANG:
                    setShareKey("userLanguage", (String) obj);
                    break;
                case SdkCommon.HANDLE_SCREENSHOT:
                    // 0 forbids screenshots of the game window
                    if ((Integer) obj == 0) {
                        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
                    } else {
                        // Any non-zero value allows screenshots again.
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
                    }
                    break;
                case SdkCommon.HANDLE_BINDACCOUNT:
                    ChannelSdk.bindAccount();
                    break;
                case SdkCommon.HANDLE_BINDMOBILE:
                    // The mobile number travels in PayData.name.
                    ChannelSdk.bindMobile(((PayData) obj).name);
                    break;
                case SdkCommon.HANDLE_SENDMOBILECODE:
                    ChannelSdk.sendMobileCode((String) obj);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From here on getInstance returns this activity; wxApi stays null until the next line.
        instance = this;
        wxApi = WXAPIFactory.createWXAPI(this, Define.WECHAT_APPID, false);
    }

    private void toast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * tips12 for a completed payment, tips13 otherwise.
     */
    private void showPayResult(boolean paid) {
        toast(getString(paid ? R.string.tips12 : R.string.tips13));
    }

    /** Opens another app's page by ACTION_VIEW, or says that nothing can open it. */
    private void openView(String uri) {
        startOrSayNothingOpens(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
    }

    /**
     * Checking resolveActivity first keeps startActivity from throwing ActivityNotFoundException
     * when no app handles the intent; the user sees the tips11 toast instead.
     */
    private void startOrSayNothingOpens(Intent intent) {
        if (intent.resolveActivity(getPackageManager()) == null) {
            toast(getString(R.string.tips11));
            return;
        }
        startActivity(intent);
    }

    private void restart() {
        // The launcher intent of this same package starts in a new, cleared task. The start is
        // issued before the process is killed, so the system already holds the request.
        Intent launch = getPackageManager().getLaunchIntentForPackage(getPackageName());
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(launch);
        Process.killProcess(Process.myPid());
    }

    private void showExitDialog() {
        // Only the positive button ends the game, by finishing the activity and killing the
        // process; the negative button just closes the dialog.
        new ExitDialog.Builder(this).setTitle(R.string.tips06).setMessage(R.string.tips07)
                .setPositiveButton(R.string.tips08, (dialog, which) -> {
                    dialog.dismiss();
                    finish();
                    Process.killProcess(Process.myPid());
                })
                .setNegativeButton(R.string.tips09, (dialog, which) -> dialog.dismiss())
                .create().show();
    }

    /**
     * Refuses with the tips10 toast when WeChat is not installed. The PayData order field carries
     * the prepay id and time becomes the string timestamp. noncestr and sign pass through
     * unchanged, next to the fixed app and merchant ids from Define.
     */
    private void wechatPay(PayData data) {
        if (!isCanShareWechat()) {
            toast(getString(R.string.tips10));
            return;
        }
        PayReq req = new PayReq();
        req.appId = Define.WECHAT_APPID;
        req.partnerId = Define.WECHAT_SHOPID;
        req.prepayId = data.order;
        req.nonceStr = data.noncestr;
        req.timeStamp = String.valueOf(data.time);
        req.packageValue = "Sign=WXPay";
        req.sign = data.sign;
        wxApi.sendReq(req);
    }

    /**
     * data.name is a file path whose bytes are sent as the image. A read failure prints the stack
     * trace and sends nothing. The transaction id is made unique with the current time. type 0
     * targets a chat, and any other value targets the timeline.
     */
    private void shareToWeChat(PayData data) {
        if (!isCanShareWechat()) {
            toast(getString(R.string.tips10));
            return;
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        try {
            req.message = new WXMediaMessage(new WXImageObject(Files.readAllBytes(new File(data.name).toPath())));
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        req.transaction = "img" + System.currentTimeMillis();
        req.scene = data.type == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        wxApi.sendReq(req);
    }

    private void shareToQQ(PayData data) {
        // The authority must equal the FileProvider declared for this package, and the file must
        // lie in a path it covers, or getUriForFile throws IllegalArgumentException. The read
        // grant lets the receiving app open the content URI.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(data.name));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // type 0 goes to a QQ chat, any other to QQ's zone
        if (data.type == 0) {
            intent.setClassName(QQ_PACKAGE, "com.tencent.mobileqq.activity.JumpActivity");
        } else {
            intent.setClassName("com.qzone", "com.qzonex.module.operation.ui.QZonePublishMoodActivity");
        }
        // The explicit class name still goes through the resolve check, so a missing target app
        // ends in the tips11 toast.
        startOrSayNothingOpens(intent);
    }

    /**
     * Every analytics event goes to AppsFlyer with the application context.
     */
    private void logEvent(String name, Map<String, Object> values) {
        AppsFlyerLib.getInstance().logEvent(getApplicationContext(), name, values);
    }

    /**
     * Builds a single-entry map for events that carry one value.
     */
    private static Map<String, Object> value(String key, Object value) {
        Map<String, Object> values = new HashMap<>();
        values.put(key, value);
        return values;
    }

    /** The named PayData fields that a notice call fills, by name. */
    private static Map<String, Object> fields(Object data, String... names) {
        // getField sees only public fields, inherited ones included, and a name PayData lacks
        // becomes an IllegalStateException that escapes handleMessage. For example, names
        // ("userid", "serverid") give a two-key map holding those field values read from data.
        Map<String, Object> values = new HashMap<>();
        try {
            for (String name : names) {
                values.put(name, PayData.class.getField(name).get(data));
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    /** GET url?userid=..&sign=..&serverid=..&version=..; the reply body, or "" on any failure. */
    private static String requestOrders(PayData data) {
        try {
            // userid, sign and version are URL-encoded as UTF-8, with spaces as +, while serverid
            // is appended as is. For userid "a b", sign "a&b=c" and serverid 7, the query starts
            // userid=a+b&sign=a%26b%3Dc&serverid=7.
            String query = "userid=" + URLEncoder.encode(data.userid, "UTF-8")
                    + "&sign=" + URLEncoder.encode(data.sign, "UTF-8")
                    + "&serverid=" + data.serverid
                    + "&version=" + URLEncoder.encode(data.version, "UTF-8");
            // The query is joined with & when the URL already has a query string, otherwise with
            // ?.
            HttpURLConnection conn = (HttpURLConnection) new URL(
                    data.url + (data.url.contains("?") ? "&" : "?") + query).openConnection();
            // The two 10 s timeouts bound how long the worker thread can hang on connect or read.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            // For an error status, getInputStream itself throws IOException, which the outer catch
            // turns into "". The status check below covers other non-200 replies that still give a
            // stream, such as 204.
            try (InputStream in = conn.getInputStream()) {
                if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return "";
                }
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                // Reads in 4 KB chunks until end of stream, then decodes the whole body at once as
                // UTF-8, so multibyte characters split across chunks stay intact.
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
                return out.toString("UTF-8");
            } finally {
                // Runs on every way out of the inner try, including the early return and
                // exceptions.
                conn.disconnect();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * All share keys live in the private "sharekey" preferences file.
     */
    private SharedPreferences shareKeys() {
        return getSharedPreferences("sharekey", MODE_PRIVATE);
    }

    /** The stored value, "" when nothing is stored under the key. */
    public String getShareKey(String key) {
        // getShareKey and setShareKey both go through this one file.
        return shareKeys().getString(key, "");
    }

    public void setShareKey(String key, String value) {
        // apply updates the in-memory copy at once and writes to disk in the background, so a
        // getShareKey right after already sees the new value.
        shareKeys().edit().putString(key, value).apply();
    }

    public String getLanguage() {
        // A language the game stored through HANDLE_GETUSERLANG wins, and an empty value falls
        // back to the device locale.
        String language = getShareKey("userLanguage");
        return language.isEmpty() ? Locale.getDefault().getLanguage() : language;
    }

    public String getCountry() {
        return Locale.getDefault().getCountry();
    }

    public boolean isNetworkConnected() {
        NetworkInfo info = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public String getNetInfo() {
        NetworkInfo info = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // No active network, or one not connected, yields "". Connected types other than Wi-Fi and
        // mobile, such as Ethernet, also yield "".
        if (info == null || !info.isConnected()) {
            return "";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        return info.getType() == ConnectivityManager.TYPE_MOBILE ? "mobile" : "";
    }

    /** Whether an installed package is blacklisted by name or by its signing digest. */
    public boolean checkBlackPackage() {
        // The name list is filled only while it is empty, so repeated checks do not add its
        // entries again.
        if (BlackPackage.blackList.isEmpty()) {
            BlackPackage.addBlackList();
        }
        // GET_SIGNATURES makes each PackageInfo carry the signatures the digest check needs.
        List<PackageInfo> packages = getPackageManager().getInstalledPackages(PackageManager.GET_SIGNATURES);
        try {
            // For each installed package the name list is tried before the digest list, and the
            // first match in either ends the scan with true. WhaleBlack.packageName holds a
            // package name in blackList but a hex digest in blackSignList.
            for (PackageInfo info : packages) {
                for (WhaleBlack black : BlackPackage.blackList) {
                    if (black.packageName.equals(info.packageName)) {
                        return true;
                    }
                }
                String digest = SdkCommon.signDigest(info.signatures);
                for (WhaleBlack black : BlackPackage.blackSignList) {
                    if (black.packageName.equals(digest)) {
                        return true;
                    }
                }
            }
        } catch (NoSuchAlgorithmException e) {
            // A NoSuchAlgorithmException from signDigest stops the whole scan, so later packages
            // are not checked and the result is false.
            e.printStackTrace();
        }
        return false;
    }

    public boolean noMobile() {
        return isConfigTrue("noMobile");
    }

    public boolean noQQQun() {
        return isConfigTrue("noQQQun");
    }

    public boolean noWiki() {
        return isConfigTrue("noWiki");
    }

    public boolean isHaveTrace() {
        return isConfigTrue("isHaveTrace");
    }

    public boolean isReview() {
        return isConfigTrue("isReview");
    }

    public boolean isCanLogout() {
        return isConfigTrue("isCanLogout");
    }

    public int getPayType() {
        return configInt("getPayType");
    }

    public int getBBSType() {
        return configInt("getBBSType");
    }

    /**
     * Only the exact string "true" counts; a missing value, "TRUE" or anything else gives false.
     */
    private static boolean isConfigTrue(String name) {
        return "true".equals(SdkCommon.getAppConfig(name));
    }

    private static int configInt(String name) {
        try {
            // Integer.parseInt throws NumberFormatException for null, "" and non-numeric text
            // alike, so all of these give 0.
            return Integer.parseInt(SdkCommon.getAppConfig(name));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public boolean isCanShareQQ() {
        try {
            // QQ counts as installed when the package manager knows its package.
            getPackageManager().getPackageInfo(QQ_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public boolean isCanShareWechat() {
        return wxApi.isWXAppInstalled();
    }

    /**
     * budanInfo is volatile because the HANDLE_ORDER worker thread writes it while this getter
     * reads it from another thread. It is "" until a lookup finishes, and a failed lookup sets it
     * back to "".
     */
    public String getBudanInfo() {
        return budanInfo;
    }

    public String getLoginSign() {
        return ChannelSdk.getSessionSign();
    }

    public int getPlayerAge() {
        return ChannelSdk.getPlayerAge();
    }

    public String getPaySign(int type, int gold, String desc) {
        return ChannelSdk.paySign(type, gold, desc);
    }

    public boolean isAccountBinded() {
        return ChannelSdk.isAccountBinded();
    }

    public boolean isMobileBinded() {
        return ChannelSdk.isMobileBinded();
    }

    public boolean isAdsReady() {
        return ChannelSdk.isAdsReady();
    }
}
