/*
 * Packs the values captured by five different UI actions into one no-argument callable. Each
 * constructor stores its arguments in the same generic fields and fixes kind from 0 to 4, and
 * invoke casts the fields back to the types that constructor took. A field's meaning therefore
 * depends on kind; target, for instance, is a transition state, a view model, a Regex or a
 * CompletableJob. Kind 0 either launches a coroutine or starts an activity, kind 3 validates a
 * phone number before launching, and the other kinds launch their task on scope straight away.
 * invoke always returns Unit, and any launched task may still be running when it returns.
 */
package tw.com.quavazo.app24h.ui.customer.account

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.compose.foundation.F_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlin.jvm.internal.Ref.BooleanRef
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.service.setStringResource
import tw.com.quavazo.app24h.ui.customer.account.basic.CustomerAccountViewModel
import tw.com.quavazo.app24h.ui.customer.account.basic.FirstTimeBindLambda
import tw.com.quavazo.app24h.ui.customer.account.basic.VerifyAuthCodeTask
import tw.com.quavazo.app24h.ui.customer.account.basic.VerifyIdentityLambda
import tw.com.quavazo.app24h.ui.notification.NotificationSettingsChecker
import tw.com.quavazo.app24h.ui.notification.NotificationViewModel

// Shared click handler; [kind] selects which of the handled actions runs.
class ReserveInfoRaw : Function0<Any> {

    /**
     * Set only by the constructors, to a value from 0 to 4; invoke sends any value other than 0 to
     * 3 to the kind 4 branch.
     */
    val kind: Int
    /**
     * These fields are typed Any and cast back in invoke, so each constructor and its branch must
     * agree on what every field holds. A mismatch fails with ClassCastException when the action
     * runs, not at construction.
     */
    val target: Any
    val scope: CoroutineScope
    val primaryState: MutableState<*>
    val secondaryState: Any
    val tertiaryState: Any
    val payload: Any
    val extra: Any
    val context: Context

    /**
     * Kind 0: target is a Boolean transition state, payload is the Intent to start, and extra is
     * the AccountViewModel.
     */
    constructor(
        target: androidx.compose.animation.core.MutableTransitionState<Boolean>,
        scope: CoroutineScope,
        context: Context,
        payload: Intent,
        primaryState: MutableState<*>,
        extra: AccountViewModel,
        secondaryState: MutableState<*>,
        tertiaryState: MutableState<*>
    ) {
        kind = 0
        this.target = target
        this.scope = scope
        this.context = context
        this.payload = payload
        this.primaryState = primaryState
        this.extra = extra
        this.secondaryState = secondaryState
        this.tertiaryState = tertiaryState
    }

    /**
     * Kind 1 and kind 2 take the same view model and state types. The compiler tells them apart
     * only because payload is a Function1 here and a Function0 there, and because context and
     * primaryState swap places.
     */
    constructor(
        scope: CoroutineScope,
        target: CustomerAccountViewModel,
        context: Context,
        primaryState: MutableState<*>,
        secondaryState: MutableState<*>,
        payload: Function1<*, *>,
        tertiaryState: MutableState<*>,
        extra: MutableState<*>
    ) {
        kind = 1
        this.scope = scope
        this.target = target
        this.context = context
        this.primaryState = primaryState
        this.secondaryState = secondaryState
        this.payload = payload
        this.tertiaryState = tertiaryState
        this.extra = extra
    }

    constructor(
        scope: CoroutineScope,
        target: CustomerAccountViewModel,
        primaryState: MutableState<*>,
        context: Context,
        payload: Function0<*>,
        secondaryState: MutableState<*>,
        tertiaryState: MutableState<*>,
        extra: MutableState<*>
    ) {
        kind = 2
        this.scope = scope
        this.target = target
        this.primaryState = primaryState
        this.context = context
        this.payload = payload
        this.secondaryState = secondaryState
        this.tertiaryState = tertiaryState
        this.extra = extra
    }

    /**
     * Kind 3: target is the phone-number pattern, primaryState holds the entered number and
     * secondaryState holds its error message.
     */
    constructor(
        context: Context,
        target: Regex,
        scope: CoroutineScope,
        primaryState: MutableState<*>,
        secondaryState: MutableState<*>,
        payload: CustomerAccountViewModel,
        tertiaryState: MutableState<*>,
        extra: MutableState<*>
    ) {
        kind = 3
        this.context = context
        this.target = target
        this.scope = scope
        this.primaryState = primaryState
        this.secondaryState = secondaryState
        this.payload = payload
        this.tertiaryState = tertiaryState
        this.extra = extra
    }

    /**
     * Kind 4: target is the job the notification check runs under. The launcher and the
     * NotificationViewModel go into the state fields even though they are not states.
     */
    constructor(
        scope: CoroutineScope,
        target: CompletableJob,
        payload: NotificationManager,
        secondaryState: androidx.activity.compose.ManagedActivityResultLauncher<Any?, Any?>,
        tertiaryState: NotificationViewModel,
        primaryState: MutableState<*>,
        context: Context,
        extra: MutableState<*>
    ) {
        kind = 4
        this.scope = scope
        this.target = target
        this.payload = payload
        this.secondaryState = secondaryState
        this.tertiaryState = tertiaryState
        this.primaryState = primaryState
        this.context = context
        this.extra = extra
    }

