package tw.com.quavazo.app24h.ui.product.notice

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import theme.AppColors
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.ui.common.CommonComposables
import tw.com.quavazo.app24h.util.scaledDp

/**
 * The notice route's screen (product/Notice/{productId}/{isSubscription}), written as its top
 * composable is lost: NoticeViewModel's shipping notice, then its return notice, each drawn by
 * NoticeList; a link in them goes to [onLinkClick].
 */
@Composable
fun NoticeScreen(productId: String, onBack: () -> Unit, onLinkClick: (String) -> Unit) {
    val viewModel: NoticeViewModel = viewModel(key = "notice/$productId") { NoticeViewModel(productId) }
    val state by viewModel.uiState.collectAsState()
    val width = LocalConfiguration.current.screenWidthDp
    Column(modifier = Modifier.fillMaxSize().background(AppColors.white)) {
        CommonComposables.TitleBar(stringResource(R.string.product_notice_title), onBack)
        Column(
            modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(vertical = scaledDp(16, width)),
            verticalArrangement = Arrangement.spacedBy(scaledDp(12, width)),
        ) {
            NoticeList(onLinkClick, state.shippingNotice)
            NoticeList(onLinkClick, state.returnNotice)
        }
    }
}
