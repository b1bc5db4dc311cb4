/*
 * Draws a developer popup: a column with a version input row, a date input row and an end-aligned
 * confirm button, all bound to the caller's MutableState objects. caseIndex picks the role. Any
 * non-zero index builds a section whose content is a fresh instance with index 0, and index 0
 * draws the column itself. Handlers are cached in the composer's remembered slots, which are read
 * by position, so those reads must keep their order.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package tw.com.quavazo.app24h.ui.customer

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import tw.com.quavazo.app24h.PopupDeleteCallback
import tw.com.quavazo.app24h.ScopedClickAction
import tw.com.quavazo.app24h.ui.categories.region.product.StateSetterCallback

class DevPopupContent(
    val scope: CoroutineScope,
    val context: Context,
    val versionState: androidx.compose.runtime.MutableState<String>,
    val debugState: androidx.compose.runtime.MutableState<Boolean>,
    val dateState: androidx.compose.runtime.MutableState<String>,
    val caseIndex: Int
) : Function3<Any?, Any?, Any?, Unit> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        if (caseIndex == 0) {
            val columnScope = p1 as androidx.compose.foundation.layout.ColumnScope
            val composer = p2 as androidx.compose.runtime.Composer
            val changedFlags = p3 as Int
            // When the bits under 6 are clear, the caller gave no change info for the column
            // scope, so composer.changed decides. For example, flags 0 become 2 for an unchanged
            // scope and 4 for a changed one.
            val finalChanged = if ((changedFlags and 6) == 0) {
                val changedColumn = composer.changed(columnScope)
                changedFlags or (if (changedColumn) 4 else 2)
            } else {
                changedFlags
            }
            // The first argument is false only when finalChanged and 19 equals 18, for example 18
            // or 50. shouldExecute may then skip the body, and skipToGroupEnd keeps the slots in
            // step.
            if (composer.shouldExecute((finalChanged and 19) != 18, finalChanged and 1)) {
                val emptyMarker = androidx.compose.runtime.Composer.Empty
                val versionValue = versionState.value
                var versionHandler = composer.rememberedValue()
                // rememberedValue yields Composer.Empty only for a new slot, so this handler is
                // built once and reused with no key check. The date handler below works the same
                // way.
                if (versionHandler === emptyMarker) {
                    versionHandler = PopupDeleteCallback(versionState, debugState, 4)
                    composer.updateRememberedValue(versionHandler)
                }
                DevPopupComponents.inputRow(
                    "版本號碼 (X.X.X)", versionValue, versionHandler as Function1<String, Unit>, null,
                    debugState.value, composer, 390, 8
                )
                val dateValue = dateState.value
                var dateHandler = composer.rememberedValue()
                if (dateHandler === emptyMarker) {
                    dateHandler = StateSetterCallback(dateState, 22)
                    composer.updateRememberedValue(dateHandler)
                }
                DevPopupComponents.inputRow(
                    "時間 (yyyyMMdd)", dateValue, dateHandler as Function1<String, Unit>, null, false, composer,
                    390, 24
                )
                val middleColumnModifier = with(columnScope) { androidx.compose.ui.Modifier.align(androidx.compose.ui.Alignment.End) }
                val changedScope = composer.changedInstance(scope)
                // Kotlin's Boolean or does not short-circuit, so composer.changedInstance(context) runs even
                // when scope changed.
                val finalChecker = changedScope or composer.changedInstance(context)
                var confirmHandler = composer.rememberedValue()
                // The confirm action is rebuilt on first composition or when scope or context is a
                // different instance than last time; otherwise the cached action is reused.
                if (finalChecker || confirmHandler === emptyMarker) {
                    val confirmAction = ScopedClickAction(scope, versionState, debugState, context, dateState, 7)
                    composer.updateRememberedValue(confirmAction)
                    confirmHandler = confirmAction
                }
                DevPopupComponents.button(
                    "確認", confirmHandler as Function0<Unit>, middleColumnModifier, true, composer, 3078, 0
                )
            } else {
                composer.skipToGroupEnd()
            }
        } else {
            val composer = p2 as androidx.compose.runtime.Composer
            // A non-zero case wraps a case-0 copy holding the same states in a composableLambda
            // under a fixed key and hands it to section as content.
            val composableLambda = androidx.compose.runtime.internal.composableLambda(composer, 359273743, true, DevPopupContent(scope, context, versionState, debugState, dateState, 0))
            DevPopupComponents.section(null, composableLambda, composer, 48)
        }
    }
}
