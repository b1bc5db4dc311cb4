/*
 * Sets the measurer as the design info provider in the layout's semantics, so anything reading
 * that semantics property reaches the measurer; invoke sets no other property.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
package tw.com.quavazo.app24h.ui.search

import androidx.constraintlayout.compose.designInfoProvider
import kotlin.jvm.internal.Lambda

class SearchTextFieldConstraintLayout4(
    private val measurer: androidx.constraintlayout.compose.Measurer2
) : Lambda<Unit>(1), Function1<androidx.compose.ui.semantics.SemanticsPropertyReceiver, Unit> {

    override fun invoke(semanticsReceiver: androidx.compose.ui.semantics.SemanticsPropertyReceiver) {
        semanticsReceiver.designInfoProvider = measurer
    }
}
