/*
 * Reads each picked image Uri into bytes keyed by an upload file name, then sends the whole map
 * with the additional text in one fetchOrderGroups call.
 */
package tw.com.quavazo.app24h.ui.customer.productreview.detail

import android.content.Context
import android.net.Uri
import android.util.Log

class ReviewImageUploader(
    private val context: Context,
    private val listUri: List<Uri>,
    private val viewModel: ProductReviewDetailViewModel
) {
    suspend fun upload() = run {
        val filesFromUri = mutableMapOf<String, Any>()
        listUri.forEach { uri ->
            context.contentResolver.openInputStream(uri).use { inputStream ->
                try {
                    // Only PNG and JPEG types are kept. Any other type skips that Uri through
                    // return@forEach, and use still closes its stream.
                    val ext = when (context.contentResolver.getType(uri)) {
                        "image/png" -> "png"
                        "image/jpeg", "image/jpg" -> "jpg"
                        else -> return@forEach
                    }

                    val originalName = uri.lastPathSegment
                        ?.substringAfterLast('/')
                        ?.trim()
                        .orEmpty()

                    // A name has an extension when text follows its last dot, so "cat.png" does
                    // and "cat." and "cat" do not.
                    val hasExt = originalName.substringAfterLast('.', "").isNotBlank() &&
                        !originalName.endsWith(".")

                    val uploadName = when {
                        // A blank name becomes the current millis plus ext, while "cat" becomes
                        // "cat.jpg".
                        originalName.isBlank() -> "${System.currentTimeMillis()}.$ext"
                        hasExt -> originalName
                        else -> "$originalName.$ext"
                    }
                    if(inputStream!=null){
                        // Two Uris with the same upload name keep only the later bytes.
                        filesFromUri.put(uploadName, inputStream.readBytes())
                    }

                } catch (e: Exception) {
                   Log.e(this::class.simpleName, "Skipping image $uri", e)
                }
            }
        }
        viewModel.orderClient.fetchOrderGroups(viewModel.mutableAdditionalText.value, filesFromUri)
    }
}
