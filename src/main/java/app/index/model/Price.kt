/*
 * Holds three nullable integers, low, mid and price, each defaulting to 0.
 */
package app.index.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable(with = PriceSerializer::class)
data class Price(val low: Int? = 0, val mid: Int? = 0, val price: Int? = 0) {
    companion object {
    }

    /**
     * M and P are the serialized keys of mid and price.
     */
    override fun toString(): String = "Price(Low=$low, M=$mid, P=$price)"
}
