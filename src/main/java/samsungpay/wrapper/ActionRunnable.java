/*
 * Runs one of two deferred actions, chosen by kind. Kind 0 forwards an error type, request id and
 * bundle to a BinderParams error listener. Any other kind runs an upload step for an EventDeleter:
 * stale events are purged under the store's guard, then events for the priority key upload at once
 * if a network is connected, or are rescheduled with the attempt raised by one. The four object
 * fields are cast according to kind, so callers must pass matching types.
 */
package samsungpay.wrapper;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import com.samsung.android.sdk.samsungpay.v2.ErrorType;

import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import guard.TransactionGuard;
import persistence.EventStore;
import persistence.EventStoreBase;
import transport.EventPriorityKey;
import uploading.EventDeleter;
import uploading.UploadScheduler;

public final class ActionRunnable implements Runnable {

    /**
     * 0 selects error forwarding; every other value selects the event upload step.
     */
    public final int kind;
    public final Object target;
    public final Object payload;
    /**
     * In kind 0 this is the code passed to onError; in the upload path it is the current attempt
     * number.
     */
    public final int requestId;
    /**
     * A Bundle of error data in kind 0, and the completion Runnable in the upload path.
     */
    public final Object callback;

    public ActionRunnable(Object target, Object payload, int requestId, Object callback, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.requestId = requestId;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                BinderParams binderParams = (BinderParams) target;
                ErrorType errorType = (ErrorType) payload;
                Bundle bundle = (Bundle) callback;
                binderParams.errorListener.onError(errorType, requestId, bundle);
                return;
            }
            default: {
                EventDeleter deleter = (EventDeleter) target;
                EventPriorityKey priorityKey = (EventPriorityKey) payload;
                int attempt = requestId;
                Runnable onDone = (Runnable) callback;
                TransactionGuard guard = deleter.guard;
                try {
                    EventStoreBase eventStore = deleter.eventStore;
                    // Kind 3 of ResultDispatcher deletes events older than the configured maximum
                    // age, so stale events are purged before any upload.
                    ResultDispatcher cleanUp = new ResultDispatcher(eventStore, 3);
                    ((EventStore) guard).runGuarded(cleanUp);
                    NetworkInfo activeNetworkInfo = ((ConnectivityManager) deleter.context.getSystemService("connectivity"))
                            .getActiveNetworkInfo();
                    // A null network info means there is no active network; returning here still
                    // runs the completion runnable through finally.
                    if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                        deleter.uploadEvents(priorityKey, attempt);
                        return;
                    }
                    // No network: schedule the upload for later
                    SynchronizationGuard.CriticalSection<Object> retryTask = () -> {
                        // The attempt becomes requestId + 1, so attempt 2 is rescheduled as
                        // attempt 3.
                        deleter.scheduler.schedule(priorityKey, requestId + 1, false);
                        return null;
                    };
                    ((EventStore) guard).runGuarded(retryTask);
                } catch (SynchronizationException e) {
                    // If the guard cannot be entered, the reschedule runs outside it with the
                    // attempt raised by one, as in the offline path.
                    UploadScheduler scheduler = deleter.scheduler;
                    attempt++;
                    scheduler.schedule(priorityKey, attempt, false);
                } finally {
                    // Runs whether the upload ran, was rescheduled or threw.
                    onDone.run();
                }
                return;
            }
        }
    }
}
