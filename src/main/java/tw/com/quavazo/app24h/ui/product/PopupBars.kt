/*
 * Provides two building blocks for bottom popups: a title bar with a centred title and a close
 * icon, and a row of one or two action buttons. Neither keeps any state. Every click goes straight
 * to the callback passed in, and button heights come from caller-supplied size functions.
 */
package tw.com.quavazo.app24h.ui.product

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.AppColors
import theme.AppShapes
import tw.com.quavazo.app24h.R

/** A bottom popup's title bar: [title] centred, a close icon at the end that runs [onClose]. */
@Composable
fun PopupTitleBar(title: String, onClose: () -> Unit, modifier: Modifier = Modifier) {
    Box(modifier = modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp)) {
        // The 32dp side padding keeps a long centred title clear of the 24dp close icon at the end
        // of the bar.
        Text(
            text = title,
            modifier = Modifier.align(Alignment.Center).padding(horizontal = 32.dp),
            color = AppColors.textPrimary,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        )
        // The icon itself is the click target, so the tappable area is only the 24dp square.
        Icon(
            painter = painterResource(R.drawable.ic_close),
            contentDescription = null,
            modifier = Modifier.align(Alignment.CenterEnd).size(24.dp).clickable(onClick = onClose),
        )
    }
}

/**
 * A bottom popup's two buttons side by side: [leftText] (outlined, only when [showLeft]) and
 * [rightText] (filled). [leftSize] and [rightSize] turn design sizes into dp for each button.
 */
@Composable
fun PopupBottomButtons(
    leftText: String,
    onLeftClick: () -> Unit,
    showLeft: Boolean,
    rightText: String,
    onRightClick: () -> Unit,
    leftSize: (Int) -> Float,
    rightSize: (Int) -> Float,
) {
    // Each shown button has weight 1f, so two buttons split the width equally with a 12dp gap.
    // When showLeft is false, the right button alone fills the row.
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        if (showLeft) {
            // The height is leftSize applied to the design height 44, read as dp. For example, a
            // leftSize returning 48f gives a 48dp button.
            OutlinedButton(
                onClick = onLeftClick,
                modifier = Modifier.weight(1f).height(leftSize(44).dp),
                shape = AppShapes.button,
                border = BorderStroke(1.dp, AppColors.primary),
            ) {
                Text(text = leftText, color = AppColors.primary, fontSize = 14.sp)
            }
        }
        // The height uses the same conversion through rightSize. The two buttons differ in height
        // whenever the two functions return different values for 44.
        Button(
            onClick = onRightClick,
            modifier = Modifier.weight(1f).height(rightSize(44).dp),
            shape = AppShapes.button,
            colors = ButtonDefaults.buttonColors(containerColor = AppColors.primary),
        ) {
            Text(text = rightText, color = AppColors.white, fontSize = 14.sp)
        }
    }
}
