package com.evdafen.android.southnote.lib;

public final class R {

    private R() {
    }
}
