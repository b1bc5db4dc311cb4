/*
 * Holds four required string fields, converted by ProductPaymentDataSerializer to and from serial
 * form.
 */
package tw.com.quavazo.shared24h.network.model.product

import kotlinx.serialization.Serializable

@Serializable(with = ProductPaymentDataSerializer::class)
public data class ProductPaymentData(val Payment: String, val Durat: String, val Ratio: String, val Name: String)
