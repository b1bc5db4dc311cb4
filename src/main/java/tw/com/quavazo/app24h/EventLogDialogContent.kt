/*
 * Composes the detail view for the event log entry at a given index, as a five-argument function
 * object. invoke folds the composer's change checks into a state mask, then either skips the group
 * or renders a badge header whose icon and actions are remembered lambdas sharing the fields and
 * the event parameters text.
 */
package tw.com.quavazo.app24h

import android.content.Context

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.platform.Clipboard as O0_2

import composable.ComposableLambdas

import kotlinx.coroutines.CoroutineScope

import tw.com.quavazo.app24h.ui.testlog.rememberStringState
import tw.com.quavazo.app24h.ui.testlog.renderBadges

class EventLogDialogContent(
    @JvmField val events: List<TestAnalyticsEventLog>,
    @JvmField val scope: CoroutineScope,
    @JvmField val composeView: O0_2,
    @JvmField val context: Context
) : kotlin.jvm.functions.Function5<Any?, Any?, Any?, Any?, Any?, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?,
        p5: Any?
    ) {
        val index = p1 as Int
        val clipboardAction = p2 as ((Any?, Any?) -> Any?)?
        val onDismiss = p3 as () -> Any?
        val composer = p4 as Composer
        val changed = p5 as Int
        var state = changed
        // Each argument owns a three-bit slot. When the caller's flags leave a slot empty, the
        // composer is asked and 4 (changed) or 2 (same) is set, so an unchanged index adds 2.
        if ((changed and 6) == 0) {
            state = changed or if ((composer as ComposerImpl).changed(index)) 4 else 2
        }
        if ((changed and 48) == 0) {
            state = state or if ((composer as ComposerImpl).changed(clipboardAction)) 32 else 16
        }
        if ((changed and 384) == 0) {
            state = state or if ((composer as ComposerImpl).changed(onDismiss)) 256 else 128
        }

        val composerImpl = composer as ComposerImpl
        // Skipping needs bits 2, 16, 128 and 1024 set and bit 1 clear. With changed 0 and nothing
        // changed, state is 146, which still executes because this method never sets 1024 itself.
        if (composerImpl.shouldExecute((state and 1171) != 1170, state and 1)) {
            // An out-of-range index gives a null event, so every later value falls back: no
            // badges, an empty subtitle and a fixed title.
            val event = events.getOrNull(index)
            val timestamp = event?.timestamp
            var eventParams = event?.eventParams ?: ""
            // A non-blank remembered string replaces the raw parameters; a blank one keeps them.
            val string = rememberStringState(eventParams, false, composerImpl, 2)
            if (!string.isBlank()) {
                eventParams = string
            }
            val eventType = event?.eventType?.takeIf { !it.isBlank() }
            val screenName = event?.screenName?.takeIf { !it.isBlank() }
            val title = if (event != null) {
                if (event.eventName.isBlank()) "\u672a\u547d\u540d\u4e8b\u4ef6" else event.eventName
            } else {
                "\u4e8b\u4ef6 LOG \u8a73\u60c5"
            }

            // A blank type or screen name becomes null and is dropped, giving zero to two badges.
            // The changed value moves bits 16 to 64 of state up six places, so a changed clipboard
            // action (32) becomes 2048.
            renderBadges(
                list = listOfNotNull(eventType, screenName),
                title = title,
                subtitle = timestamp ?: "",
                clipboardScope = clipboardAction,
                navigationIcon = ComposableLambdas.remember(
                    980445086,
                    EventLogItemLambda(event, eventParams, scope, composeView, context, onDismiss),
                    composerImpl
                ),
                composer = composerImpl,
                actions = ComposableLambdas.remember(-888839595, TestLogComposables(eventParams, 0), composerImpl),
                changed = (state shl 6 and 7168) or 221184
            )
        } else {
            composerImpl.skipToGroupEnd()
        }
    }
}
