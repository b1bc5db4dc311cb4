package tw.com.quavazo.app24h.ui.customer.productreview

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * 評論分類項目標籤
 *
 * @property name 評論分類名稱
 * @property content 評論分類內容
 */
@Parcelize
@Serializable
data class TagInfoVo(
    val name: String,
    val content: String,
) : Parcelable
