/*
 * Wraps a KeyEvent so that equality and hashing are passed through to the wrapped event.
 */
package input.key

import android.view.KeyEvent

class KeyEventWrapper(val keyEvent: KeyEvent) {
    override fun equals(other: Any?): Boolean {
        if (other is KeyEventWrapper) {
            return keyEvent == other.keyEvent
        }
        else
        {
            return false
        }
    }

    override fun hashCode(): Int {
        return keyEvent.hashCode()
    }

    override fun toString(): String {
        return "KeyEvent(nativeKeyEvent=$keyEvent)"
    }

}
