/*
 * Wraps a TabPosition as an inspector callback that takes the InspectorInfo Compose hands to
 * inspection tooling.
 */
package tw.com.quavazo.app24h.ui.product

import androidx.compose.material.TabPosition
import androidx.compose.ui.platform.InspectorInfo

class CustomTabIndicatorOffsetInspector(private val currentTabPosition: TabPosition) :
    (InspectorInfo) -> Unit {
    override fun invoke(
        inspectorInfo: InspectorInfo,
    ) {
        throw NullPointerException()
    }
}
