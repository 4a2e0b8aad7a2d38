package io.flutter.plugin.common;

/**
 * Stand-in for Flutter's messenger between Java and the Dart page, carrying method calls whole.
 */
public interface BinaryMessenger {
    void invokeMethod(String channel, MethodCall call);

    void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler);
}
