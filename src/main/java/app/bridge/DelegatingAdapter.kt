/*
 * Routes many unrelated callback interfaces through one object that holds a target and an integer
 * kind. Each override casts target to the type it expects, and where one method serves several
 * kinds, a when on kind picks the branch, with else covering every kind not listed. The largest
 * method, loadRules, reads named float tensors from a binary file, renames their keys, builds a
 * RuleModel and then loads or downloads a rule file for each descriptor in the target list. A kind
 * paired with the wrong target type fails with a ClassCastException at the cast.
 */
package app.bridge

import androidx.camera.lifecycle.f
import androidx.compose.runtime.State as k1_2
import androidx.concurrent.futures.CallbackToFutureAdapter.Completer as j_2
import androidx.concurrent.futures.k_2
import androidx.constraintlayout.compose.e0_2
import androidx.fragment.app.w_2
import io.sentry.instrumentation.file.SentryFileInputStream.Factory as K5_2
import com.google.common.base.q_2
import com.google.common.reflect.F_2
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener
import com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.sessions.EventGDTLogger
import com.google.firebase.sessions.SessionEvent
import concurrent.FutureResult
import app.home.campaign.EticketItem
import download.FileDownloadTask
import request.ResultCallback
import io.sentry.IScope as W_2
import io.sentry.android.core.LifecycleWatcher as L_2
import io.sentry.android.fragment.SentryFragmentLifecycleCallbacks as c_2
import io.sentry.android.navigation.SentryNavigationListener
import io.sentry.android.replay.capture.SessionCaptureStrategy as v_2
import io.sentry.SentryTracer as b2_2
import io.sentry.Span as d2_2
import io.sentry.SpanFinishedCallback as f2_2
import io.sentry.ScopeCallback as j1_2
import mapping.Mapper
import okhttp3.n_2
import org.json.JSONObject
import preview.TextureViewImplementation
import processing.SettableFutureHolder
import processing.SurfaceOutputImpl
import result.BaseChromeClient
import rules.RuleDescriptor
import rules.RuleFiles
import rules.RuleModel
import rules.Tensor
import safety.CrashShield
import tasks.Continuation
import tasks.SuccessContinuation
import tasks.Task
import transport.EventTransformer
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.lang.reflect.Type
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.ArrayList
import java.util.Arrays
import java.util.Date
import java.util.HashMap
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean

