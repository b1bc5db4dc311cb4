// Stand-in for the risk-check SDK tech.velreto.cdmerchantrba, which no registry here serves, so that
// the app's code compiles and runs; the real service is not reached.
package tech.velreto.cdmerchantrba.api;

import android.content.Context;

public final class CDMSetup {
    private CDMSetup() {
    }

    /** Nothing to set up: the risk-check service is not reached. */
    public static void initInstance(Context context, String appId, String appKey, CDMServerType serverType) {
    }
}
