/*
 * Adapts one object to many callback interfaces from camera, login, remote-config, rule-loading
 * and error-tracking code. Each override casts primary and secondary to the types its caller
 * expects, and where several behaviours share one override, type chooses the branch. The secondary
 * constructors fix codes 3, 5 and 7, and other codes are passed directly. The instance holds no
 * mutable state of its own, so all effects land on the objects it holds, and a wrong pairing of
 * type and override fails at the first cast. The default branch of run builds a type-27 instance
 * so the baggage-writing accept sees the same scope and options.
 */
package app.bridge

import android.content.Intent
import android.util.Pair
import android.view.Surface
import androidx.camera.core.impl.E_2
import androidx.camera.core.impl.J_2
import androidx.camera.core.impl.T_2
import androidx.camera.core.impl.v_2
import androidx.camera.core.processing.util.GLUtils.InputFormat
import androidx.concurrent.futures.CallbackToFutureAdapter
import camera.FlashController
import camera.SessionController
import com.facebook.internal.CallbackManagerImpl.RequestCodeOffset
import androidx.camera.core.Logger
import androidx.camera.core.impl.utils.executor.CameraXExecutors
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient
import concurrent.FutureResult
import controllers.CameraController
import core.CameraSettings
import core.DynamicRangeSpec
import core.SurfaceRequestInfo
import core.TransformationInfo
import core.TransformationListener
import dispatch.CompleterTask
import effects.EffectProcessor
import app.home.campaign.AdditionalItemData
import futures.ChainedFuture
import futures.ErrorLogger
import futures.FutureUtils
import request.ResultCallback
import glutils.GlChecks
import holders.LauncherHolder
import imagecapture.CapturePipeline
import imagecapture.CaptureRequestHandler
import io.sentry.SentryOptions as V1_2
import io.sentry.IScope as W_2
import io.sentry.android.core.ActivityLifecycleIntegration
import io.sentry.android.navigation.SentryNavigationListener
import io.sentry.SentryTracer as b2_2
import io.sentry.Scope.IWithPropagationContext as f1_2
import io.sentry.Scope.IWithTransaction as h1
import com.facebook.login.LoginManager.AndroidxActivityResultRegistryOwnerStartActivityDelegate as c_2
import io.sentry.ScopeCallback as j1_2
import io.sentry.JsonObjectDeserializer.NextValue as p0_2
import io.sentry.protocol.SentryId as r_2
import io.sentry.JsonObjectReader as v0_2
import app.home.campaign.EticketItem
import jobs.AppIdTask
import listeners.InitListener
import platform.AppSettings
import platform.CallbackRegistry
import platform.RequestCallback
import preview.CaptureResultCallback
import preview.TextureViewPreview
import processing.CompleterConsumer
import processing.SnapshotResolver
import processing.SurfaceProcessor
import results.ResultHandler
import results.ResultLauncher
import rules.RuleLoader
import rules.RuleSource
import safety.CrashShield
import sdk.CallbackHandler
import sdk.IndexedRunnable
import sdk.SdkCore
import sdk.SettingsManager
import tasks.Task
import tasks.TaskContinuation
import tracing.TransactionTask
import tw.com.quavazo.app24h.service.event.EventTracker
import java.io.File
import java.io.IOException
import java.util.Collections
import java.util.Date
import java.util.HashMap
import java.util.Objects
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference

/**
 * Small multi-purpose callback: [type] selects which behaviour runs, while
 * [primary] and [secondary] hold the values it works on.
 */
