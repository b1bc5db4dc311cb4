package tw.com.quavazo.shared24h.network.model.product

import kotlinx.serialization.Serializable

/** The extra activity of one product: its on-sale message, if any. */
@Serializable(with = ProductExtraSerializer::class)
data class ProductExtra(
    val id: String,
    val onsaleMessage: String?,
)
