package tw.com.quavazo.app24h.ui.home.fixed

import kotlinx.serialization.Serializable
import tw.com.quavazo.app24h.ui.home.HomeProductCardVo

// ----------- data class for guesscard json structure ----------- BEGIN

@Serializable
data class GuessCardVo(
    val template: String = "",
    val products: List<HomeProductCardVo> = emptyList()
)

// ----------- data class for guesscard json structure ----------- END
