/*
 * Two stateless composables that draw what they are given and report taps upward. The address row
 * leaves selection state to its caller, which passes selected and reacts to onSelect. Both size
 * their padding and images from the screen width through scaledDp, and tag their roots for UI
 * tests.
 */
package tw.com.quavazo.app24h.ui.customer.order.modifyShipping

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import theme.AppColors
import theme.AppTextStyles
import theme.ImageBackgroundColor
import theme.ImageCornerShape
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.ui.common.CommonComposables
import tw.com.quavazo.app24h.util.scaledDp

// Parts of the change-of-delivery page: the order it changes and the member's common addresses.

/**
 * One of the member's common addresses: a radio ([selected]), the receiver's name and mobile,
 * and the full address; a tap anywhere on the row runs [onSelect].
 */
@Composable
fun CommonAddressItem(address: CommonAddressVo, selected: Boolean, onSelect: () -> Unit) {
    val width = LocalConfiguration.current.screenWidthDp
    // The row's clickable and the radio both call onSelect, so a tap on either selects the
    // address. clickable comes before the padding, which makes the vertical padding tappable too.
    Row(
        Modifier
            .fillMaxWidth()
            .clickable(onClick = onSelect)
            .padding(vertical = scaledDp(8, width))
            .testTag("common_address_${address.id}"),
        verticalAlignment = Alignment.Top,
    ) {
        // The end padding is applied after size, so it falls inside the 32 box and narrows the
        // radio itself.
        RadioButton(
            selected = selected,
            onClick = onSelect,
            modifier = Modifier.size(scaledDp(32, width)).padding(end = scaledDp(8, width)),
            colors = RadioButtonDefaults.colors(
                selectedColor = AppColors.radioSelected,
                unselectedColor = AppColors.radioUnselected,
            ),
        )
        // Weight 1 gives the text all of the row's width left after the radio.
        Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(scaledDp(4, width))) {
            Text("${address.name} ${address.mobile}", style = AppTextStyles.body, color = AppColors.textPrimary)
            // The zip is followed by a space, then county, township and address run together with
            // no separator. Longer text is cut at two lines.
            Text(
                "${address.zip} ${address.county}${address.townShip}${address.address}",
                style = AppTextStyles.small,
                color = AppColors.textSecondary,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}

/**
 * The order whose delivery is changed: its number and date, the first product's picture and
 * name with the order's product count, and the order amount when there is one.
 */
@Composable
fun ModifyShipOrderInfo(order: ModifyShipOrderVo) {
    val width = LocalConfiguration.current.screenWidthDp
    Column(
        Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(scaledDp(12, width))
            .testTag("modify_ship_order_info"),
        verticalArrangement = Arrangement.spacedBy(scaledDp(8, width)),
    ) {
        Text(
            "${stringResource(R.string.order_detail_info_order_no)} ${order.orderId}",
            style = AppTextStyles.body,
            fontWeight = FontWeight.Bold,
            color = AppColors.textPrimary,
        )
        Text(
            "${stringResource(R.string.order_detail_info_order_date)} ${order.orderDateTime}",
            style = AppTextStyles.small,
            color = AppColors.textSecondary,
        )
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(scaledDp(8, width))) {
            // Clip comes before background, so the background gets the rounded corners too.
            CommonComposables.ProductImage(
                Modifier.size(scaledDp(64, width)).clip(ImageCornerShape).background(ImageBackgroundColor),
                order.prodImage,
            )
            Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(scaledDp(4, width))) {
                Text(order.prodName, style = AppTextStyles.body, maxLines = 2, overflow = TextOverflow.Ellipsis)
                // The count is prefixed with x, so 3 products show as x3.
                Text("x${order.totalProdCount}", style = AppTextStyles.small, color = AppColors.textSecondary)
            }
            // A null or blank amount shows no price. Otherwise the first $ is literal, so amount
            // 120 shows as $120, as given and without reformatting.
            order.orderAmount?.takeIf { it.isNotBlank() }?.let { amount ->
                Text("$$amount", style = AppTextStyles.body, color = AppColors.primary, fontWeight = FontWeight.Bold)
            }
        }
    }
}
