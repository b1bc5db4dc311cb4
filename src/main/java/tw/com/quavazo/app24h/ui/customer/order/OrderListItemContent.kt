/*
 * Adds two lazy-list rows, a content list and a titled section, built from the current order
 * detail state.
 */
package tw.com.quavazo.app24h.ui.customer.order

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

fun LazyListScope.orderListItemContent(
    uiState: State<OrderDetailUiState>,
    selectedLink: MutableState<String>,
    showLink: MutableState<Boolean>
) {
    item {
        // Both rows use the same link handler, so a link tapped in either row is handled the same
        // way.
        OrderContentList(uiState.value.contentList) { link ->
            selectedLink.value = link
            // The link is stored before the flag is raised, so anything reacting to the flag reads
            // the new link.
            showLink.value = true
        }
    }
    item {
        OrderSection(uiState.value.sectionList, uiState.value.sectionTitle) { link ->
            selectedLink.value = link
            showLink.value = true
        }
    }
}
