/*
 * Robolectric tests that start the game activity and then call SdkCommon's static methods as the
 * scripts do, checking the intents, toasts, broadcasts and log lines that result. Every test
 * begins from a new game and a reset channel stub: signed out, unpaid and with no ad ready. The
 * WeChat SDK's static pay entry is also cleared. WeChat and QQ count as installed only after a
 * test registers them in the shadow package manager. Many calls post their work to the main
 * looper, so the tests idle it before asserting.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import com.appsflyer.AppsFlyerLib;
import com.channel.standin.ChannelSdk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;

/** WeChat, QQ, AppsFlyer and the channel's services, called as the game's scripts call them. */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
    /**
     * The Robolectric application; its package manager and files directory are changed by
     * install() and image().
     */
    private Application app;
    /**
     * The running game activity; its shadow records the intents the SDK calls start, read with
     * getNextStartedActivity().
     */
    private SdkBase game;

    @Before
    public void startGame() throws Exception {
        app = RuntimeEnvironment.getApplication();
        game = TestApp.startGame();
        // ChannelSdk keeps its session, billing and ad answers in static fields, so each test sets
        // them back before it runs.
        ChannelSdk.logout();
        ChannelSdk.setPaid(false);
        ChannelSdk.setAdsReady(false);
        // the WeChat SDK keeps WeChat's pay entry across tests
        Field entry = Class.forName("com.tencent.mm.opensdk.openapi.BaseWXApiImplV10")
                .getDeclaredField("wxappPayEntryClassname");
        entry.setAccessible(true);
        // The target is null because the field is static; this clears any pay entry class name
        // left by an earlier test that installed WeChat with its metadata.
        entry.set(null, null);
    }

    private static void idle() {
        // Runs every task queued on the main looper, so posted SDK work and toasts have happened
        // before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Registers packageName in the shadow package manager with the given meta-data, which may be
     * null (the QQ test passes null), so that package checks in SdkCommon see it as installed.
     */
    private void install(String packageName, Bundle metaData) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.metaData = metaData;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /**
     * Writes a few fixed bytes to shot.png in the files directory, overwriting it on each call;
     * only the name and the exact bytes matter to the tests.
     */
    private File image() throws Exception {
        File file = new File(app.getFilesDir(), "shot.png");
        Files.write(file.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        return file;
    }

    @Test
    public void weChatMissingIsToldAndNothingIsSent() throws Exception {
        // Nothing is installed yet, so WeChat counts as missing.
        assertFalse(SdkCommon.isCanShareWechat());
        SdkCommon.wechatPay(1, 600, "wx-prepay-1", "SIGN", 1700000000L, "n0nce");
        idle();
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
        SdkCommon.sharedByWeChatWithImage(image().getPath(), 0);
        idle();
        // Two toasts: one from the pay call and one from the share call, while neither starts an
        // activity.
        assertEquals(2, ShadowToast.shownToastCount());
        assertNull(shadowOf(game).getNextStartedActivity());
    }

    @Test
    public void weChatPayAndShareReachWeChat() throws Exception {
        Bundle meta = new Bundle();
        // WeChat is installed with its pay-entry meta-data, so the pay request is sent to an
        // activity in the com.tencent.mm package.
        meta.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.PayEntry");
        install("com.tencent.mm", meta);
        assertTrue(SdkCommon.isCanShareWechat());

        SdkCommon.wechatPay(1, 600, "wx-prepay-1", "SIGN", 1700000000L, "n0nce");
        idle();
        Intent pay = shadowOf(game).getNextStartedActivity();
        assertEquals("com.tencent.mm", pay.getComponent().getPackageName());
        assertEquals(Define.WECHAT_APPID, pay.getStringExtra("_wxapi_payreq_appid"));
        assertEquals(Define.WECHAT_SHOPID, pay.getStringExtra("_wxapi_payreq_partnerid"));
        assertEquals("wx-prepay-1", pay.getStringExtra("_wxapi_payreq_prepayid"));
        assertEquals("n0nce", pay.getStringExtra("_wxapi_payreq_noncestr"));
        // The timestamp is passed as a long but arrives as a string extra.
        assertEquals("1700000000", pay.getStringExtra("_wxapi_payreq_timestamp"));
        // The caller does not pass this value; the pay call sets "Sign=WXPay" itself.
        assertEquals("Sign=WXPay", pay.getStringExtra("_wxapi_payreq_packagevalue"));
        assertEquals("SIGN", pay.getStringExtra("_wxapi_payreq_sign"));

        File image = image();
        SdkCommon.sharedByWeChatWithImage(image.getPath(), 0);
        idle();
        Intent chat = shadowOf(game).getNextStartedActivity();
        // The second argument of sharedByWeChatWithImage becomes the scene: 0 here and 1 for
        // moments below. The default of -1 shows a missing extra.
        assertEquals(0, chat.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1));
        // The image travels inside the intent as its raw bytes, not as a path or URI.
        assertArrayEquals(Files.readAllBytes(image.toPath()), chat.getByteArrayExtra("_wximageobject_imageData"));
        SdkCommon.sharedByWeChatWithImage(image.getPath(), 1);
        idle();
        Intent moments = shadowOf(game).getNextStartedActivity();
        assertEquals(1, moments.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1));
    }

    @Test
    public void qqShareSendsTheImageThroughTheFileProvider() throws Exception {
        assertFalse(SdkCommon.isCanShareQQ());
        install("com.tencent.mobileqq", null);
        assertTrue(SdkCommon.isCanShareQQ());
        // Adds QQ's share activity so that the explicit component in the send intent resolves.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(
                new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity"));

        SdkCommon.sharedByQQWithImage(image().getPath(), 0);
        idle();
        Intent send = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.tencent.mobileqq.activity.JumpActivity", send.getComponent().getClassName());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The file is passed as a content URI built from the FileProvider authority, with
        // files/shot.png mapped from the files directory, not as a file path.
        assertEquals("content://com.lantarix.yanyu.aligames.fileprovider/files/shot.png", uri.toString());
        // The read-grant flag lets the receiving app open the content URI.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        SdkCommon.sharedByQQWithImage(image().getPath(), 1);
        idle();
        // A second argument of 1 sends the same share to com.qzone instead of QQ.
        assertEquals("com.qzone", shadowOf(game).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void appsFlyerLogsAnEventPerCall() throws Exception {
        // With debug logging on, AppsFlyer writes a "sendTrackingWithEvent: " line for each event,
        // and logged() reads these lines.
        AppsFlyerLib.getInstance().setDebugLog(true);
        SdkCommon.initThirdSDK();
        idle();
        // initThirdSDK also registers the app with WeChat, which appears as the first broadcast
        // carrying the app id.
        assertEquals("weixin://registerapp?appid=" + Define.WECHAT_APPID,
                shadowOf(app).getBroadcastIntents().get(0).getStringExtra("_mmessage_content"));
        SdkCommon.appsflyerCommon("tutorial_done");
        SdkCommon.noticeRegister("u1");
        SdkCommon.noticeCreateRole("u1", "侠客", 3);
        SdkCommon.noticeLookAds("u1", "侠客", 3, 1);
        SdkCommon.noticeRechargeTotal("u1", "侠客", 3, 600);
        SdkCommon.noticeGetGrowthFund("u1", "侠客", 3, 98);
        SdkCommon.noticeDaily("u1", "侠客", 3, 5);
        SdkCommon.noticeMainTask("u1", "侠客", 3, 12);
        SdkCommon.noticeSDKLogin("u1", "侠客", "s1g");
        SdkCommon.noticeLoginGame("u1", "侠客", 3);
        SdkCommon.noticeLoginGameMore("u1", "侠客", 3, 20, 100, 50, 30, 7);
        SdkCommon.noticeLevelUp("u1", "侠客", 3, 21, 100, 50, 30, 7);
        SdkCommon.onPaySuc("order-9");
        SdkCommon.hotFixStep(2);
        SdkCommon.hotFixOver();
        idle();
        // appsflyerCommon logs its argument as the event name; each of the other calls logs under
        // its own method name.
        String[] events = {"tutorial_done", "noticeRegister", "noticeCreateRole", "noticeLookAds",
                "noticeRechargeTotal", "noticeGetGrowthFund", "noticeDaily", "noticeMainTask", "noticeSDKLogin",
                "noticeLoginGame", "noticeLoginGameMore", "noticeLevelUp", "onPaySuc", "hotFixStep", "hotFixOver"};
        // The events are logged off the main thread, so this waits up to 100 × 50 ms = 5 s until
        // at least 15 lines appear. Their names are checked afterwards.
        for (int i = 0; i < 100 && logged().size() < events.length; i++) {
            Thread.sleep(50);
        }
        List<String> logged = logged();
        for (String event : events) {
            assertTrue(event + " in " + logged, logged.contains(event));
        }
    }

    private static List<String> logged() {
        // Takes the text after the marker; 23 is the length of "sendTrackingWithEvent: ". For
        // example, "... sendTrackingWithEvent: onPaySuc" gives "onPaySuc".
        return ShadowLog.getLogs().stream()
                .filter(log -> log.msg.contains("sendTrackingWithEvent: "))
                .map(log -> log.msg.substring(log.msg.indexOf("sendTrackingWithEvent: ") + 23).trim())
                .collect(Collectors.toList());
    }

    @Test
    public void signInThenOutThroughTheChannel() {
        // Empty because startGame() signed the channel out.
        assertEquals("", SdkCommon.getLoginSign());
        SdkCommon.sdkLogin("{\"uid\":\"u1\"}");
        idle();
        // The sign is 32 lowercase hex digits, the MD5 form the channel stub produces.
        assertTrue(SdkCommon.getLoginSign().matches("[0-9a-f]{32}"));
        assertEquals(ChannelSdk.SIGNED_IN_AGE, SdkCommon.getPlayerAge());
        // Signing out sets the sign back to empty and the age back to 0.
        SdkCommon.exitLogin();
        idle();
        assertEquals("", SdkCommon.getLoginSign());
        assertEquals(0, SdkCommon.getPlayerAge());
    }

    @Test
    public void unpaidChannelAndAlipayPaymentsAreShownUnpaid() throws Exception {
        // The same arguments give the same sign, and a change of gold from 600 to 601 changes it.
        assertTrue(SdkCommon.getPaySign(1, 600, "礼包").matches("[0-9a-f]{32}"));
        assertFalse(SdkCommon.getPaySign(1, 600, "礼包").equals(SdkCommon.getPaySign(1, 601, "礼包")));
        // While the channel answers unpaid, the pay call shows the unfinished toast; after
        // setPaid(true) it shows the success toast.
        SdkCommon.commonPay(1, 600, "o-1", "s", 600, 0, 20, 3, "u1", "礼包");
        idle();
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
        ChannelSdk.setPaid(true);
        SdkCommon.commonPay(1, 600, "o-2", "s", 600, 0, 20, 3, "u1", "礼包");
        idle();
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());

        SdkCommon.aliPay(1, 600, "o-3", "礼包");
        idle();
        // aliPay does its work off the main thread and posts its toast back, so this loop sleeps
        // and idles until a third toast (after the two commonPay toasts) has been shown, for at
        // most 5 s.
        for (int i = 0; i < 100 && ShadowToast.shownToastCount() < 3; i++) {
            Thread.sleep(50);
            idle();
        }
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bindingAndAdsThroughTheChannel() {
        assertFalse(SdkCommon.isAccountBinded());
        SdkCommon.openBindAccount();
        idle();
        assertTrue(SdkCommon.isAccountBinded());

        // An empty number is refused, so the mobile stays unbound.
        SdkCommon.openBindMobile("u1", "");
        idle();
        assertFalse(SdkCommon.isMobileBinded());
        SdkCommon.sendMobileCode("13800000000");
        SdkCommon.openBindMobile("u1", "13800000000");
        idle();
        assertTrue(SdkCommon.isMobileBinded());

        assertFalse(SdkCommon.isAdsReady());
        // openAds answers whether an ad was ready, so it follows setAdsReady.
        assertFalse(SdkCommon.openAds());
        ChannelSdk.setAdsReady(true);
        assertTrue(SdkCommon.openAds());
    }
}
