/*
 * Runs ML Kit object detection on the image at originalUri, crops up to four detected objects out
 * of a freshly decoded bitmap and saves each crop as a temporary file. queryUris is first
 * published with only the original URI and then again after each crop, so observers see the list
 * grow. hasResult is set and searchImage is started on the original URI only after the loop. Any
 * exception ends the work early, and the detector is closed in every case.
 */
package tw.com.quavazo.app24h.ui.search

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.objects.ObjectDetection
import com.google.mlkit.vision.objects.defaults.ObjectDetectorOptions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.tasks.await

/**
 * 圖片物件偵測協程，對所傳入的 URI 執行物件偵測，
 * 將偵測到的物件裁剪後存成暫存檔，並更新 queryUris 與 hasResult 狀態。
 */
internal class ObjectDetectionLambda(
    private val context: Context,
    private val originalUri: Uri,
    private val viewModel: SearchViewModel3
) {
    suspend fun CoroutineScope.invoke() {
        val options = ObjectDetectorOptions.Builder()
            .setDetectorMode(ObjectDetectorOptions.SINGLE_IMAGE_MODE)
            .enableMultipleObjects()
            .enableClassification()
            .build()
        val detector = ObjectDetection.getClient(options)
        val image = InputImage.fromFilePath(context, originalUri)
        try {
            val result = detector.process(image).await()
            // DetectedObjectComparator(0) decides which four objects are kept; if fewer than four
            // are detected, all of them are kept.
            val limitedList = result.sortedWith(DetectedObjectComparator(0)).take(4)
            val list = mutableListOf<Uri>(originalUri)
            viewModel.queryUris.value = list.toList()
            for (obj in limitedList) {
                var isAllLabeled = true
                for (label in obj.labels) {
                    // An object is dropped if any non-empty label has confidence below 0.6, so
                    // labels at 0.9 and 0.5 drop it, while an object with no labels is kept.
                    if (label.text.length > 0 && label.confidence < 0.6) {
                        isAllLabeled = false
                    }
                }
                if (!isAllLabeled) {
                    continue
                }
                val box = obj.boundingBox
                // The full image is decoded again for every kept object.
                val inputStream2 = context.contentResolver.openInputStream(originalUri)
                val fullBitmap = BitmapFactory.decodeStream(inputStream2)
                inputStream2?.close()
                val croppedBitmap = if (fullBitmap != null) {
                    val x = if (box.left >= 0) box.left else 0
                    val y = if (box.top >= 0) box.top else 0
                    // Edges are clamped to the bitmap, so box (-10, 5, 120, 50) on a 100x80 bitmap
                    // gives x=0, y=5, w=100, h=45.
                    val w = if (box.right > fullBitmap.width) fullBitmap.width - x else box.right - x
                    val h = if (box.bottom > fullBitmap.height) fullBitmap.height - y else box.bottom - y
                    Bitmap.createBitmap(fullBitmap, x, y, w, h)
                } else {
                    null
                }
                if (croppedBitmap != null) {
                    val uri = saveBitmapToTempFile(context, croppedBitmap)
                    if (uri != null) {
                        list.add(uri)
                    }
                    // The list is republished after each crop, whether or not saving returned a
                    // URI.
                    viewModel.queryUris.value = list.toList()
                }
            }
            viewModel.hasResult.value = true
            viewModel.searchImage(context, originalUri, 0)
        } catch (e7: Exception) {
            e7.printStackTrace()
        } finally {
            detector.close()
        }
    }
}
