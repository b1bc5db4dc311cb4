/*
 * Three unrelated static helpers: one passes five ints to Compose's Key, one logs an exception
 * through AppLogger, and one joins three strings.
 */
package tw.com.quavazo.shared24h.network.api;

import tw.com.quavazo.shared24h.util.AppLogger;

// Misc helpers
public abstract class ApiHelpers {
    public static void validateInts(int a, int b, int c, int d, int e) {
        androidx.compose.ui.input.key.Key_androidKt.Key(a);
        androidx.compose.ui.input.key.Key_androidKt.Key(b);
        androidx.compose.ui.input.key.Key_androidKt.Key(c);
        androidx.compose.ui.input.key.Key_androidKt.Key(d);
        androidx.compose.ui.input.key.Key_androidKt.Key(e);
    }

    // Exception logger helper
    public static void logError(Exception e, String message, String detail, String tag) {
        // The logged text is message followed directly by detail, with no separator. A null
        // message makes the StringBuilder constructor throw, while a null detail appends the text
        // null.
        AppLogger.logError(
                tag,
                new StringBuilder(message).append(detail).toString(),
                e
        );
    }

    public static String concatStrings(String a, String b, String c) {
        return a + b + c;
    }
}
