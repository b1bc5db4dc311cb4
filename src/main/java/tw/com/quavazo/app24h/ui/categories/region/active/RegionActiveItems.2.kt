package tw.com.quavazo.app24h.ui.categories.region.active

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.AppTypography
import theme.CopyIconTint
import theme.ImageBorderColor
import theme.ImageShape
import theme.LabelTextColor
import theme.TitleTextColor
import theme.ticketLabelStyle
import theme.ticketTitleStyle
import theme.ticketValueStyle
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.ui.common.NoRippleInteractionSource
import tw.com.quavazo.app24h.ui.common.RemoteImage
import tw.com.quavazo.app24h.ui.customer.eTicket.ClaimState
import tw.com.quavazo.app24h.ui.customer.eTicket.history.ETicketHistorySortState
import tw.com.quavazo.app24h.util.calculateDynamicImageSize

/**
 * Shows one e-ticket with image, title, an optional date row, the redeem end date and an optional
 * order id with a copy action. Every size except text and the copy icon scales with screen width.
 */
@Composable
fun ETicketItem(
    data: ETicketVo?,
    productVoucherVoList: VoucherCustomInfo?,
    ticketSortState: ETicketHistorySortState?,
    onProductClick: (ETicketVo) -> Unit,
    onCopyClicked: () -> Unit
) {
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    // The image size is computed from the current screen width and reused as the row height, so
    // the image fills the row vertically.
    val imageWidth = calculateDynamicImageSize(86, screenWidthDp)
    Row(
        modifier = Modifier
            .height(imageWidth)
            .fillMaxWidth(1f),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A blank or null URL is passed on as an empty string. The border is drawn in the same
        // shape the image is clipped to.
        RemoteImage(
            modifier = Modifier
                .size(calculateDynamicImageSize(86, screenWidthDp))
                .border(calculateDynamicImageSize(1, screenWidthDp), ImageBorderColor, ImageShape)
                .clip(ImageShape),
            imageUrl = data?.imageUrl?.takeIf { it.isNotBlank() } ?: "",
            contentScale = ContentScale.Crop,
            crossfade = true
        )
        Spacer(modifier = Modifier.width(calculateDynamicImageSize(12, screenWidthDp)))
        // The column fills the row height, which is the image height. Its children are spaced by 8
        // scaled by screen width.
        Column(
            modifier = Modifier.fillMaxHeight(1f),
            verticalArrangement = Arrangement.spacedBy(calculateDynamicImageSize(8, screenWidthDp))
        ) {
            Text(
                text = data?.title?.takeIf { it.isNotBlank() } ?: "",
                modifier = Modifier.clickable { onProductClick(data!!) },
                color = TitleTextColor,
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 21.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = AppTypography.ticketTitleStyle
            )
            Column {
                // The date row appears only when both label and value are non-blank, which is what
                // keeps the `!!` on each of them from throwing.
                if (productVoucherVoList?.dateLabel.isNullOrBlank().not() && productVoucherVoList?.dateValue.isNullOrBlank().not()) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(
                            text = productVoucherVoList?.dateLabel!!,
                            color = LabelTextColor,
                            fontSize = 10.sp,
                            fontWeight = FontWeight.Normal,
                            lineHeight = 13.sp,
                            style = AppTypography.ticketLabelStyle
                        )
                        Spacer(modifier = Modifier.width(calculateDynamicImageSize(8, screenWidthDp)))
                        Text(
                            text = productVoucherVoList?.dateValue!!,
                            color = LabelTextColor,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Normal,
                            lineHeight = 18.sp,
                            style = AppTypography.ticketValueStyle
                        )
                    }
                }
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = stringResource(R.string.voucher_redeem_end_date),
                        color = LabelTextColor,
                        fontSize = 10.sp,
                        fontWeight = FontWeight.Normal,
                        lineHeight = 13.sp,
                        style = AppTypography.ticketLabelStyle
                    )
                    Spacer(modifier = Modifier.width(calculateDynamicImageSize(8, screenWidthDp)))
                    Text(
                        text = data?.expiryDate.toString(),
                        color = LabelTextColor,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal,
                        lineHeight = 18.sp,
                        style = AppTypography.ticketValueStyle
                    )
                }
                // Order id with a copy action, shown only while the ticket is not claimed
                if (data?.orderId?.isNotBlank() ?: false && data?.claimState != ClaimState.CLAIMED && ticketSortState != ETicketHistorySortState.CLAIMED) {
                    // This row needs a non-blank order id. The ticket's own claim state and the
                    // history sort state must also both differ from CLAIMED, so the same row stays
                    // hidden on a claimed tab even for an unclaimed ticket.
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(
                            text = stringResource(R.string.voucher_redeem_order_id),
                            color = LabelTextColor,
                            fontSize = 10.sp,
                            fontWeight = FontWeight.Normal,
                            lineHeight = 13.sp,
                            style = AppTypography.ticketLabelStyle
                        )
                        Spacer(modifier = Modifier.width(calculateDynamicImageSize(8, screenWidthDp)))
                        Text(
                            text = data?.orderId?.takeIf { it.isNotBlank() } ?: "",
                            color = LabelTextColor,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Normal,
                            lineHeight = 18.sp,
                            style = AppTypography.ticketValueStyle
                        )
                        // The box reserves a width of 32 scaled by screen width and centres the
                        // icon in it. It gives spacing, not a larger touch target.
                        Box(
                            modifier = Modifier.width(calculateDynamicImageSize(32, screenWidthDp)),
                            contentAlignment = Alignment.Center
                        ) {
                            // The icon's click shows no ripple or indication, and only the 16dp
                            // icon is tappable.
                            val interactionSource = remember { NoRippleInteractionSource }
                            Icon(
                                painter = painterResource(R.drawable.ic_copy),
                                contentDescription = null,
                                modifier = Modifier
                                    .size(16.dp)
                                    .clickable(
                                        interactionSource = interactionSource,
                                        indication = null,
                                        onClick = { onCopyClicked() }
                                    ),
                                tint = CopyIconTint
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Wraps a BiddingCard for the ticket inside a RegionSeparator, passing it the screen width in dp.
 */
@Composable
fun ETicketCard(
    modifier: Modifier,
    ticketData: ETicketVo,
    onClick: () -> Unit
) {
    val screenWidth = LocalConfiguration.current.screenWidthDp
    RegionSeparator(
        content = {
            BiddingCard(modifier, screenWidth, onClick, ticketData)
        }
    )
}
