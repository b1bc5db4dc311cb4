// Stand-in for the payment SDK tech.velreto.tpdirect, of which the project holds only
// some files and which no registry here serves, so that the app's code compiles and runs; the real
// service is not reached.
package tech.velreto.tpdirect.utils;

import android.content.Context;
import android.content.res.Configuration;

public final class TPDUtil {
    private TPDUtil() {
    }

    /** Large and xlarge screens count as tablets, as in LinePayHandler.isAvailable. */
    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
