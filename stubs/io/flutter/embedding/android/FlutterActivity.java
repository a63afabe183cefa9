// Stand-in for the Flutter embedding's FlutterActivity (the Flutter engine is a host that no
// registry serves). It creates one FlutterEngine in onCreate and hands it to
// configureFlutterEngine, where the app registers its method channels. It draws no Flutter UI.
package io.flutter.embedding.android;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;

import io.flutter.embedding.engine.FlutterEngine;

public class FlutterActivity extends Activity {
    private FlutterEngine flutterEngine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flutterEngine = new FlutterEngine(this);
        configureFlutterEngine(flutterEngine);
    }

    /**
     * Empty here; Flutter's default registers the generated plugins.
     */
    public void configureFlutterEngine(@NonNull FlutterEngine flutterEngine) {
    }

    /**
     * The engine made in onCreate; its DartExecutor is where the Dart side sends its calls.
     */
    public FlutterEngine getFlutterEngine() {
        return flutterEngine;
    }
}
