/*
 * Holds the enabled flag, click label, role, long-click label and the click, double-click and
 * long-click callbacks of a combined clickable, as a function that receives Compose InspectorInfo.
 */
package tw.com.quavazo.app24h.ui.product

import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.semantics.Role

class CombinedClickableInspectorInfo(
    private val enabled: Boolean,
    private val onClickLabel: String?,
    private val role: Role?,
    private val onClick: () -> Unit,
    private val onDoubleClick: (() -> Unit)?,
    private val onLongClick: (() -> Unit)?,
    private val onLongClickLabel: String?
) : (InspectorInfo) -> Unit {
    override fun invoke(info: InspectorInfo) {
        throw NullPointerException()
    }
}
