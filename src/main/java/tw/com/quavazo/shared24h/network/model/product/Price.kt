/*
 * Three integers and optional text; Low defaults to 0; serialized by PriceSerializer.
 */
package tw.com.quavazo.shared24h.network.model.product

import kotlinx.serialization.Serializable

@Serializable(with = PriceSerializer::class)
public data class Price(val Low: Int? = 0, val M: Int, val P: Int, val DiscountText: String? = null)
