/*
 * Stores the measurer as the design info provider in the semantics of the node this lambda is
 * applied to, which exposes it through that semantics property to whatever reads it.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "OPT_IN_USAGE_ERROR", "EXPOSED_PARAMETER_TYPE")
package tw.com.quavazo.app24h.ui.common

import androidx.constraintlayout.compose.designInfoProvider


class FormTextFieldSemanticsLambda(private val measurer: androidx.constraintlayout.compose.Measurer2) : (androidx.compose.ui.semantics.SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: androidx.compose.ui.semantics.SemanticsPropertyReceiver) {
        semantics.designInfoProvider = measurer
    }
}
