/*
 * A grab-bag class whose fixed `kind` decides what its three untyped fields hold and which
 * behaviour applies. The segment constructor merges a chain of QR edges into segments, and
 * countBits totals their bit cost to settle on the smallest fitting version. getSupportedSizes
 * corrects camera output sizes per format and caches them. attachCompleter, onSuccess and
 * onFailure tie futures to completers. build and setBackendName assemble an event priority key,
 * and get acts as a factory whose product depends on kind.
 */
package app.qrcode;

import app.animation.ShapeAnimation;
import app.base.FetchCouponsByIdContinuation;
import app.camera.CameraIdHolder;
import app.concurrent.FutureResult;
import app.config.ConfigProvider;
import app.errors.ProductDetailInfo;
import app.factory.InstanceFactory;
import app.futures.FutureCallback;
import app.futures.SurfaceResults;
import app.handler.CallbackHandler;
import tw.com.quavazo.app24h.service.event.AnalyticsTracker;
import app.mask.Mask;
import app.monotonic.UptimeClock;
import app.payment.PaymentManager;
import app.provider.Provider;
import app.qrsegment.Capacity;
import app.qrsegment.Edge;
import app.qrsegment.Segment;
import app.qrsegment.VersionSize;
import app.qrversion.QrVersion;
import app.quirk.DeviceQuirkRegistry;
import app.scheduler.HandlerScheduledFuture;
import app.scheduling.Scheduler;
import app.store.EventStore;
import app.text.TextUtil;
import app.timing.WallClock;
import app.transport.EventPriorityKey;
import app.transport.EventRuntime;
import app.upload.EventDeleter;
import app.upload.JobInfoScheduler;
import app.upload.SchedulerConfig;
import app.upload.WorkInitializer;

import android.content.Context;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.os.Build;
import android.os.Handler;
import android.util.Size;

import androidx.camera.camera2.internal.compat.quirk.ExcludedSupportedSizesQuirk;
import androidx.camera.camera2.internal.compat.quirk.ExtraSupportedOutputSizeQuirk;

import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer_Factory;
import androidx.core.util.Preconditions;
import androidx.camera.core.Logger;
import androidx.camera.core.impl.utils.executor.CameraXExecutors;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.google.zxing.qrcode.decoder.Mode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;

public final class QrSegmentEncoder implements InstanceFactory, FutureCallback, androidx.concurrent.futures.CallbackToFutureAdapter.Resolver {
    /**
     * Set once per constructor and never changed. get() returns an EventRuntime only for 4 and a
     * JobInfoScheduler otherwise; toString() joins segments only for 1.
     */
    public final int kind;
    /**
     * The meaning of source, buffer and callback depends on the constructor used, and each method
     * casts them to the types that constructor stored.
     */
    public Object source;
    public Object buffer;
    public Object callback;

    /**
     * Kind 3 starts with all three fields null; setBackendName and the priority/extras fields must
     * be filled before build() succeeds.
     */
    public QrSegmentEncoder() {
        this.kind = 3;
    }

    public QrSegmentEncoder(Object buffer, Object callback, Object source, int kind) {
        this.kind = kind;
        this.buffer = buffer;
        this.callback = callback;
        this.source = source;
    }

    /**
     * Builds two lists parallel to the masks, so index i in buffer (shape animation from the path
     * keyframes) and in callback (opacity animation) both belong to mask i.
     */
    public QrSegmentEncoder(List<Mask> source) {
        this.kind = 2;
        this.source = source;
        this.buffer = new ArrayList(source.size());
        this.callback = new ArrayList(source.size());
        for (int i = 0; i < source.size(); i++) {
            ((ArrayList) this.buffer).add(new ShapeAnimation((List) ((Mask) source.get(i)).path.keyframes));
            ((ArrayList) this.callback).add(((Mask) source.get(i)).opacity.createAnimation());
        }
    }

