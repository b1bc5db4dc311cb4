/*
 * Holds one gestures-package object, passed in at construction and never reassigned.
 */
package tw.com.quavazo.app24h;

public final class ScrollStateHolder {
    public final androidx.compose.foundation.gestures.K_2 scrollState;

    public ScrollStateHolder(androidx.compose.foundation.gestures.K_2 scrollState) {
        this.scrollState = scrollState;
    }
}
