/*
 * Serializable holder of seven required string fields; decoding fails if any one is missing.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The class-level SerialName sets the name the serializer reports, independent of the Kotlin
 * package.
 */
@Serializable
@SerialName("tw.com.quavazo.shared24h.network.model.Url")
data class Url(
    val bookFunsite: String,
    val cart: String,
    val couponCollection: String,
    val login: String,
    val pchomeThai: String,
    val pchomeTravel: String,
    val reportProduct: String,
)
