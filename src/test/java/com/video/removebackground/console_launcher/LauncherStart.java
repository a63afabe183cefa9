/*
 * Drives MainActivity's method channel from a JVM test the way the Dart side would, with the calls
 * read from a system property. For each call it builds a method name and string arguments and
 * sends them through the engine's DartExecutor. It then pumps the main looper until a reply
 * arrives or about three seconds pass, and prints the reply. Any activity the call started is
 * popped from the shadow and handed to open, which draws it to a PNG. describe turns replies and
 * intent extras into short text for printing.
 */
package com.video.removebackground.console_launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * The start: plays the Dart side of the launcher. It starts MainActivity, sends each call of the
 * "calls" property ("name key=value ...;name ...") on messeage_from_flutter, prints the reply and
 * any activity the call started, opens that activity and writes a PNG of its screen under target/
 * (screen-N-name.png for the Nth call).
 * Run it with the command in README.md.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherStart {
    /**
     * Must match the channel name MainActivity answers on; MainActivityTest sends on the same
     * literal.
     */
    static final String CHANNEL = "messeage_from_flutter";

    @Test
    public void run() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Without the property, only load_all_apps is sent.
        String calls = System.getProperty("calls", "load_all_apps");
        String[] texts = calls.split(";");
        for (int n = 0; n < texts.length; n++) {
            String[] words = texts[n].trim().split("\\s+");
            Map<String, Object> arguments = new HashMap<>();
            for (int i = 1; i < words.length; i++) {
                // The limit of 2 keeps any later "=" inside the value, and a word with no "=" maps
                // to an empty string; for example, "add_widget type_widget=clock ratio_widget=2_1"
                // gives method add_widget with two string arguments.
                String[] pair = words[i].split("=", 2);
                arguments.put(pair[0], pair.length > 1 ? pair[1] : "");
            }
            // A one-slot array lets the anonymous callback store the reply; null means no reply
            // yet.
            Object[] reply = {null};
            activity.getFlutterEngine().getDartExecutor().send(CHANNEL, new MethodCall(words[0], arguments), new MethodChannel.Result() {
                @Override
                public void success(Object result) {
                    reply[0] = "success " + describe(result);
                }

                @Override
                public void error(String errorCode, String errorMessage, Object errorDetails) {
                    reply[0] = "error " + errorCode + " " + errorMessage;
                }

                @Override
                public void notImplemented() {
                    reply[0] = "notImplemented";
                }
            });
            // The app lists reply from a background task: let the main thread run until it does.
            for (int waited = 0; reply[0] == null && waited < 3000; waited += 20) {
                // Each round drains the main looper, then sleeps 20 ms only if the call is still
                // unanswered, for at most 150 rounds; the 3000 ms bound counts the sleeps, not the
                // time spent idling.
                shadowOf(Looper.getMainLooper()).idle();
                if (reply[0] == null) {
                    Thread.sleep(20);
                }
            }
            // A call that never answered within the bound prints "no reply" instead of failing the
            // run.
            System.out.println(words[0] + " -> " + (reply[0] == null ? "no reply" : reply[0]));
            // Only the next queued intent is taken, so if a call starts two activities, the second
            // is reported after the following call.
            Intent started = shadowOf(activity).getNextStartedActivity();
            if (started != null) {
                System.out.println(words[0] + " started " + started + " extras " + describe(started.getExtras()));
                // The counter starts at 1, so a third call named add_widget writes
                // target/screen-3-add_widget.png.
                open(started, (n + 1) + "-" + words[0]);
            }
        }
    }

    /**
     * Opens an activity of this app and writes a PNG of its screen; others are only printed.
     */
    @SuppressWarnings("unchecked")
    static void open(Intent intent, String callName) throws Exception {
        // An intent that carries only an action, such as a settings screen, has no component and
        // is not opened.
        if (intent.getComponent() == null) {
            return;
        }
        // The class is loaded by name, so the started activity must be on the test classpath; a
        // missing one throws and ends the run.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // Passing the intent lets the opened activity read the extras the call put on it.
        Activity opened = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View screen = opened.getWindow().getDecorView();
        // Uses the decor view's laid-out size, so the screen must have a non-zero width and
        // height, which createBitmap requires.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // A relative path: the file lands under target/ in the working directory, which must
        // already exist.
        File file = new File("target/screen-" + callName + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(callName + " screen written to " + file.getPath());
    }

    static String describe(Object value) {
        // Byte arrays such as PNG icons are shown only by length, for example byte[1] for a
        // one-byte placeholder.
        if (value instanceof byte[]) {
            return "byte[" + ((byte[]) value).length + "]";
        }
        if (value instanceof List) {
            StringBuilder text = new StringBuilder("[");
            for (Object item : (List<?>) value) {
                // The buffer holds more than the opening bracket only after the first item, so
                // commas fall only between items.
                text.append(text.length() > 1 ? ", " : "").append(describe(item));
            }
            return text.append("]").toString();
        }
        if (value instanceof Map) {
            StringBuilder text = new StringBuilder("{");
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                text.append(text.length() > 1 ? ", " : "").append(entry.getKey()).append("=").append(describe(entry.getValue()));
            }
            return text.append("}").toString();
        }
        if (value instanceof android.os.Bundle) {
            StringBuilder text = new StringBuilder("{");
            for (String key : ((android.os.Bundle) value).keySet()) {
                // Bundle values are printed with their own toString, not passed through describe.
                text.append(text.length() > 1 ? ", " : "").append(key).append("=").append(((android.os.Bundle) value).get(key));
            }
            return text.append("}").toString();
        }
        // Everything else, null included, goes through String.valueOf.
        return String.valueOf(value);
    }
}
