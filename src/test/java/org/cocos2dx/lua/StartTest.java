/*
 * Robolectric tests of the app's start. They check the application instance and the cached Flutter
 * engine, the splash delay and the agreement dialog, and the permission screen's rows, margins,
 * request and traditional-Chinese texts. They also cover the direct path to the game and
 * PermissionManager.isInteger. Screens are built directly, or from the intent the screen before
 * them started.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

import io.flutter.embedding.engine.FlutterEngineCache;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * At 1.9 s there is no dialog and no started activity yet; after another 0.2 s (2.1 s in all)
     * the delay has passed. This pins the delay between those two times.
     */
    private static SplashActivity splashAfterTwoSeconds() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(splash).peekNextStartedActivity());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return splash;
    }

    /**
     * The screen's own LinearLayout is the first child of the content view.
     */
    private static LinearLayout screenLayout(PermissionActivity screen) {
        return (LinearLayout) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void appStartCachesTheForumEngine() {
        // The application sets its static instance at start, before any activity.
        assertSame(RuntimeEnvironment.getApplication(), MainApplication.instance);
        assertNotNull(FlutterEngineCache.getInstance().get("south_book_game"));
    }

    @Test
    public void firstStartShowsTheAgreementAndDisagreeClosesTheApp() {
        SplashActivity splash = splashAfterTwoSeconds();
        // The splash runs full screen.
        assertTrue((splash.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN) != 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AgreementDialog && dialog.isShowing());
        View root = dialog.getWindow().getDecorView();
        assertNotNull(TestApp.findText(root, "用户协议与隐私政策"));
        assertNotNull(TestApp.findText(root, "同意"));
        // Disagreeing dismisses the dialog and finishes the splash without starting another
        // screen.
        TestApp.findText(root, "不同意").performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void agreeIsRememberedSoALaterStartSkipsTheAgreement() {
        SplashActivity first = splashAfterTwoSeconds();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TestApp.findText(dialog.getWindow().getDecorView(), "同意").performClick();
        assertEquals(PermissionActivity.class.getName(),
                shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        assertTrue(first.isFinishing());

        // Clears the recorded dialogs so that a null below shows the later splash showed none. The
        // agreement given by the first splash is what it skips on.
        ShadowDialog.reset();
        SplashActivity later = splashAfterTwoSeconds();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(PermissionActivity.class.getName(),
                shadowOf(later).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deniedPermissionShowsItsRowAndGrantingItOpensTheGame() {
        PermissionActivity screen = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        LinearLayout layout = screenLayout(screen);
        assertEquals("权限申明", ((TextView) layout.getChildAt(0)).getText().toString());
        // The phone row is found by its PermissionType tag. Its tick image stays invisible while
        // the permission is denied.
        View row = layout.findViewWithTag(PermissionType.PHONE);
        assertEquals("电话权限", ((TextView) row.findViewWithTag("item_title")).getText().toString());
        assertEquals(View.INVISIBLE, row.findViewWithTag("imageView2").getVisibility());
        // each view keeps its own margins
        assertMargins(layout.getChildAt(0), 0, 5, 0, 5);
        // The children, in order, are the title, the text, the phone row's group and the request
        // button; the expected values are left, top, right and bottom.
        assertMargins(layout.getChildAt(1), 0, 0, 0, 5);
        assertMargins(((ViewGroup) layout.getChildAt(2)).getChildAt(0), 10, 10, 0, 0);
        assertMargins(layout.getChildAt(3), 10, 0, 10, 5);

        // Child 3 is the request button. It asks with request code 1 for only READ_PHONE_STATE.
        layout.getChildAt(3).performClick();
        PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE}, request.requestedPermissions);
        shadowOf(screen).getNextStartedActivity(); // the system's permission dialog

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // Once the grant is made and the result delivered, the tick shows, the game activity
        // starts and the screen finishes.
        screen.onRequestPermissionsResult(1, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(View.VISIBLE, row.findViewWithTag("imageView2").getVisibility());
        assertEquals(SdkBase.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    private static void assertMargins(View view, int left, int top, int right, int bottom) {
        // The cast fails if the view's params carry no margins. Comparing all four as one array
        // shows every margin when the test fails.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        assertArrayEquals(new int[]{left, top, right, bottom},
                new int[]{lp.leftMargin, lp.topMargin, lp.rightMargin, lp.bottomMargin});
    }

    @Test
    public void allGrantedGoesStraightToTheGame() {
        // startGame() grants the permission first, so the screen forwards to the game at once.
        SdkBase game = TestApp.startGame();
        assertSame(game, SdkBase.getInstance());
        // The game's handler h runs on the main looper.
        assertSame(android.os.Looper.getMainLooper(), game.h.getLooper());
    }

    @Test
    @Config(qualifiers = "zh-rTW")
    public void taiwanGetsTheTraditionalTexts() {
        // The zh-rTW qualifier picks the traditional-Chinese resources for every text on the
        // screen.
        PermissionActivity screen = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        LinearLayout layout = screenLayout(screen);
        assertEquals("權限申明", ((TextView) layout.getChildAt(0)).getText().toString());
        assertEquals("為了正常進行遊戲，需要取得以下權限：", ((TextView) layout.getChildAt(1)).getText().toString());
        View row = layout.findViewWithTag(PermissionType.PHONE);
        assertEquals("電話權限", ((TextView) row.findViewWithTag("item_title")).getText().toString());
        assertEquals("申請權限", ((TextView) layout.getChildAt(3)).getText().toString());
    }

    @Test
    public void integerTokensNeedAtLeastOneDigit() {
        // The empty string, a lone minus and a leading space are rejected; digits with an optional
        // leading minus are accepted.
        assertFalse(PermissionManager.isInteger(""));
        assertFalse(PermissionManager.isInteger("-"));
        assertFalse(PermissionManager.isInteger(" 1"));
        assertTrue(PermissionManager.isInteger("12"));
        assertTrue(PermissionManager.isInteger("-1"));
    }
}
