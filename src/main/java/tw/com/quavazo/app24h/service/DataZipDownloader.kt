/*
 * Downloads a zip from the URL with a fresh Ktor client and unpacks it into targetDir, then lifts
 * the contents of the first subdirectory holding data.json up to the top level if the zip nested
 * them. The result is true only when targetDir/data.json exists at the end. Any exception other
 * than cancellation deletes targetDir and yields false.
 */
package tw.com.quavazo.app24h.service

import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsChannel
import io.ktor.http.isSuccess
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.jvm.javaio.toInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import util.FileUtils
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.util.concurrent.CancellationException
import java.util.zip.ZipInputStream

class DataZipDownloader(private val targetDir: File, private val url: String) {

    /**
     * Runs on Dispatchers.IO because both the download and the file writes block; each call opens
     * its own HttpClient and closes it in finally.
     */
    suspend operator fun invoke(): Boolean = withContext(Dispatchers.IO) {
        val client = HttpClient()
        var res = false
        try {
            // 保證目標資料夾存在
            if (!targetDir.exists()) targetDir.mkdirs()

            // Ktor 請求網路下載
            val response = client.get(url)

            if (response.status.isSuccess()) {
                val channel: ByteReadChannel = response.bodyAsChannel()
                val inputStream: InputStream = channel.toInputStream() // 把 Channel 轉成 InputStream

                inputStream.use {
                    ZipInputStream(inputStream).use { zipIn ->
                        var entry = zipIn.nextEntry
                        while (entry != null) {
                            val file = File(targetDir, entry.name)
                            // 略過會解壓到目標資料夾以外的項目
                            if (file.canonicalPath.startsWith(targetDir.canonicalPath + File.separator)) {
                                if (entry.isDirectory) {
                                    file.mkdirs()
                                } else {
                                    file.parentFile?.mkdirs()
                                    // copyTo stops at the end of the current entry, because
                                    // ZipInputStream reports end of stream at each entry boundary.
                                    FileOutputStream(file).use { fos ->
                                        zipIn.copyTo(fos)
                                    }
                                }
                            }
                            // Skipped entries also reach closeEntry and nextEntry, so the loop
                            // always advances, e.g. an entry named "../x" is passed over without
                            // stopping extraction.
                            zipIn.closeEntry()
                            entry = zipIn.nextEntry
                        }
                    }
                }

                //處理不同 zip 內資料夾結構
                if (!File(targetDir, "data.json").exists()) {
                    // 尋找包含 data.json 的資料夾
                    val foundDir = targetDir.listFiles(DirectoryFilter())?.firstOrNull { dir ->
                        File(dir, "data.json").exists()
                    }

                    // listFiles has no guaranteed order, so with several matching folders any one
                    // of them may be chosen.
                    foundDir?.let { source ->
                        // 將 source 內的所有檔案與資料夾移動到 targetDir
                        source.listFiles()?.forEach { file ->
                            file.renameTo(File(targetDir, file.name))
                        }
                        // 刪除剩下的壓縮包殼
                        FileUtils.delete(source)
                    }
                }
                // 以 data.json 是否存在作為結果
                res = File(targetDir, "data.json").exists()
            }
        } catch (e: Exception) {
            // Rethrown before the delete, so a cancelled call leaves the folder in place and
            // cancellation reaches the caller.
            if (e is CancellationException) throw e
            FileUtils.delete(targetDir)
        } finally {
            client.close()
        }
        // Stays false when the status is not a success or an exception was caught.
        res
    }
}
