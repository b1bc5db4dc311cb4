/*
 * Implements four callback interfaces in one class; owner is the object each callback acts on.
 * onImageAvailable passes the latest image to an ImageCaptureHandler or, when none can be had,
 * fails the handler's pending request through its limiter. onError turns pay SDK errors into
 * result codes for a result callback. callService sends a custom sheet over a binder transaction
 * and maps two error statuses to exceptions. execute runs one of four event-store jobs: reading
 * dropped-event metrics, purging old events, clearing metrics state, or rescheduling every
 * priority key.
 */
package samsungpay.wrapper;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.impl.ImageReaderProxy.OnImageAvailableListener;
import androidx.camera.core.impl.ImageReaderProxy;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.datatransport.runtime.firebase.transport.ClientMetrics;
import androidx.camera.core.impl.utils.Threads;
import com.samsung.android.sdk.samsungpay.v2.ErrorType;
import com.samsung.android.sdk.samsungpay.v2.payment.sheet.CustomSheet;

import java.util.ArrayList;
import java.util.HashMap;

import app.callbacks.TaskRunnable;
import camera.ImageCaptureHandler;
import capture.PendingRequest;
import capture.RequestCounter;
import capture.RequestLimiter;
import guard.ExecutorCallback;
import image.CapturedImage;
import metrics.MetricsReport;
import paycallback.SamsungPayResultCallback;
import persistence.EventStore;
import tasks.QueryCallback;
import transport.EventPriorityKey;
import tw.com.quavazo.app24h.MultiCallback;
import tw.com.quavazo.app24h.service.paymethod.PayResultCallback;
import uploading.EventDeleter;
import uploading.PriorityKeyScanner;

/**
 * Shared callback implementation; {@code kind} selects which behaviour runs.
 */
public final class ResultDispatcher implements OnErrorListener, OnImageAvailableListener, ExecutorCallback, ServiceCallback {

    /**
     * Only onError and execute read this; onImageAvailable and callService ignore it.
     */
    public final int kind;
    /**
     * Cast to a different type in each callback, so it must match the kind and the interface the
     * instance is used through.
     */
    public final Object owner;

