package tw.com.quavazo.app24h.ui.product

import kotlinx.serialization.Serializable

/**
 * Only type and isSuccess are required; all other fields have defaults, e.g. lockTime zero.
 */
@Serializable
data class CartReturnVo(
    val type: ReturnEnum,
    val isSuccess: Boolean,
    val storeId : String = "",
    val isSoldOut: Boolean = false,
    val link: String? = null,
    val lockTime: Long = 0,
    /** true when the user has reached the tracking list limit */
    val isTrackingLimitExceeded: Boolean = false,
    /** true when updating the tracking list failed with a server error */
    val isTrackingServerError: Boolean = false,
    /** true when the product to track was not found */
    val isTrackingProductNotFound: Boolean = false,
    val overQtyMsg: String? = null,
)
