/*
 * Holds a passport identifier, an optional brand identifier and brand member data, all nullable
 * and serialized through BrandInfoSerializer; equality, hashing and the text form all cover the
 * three values.
 */
package network.model.member

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable(with = BrandInfoSerializer::class)
class BrandInfo(
    @SerialName("passportId") val passportId: String?,
    @SerialName("brandId") val brandId: String?,
    @SerialName("data") val data: BrandMemberData?,
) {
    /**
     * Two-argument form for callers with no brand; brandId becomes null.
     */
    constructor(passportId: String?, data: BrandMemberData?) : this(passportId, null, data)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BrandInfo) return false

        if (passportId != other.passportId) return false
        if (brandId != other.brandId) return false
        if (data != other.data) return false
        return true
    }

    override fun hashCode(): Int {
        // Kotlin's hashCode on a nullable value yields 0 for null, so BrandInfo(null, null, null)
        // hashes to 0.
        var result = passportId.hashCode()
        result = 31 * result + brandId.hashCode()
        result = 31 * result + data.hashCode()
        return result
    }

    override fun toString(): String {
        return "BrandInfo(passportId=$passportId, brandId=$brandId, data=$data)"
    }

    companion object
}
