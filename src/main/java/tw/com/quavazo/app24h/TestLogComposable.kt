/*
 * Provides two composable bodies for a test log view, and the constructor used decides which one
 * through index. Index 0 draws three ActionButtons: a toggle whose label depends on showRaw, Copy
 * and Close. It remembers the toggle and copy callbacks until their inputs change. Index 1 calls
 * drawSearchButton and, unless showRaw is true, drawShareButton with the title and the joined
 * header and body. The four Any? fields hold different types per index and are cast back in
 * invoke.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
@file:Suppress("UNCHECKED_CAST", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package tw.com.quavazo.app24h

import android.content.Context
import androidx.compose.runtime.Composer as s_2
import androidx.compose.ui.platform.Clipboard as O0_2
import kotlinx.coroutines.CoroutineScope
import tw.com.quavazo.app24h.service.event.AnalyticsEventVo
import tw.com.quavazo.app24h.ui.common.ActionButton
import tw.com.quavazo.app24h.ui.common.drawSearchButton
import tw.com.quavazo.app24h.ui.common.drawShareButton

class TestLogComposable : Function3<Any?, Any?, Any?, Any?> {
    val index: Int
    val onToggle: (Boolean) -> Unit
    val text: String
    val showRaw: Boolean

    // Index 0 keeps the log entry, scope, clipboard and context here; index 1 the title, header, body and event.
    val entryOrTitle: Any?
    val scopeOrHeader: Any?
    val clipboardOrBody: Any?
    val contextOrEvent: Any?
    val onClose: () -> Unit

    /**
     * Sets index 1. Title, header, body and event go into the shared fields in that order, and
     * invoke casts them back to String, String, String and AnalyticsEventVo.
     */
    constructor(
        onToggle: (Boolean) -> Unit,
        text: String,
        showRaw: Boolean,
        title: String,
        header: String,
        body: String,
        event: AnalyticsEventVo,
        onClose: () -> Unit,
    ) {
        index = 1
        this.onToggle = onToggle
        this.text = text
        this.showRaw = showRaw
        this.entryOrTitle = title
        this.scopeOrHeader = header
        this.clipboardOrBody = body
        this.contextOrEvent = event
        this.onClose = onClose
    }

    /**
     * Sets index 0. Entry, scope, clipboard and context must keep these types, because invoke
     * casts them back without checks.
     */
    constructor(
        showRaw: Boolean,
        onToggle: (Boolean) -> Unit,
        entry: TestLogEntry,
        text: String,
        scope: CoroutineScope,
        clipboard: O0_2,
        context: Context,
        onClose: () -> Unit,
    ) {
        index = 0
        this.showRaw = showRaw
        this.onToggle = onToggle
        this.entryOrTitle = entry
        this.text = text
        this.scopeOrHeader = scope
        this.clipboardOrBody = clipboard
        this.contextOrEvent = context
        this.onClose = onClose
    }

    /**
     * p2 must be the Composer and p3 the Int change mask; p1 is unused, and Unit is returned for
     * both indexes.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (index) {
            0 -> {
                val entry = entryOrTitle as TestLogEntry
                val scope = scopeOrHeader as CoroutineScope
                val clipboard = clipboardOrBody as O0_2
                val context = contextOrEvent as Context
                val composer = p2 as s_2
                val changed = p3 as Int
                val changedFlag = (changed and 0x11) != 16
                if (composer.shouldExecute(changedFlag, changed and 1)) {
                    val isRaw = showRaw
                    val label = if (isRaw) "顯示原文" else "顯示解碼"
                    val onToggle = onToggle
                    // `or` is used instead of `||` so that every changed call runs on every
                    // composition. Each call reads its own slot, and short-circuiting would skip
                    // slots and misalign the reads after it.
                    val toggleChanged = composer.changed(onToggle) or composer.changed(isRaw)
                    var toggleAction = composer.rememberedValue()
                    val empty = androidx.compose.runtime.Composer.Empty
                    // The toggle callback is rebuilt when onToggle or showRaw differs from the
                    // last composition. It is also built on the first composition, when the slot
                    // still holds Composer.Empty.
                    if (toggleChanged || toggleAction === empty) {
                        toggleAction = androidx.compose.foundation.selection.e_2(onToggle, isRaw, 2)
                        composer.updateRememberedValue(toggleAction)
                    }
                    ActionButton(0, composer, toggleAction as () -> Unit, label, false)
                    val text = text
                    // changed compares entry and text with the stored value by equality, while
                    // changedInstance compares scope, clipboard and context by identity. A change
                    // in any of the five rebuilds the copy callback.
                    val copyChanged = composer.changed(entry) or composer.changed(text) or composer.changedInstance(scope) or
                        composer.changedInstance(clipboard) or composer.changedInstance(context)
                    var copyAction = composer.rememberedValue()
                    if (copyChanged || copyAction === empty) {
                        copyAction = ActionLambda(scope, context, entry, text, clipboard, 3)
                        composer.updateRememberedValue(copyAction)
                    }
                    ActionButton(48, composer, copyAction as () -> Unit, "Copy", false)
                    // onClose is passed as it is, with nothing remembered.
                    ActionButton(48, composer, onClose, "Close", false)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            else -> {
                val title = entryOrTitle as String
                val header = scopeOrHeader as String
                val body = clipboardOrBody as String
                val event = contextOrEvent as AnalyticsEventVo
                val composer = p2 as s_2
                val changed = p3 as Int
                val changedFlag = (changed and 0x11) != 16
                if (composer.shouldExecute(changedFlag, changed and 1)) {
                    // drawSearchButton is called on every execution, while the share block below
                    // depends on showRaw.
                    drawSearchButton(onToggle, 0L, text, composer, 0)
                    if (!showRaw) {
                        // The two keys keep the share block's slots apart from the empty raw
                        // branch. The single endReplaceGroup below closes whichever group was
                        // opened.
                        composer.startReplaceGroup(-677293186)
                        // The header and body are joined with one newline, so header "A" and body
                        // "B" become A, a newline, then B.
                        drawShareButton(title, header + "\n" + body, 0L, event, onClose, composer, 0, 4)
                    } else {
                        composer.startReplaceGroup(-679097758)
                    }
                    composer.endReplaceGroup()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
