/*
 * Hosts a Flutter module inside the Android app and answers its queries over one method channel.
 * Setup through init or initForUserCenter stores the config flags and the exit listener. It then
 * starts a fresh engine, caches it under "south_book_game" and binds this object as the channel
 * handler. openBBS and openWiki save the caller's user fields, tell Dart which page to start, and
 * launch a FlutterActivity on the cached engine; Dart reads the saved fields back through GET_*
 * calls handled in onMethodCall. Setup must come first, because the open methods use the channel
 * and the cached engine it creates.
 */
package com.evdafen.android.southnote.lib;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public class SouthNoteManager implements MethodChannel.MethodCallHandler {

    /**
     * Singleton slot, set by every constructor call, so an instance built directly replaces the
     * one getInstance returned earlier.
     */
    private static SouthNoteManager s_instance;

    // 初始化数据
    private boolean useBookUserCenter;
    private int gameID = 0;
    private boolean useBookLogin = false;
    private boolean useImagePermission = false;

    // 业务数据
    private String cpUID = "";
    private String cpNickName = "";
    private String cpArea = "";
    private String cpTime = "";
    private String cpSign = "";
    private String cpWikiName = "";
    private boolean cpAnonymous = true;

    // flutter 方法通道
    private final String METHOD_CHANNEL_BBS = "com.evdafen.southbook.lib.flutter/method";
    private FlutterEngine flutterEngine = null;
    private MethodChannel flutterChannel = null;
    private OnSouthNoteExitListener onSouthNoteExitListener = null;

    public SouthNoteManager() {
        s_instance = this;
    }

    /**
     * Creates the instance on first use only; later calls return whatever instance was stored
     * last, including one made by calling the constructor directly.
     */
    public static SouthNoteManager getInstance() {
        if (s_instance == null) {
            s_instance = new SouthNoteManager();
        }
        return s_instance;
    }

    public void init(Application application,
                     int gameId,
                     boolean useBookLogin,
                     boolean useImagePermission,
                     OnSouthNoteExitListener onSouthNoteExitListener
    ) {
        // Same as initForUserCenter with the user-center flag off.
        initForUserCenter(application, gameId, useBookLogin, useImagePermission, false, onSouthNoteExitListener);
    }

    public void initForUserCenter(Application application,
                                  int gameId,
                                  boolean useBookLogin,
                                  boolean useImagePermission,
                                  boolean useBookUserCenter,
                                  OnSouthNoteExitListener onSouthNoteExitListener
    ) {

        this.gameID = gameId;
        this.useBookLogin = useBookLogin;
        this.useImagePermission = useImagePermission;
        this.useBookUserCenter = useBookUserCenter;
        this.onSouthNoteExitListener = onSouthNoteExitListener;

        // Flutter 初始化
        // Each call builds a new engine and runs its default Dart entry point. Calling init again
        // destroys the earlier engine, then replaces it in the cache under the same key.
        if (flutterEngine != null) {
            flutterEngine.destroy();
        }
        flutterEngine = new FlutterEngine(application);
        flutterEngine.getDartExecutor().executeDartEntrypoint(
                DartExecutor.DartEntrypoint.createDefault()
        );
        // This key must match the one openBBS and openWiki pass to withCachedEngine; put replaces
        // any engine already stored under it.
        FlutterEngineCache.getInstance().put("south_book_game", flutterEngine);

        // 注册交互通道
        flutterChannel = new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), METHOD_CHANNEL_BBS);
        // Registration follows channel creation; until it runs, Dart calls on this channel have no
        // handler.
        flutterChannel.setMethodCallHandler(this);
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        // Dispatch by exact method name, and each branch replies once and returns. Values come
        // from the fields as they stand at call time, so Dart sees what the latest init or open
        // call stored.
        if (call.method.equals("GET_GAME_ID")) {
            result.success(gameID);
            return;
        }
        if (call.method.equals("GET_CP_UID")) {
            result.success(cpUID);
            return;
        }
        if (call.method.equals("GET_CP_NICKNAME")) {
            result.success(cpNickName);
            return;
        }
        if (call.method.equals("GET_CP_AREA")) {
            result.success(cpArea);
            return;
        }
        if (call.method.equals("GET_CP_SIGN")) {
            result.success(cpSign);
            return;
        }
        if (call.method.equals("GET_WIKI_NAME")) {
            result.success(cpWikiName);
            return;
        }
        if (call.method.equals("GET_CP_TIME")) {
            result.success(cpTime);
            return;
        }
        // The anonymous flag goes out as an int, 1 for true and 0 for false, while the three
        // config flags below are sent as booleans.
        if (call.method.equals("GET_CP_ANONYMOUS")) {
            if (cpAnonymous) {
                result.success(1);
            } else {
                result.success(0);
            }
            return;
        }
        if (call.method.equals("OPEN_BOOK_LOGIN")) {
            result.success(useBookLogin);
            return;
        }
        if (call.method.equals("OPEN_IMAGE_PERMISSION")) {
            result.success(useImagePermission);
            return;
        }
        if (call.method.equals("USE_SOUTHBOOK_USERCENTER")) {
            result.success(useBookUserCenter);
            return;
        }
        // Exit is forwarded to the listener with an empty jsonData string, and Dart still gets 1
        // when no listener was given.
        if (call.method.equals("SOUTHBOOK_EXIT")) {
            String jsonData = "";
            if (onSouthNoteExitListener != null) {
                onSouthNoteExitListener.onSouthNoteExit(jsonData);
            }
            result.success(1);
            return;
        }
        // Names not matched above are answered as not implemented.
        result.notImplemented();
    }


    /**
     * Fields are written before the channel call and the activity start, so any GET_* query from
     * Dart returns this user's data. cpWikiName is cleared so that a name left by an earlier
     * openWiki is not reported to the forum page.
     */
    public void openBBS(Context context, boolean isAnonymous, String uid, String nickname, String area, String time, String sign) {
        this.cpAnonymous = isAnonymous;
        this.cpUID = uid;
        this.cpNickName = nickname;
        this.cpArea = area;
        this.cpTime = time;
        this.cpSign = sign;
        this.cpWikiName = "";
        onCallFlutter("START_GAME_CP_PAGE");
        // Reuses the cached engine, so the activity shows the Dart state that is already running
        // instead of starting a new one.
        Intent menu =  FlutterActivity.withCachedEngine("south_book_game").build(context);
        context.startActivity(menu);
    }

    public void openBBS(Context context) {
        // Anonymous entry with every user field empty.
        openBBS(context, true, "", "", "", "", "");
    }

    public void openWiki(Context context, String dexName, boolean isAnonymous, String uid, String nickname, String area, String time, String sign) {
        this.cpAnonymous = isAnonymous;
        this.cpUID = uid;
        this.cpWikiName = dexName;
        this.cpNickName = nickname;
        this.cpArea = area;
        this.cpTime = time;
        this.cpSign = sign;
        // Page selection is sent with no arguments; Dart fetches the wiki name and the user fields
        // itself through GET_* calls.
        onCallFlutter("START_GAME_WIKI_PAGE");
        Intent wiki =  FlutterActivity.withCachedEngine("south_book_game").build(context);
        context.startActivity(wiki);
    }

    public void openWiki(Context context, String dexName) {
        // Anonymous wiki entry; only the wiki name is passed through.
        openWiki(context, dexName, true, "", "",  "", "","");
    }

    private void onCallFlutter(String method) {
        // Throws NullPointerException if no setup has run, because flutterChannel is still null.
        flutterChannel.invokeMethod(method, null);
    }
}
