package tw.com.quavazo.app24h.ui.customer.account

/**
 * Re-enters checkAddress when its suspended call resumes.
 */
suspend fun AccountViewModel3.AccountSuspendContinuation2() {
    checkAddress(null, null)
}
