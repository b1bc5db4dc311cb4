package tw.com.quavazo.app24h

import android.Manifest
import android.content.pm.PackageManager
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import tw.com.quavazo.app24h.navigation.CustomerNavItem
import tw.com.quavazo.app24h.service.NavDestEnum
import tw.com.quavazo.app24h.service.NavigationVo
import tw.com.quavazo.app24h.ui.customer.scanner.ScannedCodeHandler

/**
 * The member centre's scan tool opens the scanner page, which asks for the camera; refused, it
 * says so and its link opens the permission page. A scanned code (the camera and ML Kit deliver none
 * here) goes through the app's link rules, loaded from the stand-in at start: a store's link opens
 * the region page of that store, an event page's link its web page, a product's link leaves the camera
 * on.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScannerTest : StandInAppTest() {

    @Test
    fun theScannerAsksForTheCameraAndFollowsAScannedLink() {
        signIn()
        val screen = startApp()
        assertTrue(screen.waitUntil(60) { screen.withTag(CustomerNavItem.testTag) != null })
        screen.click(CustomerNavItem.testTag)
        assertTrue(screen.waitUntil(30) { screen.withTag("customer_tool_scanner") != null })
        screen.click("customer_tool_scanner")
        val activity = shadowOf(screen.activity)
        assertTrue(screen.waitUntil(60) { activity.lastRequestedPermission?.requestedPermissions?.contains(Manifest.permission.CAMERA) == true })
        screen.activity.onRequestPermissionsResult(
            activity.lastRequestedPermission.requestCode, arrayOf(Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_DENIED),
        )
        assertTrue(screen.waitUntil(30) { "相機未經授權" in screen.texts() })
        screen.clickText("查看授權說明")
        val context = screen.activity
        assertTrue(screen.waitUntil(30) { context.getString(R.string.scanner_open_authorized) in screen.texts() })

        val navDest = mutableStateOf(NavDestEnum.APP)
        val navDests = mutableStateOf<Map<String, Any?>>(emptyMap())
        val opened = mutableListOf<NavigationVo>()
        runBlocking { ScannedCodeHandler(this, navDest, navDests) { opened += it }("https://24h.m.exampleshop.example/store/DAAA01") }
        assertEquals(NavDestEnum.REGION, opened.single().navDest)
        assertEquals("DAAA01", opened.single().valueMap?.get("Id"))
        runBlocking { ScannedCodeHandler(this, navDest, navDests) { opened += it }("https://24h.m.exampleshop.example/prod/DAAA02-A90000004") }
        assertEquals(1, opened.size)
        assertEquals(NavDestEnum.APP, navDest.value)
        runBlocking { ScannedCodeHandler(this, navDest, navDests) { opened += it }("https://events.shop.example/sale") }
        assertEquals(NavDestEnum.WEB_VIEW, opened.last().navDest)
        assertEquals("https://events.shop.example/sale", opened.last().valueMap?.get("url"))
        runBlocking { ScannedCodeHandler(this, navDest, navDests) { opened += it }("https://24h.m.exampleshop.example/?ts=1765000000000") }
        assertEquals(NavDestEnum.HOME, navDest.value)
        assertEquals("1765000000000", navDests.value["ts"])
    }
}
