/*
 * Shows a short toast that lists each non-blank domain tag with its label, or a fixed cleared
 * message when no tag is given.
 */
package tw.com.quavazo.app24h.service

/**
 * 顯示自訂 domain 的設定結果
 */
fun showClearedDomainsToast(context: android.content.Context, ecapiDomainTag: String?, ecvipDomainTag: String?, ecsslDomainTag: String?) {
    // Example: ecapi "ab", a blank ecvip and a null ecssl give the single entry "ecapi > ab".
    val clearedDomains = listOf(
        ecapiDomainTag?.takeIf { it.isNotBlank() }?.let { "ecapi > $it" },
        ecvipDomainTag?.takeIf { it.isNotBlank() }?.let { "ecvip > $it" },
        ecsslDomainTag?.takeIf { it.isNotBlank() }?.let { "ecssl > $it" }
    ).filterNotNull()
    
    val message = if (clearedDomains.isEmpty()) {
        "已清除自訂 domain"
    } else {
        clearedDomains.joinToString(", ")
    }
    
    android.widget.Toast.makeText(
        context,
        message,
        android.widget.Toast.LENGTH_SHORT
    ).show()
}
