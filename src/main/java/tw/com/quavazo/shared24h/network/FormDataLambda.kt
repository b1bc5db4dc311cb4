/*
 * Fills a multipart form: each text parameter becomes a plain part, and each byte array becomes a
 * file part under one shared field name, with an image content type chosen from its file name.
 */
package tw.com.quavazo.shared24h.network

import io.ktor.client.request.forms.FormBuilder
import io.ktor.client.request.forms.FormPart
import io.ktor.http.Headers
import io.ktor.http.HeadersBuilder

class FormDataLambda(
    private val params: Map<String, String>?,
    private val byteArrayMap: Map<String, ByteArray>?
) : Function1<Any?, Unit> {

    override fun invoke(p0: Any?) {
        val form = p0 as FormBuilder

        // A null map is skipped, so either text or file parts may be absent.
        params?.forEach { (key, value) ->
            form.append(FormPart(key, value, Headers.Empty))
        }

        byteArrayMap?.forEach { (fileName, byteArray) ->
            val partHeaders = HeadersBuilder()
            // The suffix check ignores case, so "photo.PNG" gets image/png, while any other name,
            // such as "a.gif", is sent as image/jpeg.
            if (fileName.endsWith("png", true)) {
                partHeaders.append("Content-Type", "image/png")
            } else {
                partHeaders.append("Content-Type", "image/jpeg")
            }
            partHeaders.append("Content-Disposition", "filename=$fileName")
            form.append(FormPart("FilesPic[]", byteArray, partHeaders.build()))
        }
    }
}
