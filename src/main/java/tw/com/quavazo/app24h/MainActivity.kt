/*
 * Hosts the Compose UI (MainScreen) and wraps it with startup, privacy and in-app update behavior.
 * attachBaseContext rescales fonts from screen width before anything else runs. onCreate then sets
 * up the splash screen, task icon, device-id header, user agent and startup coroutines, and only
 * then calls setContent. Lifecycle callbacks raise or lower an opaque overview mask added to the
 * decor view. setScreenProtection switches FLAG_SECURE together with screenshot detection. Play
 * update state from the install listener, activatedIMMUpdate and checkForAppUpdate all ends in
 * _updateDialogVisible, which the Compose side reads through updateDialogVisible.
 */
package tw.com.quavazo.app24h

import android.app.Activity
import android.app.ActivityManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.core.content.ContextCompat
import androidx.core.graphics.createBitmap
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import java.io.File
import java.lang.ref.WeakReference
import tw.com.quavazo.app24h.service.AppIconManager
import tw.com.quavazo.app24h.service.AppUpdateDecision
import tw.com.quavazo.app24h.service.AppUpdateType
import tw.com.quavazo.app24h.service.IconChangeService
import tw.com.quavazo.app24h.service.LoginManager
import tw.com.quavazo.app24h.util.OverlayTouchGuard
import tw.com.quavazo.app24h.util.PreferenceFlowHolder
import tw.com.quavazo.app24h.ui.home.HomeViewModel

class MainActivity : ComponentActivity() {
    /**
     * A custom getter, so the name is looked up on every access; simpleName can be null, hence the
     * nullable type.
     */
    private val TAG: String? get() = MainActivity::class.simpleName
    /**
     * When false, createOverviewMask and showOverviewMask return at once. onCreate sets it to the
     * inverse of PreferenceFlowHolder.visibleFlow, before onStart first tries to build the mask.
     */
    internal var privacyMaskEnabled = false
    /**
     * Stays null until createOverviewMask has attached a container; once it is non-null, no second
     * container is created.
     */
    private var overlayLayout: FrameLayout? = null

    // 啟動畫面是否繼續顯示
    var keepSplashScreen = true
    // 啟動畫面的 Lottie 動畫是否已播完 (SplashAnimatorListener)
    val splashAnimationDone = MutableStateFlow(false)

    /**
     * Only showUpdateDialog sets this to true here; it is internal so other code in the module can
     * set it back to false after the dialog closes.
     */
    internal val _updateDialogVisible = MutableStateFlow(false)
    val updateDialogVisible: StateFlow<Boolean> = _updateDialogVisible.asStateFlow()

    private fun showUpdateDialog() { _updateDialogVisible.value = true }

    private val _screenProtected = MutableStateFlow(false)
    val screenProtected: StateFlow<Boolean> = _screenProtected.asStateFlow()


    /**
     * Public and mutable; in this class only setScreenProtection(false) writes it, resetting it to
     * false.
     */
    val _isScreenProtected = MutableStateFlow(false)
    val isScreenProtected: StateFlow<Boolean> = _isScreenProtected.asStateFlow()

    // Android 14+ 偵測截圖用
    private val isAndroid14Plus = Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE
    /**
     * startScreenshotDetection stops and clears this observer before it registers the Android 14+
     * callback, and creates it only on the other branch.
     */
    private var screenshotObserver: FileCreatedObserver? = null
    private var screenCaptureCallback: Activity.ScreenCaptureCallback? = null

    // 開啟時加上 FLAG_SECURE 並啟動截圖偵測；關閉時移除 FLAG_SECURE 並停止偵測
    fun setScreenProtection(enabled: Boolean) {
        if (enabled) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
            startScreenshotDetection()
            return
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        stopScreenshotDetection()
        _isScreenProtected.value = false
    }


