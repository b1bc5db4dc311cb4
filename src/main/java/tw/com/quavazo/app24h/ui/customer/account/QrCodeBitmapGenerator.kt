/*
 * Encodes the content string as a QR code with ZXing and copies the result, pixel by pixel, into a
 * new ARGB_8888 bitmap. The bitmap is then published through the shared state. Set modules become
 * black and every other pixel white.
 */
package tw.com.quavazo.app24h.ui.customer.account

import android.graphics.Bitmap
import android.graphics.Color
import androidx.compose.runtime.MutableState
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix

internal class QrCodeBitmapGenerator(
    private val content: String,
    private val sizePx: Int,
    private val paddingPx: Int,
    private val bitmap: MutableState<Bitmap?>
) {

    suspend operator fun invoke() {
        val writer = QRCodeWriter()
        // paddingPx is passed as ZXing's MARGIN hint, the width of the quiet zone around the
        // symbol.
        val hints = buildMap {
            put(EncodeHintType.MARGIN, paddingPx)
        }
        // On an encoding failure a blank (all white) bitmap of the requested size is produced
        val matrix: BitMatrix? = try {
            writer.encode(
                content,
                BarcodeFormat.QR_CODE,
                sizePx,
                sizePx,
                hints
            )
        } catch (e: WriterException) {
            null
        }
        // The matrix can be larger than requested when sizePx is too small for the code, so the
        // bitmap takes the matrix size. Without a matrix it falls back to a sizePx square.
        val width = matrix?.width ?: sizePx
        val height = matrix?.height ?: sizePx
        val bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        for (x in 0 until width) {
            for (y in 0 until height) {
                val color = if (matrix?.get(x, y) == true) {
                    Color.BLACK
                } else {
                    Color.WHITE
                }
                bmp.setPixel(x, y, color)
            }
        }
        // The state is assigned only once all pixels are set, so observers never see a partly
        // drawn bitmap.
        bitmap.value = bmp
    }
}
