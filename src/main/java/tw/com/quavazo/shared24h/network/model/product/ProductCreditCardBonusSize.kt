/*
 * Pairs two required strings, W and H, using plugin-generated serialization.
 */
package tw.com.quavazo.shared24h.network.model.product

import kotlinx.serialization.Serializable

@Serializable
public data class ProductCreditCardBonusSize(val W: String, val H: String)