    /**
     * source becomes the per-format cache read by getSupportedSizes, buffer wraps the platform
     * map, and callback holds the corrector whose quirks adjust the sizes.
     */
    public QrSegmentEncoder(StreamConfigurationMap streamConfigurationMap, androidx.camera.camera2.internal.compat.workaround.OutputSizesCorrector corrector) {
        this.kind = 0;
        this.source = new HashMap();
        new HashMap();
        new HashMap();
        this.buffer = new com.google.android.play.core.appupdate.f(streamConfigurationMap, 17);
        this.callback = corrector;
    }

    /**
     * Stores the scheduled future, its handler and the callable, which attachCompleter later casts
     * back from these fields.
     */
    public QrSegmentEncoder(HandlerScheduledFuture scheduledFuture, Handler handler, Callable callable) {
        this.kind = 8;
        this.source = scheduledFuture;
        this.buffer = handler;
        this.callback = callable;
    }

    /**
     * Turns the edge chain ending at path into an ordered segment list in buffer, then stores in
     * callback the smallest version in the starting version's size class that holds the bits.
     */
    public QrSegmentEncoder(FetchCouponsByIdContinuation fetchCouponsByIdContinuation, QrVersion version, Edge path) {
        this.kind = 1;
        this.source = fetchCouponsByIdContinuation;
        this.buffer = new ArrayList();
        // count carries the summed length of edges walked since the last emitted segment, so a run
        // of same-mode edges becomes one segment.
        int count = 0;
        boolean containsEci = false;
        Edge current = path;
        // Walk the edge chain backwards, merging runs of the same mode into one segment
        while (current != null) {
            int charsetIndex = current.charsetIndex;
            count += current.length;
            Edge previous = current.previous;
            Mode mode = current.mode;
            // An ECI is needed when the very first edge is BYTE with a non-zero charset, or when
            // the charset differs from the preceding edge.
            boolean needEci = (mode == Mode.BYTE && previous == null && charsetIndex != 0) || (previous != null && charsetIndex != previous.charsetIndex);
            if (needEci) {
                containsEci = true;
            }
            // Walking backwards, current is the earliest edge of its run once previous starts a
            // different run, so the segment gets the run's start and full count. Inserting at
            // index 0 restores forward order.
            if (previous == null || previous.mode != mode || needEci) {
                ((ArrayList) this.buffer).add(0, new Segment(this, mode, current.start, charsetIndex, count));
                count = 0;
            }
            // Added at index 0 after the data segment, so the ECI ends up directly in front of the
            // segment whose charset it announces.
            if (needEci) {
                ((ArrayList) this.buffer).add(0, new Segment(this, Mode.ECI, current.start, current.charsetIndex, 0));
            }
            current = previous;
        }
        boolean isGS1 = fetchCouponsByIdContinuation.gs1;
        ErrorCorrectionLevel eccLevel = (ErrorCorrectionLevel) fetchCouponsByIdContinuation.ecLevel;
        // With GS1 the list must be non-empty, since get(0) on an empty list throws. A null path
        // leaves buffer empty.
        if (isGS1) {
            Segment firstSegment = (Segment) ((ArrayList) this.buffer).get(0);
            // If any ECI was emitted but the list does not open with one, a charset-0 ECI is put
            // first so the leading data has a declared charset.
            if (firstSegment != null && firstSegment.mode != Mode.ECI && containsEci) {
                ((ArrayList) this.buffer).add(0, new Segment(this, Mode.ECI, 0, 0, 0));
            }
            Segment headSegment = (Segment) ((ArrayList) this.buffer).get(0);
            ((ArrayList) this.buffer).add(headSegment.mode == Mode.ECI ? 1 : 0, new Segment(this, Mode.FNC1_FIRST_POSITION, 0, 0, 0));
        }
        int numLetters = version.number;
        // Character-count widths differ by size class, so the search stays inside the class of the
        // given version: 1–9, 10–26 or 27–40.
        int ordinal = (numLetters <= 9 ? VersionSize.SMALL : numLetters <= 26 ? VersionSize.MEDIUM : VersionSize.LARGE).ordinal();
        int lowerLimit;
        int upperLimit;
        if (ordinal == 0) {
            lowerLimit = 1;
            upperLimit = 9;
        } else if (ordinal == 1) {
            lowerLimit = 10;
            upperLimit = 26;
        } else {
            lowerLimit = 27;
            upperLimit = 40;
        }
        // Counted once with the starting version; within one class every version gives the same
        // count, so the total stays valid while searching.
        int numBits = countBits(version);
        // Settle on the smallest version within the size class that still fits the bits
        while (numLetters < upperLimit && !Capacity.fits(numBits, QrVersion.forNumber(numLetters), eccLevel)) {
            numLetters++;
        }
        // Shrinks while the next lower version still fits. Example: starting at 5 where versions 3
        // and up fit, the first loop leaves 5, and this one steps to 4 and then 3, stopping
        // because 2 fails.
        while (numLetters > lowerLimit && Capacity.fits(numBits, QrVersion.forNumber(numLetters - 1), eccLevel)) {
            numLetters--;
        }
        this.callback = QrVersion.forNumber(numLetters);
    }

