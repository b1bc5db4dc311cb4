/*
 * Runs one of twenty-nine numbered jobs, or a fallback job, from a single Runnable. Each
 * constructor stores a kind code and three untyped objects, and run switches on the code, casts
 * the objects to the types that branch expects, and works on them. The jobs cover camera frame
 * submission, surface, flash and focus-metering setup, billing queries built by reflection behind
 * crash guards, fetching settings and gatekeepers with SharedPreferences caching, login result
 * handling, LiveData observer swapping, and error-reporting and replay helpers. Instances share no
 * state with each other: everything a job needs travels in the three objects, so the caller must
 * pair the kind with objects of matching types or the casts in run throw.
 */
package app.tasks

import app.base.FocusMeteringActionBuilder
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.params.MeteringRectangle
import android.os.Bundle
import android.os.Handler
import android.util.ArrayMap
import android.util.Log
import android.util.Rational
import android.view.PixelCopy
import android.view.Surface
import android.view.View
import android.view.Window
import androidx.camera.core.CameraControl
import androidx.lifecycle.Observer as V_2
import androidx.concurrent.futures.CallbackToFutureAdapter.Completer as j_2
import androidx.lifecycle.LiveData as F_2
import billing.ListenerProxyHandler
import billing.PurchaseClientWrapper
import billing.PurchaseHistoryClient
import billing.QueryCallback
import billing.QueryResult
import billing.ReflectionHelper
import billing.RequestMonitor
import billing.StoreAccountCaller
import camera.FrameRequest
import camera.SurfaceRequestHolder
import capture.CaptureProcessor
import capture.EntryKey
import com.facebook.FacebookException
import com.facebook.FacebookRequestError
import com.facebook.FacebookServiceException
import com.facebook.appevents.iap.InAppPurchaseUtils.IAPProductType
import com.facebook.internal.FetchedAppSettingsManager.FetchAppSettingState
import com.facebook.login.CustomTabLoginMethodHandler
import com.facebook.login.LoginClient
import com.facebook.login.NativeAppLoginMethodHandler
import androidx.camera.core.Logger
import com.google.common.reflect.I_2
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore
import com.google.firebase.messaging.EnhancedIntentService
import com.google.firebase.perf.session.PerfSession
import com.google.firebase.perf.session.SessionManager
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler
import config.ConfigListener
import tw.com.quavazo.shared24h.network.model.order.ButtonStatus
import control.CaptureRequestListener
import control.EticketLocation
import control.FocusResultListener
import control.FocusTimeoutTask
import app.callbacks.ServiceCallbackHolder
import app.callbacks.ViewTaskHolder
import events.BasicEventsLogger
import flash.FlashListener
import io.sentry.SentryLevel
import io.sentry.SentryOptions as V1_2
import io.sentry.android.replay.util.PersistableLinkedList
import io.sentry.ReplayRecording as e1_2
import io.sentry.SpanContext as e2
import io.sentry.SpanId as g2_2
import io.sentry.Scope as i1_2
import io.sentry.ndk.NativeScope
import java.lang.reflect.Proxy
import java.util.Collections
import java.util.concurrent.Executor
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.internal.Intrinsics
import listeners.SurfaceListener
import loader.DefaultConfigFactory
import loader.LifecycleTracker
import tw.com.quavazo.app24h.ui.customer.index.LoadCallback
import network.ListenerEntry
import observers.LiveDataHolder
import org.json.JSONException
import org.json.JSONObject
import preview.SurfaceViewPreview
import processing.SurfaceProcessor
import safety.CrashShield
import sdk.SdkContext
import sdk.UserSettings
import session.SessionStateCallback
import settings.AppSettings
import settings.AppSettingsManager
import settings.GateKeepersManager
import settings.SdkUtils
import tracking.ActivityTracker
import work.TaskCompletion

/**
 * Runnable that runs one of several small tasks, selected by [kind],
 * on the three objects it was created with.
 */
class DispatchTask : Runnable {
    /**
     * Selects the branch of run. It is set once by a constructor and never changed, so one
     * instance does the same job every time it runs.
     */
    val kind: Int
    /**
     * The payload is stored untyped. Only the matching branch of run knows the real types, and
     * some branches ignore one of the objects or accept null for it.
     */
    val first: Any?
    val second: Any?
    val third: Any?

