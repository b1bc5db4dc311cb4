package tw.com.quavazo.app24h.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.ColorGrayBorder
import theme.ColorGrayText
import theme.ColorPrimary
import theme.ShapeCard

/**
 * The one-line (or, with [singleLine] false, multi-line) input box of the account forms: a
 * bordered field with a placeholder, a clear mark while it holds text, and the error text under
 * it (red border while [errorMessage] or [error] is set). [onFocusChanged] hears every change of
 * focus after the first layout; [limit] cuts the input to that many characters. [readOnly] shows
 * the value without editing; [testTag] and [clearButtonTestTag] tag the field and the clear mark;
 * a [counter] text stands at the right of the error line.
 */
@Composable
fun FormTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    placeholder: String = "",
    keyboardType: KeyboardType = KeyboardType.Text,
    onFocusChanged: (Boolean) -> Unit = {},
    errorMessage: String = "",
    error: String = "",
    enabled: Boolean = true,
    showClearButton: Boolean = true,
    singleLine: Boolean = true,
    limit: Int = Int.MAX_VALUE,
    height: Dp = 44.dp,
    readOnly: Boolean = false,
    testTag: String = "",
    clearButtonTestTag: String = "",
    counter: String = "",
) {
    val message = errorMessage.ifEmpty { error }
    var focused by remember { mutableStateOf<Boolean?>(null) }
    Column(modifier = modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = height)
                .border(1.dp, if (message.isNotEmpty()) ColorPrimary else ColorGrayBorder, ShapeCard)
                .background(if (enabled) Color.White else ColorGrayBorder, ShapeCard)
                .padding(horizontal = 12.dp, vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(modifier = Modifier.weight(1f)) {
                BasicTextField(
                    value = value,
                    onValueChange = { onValueChange(it.take(limit)) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .testTag(testTag)
                        .onFocusChanged { state ->
                            val previous = focused
                            focused = state.isFocused
                            if (previous != null && previous != state.isFocused) onFocusChanged(state.isFocused)
                        },
                    enabled = enabled,
                    readOnly = readOnly,
                    singleLine = singleLine,
                    textStyle = TextStyle(fontSize = 15.sp, color = if (enabled) Color.Black else ColorGrayText),
                    keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
                )
                if (value.isEmpty()) {
                    Text(text = placeholder, color = ColorGrayText, fontSize = 15.sp)
                }
            }
            if (showClearButton && enabled && !readOnly && value.isNotEmpty()) {
                Text(
                    text = "\u2715",
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .testTag(clearButtonTestTag)
                        .clickable { onValueChange("") },
                    color = ColorGrayText,
                    fontSize = 13.sp,
                )
            }
        }
        if (message.isNotEmpty() || counter.isNotEmpty()) {
            Row(modifier = Modifier.fillMaxWidth()) {
                Text(text = message, modifier = Modifier.weight(1f), color = ColorPrimary, fontSize = 12.sp)
                if (counter.isNotEmpty()) Text(text = counter, color = ColorGrayText, fontSize = 12.sp)
            }
        }
    }
}

/**
 * A bordered box showing the name of the item whose itemId is [selectedValue] (or, when none
 * matches, [placeholder]); a tap opens the list and picking one calls [onItemSelected] with its
 * itemId. The error text sits under the box.
 */
@Composable
fun FormDropdownMenu(
    items: List<FormDropdownMenuItemVo>,
    selectedValue: String,
    onItemSelected: (String) -> Unit,
    modifier: Modifier = Modifier,
    placeholder: String = "",
    errorMessage: String = "",
    enabled: Boolean = true,
) {
    var expanded by remember { mutableStateOf(false) }
    val selected = items.firstOrNull { it.itemId == selectedValue }
    Column(modifier = modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Box {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 44.dp)
                    .border(1.dp, if (errorMessage.isNotEmpty()) ColorPrimary else ColorGrayBorder, ShapeCard)
                    .clickable(enabled = enabled && items.isNotEmpty()) { expanded = true }
                    .padding(horizontal = 12.dp, vertical = 10.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = selected?.itemName ?: placeholder,
                    modifier = Modifier.weight(1f),
                    color = if (selected != null) Color.Black else ColorGrayText,
                    fontSize = 15.sp,
                )
                Text(text = "\u25BE", color = ColorGrayText, fontSize = 13.sp)
            }
            DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
                items.forEach { item ->
                    DropdownMenuItem(
                        text = { Text(text = item.itemName) },
                        onClick = {
                            expanded = false
                            onItemSelected(item.itemId)
                        },
                    )
                }
            }
        }
        if (errorMessage.isNotEmpty()) {
            Text(text = errorMessage, color = ColorPrimary, fontSize = 12.sp)
        }
    }
}

/**
 * A message dialog shown while [isShow]: the dismiss button (and a tap outside) calls [onDismiss];
 * with [confirmText] and [onConfirm] a confirm button is added.
 */
@Composable
fun CommonAlertDialog(
    isShow: Boolean,
    message: String,
    dismissText: String,
    onDismiss: () -> Unit,
    confirmText: String = "",
    onConfirm: (() -> Unit)? = null,
    title: String = "",
) {
    if (!isShow) return
    AlertDialog(
        onDismissRequest = onDismiss,
        title = if (title.isEmpty()) null else { { Text(text = title) } },
        text = { Text(text = message) },
        dismissButton = if (onConfirm == null) null else { { TextButton(onClick = onDismiss) { Text(text = dismissText, color = ColorGrayText) } } },
        confirmButton = {
            if (onConfirm != null) {
                TextButton(onClick = onConfirm) { Text(text = confirmText, color = ColorPrimary) }
            } else {
                TextButton(onClick = onDismiss) { Text(text = dismissText, color = ColorPrimary) }
            }
        },
    )
}

/** A drop-down of [items] showing [hint] until an item is picked; [selectAction] gets the picked itemId. */
@Composable
fun OptionSelection(
    hint: String,
    items: List<FormDropdownMenuItemVo>,
    defaultItemId: String,
    selectAction: (String) -> Unit,
    errMsg: String = "",
) {
    FormDropdownMenu(
        items = items,
        selectedValue = defaultItemId,
        onItemSelected = selectAction,
        placeholder = hint,
        errorMessage = errMsg,
    )
}
