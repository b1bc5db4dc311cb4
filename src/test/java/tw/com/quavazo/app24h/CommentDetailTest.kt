package tw.com.quavazo.app24h

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * A product's comments page shows the comments the backend holds for it, with their average
 * (ratings 5 and 3 give 4.0).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CommentDetailTest : StandInAppTest() {

    @Test
    fun theCommentsOfAProductAreShown() {
        val screen = startApp("app24h://screen/product/ProductCommentDetail/DAAA01-A90000001")
        assertTrue(screen.waitUntil(60) { screen.texts().any { "Fast and light." in it } && "4.0" in screen.texts() })
    }
}
