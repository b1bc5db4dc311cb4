package app.compat

import java.lang.reflect.Method

/**
 * Reflective handles to Throwable's addSuppressed(Throwable) and getSuppressed(),
 * or null where the runtime does not provide them.
 */
object ThrowableReflect {
    @JvmField
    val addSuppressedMethod: Method? = Throwable::class.java.methods.firstOrNull {
        it.name == "addSuppressed" &&
            it.parameterTypes.let {
                    parameters -> parameters.size == 1 && parameters[0] == Throwable::class.java
            }
    }

    @JvmField
    val getSuppressedMethod: Method? = Throwable::class.java.methods.firstOrNull {
        it.name == "getSuppressed"
    }
}
