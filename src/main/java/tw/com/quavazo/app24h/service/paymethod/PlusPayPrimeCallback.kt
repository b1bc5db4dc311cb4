package tw.com.quavazo.app24h.service.paymethod

class PlusPayPrimeCallback(
    private val plusPayHandler: PlusPayHandler,
    private val callback: JsCallback
) {
    /**
     * On failure the page gets the empty string literal '' through successCallback, not an error
     * object.
     */
    fun onPrimeFailed(status: Int, reportMsg: String?) {
        PlusPayHandler::class.simpleName.l("getPrime=> $status $reportMsg")

        val js = String.format(
            "javascript:%s(%s)",
            plusPayHandler.successCallback,
            "''"
        )
        callback.invoke(js)
    }
}
