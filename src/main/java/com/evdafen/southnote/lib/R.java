package com.evdafen.southnote.lib;

public final class R {

    private R() {
    }
}
