package tw.com.quavazo.app24h.ui.home.fixed

import kotlinx.serialization.Serializable

// ----------- data class for guesscard json structure ----------- BEGIN

@Serializable
data class GuessCardVo(
    val template: String = "",
    val products: List<FixedBlock> = emptyList()
)

// ----------- data class for guesscard json structure ----------- END
