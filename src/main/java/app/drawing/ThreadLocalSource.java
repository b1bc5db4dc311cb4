/*
 * Lazily builds one object per thread, with the type number choosing which: path-measuring scratch
 * objects, US-locale date formats, a locale-independent number format, random generators, a small
 * list, or Looper-bound dispatchers. ThreadLocal calls initialValue on a thread's first get, so
 * classes that are not thread-safe, such as SimpleDateFormat, can sit in static fields and still
 * be used concurrently.
 */
package app.drawing;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import androidx.compose.ui.platform.c1_2;
import androidx.compose.ui.platform.v0_2;

import tw.com.quavazo.shared24h.client.BaseClient;
import app.http.HttpUtil;

import com.google.android.gms.internal.mlkit_vision_common.J4;
import com.google.android.gms.internal.mlkit_vision_object_detection_bundled.x0_2;
import com.google.common.collect.b0;

import io.sentry.util.Random;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public final class ThreadLocalSource extends ThreadLocal {

    /**
     * Selects the branch of initialValue; any value outside 0..15 falls to the default.
     */
    public final int type;

    public ThreadLocalSource(int i) {
        this.type = i;
    }

    /**
     * Runs once per thread; a null result is stored and returned from then on, while a thrown
     * exception stores nothing, so the next get tries again.
     */
    @Override // java.lang.ThreadLocal
    public final Object initialValue() {
        switch (this.type) {
            case 0:
                return new PathMeasure();
            case 1:
                return new Path();
            case 2:
                return new Path();
            case 3:
                return new float[4];
            case 4: {
                Locale locale = Locale.US;
                // Parses and formats HTTP-style dates strictly, in UTC, with English day and month
                // names.
                DateFormat dateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", locale);
                dateFormat.setLenient(false);
                dateFormat.setTimeZone(HttpUtil.UTC);
                return dateFormat;
            }
            case 5:
                return Boolean.FALSE;
            case 6:
                b0.h(3, "initialArraySize");
                return new ArrayList(3);
            case 7: {
                // Reading the companion makes sure the dispatcher class is initialised first.
                Object obj = v0_2.z;
                Choreographer choreographer = Choreographer.getInstance();
                // Needs a Looper on the calling thread; otherwise get throws
                // IllegalStateException.
                Looper looperMyLooper = Looper.myLooper();
                if (looperMyLooper == null) {
                    throw new IllegalStateException("no Looper on this thread");
                }
                Handler handler = J4.a(looperMyLooper);
                v0_2 dispatcher = new v0_2(choreographer, handler);
                return dispatcher.plus(dispatcher.y);
            }
            case 8:
                return new c1_2();
            case 9:
                return 0L;
            case 10: {
                DecimalFormatSymbols decimalFormatSymbols = DecimalFormatSymbols.getInstance(Locale.ROOT);
                // Root symbols keep '.' as the decimal separator; up to 16 fraction digits are
                // shown and trailing zeros are dropped.
                return new DecimalFormat("#.################", decimalFormatSymbols);
            }
            case 11:
                return new Random();
            case 12:
                return new java.util.Random();
            case 13: {
                Locale locale2 = Locale.US;
                return new SimpleDateFormat("yyyy:MM:dd", locale2);
            }
            case 14: {
                Locale locale3 = Locale.US;
                return new SimpleDateFormat("HH:mm:ss", locale3);
            }
            case 15: {
                Locale locale4 = Locale.US;
                return new SimpleDateFormat("yyyy:MM:dd HH:mm:ss", locale4);
            }
            default: {
                // The main thread gets x0_2.d(), other Looper threads get a BaseClient on their
                // own Handler, and threads without a Looper get null.
                Looper looperMyLooper2 = Looper.myLooper();
                Looper mainLooper2 = Looper.getMainLooper();
                return looperMyLooper2 == mainLooper2 ? x0_2.d() : Looper.myLooper() != null ? new BaseClient(new Handler(Looper.myLooper())) : null;
            }
        }
    }
}
