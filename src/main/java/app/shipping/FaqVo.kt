/*
 * Pairs one question with its answer; neither may be null.
 */
package app.shipping

data class FaqVo(
    val question: String,
    val answer: String,
)
