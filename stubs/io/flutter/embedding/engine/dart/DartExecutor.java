package io.flutter.embedding.engine.dart;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * Stand-in for Flutter's DartExecutor. No Dart code runs: the executor plays the Dart page. It
 * keeps each method Java invokes on a channel, and callFromPage delivers a page's call to the
 * handler registered for that channel.
 */
public class DartExecutor implements BinaryMessenger {
    public final List<MethodCall> invoked = new ArrayList<>();
    private final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();

    public void executeDartEntrypoint(DartEntrypoint dartEntrypoint) {
        // No Dart VM here: the page's side is played through callFromPage.
    }

    public BinaryMessenger getBinaryMessenger() {
        return this;
    }

    @Override
    public void invokeMethod(String channel, MethodCall call) {
        // The call is only recorded and never sent, whereas Flutter's executor sends encoded bytes
        // to the running Dart isolate.
        invoked.add(call);
    }

    @Override
    public void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler) {
        handlers.put(channel, handler);
    }

    /** The page calls a Java method on the channel; false when no handler is registered. */
    public boolean callFromPage(String channel, MethodCall call, MethodChannel.Result result) {
        MethodChannel.MethodCallHandler handler = handlers.get(channel);
        if (handler == null) {
            return false;
        }
        handler.onMethodCall(call, result);
        return true;
    }

    public static class DartEntrypoint {
        public final String dartEntrypointFunctionName;

        public DartEntrypoint(String dartEntrypointFunctionName) {
            this.dartEntrypointFunctionName = dartEntrypointFunctionName;
        }

        public static DartEntrypoint createDefault() {
            // Flutter's default entrypoint also carries the app bundle path from its loader, but
            // this one keeps only the function name.
            return new DartEntrypoint("main");
        }
    }
}
