/*
 * Holds one credit-card bonus ad entry: an Id, a Duration, a Sort and a list of Nodes. The
 * secondary constructor takes a presence bitmask and nullable values. It throws the missing-field
 * exception with ProductCreditCardBonusAdsSerializer.descriptor unless all four bits are set (mask
 * 15), and only then unwraps each value.
 */
package tw.com.quavazo.shared24h.network.model.product

import kotlinx.serialization.Serializable

/**
 * The check sits in the first argument, which is evaluated first, so a missing key raises the
 * missing-field exception rather than a NullPointerException; for example, seen = 11 (no Sort)
 * gives 11 and 15 = 11, which throws.
 */
@Serializable(with = ProductCreditCardBonusAdsSerializer::class)
data class ProductCreditCardBonusAds(
    val Id: String,
    val Duration: ProductCreditCardBonusAdsDuration,
    val Sort: String,
    val Nodes: List<ProductCreditCardBonusAdsNodes>
){
    /** The decoding constructor ProductCreditCardBonusAdsSerializer calls; all four keys are required. */
    @OptIn(kotlinx.serialization.InternalSerializationApi::class)
    constructor(
        seen: Int, Id: String?, Duration: ProductCreditCardBonusAdsDuration?, Sort: String?,
        Nodes: List<ProductCreditCardBonusAdsNodes>?,
    ) : this(
        if ((seen and 15) != 15) kotlinx.serialization.internal.throwMissingFieldException(seen, 15, ProductCreditCardBonusAdsSerializer.descriptor) as Nothing else Id!!,
        Duration!!,
        Sort!!,
        Nodes!!,
    )

    companion object {
        /** Element serializers by descriptor index; only Nodes (3) has one. */
        @JvmField
        val serializers: Array<kotlinx.serialization.KSerializer<*>?> = arrayOf(
            null, null, null, kotlinx.serialization.builtins.ListSerializer(ProductCreditCardBonusAdsNodesSerializer),
        )
    }
}