    constructor(first: CaptureProcessor?, second: FrameRequest?, third: j_2<Any?>?) {
        // Fixed at 3 so that this constructor's processor, request and completer are read by the
        // branch that casts exactly these three types.
        this.kind = 3
        val map = Collections.EMPTY_MAP
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Same pairing as the constructor above, but kind 5, whose branch casts first to
     * SurfaceProcessor instead of CaptureProcessor.
     */
    constructor(first: SurfaceProcessor?, second: FrameRequest?, third: j_2<Any?>?) {
        this.kind = 5
        val map = Collections.EMPTY_MAP
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * General form. The caller chooses kind and must pass objects whose types match that branch's
     * casts. Any kind outside 0 to 28, negatives included, runs the last branch.
     */
    constructor(first: Any?, second: Any?, third: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Several branches cast to generic types such as completers, observers and collections, and
     * these casts cannot be checked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (this.kind) {
            0 -> {
                // Kind 0 builds a config from the loader's context. A null result is turned into
                // an exception so that the single catch below reports it like any other failure.
                val loaderCallable = first as FontLoader
                val future = second as LoadCallback
                val executor = third as ThreadPoolExecutor
                try {
                    val initResult: EmojiConfig = DefaultConfigFactory.create(loaderCallable.context)
                        ?: throw RuntimeException("EmojiCompat font provider not available on this device.")
                    val provider = initResult.metadataLoader as FontMetadataLoader
                    // The executor is assigned while holding the provider's own lock, so code that
                    // synchronizes on that lock sees the new value.
                    synchronized(provider.lock) {
                        provider.executor = executor
                    }
                    (initResult.metadataLoader as MetadataLoader).load(ExecutorLoadCallback(future, executor))
                } catch (throwable: Throwable) {
                    // Both a missing provider and any throw from load end here. The future is told
                    // of the error, and shutdown stops the executor from accepting further work,
                    // although tasks it already holds still run.
                    future.onFailed(throwable)
                    executor.shutdown()
                }
            }
            1 -> {
                // Kind 1 forwards the listener, the key and the container unchanged to the
                // handler's static helper.
                val listener = first as ConfigListener?
                val parameterKey = second as String?
                ConfigGetParameterHandler.a(listener, parameterKey, third as ConfigContainer?)
            }

            2 -> {
                val processor = first as CaptureProcessor
                val whenReady = second as Runnable
                val otherwise = third as Runnable
                // Exactly one of the two runnables runs, chosen by processor.ready at the moment
                // this task runs. Either one runs on the current thread.
                if (processor.ready) {
                    whenReady.run()
                } else {
                    otherwise.run()
                }
            }

            3 -> {
                val processor = first as CaptureProcessor
                val request = second as FrameRequest?
                val options = Collections.EMPTY_MAP
                val completer = third as j_2<Any?>
                // On success the completer gets null. Only a RuntimeException is passed to the
                // completer; any other Throwable leaves run and the completer stays unset.
                try {
                    processor.node.submit(request)
                    completer.set(null)
                } catch (e: RuntimeException) {
                    completer.setException(e)
                }
            }

            4 -> {
                (first as I_2).l(
                    second as EntryKey?,
                    third as MutableMap.MutableEntry<*, *>?
                )
            }

            // Same steps as kind 3, applied to a SurfaceProcessor's node.
            5 -> {
                val processor = first as SurfaceProcessor
                val request = second as FrameRequest?
                val options = Collections.EMPTY_MAP
                val completer = third as j_2<Any?>
                try {
                    processor.node.submit(request)
                    completer.set(null)
                } catch (e: RuntimeException) {
                    completer.setException(e)
                }
            }

            6 -> {
                val processor = first as SurfaceProcessor
                val whenReady = second as Runnable
                val otherwise = third as Runnable
                // Same choice as kind 2, made on a SurfaceProcessor's ready flag.
                if (processor.ready) {
                    whenReady.run()
                } else {
                    otherwise.run()
                }
            }

            7 -> {
                val preview = first as SurfaceViewPreview
                val request = second as SurfaceRequestHolder
                val listener = third as SurfaceListener?
                val callback = preview.surfaceCallback
                // The callback is reset before wasProvided is read, so every later step starts
                // from the reset state.
                callback.reset()
                if (callback.wasProvided) {
                    callback.wasProvided = false
                    // A surface was already provided, so this request is not served. The flag is
                    // cleared for the next request, the request is invalidated, and
                    // sessionCompleter.a receives null.
                    request.invalidate()
                    request.sessionCompleter.a(null)
                } else {
                    // The request, listener and target size are stored, and surfaceReady is
                    // cleared before tryProvideSurface, which can then only succeed with the new
                    // request's data.
                    callback.request = request
                    callback.listener = listener
                    val size = request.resolution
                    callback.targetSize = size
                    callback.surfaceReady = false
                    // When no surface can be provided now, the holder is given the request's
                    // resolution (for example 1920 by 1080) as a fixed size. The log notes that it
                    // waits for a new surface to be created.
                    if (!callback.tryProvideSurface()) {
                        Logger.d("SurfaceViewImpl", "Wait for new Surface creation.")
                        callback.owner.surfaceView.holder
                            .setFixedSize(size.width, size.height)
                    }
                }
            }

            8 -> {
                val wrapper = first as PurchaseClientWrapper
                val productType = second as IAPProductType
                val onComplete = third as Runnable?
                if (CrashShield.isCrashing(PurchaseClientWrapper::class.java)) {
                    return
                }
                try {
                    val classArray: Array<Class<*>> =
                        arrayOf<Class<*>>(wrapper.listenerClass)
                    val listenerClass: Class<*> = classArray[0]
                    // The proxy implements the wrapper's listener interface. Every call on it goes
                    // to StoreAccountCaller, which holds the wrapper, the product type and
                    // onComplete.
                    val listener: Any? = Proxy.newProxyInstance(
                        listenerClass.classLoader,
                        classArray,
                        StoreAccountCaller(wrapper, productType, onComplete)
                    )
                    val clientClass = wrapper.clientClass
                    val queryMethod = wrapper.queryMethod
                    var billingClient: Any? = null
                    // The billing client is read only if this wrapper instance is not flagged. A
                    // throw while reading it is handed to CrashShield, and billingClient stays
                    // null for the call below.
                    if (!CrashShield.isCrashing(wrapper)) {
                        try {
                            billingClient = wrapper.billingClient
                        } catch (t: Throwable) {
                            CrashShield.handleThrowable(wrapper, t)
                        }
                    }
                    // Invokes the query method reflectively on the billing client, passing the
                    // product type string and the proxy listener.
                    ReflectionHelper.invokeMethod(
                        clientClass,
                        queryMethod,
                        billingClient,
                        productType.type,
                        listener
                    )
                } catch (t: Throwable) {
                    // Any throw from proxy creation or from the reflective call is handed to
                    // CrashShield under the class, so nothing escapes run.
                    CrashShield.handleThrowable(
                        PurchaseClientWrapper::class.java,
                        t
                    )
                }
            }

            9 -> {
                val historyClient = first as PurchaseHistoryClient
                val listenerClass = historyClient.listenerClass
                val productType = second as IAPProductType
                val callback = third as QueryCallback
                // Kind 9 uses the same class-level guard as kind 8. When it is flagged, the
                // callback is never answered.
                if (CrashShield.isCrashing(PurchaseHistoryClient::class.java)) {
                    return
                }
                try {
                    val paramsBuilderClass = historyClient.paramsBuilderClass
                    var queryParams: Any? = null
                    // The query parameters come from three chained reflective calls: the static
                    // newBuilder (with a null receiver), the product-type setter, then build. A
                    // null at any step stops the chain and leaves queryParams null.
                    if (!CrashShield.isCrashing(historyClient)) {
                        try {
                            val builder = ReflectionHelper.invokeMethod(
                                historyClient.paramsClass, historyClient.newBuilderMethod,
                                null
                            )
                            if (builder != null) {
                                val typedBuilder = ReflectionHelper.invokeMethod(
                                    paramsBuilderClass,
                                    historyClient.setProductTypeMethod, builder, productType.type
                                )
                                if (typedBuilder != null) {
                                    queryParams = ReflectionHelper.invokeMethod(
                                        paramsBuilderClass,
                                        historyClient.buildMethod,
                                        typedBuilder
                                    )
                                }
                            }
                        } catch (th2: Throwable) {
                            CrashShield.handleThrowable(historyClient, th2)
                        }
                    }
                    // Without parameters, the callback is answered at once with a QueryResult
                    // carrying false and two empty lists, and no query is sent.
                    if (queryParams == null) {
                        Log.w(
                            "Q2.A",
                            "Failed to build GPBL 8 query purchases parameters"
                        )
                        val emptyList = emptyList<Any?>()
                        callback.onResult(
                            QueryResult(
                                productType, false, emptyList,
                                emptyList
                            )
                        )
                        return
                    }
                    // The proxy's handler holds the client, plus an array of the product type and
                    // the callback, so results reaching the listener can be tied back to this
                    // request.
                    val queryPurchaseHistoryListener = Proxy.newProxyInstance(
                        listenerClass.classLoader,
                        arrayOf<Class<*>>(listenerClass),
                        ListenerProxyHandler(historyClient, arrayOf<Any?>(productType, callback), 3)
                    )
                    val clientClass = historyClient.clientClass
                    val queryMethod = historyClient.queryMethod
                    var billingClient: Any? = null
                    // Same guarded read as in kind 8. A failure leaves billingClient null, and the
                    // query still runs with it.
                    if (!CrashShield.isCrashing(historyClient)) {
                        try {
                            billingClient = historyClient.billingClient
                        } catch (th: Throwable) {
                            CrashShield.handleThrowable(historyClient, th)
                        }
                    }
                    ReflectionHelper.invokeMethod(
                        clientClass,
                        queryMethod,
                        billingClient,
                        queryParams,
                        queryPurchaseHistoryListener
                    )
                } catch (th3: Throwable) {
                    // Any throw in this branch is handed to CrashShield under the
                    // PurchaseHistoryClient class.
                    CrashShield.handleThrowable(PurchaseHistoryClient::class.java, th3)
                }
            }

            10 -> {
                val holder = first as LiveDataHolder
                val oldObserver = second as V_2<Any?>?
                val newObserver = third as V_2<Any?>?
                val liveData = holder.liveData as F_2<Any?>
                // Kind 10 swaps observers. The old observer is removed only when one was given.
                // The new one is then registered with observeForever, which keeps it active
                // whatever the lifecycle until it is removed.
                if (oldObserver != null) {
                    liveData.removeObserver(oldObserver)
                }
                liveData.observeForever(newObserver)
            }

            11 -> {
                val host = first as androidx.compose.foundation.text.contextmenu.internal.AndroidTextContextMenuToolbarProvider
                val menuCallback = second as androidx.compose.foundation.text.contextmenu.internal.TextActionModeCallback
                val session = third as androidx.compose.foundation.text.contextmenu.internal.AndroidTextContextMenuToolbarProvider.TextContextMenuSessionImpl
                // Starts an action mode on the host view, with the menu callback wrapped in the
                // floating callback type.
                val actionMode = host.view.startActionMode(
                    androidx.compose.foundation.text.contextmenu.internal.FloatingTextActionModeCallback(
                        menuCallback
                    ), 1
                )
                // The comparison result is not used.
                Intrinsics.areEqual(host.actionMode, actionMode)
                // A null result means no action mode was started, so the session is closed instead
                // of being left open.
                if (actionMode == null) {
                    session.close()
                }
            }

            12 -> {
                val applicationId = first as String?
                val sharedPreferences = second as SharedPreferences
                val preferencesKey = third as String?
                val gateKeepersManager = GateKeepersManager.instance
                // Kind 12 fetches gatekeepers for the application.
                val gateKeepers: JSONObject = GateKeepersManager.fetchGateKeepers()
                // An empty response (zero keys) leaves the parsed state, the cached preference and
                // lastFetchTime untouched. A non-empty one is parsed, cached as a string under
                // preferencesKey, and timestamped.
                if (gateKeepers.length() != 0) {
                    GateKeepersManager.parseGateKeepers(gateKeepers, applicationId)
                    sharedPreferences.edit()
                        .putString(preferencesKey, gateKeepers.toString())
                        .apply()
                    GateKeepersManager.lastFetchTime = System.currentTimeMillis()
                }
                // Callbacks are polled whether or not anything was fetched, and only then is the
                // loading flag cleared.
                GateKeepersManager.pollCallbacks()
                GateKeepersManager.loading.set(false)
            }

            13 -> {
                val context = first as Context
                val settingsKey = second as String?
                val applicationId = third as String?
                val manager = AppSettingsManager.instance
                var cachedSettings: AppSettings? = null
                try {
                    // Mode 0 is Context.MODE_PRIVATE. The same file holds both the cached settings
                    // read here and the fresh ones written below.
                    val preferences = context.getSharedPreferences(
                        "com.facebook.internal.preferences.APP_SETTINGS",
                        0
                    )
                    val string = preferences.getString(settingsKey, null)
                    // The cached string is parsed only when it is non-empty. Malformed JSON is
                    // logged and treated as if no cache existed.
                    if (!SdkUtils.isNullOrEmpty(string)) {
                        checkNotNull(string)
                        val jSONObject: JSONObject? = try {
                            JSONObject(string)
                        } catch (e7: JSONException) {
                            SdkUtils.logDebug(
                                "FacebookSDK",
                                e7
                            )
                            null
                        }
                        if (jSONObject != null) {
                            cachedSettings = AppSettingsManager.parseSettings(
                                jSONObject,
                                applicationId
                            )
                        }
                    }
                    // Fresh settings are fetched, parsed for the same application id, and written
                    // over the cached string. Their parse result is not kept in cachedSettings.
                    val jSONObject2: JSONObject = AppSettingsManager.fetchSettings()
                    AppSettingsManager.parseSettings(
                        jSONObject2, applicationId
                    )
                    preferences.edit()
                        .putString(settingsKey, jSONObject2.toString())
                        .apply()
                    // The update message comes from the settings cached before this fetch, not the
                    // fresh ones. It is logged only while updateMessageLogged is false and the
                    // message is non-empty, and logging sets the flag, so it is logged once.
                    if (cachedSettings != null) {
                        val updateMessage = cachedSettings.sdkUpdateMessage
                        if (!AppSettingsManager.updateMessageLogged
                            && updateMessage.length > 0
                        ) {
                            AppSettingsManager.updateMessageLogged = true
                            Log.w("y", updateMessage)
                        }
                    }
                    val defaultsFromDevice: JSONObject =
                        GateKeepersManager.fetchGateKeepers()
                    val applicationContext: Context = SdkContext.getApplicationContext()
                    // The gatekeeper key embeds the application id. For example, id 123 gives
                    // com.facebook.internal.APP_GATEKEEPERS.123.
                    val string2 = String.format(
                        "com.facebook.internal.APP_GATEKEEPERS.%s",
                        *arrayOf<Any?>(applicationId)
                    )
                    applicationContext
                        .getSharedPreferences(
                            "com.facebook.internal.preferences.APP_GATEKEEPERS",
                            0
                        )
                        .edit()
                        .putString(string2, defaultsFromDevice.toString()).apply()
                    // The gatekeepers are stored before they are parsed, so a throw during parsing
                    // still leaves them cached, and the catch below then sets ERROR.
                    GateKeepersManager.parseGateKeepers(
                        defaultsFromDevice,
                        applicationId
                    )
                    val eventsLogger = BasicEventsLogger.instance
                    val loggingContext: Context = SdkContext.getApplicationContext()
                    val loggingApplicationId = SdkContext.getApplicationId()
                    // Activity tracking starts only when auto-logging is enabled and the SDK's
                    // application context is an Application. Otherwise only a debug message is
                    // written.
                    if (UserSettings.isAutoLogEnabled()) {
                        if (loggingContext is Application) {
                            val trackerTag = LifecycleTracker.tag
                            ActivityTracker.startTracking(loggingContext, loggingApplicationId)
                        } else {
                            Log.d(
                                "S2.i",
                                "Automatic logging of basic events will not happen, because FacebookSdk.getApplicationContext() returns object that is not instance of android.app.Application. Make sure you call FacebookSdk.sdkInitialize() from Application class and pass application context."
                            )
                        }
                    }
                    // The final state depends only on whether settingsMap holds an entry for this
                    // id. If the fetch produced nothing for id 123 but an earlier parse did, the
                    // state is still SUCCESS.
                    AppSettingsManager.loadingState.set(
                        if (AppSettingsManager.settingsMap.containsKey(
                                applicationId
                            )
                        ) FetchAppSettingState.SUCCESS else FetchAppSettingState.ERROR
                    )
                    manager.pollCallbacks()
                } catch (e8: Exception) {
                    AppSettingsManager.loadingState.set(FetchAppSettingState.ERROR)
                    SdkUtils.logDebug("y", e8)
                    manager.pollCallbacks()
                }
            }

            14 -> {
                val handler = first as CustomTabLoginMethodHandler
                val request = second as LoginClient.Request?
                val values = third as Bundle?
                try {
                    handler.i(
                        values, request
                    )
                    handler.p(request, values, null)
                } catch (e2: FacebookException) {
                    handler.p(request, null, e2)
                }
            }

            15 -> {
                val handler = first as NativeAppLoginMethodHandler
                val request = second as LoginClient.Request?
                val values = third as Bundle?
                try {
                    handler.i(
                        values, request
                    )
                    handler.o(values, request)
                } catch (error: FacebookServiceException) {
                    // FacebookServiceException is caught before the general FacebookException, so
                    // its request error fields reach n together with the request.
                    val requestError: FacebookRequestError = error.requestError
                    handler.n(
                        request, requestError.e, requestError.a(),
                        requestError.b.toString()
                    )
                } catch (ex: FacebookException) {
                    // Any other FacebookException passes only its message to n, with the other two
                    // arguments null.
                    handler.n(
                        request, null, ex.message,
                        null
                    )
                }
            }

            16 -> {
                // Kinds 16 and 17 pass their three objects unchanged to static helpers on
                // CrashlyticsCore.
                CrashlyticsCore.f(
                    first as CrashlyticsCore?,
                    second as String?,
                    third as String?
                )
            }

            17 -> {
                CrashlyticsCore.g(
                    first as CrashlyticsCore?,
                    second as Throwable?,
                    third as Map<String, String>?
                )
            }

            18 -> {
                // Kind 18 ignores first and sets a native scope tag from key and value, either of
                // which may be null.
                val key = second as String?
                val value = third as String?
                NativeScope.nativeSetTag(key, value)
            }

            19 -> {
                val screenshot = first as io.sentry.android.replay.v_2
                val window = second as Window?
                val root = third as View?
                try {
                    // F is cleared before the copy is requested. PixelCopy.request returns at
                    // once, and its result arrives on the listener through the given handler.
                    screenshot.F.set(false)
                    PixelCopy.request(
                        window,
                        screenshot.x,
                        io.sentry.android.core.internal.util.h_2(1, screenshot, root),
                        screenshot.c.b as Handler?
                    )
                } catch (ex: Throwable) {
                    // Any throw while requesting the copy is logged as a warning, and L is
                    // cleared.
                    screenshot.b.getLogger()
                        .log(
                            SentryLevel.WARNING,
                            "Failed to capture replay recording",
                            ex
                        )
                    screenshot.L.set(false)
                }
            }

            20 -> {
                val task = first as Runnable
                val options = second as V1_2
                val taskName = third as String
                // The task's failure does not leave run. It is logged as an error with the name
                // appended, for example "Failed to execute task flush" for a task named flush.
                try {
                    task.run()
                } catch (t: Throwable) {
                    options.getLogger()
                        .log(
                            SentryLevel.ERROR,
                            "Failed to execute task ".plus(taskName), t
                        )
                }
            }

            21 -> {
                // Kinds 21 and 28, and the fallback, pass their three objects unchanged to static
                // helpers.
                PersistableLinkedList.f(
                    first as PersistableLinkedList?,
                    second as e1_2?,
                    third as io.sentry.android.replay.j_2?
                )
            }

            22 -> {
                val cache = first as io.sentry.cache.g_2
                val traceContext = second as e2?
                val scope = third as i1_2
                // Without a trace context, a default one is built from the scope's propagation
                // context with the operation "default" and the origin "auto". In both cases the
                // result is written through cache.e under "trace.json".
                if (traceContext == null) {
                    val propagation = scope.propagationContext
                    val defaultContext = e2(
                        propagation.c as io.sentry.protocol.SentryId,
                        propagation.b as g2_2, "default", null, null
                    )
                    defaultContext.origin = "auto"
                    cache.e(defaultContext, "trace.json")
                } else {
                    cache.e(traceContext, "trace.json")
                }
            }

            23 -> {
                // Kind 23 registers the capture callback. The set ignores a duplicate, while the
                // map's put replaces the executor stored for an existing callback.
                val cameraControl = first as ViewTaskHolder
                val executor = second as Executor?
                val callback = third as androidx.camera.core.impl.CameraCaptureCallback?
                val callbackSet = cameraControl.captureCallbackSet
                (callbackSet.callbacks as HashSet<Any?>).add(callback)
                (callbackSet.callbackExecutors as ArrayMap<Any?, Any?>).put(callback, executor)
            }

            24 -> {
                val flashTask = first as ButtonStatus
                val listenerReference = second as AtomicReference<*>
                val completer = third as j_2<Any?>
                Logger.d("Camera2CapturePipeline", "ScreenFlashTask#preCapture: invoking applyScreenFlashUi")
                val screenFlash = flashTask.screenFlash
                // The flash deadline is three seconds from now. For example, a current time of
                // 10000 ms gives 13000 ms.
                val currentTimeMillis = System.currentTimeMillis()
                // The listener is read from the reference when this runs and may be null.
                screenFlash.applyFlash(
                    TimeUnit.SECONDS.toMillis(3L) + currentTimeMillis,
                    listenerReference.get() as FlashListener?
                )
                // The completer is set right after applyFlash returns, without waiting for the
                // listener.
                completer.set(null)
            }

            25 -> {
                val focusControl = first as ServiceCallbackHolder
                val completer = second as j_2<Any?>
                val action = third as FocusMeteringActionBuilder
                // Kind 25 first fails the completer with OperationCanceledException when the
                // control is inactive, and changes nothing else.
                if (!focusControl.isActive) {
                    completer.setException(
                        CameraControl.OperationCanceledException("Camera is not active.")
                    )
                    return
                }
                val viewPortRect = (focusControl.cameraControl.zoomControl.zoomImpl as EticketLocation)
                    .getCropRegion()
                // The aspect ratio is the preview's when known. Otherwise it comes from the crop
                // region, for example 4000 by 3000 gives 4000/3000.
                val rational = if (focusControl.previewAspectRatio != null) {
                    focusControl.previewAspectRatio
                } else {
                    val viewPortRect2 =
                        (focusControl.cameraControl.zoomControl.zoomImpl as EticketLocation)
                            .getCropRegion()
                    Rational(viewPortRect2.width(), viewPortRect2.height())
                }
                val afPoints = action.afPoints as List<*>
                // Each metering kind is capped by the camera's maximum region count. A missing
                // characteristic counts as 0, so points of that kind yield no rectangles.
                val maxAfRegions = focusControl.cameraControl.characteristics
                    .get(CameraCharacteristics.CONTROL_MAX_REGIONS_AF) as Int?
                val afRectangles = focusControl.getMeteringRectangles(
                    afPoints, maxAfRegions ?: 0, rational, viewPortRect, 1
                )
                val aePoints = action.aePoints as List<*>
                val maxAeRegions = focusControl.cameraControl.characteristics
                    .get(CameraCharacteristics.CONTROL_MAX_REGIONS_AE) as Int?
                val aeRectangles = focusControl.getMeteringRectangles(
                    aePoints, maxAeRegions ?: 0, rational, viewPortRect, 2
                )
                val awbPoints = action.awbPoints as List<*>
                val maxAwbRegions = focusControl.cameraControl.characteristics
                    .get(CameraCharacteristics.CONTROL_MAX_REGIONS_AWB) as Int?
                val awbRectangles = focusControl.getMeteringRectangles(
                    awbPoints, maxAwbRegions ?: 0, rational, viewPortRect, 4
                )
                // The action is rejected only when all three lists are empty. One supported kind
                // is enough to go on.
                if (afRectangles.isEmpty() && aeRectangles.isEmpty() && awbRectangles.isEmpty()) {
                    completer.setException(
                        IllegalArgumentException("None of the specified AF/AE/AWB MeteringPoints is supported on this camera.")
                    )
                    return
                }
                val cameraControlInternal = focusControl.cameraControl
                val sessionListener = focusControl.sessionListener
                (cameraControlInternal.sessionCallback.resultListeners as HashSet<Any?>).remove(sessionListener)
                // An earlier request that is still running is failed with
                // OperationCanceledException before the new completer takes its place.
                val focusMeteringCompleter = focusControl.runningCompleter
                if (focusMeteringCompleter != null) {
                    focusMeteringCompleter.b(
                        CameraControl.OperationCanceledException("Cancelled by another startFocusAndMetering()")
                    )
                    focusControl.runningCompleter = null
                }
                (focusControl.cameraControl.sessionCallback.resultListeners as HashSet<Any?>).remove(null)
                val autoCancelFuture = focusControl.autoCancelFuture
                if (autoCancelFuture != null) {
                    autoCancelFuture.cancel(true)
                    focusControl.autoCancelFuture = null
                }
                // The new completer is installed before the session refresh and listener
                // registration below.
                focusControl.runningCompleter = completer
                val emptyRectangles = ServiceCallbackHolder.EMPTY_RECTANGLES
                val afArray = afRectangles.toArray(emptyRectangles) as Array<MeteringRectangle>
                val aeArray = aeRectangles.toArray(emptyRectangles) as Array<MeteringRectangle>
                val awbArray = awbRectangles.toArray(emptyRectangles) as Array<MeteringRectangle>
                val scheduler = focusControl.scheduler
                val cameraControlInternal2 = focusControl.cameraControl
                val sessionListener2 = focusControl.sessionListener
                (cameraControlInternal2.sessionCallback.resultListeners as HashSet<Any?>).remove(sessionListener2)
                val autoCancelFuture2 = focusControl.autoCancelFuture
                if (autoCancelFuture2 != null) {
                    autoCancelFuture2.cancel(true)
                    focusControl.autoCancelFuture = null
                }
                // The auto-cancel and timeout futures of any earlier request are cancelled, so
                // none of them can act on this one.
                val timeoutFuture = focusControl.timeoutFuture
                if (timeoutFuture != null) {
                    timeoutFuture.cancel(true)
                    focusControl.timeoutFuture = null
                }
                focusControl.afRects = afArray
                focusControl.aeRects = aeArray
                focusControl.awbRects = awbArray
                val sessionUpdateId: Long
                // With AF rectangles, auto mode is on, AF is marked incomplete, the session is
                // refreshed and AF is triggered. Without them, AF counts as already complete and
                // only the refresh happens. Both paths keep the id returned by refreshSession.
                if (afArray.size > 0) {
                    focusControl.isInAfAutoMode = true
                    focusControl.afCompleted = false
                    sessionUpdateId = cameraControlInternal2.refreshSession()
                    focusControl.triggerAf(true)
                } else {
                    focusControl.isInAfAutoMode = false
                    focusControl.afCompleted = true
                    sessionUpdateId = cameraControlInternal2.refreshSession()
                }
                // AF state is reset to 0 before the new result listener is registered.
                focusControl.afState = 0
                val isForceAf: Boolean =
                    cameraControlInternal2.resolveAfMode(1) == 1
                // The listener receives the control, whether resolveAfMode(1) returned 1, and the
                // refresh id. It is stored so that the next request can remove it.
                val resultListener = FocusResultListener(
                    focusControl,
                    isForceAf, sessionUpdateId
                )
                focusControl.sessionListener = resultListener
                cameraControlInternal2.addResultListener(resultListener)
                // Each request increments focusSessionId, for example from 6 to 7, and both
                // timeout tasks receive the new value.
                val longValue = focusControl.focusSessionId + 1L
                focusControl.focusSessionId = longValue
                val runnable: Runnable =
                    FocusTimeoutTask(
                        focusControl,
                        longValue, 0
                    )
                val milliseconds = TimeUnit.MILLISECONDS
                // The timeout task is scheduled 5000 ms after this request with mode 0.
                focusControl.timeoutFuture = scheduler.schedule(runnable, 5000L, milliseconds)
                val autoCancelDuration = action.autoCancelDuration
                // An auto-cancel task with mode 1 is scheduled only for a positive duration. A
                // duration of 0 or less schedules none.
                if (autoCancelDuration > 0L) {
                    focusControl.autoCancelFuture = scheduler.schedule(
                        FocusTimeoutTask(
                            focusControl,
                            longValue, 1
                        ), autoCancelDuration, milliseconds
                    )
                }
            }

            26 -> {
                // Kind 26 forwards the prepared surface notification, with the session and
                // surface, to the wrapped callback.
                val stateCallback = first as SessionStateCallback
                val session = second as CameraCaptureSession?
                stateCallback.callback.onSurfacePrepared(
                    session,
                    third as Surface?
                )
            }

            27 -> {
                // Kind 27 logs that the listener is done, then removes its entry from the
                // monitor's list. remove drops the first equal entry and does nothing when the
                // entry is absent.
                val requestMonitor = first as RequestMonitor
                val requestListener = second as CaptureRequestListener?
                val listenerEntry = third as ListenerEntry?
                Log.d(
                    "RequestMonitor",
                    "RequestListener $requestListener done $requestMonitor"
                )
                (requestMonitor.listeners as MutableList<Any?>).remove(listenerEntry)
            }

            28 -> {
                EnhancedIntentService.a(
                    first as EnhancedIntentService?,
                    second as Intent?,
                    third as TaskCompletion?
                )
            }

            else -> {
                SessionManager.a(
                    first as SessionManager?,
                    second as Context?,
                    third as PerfSession?
                )
            }
        }
    }
}
