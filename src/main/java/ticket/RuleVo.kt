/*
 * Holds one rule as a subject paired with its content.
 */
package ticket

data class RuleVo(
    val subject: String,
    val content: String
)
