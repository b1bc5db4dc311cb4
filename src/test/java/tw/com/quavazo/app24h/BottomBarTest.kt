package tw.com.quavazo.app24h

import android.os.SystemClock
import android.view.MotionEvent
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * On a store page (bar mode SCROLLABLE) the page runs under the bottom bar; scrolling
 * the page moves the bar down off its product list.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BottomBarTest : StandInAppTest() {

    @Test
    fun scrollingTheStorePageMovesTheBarOffTheList() {
        val screen = startApp("app24h://screen/category/region?Id=DAAA01")
        assertTrue(screen.waitUntil(60) { screen.withTag("region_product_list") != null && screen.withTag("bottom_navigation") != null })
        fun barCoversTheList() = screen.withTag("bottom_navigation")!!.boundsInRoot.overlaps(screen.withTag("region_product_list")!!.boundsInRoot)
        assertTrue("the bar lies over the list", barCoversTheList())
        // The finger drags up over the middle of the page.
        val view = screen.activity.window.decorView
        val x = view.width / 2f
        val start = view.height / 2f
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, start, 0))
        for (i in 1..20) view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16L, MotionEvent.ACTION_MOVE, x, start - i * 30f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 21 * 16L, MotionEvent.ACTION_UP, x, start - 600f, 0))
        assertTrue("the bar moved off the list", screen.waitUntil(10) { !barCoversTheList() })
    }
}
