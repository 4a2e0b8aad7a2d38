package io.flutter.embedding.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for Flutter's FlutterActivity: no Flutter engine runs here, so the activity only
 * carries the id of the cached engine that would draw the page.
 */
public class FlutterActivity extends Activity {
    public static final String EXTRA_CACHED_ENGINE_ID = "cached_engine_id";

    public static CachedEngineIntentBuilder withCachedEngine(String cachedEngineId) {
        return new CachedEngineIntentBuilder(cachedEngineId);
    }

    public static class CachedEngineIntentBuilder {
        private final String cachedEngineId;

        CachedEngineIntentBuilder(String cachedEngineId) {
            this.cachedEngineId = cachedEngineId;
        }

        public Intent build(Context context) {
            // Only the engine id goes into the intent, unlike Flutter, whose builder also adds
            // background-mode and destroy-engine-with-activity extras.
            return new Intent(context, FlutterActivity.class).putExtra(EXTRA_CACHED_ENGINE_ID, cachedEngineId);
        }
    }
}
