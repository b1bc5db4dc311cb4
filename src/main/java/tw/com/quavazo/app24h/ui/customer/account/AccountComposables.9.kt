package tw.com.quavazo.app24h.ui.customer.account

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.scale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import icons.ResourceIcons
import images.IconResolver
import strings.StringResources
import theme.AppColors
import theme.AppTextStyles
import tw.com.quavazo.app24h.AppScreen
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.ui.common.EmptyInteractionSource
import tw.com.quavazo.app24h.ui.customer.order.OrderLine
import tw.com.quavazo.app24h.util.scaleWidthFactor

@Composable
@Suppress("ktlint:compose:modifier-missing-check")
fun AgreementSection(
    checked: Boolean,
    onClickNotice: () -> Unit,
    onClick: () -> Unit,
) {
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    val scaledHorizontalPadding = scaleWidthFactor(16, screenWidthDp)
    val scaledVerticalPadding = scaleWidthFactor(4, AppScreen.screenWidthDp)
    val rowHeight = scaleWidthFactor(36, screenWidthDp).dp
    val interactionSource: MutableInteractionSource = remember { EmptyInteractionSource }

    Row(
        modifier = Modifier
            .padding(horizontal = scaledHorizontalPadding.dp, vertical = scaledVerticalPadding.dp)
            .fillMaxWidth()
            .height(rowHeight),
        verticalAlignment = androidx.compose.ui.c_2.z,
    ) {
        // The whole box, end padding included, is the checkbox tap target. Indication is null, so
        // no ripple is drawn.
        Box(
            modifier = Modifier
                .size(scaleWidthFactor(20, screenWidthDp).dp)
                .padding(end = scaleWidthFactor(6, AppScreen.screenWidthDp).dp)
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = remember { { onClick() } },
                ),
        ) {
            // The drawable and tint both follow checked, so the parent must pass the new value
            // back for the box to change.
            androidx.compose.material.Icon(
                painter = ResourceIcons.load(if (checked) R.drawable.ic_action_check_box_on else R.drawable.ic_action_check_box_off),
                contentDescription = null,
                modifier =
                    Modifier
                        .size(scaleWidthFactor(16, screenWidthDp).dp)
                        .align(androidx.compose.ui.c_2.f),
                tint = if (checked) androidx.compose.ui.graphics.u.i else AppColors.uncheckedIcon,
            )
        }
        val annotatedString =
            buildAnnotatedString {
                append(StringResources.resolve(R.string.delete_member_content_agree_top))
                // The highlighted part is tagged so a tap on it can be found by offset
                pushStringAnnotation(tag = "onClick", annotation = "")
                // Link colour and tag cover the same span, so the coloured part is exactly the
                // tappable part.
                withStyle(SpanStyle(color = AppColors.link)) {
                    append(StringResources.resolve(R.string.delete_member_click_content))
                }
                // Closing the annotation here keeps the trailing text untagged. Without it, taps
                // on the bottom sentence would also open the notice.
                pop()
                append(StringResources.resolve(R.string.delete_member_content_agree_bottom))
            }

        // Only a tap whose offset falls inside the tagged span calls onClickNotice. Taps elsewhere
        // in the sentence do nothing and never toggle the checkbox.
        ClickableText(
            text = annotatedString,
            style =
                AppTextStyles.typography.body.copy(
                    color = AppColors.secondaryText,
                    fontSize = 14.sp,
                    fontWeight = androidx.compose.ui.text.font.t_2.p,
                ),
        ) { offset ->
            annotatedString
                .getStringAnnotations(tag = "onClick", start = offset, end = offset)
                .firstOrNull()
                ?.let { onClickNotice.invoke() }
        }
    }
}

@Composable
fun CitiApplySection(onNavigateTo: (routeName: String) -> Unit) {
    // The whole padded row is one tap target with no indication. The line below it sits outside
    // the clickable area.
    val clickableModifier =
        Modifier
            .fillMaxWidth()
            .padding(
                start = scaleWidthFactor(16, AppScreen.screenWidthDp).dp,
                top = scaleWidthFactor(10, AppScreen.screenWidthDp).dp,
                end = scaleWidthFactor(12, AppScreen.screenWidthDp).dp,
                bottom = scaleWidthFactor(10, AppScreen.screenWidthDp).dp,
            ).clickable(
                indication = null,
                interactionSource = remember { EmptyInteractionSource },
            ) {
                onNavigateTo.invoke("CiTiCardApply")
            }

    Row(
        modifier = clickableModifier,
        horizontalArrangement = androidx.compose.foundation.layout.k_2.g,
        verticalAlignment = androidx.compose.ui.c_2.z,
    ) {
        Text(
            text = StringResources.resolve(R.string.citi_apply_wording),
            fontWeight = androidx.compose.ui.text.font.t_2.p,
            lineHeight = 21.sp,
            style = AppTextStyles.title(AppTextStyles.typography),
        )
        // Scale relative to a 375dp reference width, capped at 1.4x
        val screenWidth = AppScreen.screenWidthDp
        // Same rule as the card row: 411 / 375 ≈ 1.096, and 0 or less gives 1. Change both places
        // together.
        val arrowScale =
            if (screenWidth > 0 && screenWidth != 375) {
                val ratio = screenWidth / 375f
                if (ratio >= 1.4f) 1.4f else ratio
            } else {
                1f
            }
        // The up arrow is turned 90 degrees clockwise so it points right, then scaled with
        // arrowScale.
        Icon(
            painter = IconResolver.resolve(R.drawable.ic_arrow_up),
            contentDescription = null,
            modifier = Modifier.rotate(90f).scale(arrowScale),
            tint = AppColors.primaryText,
        )
    }
    OrderLine()
}

