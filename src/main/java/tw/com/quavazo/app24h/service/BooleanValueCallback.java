package tw.com.quavazo.app24h.service;

import android.webkit.ValueCallback;

/**
 * The Boolean is never read or unboxed, so a null value is accepted without error.
 */
public final class BooleanValueCallback implements ValueCallback<Boolean> {

    @Override
    public final void onReceiveValue(Boolean it) {
        // The result is ignored; only the login manager singleton is touched.
        LoginManager instance = LoginManager.INSTANCE;
    }
}