    public QrSegmentEncoder(com.samsung.android.sdk.samsungpay.v2.payment.l_2 paymentSource) {
        this.kind = 7;
        this.source = paymentSource;
        this.buffer = new CallbackHandler(this);
        this.callback = null;
    }

    public EventPriorityKey build() {
        // Collects the names of missing required fields, so both absent gives "Missing required
        // properties: backendName priority". The extras bytes in callback are optional.
        String str = ((String) this.buffer) == null ? " backendName" : "";
        if (((Priority) this.source) == null) {
            str = str.concat(" priority");
        }
        if (str.isEmpty()) {
            return new EventPriorityKey((String) this.buffer, (byte[]) this.callback, (Priority) this.source);
        }
        throw new IllegalStateException("Missing required properties:".concat(str));
    }

    public Size[] getSupportedSizes(int i) {
        // Cached results are cloned on the way out so callers cannot alter the cache. A cached
        // null is returned as null.
        HashMap hashMap = (HashMap) this.source;
        if (hashMap.containsKey(Integer.valueOf(i))) {
            return (Size[]) (hashMap.get(Integer.valueOf(i)) == null ? null : ((Size[]) hashMap.get(Integer.valueOf(i))).clone());
        }
        StreamConfigurationMap streamConfigurationMap = (StreamConfigurationMap) ((com.google.android.play.core.appupdate.f) this.buffer).b;
        Size[] outputSizes = streamConfigurationMap.getOutputSizes(i);
        // Null or empty platform results are returned directly and not cached, so the platform is
        // queried again on the next call.
        if (outputSizes == null || outputSizes.length == 0) {
            Logger.w("StreamConfigurationMapCompat", "Retrieved output sizes array is null or empty for format " + i);
            return outputSizes;
        }
        androidx.camera.camera2.internal.compat.workaround.OutputSizesCorrector corrector = (androidx.camera.camera2.internal.compat.workaround.OutputSizesCorrector) this.callback;
        ArrayList arrayList = new ArrayList(Arrays.asList(outputSizes));
        boolean hasExtraQuirk = ((ExtraSupportedOutputSizeQuirk) corrector.mExtraSupportedOutputSizeQuirk) != null;
        Size[] extraSizes = new Size[0];
        if (hasExtraQuirk) {
            Size[] deviceSizes = new Size[0];
            // The extra-sizes quirk only adds sizes for format 34 on one specific device model.
            // Everywhere else extraSizes stays empty.
            if (i == 34 && "motorola".equalsIgnoreCase(Build.BRAND) && "moto e5 play".equalsIgnoreCase(Build.MODEL)) {
                Size[] motoSizes = new Size[2];
                motoSizes[0] = new Size(1440, 1080);
                motoSizes[1] = new Size(960, 720);
                deviceSizes = motoSizes;
            }
            extraSizes = deviceSizes;
        }
        int length = extraSizes.length;
        if (length > 0) {
            arrayList.addAll(Arrays.asList(extraSizes));
        }
        CameraIdHolder cameraIdHolder = (CameraIdHolder) corrector.mExcludedSupportedSizesContainer;
        List excludedSizes;
        // Without the exclusion quirk registered, nothing is removed. With it, the list depends on
        // brand, device, camera id and format.
        if (((ExcludedSupportedSizesQuirk) DeviceQuirkRegistry.quirks.get(ExcludedSupportedSizesQuirk.class)) == null) {
            excludedSizes = new ArrayList();
        } else {
            // Output sizes known to misbehave on specific devices and cameras
            String cameraId = cameraIdHolder.cameraId;
            String brand = Build.BRAND;
            ArrayList deviceExcluded;
            if ("OnePlus".equalsIgnoreCase(brand) && "OnePlus6".equalsIgnoreCase(Build.DEVICE)) {
                deviceExcluded = new ArrayList();
                if (cameraId.equals("0") && i == 256) {
                    deviceExcluded.add(new Size(4160, 3120));
                    deviceExcluded.add(new Size(4000, 3000));
                }
                excludedSizes = deviceExcluded;
            } else if ("OnePlus".equalsIgnoreCase(brand) && "OnePlus6T".equalsIgnoreCase(Build.DEVICE)) {
                deviceExcluded = new ArrayList();
                if (cameraId.equals("0") && i == 256) {
                    deviceExcluded.add(new Size(4160, 3120));
                    deviceExcluded.add(new Size(4000, 3000));
                }
                excludedSizes = deviceExcluded;
            } else if ("HUAWEI".equalsIgnoreCase(brand) && "HWANE".equalsIgnoreCase(Build.DEVICE)) {
                deviceExcluded = new ArrayList();
                if (cameraId.equals("0") && (i == 34 || i == 35)) {
                    deviceExcluded.add(new Size(720, 720));
                    deviceExcluded.add(new Size(400, 400));
                }
                excludedSizes = deviceExcluded;
            } else if (ExcludedSupportedSizesQuirk.c()) {
                deviceExcluded = new ArrayList();
                if (cameraId.equals("0")) {
                    if (i == 34) {
                        deviceExcluded.add(new Size(4128, 3096));
                        deviceExcluded.add(new Size(4128, 2322));
                        deviceExcluded.add(new Size(3088, 3088));
                        deviceExcluded.add(new Size(3264, 2448));
                        deviceExcluded.add(new Size(3264, 1836));
                        deviceExcluded.add(new Size(2048, 1536));
                        deviceExcluded.add(new Size(2048, 1152));
                        deviceExcluded.add(new Size(1920, 1080));
                    } else if (i == 35) {
                        deviceExcluded.add(new Size(4128, 2322));
                        deviceExcluded.add(new Size(3088, 3088));
                        deviceExcluded.add(new Size(3264, 2448));
                        deviceExcluded.add(new Size(3264, 1836));
                        deviceExcluded.add(new Size(2048, 1536));
                        deviceExcluded.add(new Size(2048, 1152));
                        deviceExcluded.add(new Size(1920, 1080));
                    }
                } else if (cameraId.equals("1") && (i == 34 || i == 35)) {
                    deviceExcluded.add(new Size(3264, 2448));
                    deviceExcluded.add(new Size(3264, 1836));
                    deviceExcluded.add(new Size(2448, 2448));
                    deviceExcluded.add(new Size(1920, 1920));
                    deviceExcluded.add(new Size(2048, 1536));
                    deviceExcluded.add(new Size(2048, 1152));
                    deviceExcluded.add(new Size(1920, 1080));
                }
                excludedSizes = deviceExcluded;
            } else if (ExcludedSupportedSizesQuirk.b()) {
                deviceExcluded = new ArrayList();
                if (cameraId.equals("0")) {
                    if (i == 34) {
                        deviceExcluded.add(new Size(4128, 3096));
                        deviceExcluded.add(new Size(4128, 2322));
                        deviceExcluded.add(new Size(3088, 3088));
                        deviceExcluded.add(new Size(3264, 2448));
                        deviceExcluded.add(new Size(3264, 1836));
                        deviceExcluded.add(new Size(2048, 1536));
                        deviceExcluded.add(new Size(2048, 1152));
                        deviceExcluded.add(new Size(1920, 1080));
                    } else if (i == 35) {
                        deviceExcluded.add(new Size(2048, 1536));
                        deviceExcluded.add(new Size(2048, 1152));
                        deviceExcluded.add(new Size(1920, 1080));
                    }
                } else if (cameraId.equals("1") && (i == 34 || i == 35)) {
                    deviceExcluded.add(new Size(2576, 1932));
                    deviceExcluded.add(new Size(2560, 1440));
                    deviceExcluded.add(new Size(1920, 1920));
                    deviceExcluded.add(new Size(2048, 1536));
                    deviceExcluded.add(new Size(2048, 1152));
                    deviceExcluded.add(new Size(1920, 1080));
                }
                excludedSizes = deviceExcluded;
            } else if ("REDMI".equalsIgnoreCase(brand) && "joyeuse".equalsIgnoreCase(Build.DEVICE)) {
                deviceExcluded = new ArrayList();
                if (cameraId.equals("0") && i == 256) {
                    deviceExcluded.add(new Size(9280, 6944));
                }
                excludedSizes = deviceExcluded;
            } else {
                Logger.w("ExcludedSupportedSizesQuirk", "Cannot retrieve list of supported sizes to exclude on this device.");
                excludedSizes = Collections.EMPTY_LIST;
            }
        }
        if (!excludedSizes.isEmpty()) {
            // removeAll drops every entry equal to an excluded size, including duplicates added as
            // extras.
            arrayList.removeAll(excludedSizes);
        }
        if (arrayList.isEmpty()) {
            Logger.w("OutputSizesCorrector", "Sizes array becomes empty after excluding problematic output sizes.");
        }
        Size[] correctedSizes = (Size[]) arrayList.toArray(new Size[0]);
        // The corrected array is cached even when empty, so the warning above is logged only on
        // the first lookup of that format.
        hashMap.put(Integer.valueOf(i), correctedSizes);
        return (Size[]) correctedSizes.clone();
    }

