/*
 * Keeps a static reference to the running Application in instance. At process start it initialises
 * SouthNoteManager with the number 105560, two flags and a listener that only prints a line when
 * the manager reports an exit.
 */
package org.cocos2dx.lua;

import android.app.Application;

import com.evdafen.android.southnote.lib.OnSouthNoteExitListener;
import com.evdafen.android.southnote.lib.SouthNoteManager;

public class MainApplication extends Application {

    public static MainApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        SouthNoteManager.getInstance().init(this, 105560, false, true, new OnSouthNoteExitListener()
        {
            @Override
            public void onSouthNoteExit(String s){
                System.out.println("exit southnote");
            }
        });

    }

}
