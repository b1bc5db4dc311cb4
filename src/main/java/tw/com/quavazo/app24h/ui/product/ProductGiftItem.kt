/*
 * Lays out one gift as a single full-width row, with the gap and picture size scaled from the
 * screen width through scaledDp so they follow the device's size.
 */
package tw.com.quavazo.app24h.ui.product

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import theme.AppColors
import tw.com.quavazo.app24h.util.scaledDp

/**
 * One gift of the product page's gift section (ProductSectionContent, section 0): its picture,
 * its name on up to two lines and its count, tagged [tag] for tests.
 */
@Composable
fun ProductGiftItem(gift: ProductGift, tag: String) {
    val width = LocalConfiguration.current.screenWidthDp
    Row(
        modifier = Modifier.fillMaxWidth().testTag(tag),
        horizontalArrangement = Arrangement.spacedBy(scaledDp(8, width)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With no content description, accessibility services treat the picture as decorative and
        // rely on the name beside it.
        AsyncImage(model = gift.pic, contentDescription = null, modifier = Modifier.size(scaledDp(48, width)))
        // weight(1f) gives the name all the width left after the picture and the count, so a long
        // name wraps or ends in an ellipsis instead of pushing the count off the row.
        Text(
            text = gift.name,
            modifier = Modifier.weight(1f),
            color = AppColors.textPrimary,
            fontSize = 14.sp,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
        )
        // The count is prefixed with x; for example, qty 2 shows x2.
        Text(text = "x${gift.qty}", color = AppColors.gray, fontSize = 14.sp)
    }
}
