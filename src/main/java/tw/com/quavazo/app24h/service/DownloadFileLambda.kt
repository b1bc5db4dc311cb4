/*
 * Downloads the body at url into targetFile on the IO dispatcher and reports success as a Boolean.
 * A non-2xx status or any failure yields false, and a failure also deletes the file. Cancellation
 * is rethrown, and the client is closed on every path.
 */
package tw.com.quavazo.app24h.service

import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsChannel
import io.ktor.http.HttpMethod
import io.ktor.http.isSuccess
import io.ktor.utils.io.jvm.javaio.toInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.CancellationException

class DownloadFileLambda(
    private val url: String,
    private val targetFile: File
) {

    suspend operator fun invoke(): Boolean = withContext(Dispatchers.IO) {

        // A fresh client is made for each call and closed in finally, so downloads share no
        // connection state.
        val client = HttpClient()

        try {
            val statement = HttpStatement(
                HttpRequestBuilder().apply {
                    url(this@DownloadFileLambda.url)
                    method = HttpMethod.Get
                },
                client
            )
            val response = statement.execute()

            // Returning here, before the output stream is opened, leaves any existing targetFile
            // untouched.
            if (!response.status.isSuccess()) {
                return@withContext false
            }

            val input = response.bodyAsChannel().toInputStream()

            input.use {
                // Opening the stream truncates an existing file; both streams are closed even if
                // copying throws.
                FileOutputStream(targetFile).use { output ->
                    input.copyTo(output)
                }
            }

            true

        } catch (e: Exception) {
            // Rethrowing lets the caller's coroutine cancel normally instead of seeing false.
            if (e is CancellationException) throw e
            // Drop the partially written file
            targetFile.delete()
            false
        } finally {
            client.close()
        }
    }
}
