package tw.com.quavazo.app24h

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.airbnb.lottie.ImageAssetDelegate
import com.airbnb.lottie.LottieImageAsset
import java.io.File

/**
 * Gives a downloaded splash animation the images that its data.json names, read from the images
 * directory beside it. A missing or undecodable file gives null.
 */
class SplashImageAssetDelegate(private val imagesDir: File) : ImageAssetDelegate {
    override fun fetchBitmap(asset: LottieImageAsset): Bitmap? {
        val imageFile = File(imagesDir, asset.fileName)
        return if (imageFile.exists()) BitmapFactory.decodeFile(imageFile.absolutePath) else null
    }
}
