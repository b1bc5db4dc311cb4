/*
 * Holds a feature name, the SDK API level it needs and an enabled flag.
 */
package samsungpay.wrapper;

import com.samsung.android.sdk.samsungpay.v2.SpaySdk;

public final class ApiLevelInfo {

    public String name;
    public SpaySdk.SdkApiLevel level;
    public boolean enabled;

    @Override
    public final String toString() {
        return name + " (since: " + level + ")";
    }
}
