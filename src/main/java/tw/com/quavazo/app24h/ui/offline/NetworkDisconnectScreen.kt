package tw.com.quavazo.app24h.ui.offline

import android.content.Context
import android.net.ConnectivityManager
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import theme.AppColors
import theme.AppTextStyles
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.ui.common.NetworkStateCollector
import tw.com.quavazo.app24h.util.NetworkStatus
import tw.com.quavazo.app24h.util.getNetworkStatus

/**
 * The page of the NetworkDisconnect route, opened when the connection is gone. No piece of the
 * original page remains; this is the plainest page for the route: the network attention icon, the
 * app's network error text and a button that closes the page once a network with internet is
 * back. The page also closes by itself when the connection returns (the app's
 * NetworkStateCollector).
 */
@Composable
fun NetworkDisconnectScreen(onBack: () -> Unit) {
    val context = LocalContext.current
    val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val close by rememberUpdatedState(onBack)
    val status by produceState<Any?>(manager.getNetworkStatus(), manager, NetworkStateCollector(manager))
    LaunchedEffect(status) {
        if (status == NetworkStatus.Connected) close()
    }
    Column(
        Modifier.fillMaxSize().background(Color.White).padding(24.dp).testTag("network_disconnect"),
        verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_action_attention_network),
            contentDescription = null,
            modifier = Modifier.size(48.dp),
            tint = AppColors.textSecondary,
        )
        // The network error texts of the app (its review page's dialog) stand in; guessed.
        Text(stringResource(R.string.product_review_detail_net_error_dialog_title), style = AppTextStyles.body, fontWeight = FontWeight.Bold)
        Text(stringResource(R.string.product_review_detail_net_error_dialog_content), style = AppTextStyles.body, color = AppColors.textSecondary)
        TextButton(onClick = { if (manager.getNetworkStatus() == NetworkStatus.Connected) close() }) {
            Text(stringResource(R.string.btn_confirm), color = AppColors.primary)
        }
    }
}
