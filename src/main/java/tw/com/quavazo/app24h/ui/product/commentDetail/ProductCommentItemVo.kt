/*
 * Holds one product review as shown in the comment list. Every field has a default, so missing
 * fields in the data still decode.
 */
package tw.com.quavazo.app24h.ui.product.commentDetail

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import tw.com.quavazo.app24h.ui.customer.productreview.TagInfoVo

/**
 * isLikeClick is Transient, so it is skipped by serialization and each decoded instance starts
 * with its own false state. copy() shares that same state object, while isLikeAlreadyClick travels
 * with the data.
 */
@Serializable
data class ProductCommentItemVo(
    val reviewId: String = "",
    val maskName: String = "",
    val fraction: Int = 0,
    val tagsInfo: List<TagInfoVo> = listOf(),
    val userComment: String = "",
    val vendorComment: String="",
    val spec: String = "",
    val like: Int = 0,
    val date: String="",
    @Transient
    val isLikeClick: MutableState<Boolean> = mutableStateOf(false),
    val isLikeAlreadyClick: Boolean = false,
    val imgList: List<String> = listOf()
)
