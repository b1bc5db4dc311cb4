/*
 * Holds a phone string and a time string, both required.
 */
package app.shipping

data class InstallationInfoVo(
    val phone: String,
    val time: String,
)
