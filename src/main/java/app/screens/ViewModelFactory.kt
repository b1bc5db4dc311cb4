/*
 * Each constructor stores its two arguments untyped in first and second and records which
 * constructor ran in variant. create() then casts them back to that constructor's parameter types.
 * Before building, create() checks that the requested class can hold the model it would build and
 * throws IllegalArgumentException when it cannot.
 */
package app.screens

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import tw.com.quavazo.app24h.App24hApplication
import tw.com.quavazo.app24h.ui.customer.order.cancelRefund.CancelRefundTabEnum
import tw.com.quavazo.app24h.ui.customer.order.cancelRefund.CancelRefundViewModel
import tw.com.quavazo.app24h.ui.home.HomeViewModel

// Factory for the sub direction, cancel/refund and home view models; variant picks which one is built
class ViewModelFactory : ViewModelProvider.Factory {
    /**
     * Set to 0, 1 or 2 by the constructor that ran, and never changed afterwards.
     */
    val variant: Int
    val first: Any?
    val second: Any?

    constructor(subDirectionTitle: List<String>, subDirectionBody: List<String>) {
        variant = 0
        first = subDirectionTitle
        second = subDirectionBody
    }

    constructor(orderId: String, defaultTab: CancelRefundTabEnum) {
        variant = 1
        first = orderId
        second = defaultTab
    }

    constructor(application: App24hApplication, workingEnv: String) {
        variant = 2
        first = application
        second = workingEnv
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel > create(modelClass: Class<T>): T {
        // The check uses isAssignableFrom, so asking for ViewModel itself also passes. A factory
        // built from (orderId, tab) that is asked for HomeViewModel reaches variant 1, fails the
        // check and throws.
        when (variant) {
            0 -> {
                if (!modelClass.isAssignableFrom(SubDirectionViewModel::class.java)) {
                    throw IllegalArgumentException("Unknown ViewModel class")
                }
                // These casts match because only the list constructor sets variant to 0.
                return SubDirectionViewModel(first as List<String>, second as List<String>) as T
            }
            1 -> {
                if (!modelClass.isAssignableFrom(CancelRefundViewModel::class.java)) {
                    throw IllegalArgumentException("Unknown ViewModel class")
                }
                return CancelRefundViewModel(first as String, second as CancelRefundTabEnum) as T
            }
            else -> {
                if (!modelClass.isAssignableFrom(HomeViewModel::class.java)) {
                    throw IllegalArgumentException("Unknown ViewModel class")
                }
                return HomeViewModel(first as App24hApplication, second as String) as T
            }
        }
    }
}
