package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.embedding.engine.dart.DartExecutor;

/**
 * Stand-in for Flutter's engine: it renders nothing and holds the Dart side's messenger.
 */
public class FlutterEngine {
    private final DartExecutor dartExecutor = new DartExecutor();

    /**
     * The context is ignored, whereas Flutter's constructor loads and attaches the native engine.
     */
    public FlutterEngine(Context context) {
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }

    /** Nothing runs here, so there is no isolate or thread to stop. */
    public void destroy() {
    }
}
