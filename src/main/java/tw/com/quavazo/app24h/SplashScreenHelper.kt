package tw.com.quavazo.app24h

import android.graphics.BitmapFactory

import com.airbnb.lottie.LottieAnimationView

import java.io.File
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
     * Read-only view of splashVisibleState. It starts as true, so the splash counts as visible
     * until something sets the state to false.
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
        lottieView.setAnimation("data_default.json")
        lottieView.setImageAssetsFolder("images_default/")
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
        // The same LayoutParams instance is shared by the container and the image, so both fill
        // the parent.
        containerLayout.layoutParams = layoutParams
        imageView.layoutParams = layoutParams
        imageView.scaleType = android.widget.ImageView.ScaleType.CENTER_CROP
        
        // 從傳入的 cachedConfig 取得圖片路徑
        val imageFile = cachedConfig?.let {
            File(AppIconManager.getSplashImagePath(activity, it.imageFileName))
        }
        
        // 設置圖片內容
        if (imageFile != null && imageFile.exists()) {
            // decodeFile returns null for a file it cannot decode, and runCatching turns a thrown
            // exception into a failed result. Either way bitmap ends up null and the default image
            // is used.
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
        // If splashDialog is null, the view is built but never attached.
        splashDialog?.setContentView(containerLayout)
    }
}

/**
 * Whether the splash ends by itself after its delay. The cached config carries no such flag, so
 * every config launches automatically.
 */
val CachedSplashConfig.autoLaunch: Boolean
    get() = true
