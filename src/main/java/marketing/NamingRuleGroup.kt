/*
 * Serializable wrapper holding an ordered list of NamingRule entries.
 */
package marketing

import kotlinx.serialization.Serializable

@Serializable
data class NamingRuleGroup(
    val rules: List<NamingRule>
)
