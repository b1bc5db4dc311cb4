/*
 * Shows a non-cancelable splash Dialog whose reference lives in this object, so each call replaces
 * and dismisses the one before it. showSplashDialog chooses a path from the cached config. With a
 * Lottie file name, it stacks the cached image under an animation parsed from
 * files/splash_screens/<name>. Without a name, or when the parse cannot be started, it hands off
 * to showSplashImage. showSplashImage puts a single cropped image into splashDialog and invokes
 * splashHolder, so showSplashDialog must have created the dialog first.
 */
package tw.com.quavazo.app24h

import android.app.Dialog
import android.graphics.BitmapFactory
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import com.airbnb.lottie.AsyncUpdates
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieListener
import com.airbnb.lottie.RenderMode
import io.sentry.instrumentation.file.SentryFileInputStream

import java.io.File
import java.io.FileInputStream
import java.lang.ref.WeakReference

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

import app24h.splash.CachedSplashConfig
import tw.com.quavazo.app24h.service.AppIconManager

/**
 * 客製 SplashScreen：以 Dialog 顯示啟動畫面。
 */
object SplashScreenHelper {
    // 顯示 splash 的 Dialog
    var splashDialog: android.app.Dialog? = null
    // splash 顯示狀態
    val splashVisibleState = MutableStateFlow(true)
    /**
     * Read-only view for collectors; it starts as true, and nothing in this object changes it.
     */
    val splashVisible: StateFlow<Boolean> = splashVisibleState.asStateFlow()
    // Activity 的弱引用
    var splashActivityRef: WeakReference<MainActivity>? = null
    
    // 持有 MainActivity 的物件
    var splashHolder: (() -> Unit)? = null
    
    /**
     * 將 LottieAnimationView 設定為預設動畫與預設圖片資料夾。
     */
    fun applyDefaultAnimation(lottieView: LottieAnimationView) {
        // Both values are asset paths, so the default animation needs no downloaded files.
        lottieView.setAnimation("data_default.json")
        lottieView.setImageAssetsFolder("images_default/")
    }
    
    /**
     * Shows the splash dialog for [cachedConfig]: the cached image with the downloaded Lottie
     * animation over it, or, without a Lottie file name, the image alone (showSplashImage).
     */
    @Suppress("UNCHECKED_CAST")
    fun showSplashDialog(activity: MainActivity, cachedConfig: CachedSplashConfig?) {
        val oldDialog = SplashScreenHelper.splashDialog
        // Returns before touching the old dialog, so a finishing activity leaves the previous
        // dialog as it was.
        if (activity.isFinishing) return

        // Dismissing before the field is overwritten keeps a shown window from staying on screen
        // with no reference left to close it.
        if (oldDialog != null && oldDialog.isShowing) oldDialog.dismiss()
        SplashScreenHelper.splashDialog = Dialog(activity, R.style.CustomDialog)
        "show: $cachedConfig"

        // A null config, or a null or blank name, makes isNullOrBlank true, so the call goes
        // straight to the image-only path. For example, lottieFileName "" takes the final else
        // branch.
        if (!cachedConfig?.lottieFileName.isNullOrBlank()) {
            // 如果有 Lottie 檔名，在單一對話框中同時顯示圖片和 Lottie 動畫
            val container = FrameLayout(activity).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                setBackgroundColor(android.graphics.Color.WHITE)
            }

            // 圖片層
            val imageView = ImageView(activity).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                scaleType = ImageView.ScaleType.CENTER_CROP
            }

            // 載入圖片
            cachedConfig?.let {
                // Each failure falls back to the bundled splash_screen image: a blank image name,
                // a path with no file, or a file that decodeFile cannot turn into a bitmap.
                if (!it.imageFileName.isNullOrBlank()) {
                    val imagePath =
                        AppIconManager.getSplashImagePath(activity, it.imageFileName)
                    val imageFile = File(imagePath)
                    if (imageFile.exists()) {
                        val bitmap = BitmapFactory.decodeFile(imageFile.absolutePath)
                        if (bitmap != null) {
                            imageView.setImageBitmap(bitmap)
                            "載入靜態圖: ${it.imageFileName}"
                        } else {
                            imageView.setImageResource(R.mipmap.splash_screen)
                        }
                    } else {
                        imageView.setImageResource(R.mipmap.splash_screen)
                    }
                } else {
                    imageView.setImageResource(R.mipmap.splash_screen)
                }
            } ?: imageView.setImageResource(R.mipmap.splash_screen)

            container.addView(imageView)

