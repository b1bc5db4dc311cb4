/*
 * Reads the image behind a content Uri and scales it so its longer side is at most 640 px. It
 * passes the result to saveRotatedImage, then compresses it as JPEG at quality 80 and
 * Base64-encodes it without line breaks. Any exception in that stage ends run before the view
 * model is touched. The encoded string drives the view model's image-search flow. Gathered results
 * go to resultCache at index, and the flow itself fills slot index of productsFlow before the
 * searching flag is recomputed.
 */
package tw.com.quavazo.app24h.ui.search

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Base64
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class ImageEncodeCoroutine(
    private val context: Context,
    private val uri: Uri,
    private val viewModel: SearchViewModel3,
    private val index: Int
) {
    suspend fun run() {
        val base64String = try {
            val inputStream = context.contentResolver.openInputStream(uri)
            // decodeStream gives null for data it cannot decode. Reading width below then throws,
            // the catch yields null, and run returns early.
            val originalBitmap = BitmapFactory.decodeStream(inputStream)
            inputStream?.close()
            val maxSize = 640
            val originalWidth = originalBitmap.width
            val originalHeight = originalBitmap.height
            val newBitmap = if (originalWidth > maxSize || originalHeight > maxSize) {
                // The longer side sets the ratio. 1280x960 gives 0.5 and becomes 640x480, while
                // 300x800 gives 0.8 and becomes 240x640.
                val ratio = maxSize.toFloat() / if (originalWidth > originalHeight) originalWidth else originalHeight
                val newWidth = (originalWidth * ratio).toInt()
                val newHeight = (originalHeight * ratio).toInt()
                Bitmap.createScaledBitmap(originalBitmap, newWidth, newHeight, true)
            } else originalBitmap
            saveRotatedImage(context, newBitmap)
            val outputStream = ByteArrayOutputStream()
            newBitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream)
            Base64.encodeToString(outputStream.toByteArray(), Base64.NO_WRAP)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        } ?: return

        val flow = flow {
            viewModel.getProductsForImageSearchSuccessFlow(base64String).collect { result ->
                emit(result)
            }
        }.flowOn(Dispatchers.IO)

        val pagedFlow = ArrayList<ProductVo>()
        // Collects the flow to completion here, appending each emission's first element. The flow
        // is cold, so storing it in productsFlow below means a later collector runs the image
        // search again.
        flow.collectLatest {
            pagedFlow.addAll(it.first)
        }
        viewModel.resultCache[index] = pagedFlow
        val newList = viewModel.productsFlow.value.toMutableList()
        // Pads with empty flows so that slot index exists. A list of size 2 with index 4 gets
        // three added.
        while (newList.size <= index) {
            newList.add(emptyFlow())
        }
        newList[index] = flow
        viewModel.productsFlow.value = newList
        // Searching until at least one slot holds a real result flow
        viewModel.isSearchingLiveData.value = newList.all { it == emptyFlow<Nothing>() }
    }
}
