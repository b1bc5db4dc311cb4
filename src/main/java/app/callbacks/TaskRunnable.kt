/*
 * Runs one deferred action picked by taskId, so a single Runnable class can serve many small
 * callbacks posted to executors. Each branch casts target and payload to the types that id
 * expects, so a mismatched pair fails with ClassCastException at run time. The branches cover
 * camera session errors and image delivery, removal of listeners and pending requests, future
 * completion, a full-screen touch-blocking overlay, a payment service request and finishing a
 * scheduled job. Capture branches 15 and 17 post new instances of this class, with ids 20 and 19,
 * to the callback holder's executor.
 */
package app.callbacks

import android.app.Activity
import android.app.job.JobParameters
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.RemoteException
import android.util.Log
import android.view.ViewGroup
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.impl.ImageReaderProxy.OnImageAvailableListener as Q_2
import androidx.camera.core.impl.SessionConfig.SessionError
import androidx.camera.core.impl.SessionConfig.ErrorListener as p0_2
import androidx.camera.core.impl.SessionConfig as s0_2
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.ComposeView
import androidx.concurrent.futures.CallbackToFutureAdapter.Completer
import camera.CameraOperation
import camera.CapturedImage
import camera.SurfaceRequestCallback
import camera.SurfaceRequestEvent
import camera.SurfaceRequestSource
import capture.CaptureController
import capture.CaptureExecutor
import capture.CaptureSession
import capture.PendingRequests
import capture.ResultDispatch
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import androidx.camera.core.ImageCapture.OutputFileResults as e_2
import androidx.camera.core.impl.ImageReaderProxy as D1_2
import androidx.core.util.Preconditions as G6
import androidx.camera.core.impl.utils.Threads as u0_2
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.ImageDownload
import com.google.firebase.perf.config.DeviceCacheManager
import com.google.firebase.perf.metrics.AppStartTrace
import com.google.firebase.perf.v1.TraceMetric
import com.samsung.android.sdk.samsungpay.v2.ErrorType
import request.ResultCallback
import java.io.File
import java.util.HashSet
import java.util.Objects
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import samsungpay.SpayRequest
import samsungpay.SpayServiceBinding
import app24h.splash.CachedSplashConfig
import tasks.TaskSource
import tw.com.quavazo.app24h.MainActivity
import tw.com.quavazo.app24h.SplashScreenHelper
import tw.com.quavazo.app24h.ui.search.CapturedImageUriLoader
import tw.com.quavazo.app24h.util.OverlayTouchGuard

