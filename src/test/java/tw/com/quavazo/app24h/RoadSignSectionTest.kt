package tw.com.quavazo.app24h

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Home's 3C road-sign tab opens the sign's page, whose sections list the sign's products at the price a buyer pays. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RoadSignSectionTest : StandInAppTest() {

    @Test
    fun theRankingSectionListsTheSignsBestSeller() {
        val screen = startApp()
        assertTrue(screen.waitUntil(60) { screen.withTag("DAAA") != null })
        screen.click("DAAA")
        assertTrue(screen.waitUntil(60) { screen.withTag("home_herobanner_block") != null })
        // The page's list draws only the sections in view: scrolled down a step at a time, as a
        // finger would, it reaches the ranking section (the "hot" one).
        val page = { screen.nodes().first { SemanticsProperties.VerticalScrollAxisRange in it.config } }
        assertTrue(screen.waitUntil(30) {
            ("暢銷排行榜" in screen.texts()).also { shown ->
                if (!shown) page().config[SemanticsActions.ScrollBy].action!!.invoke(0f, 300f)
            }
        })
        // Its first card is the 3C sign's best seller in stock.
        val texts = screen.texts()
        assertEquals("Nimbus Buds Wireless Earphones", texts[texts.indexOf("暢銷排行榜") + 1])
        // The Nimbus brand's card above it shows the price a buyer pays (low 1,890, not list 2,490).
        assertEquals(listOf("Nimbus Buds Wireless Earphones", "$1,890"), texts.drop(texts.indexOf("館長推薦") + 2).take(2))
        // Further down, the "更多…商品" block's earbuds card shows the price a buyer pays (low 1,890, not list 2,490).
        assertTrue(screen.waitUntil(60) {
            val t = screen.texts()
            val more = t.indexOfFirst { it.startsWith("更多") && it.endsWith("商品") }
            (more >= 0 && t.drop(more).windowed(2).any { it == listOf("Nimbus Buds Wireless Earphones", "$1,890") })
                .also { shown -> if (!shown) page().config[SemanticsActions.ScrollBy].action!!.invoke(0f, 300f) }
        })
    }
}
