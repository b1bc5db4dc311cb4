/*
 * Wraps a composable content lambda so it can be called from a column or a flow-column scope; both
 * overloads ignore the scope and just run the content.
 */
package tw.com.quavazo.app24h.ui.common

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.FlowColumnScope
import androidx.compose.runtime.Composable

class ContentLambda(
    private val content: @Composable () -> Unit,
    private val kind: Int
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        content()
    }

    @Composable
    operator fun invoke(scope: FlowColumnScope) {
        content()
    }
}
