package tw.com.quavazo.app24h.ui.customer.productreview

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import tw.com.quavazo.app24h.ui.product.PicsVo

/**
 * 商品評論單一項目
 *
 * @property status 商品評論狀態
 * @property ordNo 訂單編號
 * @property ordId 訂單ID
 * @property prodId 商品編號
 * @property specId 商品款式ID
 * @property prodName 商品名稱
 * @property specName 商品規格
 * @property prodPic 商品圖片
 * @property reviewId 評論ID
 * @property isReviewModified 是否編輯
 * @property isReviewCanModified 可編輯評論
 * @property reviewsDate 評論日期
 * @property expiryDate 過期日期
 * @property qualityLike 品質喜好
 * @property logisticsLike 物流喜好
 * @property userComment 使用者評論
 * @property vendorComment 商家評論
 * @property picture 評論中的圖片
 * @property tagsInfo 評論中的標籤
 */
@Parcelize
@Serializable
data class ProductReviewItemVo constructor(
    val status: ProductReviewTabStatusEnum = ProductReviewTabStatusEnum.WAIT_REVIEW,
    val ordNo: String = "",
    val ordId: String = "",
    val prodId: String = "",
    val prodName: String = "",
    val specId: String = "",
    val specName: String = "",
    val prodPic: String = "",
    val reviewId: String? = null,
    val isReviewModified: Int? = null,
    val isReviewCanModified: Boolean = false,
    val reviewsDate: String? = null,
    val expiryDate: String? = null,
    val qualityLike: Int = 0,
    val logisticsLike: Int = 0,
    val userComment: String? = null,
    val vendorComment: String? = null,
    val picture: List<PicsVo>? = null,
    val tagsInfo: List<TagInfoVo> = emptyList(),
) : Parcelable
