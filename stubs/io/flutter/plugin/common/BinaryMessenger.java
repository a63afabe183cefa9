// Stand-in for the Flutter embedding's BinaryMessenger: where a MethodChannel puts its handler.
package io.flutter.plugin.common;

public interface BinaryMessenger {
    /**
     * Flutter's takes a BinaryMessageHandler of encoded bytes instead.
     */
    void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler);
}