    public int countBits(QrVersion version) {
        // Each segment costs a 4-bit mode indicator plus its character-count field, whose width
        // comes from the mode and version, plus data bits.
        Iterator it = ((ArrayList) this.buffer).iterator();
        int totalBits = 0;
        while (it.hasNext()) {
            Segment segment = (Segment) it.next();
            int numElements = segment.characterCount;
            Mode mode = segment.mode;
            int charCountBits = mode.getCharacterCountBits(version);
            int segmentBits = charCountBits + 4;
            switch (mode) {
                case KANJI:
                    segmentBits += numElements * 13;
                    break;
                case ALPHANUMERIC:
                    // AlphaNumeric mode: 11 bits for 2 characters
                    segmentBits += (numElements / 2) * 11 + (numElements % 2 == 1 ? 6 : 0);
                    break;
                case NUMERIC:
                    // Ten bits per digit triple, plus 4 or 7 for a trailing 1 or 2 digits.
                    // Example: 8 digits give 20 + 7 = 27.
                    int numericBits = numElements / 3 * 10;
                    int remainder = numElements % 3;
                    if (remainder == 1) {
                        numericBits += 4;
                    } else if (remainder == 2) {
                        numericBits += 7;
                    }
                    segmentBits += numericBits;
                    break;
                case BYTE:
                    int byteCount = segment.byteCount();
                    segmentBits += byteCount * 8;
                    break;
                case ECI:
                    // Replaces the running total instead of adding to it: the 4-bit indicator plus
                    // an 8-bit designator.
                    segmentBits = charCountBits + 12;
                    break;
                // Modes such as FNC1 cost only the indicator and count field.
                default:
                    break;
            }
            totalBits += segmentBits;
        }
        return totalBits;
    }

