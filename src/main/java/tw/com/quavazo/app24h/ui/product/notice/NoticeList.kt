/*
 * Draws the notices as nested columns. The outer column is padded at the screen sides and leaves
 * wider gaps between notices. Each notice gets an inner column with tighter gaps between its
 * title, texts and links, and all spacing is scaled from the screen width.
 */
package tw.com.quavazo.app24h.ui.product.notice

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.style.TextDecoration
import theme.AppColors
import theme.AppTextStyles
import tw.com.quavazo.app24h.util.scaledDp

/**
 * The shipping notices of a product: each [NoticeVo]'s title, then its lines; a line's items are
 * links (label, address) and a tap hands the address to [onLinkClick]. Nothing shows for null.
 */
@Composable
fun NoticeList(onLinkClick: (String) -> Unit, notices: List<NoticeVo>?) {
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = scaledDp(16, screenWidthDp)),
        verticalArrangement = Arrangement.spacedBy(scaledDp(12, screenWidthDp)),
    ) {
        // An empty list, like null, leaves the outer column with no children.
        notices.orEmpty().forEach { notice ->
            Column(verticalArrangement = Arrangement.spacedBy(scaledDp(4, screenWidthDp))) {
                Text(text = notice.title, style = AppTextStyles.title, color = AppColors.textPrimary)
                // A notice whose dec is null shows only its title.
                notice.dec.orEmpty().forEach { line ->
                    if (line.text.isNotBlank()) {
                        // Blank text is skipped but the line's links still show, so a line can
                        // consist of links alone.
                        Text(text = line.text, style = AppTextStyles.body, color = AppColors.secondaryText)
                    }
                    // Each item is destructured into label and link, so its type must provide two
                    // components; every link becomes its own underlined, tappable text.
                    line.item.forEach { (label, link) ->
                        Text(
                            text = label,
                            style = AppTextStyles.body.copy(textDecoration = TextDecoration.Underline),
                            color = AppColors.link,
                            modifier = Modifier.clickable { onLinkClick(link) },
                        )
                    }
                }
            }
        }
    }
}
