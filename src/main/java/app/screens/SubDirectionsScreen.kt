package app.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import theme.AppColors
import theme.AppTextStyles
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.ui.common.CommonTopBar
import tw.com.quavazo.app24h.util.adaptiveDp

/**
 * The subscription directions page (route product/SubDirections), written from its pieces as its
 * composable is lost: SubDirectionViewModel, made through ViewModelFactory from the
 * sub_directions_title and sub_directions_body arrays, pairs each title with its body
 * (directionMap); the page lists them in that order under a top bar with back.
 * The top bar's text (subscribe_question) is a guess.
 */
@Composable
fun SubDirectionsScreen(onBack: () -> Unit) {
    val titles = stringArrayResource(R.array.sub_directions_title).toList()
    val bodies = stringArrayResource(R.array.sub_directions_body).toList()
    val viewModel: SubDirectionViewModel = viewModel(factory = ViewModelFactory(titles, bodies))
    val directions by viewModel.directionMap.collectAsState()
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    Column(Modifier.fillMaxSize().background(AppColors.white)) {
        CommonTopBar(title = stringResource(R.string.subscribe_question), onBackClicked = onBack)
        Column(
            Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(adaptiveDp(16, screenWidthDp))
        ) {
            directions.entries.forEachIndexed { index, (title, body) ->
                Text(
                    text = title,
                    style = AppTextStyles.emphasized(AppTextStyles.body),
                    modifier = Modifier.fillMaxWidth().padding(top = adaptiveDp(if (index == 0) 0 else 16, screenWidthDp))
                        .testTag("sub_direction_title_$index"),
                )
                Text(
                    text = body,
                    style = AppTextStyles.body,
                    modifier = Modifier.fillMaxWidth().padding(top = adaptiveDp(8, screenWidthDp)).testTag("sub_direction_body_$index"),
                )
            }
        }
    }
}

/**
 * The product page's link to the subscription directions, shown for a subscription product: the
 * subscribe_question text, centred in the subscription colour (as the decompiled list item draws
 * it); a tap runs [onClick] (the tap is a guess: the item's click is not in the pieces).
 */
@Composable
fun SubDirectionsLink(onClick: () -> Unit) {
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    Box(
        Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = adaptiveDp(24, screenWidthDp), vertical = adaptiveDp(8, screenWidthDp))
            .testTag("product_sub_directions"),
    ) {
        Text(
            text = stringResource(R.string.subscribe_question),
            color = AppColors.subscribeText,
            fontSize = 12.sp,
            lineHeight = 18.sp,
            fontWeight = FontWeight.Normal,
            modifier = Modifier.align(Alignment.Center),
        )
    }
}
