/*
 * Helpers shared by the tests. One reaches the game activity the way the app does, through the
 * permission screen. The other searches a view tree for an exact text.
 */
package org.cocos2dx.lua;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Drives the app as a user would, for the tests. */
final class TestApp {
    /**
     * Only static helpers, so no instances.
     */
    private TestApp() {
    }

    /** The permission screen with its permission granted, then the game activity it opens. */
    static SdkBase startGame() {
        // With the permission already granted, the screen has nothing to ask and starts the game
        // as soon as it is set up.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        PermissionActivity screen = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        Intent next = shadowOf(screen).getNextStartedActivity();
        // The game activity is built from the intent the screen started, not on its own.
        return Robolectric.buildActivity(SdkBase.class, next).setup().get();
    }

    /** The first TextView under root showing exactly text, or null. */
    static TextView findText(View root, String text) {
        // The text must match exactly, not as a substring; contentEquals also matches styled
        // CharSequence text.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        // Depth-first in child order, so the first match wins; null if nothing under root matches.
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