@Composable
fun CitiCardItem(
    card: MemberCreditCardVo,
    mode: Int,
    onNavigateTo: (routeName: String) -> Unit,
) {
    // As in CitiApplySection, the whole padded row navigates, and the divider below is outside it.
    val clickableModifier =
        Modifier
            .fillMaxWidth()
            .padding(
                start = scaleWidthFactor(16, AppScreen.screenWidthDp).dp,
                top = scaleWidthFactor(10, AppScreen.screenWidthDp).dp,
                end = scaleWidthFactor(12, AppScreen.screenWidthDp).dp,
                bottom = scaleWidthFactor(10, AppScreen.screenWidthDp).dp,
            ).clickable(
                indication = null,
                interactionSource = remember { EmptyInteractionSource },
            ) {
                // Modes 0 and 2 open the edit route as id then mode. Every other value opens the
                // flow route with the segments reversed, mode then id. Keep each order in step
                // with where the route is parsed.
                onNavigateTo.invoke(
                    if (mode == 0 || mode == 2) {
                        "CiTiCardEdit/${card.id}/$mode"
                    } else {
                        "CiTiCardFlow/$mode/${card.id}"
                    },
                )
            }

    Row(
        modifier = clickableModifier,
        horizontalArrangement = androidx.compose.foundation.layout.k_2.g,
        verticalAlignment = androidx.compose.ui.c_2.z,
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(scaleWidthFactor(10, AppScreen.screenWidthDp).dp),
            verticalAlignment = androidx.compose.ui.c_2.z,
        ) {
            Image(
                painter = IconResolver.resolve(card.carType.imgSrc),
                contentDescription = null,
            )
            // Bank name over the card label, left-aligned beside the card image.
            Column(
                verticalArrangement = Arrangement.spacedBy(scaleWidthFactor(4, AppScreen.screenWidthDp).dp),
                horizontalAlignment = androidx.compose.ui.c_2.H,
            ) {
                Text(
                    text = card.bankName,
                    fontWeight = androidx.compose.ui.text.font.t_2.p,
                    lineHeight = 21.sp,
                    style = AppTextStyles.title(AppTextStyles.typography),
                )
                Text(
                    text = StringResources.resolve(R.string.citi_card_label),
                    color = AppColors.secondaryText,
                    fontWeight = androidx.compose.ui.text.font.t_2.p,
                    lineHeight = 18.sp,
                    style = AppTextStyles.caption,
                )
            }
        }
        Row(
            horizontalArrangement = Arrangement.spacedBy(scaleWidthFactor(12, AppScreen.screenWidthDp).dp),
            verticalAlignment = androidx.compose.ui.c_2.z,
        ) {
            // Only the last four characters are shown. A shorter number is shown whole, and an
            // empty one shows nothing.
            Text(
                text = card.cardNo.takeLast(4),
                color = AppColors.primaryText,
                fontWeight = androidx.compose.ui.text.font.t_2.p,
                lineHeight = 21.sp,
                style = AppTextStyles.highlight,
            )
            // Scale relative to a 375dp reference width, capped at 1.4x
            val screenWidth = AppScreen.screenWidthDp
            // A width of zero or less falls back to 1. Widths under 375 shrink the arrow, e.g. 320
            // / 375 ≈ 0.853. Wide screens hit the cap, e.g. 600 / 375 = 1.6 becomes 1.4.
            val arrowScale =
                if (screenWidth > 0 && screenWidth != 375) {
                    val ratio = screenWidth / 375f
                    if (ratio >= 1.4f) 1.4f else ratio
                } else {
                    1f
                }
            // Same rotated arrow and scale rule as in CitiApplySection.
            Icon(
                painter = IconResolver.resolve(R.drawable.ic_arrow_up),
                contentDescription = null,
                modifier = Modifier.rotate(90f).scale(arrowScale),
                tint = AppColors.primaryText,
            )
        }
    }
    OrderLine()
}
