/*
 * Pairs string a with b, which is chosen from r_2 according to whether a is empty. Equality and
 * hashing use only a, while toString shows b.
 */
package io.sentry.kotlin.multiplatform.protocol

import io.sentry.protocol.r_2

// Wraps an ID string together with the protocol ID built from it
class b_2(
    val a: String
) {
    /**
     * An empty a takes the shared r_2.b instead of calling r_2 with the string.
     */
    val b = if(a.isEmpty()) {
        r_2.b
    }
    else {
        r_2(a)
    }
    
    companion object {
        init {
            b_2("")
        }
    }
    
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is b_2) return false
        
        // Two instances with the same a are equal even when their b values are separate objects.
        if (a != other.a) return false
        
        return true
    }
    
    override fun hashCode(): Int {
        return a.hashCode()
    }
    
    override fun toString(): String {
        return b.toString()
    }
}