    override fun invoke(): Any {
        when (kind) {
            0 -> {
                val transitionState = this.target as androidx.compose.animation.core.MutableTransitionState<Boolean>
                val intent = this.payload as Intent
                val viewModel = this.extra as AccountViewModel
                val secondary = this.secondaryState as MutableState<Boolean>
                val tertiary = this.tertiaryState as MutableState<Boolean>
                val visible = false
                (this.primaryState as MutableState<Boolean>).value = visible
                // Reads the Boolean held in the transition state's b property. When it is true,
                // the result coroutine runs on scope with the view model and both Boolean states;
                // when it is false, the Intent is started on context instead.
                if ((transitionState.b as androidx.compose.runtime.MutableState<*>).value as Boolean) {
                    this.scope.launch {
                        InvoiceAddResultCoroutine(
                            viewModel,
                            transitionState,
                            secondary,
                            tertiary
                        )
                    }
                } else {
                    (this.primaryState as MutableState<Boolean>).value = visible
                    this.context.startActivity(intent)
                }
                return Unit
            }

            1 -> {
                val viewModel = this.target as CustomerAccountViewModel
                val secondary = this.secondaryState as MutableState<Boolean>
                val callback = this.payload as Function1<*, *>
                val tertiary = this.tertiaryState as MutableState<Boolean>
                val extraState = this.extra as MutableState<Boolean>
                val context = this.context
                val primary = this.primaryState
                val scope = this.scope
                // scope is passed into the task as well as being used to launch it, and
                // primaryState is passed without a cast.
                this.scope.launch {
                    VerifyAuthCodeTask(
                        viewModel,
                        context,
                        primary,
                        secondary,
                        scope,
                        callback,
                        tertiary,
                        extraState
                    )
                }
                return Unit
            }

            2 -> {
                val viewModel = this.target as CustomerAccountViewModel
                val action = this.payload as Function0<*>
                val secondary = this.secondaryState as MutableState<Boolean>
                val tertiary = this.tertiaryState as MutableState<Boolean>
                val extraState = this.extra as MutableState<Boolean>
                val primary = this.primaryState
                val context = this.context
                // Same shape as kind 1, but the task receives a no-argument action and no scope.
                this.scope.launch {
                    VerifyIdentityLambda(
                        viewModel,
                        primary,
                        context,
                        action,
                        secondary,
                        tertiary,
                        extraState
                    )
                }
                return Unit
            }

            3 -> {
                val pattern = this.target as Regex
                val errorState = this.secondaryState as MutableState<String>
                val viewModel = this.payload as CustomerAccountViewModel
                val tertiary = this.tertiaryState as MutableState<Boolean>
                val extraState = this.extra as MutableState<String>
                val phoneState: MutableState<String> = this.primaryState as MutableState<String>
                // Blank is checked first, so whitespace-only input such as "  " gets the blank
                // alert instead of the format alert.
                val isBlank: Boolean = phoneState.value.isBlank()
                val context = this.context
                val messageId: Int
                if (isBlank) {
                    messageId = R.string.new_mobile_input_phone_number_blank_alert
                    // The chosen string resource is written into errorState through the helper,
                    // and nothing is launched.
                    setStringResource(context, messageId, "getString(...)", errorState)
                } else if (pattern.matches(phoneState.value)) {
                    errorState.value = ""
                    this.scope.launch {
                        FirstTimeBindLambda(
                            viewModel,
                            context,
                            phoneState,
                            tertiary,
                            errorState,
                            extraState
                        )
                    }
                } else {
                    messageId = R.string.new_mobile_input_phone_number_format_alert
                    setStringResource(context, messageId, "getString(...)", errorState)
                }
                return Unit
            }

            else -> {
                val job = this.target as CompletableJob
                val notificationManager = this.payload as NotificationManager
                val launcher = this.secondaryState as androidx.activity.compose.ManagedActivityResultLauncher<Any?, Any?>
                val viewModel = this.tertiaryState as NotificationViewModel
                // extra was stored as a MutableState but only needs to be read here.
                val extraState = this.extra as State<*>
                // A mutable Boolean box shared by the checker coroutine and the completion
                // callback, so both see the same flag.
                val completed = BooleanRef()
                // Running on Dispatchers.IO with job added makes the check a child of job:
                // cancelling job cancels the check, and the work stays off the main thread.
                val coroutineContext = Dispatchers.IO.plus(job)
                val primary = this.primaryState
                val context = this.context
                // invokeOnCompletion runs the callback once the coroutine ends, whether it
                // finished normally, failed or was cancelled.
                this.scope.launch(coroutineContext) {
                    NotificationSettingsChecker(
                        notificationManager,
                        launcher,
                        completed,
                        viewModel,
                        primary,
                        context,
                        extraState
                    )
                }.invokeOnCompletion(F_2(completed, 2))
                return Unit
            }
        }
    }
}
