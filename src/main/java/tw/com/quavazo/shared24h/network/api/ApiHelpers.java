package tw.com.quavazo.shared24h.network.api;

import tw.com.quavazo.shared24h.util.AppLogger;

// Misc helpers
public abstract class ApiHelpers {
    /**
     * Passes each argument to the same check, in the order a to e.
     */
    public static void validateInts(int a, int b, int c, int d, int e) {
        com.google.android.gms.internal.mlkit_vision_object_detection_bundled.f0_2.a(a);
        com.google.android.gms.internal.mlkit_vision_object_detection_bundled.f0_2.a(b);
        com.google.android.gms.internal.mlkit_vision_object_detection_bundled.f0_2.a(c);
        com.google.android.gms.internal.mlkit_vision_object_detection_bundled.f0_2.a(d);
        com.google.android.gms.internal.mlkit_vision_object_detection_bundled.f0_2.a(e);
    }

    // Exception logger helper
    public static void logError(Exception e, String message, String detail, String tag) {
        // Message and detail are joined with no separator between them.
        AppLogger.logError(
                tag,
                new StringBuilder(message).append(detail).toString(),
                e
        );
    }

    /**
     * Java string concatenation turns a null argument into the text "null" and never throws.
     */
    public static String concatStrings(String a, String b, String c) {
        return a + b + c;
    }
}