    public void setBackendName(String backendName) {
        // Rejects null at once, so build() can only report backendName missing when this setter
        // was never called.
        if (backendName == null) {
            throw new NullPointerException("Null backendName");
        }
        this.buffer = backendName;
    }

    @Override
    public Object attachCompleter(androidx.concurrent.futures.CallbackToFutureAdapter.Completer completer) {
        // Runs when the completer's future finishes, cancellation included. Clearing the stored
        // completer first means the handler callbacks are removed only if no one else had already
        // taken it.
        Runnable cancelListener = () -> {
            if (((HandlerScheduledFuture) this.source).completerRef.getAndSet(null) != null) {
                ((Handler) this.buffer).removeCallbacks((Runnable) this.source);
            }
        };
        FutureResult futureResult = completer.c;
        // The listener is attached before the completer is published, so a completion right after
        // publication still triggers cleanup.
        if (futureResult != null) {
            futureResult.addListener(cancelListener, CameraXExecutors.directExecutor());
        }
        ((HandlerScheduledFuture) this.source).completerRef.set(completer);
        // The returned string only labels the future and is built from the callable's toString().
        return "HandlerScheduledFuture-" + ((Callable) this.callback).toString();
    }

    @Override
    public Object get() {
        switch (this.kind) {
            case 4:
                WallClock wallClock = new WallClock(2);
                UptimeClock uptimeClock = new UptimeClock(2);
                // Each call builds a new runtime with fresh wall and uptime clocks, pulling the
                // scheduler, deleter and work initializer from the three stored providers.
                return new EventRuntime(wallClock, uptimeClock, (Scheduler) ((AnalyticsTracker) this.buffer).get(), (EventDeleter) ((PaymentManager) this.callback).get(), (WorkInitializer) ((WorkInitializer_Factory) this.source).get());
            default:
                // Any kind other than 4 lands here and expects buffer, callback and source to be
                // the context, store and config providers.
                return new JobInfoScheduler((Context) ((Provider) this.buffer).get(), (EventStore) ((Provider) this.callback).get(), (SchedulerConfig) ((ConfigProvider) this.source).get());
        }
    }

