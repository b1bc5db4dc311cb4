package tw.com.quavazo.app24h.ui.history

import androidx.compose.ui.semantics.C_2
import androidx.constraintlayout.compose.f0_2
import androidx.constraintlayout.compose.y_2
import kotlin.jvm.internal.Lambda

/**
 * Adds no semantics of its own; all of them come from f0_2.a with this measurer.
 */
class HistorySearchTextFieldSemantics(private val measurer: y_2) : Lambda<Unit>(1),
    Function1<C_2, Unit> {

    override fun invoke(semanticsReceiver: C_2) {
        f0_2.a(semanticsReceiver, measurer)
    }
}
