package tw.com.quavazo.app24h

import android.provider.Settings
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import stubs.server.BackendServer
import stubs.server.str
import tw.com.quavazo.app24h.navigation.CategoryNavItem
import tw.com.quavazo.app24h.navigation.HomeNavItem
import tw.com.quavazo.app24h.service.AppState
import tw.com.quavazo.app24h.service.EnvironmentType
import tw.com.quavazo.shared24h.network.ApiEnv
import tw.com.quavazo.shared24h.network.SwitchApiUtil
import java.io.File

/**
 * Issue 9 (J1, J2): the app starts as its manifest sets it out (App24hApplication, MainActivity)
 * against the backend stand-in, picked through the developer panel's CUSTOM API domain setting,
 * and home fills with the seed's blocks and products; a bottom-bar tab changes the route.
 * The start command in the README runs this test: it saves a screenshot to
 * target/app-start.png and prints the texts on screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {

    companion object {
        private lateinit var backend: BackendServer

        // Before the application starts, so its own start-up calls reach the stand-in too.
        @BeforeClass
        @JvmStatic
        fun startTheBackend() {
            backend = BackendServer().start()
            SwitchApiUtil.switchApiUrl = backend.switchApiUrl
            SwitchApiUtil.setEnvStage2(ApiEnv.CUSTOM)
        }

        @AfterClass
        @JvmStatic
        fun stopTheBackend() = backend.stop()
    }

    @Before
    fun pickTheCustomDomain() = runBlocking {
        // Play services set Firebase up on a device; here the SDK gets a local project that reaches nothing.
        val app = RuntimeEnvironment.getApplication()
        if (FirebaseApp.getApps(app).isEmpty()) {
            FirebaseApp.initializeApp(app, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("app24h-local").setApiKey("local").build())
        }
        // A device has an ANDROID_ID, which MainActivity sends as its device id header.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "robolectric")
        AppState.environment.value = EnvironmentType.CUSTOM
        AppState.apiClient.initNetwork(ApiEnv.CUSTOM, backend.switchApiUrl)
    }

    @Test
    fun homeShowsTheSeedBlocksAndTheBarSwitchesTabs() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val screen = ScreenReader(activity)
        val seedProducts = backend.shop.products.mapNotNull { it.str("name") }
        val shown = screen.waitUntil(60) { screen.texts().any { text -> seedProducts.any { it in text } } }
        screen.screenshot(File("target/app-start.png"))
        println("Texts on screen:\n" + screen.texts().joinToString("\n"))
        assertTrue("home shows the seed's products", shown)
        assertTrue(screen.isSelected(HomeNavItem.testTag))

        screen.click(CategoryNavItem.testTag)
        assertTrue(screen.waitUntil(10) { screen.isSelected(CategoryNavItem.testTag) })
    }
}
