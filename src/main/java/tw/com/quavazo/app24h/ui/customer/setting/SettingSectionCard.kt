package tw.com.quavazo.app24h.ui.customer.setting

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import tw.com.quavazo.app24h.AppScreen
import tw.com.quavazo.app24h.util.scaleWidthFactor

/** The block one settings section sits in: full width, inset 16 (design dp) on each side (look guessed). */
@Composable
fun SettingSectionCard(content: @Composable () -> Unit) {
    Box(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = scaleWidthFactor(16, AppScreen.designWidth))
    ) {
        content()
    }
}
