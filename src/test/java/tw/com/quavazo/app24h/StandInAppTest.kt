package tw.com.quavazo.app24h

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.provider.Settings
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.server.BackendServer
import stubs.server.str
import tw.com.quavazo.app24h.service.AppState
import tw.com.quavazo.app24h.service.EnvironmentType
import tw.com.quavazo.app24h.service.LoginManager
import tw.com.quavazo.shared24h.network.ApiEnv
import tw.com.quavazo.shared24h.network.SwitchApiUtil
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.concurrent.TimeUnit

/**
 * Tests that start the app against the backend stand-in, picked through the developer panel's
 * CUSTOM API domain setting. Each test class runs in a JVM of its own (surefire's reuseForks is
 * off): Compose's main dispatcher keeps the first test's frame clock, so one activity a JVM.
 */
abstract class StandInAppTest {

    companion object {
        lateinit var backend: BackendServer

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
        // A device on a network with internet; without one the app opens its offline page.
        online(true)
        // A device has an ANDROID_ID, which MainActivity sends as its device id header.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "robolectric")
        AppState.environment.value = EnvironmentType.CUSTOM
        AppState.apiClient.initNetwork(ApiEnv.CUSTOM, backend.switchApiUrl)
    }

    /** Gives the device's active network internet ([on]) or takes it away, and tells the app's network callbacks. */
    fun online(on: Boolean) {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        val network = connectivity.activeNetwork!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        if (on) shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(network, capabilities)
        shadowOf(connectivity).networkCallbacks.forEach { if (on) it.onAvailable(network) else it.onLost(network) }
    }

    /** Starts MainActivity; with a [link], as a VIEW intent of it (a deep link). */
    fun startApp(link: String? = null): ScreenReader {
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
        if (link != null) {
            intent.action = Intent.ACTION_VIEW
            intent.data = Uri.parse(link)
        }
        return ScreenReader(Robolectric.buildActivity(MainActivity::class.java, intent).setup().get())
    }

    /**
     * Posts the seed member's account and password to the stand-in's login page at [url], as the
     * login web page's form does; the session cookies go to the web view's cookie store. Gives the
     * address that the page goes to next.
     */
    fun postLoginForm(url: String): String? {
        val member = backend.shop.section("member")
        val form = "account=" + URLEncoder.encode(member.str("email"), "UTF-8") +
            "&password=" + URLEncoder.encode(member.str("password"), "UTF-8")
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.instanceFollowRedirects = false
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.outputStream.use { it.write(form.toByteArray()) }
        // The stand-in's JDK server spells the header "Set-cookie".
        connection.headerFields.filterKeys { it.equals("Set-Cookie", ignoreCase = true) }.values.flatten().forEach { CookieManager.getInstance().setCookie(backend.baseUrl, it) }
        return connection.getHeaderField("Location")
    }

    /** The stand-in's answer to a GET of [url] with the session cookies the app holds (as the signed-in member). */
    fun memberGet(url: String): String = URL(url).openConnection()
        .apply { setRequestProperty("Cookie", CookieManager.getInstance().getCookie(backend.baseUrl)) }
        .getInputStream().readBytes().toString(Charsets.UTF_8)

    /** Signs the seed member in as the login web page does, and the app syncs its login state. */
    fun signIn() = runBlocking {
        postLoginForm(backend.addressOf("LOGIN"))
        LoginManager.syncLoginState(RuntimeEnvironment.getApplication())
    }

    /** A web view's request to open [url] in its main frame, as a page's link or redirect makes it. */
    fun pageRequest(url: String, redirect: Boolean = false) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = redirect
        override fun hasGesture() = !redirect
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }

    /** Waits up to 30 s, the main looper turning (view models resume there), until [done]. */
    fun waitFor(done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
        return done()
    }

    /** Runs [block] off the main thread while the main looper turns, and gives its result. */
    fun <T> settle(block: suspend CoroutineScope.() -> T): T {
        val result = CoroutineScope(Dispatchers.IO).async(block = block)
        assertTrue("the call ends", waitFor { result.isCompleted })
        return runBlocking { result.await() }
    }
}
