/*
 * Walks the app's start path as a user would, printing each screen: the splash from the launcher
 * intent, the agreement dialog after the delay, the permission screen and its request, and then
 * the game activity. Each activity is built from the intent the screen before it started, so the
 * steps must run in this order. It prints what it finds and asserts nothing.
 */
package org.cocos2dx.lua;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The README's start example: the app from its manifest, as a user goes through its screens.
 * Run: mvn -q test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // setup() takes the activity through create, start and resume.
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        System.out.println("== splash " + splash.getLocalClassName() + ", full screen: "
                + ((splash.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN) != 0));
        // The agreement dialog appears only after the splash delay; advancing the clock 2 s makes
        // it show.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        Dialog agreement = ShadowDialog.getLatestDialog();
        System.out.println("== agreement");
        print(agreement.getWindow().getDecorView());
        TestApp.findText(agreement.getWindow().getDecorView(), "同意").performClick();

        Activity screen = Robolectric.buildActivity(PermissionActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup().get();
        System.out.println("== permission screen");
        print(screen.findViewById(android.R.id.content));
        // The screen's layout is the first child of the content view; its last child is the
        // request button.
        ViewGroup layout = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        layout.getChildAt(layout.getChildCount() - 1).performClick();
        PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        System.out.println("requested: " + String.join(", ", request.requestedPermissions) + " -> granted");
        // Takes the permission-dialog intent off the queue so that the next one read is the game
        // launch.
        shadowOf(screen).getNextStartedActivity(); // the system's permission dialog
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        int[] granted = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        // Robolectric does not answer the request by itself, so the grant is made and the result
        // is delivered by hand.
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);

        Robolectric.buildActivity(SdkBase.class, shadowOf(screen).getNextStartedActivity()).setup();
        System.out.println("== game " + SdkBase.getInstance().getLocalClassName() + " running: package "
                + SdkCommon.getPackageName() + ", version " + SdkCommon.getPackageVersion()
                + ", language " + SdkCommon.getLanguage() + ", network " + SdkCommon.isNetWorked());
    }

    /**
     * Prints the text of each visible TextView depth-first, buttons included, since they are
     * TextViews. A hidden TextView is skipped, but the children of a hidden ViewGroup are still
     * walked.
     */
    private static void print(View view) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