    /**
     * Lazy, so the Play update manager is created on first use. getAppUpdateManager and
     * activatedIMMUpdate share this one instance, so the listener is registered and unregistered
     * on the same object.
     */
    private val updateManager by lazy { AppUpdateManagerFactory.create(this) }
    /**
     * Activity result launchers must be registered before the Activity reaches STARTED, which is
     * why this is a property initializer. Non-OK results are only logged.
     */
    private val updateResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()
    ) { result ->
        if (result.resultCode != Activity.RESULT_OK) {
            Log.w(TAG, "Update flow canceled or failed: resultCode=${result.resultCode}")
        }
    }



    // 是否有自訂的啟動畫面 Lottie
    private var hasUserInfo = false

    internal val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading.asStateFlow()



    /**
     * Overrides fontScale in proportion to screen width against a 375 dp baseline, capped at 1.4
     * with no lower bound. For example, 411 dp gives 411 / 375 ≈ 1.096, 320 dp gives ≈ 0.853, and
     * 600 dp gives 1.6, clamped to 1.4. The result replaces the user's system font scale; it does
     * not multiply it.
     */
    override fun attachBaseContext(newBase: Context?) {
        // 我們需要在進行任何操作前，拿到原始的資源物件
        try {
            val resources = newBase?.resources
            val configuration = resources?.configuration

            if (configuration != null) {
                // 1. 複製一份原始的設定，避免影響到其他的 Context
                val config = Configuration(configuration)

                // 2. 定義「設計稿」的基準寬度 (dp)
                // 通常是 360 或 375。這裡假設你的設計稿是以 375dp 寬為基準製作的。
                val standardWidth = 375f

                // 3. 取得目前裝置的螢幕寬度 (dp)
                val currentSmallestWidth = configuration.screenWidthDp

                // 4. 防呆：如果抓不到寬度或剛好是基準寬度，就使用 1.0 的字體縮放
                if (currentSmallestWidth > 0 && currentSmallestWidth != standardWidth.toInt()) {
                    // 5. 計算縮放比例
                    var fontScale = currentSmallestWidth / standardWidth

                    // 6. 【重要】設定一個上限保護
                    // 如果是平板或摺疊機，螢幕太大時字會變得溢位螢幕。
                    // 如果不設上限，在巨大螢幕上字體會失控。
                    val maxScale = 1.4f
                    // Below the cap the raw ratio is kept, so narrow screens shrink text below
                    // 1.0.
                    if (fontScale < maxScale) {
                        // 7. 應用計算出的新字體縮放比
                        config.fontScale = fontScale
                    } else {
                        config.fontScale = maxScale
                    }
                } else {
                    // A width of 0 (unknown) or exactly 375 dp both end here, and this still
                    // overrides the system font scale with 1.0.
                    config.fontScale = 1.0f
                }

                // 8. 將修改後的設定套用到這個 Activity
                applyOverrideConfiguration(config)
            }
        }catch (e : Exception){
            // Any failure leaves the configuration unchanged and is logged only in debug builds;
            // the finally block still attaches the base context, which the Activity needs in order
            // to work.
            if (BuildConfig.DEBUG) {
                Log.e(TAG, e.stackTraceToString())
            }
        } finally {
            super.attachBaseContext(newBase)
        }
    }

    /**
     * Returning true marks the event as consumed, so no view in the hierarchy receives it.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // 如果被 guard 擋掉，就不再往下傳
        if (OverlayTouchGuard.handleOverlayTouch(
                activity = this,
                ev = ev,
                overlays = null   // 之後有可疑 overlay，可以在這裡塞進去
            )
        ) {
            return true
        }

        // 沒有可疑的事件，再照常往下走
        return super.dispatchTouchEvent(ev)
    }


    /**
     * installSplashScreen is called before super.onCreate, as the AndroidX splash library
     * requires. super.onCreate receives null, so saved state is never restored and the screen is
     * always built fresh.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        /**強制豎屏 */
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        // *****************************************************************************
        // SplashScreen 實作
        // Android 12+ 使用原生 SplashScreen API，舊版本由 AndroidX Splash Screen 函式庫處理
        // *****************************************************************************
        val splashScreenHelper = installSplashScreen()


        // 不帶入 savedInstanceState，一律重新建立畫面
        super.onCreate(null)
        AppIconManager.DefaultIconEnforcer(this, packageName, componentName)
        // When the pending icon differs from the current one, IconChangeService is started to
        // carry out the change.
        if (AppIconManager.pendingIcon != AppIconManager.currentIcon) {
            val svc = Intent(this, IconChangeService::class.java)
            startService(svc)
        }

        // --- 強制更新 App 標題卡上的圖示 (TaskDescription) ---
        val iconResId = AppIconManager.aliasIconMap[AppIconManager.currentIcon] ?: R.mipmap.ic_launcher
        val appName = getString(R.string.app_name)
        try {
            // The TaskDescription constructor that takes a resource id exists only from API 28;
            // older versions need a Bitmap.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // Android 9.0+ 使用新方式
                val taskDescription = ActivityManager.TaskDescription(
                    appName,
                    iconResId
                )
                setTaskDescription(taskDescription)
            } else {
                // 舊版本不支援 resID，需要 Bitmap
                val iconBitmap = drawableToBitmap(iconResId)
                // If the bitmap cannot be built, the task description is left as the system set
                // it.
                if (iconBitmap != null) {
                    @Suppress("DEPRECATION")
                    setTaskDescription(ActivityManager.TaskDescription(appName, iconBitmap))
                }
            }
        } catch (e: Exception) {
            if (BuildConfig.DEBUG) {
                Log.e(TAG, "更新 TaskDescription 失敗: ${e.message}")
            }
        }
        // -------------------------------------------

        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.dark(
                Color.Transparent.toArgb()
            )
        )


        // *****************************************************************************
        // SplashScreen 結束控制
        // *****************************************************************************
        splashScreenHelper.setKeepOnScreenCondition(UpdateCoordinator(this))
        splashScreenHelper.setOnExitAnimationListener(LoginPageLauncher())

        // 讓啟動畫面結束時可以通知這個 Activity
        SplashScreenHelper.splashHolder = { keepSplashScreen = false }

        // The config may be null; isNullOrBlank on a null file name is true, so hasUserInfo
        // becomes false. Delays before splashHolder releases the splash: no Lottie with autoLaunch
        // false gives 0 ms, Lottie with autoLaunch false gives 500 ms, no Lottie with autoLaunch
        // true or null gives 500 ms, and Lottie with autoLaunch true gives 1000 ms.
        AppIconManager.getActiveSplashConfig().let {  config->
            //自定義啟動畫面Lottie
            hasUserInfo = !config?.lottieFileName.isNullOrBlank()

            // 以弱參照保存 Activity，避免記憶體洩漏
            SplashScreenHelper.splashActivityRef = WeakReference(this)



            // onCreate already runs on the main thread, so this block runs at once rather than
            // being posted.
            this.runOnUiThread {
                // The downloaded splash (or the bundled image) in a dialog over the app.
                SplashScreenHelper.showSplashDialog(this, config)
                lifecycleScope.launch {
                    if (hasUserInfo) {
                        delay(500L)
                    }
                    // Comparing with false means a null autoLaunch takes the delayed branch.
                    if(config?.autoLaunch == false){
                        //手動滑畫面
                        SplashScreenHelper.splashHolder?.invoke()
                    }else{
                        delay(500L)
                        SplashScreenHelper.splashHolder?.invoke()
                    }
                }
            }
        }

        // *****************************************************************************

        getAppUpdateManager().registerListener(appUpdateListener)

        lifecycleScope.launch { ActivityStateCollector(this@MainActivity) };

        // 從 DataStore 取出儲存的數值 (Overview Mask)
        val isOverviewBlurActived = PreferenceFlowHolder.visibleFlow.value
        // Both the mask and screen protection follow only the value read at this moment; later
        // changes to visibleFlow are not observed here.
        privacyMaskEnabled = !isOverviewBlurActived
        setScreenProtection(!isOverviewBlurActived)

        // ====================================================================

        // ★★★ 1. 設定 SecureId 到 Holder 中 ★★★
        val id = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
        // ANDROID_ID is stored in AppScreen.sessionTag before it is used for the network header
        // below.
        AppScreen.sessionTag = id

        // 把裝置 ID 放進 API 網路模組的預設 Header
        try {
            // If adding the header fails, startup continues; the error is logged only in debug
            // builds.
            val headers = mutableMapOf("X-PChome-App-Device-Id" to AppScreen.sessionTag)
            LoginManager.networkClient.addHeaders(headers)
        } catch (e: Exception) {
            if (BuildConfig.DEBUG) {
                Log.e(LoginManager::class.simpleName, e.message, e)
            }
        }

        // Read after attachBaseContext has applied the override, so this is the width of the
        // overridden configuration.
        AppScreen.designWidth = resources.getConfiguration().screenWidthDp

        // *****************************************************************************
        // User Agent 取得與設定
        // *****************************************************************************
        lifecycleScope.launch(Dispatchers.IO) { UserAgentInitializer(this@MainActivity) }

        // *****************************************************************************
        // Compose UI 設定
        // *****************************************************************************
        val hvmLazy = viewModels<HomeViewModel> { defaultViewModelProviderFactory }//導航開屏用的
        // The ViewModel is created on first access of hvm, inside setContent. StartupInitCoroutine
        // receives the Lazy itself rather than the instance.
        val hvm by hvmLazy
        // Session refresh, push token update, home refresh and the mandatory update check.
        lifecycleScope.launch(block = StartupInitCoroutine(this, hvmLazy, null) as suspend CoroutineScope.() -> Unit)

        // setContent runs after all the setup above, so the first composition already has the
        // header, mask state and splash hooks in place.
        setContent {
            MaterialTheme { // 使用 Material3 Theme
                // 直接在這裡傳入 hvm
                MainScreen(hvm)
                showNoticeIfNeeded()
                // The mandatory update's dialog, the end of the splash and the seasonal icon.
                StartupUpdate()
            }
        }//setContent

    }//onCreate

    /**
     * A market: URI opens the Play Store app. When no app can handle it, ActivityNotFoundException
     * triggers a retry with the web URL.
     */
    fun openPlayStore() {
        try {
            startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.shop"))
            )
        } catch (e: ActivityNotFoundException) {
            startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.shop"))
            )
        }
    }//開啟更新App

    /**
     * Registered at construction, like updateResultLauncher; on any non-OK result it calls
     * completeUpdate on the shared manager.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()
    ) { result ->
        if (result.resultCode != Activity.RESULT_OK) {
            updateManager.completeUpdate()
        }
    }

    /**
     * Registered in onCreate and unregistered in onDestroy. DOWNLOADED and INSTALLED both raise
     * the update dialog; every other status is logged at error level in all build types.
     */
    private val appUpdateListener = InstallStateUpdatedListener { state: InstallState ->
        when {
            state.installStatus() == InstallStatus.DOWNLOADED -> {
                popupSnackbarForCompleteUpdate()
            }

            // 保留給需要手動確認的情境（例如 AppUpdateType.FLEXIBLE）
            state.installStatus() == InstallStatus.INSTALLED -> {
                popupSnackbarForCompleteUpdate()
            }

            else -> {
                Log.e(TAG, "InstallStateUpdatedListener: state: ${state.installStatus()}")
            }
        }
    }


    /**
     * Checks the install status on every resume, so a DOWNLOADED update raises the dialog even
     * when no listener callback arrives.
     */
    override fun onResume() {
        super.onResume()
        hideOverviewMask()
        activatedIMMUpdate()

    }

    /**
     * Builds the mask at alpha 0 on the first start; later calls return early because
     * overlayLayout is already set.
     */
    override fun onStart() {
        super.onStart()
        createOverviewMask()

    }

    /**
     * Replaces the stored intent so later getIntent calls see the newest one.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // 1. 將 Activity 當前的 Intent 物件取代為最新的
        this.setIntent(intent)

    }

    /**
     * In multi-window mode, losing top-resumed status hides the app only while it is still
     * RESUMED; regaining it clears the mask.
     */
    override fun onTopResumedActivityChanged(isTopResumedActivity: Boolean) {
        super.onTopResumedActivityChanged(isTopResumedActivity)
        // API 29+ 才有，加個版本檢查保險一點
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (isTopResumedActivity) {
                hideOverviewMask()
            } else {
                // 避免在寬螢幕 / 分割畫面裡，失去焦點馬上被遮起來
                if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                    showOverviewMask()
                }
            }
        }
    }

    /**
     * Runs when the user leaves for Home or Recents, raising the mask before super so it is in
     * place early.
     */
    override fun onUserLeaveHint() {
        showOverviewMask()
        super.onUserLeaveHint()
    }


    /**
     * Also covers pauses without a leave hint, such as dialogs from other apps or incoming calls.
     */
    override fun onPause() {
        showOverviewMask()
        super.onPause()

    }

    override fun onStop() {
        super.onStop()


    }

    /**
     * The update listener and the screenshot callback or observer are released before
     * super.onDestroy.
     */
    override fun onDestroy() {
        getAppUpdateManager().unregisterListener(appUpdateListener)
        stopScreenshotDetection() // ★ 重點：記得解除監聽，避免 Memory Leak
        super.onDestroy()
    }

    /**
     * The bare return inside runCatching is a non-local return from this method, allowed because
     * runCatching is inline. The container starts at alpha 0 and is neither clickable nor
     * focusable, so touches pass through to the content below.
     */
    private fun createOverviewMask() {
        if (!privacyMaskEnabled || overlayLayout != null) return

        runCatching {
            val decor = window.decorView as? FrameLayout ?: return

            val container = FrameLayout(this).apply {
                layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                visibility = View.VISIBLE
                alpha = 0f
                isClickable = false
                isFocusable = false
                isFocusableInTouchMode = false
            }

            val img = ImageView(container.context).apply {
                setImageResource(R.mipmap.overview_mask)
                scaleType = ImageView.ScaleType.CENTER_CROP
                layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }

            container.addView(img)
            overlayLayout = container
            decor.addView(container)
        }.onFailure { e ->
            // 不讓例外往外丟
            if (BuildConfig.DEBUG) {
                Log.e(TAG, "建立 Overview 遮罩失敗: " + e.stackTraceToString())
            }
        }
    }

    /**
     * Builds the mask if needed. An alpha already at 1 returns early, skipping bringToFront.
     * Otherwise it becomes opaque and moves to the end of the decor's child list, so it draws
     * above the other decor children.
     */
    internal fun showOverviewMask() {
        if (!privacyMaskEnabled) return
        if (overlayLayout == null) {
            createOverviewMask()
        }
        overlayLayout?.let { layout ->
            if (layout.alpha == 1f) return
            layout.alpha = 1f
            layout.bringToFront()
        }
    }

    /**
     * Ignores privacyMaskEnabled; the container stays attached and only becomes transparent.
     */
    internal fun hideOverviewMask() {
        overlayLayout?.let { layout ->
            if (layout.alpha == 0f) return
            layout.alpha = 0f
        }
    }

    /**
     * Acts only when visibleFlow is currently false, and hands the DataStore holder to
     * SetFlagTrueCoroutine on the main dispatcher.
     */
    fun showNoticeIfNeeded() {
        // 取得 Flow 持有者
        val dataStore = PreferenceFlowHolder.Instance

        // 從 DataStore 取出儲存的數值 (Overview Mask)
        val isOverviewBlurActived = PreferenceFlowHolder.visibleFlow.value
        if(isOverviewBlurActived)return//當 False 時，才執行

        lifecycleScope.launch(Dispatchers.Main) {
            SetFlagTrueCoroutine(dataStore)
        }
    }


    // -----------------------------
    // 螢幕截圖偵測
    // -----------------------------

    private fun onScreenCaptureDetected() {
        // The only action taken on a detected capture, from both the system callback and the
        // folder observer.
        Log.w(TAG, "⚠️ Screen capture / screenshot detected")

        // 這裡可以看需求做：
        // - 顯示 SnackBar
        // - 顯示警告 Dialog（會遮住你原本的 UI）
        // 目前只印 log。
    }

    /**
     * Takes the system callback path only on Android 14+ with DETECT_SCREEN_CAPTURE granted;
     * otherwise it watches a screenshots folder.
     */
    private fun startScreenshotDetection() {
        if (isAndroid14Plus &&
            ContextCompat.checkSelfPermission(this, "android.permission.DETECT_SCREEN_CAPTURE") ==
            PackageManager.PERMISSION_GRANTED
        ) {
            // ✅ Android 14+ 且有權限：使用系統的 ScreenCaptureCallback，停掉資料夾監聽
            screenshotObserver?.stopWatching()
            screenshotObserver = null
            if (screenCaptureCallback == null) {
                screenCaptureCallback = Activity.ScreenCaptureCallback {
                    onScreenCaptureDetected()
                }
            }
            // The callback is non-null here, so this block always runs and its return exits the
            // method. The unregister call sits in runCatching because it may throw when nothing is
            // registered yet.
            screenCaptureCallback?.let { callback ->
                // 先解除一次，避免重複註冊
                runCatching {
                    unregisterScreenCaptureCallback(callback)
                }
                runCatching {
                    registerScreenCaptureCallback(ContextCompat.getMainExecutor(this), callback)
                }.onFailure { e ->
                    if (BuildConfig.DEBUG) {
                        Log.e(TAG, "螢幕截圖偵測註冊失敗: " + e.stackTraceToString())
                    }
                }
                return
            }
        } else {
            // ✅ 其他情況：監聽「截圖資料夾」內的新檔案
            fun detectScreenshotPath(): String? {
                val state = Environment.getExternalStorageState()
                if (state != Environment.MEDIA_MOUNTED &&
                    state != Environment.MEDIA_MOUNTED_READ_ONLY
                ) {
                    if (BuildConfig.DEBUG) {
                        Log.w("MainActivity", "External storage not mounted, screenshot path unavailable. state=$state")
                    }
                    return null
                }

                // 部分 ROM 會把截圖放在 DCIM、Pictures 或 Download，先掃過再決定
                val candidateDirs = listOfNotNull(
                    File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Screenshots"),
                    File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Screenshots"),
                    File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Screenshots"),
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                        ?.parentFile?.let { File(it, "Screenshots") }
                ).distinctBy { it.absolutePath }

                val targetDir = candidateDirs.firstOrNull { it.isDirectory }

                targetDir?.let {
                    val path = it.absolutePath
                    val full = if (path.endsWith(File.separator)) path else path + File.separator
                    if (BuildConfig.DEBUG) {
                        Log.d("MainActivity", "Use screenshot folder: $full")
                    }
                    return full
                }

                return null
            }

            // The observer is created only once. If no folder is found, detection stays off for
            // now, and the next call looks for the folder again.
            if (screenshotObserver == null) {
                val path = detectScreenshotPath()

                if (path == null) {
                    // 沒在這台機器上找到截圖資料夾，就直接不做截圖偵測
                    return
                }

                screenshotObserver = FileCreatedObserver(path) {
                    onScreenCaptureDetected()
                }.also { it.startWatching() }
            }

        }
    }

    /**
     * When a callback exists, only it is removed and the method returns; otherwise the folder
     * observer is stopped. Both cases null the reference, so later calls do nothing.
     */
    private fun stopScreenshotDetection() {
        if (isAndroid14Plus) {
            screenCaptureCallback?.let {
                runCatching {
                    unregisterScreenCaptureCallback(it)
                }.onFailure { e ->
                    if (BuildConfig.DEBUG) {
                        Log.e(TAG, "螢幕截圖偵測解除失敗: " + e.stackTraceToString())
                    }
                }
                screenCaptureCallback = null
                return
            }
        }
        screenshotObserver?.stopWatching()
        screenshotObserver = null
    }

    /**
     * 創建一個安全的縮圖，並從可繪製的資源中生成位圖。
     * 給不支援以資源 ID 設定 TaskDescription 圖示的舊版本使用。
     */
    private fun drawableToBitmap(resId: Int): Bitmap? {
        // Any failure, including a missing drawable, returns null, which the caller treats as no
        // bitmap.
        return try {
            // 使用 getDrawable() 獲取 Drawable，這是推薦的做法
            val drawable = getDrawable(resId) ?: return null

            // 創建 Bitmap 並將 Drawable 繪製到 Canvas 上
            // 使用較高的解析度以確保圖示在不同螢幕下都清晰
            val width = 192
            val height = 192
            // Defaults to ARGB_8888; setBounds stretches the drawable to fill the whole 192×192
            // canvas.
            val bitmap = createBitmap(width, height)
            val canvas = Canvas(bitmap)

            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)

            bitmap
        } catch (e: Exception) {
            if (BuildConfig.DEBUG) {
                Log.e(TAG, "drawableToBitmap 失敗: ${e.message}")
            }
            null
        }
    }

    // 需要更新時，向 Play 商店確認是否有新版本
    fun checkForAppUpdate(decision: AppUpdateDecision) {
        // NONE skips the Play query entirely. Otherwise only UPDATE_AVAILABLE raises the dialog,
        // and the decision's type is used only in the failure log.
        if (decision.updateType == AppUpdateType.NONE) return
        val appUpdateInfoTask = getAppUpdateManager().appUpdateInfo
        appUpdateInfoTask.addOnSuccessListener { info ->
            if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                showUpdateDialog()
            }
        }
        appUpdateInfoTask.addOnFailureListener { e ->
            if (BuildConfig.DEBUG) {
                Log.e(TAG, "Check app update failed: ${decision.updateType}", e)
            }
        }
    }

    private fun activatedIMMUpdate(){
        // Uses updateManager directly; it is the same instance getAppUpdateManager returns.
        updateManager.appUpdateInfo.addOnSuccessListener { info ->
            if (info.installStatus() == InstallStatus.DOWNLOADED) {
                // 已下載至本機，但需要重新啟動來安裝新版本。
                if (BuildConfig.DEBUG) {
                    Log.d(TAG, "install")
                }
                popupSnackbarForCompleteUpdate()

            }
        }
    }

    /**popupBar安裝 */
    private fun popupSnackbarForCompleteUpdate() {
        // 顯示彈窗
        showUpdateDialog()
    }

    /**
     * Calling this creates the lazy manager on first use.
     */
    fun getAppUpdateManager(): AppUpdateManager{
        return updateManager
    }
}
