/*
 * Wraps one nullable image source, null by default, converted by BankOfferImgSerializer.
 */
package app.index.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable(with = BankOfferImgSerializer::class)
data class BankOfferImage(val src: String? = null) {
    companion object {
    }
}
