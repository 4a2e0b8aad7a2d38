/*
 * Robolectric tests that drive SdkBase through SdkCommon's static calls, as game scripts do, then
 * check the toasts, started intents, dialogs, window flags and replies that result. Actions travel
 * as messages on the main looper, so each call that posts one is followed by idle() before
 * asserting. The order lookup also runs on its own thread, so awaitBudan polls for it.
 * Package-manager entries, network state and system settings are set through Robolectric shadows,
 * and shared static state such as BlackPackage's lists is restored after use.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/** The bridge's device, app, forum and server jobs, called as the game's scripts call them. */
@RunWith(RobolectricTestRunner.class)
public class SdkBaseTest {
    private Application app;
    private SdkBase game;

    @Before
    public void startGame() {
        app = RuntimeEnvironment.getApplication();
        // TestApp.startGame returns the running SdkBase that SdkCommon's calls reach.
        game = TestApp.startGame();
    }

    private static void idle() {
        // Runs the messages SdkCommon posted to SdkBase.h; without it the handler has not acted
        // yet when the assertions run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets an activity of this app handle ACTION_VIEW for the scheme. */
    private void canView(String scheme) {
        ComponentName viewer = new ComponentName(app.getPackageName(), "Viewer" + scheme);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(viewer);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addCategory(Intent.CATEGORY_BROWSABLE);
        filter.addDataScheme(scheme);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(viewer, filter);
    }

    private String nextStarted() {
        Intent intent = shadowOf(game).getNextStartedActivity();
        // Returns action and data string as one value, or null when nothing was started.
        return intent == null ? null : intent.getAction() + " " + intent.getDataString();
    }

    @Test
    public void toastClipboardAndUrl() {
        SdkCommon.showToast("你好");
        idle();
        assertEquals("你好", ShadowToast.getTextOfLatestToast());

        // The clipboard starts empty, and a copy posted through h is readable once the looper has
        // run.
        assertEquals("", SdkCommon.getPasteBoard());
        SdkCommon.setPasteBoard("邀请码 A1B2");
        idle();
        assertEquals("邀请码 A1B2", SdkCommon.getPasteBoard());

        canView("http");
        SdkCommon.openURL("example.org/news");
        idle();
        assertEquals("android.intent.action.VIEW http://example.org/news", nextStarted());
        SdkCommon.openURL(" ");
        idle();
        assertNull(nextStarted());
        assertEquals("Invalid URL or context", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void networkStateAndSettings() {
        setNetwork(ConnectivityManager.TYPE_WIFI);
        assertTrue(SdkCommon.isNetWorked());
        assertEquals("wifi", SdkCommon.getNetStates());
        setNetwork(ConnectivityManager.TYPE_MOBILE);
        assertEquals("mobile", SdkCommon.getNetStates());
        // -1 clears the active network, which both checks read as offline.
        setNetwork(-1);
        assertFalse(SdkCommon.isNetWorked());
        assertEquals("", SdkCommon.getNetStates());

        SdkCommon.openCheckNet();
        idle();
        // The settings intent has no data, so its data string prints as null.
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS + " null", nextStarted());
    }

    /** Sets or clears (type -1) the active network. */
    private void setNetwork(int type) {
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        // The shadow network is connected and available, so only its type decides between wifi and
        // mobile.
        shadowOf(cm).setActiveNetworkInfo(type < 0 ? null : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    @Test
    public void otherAppsOpenByViewIntentsOrSayNothingCanOpenThem() {
        // Before any viewer is registered the store intent resolves nowhere, so only the tips11
        // text is toasted.
        SdkCommon.goScore();
        idle();
        assertNull(nextStarted());
        assertEquals("没有可以打开的应用", ShadowToast.getTextOfLatestToast());

        canView("market");
        canView("mqqopensdkapi");
        canView("mqqwpa");
        canView("taobao");
        String view = Intent.ACTION_VIEW + " ";
        SdkCommon.goScore();
        idle();
        assertEquals(view + "market://details?id=com.lantarix.yanyu.aligames", nextStarted());
        SdkCommon.forceDownApp();
        idle();
        assertEquals(view + "market://details?id=com.lantarix.yanyu.aligames", nextStarted());
        SdkCommon.goQQQun("k3y");
        idle();
        // Only the start and the trailing key of the QQ group URL are matched, since the middle is
        // a fixed encoded URL.
        assertTrue(nextStarted().matches(view + "mqqopensdkapi://bizAgent/qm/qr\\?url=.*k3y"));
        SdkCommon.goQQ("10001");
        idle();
        assertEquals(view + "mqqwpa://im/chat?chat_type=wpa&uin=10001", nextStarted());
        SdkCommon.goTaoBaoShop("2200");
        idle();
        assertEquals(view + "taobao://shop.m.taobao.com/shop/shop_index.htm?user_id=2200", nextStarted());
    }

    @Test
    public void restartStartsTheLauncherInANewTaskAndEndsTheProcess() {
        SdkCommon.restartApp();
        idle();
        Intent launch = shadowOf(game).getNextStartedActivity();
        // The restart intent targets this app's launcher, the splash screen, in a new task, and
        // the process is killed afterwards.
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        assertTrue((launch.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void exitGameAsksFirst() {
        SdkCommon.exitGame();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ExitDialog && dialog.isShowing());
        View root = dialog.getWindow().getDecorView();
        assertNotNull(TestApp.findText(root, "确定要退出游戏吗？"));
        // Cancel only closes the dialog, and the activity keeps running.
        TestApp.findText(root, "取消").performClick();
        assertFalse(dialog.isShowing());
        assertFalse(game.isFinishing());

        SdkCommon.exitGame();
        idle();
        dialog = ShadowDialog.getLatestDialog();
        // Confirm finishes the activity and kills the process.
        TestApp.findText(dialog.getWindow().getDecorView(), "确定").performClick();
        assertTrue(game.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    @Config(qualifiers = "ldpi")
    public void exitDialogDividerShowsOnLowDensity() {
        // On ldpi, the second child of the dialog body, the divider, is 1 pixel high.
        ViewGroup body = (ViewGroup) new ExitDialog.Builder(game).initLayout().getChildAt(0);
        assertEquals(1, body.getChildAt(1).getLayoutParams().height);
    }

    @Test
    public void screenshotsLanguageAndCountry() {
        // 0 sets FLAG_SECURE, and 1 clears it again.
        SdkCommon.setSceenShot(0);
        idle();
        assertTrue((game.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
        SdkCommon.setSceenShot(1);
        idle();
        assertEquals(0, game.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE);

        assertEquals(Locale.getDefault().getLanguage(), SdkCommon.getLanguage());
        assertEquals(Locale.getDefault().getCountry(), SdkCommon.getCountry());
        SdkCommon.setCocosLanguageUserDefault("zh-Hant");
        idle();
        // The stored choice overrides the device language.
        assertEquals("zh-Hant", SdkCommon.getLanguage());
    }

    @Test
    public void blackPackagesByNameAndBySigningDigest() throws Exception {
        // Checking twice must not grow the name list, since it is filled only when empty.
        assertFalse(SdkCommon.isHaveBlackPackage());
        int listed = BlackPackage.blackList.size();
        assertFalse(SdkCommon.isHaveBlackPackage());
        assertEquals(listed, BlackPackage.blackList.size());

        PackageInfo signed = new PackageInfo();
        signed.packageName = "com.some.tool";
        signed.signatures = new Signature[]{new Signature(new byte[]{1, 2, 3})};
        shadowOf(app.getPackageManager()).installPackage(signed);
        // The listed digest is the MD5 of the one signature's bytes, made hex with the same
        // SdkCommon helper, so it matches what the digest check computes.
        String digest = SdkCommon.toHexString(MessageDigest.getInstance("MD5").digest(new byte[]{1, 2, 3}));
        BlackPackage.blackSignList.add(new WhaleBlack(digest, "tool"));
        try {
            assertTrue(SdkCommon.isHaveBlackPackage());
        } finally {
            // The static list is shared by all tests, so the entry added above is removed even
            // when the assertion fails.
            BlackPackage.blackSignList.remove(BlackPackage.blackSignList.size() - 1);
        }
        assertFalse(SdkCommon.isHaveBlackPackage());

        PackageInfo named = new PackageInfo();
        named.packageName = "cn.mc.sq";
        shadowOf(app.getPackageManager()).installPackage(named);
        // This package has no signatures, so the match here comes from its name.
        assertTrue(SdkCommon.isHaveBlackPackage());
    }

    @Test
    public void channelFlagsFromManifestMetaDataWithRefJumps() throws Exception {
        assertFalse(SdkCommon.noMobile());
        assertFalse(SdkCommon.noQQQun());
        assertFalse(SdkCommon.noWiki());
        assertFalse(SdkCommon.isHaveTrace());
        assertFalse(SdkCommon.isReview());
        assertTrue(SdkCommon.isCanLogout());
        // These defaults come from the test manifest's meta-data.
        assertEquals(1, SdkCommon.getPayType());
        assertEquals(1, SdkCommon.getBBSType());

        // A value of ref=isCanLogout makes getAppConfig answer with isCanLogout's value, so noWiki
        // turns true. An unknown key reads as "".
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("noWiki", "ref=isCanLogout");
        assertTrue(SdkCommon.noWiki());
        assertEquals("", SdkCommon.getAppConfig("missing"));
    }

    @Test
    public void forumPagesGetTheValuesPassed() {
        // This DartExecutor records the methods sent to the page in invoked, and callFromPage
        // plays a call coming from the page side.
        DartExecutor page = FlutterEngineCache.getInstance().get("south_book_game").getDartExecutor();
        SdkCommon.openBBS();
        idle();
        Intent forum = shadowOf(game).getNextStartedActivity();
        assertEquals(FlutterActivity.class.getName(), forum.getComponent().getClassName());
        assertEquals("START_GAME_CP_PAGE", page.invoked.get(page.invoked.size() - 1).method);
        // Plain openBBS leaves the default anonymous value 1.
        assertEquals(1, ask(page, "GET_CP_ANONYMOUS"));

        // openXNS's values come back unchanged when the page asks for them, while the wiki name
        // stays empty.
        SdkCommon.openXNS(0, "u42", "侠客", "一区", "1700000000", "s1g");
        idle();
        assertEquals(0, ask(page, "GET_CP_ANONYMOUS"));
        assertEquals("u42", ask(page, "GET_CP_UID"));
        assertEquals("侠客", ask(page, "GET_CP_NICKNAME"));
        assertEquals("一区", ask(page, "GET_CP_AREA"));
        assertEquals("1700000000", ask(page, "GET_CP_TIME"));
        assertEquals("s1g", ask(page, "GET_CP_SIGN"));
        assertEquals("", ask(page, "GET_WIKI_NAME"));

        // The wiki call starts the wiki page and also sets the wiki name, and anonymous 1 answers
        // 1.
        SdkCommon.openXNSWIKI(1, "图鉴", "u42", "侠客", "一区", "1700000001", "s2g");
        idle();
        assertEquals("START_GAME_WIKI_PAGE", page.invoked.get(page.invoked.size() - 1).method);
        assertEquals("图鉴", ask(page, "GET_WIKI_NAME"));
        assertEquals(1, ask(page, "GET_CP_ANONYMOUS"));

        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // The exit call only prints, so System.out is swapped for a buffer and restored in
        // finally.
        System.setOut(new PrintStream(printed, true));
        try {
            assertEquals(1, ask(page, "SOUTHBOOK_EXIT"));
        } finally {
            System.setOut(out);
        }
        assertEquals("exit southnote", printed.toString().trim());
    }

    private static Object ask(DartExecutor page, String method) {
        List<Object> answers = new ArrayList<>();
        // callFromPage reports whether a handler took the call. The answer, or "notImplemented",
        // is collected synchronously, and the first one is returned.
        assertTrue(page.callFromPage("com.evdafen.southbook.lib.flutter/method", new MethodCall(method, null),
                new MethodChannel.Result() {
                    public void success(Object result) {
                        answers.add(result);
                    }

                    public void notImplemented() {
                        answers.add("notImplemented");
                    }
                }));
        return answers.get(0);
    }

    @Test
    public void checkOrdersAsksTheGameServerAndAFailureLeavesNothing() throws Exception {
        // Port 0 lets the system pick a free port. /orders echoes the raw query, and /down answers
        // 500 with no body.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/orders", exchange -> {
            byte[] body = ("got " + exchange.getRequestURI().getRawQuery()).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.createContext("/down", exchange -> {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            assertEquals("", SdkCommon.getBudanInfo());
            SdkCommon.checkOrders(base + "/orders", "玩家 1", "a&b=c", 7, "1.2");
            idle();
            // The lookup runs on its own thread, so the test polls until budanInfo differs from
            // its earlier value.
            String reply = awaitBudan("");
            // URLEncoder turns the space into +, escapes & and = in the sign, and encodes the
            // Chinese name as UTF-8 bytes; serverid stays a plain number.
            assertEquals("got userid=%E7%8E%A9%E5%AE%B6+1&sign=a%26b%3Dc&serverid=7&version=1.2", reply);

            SdkCommon.checkOrders(base + "/down", "u", "s", 1, "1");
            idle();
            // The 500 reply replaces the previous reply with "".
            assertEquals("", awaitBudan(reply));
        } finally {
            server.stop(0);
        }
    }

    /** Waits (at most 5 s) for the order reply to change from before. */
    private static String awaitBudan(String before) throws InterruptedException {
        // Up to 100 polls of 50 ms give the 5 s limit, and the last value is returned even if it
        // never changed.
        for (int i = 0; i < 100 && before.equals(SdkCommon.getBudanInfo()); i++) {
            Thread.sleep(50);
        }
        return SdkCommon.getBudanInfo();
    }

    @Test
    public void deviceAndAppGetters() throws Exception {
        assertEquals("com.lantarix.yanyu.aligames", SdkCommon.getPackageName());
        assertEquals("1.125.73570", SdkCommon.getPackageVersion());
        // 32 lower-case hex characters, the length of an MD5 hex digest.
        assertTrue(SdkCommon.getAppSignature().matches("[0-9a-f]{32}"));
        // A leading space in the asset name still finds the file.
        assertTrue(SdkCommon.isAssetsFileExists(" permissions.txt"));
        assertFalse(SdkCommon.isAssetsFileExists("missing.txt"));
        assertTrue(SdkCommon.getMemory() > 0);

        shadowOf(app.getSystemService(android.telephony.TelephonyManager.class)).setImei("861234567890123");
        shadowOf(app.getSystemService(android.telephony.TelephonyManager.class)).setSubscriberId("460001234567890");
        assertEquals("861234567890123", SdkCommon.getIMEIReal());
        assertEquals("460001234567890", SdkCommon.getIMSI());
        // Without the phone-state permission the IMSI reads as "".
        shadowOf(app.getSystemService(android.telephony.TelephonyManager.class)).setReadPhoneStatePermission(false);
        assertEquals("", SdkCommon.getIMSI());

        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 3).putExtra("scale", 4));
        // Level 3 of scale 4 is reported as 75 percent.
        assertEquals(75, SdkCommon.getBattery());
    }

    @Test
    public void imeiIsCachedAndFallsBackToTheBuildId() {
        // With no ANDROID_ID, getIMEI makes a pseudo id of 25 followed by 13 digits and caches it
        // under yanyucache.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, null);
        String pseudo = SdkCommon.getIMEI();
        assertTrue(pseudo.matches("25\\d{13}"));
        assertEquals(pseudo, game.getShareKey("yanyucache"));

        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        // The cached id wins over a newly set ANDROID_ID.
        assertEquals(pseudo, SdkCommon.getIMEI());
        game.setShareKey("yanyucache", "");
        // Once the cache is emptied, the ANDROID_ID is used and a value is stored in the cache
        // again.
        assertEquals("a1b2c3", SdkCommon.getIMEI());
        assertNotEquals("", game.getShareKey("yanyucache"));
    }
}
