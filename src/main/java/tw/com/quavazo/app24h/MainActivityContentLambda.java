/*
 * Compose content for MainActivity, built in two layers. Kind 0 provides a composition-local value
 * and composes a kind 1 instance of this class inside it, sharing the same activity and states.
 * Kind 1 shows AppContent with the app-ready flag. Once the update-check state is true, it reads
 * the update type: FORCE shows a dialog, while HINT and NONE set the shared loading flag on
 * AppIconManager. Both kinds skip their body when the composer reports nothing changed and
 * skipping is allowed.
 */
package tw.com.quavazo.app24h;

import androidx.compose.material.P0_2;
import androidx.compose.material3.g3_2;
import androidx.compose.runtime.State;

import androidx.compose.ui.window.AndroidDialog_androidKt;

import kotlin.NoWhenBranchMatchedException;

import tw.com.quavazo.app24h.service.AppIconManager;
import tw.com.quavazo.app24h.service.AppUpdateType;
import tw.com.quavazo.app24h.service.AppUpdateVo;

public final class MainActivityContentLambda implements kotlin.jvm.functions.Function2 {
    /**
     * 0 is the outer provider layer, and any other value is the inner content layer.
     */
    public final int kind;
    public final MainActivity activity;
    public final State appReadyState;
    public final State updateCheckedState;
    public final androidx.compose.runtime.MutableState appUpdateState;

    public MainActivityContentLambda(MainActivity activity, State appReadyState, State updateCheckedState,
            androidx.compose.runtime.MutableState appUpdateState, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.appReadyState = appReadyState;
        this.updateCheckedState = updateCheckedState;
        this.appUpdateState = appUpdateState;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        int kind = this.kind;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        boolean composeByDefault = false;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
        int changedFlags = (Integer) o1;
        switch (kind) {
            case 0:
                {
                    int initialValue = MainActivity.INITIAL_VALUE;
                    // composeByDefault is false, so this is true unless the low two bits of
                    // changedFlags equal 2. For example, flags 6 give false and flags 4 give true.
                    boolean shouldCompose = (changedFlags & 3) != 2 ? true : composeByDefault;
                    int forceFlag = changedFlags & 1;
                    androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
                    if (composerImpl.shouldExecute(shouldCompose, forceFlag)) {
                        // The inner layer goes through rememberComposableLambda under a fixed key,
                        // so the same composable lambda object persists across recompositions.
                        androidx.compose.runtime.CompositionLocalKt.CompositionLocalProvider(g3_2.b.a(null), androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-788997647, true, new MainActivityContentLambda(this.activity, appReadyState,
                                        updateCheckedState, this.appUpdateState, 1), composerImpl, 0), composerImpl, 56);
                    } else {
                        composerImpl.skipToGroupEnd();
                    }
                    return unit;
                }
            default:
                {
                    int initialValue = MainActivity.INITIAL_VALUE;
                    boolean shouldCompose = (changedFlags & 3) != 2;
                    int forceFlag = changedFlags & 1;
                    androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
                    if (composerImpl.shouldExecute(shouldCompose, forceFlag)) {
                        boolean appReady = (Boolean) appReadyState.getValue();
                        MainActivity activity = this.activity;
                        // The action is rebuilt on first composition or when the activity instance
                        // differs from the last composition, so AppContent's callback targets the
                        // current activity.
                        boolean activityChanged = composerImpl.changedInstance(activity);
                        Object remembered = composerImpl.rememberedValue();
                        Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
                        if (activityChanged || remembered == empty) {
                            remembered = new MainActivityAction(activity, 1);
                            composerImpl.updateRememberedValue(remembered);
                        }
                        AppScreen.AppContent(appReady, (kotlin.jvm.functions.Function0) remembered, composerImpl, 0);
                        // Until the update-check state is true, only AppContent is composed and no
                        // update UI appears.
                        if ((Boolean) updateCheckedState.getValue()) {
                            // Each branch opens its own replace group with a distinct key, so the
                            // composer can tell which branch's content sits in the slot table.
                            // Every normally returning path closes the outer group with the
                            // endReplaceGroup after the if, so starts and ends must stay paired
                            // when branches are added.
                            composerImpl.startReplaceGroup(1327388078);
                            State updateState = this.appUpdateState;
                            // A null update value throws NullPointerException here, and a null
                            // type throws it at the switch.
                            AppUpdateType updateType = ((AppUpdateVo) updateState.getValue()).type;
                            switch (updateType) {
                                // Both of these types open and close an empty group, then set the
                                // shared loading flag to true on every recomposition through this
                                // branch.
                                case HINT:
                                case NONE:
                                    {
                                        composerImpl.startReplaceGroup(1328073705);
                                        composerImpl.endReplaceGroup();
                                        AppIconManager appIconManager = AppIconManager.instance;
                                        AppIconManager.mutableLoading.setValue(Boolean.TRUE);
                                        break;
                                    }
                                case FORCE:
                                    {
                                        composerImpl.startReplaceGroup(1327478381);
                                        // The dismiss callback is created once and reused on later
                                        // recompositions.
                                        Object rememberedDismiss = composerImpl.rememberedValue();
                                        if (rememberedDismiss == empty) {
                                            rememberedDismiss = new P0_2(29);
                                            composerImpl.updateRememberedValue(rememberedDismiss);
                                        }
                                        // The dialog content is remembered under a fixed key and
                                        // receives the activity and the update state.
                                        AndroidDialog_androidKt.Dialog((kotlin.jvm.functions.Function0) rememberedDismiss, null,
                                                androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(1188861575, true, new R.d_2(15, activity, updateState), composerImpl, 0),
                                                composerImpl, 390, 2);
                                        composerImpl.endReplaceGroup();
                                        break;
                                    }
                                // Any other type closes its group first, then throws
                                // NoWhenBranchMatchedException, which ends this body with an
                                // error.
                                default:
                                    composerImpl.startReplaceGroup(1982482404);
                                    composerImpl.endReplaceGroup();
                                    throw new NoWhenBranchMatchedException();
                            }
                        } else {
                            // Empty group for the not-yet-checked case, closed by the shared
                            // endReplaceGroup below.
                            composerImpl.startReplaceGroup(1309947633);
                        }
                        composerImpl.endReplaceGroup();
                    } else {
                        composerImpl.skipToGroupEnd();
                    }
                    return unit;
                }
        }
    }
}
