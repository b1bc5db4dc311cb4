/*
 * Runs one of several unrelated callback behaviours from a single object that implements many
 * callback interfaces, with the constructor's kind value choosing the branch in each method. Each
 * branch casts target and extra to the types it expects, so a caller must pass exactly those types
 * for the chosen kind or a ClassCastException follows. The branches cover CameraX session and
 * future setup, loading and deleting stored transport events in SQLite, hand-built binder calls to
 * a payment service, and task completion and failure handling for Google Pay readiness, in-app
 * review and app update checks. The object holds only its three constructor fields; the only state
 * changed across calls lives in the objects those fields point to.
 */
package app.callbacks

import tw.com.quavazo.shared24h.util.AppLogger
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.os.Bundle
import android.os.IInterface
import android.os.Parcel
import android.os.RemoteException
import android.os.SystemClock
import android.util.Log

import androidx.camera.core.impl.DeferrableSurface.SurfaceClosedException

import com.google.android.datatransport.Priority
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped.Reason
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.android.play.core.review.ReviewInfo
import com.google.firebase.messaging.EnhancedIntentService
import com.samsung.android.sdk.samsungpay.v2.payment.CardInfo
import com.samsung.android.sdk.samsungpay.v2.payment.CustomSheetPaymentInfo
import com.samsung.android.sdk.samsungpay.v2.service.RequestType

import tw.com.quavazo.app24h.MainActivity
import tw.com.quavazo.app24h.MultiCallback
import tw.com.quavazo.app24h.service.AppUpdateType
import tw.com.quavazo.app24h.service.AppUpdateVo
import tw.com.quavazo.app24h.service.paymethod.GooglePayBridge
import tw.com.quavazo.app24h.service.paymethod.PayMethodBridge
import tw.com.quavazo.app24h.service.paymethod.ScriptCallback

import binder.ListenerBinder
import builders.RecordBuilder
import camera.CameraInitializer
import camera.InitTask
import camera.StateSnapshot
import camera.SurfaceRequestHolder
import futures.FutureFactory
import futures.ResolvedFuture
import request.ResultCallback
import futures.TimeoutResolver
import holder.BinderHolder
import listenable.PendingResult
import metering.MeteringRequest
import observable.ObservedValue
import persistence.DatabaseFunction
import persistence.EventMetadata
import persistence.EventStore
import persistence.StoredEvent
import runnables.DispatchRunnable
import runtime.EventContext
import scheduling.EventDeleter
import spay.ServiceCall
import spay.ServiceRequest
import stubs.SheetCallbackStub
import synchronization.ExecutorCallback
import tasks.CompleteListener
import tasks.FailureListener
import tasks.TaskHandle

import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

