package tw.com.quavazo.app24h.ui.common

import androidx.compose.ui.semantics.C_2
import androidx.constraintlayout.compose.y_2

/**
 * Semantics block that holds only the measurer and forwards to it.
 */
class FormTextFieldSemanticsLambda(private val measurer: y_2) : (C_2) -> Unit {
    override fun invoke(semantics: C_2) {
        androidx.constraintlayout.compose.f0_2.a(semantics, measurer)
    }
}