// Runs one of several deferred tasks, selected by taskId, on the given target and payload.
@Suppress("UNCHECKED_CAST")
class TaskRunnable(
    val taskId: Int,
    val target: Any?,
    val payload: Any?,
) :  Runnable {

    override fun run() {
        // Ids are not range-checked: any value without its own branch, such as 21 or -1, falls
        // through to the else branch and is treated as a finished job.
        when(taskId) {
            0 -> {
                // callback -> session -> error
                val callback = target as p0_2
                val session = payload as s0_2
                // The error code is fixed, so every task posted with id 0 reports the same
                // surface-reset error, whatever caused it.
                callback.onError(session, SessionError.SESSION_ERROR_SURFACE_NEEDS_RESET)
            }
            1 -> {
                val state = target as ViewTaskHolder
                val listener = payload as ListenerEntry
                (state.state.listeners as HashSet<Any?>).remove(listener)
            }
            2 -> {
                val tcs = target as ServiceCallbackHolder
                val task = payload as Completer<Any?>
                tcs.complete(task)
            }
            3 -> {
                val instance = target as FirebaseMessaging
                val tokenSource = payload as TaskSource
                FirebaseMessaging.c(instance, tokenSource)
            }
            4 -> {
                val instance = target as ImageDownload
                val tokenSource = payload as TaskSource
                ImageDownload.a(instance, tokenSource)
            }
            5 -> {
                // The downloaded splash's dialog, built by SplashScreenHelper.showSplashDialog.
                SplashScreenHelper.showSplashDialog(target as MainActivity, payload as CachedSplashConfig?)
            }
            6 -> {
                // 在 Activity 上附加觸控攔截 overlay
                val activity = target as Activity
                val explicitWindowDecorView = payload as ViewGroup?

                if (activity.isFinishing || activity.isDestroyed) return
                // The shared overlayView reference allows at most one overlay at a time; a second
                // run while one is attached does nothing.
                if (OverlayTouchGuard.overlayView.get() != null) return // 已附加

                val decorView = activity.window.decorView as? ViewGroup ?: return
                // 若 payload 存在且有效(isAttachedToWindow 或已有 parent)則使用，否則改用 decorView
                val targetView = explicitWindowDecorView?.takeIf { it.isAttachedToWindow || it.parent != null } ?: decorView

                val newOverlay = ComposeView(activity).apply {
                    setContent {
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .background(Color.Transparent)
                                .pointerInput(Unit) {
                                    awaitEachGesture {
                                        // requireUnconsumed = false lets the gesture start even if
                                        // another handler already consumed the down event, so no
                                        // touch gets past the overlay.
                                        awaitFirstDown(
                                            requireUnconsumed = false
                                        )
                                        do {
                                            val event = awaitPointerEvent()
                                            // Every change is consumed until no pointer is
                                            // pressed. A multi-finger gesture is blocked until the
                                            // last finger lifts.
                                            event.changes.forEach { it.consume() }
                                        } while (event.changes.any { it.pressed })
                                    }
                                }
                        )
                    }
                }
                // The reference is stored before addView, so a run that re-enters while the view
                // is being added already sees the overlay and returns.
                OverlayTouchGuard.overlayView.set(newOverlay)
                runCatching {
                    targetView.addView(
                        newOverlay,
                        ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                    )
                }.onFailure { err ->
                    OverlayTouchGuard.overlayView.set(null)
                    OverlayTouchGuard.overlayActive.set(false)
                    Log.e("TaskRunnable", "Failed to attach overlay: ${err.message}", err)
                }
            }
            7 -> {
                val deviceCacheManager = target as DeviceCacheManager
                val context = payload as Context
                DeviceCacheManager.a(deviceCacheManager, context)
            }
            8 -> {
                val key = target as D1_2
                val value = payload as Q_2
                value.onImageAvailable(key)
            }
            9 -> {
                val cfValue = target as CameraOperation
                val cfValue2 = payload as CameraOperation?

                cfValue.perform()
                // The second operation is optional and runs only after the first returns; if the
                // first throws, the second never runs.
                cfValue2?.perform()

            }
            10 -> {
                val key = target as SurfaceRequestCallback
                val value = payload as Q_2
                // The surface request callback is passed where the listener expects its reader
                // argument.
                value.onImageAvailable(key)
            }
            11-> {
                val key = target as SurfaceRequestSource
                val value = payload as SurfaceRequestEvent
                key.deliver(value)
            }
            12 -> {
                val key = target as AppStartTrace
                val value = payload as TraceMetric.Builder
                AppStartTrace.a(key, value)
            }
            13 -> {
                val requestHolder = target as SpayRequest
                val stubHolder = payload as SpayServiceBinding

                // All three catch blocks follow the same path: log, report code -103 through
                // notifyError, then release the binding. Only the ErrorType differs.
                try {
                    Log.d(
                        "SPAYSDK:PartnerRequest",
                        "Processing request:  " + requestHolder.requestName
                    )
                    val pcsStub = stubHolder.stub
                    if (pcsStub == null) {
                        Log.e(
                            "SPAYSDK:PartnerRequest",
                            "Can't execute request because Stub is null"
                        )
                        // A missing stub is turned into a RemoteException on purpose, so it is
                        // handled by the RemoteException branch below.
                        throw RemoteException()
                    }
                    // onProcessing is called before execute, so the request is marked as
                    // processing before the service can call it back.
                    requestHolder.onProcessing()
                    requestHolder.requestHandler.execute(pcsStub, requestHolder)
                } catch (remoteEx: RemoteException) {
                    Log.e(
                        "SPAYSDK:PartnerRequest",
                        "RemoteException while executing request: $remoteEx"
                    )
                    requestHolder.notifyError(
                        ErrorType.REMOTE_EXCEPTION, -103,
                        Bundle()
                    )
                    stubHolder.release()
                } catch (nameEx: PackageManager.NameNotFoundException) {
                    Log.e(
                        "SPAYSDK:PartnerRequest",
                        "NameNotFoundException while executing request: $nameEx"
                    )
                    requestHolder.notifyError(
                        ErrorType.NAME_NOT_FOUND_EXCEPTION, -103,
                        Bundle()
                    )
                    stubHolder.release()
                } catch (ex: Exception) {
                    Log.e(
                        "SPAYSDK:PartnerRequest",
                        "Unknown exception while executing request: "
                    )
                    ex.printStackTrace()
                    requestHolder.notifyError(
                        ErrorType.REMOTE_EXCEPTION, -103,
                        Bundle()
                    )
                    stubHolder.release()
                }
            }

            14 -> {
                val key = target as CaptureController
                val value = payload as CapturedImage
                val ctrl = key.session
                u0_2.checkMainThread()
                // An aborted session still gets the image, and closes it here so its buffer is not
                // leaked.
                if (ctrl.isAborted) value.close()
                else {
                    // The capture future must already be done. A final result that arrives before
                    // onImageCaptured fails with IllegalStateException instead of completing the
                    // session.
                    G6.checkState(ctrl.captureState.future.isDone(), "onImageCaptured() must be called before onFinalResult()")
                    ctrl.markCompleted()
                    val holder = ctrl.callbackHolder
                    // The trailing 0 marks this dispatch as carrying a captured image, as opposed
                    // to the 1 used for bitmaps in branch 16.
                    holder.executor.execute(ResultDispatch(holder, value, 0))
                }
            }
            15 -> {
                val key = target as CaptureController
                val value = payload as e_2
                val ctrl = key.session
                u0_2.checkMainThread()
                // Saved-file results from an aborted session are dropped silently, and no callback
                // is run.
                if (!ctrl.isAborted) {
                    G6.checkState(ctrl.captureState.future.isDone(), "onImageCaptured() must be called before onFinalResult()")
                    ctrl.markCompleted()
                    val holder = ctrl.callbackHolder
                    // Delivery is chained to branch 20 on the holder's executor, which turns the
                    // output file results into a Uri.
                    holder.executor.execute(TaskRunnable(20, holder, value))
                }
            }
            16 -> {
                val key = target as CaptureController
                val value = payload as Bitmap
                val ctrl = key.session
                u0_2.checkMainThread()
                // This branch neither checks the capture future nor marks the session completed,
                // so a final result or error can still follow the bitmap.
                if (!ctrl.isAborted) {
                    val holder = ctrl.callbackHolder
                    holder.executor.execute(ResultDispatch(holder, value, 1))
                }
            }
            17 -> {
                val key = target as CaptureController
                val value = payload as ImageCaptureException
                val ctrl = key.session
                u0_2.checkMainThread()
                if (!ctrl.isAborted) {
                    G6.checkState(ctrl.captureState.future.isDone(), "onImageCaptured() must be called before onFinalResult()")
                    ctrl.markCompleted()
                    // The repeated main-thread check runs after markCompleted and before the error
                    // is handed to the executor for branch 19.
                    u0_2.checkMainThread()
                    val holder = ctrl.callbackHolder
                    holder.executor.execute(TaskRunnable(19, holder, value))
                }
            }
            18 -> {
                val key = target as PendingRequests
                val value = payload as CaptureSession
                // Removing a session that is not pending does nothing.
                key.requests.remove(value)
            }
            19 -> {
                val key = target as CaptureExecutor
                val value = payload as ImageCaptureException
                // A missing callback holder throws here instead of dropping the error without a
                // trace.
                val cbh = key.callbackHolder
                    ?: throw IllegalStateException("One and only one callback is allowed.")
                (cbh.callback as ResultCallback).invoke(value)
            }
            20 -> {
                val key = target as CaptureExecutor
                val value = payload as e_2
                // Both the holder and the results must be non-null. requireNonNull throws
                // NullPointerException rather than launching with partial data.
                val cbh = Objects.requireNonNull(key.callbackHolder)!!
                
                val uri = (Objects.requireNonNull(value).savedUri as Uri?) ?: Uri.fromFile(cbh.file as File)
                val cbhScope = cbh.scope as CoroutineScope
                val cbhDispatcher = cbh.dispatcher as CoroutineDispatcher
                val cbhCallback = cbh.callback as ResultCallback
                val cbhContext = cbh.context as Context
                val cbhState = cbh.state as androidx.compose.runtime.MutableState<Any?>
                // Loading runs as a coroutine in the holder's scope, so cancelling that scope also
                // stops delivery to the callback and the state.
                cbhScope.launch(
                    block = CapturedImageUriLoader(
                        cbhDispatcher,
                        cbhCallback,
                        cbhContext,
                        uri,
                        cbhState
                    )
                )
            }
            else -> {
                // A null JobParameters is passed on as is, and false means the finished job is not
                // rescheduled.
                val key = target as JobInfoSchedulerService
                val value = payload as JobParameters?
                key.jobFinished(value, false)
            }
        }
    }
}
