/*
 * Installs MySupport as the permission hooks, uses simplified texts except for device countries
 * TW, HK and MO, then opens the game.
 */
package org.cocos2dx.lua;

import android.content.Intent;
import android.os.Bundle;

import java.util.Arrays;
import java.util.Locale;

/**
 * Permission screen of this app: traditional texts for Taiwan, Hong Kong and Macao.
 */
public class PermissionActivity extends PermissionManager {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so the hooks already exist when PermissionManager's
        // onCreate runs.
        JHSupport = new MySupport();
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean getSim() {
        return !Arrays.asList("TW", "HK", "MO").contains(Locale.getDefault().getCountry());
    }

    @Override
    public void startGame() {
        startActivity(new Intent(this, SdkBase.class));
        finish();
    }
}
