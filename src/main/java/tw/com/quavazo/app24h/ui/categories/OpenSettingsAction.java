/*
 * Opens the system application-details settings screen for the app's own package and then sets two
 * Compose MutableState flags to false, which hides the dialogs that read them. invoke builds the
 * intent, starts it from the stored Context and only then writes rationaleShown and dialogShown,
 * in that order. If startActivity throws, neither flag is written. All four switch branches,
 * including the default, run the same steps, so the action value does not change the outcome.
 */
package tw.com.quavazo.app24h.ui.categories;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;




// Opens the app's system settings page and hides both dialogs.
public final class OpenSettingsAction implements kotlin.jvm.functions.Function0 {
    /**
     * Chooses a branch in invoke, but every branch performs the same steps.
     */
    public final int action;
    public final Context context;
    /**
     * This state and dialogShown are held by reference to the caller's MutableState objects, so
     * writing false here updates whatever UI reads them.
     */
    public final androidx.compose.runtime.MutableState rationaleShown;
    public final androidx.compose.runtime.MutableState dialogShown;

    public OpenSettingsAction(Context context, androidx.compose.runtime.MutableState showRationaleState, androidx.compose.runtime.MutableState dialogShown, int action) {
        this.action = action;
        this.context = context;
        this.rationaleShown = showRationaleState;
        this.dialogShown = dialogShown;
    }

    @Override
    public Object invoke() {
        // A single boxed false is reused for both state writes in whichever branch runs.
        Boolean hidden = Boolean.FALSE;
        String packageName;
        Intent intent;
        switch (this.action) {
            case 0:
                intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                Context firstContext = this.context;
                packageName = firstContext.getPackageName();
                // The data URI pairs the package scheme with this app's package name, which tells
                // the details screen which app to show.
                intent.setData(Uri.fromParts("package", packageName, null));
                firstContext.startActivity(intent);
                this.rationaleShown.setValue(hidden);
                this.dialogShown.setValue(hidden);
                break;
            case 1:
                intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                Context secondContext = this.context;
                packageName = secondContext.getPackageName();
                intent.setData(Uri.fromParts("package", packageName, null));
                secondContext.startActivity(intent);
                this.rationaleShown.setValue(hidden);
                this.dialogShown.setValue(hidden);
                break;
            case 2:
                intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                Context thirdContext = this.context;
                packageName = thirdContext.getPackageName();
                intent.setData(Uri.fromParts("package", packageName, null));
                thirdContext.startActivity(intent);
                this.rationaleShown.setValue(hidden);
                this.dialogShown.setValue(hidden);
                break;
            default:
                intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                Context defaultContext = this.context;
                packageName = defaultContext.getPackageName();
                intent.setData(Uri.fromParts("package", packageName, null));
                defaultContext.startActivity(intent);
                this.rationaleShown.setValue(hidden);
                this.dialogShown.setValue(hidden);
        }

        return kotlin.Unit.INSTANCE;
    }
}