    @Override
    public void onSuccess(Object result) {
        // Hands the future in buffer and the completer in callback to SurfaceResults.propagate on
        // the direct executor. The result argument itself is not used.
        SurfaceResults.propagate(true, (FutureResult) this.buffer, (androidx.concurrent.futures.CallbackToFutureAdapter.Completer) this.callback, CameraXExecutors.directExecutor());
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 1:
                // Lists segments in encoding order, separated by commas with no spaces.
                StringBuilder sb = new StringBuilder();
                Iterator it = ((ArrayList) this.buffer).iterator();
                Segment previous = null;
                while (it.hasNext()) {
                    Segment segment = (Segment) it.next();
                    if (previous != null) {
                        sb.append(",");
                    }
                    sb.append(segment.toString());
                    previous = segment;
                }
                return sb.toString();
            default:
                return super.toString();
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
        androidx.concurrent.futures.CallbackToFutureAdapter.Completer completer = (androidx.concurrent.futures.CallbackToFutureAdapter.Completer) this.callback;
        boolean cancelled = throwable instanceof CancellationException;
        // A failure that is not a cancellation calls completer.a with null. A cancellation calls
        // completer.b with an exception whose message is source followed by " cancelled.", and
        // checkState requires that call to return true.
        if (!cancelled) {
            completer.a(null);
        } else {
            Preconditions.checkState(completer.b(new ProductDetailInfo(TextUtil.append(new StringBuilder(), (String) this.source, " cancelled."), throwable)), null);
        }
    }
}
