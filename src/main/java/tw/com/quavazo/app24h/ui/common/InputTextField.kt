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
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.ColorGrayBorder
import theme.ColorGrayText
import theme.ColorPrimary
import theme.ShapeCard

/**
 * A one-line input box with a placeholder, a clear mark ([clearButtonTestTag]) while it holds text
 * and [showClearButton], the error text under it (red border while [errorMessage] is set) and,
 * with [showCharacterCount], the count against [maxLength]. Input is cut to [maxLength]
 * characters; [readOnly] shows the value without editing. [testTag] tags the text field.
 */
@Composable
fun InputTextField(
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: String = "",
    maxLength: Int = Int.MAX_VALUE,
    showCharacterCount: Boolean = false,
    errorMessage: String = "",
    showClearButton: Boolean = true,
    testTag: String = "",
    clearButtonTestTag: String = "",
    readOnly: Boolean = false,
) {
    Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 44.dp)
                .border(1.dp, if (errorMessage.isNotEmpty()) ColorPrimary else ColorGrayBorder, ShapeCard)
                .background(Color.White, ShapeCard)
                .padding(horizontal = 12.dp, vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(modifier = Modifier.weight(1f)) {
                BasicTextField(
                    value = value,
                    onValueChange = { onValueChange(it.take(maxLength)) },
                    modifier = Modifier.fillMaxWidth().testTag(testTag),
                    readOnly = readOnly,
                    singleLine = true,
                    textStyle = TextStyle(fontSize = 15.sp, color = Color.Black),
                )
                if (value.isEmpty()) {
                    Text(text = placeholder, color = ColorGrayText, fontSize = 15.sp)
                }
            }
            if (showClearButton && !readOnly && value.isNotEmpty()) {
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
        if (errorMessage.isNotEmpty() || showCharacterCount) {
            Row(modifier = Modifier.fillMaxWidth()) {
                Text(text = errorMessage, modifier = Modifier.weight(1f), color = ColorPrimary, fontSize = 12.sp)
                if (showCharacterCount) {
                    Text(text = "${value.length}/$maxLength", color = ColorGrayText, fontSize = 12.sp)
                }
            }
        }
    }
}
