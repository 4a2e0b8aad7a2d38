/*
 * Caches the permission screen's strings for one chosen Chinese script, so PermissionManager can
 * look them up by key. setLanguage builds a resource context for the chosen locale, initString
 * reads every listed string from it into a map, and getL answers from that map. setLanguage must
 * run before initString, because context is null until then.
 */
package org.cocos2dx.lua;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.lantarix.sdk.R;

import java.util.HashMap;
import java.util.Locale;

/**
 * Texts of the permission screen in simplified (zh) or traditional (tw) Chinese.
 */
public class languageSingleton {

    /**
     * tw maps to the traditional Chinese locale and zh to the simplified one.
     */
    public enum LType {zh, tw}

    private static languageSingleton instance;

    // The keys PermissionManager asks for besides P1..P11 and P1D..P11D, with their strings.
    private static final String[] KEYS = {"权限申明", "P_TIP1", "申请权限", "开始游戏", "P_TIP2", "P_TIP3", "去允许"};
    /**
     * Paired by index with KEYS (KEYS[i] is filled from KEY_IDS[i]), so both arrays must keep the
     * same length and order.
     */
    private static final int[] KEY_IDS = {R.string.PP01, R.string.PP02, R.string.PP03, R.string.PP04,
            R.string.PP05, R.string.PP06, R.string.PP07};
    /**
     * TITLE_IDS[i] and INFO_IDS[i] fill keys P(i+1) and P(i+1)D; for example, index 0 gives P1 and
     * P1D, and index 10 gives P11 and P11D.
     */
    private static final int[] TITLE_IDS = {R.string.P1, R.string.P2, R.string.P3, R.string.P4, R.string.P5,
            R.string.P6, R.string.P7, R.string.P8, R.string.P9, R.string.P10, R.string.P11};
    private static final int[] INFO_IDS = {R.string.P1D, R.string.P2D, R.string.P3D, R.string.P4D, R.string.P5D,
            R.string.P6D, R.string.P7D, R.string.P8D, R.string.P9D, R.string.P10D, R.string.P11D};

    private final HashMap<String, String> strings = new HashMap<>();
    private Context context;

    public static languageSingleton getInstance() {
        if (instance == null) {
            instance = new languageSingleton();
        }
        return instance;
    }

    public void setLanguage(LType type, Context base) {
        Configuration config = new Configuration(base.getResources().getConfiguration());
        config.setLocale(type == LType.tw ? Locale.TRADITIONAL_CHINESE : Locale.SIMPLIFIED_CHINESE);
        // Only the returned context carries the new locale; the base context's resources are left
        // unchanged.
        context = base.createConfigurationContext(config);
    }

    public void initString() {
        Resources res = context.getResources();
        // Clearing first means a later language switch keeps no string from the previous one.
        strings.clear();
        for (int i = 0; i < TITLE_IDS.length; i++) {
            strings.put("P" + (i + 1), res.getString(TITLE_IDS[i]));
            strings.put("P" + (i + 1) + "D", res.getString(INFO_IDS[i]));
        }
        for (int i = 0; i < KEYS.length; i++) {
            strings.put(KEYS[i], res.getString(KEY_IDS[i]));
        }
    }

    public String getL(String key) {
        String text = strings.get(key);
        // An unknown key returns itself, so a missing text shows its key rather than null.
        return text == null ? key : text;
    }
}
