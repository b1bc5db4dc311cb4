package tw.com.quavazo.app24h.service.paymethod

class JsCallbackBridge(
    val webViewHolder: LinePayHandler,
    val callback: JsCallback
) {

    fun notifyPrimeFailure(code: Int, msg: String) {
        val tag = LinePayHandler::class.simpleName
        val logMessage = "getPrime=> $code $msg"
        // Failure sends the empty JS string '' so the page function always receives a string. code
        // and msg only go into logMessage.
        callback.invoke(String.format("javascript:%s(%s)", webViewHolder.functionName, "''"))
    }

    fun notifyPrimeToken(prime: String) {
        val tag = LinePayHandler::class.simpleName
        val logMessage = "getPrime=> $prime"
        // Example: functionName "cb" and prime "abc" give "javascript:cb('abc')".
        callback.invoke(
            String.format("javascript:%s(%s)", webViewHolder.functionName, "'$prime'")
        )
    }
}
