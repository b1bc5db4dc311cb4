/*
 * Fills a Sentry options object when invoked, assigning fixed values to several of its properties,
 * including a string built as packageName@version+build from the two fields below.
 */
package tw.com.quavazo.shared24h.util

import io.sentry.kotlin.multiplatform.SentryOptions as h_2
import kotlin.jvm.internal.Lambda

class SentryOptionsConfigurer(private val packageName: String) : Lambda<Unit>(1), (h_2) -> Unit {
    private val version = "4.16.19"
    private val build = "432"
    
    override fun invoke(options: h_2) {
        options.a = "https://SENTRY_PUBLIC_KEY@apm.example/3"
        options.g = true
        options.apply {
            j = 0.01
            c = 3000L
            b = "$packageName@$version+$build"
        }
    }
}
