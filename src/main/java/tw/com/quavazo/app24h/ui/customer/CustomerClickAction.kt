/*
 * Bundles several click handlers into one function object: the actionId chosen at construction
 * picks a branch in invoke. Each branch rewrites the three shared Compose states, whose values can
 * be Boolean, null or String depending on the branch. Some branches also touch AppState domain
 * tags or UI helpers.
 */
package tw.com.quavazo.app24h.ui.customer

import kotlinx.coroutines.launch
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.service.AppState
import tw.com.quavazo.app24h.service.ProductionEnvSetup
import tw.com.quavazo.app24h.ui.customer.account.basic.AccountVerifyScreen
import tw.com.quavazo.app24h.ui.search.clearRotatedImageCache

/**
 * Click handlers for the customer screens; [actionId] selects the action.
 */
internal class CustomerClickAction(context: android.content.Context, emailValue: androidx.compose.runtime.MutableState<Any?>, phoneValue: androidx.compose.runtime.MutableState<Any?>, codeValue: androidx.compose.runtime.MutableState<Any?>, actionId: Int) : (() -> Unit) {
    private val context = context
    private val emailValue = emailValue
    private val phoneValue = phoneValue
    private val codeValue = codeValue
    private val actionId = actionId

    /**
     * Fixes actionId at 0, the dismiss branch, and takes the context as its second argument rather
     * than its first.
     */
    constructor(emailValue: androidx.compose.runtime.MutableState<Any?>, phoneValue: androidx.compose.runtime.MutableState<Any?>, context: android.content.Context, codeValue: androidx.compose.runtime.MutableState<Any?>) : this(context, emailValue, phoneValue, codeValue, 0)

    override fun invoke() {
        // actionId never changes, so every click on one instance runs the same branch; any id
        // outside 0..4, such as 7 or -1, falls to else.
        when (this.actionId) {
            // Dismiss
            0 -> {
                this.emailValue.value = false
                this.phoneValue.value = null
                // Runs after both writes and receives codeValue, the one state this branch does
                // not change.
                CustomerScreens.updateStatusBarStyle(this.context, this.codeValue)
            }
            // Reset the domain tags
            1 -> {
                this.emailValue.value = ""
                this.phoneValue.value = ""
                this.codeValue.value = ""
                AppState.ecapiDomainTagState.value = ""
                AppState.ecvipDomainTagState.value = ""
                AppState.ecsslDomainTagState.value = ""
                // launch returns without waiting, so configureDomains below may run before
                // ProductionEnvSetup finishes.
                AppState.appScope.launch(block = ProductionEnvSetup())
                AppState.configureDomains(this.context, "", "", "")
            }
            // Apply the entered domain tags
            2 -> {
                // Each of the three states must hold a String here, or the cast throws
                // ClassCastException; " abc " is passed on as "abc".
                AppState.configureDomains(this.context, (this.emailValue.value as String).trim().toString(), (this.phoneValue.value as String).trim().toString(), (this.codeValue.value as String).trim().toString())
            }
            // Resent too often (e-mail)
            3 -> {
                val message = this.context.getString(R.string.resend_often, "信箱")
                this.emailValue.value = message
                this.phoneValue.value = message
                // Unlike the first two states, which share one formatted message, this one is set
                // to a Boolean.
                this.codeValue.value = true
            }
            // Resent too often (phone)
            4 -> {
                val message = this.context.getString(R.string.resend_often, "手機")
                this.emailValue.value = message
                this.phoneValue.value = message
                this.codeValue.value = true
            }
            // Reset the search state
            else -> {
                this.emailValue.value = true
                this.phoneValue.value = null
                this.codeValue.value = false
                clearRotatedImageCache(this.context)
            }
        }
    }

}