/** Dispatches each implemented callback to the captured [target], chosen by [kind]. */
class DelegatingAdapter(val target: Any?, val kind: Int) :
    SuccessContinuation,
    k_2<Any?>,
    n_2,
    EticketItem,
    BaseChromeClient,
    ResultCallback,
    Mapper,
    q_2,
    EventTransformer,
    Deferred.DeferredHandler<Any>,
    Continuation,
    f2_2,
    j1_2 {

    /**
     * Stores the fragment as target with kind 26, so run later sets the scope screen from the
     * fragment's class name; the callbacks argument is not kept.
     */
    constructor(callbacks: c_2, fragment: w_2) : this(fragment, 26)

    /**
     * Ignores kind: target is always invoked on the argument and the result is cast to
     * FutureResult.
     */
    override fun apply(o: Any?): FutureResult =
        (target as androidx.camera.lifecycle.e_2).invoke(o) as FutureResult

    /**
     * Only kinds 9 and 14 are matched; any other kind passes target and argument to
     * EventGDTLogger.a.
     */
    override fun apply(o: Any?): Any? = when (kind) {
        9 -> (target as androidx.camera.lifecycle.d_2).invoke(o) as f
        14 -> (target as F_2).c(o as Type)
        else -> EventGDTLogger.a(target as EventGDTLogger, o as SessionEvent)
    }

    /**
     * Reads the state's current value at call time and invokes it as a one-argument function, so a
     * later change to the state changes which function receives o.
     */
    override fun accept(o: Any?) {
        ((target as k1_2<Any?>).value as (Any?) -> Any?).invoke(o)
    }

    /**
     * Called when a span finishes: it notifies the performance collector if one is set, then
     * decides whether the whole tracer should finish.
     */
    override fun execute(scope: d2_2) {
        val client = target as b2_2
        val status = client.compositePerformanceCollector
        if (status != null) {
            status.onSpanFinished(scope)
        }
        val cachePolicy = client.finishStatus
        val backoff = client.transactionOptions
        // With an idle timeout, finishing is only scheduled; without one, the tracer finishes at
        // once, but only if its finish status is already marked as finishing.
        if (backoff.idleTimeout != null) {
            var canShutdownClient = true
            // Example: waitForChildren is true and one child has neither finished nor got a finish
            // date, so the loop stops at that child and scheduleFinish is skipped.
            if (backoff.isWaitForChildren) {
                val iter = client.children.listIterator()
                while (iter.hasNext()) {
                    val task = iter.next() as d2_2
                    if (!task.isFinished && task.finishDate == null) {
                        canShutdownClient = false
                        break
                    }
                }
            }
            if (canShutdownClient) {
                client.scheduleFinish()
            }
        } else if (cachePolicy.isFinishing) {
            client.finish(cachePolicy.spanStatus, null)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun loadRules(file: File) {
        val descs = target as ArrayList<RuleDescriptor>
        val models = RuleModel.keyMapping
        // When RuleFiles is disabled in CrashShield, tensors stays null and the method does
        // nothing.
        val tensors: HashMap<String, Tensor>? = if (!CrashShield.isDisabled(RuleFiles::class.java)) {
            try {
                val stream: InputStream = K5_2.create(FileInputStream(file), file)
                // The buffer size comes from available() before reading, and readFully must fill
                // exactly that many bytes.
                val len = stream.available()
                val data = DataInputStream(stream)
                val bytes = ByteArray(len)
                data.readFully(bytes)
                data.close()
                // Every check failure throws a plain Exception, which the catch below turns into
                // null.
                if (len < Integer.BYTES) // not enough data to have header and content
                    throw Exception("Invalid manifest file")
                val offset = Integer.BYTES
                val byteBuffer = ByteBuffer.wrap(bytes, 0, offset)
                byteBuffer.order(ByteOrder.LITTLE_ENDIAN)
                val header = byteBuffer.int
                // index marks where tensor data begins and moves forward past each tensor in turn.
                var index = header + offset
                if (len < index) // not enough data to decode to rule manifest
                    throw Exception("Invalid manifest file")
                val json = String(bytes, offset, header, Charsets.UTF_8)
                val manifest = JSONObject(json)
                val names = manifest.names()
                if (names != null) {
                    val decals = names.length()
                    val indexes = arrayOfNulls<String>(decals)
                    for (i in 0 until decals) {
                        indexes[i] = names.getString(i)
                    }
                    // Tensor data is laid out in sorted name order, so sorting decides which bytes
                    // belong to which name.
                    if (decals > 1) {
                        Arrays.sort(
                            indexes
                        )
                    }
                    val uploadedVendor = HashMap<String, Tensor>()
                    for (i in 0 until decals) {
                        val id = indexes[i]
                        if (id != null) {
                            val dimArray = manifest.getJSONArray(id)
                            val dimensions = dimArray.length()
                            val dims = IntArray(dimensions)
                            // numel is the product of the dimensions: an empty array gives 1
                            // element and any zero dimension gives 0.
                            var numel = 1
                            for (j in 0 until dimensions) {
                                dims[j] = dimArray.getInt(j)
                                numel *= dims[j]
                            }
                            val matrixData = numel * 4
                            // Stops before reading past the buffer if the file is shorter than the
                            // dimensions require.
                            if (index + matrixData > len) // not enough data to finish without getting out of buffer
                                throw Exception("Invalid manifest file")
                            val matrixBuffer = ByteBuffer.wrap(bytes, index, matrixData)
                            matrixBuffer.order(
                                ByteOrder.LITTLE_ENDIAN
                            )
                            val matrix =
                                Tensor(
                                    dims
                                )
                            val floatBuffer = matrixBuffer.asFloatBuffer()
                            floatBuffer.get(matrix.data, 0, numel)
                            index += matrixData
                            uploadedVendor[id] = matrix
                        }
                    }
                    // org.json returns null names for an empty object, so an empty header yields
                    // null instead of an empty map.
                    uploadedVendor
                } else null
            } catch (e: Exception) {
                null
            } catch (e: Throwable) {
                CrashShield.handleThrowable(RuleFiles::class.java, e)
                null
            }
        } else {
            null
        }
        if (tensors != null) {
            val cache =
                if (!CrashShield.isDisabled(RuleModel::class.java)) {
                    try {
                        models
                    } catch (e: Throwable) {
                        CrashShield.handleThrowable(RuleModel::class.java, e)
                        null
                    }
                } else {
                    null
                }
            // A mapped key without a value discards the whole map
            val keyed = HashMap<String, Tensor>()
            var complete = true
            // A key found in the mapping is stored under its mapped name, and other keys are kept
            // as they are. Example: with a mapping of "a" to "b", tensor "a" is stored as "b".
            for (entry in tensors.entries) {
                var key = entry.key
                if (cache!!.containsKey(entry.key)) {
                    val mapped = cache[entry.key]
                    if (mapped == null) {
                        complete = false
                        break
                    }
                    key = mapped
                }
                keyed[key] = entry.value
            }
            var ruleParams: RuleModel? = null
            if (complete) {
                try {
                    // If RuleModel cannot be built from the renamed map, ruleParams stays null and
                    // no descriptor is loaded.
                    ruleParams = RuleModel(keyed)
                } catch (e: Exception) {    // failed to extract values from dict
                }
            }
            if (ruleParams != null) {
                for (desc in descs) {
                    // The local file name is the descriptor name, an underscore, the version and
                    // "_rule"; name "x" with version 2 gives "x_2_rule".
                    var filename = "${desc.name}_"
                    filename += desc.version + "_rule"
                    val url = desc.url
                    // The same adapter is either passed to the download task or called directly
                    // with the local file.
                    val task = DualTargetAdapter(10, desc, ruleParams)
                    val manifestFile = File(RuleFiles.directory(), filename)
                    // Downloads only when a URL exists and the file is missing; with no URL,
                    // loadRules is called even on a file that does not exist.
                    if (url != null && !manifestFile.exists()) {
                        // try to download to local again if it's not present
                        FileDownloadTask(
                            url,
                            manifestFile,
                            task
                        ).execute()
                    } else {
                        task.loadRules(manifestFile)
                    }
                }
            }
        }
    }

    /**
     * Converts by multiplying by density: at density 2.0, 8 dp gives 16 px.
     */
    fun dpToPx(dp: Float): Float {
        val layout = target as e0_2
        val density = layout.k.density
        return dp * density
    }

    /**
     * Hands the completer to the target chosen by kind and returns a label string; in the else
     * branch the Deferred gets a completion handler built from the completer and itself.
     */
    override fun f(completer: j_2<Any?>): Any? = when (kind) {
        1 -> { val holder = target as SettableFutureHolder; holder.completer = completer; "SettableFuture hashCode: " + holder.hashCode() }
        2 -> { (target as SurfaceOutputImpl).closeFutureCompleter = completer; "SurfaceOutputImpl close future complete" }
        5 -> { (target as TextureViewImplementation).nextFrameCompleter.set(completer); "textureViewImpl_waitForNextFrame" }
        else -> { val deferred = target as kotlinx.coroutines.Deferred<*>; deferred.invokeOnCompletion(androidx.privacysandbox.ads.adservices.java.internal.a_2(completer, deferred)); "Deferred.asListenableFuture" }
    }

    @Throws(Exception::class)
    override fun run(scope: W_2) {
        when (kind) {
            23 -> {
                val startTime = (target as L_2).lastUpdatedSession
                // Records the session start time only while the stored value is still 0, so later
                // calls keep the first value.
                if (startTime.get() == 0L) {
                    val currentTimeNanos = scope.session?.let { it.started?.clone() as? Date }
                    if (currentTimeNanos != null) {
                        val date = currentTimeNanos.clone() as Date
                        startTime.set(date.time)
                    }
                }
            }
            24 -> {
                val ab = target as AtomicBoolean
                // Sets the flag when the scope's session has a start date; no branch here ever
                // sets it back to false.
                if (scope.session?.let { (it.started?.clone() as? Date) } != null) { ab.set(true) }
            }
            25 -> {
                val gestures = target as io.sentry.android.core.internal.gestures.f
                scope.withTransaction(DualTargetAdapter(21, gestures, scope))
            }
            26 -> {
                val fragment = target as w_2
                val canonicalName = fragment.javaClass.canonicalName
                // canonicalName is null for anonymous and local classes, so the simple name is
                // used instead.
                scope.screen = canonicalName ?: fragment.javaClass.simpleName
            }
            27 -> {
                val listener = target as SentryNavigationListener
                scope.withTransaction(DualTargetAdapter(22, listener, scope))
            }
            28 -> {
                scope.setReplayId((target as io.sentry.android.replay.capture.j_2).j())
            }
            else -> {
                // Any kind not listed copies the current replay id into the scope and stores the
                // screen name after its last dot. Example: "app.ui.Main" gives "Main", and a name
                // with no dot is kept whole.
                val strategy = target as v_2
                scope.replayId = strategy.currentReplayId
                strategy.screenAtStart = scope.screen?.let { it.substringAfterLast('.', it) }
            }
        }
    }

    /**
     * Kind 16 goes to the native component proxy; any other kind goes to the remote config proxy.
     */
    override fun handle(provider: Provider<Any>) {
        when (kind) {
            16 -> CrashlyticsNativeComponentDeferredProxy.b(target as CrashlyticsNativeComponentDeferredProxy, provider)
            else -> RemoteConfigDeferredProxy.a(target as CrashlyticsRemoteConfigListener, provider)
        }
    }

    /**
     * Ignores kind: target is always a fetch response, combined with the result container by
     * ConfigFetchHandler.b.
     */
    override fun then(result: Any?): Task {
        val fetchResponse = target as ConfigFetchHandler.FetchResponse
        val container = result as ConfigContainer
        return ConfigFetchHandler.b(fetchResponse, container)
    }

    @Throws(Exception::class)
    override fun then(task: Task): Any? = when (kind) {
        18 -> SessionReportingCoordinator.b(target as SessionReportingCoordinator, task)
        19 -> Utils.a(target as CountDownLatch, task)
        20 -> CrashlyticsWorker.b(target as Callable<*>, task)
        else -> CrashlyticsWorker.a(target as Runnable, task)
    }
}
