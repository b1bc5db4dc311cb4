@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "OPT_IN_USAGE_ERROR", "EXPOSED_PARAMETER_TYPE")
package tw.com.quavazo.app24h.ui.history

import androidx.constraintlayout.compose.designInfoProvider
import kotlin.jvm.internal.Lambda

/**
 * Adds no semantics of its own; all of them come from the designInfoProvider setter with this measurer.
 */
class HistorySearchTextFieldSemantics(private val measurer: androidx.constraintlayout.compose.Measurer2) : Lambda<Unit>(1),
    Function1<androidx.compose.ui.semantics.SemanticsPropertyReceiver, Unit> {

    override fun invoke(semanticsReceiver: androidx.compose.ui.semantics.SemanticsPropertyReceiver) {
        semanticsReceiver.designInfoProvider = measurer
    }
}