class TaskDispatcher(
  val type: Int,
  val primary: Any?,
  val secondary: Any?
) :
    TaskContinuation,
    CallbackToFutureAdapter.Resolver<Any?>,
    TransformationListener,
    ResultCallback,
    EticketItem,
    ResultHandler,
    p0_2,
    h1,
    j1_2,
    io.sentry.instrumentation.file.a_2,
    f1_2 {

  /**
   * Uses type 3 so attachCompleter takes the SurfaceProcessor branch, with the range spec as
   * secondary.
   */
  constructor(processor: SurfaceProcessor, rangeSpec: DynamicRangeSpec) : this(3, processor, rangeSpec) {
    val map = Collections.EMPTY_MAP
  }

  /**
   * Uses type 5, which routes attachCompleter to the EffectProcessor branch; apart from the
   * processor type it mirrors type 3.
   */
  constructor(processor: EffectProcessor, rangeSpec: DynamicRangeSpec) : this(5, processor, rangeSpec) {
    val map = Collections.EMPTY_MAP
  }

  /**
   * Keeps only callback and callbacks, as primary and secondary; type 7 selects the capture-result
   * branch of attachCompleter.
   */
  constructor(controller: CameraController, callback: v_2, callbacks: ArrayList<*>) : this(7, callback, callbacks)

  /**
   * Expects p0 to be a Pair of a numeric result code and a nullable Intent. It delivers them to
   * one RequestCallback, then releases the launcher.
   */
  override fun onResult(p0: Any?) {
    val holder = primary as c_2
    val launcherHolder = secondary as LauncherHolder
    val result = p0 as Pair<*, *>
    val callbackHandler = holder.callbackManager as CallbackHandler
    // Both registries are looked up with the Login request code, whatever the result came from.
    val requestCode: Int = RequestCodeOffset.Login.toRequestCode()
    val first = result.first
    val resultCode: Int = (first as Number).toInt()
    val data: Intent? = result.second as Intent?
    val callback = (callbackHandler as CallbackRegistry).callbacks.get(requestCode) as RequestCallback?
    if (callback != null) {
      // A callback in the handler's own registry wins, so the static registry is consulted only
      // when that lookup returns null.
      callback.onActivityResult(data, resultCode)
    } else {
      // The static map is read under CallbackRegistry.staticLock, and no callback is found in
      // either map, the result is dropped silently.
      val fallbackCallback: RequestCallback? =
          synchronized(CallbackRegistry.staticLock) {
            CallbackRegistry.staticCallbacks.get(requestCode) as RequestCallback?
          }
      fallbackCallback?.onActivityResult(data, resultCode)
    }
    // The launcher is unregistered and the holder cleared even when no callback ran, so a later
    // call on the same holder finds null and skips unregister.
    val launcher = launcherHolder.launcher as ResultLauncher?
    launcher?.unregister()
    launcherHolder.launcher = null
  }

  /**
   * Type 6 starts a snapshot from the first capture config. Every other type runs a session
   * preparation and returns the controller's future, and p0 is ignored in both branches.
   */
  override fun apply(p0: Any?): FutureResult {
    return when (type) {
      6 -> {
        val handler = primary as CaptureRequestHandler
        val captureConfigs = secondary as ArrayList<*>
        val relay = handler.relay as RelayFunction
        // Only element 0 of the list is read, so an empty list throws before any capture starts.
        val qualityConfig = (captureConfigs.get(0) as E_2).b
        val qualityOption = E_2.j
        // Defaults stand when the option lookup throws IllegalArgumentException: a config without
        // the quality option yields 100, one without the rotation option yields 0.
        var qualitySetting: Any? = 100
        try {
          qualitySetting = qualityConfig.d(qualityOption)
        } catch (e: IllegalArgumentException) {}
        // requireNonNull throws if the lookup succeeded but returned null, so a present-but-null
        // option is not replaced by the default.
        val qualityValue: Int = Objects.requireNonNull(qualitySetting as Int?)
        val rotationConfig = (captureConfigs.get(0) as E_2).b
        val rotationOption = E_2.i
        var rotationSetting: Any? = 0
        try {
          rotationSetting = rotationConfig.d(rotationOption)
        } catch (e: IllegalArgumentException) {}
        val rotationValue: Int = Objects.requireNonNull(rotationSetting as Int?)
        // With no pipeline source the caller gets a failed-result future rather than an exception,
        // carrying the "pipeline is not ready" message.
        val pipelineSource = (relay.target as CapturePipeline).pipelineSource
        val future: FutureResult =
            if (pipelineSource != null) {
              val processor = pipelineSource.b as SurfaceProcessor
              FutureUtils.wrap(CallbackToFutureAdapter.getFuture(SnapshotResolver(processor, qualityValue, rotationValue)))
            } else {
              ErrorLogger(Exception("Failed to take picture: pipeline is not ready."), 1)
            }
        future
      }
      else -> {
        val controller = primary as SessionController
        val session: J_2 = secondary as T_2
        // prepare runs before the session call, and the controller's future is returned only after
        // both.
        controller.prepare()
        session.a()
        controller.getFuture()
      }
    }
  }

  /**
   * Writes trace headers into the baggage only while baggage.f is true, then sets it false, so a
   * second call on the same baggage changes nothing.
   */
  override fun accept(context: androidx.recyclerview.widget.b_2) {
    val scope = primary as W_2
    val options = secondary as V1_2
    val baggage = context.e as io.sentry.c_2
    if (baggage.f) {
      val propagationContext = scope.propagationContext
      val replayId = scope.replayId
      baggage.e("sentry-trace_id", (propagationContext.traceId as r_2).toString())
      // The public key comes from parsing the DSN in the options, so an unparsable DSN fails here,
      // after the trace id has already been written.
      baggage.e("sentry-public_key", options.retrieveParsedDsn().publicKey)
      baggage.e("sentry-release", options.getRelease())
      baggage.e("sentry-environment", options.getEnvironment())
      // The replay id is written only when it differs from SentryId.EMPTY_ID; with no replay the
      // key is left as it was.
      if (r_2.EMPTY_ID != replayId) {
        baggage.e("sentry-replay_id", replayId.toString())
      }

      // Transaction and sampled keys are set to null, and baggage.c cleared, after the
      // scope-derived values are written.
      baggage.e("sentry-transaction", null)
      if (baggage.f) {
        baggage.c = null
      }

      baggage.e("sentry-sampled", null)
      baggage.f = false
    }
  }

  /**
   * Source and file are stored on the loader before onReady runs, so the callback reads the new
   * pair; a null onReady leaves them stored with nothing notified.
   */
  override fun onFileReady(ruleFile: File) {
    val loader = primary as RuleLoader
    val source = secondary as RuleSource
    loader.source = source
    loader.ruleFile = ruleFile
    val onReady = loader.onReady
    onReady?.run()
  }

  @Throws(IOException::class)
  override fun call(): Any? {
    // Type 23 reads into a buffer and type 24 reads one byte, and every other type writes a whole
    // array. IOException from the stream propagates to the caller.
    when (type) {
      23 -> {
        val stream = primary as io.sentry.instrumentation.file.d_2
        val buffer = secondary as ByteArray
        // Returns the count from read(buffer), which is -1 at end of stream.
        return stream.a.read(buffer)
      }

      24 -> {
        val stream = primary as io.sentry.instrumentation.file.d_2
        val lastByte = secondary as AtomicInteger
        val read = stream.a.read()
        lastByte.set(read)
        // Maps the single-byte read to 1 when a byte arrived and 0 at end of stream; the raw
        // value, -1 included, stays in lastByte.
        return if (read != -1) 1 else 0
      }

      else -> {
        val stream = primary as io.sentry.instrumentation.file.f
        val bytes = secondary as ByteArray
        stream.a.write(bytes)
        // Returns the array length as the count, since write(bytes) itself returns nothing.
        return bytes.size
      }
    }
  }

  @Throws(Exception::class)
  override fun accept(p0: io.sentry.g0_2?) {
    // Each branch clears the scope's transaction only when the finishing transaction matches the
    // one this instance is tied to.
    when (type) {
      16 -> {
        val tracer = primary as b2_2
        val scope = secondary as W_2
        // Identity comparison: an equal but distinct transaction object does not clear the scope.
        if (p0 === tracer) {
          scope.clearTransaction()
        }
      }

      21 -> {
        val gestureListener = primary as io.sentry.android.core.internal.gestures.f
        val scope = secondary as W_2
        if (p0 === gestureListener.e) {
          scope.clearTransaction()
        }
      }

      else -> {
        val listener = primary as SentryNavigationListener
        val scope = secondary as W_2
        val g = SentryNavigationListener.g
        // This branch uses ==, so equality rather than identity decides, unlike types 16 and 21.
        if (p0 == listener.f) {
          scope.clearTransaction()
        }
      }
    }
  }

  /**
   * Reads the next JSON value from the reader held in secondary, and primary is not used.
   */
  override fun nextValue(): Any? {
    val reader = secondary as v0_2
    try {
      return (reader.jsonReader as io.sentry.vendor.gson.stream.a_2).t0()
    } catch (e: Exception) {
      // If t0 throws, m0 is tried, and if that throws too, u0 is tried; an exception from u0
      // propagates.
      val number: Number? =
          try {
            (reader.jsonReader as io.sentry.vendor.gson.stream.a_2).m0()
          } catch (e2: Exception) {
            (reader.jsonReader as io.sentry.vendor.gson.stream.a_2).u0()
          }
      return number
    }
  }

  /**
   * The returned string is the debug tag CallbackToFutureAdapter attaches to the future. The
   * completer is finished later by the task, callback or listener handed over in each branch, not
   * here.
   */
  override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
    when (type) {
      3 -> {
        val processor = primary as SurfaceProcessor
        val rangeSpec = secondary as DynamicRangeSpec
        val map = Collections.EMPTY_MAP
        // The renderer setup runs through executeSafely, and the CompleterTask is what completes
        // the future.
        processor.executeSafely(CompleterTask(processor, rangeSpec, completer), IndexedRunnable(20))
        return "Init GlRenderer"
      }

      5 -> {
        val processor = primary as EffectProcessor
        val rangeSpec = secondary as DynamicRangeSpec
        val map = Collections.EMPTY_MAP
        processor.executeSafely(CompleterTask(processor, rangeSpec, completer), IndexedRunnable(20))
        return "Init GlRenderer"
      }

      7 -> {
        val callback = primary as v_2
        val callbacks = secondary as ArrayList<Any?>
        // The callback is added to the list before it is registered, so the list already holds it
        // if a capture result arrives at once on the direct executor.
        val resultCallback = CaptureResultCallback(completer, callback)
        callbacks.add(resultCallback)
        callback.d(CameraXExecutors.directExecutor(), resultCallback)
        return "waitForCaptureResult"
      }

      8 -> {
        val preview = primary as TextureViewPreview
        val surface = secondary as Surface
        Logger.d("TextureViewImpl", "Surface set on Preview.")
        // The surface is handed to the preview's surface request, and the completer is finished by
        // CompleterConsumer when the request reports back.
        preview.surfaceRequest.provideSurface(surface, CameraXExecutors.directExecutor(), CompleterConsumer(completer, 2))
        return "provideSurface[request=" +
            preview.surfaceRequest +
            " surface=" +
            surface +
            "]"
      }

      11 -> {
        val provider = primary as androidx.camera.lifecycle.f
        val settings = secondary as CameraSettings
        // The whole chain is built under provider.a, so two initializations on one provider do not
        // interleave their setup.
        synchronized(provider.a) {
          val chain = ChainedFuture.from(ErrorLogger.NULL_RESULT)
          val initializer = androidx.camera.lifecycle.e_2(settings)
          val function = RelayFunction(initializer, 8)
          val executor = CameraXExecutors.directExecutor()
          // The chain starts from an already-completed null result, so the transform runs at once
          // on the direct executor.
          val transformed = FutureUtils.transform(chain, function, executor)
          val listener = InitListener(8, completer, settings, false)
          val listenerExecutor = CameraXExecutors.directExecutor()
          // The listener, not this method, completes the completer once the transformed future
          // settles.
          transformed.addListener(AdditionalItemData(0, transformed, listener), listenerExecutor)
        }

        return "ProcessCameraProvider-initializeCameraX"
      }

      else -> {
        val flashController = primary as FlashController
        val atomicReference = secondary as AtomicReference<Any?>
        // Posts the flash start to the main thread, and the completer is finished from there,
        // never on the calling thread.
        CameraXExecutors.mainThreadExecutor().execute(CompleterTask(flashController, atomicReference, completer, 24))
        return "OnScreenFlashStart"
      }
    }
  }

  /**
   * Types 17 and 20 wrap work tied to the transaction in secondary and pass it to
   * scope.withTransaction. Other types store a propagation context on the holder.
   */
  @Throws(Exception::class)
  override fun run(scope: W_2) {
    when (type) {
      17 -> {
        val integration = primary as ActivityLifecycleIntegration
        val transaction = secondary as io.sentry.g0_2
        scope.withTransaction(io.sentry.android.core.h_2(integration, scope, transaction))
      }

      20 -> {
        val gestureListener = primary as io.sentry.android.core.internal.gestures.f
        val transaction = secondary as io.sentry.g0_2
        scope.withTransaction(TransactionTask(gestureListener, scope, transaction, 10))
      }

      else -> {
        val holder = primary as io.sentry.util.TracingUtils.PropagationContextHolder
        val options = secondary as V1_2
        // The type-27 instance carries this scope and the options, the pair the baggage-writing
        // accept casts primary and secondary to.
        holder.propagationContext = scope.withPropagationContext(TaskDispatcher(27, scope, options))
      }
    }
  }

  /**
   * Chooses the renderer's input format and rebuilds its program only when the format changes.
   */
  override fun updateInputFormat(info: TransformationInfo) {
    val processor = primary as SurfaceProcessor
    val request = secondary as SurfaceRequestInfo
    var format = InputFormat.DEFAULT
    // YUV needs both active request options and a transform on the info; with either missing, the
    // format falls back to DEFAULT.
    if (request.options.isActive() && info.hasTransform) {
      format = InputFormat.YUV
    }

    val renderer = processor.renderer
    // Both checks run before the renderer is touched, so a renderer that is not ready, or a call
    // off its GL thread, reaches the checks first.
    GlChecks.checkInitialized(renderer.initialized as AtomicBoolean, true)
    GlChecks.checkGlThread(renderer.glThread as Thread)
    // Unchanged formats skip updateProgram, so repeated calls with the same info leave the program
    // as it is.
    if (renderer.inputFormat as InputFormat != format) {
      renderer.inputFormat = format
      renderer.updateProgram(renderer.programState)
    }
  }

  // Starts event tracking once, when both the app settings and the settings flag allow it.
  fun startTrackingIfEnabled() {
    // Primary may be null, which makes featureEnabled false; appId may be null and is passed
    // through to AppIdTask unchanged.
    val settings = primary as AppSettings?
    val appId = secondary as String?
    if (!CrashShield.isObjectCrashing(EventTracker::class.java)) {
      try {
        var flagEnabled = false
        val featureEnabled = settings != null && settings.featureEnabled
        val sdkCore = SdkCore.INSTANCE
        val settingsManager = SettingsManager.INSTANCE
        // A failure while loading settings is handed to CrashShield and leaves flagEnabled false,
        // so tracking does not start.
        if (!CrashShield.isObjectCrashing(SettingsManager::class.java)) {
          try {
            SettingsManager.INSTANCE.loadSettings()
            flagEnabled = SettingsManager.featureFlag.isEnabled()
          } catch (e: Throwable) {
            CrashShield.handleThrowable(SettingsManager::class.java, e)
          }
        }
        if (featureEnabled && flagEnabled) {
          val tracker = EventTracker.INSTANCE
          if (!CrashShield.isObjectCrashing(tracker)) {
            try {
              // started is set before the task is queued, so a later call that sees it true queues
              // nothing more.
              if (!EventTracker.started) {
                EventTracker.started = true
                SdkCore.getExecutor().execute(AppIdTask(appId, 1))
              }
            } catch (e: Throwable) {
              CrashShield.handleThrowable(tracker, e)
            }
          }
        }
      } catch (e: Throwable) {
        // Any throwable escaping the steps above is reported against EventTracker instead of
        // reaching the caller.
        CrashShield.handleThrowable(EventTracker::class.java, e)
      }
    }
  }

  /**
   * Type 0 passes a Date and type 1 a HashMap to ConfigFetchHandler helpers. Any other type passes
   * a second Task to ConfigRealtimeHttpClient, with the incoming task as the last argument each
   * time.
   */
  override fun fetchConfig(task: Task): Any? {
    return when (type) {
      0 ->
          ConfigFetchHandler.c(
              primary as ConfigFetchHandler, secondary as Date, task)
      1 ->
          ConfigFetchHandler.d(
              primary as ConfigFetchHandler, secondary as HashMap<*, *>, task)
      else ->
          ConfigRealtimeHttpClient.a(
              primary as ConfigRealtimeHttpClient, secondary as Task, task)
    }
  }
}
