/*
 * Callable that runs one of eleven deferred tasks on two stored objects, chosen by type: remote
 * config settings and cache writes, handing a result back through a latch, loading Lottie
 * animations, serializing Sentry events and reports to bytes, calling F_2.c with Sentry options,
 * compressing screenshots, and processing FCM broadcasts. Each case casts first and second to the
 * types it expects, so a wrong pairing fails with ClassCastException when called, not when built.
 */
package app.tasks2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import app.sync.ListenerHolder;
import app.work.BackgroundCall;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.m_2;
import com.google.firebase.messaging.FcmBroadcastProcessor;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

import io.sentry.C1_2;
import io.sentry.Q_2;
import io.sentry.SentryLevel;
import io.sentry.android.core.D_2;
import io.sentry.android.core.F_2;
import io.sentry.android.core.ScreenshotEventProcessor;
import io.sentry.android.core.SentryAndroidOptions;
import io.sentry.c2_2;
import io.sentry.d0_2;
import io.sentry.t1_2;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.util.HashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

public final class SwitchCallable implements Callable {

    public final int type;

    public final Object first;

    public final Object second;

    public SwitchCallable(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        // Cases 0 and 1 forward straight to Firebase static helpers with both objects.
        switch (this.type) {
            case 0:
                return FirebaseRemoteConfig.a((FirebaseRemoteConfig) this.first, (FirebaseRemoteConfigSettings) this.second);
            case 1:
                return ConfigCacheClient.b((ConfigCacheClient) this.first, (ConfigContainer) this.second);
            case 2:
                ListenerHolder listenerHolder = (ListenerHolder) this.first;
                BackgroundCall callable = (BackgroundCall) this.second;
                try {
                    // The result is stored before the latch opens, so a thread waiting on it reads
                    // it afterwards; if call throws, the finally block still counts down and
                    // result is left unchanged.
                    listenerHolder.result = callable.call();
                    return null;
                } finally {
                    CountDownLatch countDownLatch = (CountDownLatch) listenerHolder.latch;
                    if (countDownLatch != null) {
                        countDownLatch.countDown();
                    }
                }
            case 3:
                LottieAnimationView lottieAnimationView = (LottieAnimationView) this.first;
                String str = (String) this.second;
                HashMap map = m_2.a;
                // When H is set, m_2.b also gets 'asset_' plus the name, for example
                // 'asset_intro.json'; otherwise it gets null.
                if (lottieAnimationView.H) {
                    Context context = lottieAnimationView.getContext();
                    return m_2.b(context, str, "asset_" + str);
                }
                return m_2.b(lottieAnimationView.getContext(), str, null);
            case 4:
                InputStream stream = (InputStream) this.first;
                String cacheKey = (String) this.second;
                return m_2.d(stream, cacheKey);
            case 5: {
                d0_2 serializer = (d0_2) this.first;
                c2_2 event = (c2_2) this.second;
                // Serializes the event through a buffered writer in charset C1_2.d into memory;
                // both streams are closed on exit, including when e throws.
                try (ByteArrayOutputStream stream2 = new ByteArrayOutputStream();
                     BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(stream2, C1_2.d))) {
                    serializer.e(event, writer);
                    return stream2.toByteArray();
                }
            }
            case 6: {
                d0_2 serializer = (d0_2) this.first;
                t1_2 report = (t1_2) this.second;
                // Same in-memory serialization as above, for a t1_2 report.
                try (ByteArrayOutputStream stream2 = new ByteArrayOutputStream();
                     BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(stream2, C1_2.d))) {
                    serializer.e(report, writer);
                    return stream2.toByteArray();
                }
            }
            case 7: {
                d0_2 serializer = (d0_2) this.first;
                io.sentry.clientreport.b_2 report = (io.sentry.clientreport.b_2) this.second;
                // Same again, for a client report.
                try (ByteArrayOutputStream stream2 = new ByteArrayOutputStream();
                     BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(stream2, C1_2.d))) {
                    serializer.e(report, writer);
                    return stream2.toByteArray();
                }
            }
            case 8:
                D_2 holder = (D_2) this.first;
                SentryAndroidOptions options = (SentryAndroidOptions) this.second;
                return F_2.c(holder.a, options);
            case 9:
                ScreenshotEventProcessor processor = (ScreenshotEventProcessor) this.first;
                Bitmap bitmap = (Bitmap) this.second;
                Q_2 logger = processor.a.getLogger();
                // A recycled bitmap cannot be compressed, so it yields null.
                if (!bitmap.isRecycled()) {
                    try {
                        try (ByteArrayOutputStream stream2 = new ByteArrayOutputStream()) {
                            // PNG is lossless, so the quality 0 is ignored. The bitmap is recycled
                            // right after, so the caller must not draw it again; if compress
                            // throws, it is not recycled.
                            bitmap.compress(Bitmap.CompressFormat.PNG, 0, stream2);
                            bitmap.recycle();
                            // An empty stream is logged at debug level and, like a compression
                            // failure, gives null.
                            if (stream2.size() > 0) {
                                return stream2.toByteArray();
                            }
                            logger.q(SentryLevel.DEBUG, "Screenshot is 0 bytes, not attaching the image.");
                        }
                    } catch (Throwable th) {
                        logger.l(SentryLevel.ERROR, "Compressing bitmap failed.", th);
                    }
                }
                return null;
            default:
                // Any type outside 0..9 runs the FCM broadcast processing for this context and
                // intent.
                return FcmBroadcastProcessor.b((Context) this.first, (Intent) this.second);
        }
    }
}
