/*
 * Draws one member points row: a platform icon, then text chosen by pointsData.status, with an
 * animated binding panel on the far side. Status "0" shows the platform label and exchange rate,
 * "1" shows the formatted point total with an optional decimal part, and "2" or "3" show a "--"
 * placeholder with timeout or loading text. Any other status shows only the icon. The MutableState
 * parameters are never read here; they are passed through to AccountBindingContent, so that
 * content and the caller share them.
 */
package tw.com.quavazo.app24h.ui.customer.account

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.airbnb.lottie.compose.LottieAnimatable
import com.airbnb.lottie.compose.LottieComposition
import theme.AppColors
import theme.AppShapes
import theme.AppTextStyles
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.AppScreen.designWidth
import tw.com.quavazo.app24h.util.formatDecimalWithPrefix
import tw.com.quavazo.app24h.util.scaleWidthFactor

/**
 * visible only toggles the binding panel; the icon and points text are drawn whatever its value.
 */
@Composable
fun MemberPointsCard(
    visible: Boolean,//hide/show
    pointsData: MemberPoints,//點數資料
    animationComposition: LottieComposition?,//動畫資源
    playAnimation: Boolean,
    animatable: LottieAnimatable,//動畫控制
    selectedAddressState: MutableState<Boolean>,
    platformState: MutableState<Boolean>,
    timeoutState: MutableState<Boolean>,
    loadingState: MutableState<Boolean>,//loading狀態
    errorState: MutableState<Boolean>,
    expandedState: MutableState<Boolean>
) {
    // Unpacks the data once; status picks the branch below, and platform supplies the icon and the
    // label used in each status branch.
    val platform = pointsData.platform
    val actualPoints = pointsData.actualPoints
    val platformPoints = pointsData.platformPoints
    val status = pointsData.status
    val memberPoints = pointsData.memberPoints
    val decimalPoint = pointsData.decimalDigits

    // SpaceBetween pushes the points block and the binding panel to opposite ends; all padding and
    // spacing are scaled against designWidth.
    Row(
        modifier = Modifier.padding(
            horizontal = scaleWidthFactor(12, designWidth),
            vertical = scaleWidthFactor(8, designWidth)
        ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically //垂直置中
    ) {
        //新增一層row，並設定間距
        Row(
            modifier = Modifier.padding(vertical = scaleWidthFactor(8, designWidth)),
            horizontalArrangement = Arrangement.spacedBy(scaleWidthFactor(12, designWidth)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            //點數/hami圖示
            Image(
                painter = painterResource(id = platform.imgSrc),
                contentDescription = "",
                modifier = Modifier
                    .size(scaleWidthFactor(48, designWidth))  // 設定圖示大小
                    .clip(AppShapes.iconShape),
                alignment = Alignment.Center,
                contentScale = ContentScale.Fit
            )
            //數值
            when(status){
                "0"-> {
                    // Status "0" shows no member point total, only the platform label in 21sp
                    // header style followed by the exchange-rate text.
                    Text(
                        buildAnnotatedString {
                            withStyle(AppTextStyles.headerStyle(AppTextStyles.typography).copy(fontSize = 21.sp).toSpanStyle()) {
                                append(stringResource(platform.platformLabel) + " ")
                            }
                            withStyle(AppTextStyles.bodyStyle(AppTextStyles.typography).copy(fontSize = 18.sp).toSpanStyle()) {
                                // The rate string takes platformPoints plus actualPoints formatted
                                // with a "$" prefix; the same call is repeated in the other two
                                // branches.
                                append(stringResource(R.string.member_binding_hami_exchange_rate,platformPoints,formatDecimalWithPrefix(actualPoints, "$")))
                            }
                        }
                    )
                }
                "1"->{
                    //有正常點數資料
                    val totalPointValue = memberPoints.toIntOrNull() ?: 0
                    // Only pads to two characters, so decimalDigits "5" becomes "05", "123" stays
                    // "123", and null falls back to "00".
                    val formatPointValue = decimalPoint?.padStart(2, '0') ?: "00"
                    //判斷顯示格式
                    val (integerPart, decimalPart) = when {
                        // Checks run top to bottom, so Hami and None never show a decimal part,
                        // even when the total is zero.
                        platform == PointsPlatform.Hami -> {
                            Pair(memberPoints, null)                //只有Hami點數
                        }
                        platform == PointsPlatform.None -> {
                            Pair(memberPoints, null)
                        }
                        // memberPoints "0", text that is not a number, or a value outside Int
                        // range all give 0 here, and the decimal part is then shown even when it
                        // is "00".
                        totalPointValue == 0 -> {
                            Pair(memberPoints, formatPointValue)     //total Point = 0，傳遞的值有效
                        }

                        // For a nonzero total with no decimal digits, e.g. memberPoints "1234" and
                        // decimalDigits null, only the integer part is shown.
                        formatPointValue == "00" -> {
                            Pair(memberPoints, null)                //沒有小數點
                        }

                        else -> {
                            // For example, memberPoints "1234" with decimalDigits "5" on another
                            // platform gives integer part "1234" and decimal part "05".
                            Pair(memberPoints, formatPointValue)     //不可能為零
                        }
                    }
                    // The first line holds the bold point total and unit; the second line shows
                    // the source label and exchange rate in description color.
                    Column {
                        Text(
                            buildAnnotatedString {
                                //除千分位用
                                append(formatDecimalWithPrefix(integerPart, ""))
                                //小數點與尾數
                                if (decimalPart != null) {
                                    // The decimal part is drawn smaller than the integer part and
                                    // gets its dot here, so decimalPart holds digits only.
                                    withStyle(SpanStyle(fontSize = 12.sp)) { append(".$decimalPart") }
                                }
                                //點的尾數
                                withStyle(AppTextStyles.bodyStyle(AppTextStyles.typography).copy(fontSize = 18.sp).toSpanStyle()) {
                                    append(" " + stringResource(R.string.points_unit))
                                }
                            },
                            fontWeight = FontWeight.Bold,
                            style = AppTextStyles.typography.body1
                        )
                        // Same label and rate text as status "0", but as plain description text
                        // under the total instead of as the main line.
                        Text(
                            buildAnnotatedString {
                                //點數來源
                                append(stringResource(platform.platformLabel) + " ")
                                //折抵說明及點數、金額
                                append(stringResource(R.string.member_binding_hami_exchange_rate,platformPoints,formatDecimalWithPrefix(actualPoints, "$")))
                            },
                            color = AppColors.descriptionText,
                            style = AppTextStyles.bodyStyle(AppTextStyles.typography).copy(fontSize = 18.sp) // 設定字體大小
                        )
                    }
                }
                "2","3"->{
                    //逾時或讀取中
                    Column {
                        // The "--" placeholder and the status note sit on one row, spaced by the
                        // scaled 8 units.
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(scaleWidthFactor(8, designWidth)),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                buildAnnotatedString {
                                    // "--" stands in for the point total, which is not known while
                                    // timed out or loading.
                                    withStyle(AppTextStyles.emphasisStyle(AppTextStyles.typography).copy(fontSize = 27.sp).toSpanStyle()) {
                                        append("-- ")
                                    }
                                    withStyle(AppTextStyles.bodyTextStyle.copy(fontSize = 18.sp).toSpanStyle()) {
                                        append(stringResource(R.string.points_unit))
                                    }
                                }
                            )
                            // Only "2" selects the timeout string; "3" gets the loading string.
                            Text(
                                if (status == "2") stringResource(R.string.point_timeout)
                                else stringResource(R.string.point_loading),
                                color = AppColors.statusText,
                                lineHeight = 18.sp,
                                style = AppTextStyles.bodyTextStyle
                            )
                        }
                        // The label and rate line is still shown under the placeholder, so it is
                        // present in each status branch.
                        Text(
                            buildAnnotatedString {
                                //點數來源
                                append(stringResource(platform.platformLabel) + " ")
                                //折抵說明及點數、金額
                                append(stringResource(R.string.member_binding_hami_exchange_rate,platformPoints,formatDecimalWithPrefix(actualPoints, "$")))
                            },
                            color = AppColors.descriptionText,
                            style = AppTextStyles.bodyTextStyle.copy(fontSize = 18.sp) // 設定字體大小
                        )
                    }
                }
            }
        }
        //hami卡片
        AnimatedVisibility(visible, label = "") {
            // Parameters map to differently named slots: selectedAddressState goes to
            // hamiVisibleState, platformState to hamiHiddenState, timeoutState to openPointState,
            // errorState to alertState, expandedState to switchState, pointsData to bindingState,
            // and playAnimation to isBound, so keep this mapping when reordering.
            AccountBindingContent(
                lottieComposition = animationComposition,//動畫資料
                bindingState = pointsData,//資料來源
                isBound = playAnimation,
                lottieProgress = animatable,//動畫控制
                hamiVisibleState = selectedAddressState,
                hamiHiddenState = platformState,
                openPointState = timeoutState,
                loadingState = loadingState,
                alertState = errorState,
                switchState = expandedState
            )
        }
    }
}
