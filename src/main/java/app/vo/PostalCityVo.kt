/*
 * Groups a city name with its regions, each holding a postal code and region name.
 */
package app.vo

data class PostalCityVo(
    val city : String,

    val regions : ArrayList<PostalRegionVo>
)
