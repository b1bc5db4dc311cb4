/*
 * Fetches a URL with a fresh Ktor client on each call. It writes the body to a sibling file ending
 * in .part and then moves that file into place, so the target never holds a half-written download.
 */
package tw.com.quavazo.app24h.service

import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsChannel
import io.ktor.http.isSuccess
import io.ktor.utils.io.jvm.javaio.toInputStream
import java.io.File
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Downloads one file (a splash image) to [target]. */
class ImageDownloader(private val target: File) {

    /** True when the download succeeded; a failure leaves no partial file behind. */
    suspend fun download(url: String): Boolean = withContext(Dispatchers.IO) {
        val client = HttpClient()
        val tmp = File(target.parentFile, target.name + ".part")
        try {
            target.parentFile?.mkdirs()
            val response = client.get(url)
            if (!response.status.isSuccess()) return@withContext false
            response.bodyAsChannel().toInputStream().use { input ->
                tmp.outputStream().use { input.copyTo(it) }
            }
            // The old file is removed first, and download returns whatever renameTo reports.
            if (target.exists()) target.delete()
            tmp.renameTo(target)
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the caller's coroutine still stops; any other error is
            // logged and gives false.
            throw e
        } catch (e: Exception) {
            appLog("ImageDownloader: ${e.message}")
            tmp.delete()
            false
        } finally {
            client.close()
        }
    }
}
