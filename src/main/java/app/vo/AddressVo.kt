/*
 * Holds one postal address as four plain strings: city, region, road and zip.
 */
package app.vo

data class AddressVo(
    val city: String,

    val region: String,

    val road: String,

    val zip: String
)