            // Lottie 層（疊加在圖片上）
            val lottieView = LottieAnimationView(activity).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                scaleType = ImageView.ScaleType.CENTER_CROP
                // Starts hidden above the image layer. SplashAnimatorListener is given
                // both views and is attached to the drawable's animator.
                visibility = View.INVISIBLE
                setRenderMode(RenderMode.HARDWARE)
                setCacheComposition(true)
                setAsyncUpdates(AsyncUpdates.AUTOMATIC)
            }

            // 載入 Lottie 動畫
            val cfg = cachedConfig
            var lottieLoaded = false
            val currentLottieFileName = cfg?.lottieFileName
            // Checks the name again through the local copies so the compiler can smart-cast them
            // for the code below.
            if (cfg != null && !currentLottieFileName.isNullOrBlank()) {
                val lottieDir = File(
                    File(
                        activity.filesDir,
                        "splash_screens/${currentLottieFileName}"
                    ).absolutePath
                )
                val dataJsonFile = File(lottieDir, "data.json")
                val imagesDir = File(lottieDir, "images")
                // Both data.json and the images folder must exist. If either is missing, the
                // default asset animation is set, lottieLoaded stays false, and the dialog ends up
                // showing the static image instead.
                if (!dataJsonFile.exists() || !imagesDir.exists()) {
                    "Lottie 檔案不存在，使用預設: ${lottieDir.absolutePath}"
                    SplashScreenHelper.applyDefaultAnimation(lottieView)
                } else {
                    try {
                        val fis = SentryFileInputStream.Factory.create(FileInputStream(dataJsonFile), dataJsonFile)
                        val dataJsonPath = dataJsonFile.absolutePath
                        // Parsed off the main thread and cached under the file's path; the stream
                        // is closed once parsed.
                        val compositionTask = LottieCompositionFactory.fromJsonInputStream(fis, dataJsonPath)
                        lottieView.setImageAssetDelegate(SplashImageAssetDelegate(imagesDir))
                        // Success and failure each get their own LottieResultHandler over the same
                        // view. These casts are unchecked, which is why the method suppresses that
                        // warning.
                        compositionTask.addListener(LottieResultHandler(lottieView, 0) as LottieListener<LottieComposition>)
                        compositionTask.addFailureListener(LottieResultHandler(lottieView, 1) as LottieListener<Throwable>)
                        // True means only that parsing has started. A bad data.json is reported
                        // later through the failure listener, not through the catch below.
                        lottieLoaded = true
                        "載入活動啟動圖: ${cfg.id} v${cfg.version}"
                    } catch (e: Exception) {
                        "tryLoadLottie 失敗: ${e.stackTraceToString()}"
                        // An exception while opening the file or starting the parse leaves
                        // lottieLoaded false, so the static image path is used.
                        SplashScreenHelper.applyDefaultAnimation(lottieView)
                    }
                }
            } else {
                SplashScreenHelper.applyDefaultAnimation(lottieView)
            }

            container.addView(lottieView)

            // Attached whether or not the parse started; the listener receives both layers.
            lottieView.addAnimatorListener(SplashAnimatorListener(lottieView, imageView))
            if (lottieLoaded) {
                lottieView.playAnimation()

                // 只有在 Lottie 成功載入後才設置 contentView
                SplashScreenHelper.splashDialog?.setContentView(container)
            } else {
                // The built container is dropped here, and showSplashImage replaces it with its
                // own image layout.
                SplashScreenHelper.showSplashImage(activity, cachedConfig)
            }
        } else {
            SplashScreenHelper.showSplashImage(activity, cachedConfig)
        }

        // Not cancelable, so neither back presses nor outside touches dismiss the splash.
        SplashScreenHelper.splashDialog?.setCancelable(false)
        // Shows the dialog only if it is not already visible, which here means the fresh one
        // created above.
        if (SplashScreenHelper.splashDialog?.isShowing != true) {
            SplashScreenHelper.splashDialog?.show()
        }
    }

    /**
     * 顯示靜態啟動圖；沒有快取圖檔或圖檔無法解碼時使用預設圖片。
     */
    fun showSplashImage(activity: MainActivity, cachedConfig: CachedSplashConfig?) {
        val containerLayout = android.widget.LinearLayout(activity)
        val imageView = android.widget.ImageView(activity)
        
        val layoutParams = android.widget.LinearLayout.LayoutParams(
            android.widget.LinearLayout.LayoutParams.MATCH_PARENT,
            android.widget.LinearLayout.LayoutParams.MATCH_PARENT
        )
        containerLayout.layoutParams = layoutParams
        imageView.layoutParams = layoutParams
        imageView.scaleType = android.widget.ImageView.ScaleType.CENTER_CROP
        
        // 從傳入的 cachedConfig 取得圖片路徑
        val imageFile = cachedConfig?.let {
            File(AppIconManager.getSplashImagePath(activity, it.imageFileName))
        }
        
        // 設置圖片內容
        if (imageFile != null && imageFile.exists()) {
            // runCatching turns an exception thrown while decoding into a null bitmap. decodeFile
            // itself returns null for data it cannot decode, and both cases reach the default
            // image.
            val result = runCatching { BitmapFactory.decodeFile(imageFile.absolutePath) }
            val bitmap = if (result.isSuccess) result.getOrNull() else null
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap)
                // All three branches release the splash the same way, whether the cached image or
                // the default one is shown.
                splashHolder?.invoke()
            } else {
                imageView.setImageResource(R.mipmap.splash_screen)
                splashHolder?.invoke()
            }
        } else {
            // 使用預設圖片
            imageView.setImageResource(R.mipmap.splash_screen)
            splashHolder?.invoke()
        }
        
        containerLayout.addView(imageView)
        // Writes to the dialog created by showSplashDialog; if there is no dialog, the safe call
        // sets nothing.
        splashDialog?.setContentView(containerLayout)
    }
}

/**
 * Whether the splash ends by itself after its delay. The cached config carries no such flag, so
 * every config launches automatically.
 */
val CachedSplashConfig.autoLaunch: Boolean
    get() = true
