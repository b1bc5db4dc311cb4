/*
 * Holds an announcement's title, content lines, tag title and tag colour, each defaulting to empty
 * or Color.Unspecified.
 */
package tw.com.quavazo.app24h.ui.customer.order

import androidx.compose.ui.graphics.Color

data class OrderAnnouncementVo(val title: String="", val content: List<String> = emptyList(), val tagTitle: String="", val tagColor: Color = Color.Unspecified)
