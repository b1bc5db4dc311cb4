package tw.com.quavazo.app24h.ui.customer.account

import android.content.res.Configuration
import androidx.compose.animation.C0_2
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.scale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.google.android.gms.internal.mlkit_vision_barcode.R4_2
import com.google.android.gms.internal.mlkit_vision_barcode.r6_2
import com.google.android.gms.internal.mlkit_vision_object_detection_bundled.U_2
import theme.AppColors
import theme.AppTextStyles
import tw.com.quavazo.app24h.AppScreen
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.ui.common.EmptyInteractionSource
import tw.com.quavazo.app24h.ui.customer.order.OrderDivider
import tw.com.quavazo.app24h.util.scaleWidthFactor

@Composable
fun MemberInfoCard(
    ctbcBind: MemberCreditCardVo,
    index: Int,
    onNavigateTo: (SiteFunction) -> Unit,
) {

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = scaleWidthFactor(16, AppScreen.screenWidthDp),
                top = scaleWidthFactor(10, AppScreen.screenWidthDp),
                end = scaleWidthFactor(12, AppScreen.screenWidthDp),
                bottom = scaleWidthFactor(10, AppScreen.screenWidthDp)
            )
            .clickable(
                interactionSource = remember { EmptyInteractionSource },
                indication = null,
                onClick = { onNavigateTo(SiteFunction.ALL_ME_CARD) },
            ),
        horizontalArrangement = Arrangement.g,
        verticalAlignment = Alignment.z,
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(scaleWidthFactor(10, AppScreen.screenWidthDp)),
            verticalAlignment = Alignment.z,
        ) {
            // Card icon
            Image(
                painter = painterResource(id = ctbcBind.carType.imgSrc),
                contentDescription = null,
            )
            // 卡片名稱 + 全支付
            Column(
                verticalArrangement = Arrangement.spacedBy(scaleWidthFactor(4, AppScreen.screenWidthDp)),
                horizontalAlignment = Alignment.H,
            ) {
                // 卡片名稱
                Text(
                    text = ctbcBind.bankName,
                    fontWeight = FontWeight.p,
                    lineHeight = R4_2.b(21),
                    style = AppTextStyles.titleStyle(AppTextStyles.titleBase)
                )
                // 全支付
                Text(
                    text = stringResource(R.string.all_me_card_label),
                    color = AppColors.accentText,
                    fontWeight = FontWeight.p,
                    lineHeight = R4_2.b(18),
                    style = AppTextStyles.caption
                )
            }
        }
        Row(
            horizontalArrangement = Arrangement.spacedBy(scaleWidthFactor(12, AppScreen.screenWidthDp)),
            verticalAlignment = Alignment.z,
        ) {
            // 卡號
            Text(
                text = ctbcBind.cardNo.takeLast(4),
                color = AppColors.secondaryText,
                fontWeight = FontWeight.p,
                lineHeight = R4_2.b(21),
                style = AppTextStyles.body,
            )

            // 依螢幕寬度相對 375 設計寬度縮放，上限 1.4
            val screenWidthDp = AppScreen.screenWidthDp
            var arrowScale: Float
            // Width 414 gives 1.104, 320 gives about 0.853 (there is no lower bound), and 600
            // gives 1.6, capped to 1.4. Zero or negative widths fall back to 1.0, and 375 is
            // exactly 1.0, so it skips the division.
            if (screenWidthDp > 0 && screenWidthDp != 375) {
                arrowScale = screenWidthDp / 375.0f
                if (arrowScale >= 1.4f) {
                    arrowScale = 1.4f
                }
            } else {
                arrowScale = 1.0f
            }

            // 右箭頭
            Icon(
                painter = painterResource(id = R.drawable.ic_arrow_up),
                contentDescription = null,
                modifier = Modifier.rotate(90f).scale(arrowScale),
                tint = AppColors.secondaryText,
            )
        }
    }

    // Emitted as a sibling after the Row, so its placement depends on the caller's layout; inside
    // a Column it sits below the row.
    OrderDivider()
}

