/*
 * Holds the source recommendation id and the ordered ids of its guessed products.
 */
package tw.com.quavazo.app24h.ui.product.recommend

data class RecommendGuess (
    val recommendId: String = "",
    val guessId: List<String> = listOf()
)
