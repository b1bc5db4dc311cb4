/*
 * Holds a TabPosition as a callback of type (InspectorInfo) -> Unit, so it can be passed where
 * Compose expects an inspector-info lambda.
 */
package tw.com.quavazo.app24h.ui.categories.region

import androidx.compose.material.TabPosition
import androidx.compose.ui.platform.InspectorInfo

/**
 * CustomTabIndicatorOffset inspector 屬性 lambda。
 */
internal class CustomTabIndicatorOffsetInspector(private val currentTabPosition: TabPosition) :
    Function1<InspectorInfo, Unit> {
    override fun invoke(p1: InspectorInfo) {
        throw NullPointerException()
    }
}
