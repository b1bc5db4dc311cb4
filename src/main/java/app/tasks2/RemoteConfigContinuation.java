/*
 * Adapts a FirebaseRemoteConfig to two task callback interfaces, each forwarding its argument
 * together with the held config to a static FirebaseRemoteConfig helper.
 */
package app.tasks2;

import app.tasks.BrandInfo;
import app.tasks.CartSubItemSerializer;
import app.dispatch.CouponSearchRetryLambda;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public final class RemoteConfigContinuation implements CouponSearchRetryLambda, BrandInfo {

    public final FirebaseRemoteConfig config;

    public RemoteConfigContinuation(FirebaseRemoteConfig firebaseRemoteConfig) {
        this.config = firebaseRemoteConfig;
    }

    @Override // app.tasks.CouponSearchRetryLambda
    public CartSubItemSerializer then(Object obj) {
        // obj must be null or a Void, otherwise the cast throws ClassCastException.
        return FirebaseRemoteConfig.d(this.config, (Void) obj);
    }

    @Override // app.tasks.BrandInfo
    public Object apply(CartSubItemSerializer task) {
        return FirebaseRemoteConfig.b(this.config, task);
    }
}