@Composable
fun AllMeWordingRow(
    onNavigateTo: (SiteFunction) -> Unit,
) {

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = scaleWidthFactor(16, AppScreen.screenWidthDp),
                top = scaleWidthFactor(10, AppScreen.screenWidthDp),
                end = scaleWidthFactor(12, AppScreen.screenWidthDp),
                bottom = scaleWidthFactor(10, AppScreen.screenWidthDp)
            )
            .clickable(
                interactionSource = remember { EmptyInteractionSource },
                indication = null,
                onClick = { onNavigateTo(SiteFunction.ALL_ME_WORDING) },
            ),
        horizontalArrangement = Arrangement.g,
        verticalAlignment = Alignment.z,
    ) {
        // AllMeWording
        Text(
            text = stringResource(R.string.all_me_wording),
            fontWeight = FontWeight.p,
            lineHeight = R4_2.b(21),
            style = AppTextStyles.titleStyle(AppTextStyles.titleBase)
        )

        // 依螢幕寬度相對 375 設計寬度縮放，上限 1.4
        val screenWidthDp = AppScreen.screenWidthDp
        var arrowScale: Float
        // Same scale rule as in MemberInfoCard; keep both in step when changing the cap or the 375
        // base.
        if (screenWidthDp > 0 && screenWidthDp != 375) {
            arrowScale = screenWidthDp / 375.0f
            if (arrowScale >= 1.4f) {
                arrowScale = 1.4f
            }
        } else {
            arrowScale = 1.0f
        }

        // 右箭頭
        Icon(
            painter = painterResource(id = R.drawable.ic_arrow_up),
            contentDescription = null,
            modifier = Modifier.rotate(90f).scale(arrowScale),
            tint = AppColors.secondaryText,
        )
    }

    // Emitted as a sibling after the Row; inside a Column it sits below the row.
    OrderDivider()
}

@Composable
fun AddressDialog(
    modifier: Modifier,
    addressVo: CvsAddressVo,
    deleteAddress: (CvsAddressVo) -> Unit,
    onNavigateTo: (SiteFunction) -> Unit,
) {
    val density = LocalDensity.current
    // 滑動門檻：180 設計單位換算為像素
    val swipeThreshold = remember {
        with(density) { scaleWidthFactor(180, AppScreen.screenWidthDp).toPx() }
    }
    val dismissState = rememberSwipeToDismissBoxState(
        confirmValueChange = { value ->
            if (value == SwipeToDismissBoxValue.EndToStart) {
                deleteAddress(addressVo)
            }
            false
        },
        positionalThreshold = { swipeThreshold },
    )

    SwipeToDismissBox(
        state = dismissState,
        backgroundContent = { AddressDeleteBackground() },
        modifier = modifier,
        content = { AddressItem(addressVo, onNavigateTo) },
    )
}

@Composable
fun CvsStoreDialog(cvsEnum: CVSEnum, onClose: (Any?) -> Unit) {
    val url = cvsEnum.url
    // Remembered so the same lambda instance is passed on every recomposition; it forwards to the
    // onClose captured in the first composition.
    val closeCallback = remember { { result: Any? -> onClose(result) } }
    U_2.e(url, closeCallback, { })
}

@Composable
fun DeleteMemberNotice(
    animVisibleState: MutableTransitionState<Boolean>,
    onBackClicked: () -> Unit
) {
    val configuration: Configuration = LocalConfiguration.current
    val screenHeight = configuration.screenHeightDp
    val screenWidth = configuration.screenWidthDp
    val contentText = stringArrayResource(R.array.delete_member_notice_content)

    r6_2.b(
        animVisibleState,
        Modifier.fillMaxWidth().height(screenHeight.dp),
        C0_2.k(tween(300), { fullShift: Int -> fullShift }),
        C0_2.n(tween(300), { fullShift: Int -> fullShift }),
    ) {
        DeleteMemberNoticeContent(onBackClicked, contentText, screenWidth)
    }
}
