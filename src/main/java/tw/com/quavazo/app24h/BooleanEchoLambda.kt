/*
 * Suspend function object that returns its Boolean argument unchanged.
 */
package tw.com.quavazo.app24h

class BooleanEchoLambda {
    public suspend fun invoke(value: Boolean): Boolean {
        return value
    }
}
