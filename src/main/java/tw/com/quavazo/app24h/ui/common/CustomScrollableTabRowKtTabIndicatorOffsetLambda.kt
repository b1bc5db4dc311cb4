/*
 * Function object taking inspector info that throws NullPointerException whenever it is invoked.
 */
package tw.com.quavazo.app24h.ui.common

import androidx.compose.ui.platform.InspectorInfo

class CustomScrollableTabRowKtTabIndicatorOffsetLambda(
    private val currentTabPosition: CommonBase
) : (InspectorInfo?) -> Unit {
    override fun invoke(info: InspectorInfo?): Unit = throw NullPointerException()
}
