/*
 * Runs app startup in a fixed order: it initializes and refreshes AppSession, updates the push
 * token, starts a home refresh in the background, then checks for a mandatory update. label counts
 * the steps that have started, from 0 to 3. Each resumption rethrows the previous step's failure,
 * then falls through to the next step's block. The home refresh is launched in the HomeViewModel's
 * viewModelScope and is not awaited, so its outcome never reaches this coroutine.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package tw.com.quavazo.app24h

import android.app.NotificationManager
import android.util.Log
import androidx.lifecycle.viewModelScope
import java.time.LocalDateTime
import kotlin.coroutines.Continuation
import kotlin.coroutines.cancellation.CancellationException
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tw.com.quavazo.app24h.service.AppSession
import tw.com.quavazo.app24h.service.AppStartupManager
import tw.com.quavazo.app24h.service.SessionPrefsManager
import tw.com.quavazo.app24h.ui.home.homeRefresh
import tw.com.quavazo.app24h.ui.home.HomeViewModel
import tw.com.quavazo.app24h.util.DateTimeFormats
import tw.com.quavazo.shared24h.client.UpdateTokenSource

internal class StartupInitCoroutine(
    private val activity: MainActivity,
    private val homeViewModelDelegate: Lazy<HomeViewModel>,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    private var label = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> = StartupInitCoroutine(activity, homeViewModelDelegate, completion as Continuation<Any?>)

    override operator fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? = (
        create(
            p1,
            p2,
        ) as StartupInitCoroutine
        ).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        if (label == 0) {
            // On the first entry the result is the success(Unit) passed by invoke.
            result.getOrThrow()
        }
        // A non-cancellation Exception at any step is logged in this catch, so later steps are
        // skipped and the coroutine still returns Unit.
        try {
            if (label == 0) {
                val applicationContext = activity.applicationContext
                // initialize finishes before the suspending refresh is started with the same
                // application context.
                AppSession.initialize(applicationContext)
                val applicationContext1 = activity.applicationContext
                label = 1
                // Starts each suspending step with this coroutine as its continuation
                if (suspend { AppSession.refresh(applicationContext1) }
                        .startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED
                ) {
                    return COROUTINE_SUSPENDED
                }
            } else {
                // On resumption after a suspended step, a failure from that step is rethrown into
                // the catch; otherwise control falls into the block for the current label. For
                // example, when resumed with label 2 after the push-token step, the label 1 block
                // is skipped and the label 2 block runs.
                result.getOrThrow()
            }
            if (label == 1) {
                // "notification" is the Context.NOTIFICATION_SERVICE name, which is why the cast
                // to NotificationManager holds.
                val notificationManager = activity.getSystemService("notification") as NotificationManager
                label = 2
                if (suspend {
                        SessionPrefsManager.updatePushToken2(
                            notificationManager,
                            UpdateTokenSource.NORMAL.value,
                            activity,
                        )
                    }.startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED
                ) {
                    return COROUTINE_SUSPENDED
                }
            }
            if (label == 2) {
                // Reading the Lazy creates the HomeViewModel here if nothing has accessed it
                // before.
                val viewModel = homeViewModelDelegate.value
                // The timestamp is taken once and handed to homeRefresh. The refresh runs on
                // Dispatchers.IO in viewModelScope, so it lives with the view model and its errors
                // bypass the catch below.
                val currentDate = LocalDateTime.now().format(DateTimeFormats.dateTimeFormat)
                val refreshAction: suspend CoroutineScope.() -> Unit = { homeRefresh(this, viewModel, currentDate) }
                viewModel.viewModelScope.launch(
                    Dispatchers.IO,
                    block = refreshAction,
                )

                val applicationContext = activity.applicationContext
                label = 3
                if (suspend {
                        // The call receives the fixed string and null. When the coroutine resumes
                        // with label 3, no later block matches and it returns Unit.
                        AppStartupManager.checkMandatoryUpdate(
                            applicationContext,
                            "4.16.19",
                            null,
                        )
                    }.startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED
                ) {
                    return COROUTINE_SUSPENDED
                }
            }
        } catch (e: Exception) {
            // Cancellation is rethrown so the coroutine still cancels normally instead of being
            // logged as a startup failure.
            if (e is CancellationException) throw e
            Log.e("StartupInitCoroutine", "初始化失敗: ".plus(e.stackTraceToString()))
        }
        return Unit
    }
}
