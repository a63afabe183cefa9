// Stand-in for the Flutter embedding's DartExecutor: a BinaryMessenger that keeps the handler of
// each channel, and the one way for a stand-in of the Dart side to send a MethodCall on a channel
// and get the Result back. It answers nothing itself; the channel's handler does.
package io.flutter.embedding.engine.dart;

import java.util.HashMap;
import java.util.Map;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public class DartExecutor implements BinaryMessenger {
    private final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();

    @Override
    public void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    /**
     * Plays the Dart side: delivers call to the handler registered on channel, which replies
     * through result. A channel with no handler is an error of the caller.
     */
    public void send(String channel, MethodCall call, MethodChannel.Result result) {
        MethodChannel.MethodCallHandler handler = handlers.get(channel);
        if (handler == null) {
            throw new IllegalStateException("No handler on channel " + channel);
        }
        // Runs on the sender's thread, unlike Flutter, which delivers on the platform thread.
        handler.onMethodCall(call, result);
    }
}
