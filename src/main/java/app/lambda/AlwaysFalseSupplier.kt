/*
 * A singleton zero-argument function that always answers false.
 */
package app.lambda

import kotlin.jvm.internal.Lambda

object AlwaysFalseSupplier : Lambda<Boolean>(0), () -> Boolean {
    override fun invoke(): Boolean {
        return false
    }
}