    public ResultDispatcher(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * Expects the main thread, which checkMainThread asserts. A null image and an
     * IllegalStateException from acquireLatestImage both fail the pending request with error code
     * 2; only the second keeps the exception as cause.
     */
    @Override
    public final void onImageAvailable(ImageReaderProxy imageReader) {
        ImageCaptureHandler handler = (ImageCaptureHandler) owner;
        boolean decremented = false;
        try {
            // A non-null image goes straight to the handler and no request state is touched.
            CapturedImage image = imageReader.acquireLatestImage();
            if (image != null) {
                handler.complete(image);
                return;
            }
            PendingRequest pendingRequest = (PendingRequest) handler.pending;
            if (pendingRequest != null) {
                // The id is captured here and compared again below, so a request replaced in
                // between is left alone.
                int pendingRequestId = pendingRequest.id;
                ImageCaptureException imageCaptureException = new ImageCaptureException(2, "Failed to acquire latest image", null);
                Threads.checkMainThread();
                PendingRequest currentRequest = (PendingRequest) handler.pending;
                if (currentRequest != null && currentRequest.id == pendingRequestId) {
                    RequestLimiter requestLimiter = currentRequest.limiter;
                    RequestCounter requestCounter = requestLimiter.counter;
                    Threads.checkMainThread();
                    // A closed limiter skips all bookkeeping and no failure is reported.
                    if (!requestLimiter.closed) {
                        Threads.checkMainThread();
                        int count = requestCounter.count;
                        boolean taken;
                        // Takes one permit if any remain: count 2 becomes 1 with taken true, while
                        // count 0 stays 0 with taken false.
                        if (count > 0) {
                            requestCounter.count = count - 1;
                            taken = true;
                        } else {
                            taken = false;
                        }
                        // With no permit to take, the exception is handed to the counter's
                        // executor as a TaskRunnable of kind 19.
                        if (!taken) {
                            Threads.checkMainThread();
                            requestCounter.executor.execute(new TaskRunnable(19, requestCounter, imageCaptureException));
                        }
                        // The limiter is reset and its failure listener told in both cases; only a
                        // taken permit is passed back through the release listener.
                        requestLimiter.reset();
                        requestLimiter.errors.onFailure(imageCaptureException);
                        if (taken) {
                            requestLimiter.releases.onRelease(requestCounter);
                            return;
                        }
                    }
                }
            }
        } catch (IllegalStateException e) {
            // Same failure handling as the null-image path, with the thrown exception attached as
            // cause.
            PendingRequest pendingRequest = (PendingRequest) handler.pending;
            if (pendingRequest != null) {
                int pendingRequestId = pendingRequest.id;
                ImageCaptureException imageCaptureException = new ImageCaptureException(2, "Failed to acquire latest image", e);
                Threads.checkMainThread();
                PendingRequest currentRequest = (PendingRequest) handler.pending;
                if (currentRequest != null && currentRequest.id == pendingRequestId) {
                    RequestLimiter requestLimiter = currentRequest.limiter;
                    RequestCounter requestCounter = requestLimiter.counter;
                    Threads.checkMainThread();
                    if (!requestLimiter.closed) {
                        Threads.checkMainThread();
                        int count = requestCounter.count;
                        if (count > 0) {
                            requestCounter.count = count - 1;
                            decremented = true;
                        }
                        if (!decremented) {
                            Threads.checkMainThread();
                            requestCounter.executor.execute(new TaskRunnable(19, requestCounter, imageCaptureException));
                        }
                        requestLimiter.reset();
                        requestLimiter.errors.onFailure(imageCaptureException);
                        if (decremented) {
                            requestLimiter.releases.onRelease(requestCounter);
                        }
                    }
                }
            }
        }
    }

    /**
     * Kind 0 reports SPAY_VALIDITY_FAIL as success carrying the code, PARTNER_INFO_INVALID as
     * failure -99, and any other error as -103. Kind 6 wraps the code in a result object for the
     * owner's result callback. Every other kind only logs the code.
     */
    @Override
    public final void onError(ErrorType errorType, int code, Bundle errorData) {
        switch (kind) {
            case 0:
                PayResultCallback payCallback = (PayResultCallback) owner;
                if (errorType == ErrorType.SPAY_VALIDITY_FAIL) {
                    payCallback.reportSuccess(code);
                } else if (errorType == ErrorType.PARTNER_INFO_INVALID) {
                    payCallback.reportFailure(-99);
                } else {
                    payCallback.reportFailure(-103);
                }
                break;
            case 6:
                SamsungPayResultCallback srcResult = ((tech.velreto.tpdirect.api.samsungpay.g_2) owner).d;
                tech.velreto.tpdirect.api.samsungpay.e_2 resultCode = new tech.velreto.tpdirect.api.samsungpay.e_2();
                resultCode.a = code;
                srcResult.onResult(resultCode);
                break;
            default:
                Log.d(((tech.velreto.tpdirect.api.samsungpay.i_2) owner).a, "cardInfoListener onFailure" + code);
                break;
        }
    }

    /**
     * Writes the interface token, the value 1 and the sheet's typed list, then issues binder
     * transaction 9 and reads back an int status. Both parcels are recycled in finally, even when
     * the call throws.
     */
    @Override
    public final void callService(IInterface service, BinderParams params) throws RemoteException {
        CustomSheet customSheet = (CustomSheet) owner;
        com.samsung.android.sdk.samsungpay.v2.payment.d_2 payment = (com.samsung.android.sdk.samsungpay.v2.payment.d_2) service;
        Parcel obtain = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        int i;
        try {
            obtain.writeInterfaceToken("com.samsung.android.sdk.samsungpay.v2.payment.ISPaymentManager");
            obtain.writeInt(1);
            obtain.writeTypedList(customSheet.a);
            if (!payment.d.transact(9, obtain, obtain2, 0)) {
                int i2 = com.samsung.android.sdk.samsungpay.v2.payment.e_2.d;
            }
            // Rethrows any exception the remote side wrote into the reply before the status int is
            // read.
            obtain2.readException();
            i = obtain2.readInt();
        } finally {
            obtain2.recycle();
            obtain.recycle();
        }
        // Any status other than -108 or -109 returns normally.
        if (i == -108) {
            throw new IllegalStateException("You should call startInAppPay() before updateTransactionDetails");
        }
        if (i == -109) {
            throw new IllegalStateException("Samsung Pay Service is locked by other application.");
        }
    }

    @Override
    public final Object execute() {
        int i = kind;
        Object obj = owner;
        switch (i) {
            // Reads every dropped-event row in one transaction and passes the cursor, map and
            // builder to a QueryCallback of kind 16, whose result is returned as the report.
            case 2: {
                EventStore eventStore = (EventStore) obj;
                int defaultValue = MetricsReport.DEFAULT_VALUE;
                ClientMetrics.Builder builder = ClientMetrics.newBuilder();
                HashMap map = new HashMap<>();
                SQLiteDatabase database = eventStore.getDatabase();
                database.beginTransaction();
                MetricsReport report;
                try {
                    report = (MetricsReport) EventStore.tryWithCursor(database.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                            new String[0]), new QueryCallback(eventStore, map, builder, 16));
                    database.setTransactionSuccessful();
                } finally {
                    // endTransaction commits only if setTransactionSuccessful ran and rolls back
                    // otherwise; the same pattern guards every case below.
                    database.endTransaction();
                }
                return report;
            }
            case 3: {
                EventStore eventStore = (EventStore) obj;
                // For example, now 100000 ms with a maximum age of 60000 ms gives a cutoff of
                // 40000, so events stamped before 40000 are purged.
                long cutoff = eventStore.clock.now() - eventStore.config.maxAgeMs;
                SQLiteDatabase database = eventStore.getDatabase();
                database.beginTransaction();
                int deleted;
                try {
                    String[] args = {String.valueOf(cutoff)};
                    // Each transport's stale count is recorded as MESSAGE_TOO_OLD in the same
                    // transaction as the delete, so the counts and the deletion commit or roll
                    // back together.
                    Cursor cursor = database.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                            args);
                    try {
                        while (cursor.moveToNext()) {
                            int count = cursor.getInt(0);
                            String transportName = cursor.getString(1);
                            eventStore.recordDropped(count, LogEventDropped.Reason.MESSAGE_TOO_OLD, transportName);
                        }
                    } finally {
                        cursor.close();
                    }
                    // Uses the same bound cutoff as the count query and returns the number of
                    // deleted rows.
                    deleted = database.delete("events", "timestamp_ms < ?", args);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return deleted;
            }
            case 4: {
                // Clears all dropped-event counters and stamps the metrics upload time from the
                // clock, in one transaction so both changes commit together.
                EventStore eventStore2 = (EventStore) ((EventDeleter) obj).store;
                SQLiteDatabase database = eventStore2.getDatabase();
                database.beginTransaction();
                try {
                    database.compileStatement("DELETE FROM log_event_dropped").execute();
                    database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + eventStore2.clock.now())
                            .execute();
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return null;
            }
            default: {
                // Loads every stored priority key and schedules each at attempt 1 with false as
                // the third argument.
                PriorityKeyScanner priorityKeyScanner = (PriorityKeyScanner) obj;
                for (EventPriorityKey eventPriorityKey : (Iterable<EventPriorityKey>) ((EventStore) priorityKeyScanner.store).loadPriorityKeys(new MultiCallback(8))) {
                    priorityKeyScanner.scheduler.schedule(eventPriorityKey, 1, false);
                }
                return null;
            }
        }
    }
}
