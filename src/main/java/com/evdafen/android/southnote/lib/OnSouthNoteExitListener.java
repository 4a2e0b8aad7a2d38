/*
 * Callback run when the embedded Flutter page asks to exit.
 */
package com.evdafen.android.southnote.lib;

public interface OnSouthNoteExitListener {
    void onSouthNoteExit(String jsonData);
}
