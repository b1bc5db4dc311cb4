/*
 * Holds a product introduction entry. The secondary constructor requires all five presence bits
 * (mask 31) before unwrapping any value.
 */
package tw.com.quavazo.shared24h.network.model.product

import kotlinx.serialization.Serializable

/**
 * Pic is passed on without !!, so its key must still be present, but its value may be null; with
 * Pic absent, seen is 29, and 29 and 31 is 29, which throws.
 */
@Serializable(with = ProductIntroductionSerializer::class)
data class ProductIntroduction(
    val Id: String,
    val Pic: String?,
    val Pstn: String,
    val Intro: String,
    val Sort: String
) {
    /** The decoding constructor ProductIntroductionSerializer calls; all five keys are required. */
    @OptIn(kotlinx.serialization.InternalSerializationApi::class)
    constructor(seen: Int, Id: String?, Pic: String?, Pstn: String?, Intro: String?, Sort: String?) : this(
        if ((seen and 31) != 31) kotlinx.serialization.internal.throwMissingFieldException(seen, 31, ProductIntroductionSerializer.descriptor) as Nothing else Id!!,
        Pic,
        Pstn!!,
        Intro!!,
        Sort!!,
    )

    companion object
}
