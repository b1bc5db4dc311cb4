package tw.com.quavazo.app24h.ui.customer.eTicket.history

import androidx.compose.material3.TabPosition
import androidx.compose.ui.platform.InspectorInfo

import kotlin.jvm.internal.Lambda

/**
 * Invoking this throws NullPointerException whatever argument is passed, including null.
 */
class CustomTabIndicatorOffsetInfoLambda(private val currentTabPosition: TabPosition) :
    Lambda<Unit>(1), (InspectorInfo?) -> Unit {
    override fun invoke(value: InspectorInfo?) {
        // No inspector info is ever recorded, so this is not expected to run.
        throw NullPointerException()
    }
}
