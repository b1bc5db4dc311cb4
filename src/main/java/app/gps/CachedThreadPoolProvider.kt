/*
 * Supplies a new cached thread pool on each invocation, exposed as a zero-argument function
 * through one shared instance.
 */
package app.gps

import java.util.concurrent.Executors
import kotlin.jvm.internal.Lambda

internal class CachedThreadPoolProvider : Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any {
        return Executors.newCachedThreadPool()
    }
    companion object {

        val instance = CachedThreadPoolProvider()
    }

}
