/*
 * Serializable pairing of a list of combination strings with one result string.
 */
package marketing

import kotlinx.serialization.Serializable

@Serializable
data class NamingRule(
    val combination: List<String>,
    val result: String
)
