/*
 * Draws a bordered row holding a minus button, the current count and a plus button. It keeps no
 * state of its own, so the caller must pass each value reported to onAmountChange back in as
 * currentAmount for the count to change.
 */
package tw.com.quavazo.app24h.ui.product

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.AppColors
import theme.AppShapes

/**
 * A count stepper: "−", [currentAmount], "+". Each button reports the new count through
 * [onAmountChange]; "−" stops at [limitAmount] (the least allowed) and "+" at [maxAmount].
 */
@Composable
fun AmountSelect(
    currentAmount: Int,
    maxAmount: Int,
    limitAmount: Int,
    onAmountChange: (Int) -> Unit,
) {
    Row(
        modifier = Modifier.border(1.dp, AppColors.Border, AppShapes.Card),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Minus is disabled once currentAmount is at or below limitAmount. With limitAmount 1 and
        // currentAmount 1 it is off, so 0 is never reported.
        TextButton(onClick = { onAmountChange(currentAmount - 1) }, enabled = currentAmount > limitAmount) {
            Text(text = "−")
        }
        Text(text = currentAmount.toString(), modifier = Modifier.padding(horizontal = 8.dp))
        // Plus turns off at maxAmount the same way. With maxAmount 5 and currentAmount 5 no tap
        // can report 6.
        TextButton(onClick = { onAmountChange(currentAmount + 1) }, enabled = currentAmount < maxAmount) {
            Text(text = "+")
        }
    }
}
