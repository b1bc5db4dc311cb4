/*
 * Produces a test-tag modifier by formatting `pattern` with one of a tab item's ids. Kind 0 uses
 * `testTagId` and any other kind uses `expandedTestTagId`. For example, pattern "tab_%s" with id
 * "3" gives the tag "tab_3". A null pattern or a null id throws when the modifier is built.
 */
package tw.com.quavazo.app24h.ui.common

import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

class ConditionalFormatLambda(
    val pattern: String?,
    val price: TabItemVo,
    val kind: Int
) : (Modifier) -> Modifier {
    override fun invoke(p1: Modifier): Modifier =
        when (kind) {
            0 -> {
                val modifier = p1
                modifier.testTag(String.format(pattern!!, price.testTagId!!)) }
            else -> {
                val modifier = p1
                modifier.testTag(String.format(pattern!!, price.expandedTestTagId!!))
            }
    }
}
