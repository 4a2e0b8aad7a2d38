/*
 * Abstract permission hooks: check one permission, request several under a request code, and ask
 * whether to show the rationale before asking again.
 */
package org.cocos2dx.lua;

import android.app.Activity;
import android.content.Context;

/**
 * Permission hooks PermissionManager calls through JHSupport; MySupport implements them.
 */
public abstract class JHV4 {

    protected abstract int JHCheckSelfPermission(Context context, String permission);

    public abstract void JHRequestPermissions(Activity context, String[] permissions, int requestCode);

    public abstract boolean JHShouldShowRequestPermissionRationale(Activity context, String permission);
}
