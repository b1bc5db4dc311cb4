package tw.com.quavazo.app24h

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * A store's page (category/region?Id=<store>) lists the store's products from the backend, with
 * its side menu (the categories of the store's region) and, as a pick-up store, its free-delivery amount and fee.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RegionTest : StandInAppTest() {

    @Test
    fun aStorePageListsItsProducts() {
        val screen = startApp("app24h://screen/category/region?Id=DAAA01")
        assertTrue(screen.waitUntil(60) { screen.texts().any { "Phone Store" in it } && screen.texts().any { "Aurora X1 Phone 128GB" in it } && "Earphones" in screen.texts() })
        assertTrue(screen.waitUntil(30) { screen.texts().any { "滿\$490免運，運費\$60" in it } })
    }
}
