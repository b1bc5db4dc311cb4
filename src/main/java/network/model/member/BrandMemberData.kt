/*
 * Carries member profile strings, with Sex and Zip nullable, converted by
 * BrandMemberDataSerializer.
 */
package network.model.member

import kotlinx.serialization.Serializable

@Serializable(with = BrandMemberDataSerializer::class)
data class BrandMemberData(val Address: String, val Birthday: String, val Email: String, val Mobile: String, val Name: String, val Sex: String?, val Zip: String?)
