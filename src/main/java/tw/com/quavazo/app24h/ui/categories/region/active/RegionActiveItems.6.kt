package tw.com.quavazo.app24h.ui.categories.region.active

import androidx.compose.foundation.background
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import java.util.concurrent.ConcurrentHashMap
import search.SearchResultPage
import theme.AppColors
import theme.AppShapes
import app.ui.vo.TicketRedeemSectionVo
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.service.TicketService
import tw.com.quavazo.app24h.util.customShadow
import tw.com.quavazo.app24h.util.scaleWidthFactor

val regionPageLambda: @Composable () -> Unit = {}

val activeTextStyle: @Composable () -> Unit = {}

val regionPageTrailingLambda: @Composable () -> Unit = {}

val footerLambda: @Composable () -> Unit = {}

@Composable
fun TicketList(
    ticketDataList: List<RegionTicketItem>,
    hasMoreMockData: Boolean,
    listState: LazyListState,
    searchResultPage: SearchResultPage?,
    onItemClick: (RegionTicketItem, Int) -> Unit,
    onViewAllClick: () -> Unit,
    onBannerClick: (String) -> Unit,
) {
    val context = LocalContext.current
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    val isTicketListEnabled by TicketService.isTicketListEnabled.collectAsState()
    // At most 15 tickets are shown in the row.
    val displayList = ticketDataList.take(15)
    // This set is kept across recompositions but starts empty again whenever TicketList re-enters
    // composition, because it uses remember and not rememberSaveable.
    val shownTicketIds = remember { ConcurrentHashMap.newKeySet<String>() }
    val screenWidth = with(LocalDensity.current) { LocalConfiguration.current.screenWidthDp.toDp() }

    val initialized = rememberSaveable { mutableStateOf(false) }
    LaunchedEffect(Unit) {
        initialized.value = true
    }

    // When the list is disabled or has no tickets, only the contact section is drawn. The state
    // collection recomposes this whenever the flag changes.
    if (isTicketListEnabled && ticketDataList.isNotEmpty()) {
        // With mock data pending, only a fixed-height spacer is drawn in place of the whole block,
        // so neither the contact section nor the row appears.
        if (hasMoreMockData) {
            BannerSpacer(screenWidthDp)
        } else {
            Column(
                verticalArrangement = Arrangement.spacedBy(scaleWidthFactor(8, screenWidthDp).dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Inside the column, the contact section sits above the ticket row with the scaled
                // 8 spacing between them.
                contactSection(searchResultPage) { onBannerClick(it) }
                LazyRow(
                    modifier = Modifier.fillMaxWidth(),
                    state = listState,
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    ticketRowContent(displayList, screenWidth, shownTicketIds, onItemClick, onViewAllClick)
                }
            }
        }
    } else {
        contactSection(searchResultPage) { onBannerClick(it) }
    }
}

@Composable
fun BannerSpacer(screenWidthDp: Int) {
    // Reserves a full-width row whose height is 118 scaled by screen width. Its only content is
    // footerLambda, which draws nothing.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(scaleWidthFactor(118, screenWidthDp).dp)
    ) {
        footerLambda()
    }
}

@Composable
fun TicketStatusIcon(status: Int, screenWidthDp: Int, modifier: Modifier) {
    // Status codes 2, 3 and 5 mark redeemed, expired and refunded tickets.
    val iconRes = when (status) {
        2 -> R.drawable.ic_eticket_redeemed
        3 -> R.drawable.ic_eticket_expired
        5 -> R.drawable.ic_eticket_refunded
        else -> null
    }
    // Any other status code draws nothing and takes no space.
    if (iconRes != null) {
        androidx.compose.foundation.Image(
            painter = androidx.compose.ui.res.painterResource(id = iconRes),
            contentDescription = null,
            modifier = modifier.width(scaleWidthFactor(60, screenWidthDp).dp)
        )
    }
}

@Composable
fun EmptyStateWithHome(onGoHome: () -> Unit) {
    val configuration = LocalConfiguration.current

    Column(
        modifier = Modifier.padding(top = scaleWidthFactor(16, configuration.screenWidthDp).dp),
        verticalArrangement = Arrangement.spacedBy(scaleWidthFactor(12, configuration.screenWidthDp).dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Card(
            modifier = Modifier
                .padding(horizontal = 12.dp)
                .fillMaxWidth()
                .customShadow(blurRadius = 8.dp),
            shape = AppShapes.card,
            colors = CardDefaults.cardColors(containerColor = Color.White),
        ) {
            val text = stringResource(id = R.string.item_to_home)
            Button(onClick = { onGoHome() }) {
                Text(text = text)
            }
        }
    }
}

@Composable
fun LoadingPlaceholder(
    data: TicketRedeemSectionVo? = null,
    ticketType: String = "",
) {
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    // The redeem divider is shown when the data flag is true, or for ticket type "DBEX" even when
    // data is null. The default empty ticket type never matches.
    val showRedeemSection = data?.showRedeemSection == true || ticketType == "DBEX"
    val composition by rememberLottieComposition(
        spec = LottieCompositionSpec.RawRes(R.raw.ic_box_loading_lottie)
    )
    // By the library default, the animation plays once at 1.5x speed and then holds its last
    // frame.
    val progress by animateLottieCompositionAsState(composition, speed = 1.5f)
    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(AppColors.pageBackground)
                .padding(top = scaleWidthFactor(24, screenWidthDp).dp)
                .verticalScroll(rememberScrollState(), enabled = false)
                .padding(
                    horizontal = scaleWidthFactor(12, screenWidthDp).dp,
                    vertical = scaleWidthFactor(16, screenWidthDp).dp
                ),
            verticalArrangement = Arrangement.spacedBy(scaleWidthFactor(16, screenWidthDp).dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            if (showRedeemSection) {
                RegionDividerBottom()
            }
            RegionDividerTop()

            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .customShadow(blurRadius = scaleWidthFactor(8, screenWidthDp).dp),
                shape = AppShapes.card,
                colors = CardDefaults.cardColors(containerColor = Color.White),
            ) {
                Text(text = stringResource(id = R.string.region_loading_ticket))
            }
        }
        // Declared after the column inside the Box, so the animation is drawn on top of it,
        // centred on the screen.
        LottieAnimation(
            composition = composition,
            progress = { progress },
            modifier = Modifier
                .width(scaleWidthFactor(100, LocalConfiguration.current.screenWidthDp).dp)
                .align(Alignment.Center),
            contentScale = ContentScale.Fit,
        )
    }
}
