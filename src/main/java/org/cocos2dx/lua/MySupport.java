/*
 * Implements the permission hooks of JHV4 by passing each call unchanged to the matching AndroidX
 * ContextCompat or ActivityCompat method and returning its result.
 */
package org.cocos2dx.lua;

import android.app.Activity;
import android.content.Context;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class MySupport extends JHV4 {

    @Override
    protected int JHCheckSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    @Override
    public void JHRequestPermissions(Activity context, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(context, permissions, requestCode);
    }

    @Override
    public boolean JHShouldShowRequestPermissionRationale(Activity context, String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(context, permission);
    }
}