/** Shared callback; [kind] selects which behaviour each callback method runs. */
class DispatchCallback(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val extra: Any?,
) : ResultCallback,
    CallbackToFutureAdapter.Resolver<Any?>,
    CompleteListener,
    FailureListener,
    androidx.camera.core.impl.Q_2,
    ExecutorCallback,
    DatabaseFunction,
    ServiceCall {

    /**
     * Kind 0 builds a future that a TimeoutResolver settles, giving it a 3000 ms limit (3 seconds
     * converted to milliseconds) and the holder's scheduled executor; every other kind checks the
     * surface list gathered for a capture session.
     */
    override fun apply(o: Any?): PendingResult {
        when (kind) {
            0 -> {
                val holder = target as ScheduledExecutorHolder
                val pending = extra as androidx.concurrent.futures.m_2
                val toMillis = TimeUnit.SECONDS.toMillis(3L)
                val scheduledExecutor = holder.scheduledExecutor
                return CallbackToFutureAdapter.getFuture(TimeoutResolver(1, toMillis, pending, scheduledExecutor))
            }
            else -> {
                val session = target as SyncSession
                val surfaces = extra as ArrayList<*>
                // Each element of list lines up by index with surfaces, so the position of a null
                // result picks the DeferrableSurface reported as closed; for example, results [s0,
                // null] report surfaces[1].
                val list = o as List<Any?>
                androidx.camera.core.Logger.d(
                    "SyncCaptureSessionBase",
                    "[$session] getSurface done with results: $list",
                )
                val result: ResolvedFuture
                // The empty check comes first because there is no surface to open a session with;
                // each failure is returned inside a future rather than thrown to the caller.
                if (list.isEmpty()) {
                    val exception = IllegalArgumentException("Unable to open capture session without surfaces")
                    result = ResolvedFuture(exception, 1)
                } else if (list.contains(null)) {
                    // Only the first null is reported, because indexOf returns the lowest matching
                    // index.
                    val exception = SurfaceClosedException(
                        "Surface closed",
                        surfaces[list.indexOf(null)] as androidx.camera.core.impl.DeferrableSurface,
                    )
                    result = ResolvedFuture(exception, 1)
                } else {
                    result = FutureFactory.resolved(list)
                }
                return result
            }
        }
    }

    /**
     * Fills one batch of up to config.loadBatchSize events, starting with the context's own
     * priority and then topping up from the other priorities in enum order. For example, with a
     * batch size of 100 and 70 events at the requested priority, the next priority may add at most
     * 30, and the loop stops once nothing remains. It then attaches each event's rows from
     * event_metadata.
     */
    override fun applyDatabase(obj: Any?): Any? {
        val eventStore = target as EventStore
        val eventContext = extra as EventContext
        val database = obj as SQLiteDatabase
        val config = eventStore.config
        // The returned list must be mutable, since later steps call addAll on it and replace
        // entries through its iterator.
        val events = eventStore.loadEvents(database, eventContext, config.loadBatchSize)
        for (priority in Priority.values()) {
            // The context's own priority is skipped here because its events were already loaded
            // above.
            if (priority != eventContext.priority) {
                val remaining = config.loadBatchSize - events.size
                if (remaining <= 0) {
                    break
                }
                events.addAll(eventStore.loadEvents(database, eventContext.withPriority(priority), remaining))
            }
        }
        val metadataById = HashMap<Long, MutableSet<EventMetadata>>()
        // Ids are numbers, so they are appended straight into a clause such as event_id IN
        // (4,7,9).
        val builder = StringBuilder("event_id IN (")
        for (i in 0 until events.size) {
            builder.append((events[i] as StoredEvent).id)
            if (i < events.size - 1) {
                builder.append(',')
            }
        }
        builder.append(')')
        val cursor = database.query(
            "event_metadata",
            arrayOf("event_id", "name", "value"),
            builder.toString(),
            null,
            null,
            null,
            null,
        )
        // The finally block closes the cursor even if reading a row throws.
        try {
            while (cursor.moveToNext()) {
                val eventId = cursor.getLong(0)
                // Rows are grouped by event id, so several metadata rows for one event end up in
                // the same set.
                var metadata = metadataById[eventId]
                if (metadata == null) {
                    metadata = HashSet()
                    metadataById[eventId] = metadata
                }
                metadata.add(EventMetadata(cursor.getString(1), cursor.getString(2)))
            }
        } finally {
            cursor.close()
        }
        // Events without metadata rows keep their original object. The others are rebuilt with
        // every name and value pair added and then replaced in place, so the returned list keeps
        // the order in which events were loaded.
        val iterator = events.listIterator()
        while (iterator.hasNext()) {
            val event = iterator.next() as StoredEvent
            val id = event.id
            if (!metadataById.containsKey(id)) {
                continue
            }
            val recordBuilder: RecordBuilder = event.event.toBuilder()
            for (metadata in metadataById[id]!!) {
                recordBuilder.addMetadata(metadata.name, metadata.value)
            }
            iterator.set(StoredEvent(id, event.context, recordBuilder.build()))
        }
        return events
    }

    /**
     * Both branches ignore the state argument and pass target to the a method of the object held
     * in extra; kind 10 casts target as a StateSnapshot, any other kind as an ObservedValue.
     */
    override fun a(state: androidx.camera.core.impl.S_2) {
        when (kind) {
            10 -> {
                val snapshot = target as StateSnapshot
                val observer = extra as androidx.camera.core.impl.Q_2
                observer.a(snapshot)
            }
            else -> {
                val value = target as ObservedValue
                val observer = extra as androidx.camera.core.impl.Q_2
                observer.a(value)
            }
        }
    }

    /**
     * Both branches write a binder transaction by hand. Each writes the interface token, then
     * every optional Parcelable as a 1 followed by its contents, or a lone 0 when it is null, then
     * the binder objects. The written order must match what the receiving side reads. Kind 16
     * sends transaction code 8 and any other kind sends code 5.
     */
    @Throws(RemoteException::class)
    override fun callService(service: IInterface, request: ServiceRequest) {
        val paymentManager = target as com.samsung.android.sdk.samsungpay.v2.payment.l_2
        when (kind) {
            16 -> {
                val types = extra as Array<RequestType>
                val paymentService = service as com.samsung.android.sdk.samsungpay.v2.payment.f
                val sheetInfo = request.payload as CustomSheetPaymentInfo?
                val partnerInfo = paymentManager.b
                // Puts an empty Bundle in place of a null value, so the partner info written below
                // never carries null there.
                if (partnerInfo.b == null) {
                    partnerInfo.b = Bundle()
                }
                // The stub is written as a strong binder so the remote side can call back into
                // this process with results for this request.
                val callbackStub = SheetCallbackStub(paymentManager, request)
                Log.d("SPAYSDK:PaymentManager", partnerInfo.toString())
                val requestPartnerInfo = paymentManager.b
                val proxy = paymentService as com.samsung.android.sdk.samsungpay.v2.payment.d_2
                val obtain = Parcel.obtain()
                val obtain2 = Parcel.obtain()
                // Both parcels come from the shared pool and are recycled in the finally block,
                // reply first, even when the transaction or readException throws.
                try {
                    obtain.writeInterfaceToken("com.samsung.android.sdk.samsungpay.v2.payment.ISPaymentManager")
                    if (requestPartnerInfo != null) {
                        obtain.writeInt(1)
                        requestPartnerInfo.writeToParcel(obtain, 0)
                    } else {
                        obtain.writeInt(0)
                    }
                    obtain.writeStrongBinder(callbackStub)
                    if (sheetInfo != null) {
                        obtain.writeInt(1)
                        sheetInfo.writeToParcel(obtain, 0)
                    } else {
                        obtain.writeInt(0)
                    }
                    obtain.writeTypedArray(types, 0)
                    obtain.writeStrongBinder(null)
                    if (!proxy.d.transact(8, obtain, obtain2, 0)) {
                        com.samsung.android.sdk.samsungpay.v2.payment.e_2.d
                    }
                    // readException rethrows here any exception that the remote side wrote into
                    // the reply.
                    obtain2.readException()
                } finally {
                    obtain2.recycle()
                    obtain.recycle()
                }
            }
            else -> {
                val binderHolder = extra as BinderHolder
                val paymentService = service as com.samsung.android.sdk.samsungpay.v2.payment.f
                val requestBundle = request.payload as Bundle?
                val partnerInfo = paymentManager.b
                // The listener binder is created once and cached in the holder, so later calls
                // with the same holder reuse that binder.
                if (binderHolder.binder == null) {
                    binderHolder.binder = ListenerBinder(binderHolder)
                }
                val listenerBinder = binderHolder.binder as ListenerBinder?
                val proxy = paymentService as com.samsung.android.sdk.samsungpay.v2.payment.d_2
                val obtain3 = Parcel.obtain()
                val obtain4 = Parcel.obtain()
                // The try expression yields its last line, the CardInfo list read from the reply,
                // which is read before the finally block recycles the parcels.
                val arrayList = try {
                    obtain3.writeInterfaceToken("com.samsung.android.sdk.samsungpay.v2.payment.ISPaymentManager")
                    if (requestBundle != null) {
                        obtain3.writeInt(1)
                        requestBundle.writeToParcel(obtain3, 0)
                    } else {
                        obtain3.writeInt(0)
                    }
                    if (partnerInfo != null) {
                        obtain3.writeInt(1)
                        partnerInfo.writeToParcel(obtain3, 0)
                    } else {
                        obtain3.writeInt(0)
                    }
                    obtain3.writeStrongBinder(listenerBinder)
                    if (!proxy.d.transact(5, obtain3, obtain4, 0)) {
                        com.samsung.android.sdk.samsungpay.v2.payment.e_2.d
                    }
                    obtain4.readException()
                    obtain4.createTypedArrayList(CardInfo.CREATOR)
                } finally {
                    obtain4.recycle()
                    obtain3.recycle()
                }
                // The card list reaches the request's listener only while f is false; otherwise it
                // is dropped.
                if (!paymentManager.f) {
                    (request.listener as tech.velreto.tpdirect.api.samsungpay.i_2).a(arrayList)
                    paymentManager.d.j()
                }
            }
        }
    }

    /**
     * Returns a tag string for the future. Kinds 1 and 9 hand the completer to a task posted on an
     * executor, so the future completes later from that task. Any other kind only stores the
     * completer in the AtomicReference for other code to complete.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        when (kind) {
            1 -> {
                val controller = target as FocusMeteringController
                val request = extra as MeteringRequest
                controller.executor.execute(DispatchRunnable(controller, completer, request, 25))
                return "startFocusAndMetering"
            }
            9 -> {
                val initializer = target as CameraInitializer
                val context = extra as Context
                val executor = initializer.executor
                // The start time is read before the task is queued and is passed into the task.
                val elapsedRealtime = SystemClock.elapsedRealtime()
                executor.execute(InitTask(initializer, context, executor, 1, completer, elapsedRealtime))
                return "CameraX initInternal"
            }
            else -> {
                val holder = target as SurfaceRequestHolder
                (extra as AtomicReference<Any?>).set(completer)
                // Adding the holder's hash code to the tag tells apart futures made for different
                // holders.
                return "SurfaceRequest-surface-recreation(${holder.hashCode()})"
            }
        }
    }

    /**
     * Kind 13 deletes the events whose ids are given in extra. Any other kind records each map
     * entry as dropped events, using the key as the name and the value as the count, with reason
     * INVALID_PAYLOD.
     */
    override fun cleanUp(): Any? {
        when (kind) {
            13 -> {
                val eventDeleter = target as EventDeleter
                val ids = extra as Iterable<*>
                val eventStore = eventDeleter.eventStore as EventStore
                // No statement is compiled or run for an empty id list.
                if (ids.iterator().hasNext()) {
                    val statement = "DELETE FROM events WHERE _id in " + EventStore.inClause(ids)
                    eventStore.database().compileStatement(statement).execute()
                }
                return null
            }
            else -> {
                val eventDeleter = target as EventDeleter
                for ((key, value) in extra as HashMap<*, *>) {
                    val droppedEventRecorder = eventDeleter.droppedEventRecorder
                    // Map values must be Int and keys must be String; for example, a count of 3 is
                    // recorded as 3L.
                    val count = (value as Int).toLong()
                    (droppedEventRecorder as EventStore).recordLogEventDropped(
                        count,
                        Reason.INVALID_PAYLOD,
                        key as String,
                    )
                }
                return null
            }
        }
    }

    /**
     * Kind 3 passes the service, intent and finished task to a static method on
     * EnhancedIntentService. Kind 5 reports Google Pay readiness to a web page, and any other kind
     * continues an in-app review request.
     */
    override fun onComplete(task: TaskHandle<*>) {
        when (kind) {
            3 -> {
                val service = target as EnhancedIntentService
                val intent = extra as Intent
                EnhancedIntentService.b(service, intent, task)
            }
            5 -> {
                val googlePayBridge: PayMethodBridge = target as GooglePayBridge
                val jsCallback = extra as ScriptCallback
                // The page's named JavaScript function is called with 1 or 0; a callbackName of
                // onReady gives javascript:onReady(1). Any exception thrown while reading the
                // result as a Boolean is logged and reported as 0, so the page always gets an
                // answer.
                try {
                    val isReady = task.result() as Boolean
                    GooglePayBridge::class.simpleName
                    task.isSuccessful()
                    task.result().toString()
                    jsCallback.invoke(
                        String.format("javascript:%s(%s)", googlePayBridge.callbackName, if (isReady) 1 else 0)
                    )
                } catch (exception: Exception) {
                    AppLogger.logError(
                        GooglePayBridge::class.java.simpleName, null,
                        exception,
                    )
                    jsCallback.invoke(String.format("javascript:%s(%s)", googlePayBridge.callbackName, 0))
                }
            }
            else -> {
                val reviewManager = target as com.google.android.play.core.review.b_2
                val activity = extra as Activity
                // On success, the review flow is started for the activity with the returned
                // ReviewInfo, and a MultiCallback listener is added to that flow's task. A failed
                // task starts no flow, and any exception is logged rather than thrown.
                try {
                    if (task.isSuccessful()) {
                        val reviewInfo = task.result() as ReviewInfo
                        com.google.android.play.core.review.b_2::class.simpleName
                        reviewInfo.toString()
                        val flowTask = reviewManager.a(activity, reviewInfo)
                        flowTask.addListener(MultiCallback(reviewManager, 5))
                    } else {
                        com.google.android.play.core.review.b_2::class.simpleName
                        task.exception()?.let { it.stackTraceToString() }
                    }
                } catch (exception2: Exception) {
                    AppLogger.logError(
                        com.google.android.play.core.review.b_2::class.java.simpleName, null,
                        exception2,
                    )
                }
            }
        }
    }

    /**
     * For kind 4, a failed update-info request calls openPlayStore only when the update type is
     * FORCE; other types let the activity continue. Any other kind prints the error and still
     * passes the bitmap in extra to the consumer in target.
     */
    override fun onFailure(exception: Exception) {
        when (kind) {
            4 -> {
                val appUpdateVo = target as AppUpdateVo
                val mainActivity = extra as MainActivity
                androidx.datastore.preferences.protobuf.e_2.y("取得應用程式更新資訊失敗: ", exception.message, "msg")
                if (appUpdateVo.updateType == AppUpdateType.FORCE) {
                    mainActivity.openPlayStore()
                }
            }
            else -> {
                val bitmapConsumer = target as androidx.compose.foundation.layout.u0_2
                val bitmap = extra as Bitmap
                exception.printStackTrace()
                bitmapConsumer.invoke(bitmap)
            }
        }
    }
}
