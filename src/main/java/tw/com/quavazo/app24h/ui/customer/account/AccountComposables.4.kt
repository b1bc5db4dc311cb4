package tw.com.quavazo.app24h.ui.customer.account

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.google.android.gms.internal.mlkit_vision_barcode.R4_2
import theme.AppColors
import theme.AppTextStyles
import tw.com.quavazo.app24h.AppDefaults
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.ui.common.FormTextField
import tw.com.quavazo.app24h.util.scaleWidthFactor

/**
 * @param hasError If represents an error messages must be shown to the UI.
 * @param clickIndex Callback when each options is clicked.
 * @param onValueChange Callback when input text changes.
 */
@Composable
fun DeleteMemberForm(
    hasError: Boolean,
    clickIndex: (Int) -> Unit,
    onValueChange: (String) -> Unit
) {
    // Spacing and sizes scale with the current screen width in dp.
    val scaleByWidth = LocalConfiguration.current.screenWidthDp
    val optionArray = stringArrayResource(R.array.delete_member_radio_button_list)
    // Index 0 starts selected, so the first option shows as chosen before any tap, and clickIndex
    // is not called for that initial state.
    val (selectIndex, setIndex) = remember { mutableIntStateOf(0) }
    // The text is held here; the caller only hears about changes through onValueChange and cannot
    // set the field's value.
    val inputText = remember { mutableStateOf("") }

    Column(verticalArrangement = Arrangement.spacedBy(scaleWidthFactor(16, scaleByWidth)), horizontalAlignment = Alignment.CenterHorizontally) {
        optionArray.forEachIndexed { index, text ->
            val handler = remember(setIndex, index) {
                {
                    // Local selection is updated before the caller is notified.
                    setIndex(index)
                    clickIndex(index)
                }
            }
            // The whole row is selectable, so tapping the label selects the option as well as
            // tapping the button.
            Row(modifier = Modifier.selectable(selected = (index == selectIndex), onClick = handler), verticalAlignment = Alignment.CenterVertically) {
                // onClick is null so the button doesn't handle taps itself; the row's handler is
                // the only click path and each tap runs once.
                RadioButton(selected = (index == selectIndex), onClick = null, modifier = Modifier.size(scaleWidthFactor(14, scaleByWidth)), colors = RadioButtonDefaults.colors(selectedColor = AppColors.primary, unselectedColor = AppColors.unselected))
                Text(text = text, modifier = Modifier.padding(start = scaleWidthFactor(8, AppDefaults.designWidth)), color = (if (index == selectIndex) {
                    AppColors.primary
                } else {
                    AppColors.secondaryText
                }), fontSize = R4_2.b(14), fontWeight = FontWeight.p, lineHeight = R4_2.b(23), style = AppTextStyles.base.style)
            }
        }
        FormTextField(value = inputText.value, height = scaleWidthFactor(60, scaleByWidth), placeholder = stringResource(R.string.delete_member_text_input_placeholder), singleLine = false, limit = 30, error = if (hasError) {
            stringResource(R.string.delete_member_text_input_error)
        } else {
            ""
        }, onValueChange = remember { { text: String -> inputText.value = text; onValueChange(text) } })
    }
}
