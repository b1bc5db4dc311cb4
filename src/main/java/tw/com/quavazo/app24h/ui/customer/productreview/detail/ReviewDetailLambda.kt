/*
 * Builds Compose callbacks for the review detail screen. limitedTextChange returns a text field
 * handler that passes each edit through limitTextLength and acts only when the result differs from
 * the stored value. marketingTableContent returns a LazyColumn builder that emits one item keyed
 * "title" and then one item per entry of the table's items. Those items are read from tableState
 * when the builder runs.
 */
package tw.com.quavazo.app24h.ui.customer.productreview.detail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.text.input.TextFieldValue
import app.home.campaign.LazyItemContent
import tw.com.quavazo.app24h.ui.categories.region.active.RegionItemContent
import tw.com.quavazo.app24h.ui.customer.account.IndexedItemAction
import tw.com.quavazo.app24h.ui.notification.IndexedItemInvoker
import tw.com.quavazo.app24h.ui.notification.NotificationLambda
import tw.com.quavazo.app24h.ui.product.MarketingTableItem

/**
 * Text field change handler: passes the new value through [e8.c]; when the result differs
 * from the current value, stores it and reports its text.
 */
internal fun limitedTextChange(
    maxLength: Int,
    textFieldValue: MutableState<TextFieldValue>,
    onTextChange: (String) -> Unit
): (TextFieldValue) -> Unit = { newValue ->
    val limitedValue = limitTextLength(maxLength, textFieldValue.value, newValue)
    if (limitedValue != textFieldValue.value) {
        // The value is stored first, so the field already shows the limited value when
        // onTextChange runs. An edit that the limit rejects entirely changes neither the field nor
        // the callback.
        textFieldValue.value = limitedValue
        // Only the plain text is reported. The selection stays in the MutableState.
        onTextChange(limitedValue.text)
    }
}

/**
 * LazyColumn content: a "title" item followed by one item per entry of the table's list.
 */
@Suppress("UNCHECKED_CAST")
internal fun marketingTableContent(
    index: Int,
    tableState: MutableState<MarketingTableItem>,
    onItemAction: (Any?) -> Unit
): LazyListScope.() -> Unit = {
    val titleContent = RegionItemContent(index, 1, tableState)
    item(
        key = "title",
        content = composableLambdaInstance(948300710, true, titleContent)
            as @Composable LazyItemScope.() -> Unit
    )
    val rows = tableState.value.items
    val rowKey = NotificationLambda(13)
    items(
        count = rows.size,
        key = IndexedItemInvoker(4, rowKey, rows) as (Int) -> Any,
        contentType = IndexedItemAction(27, rows) as (Int) -> Any?,
        itemContent = composableLambdaInstance(
            2039820996,
            true,
            LazyItemContent(rows, index, tableState, onItemAction, 5)
        ) as @Composable LazyItemScope.(Int) -> Unit
    )
}
