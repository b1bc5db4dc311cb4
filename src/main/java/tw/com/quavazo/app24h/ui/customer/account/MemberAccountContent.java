/*
 * Builds the member account section body, choosing its layout from the current MemberAccountType.
 * EntUnit and EntAdmin show a single notice string. Every other type shows PlatformBindingSection,
 * fed by the loading flag, empty flag and item list states plus three remembered callbacks for
 * selecting, binding and unbinding. The state values are read during composition, so a change to
 * any of them recomposes this body. The bind and unbind callbacks close over the coroutine scope,
 * view model and context, and are rebuilt whenever any of those instances changes.
 */
package tw.com.quavazo.app24h.ui.customer.account;

import android.content.Context;

import androidx.compose.material3.w4_2;


import java.util.List;

import kotlinx.coroutines.CoroutineScope;

import tw.com.quavazo.app24h.AppScreen;
import tw.com.quavazo.app24h.R;
import tw.com.quavazo.app24h.ui.customer.setting.MemberAccountType;
import tw.com.quavazo.app24h.util.NavUtilsKt;

public final class MemberAccountContent implements kotlin.jvm.functions.Function2 {
    public final androidx.compose.runtime.MutableState $selectedId$delegate;
    public final androidx.compose.runtime.State showEmpty;
    public final AccountViewModel2 viewModel;

    /**
     * Receives eight MutableState holders. The four stored as State are only read here;
     * selectedItem, isEditing, selectedId and extraState are handed into the select and unbind
     * actions.
     */
    public MemberAccountContent(CoroutineScope scope, AccountViewModel2 viewModel, Context context, kotlin.jvm.functions.Function1 onEvent, androidx.compose.runtime.MutableState memberAccountType, androidx.compose.runtime.MutableState showLoading, androidx.compose.runtime.MutableState showEmpty, androidx.compose.runtime.MutableState items, androidx.compose.runtime.MutableState selectedItem, androidx.compose.runtime.MutableState isEditing, androidx.compose.runtime.MutableState selectedId, androidx.compose.runtime.MutableState extraState) {
        this.scope = scope;
        this.viewModel = viewModel;
        this.context = context;
        this.onEvent = onEvent;
        this.memberAccountType = memberAccountType;
        this.showLoading = showLoading;
        this.showEmpty = showEmpty;
        this.items = items;
        this.$selectedItem$delegate = selectedItem;
        this.$isEditing$delegate = isEditing;
        this.$selectedId$delegate = selectedId;
        this.$extraState$delegate = extraState;
    }

    public final CoroutineScope scope;

    public final Context context;

    public final kotlin.jvm.functions.Function1 onEvent;

    public final androidx.compose.runtime.State memberAccountType;

    public final androidx.compose.runtime.State showLoading;

    public final androidx.compose.runtime.State items;

    public final androidx.compose.runtime.MutableState $selectedItem$delegate;

    public final androidx.compose.runtime.MutableState $isEditing$delegate;

    public final androidx.compose.runtime.MutableState $extraState$delegate;

    @Override
    public final Object invoke(Object composerParam, Object changedParam) {
        androidx.compose.runtime.Composer composerArg = (androidx.compose.runtime.Composer) composerParam;
        int changed = (Integer) changedParam;
        // The body skips only when the low two bits of changed are exactly 2.
        boolean paramsChanged = (changed & 3) != 2;
        int force = changed & 1;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        if (composer.shouldExecute(paramsChanged, force)) {
            MemberAccountType accountType = (MemberAccountType) this.memberAccountType.getValue();
            // A null account type would make this switch throw NullPointerException.
            switch (accountType) {
                case EntUnit:
                case EntAdmin:
                    {
                        // Enterprise accounts only show a notice text instead of the binding section
                        composer.startReplaceGroup(1190527774);
                        androidx.compose.ui.Modifier modifier = androidx.compose.foundation.layout.e_2.G(androidx.compose.foundation.layout.SizeKt.wrapContentHeight(androidx.compose.foundation.layout.SizeKt.fillMaxWidth(androidx.compose.ui.Modifier.Companion, 1.0F), androidx.compose.ui.Alignment.Companion.getCenterVertically(), false), 0.0F, NavUtilsKt.scaleWidthFactor(56, AppScreen.designWidth), 1);
                        String text = androidx.compose.ui.res.StringResources_androidKt.stringResource(R.string.member_binding_ent_user, composer, 0);
                        androidx.compose.ui.text.TextStyle textStyle = k8.e_2.f(k8.e_2.n);
                        long fontSize = androidx.compose.ui.unit.TextUnitKt.getSp(21);
                        w4_2.b(text, modifier, k8.a_2.s, 0L, null, null, null, 0L, null, new L0.j_2(3), fontSize, 0, false, 0, 0, null,
                                textStyle, composer, 384, 1572870, 63992);
                        composer.endReplaceGroup();
                        break;
                    }
                default:
                    {
                        // Its group key differs from the enterprise branch's, so a change of
                        // account type replaces one group with the other instead of reusing its
                        // slots.
                        composer.startReplaceGroup(1191263683);
                        // Unboxing throws NullPointerException if either flag state holds null.
                        boolean showLoadingValue = (Boolean) this.showLoading.getValue();
                        boolean showEmptyValue = (Boolean) this.showEmpty.getValue();
                        List value = (List) this.items.getValue();
                        // The three rememberedValue reads below take consecutive slots in a fixed
                        // order. Reordering them, or skipping one conditionally, would hand each
                        // read a neighbour's stored value.
                        Object selectAction = composer.rememberedValue();
                        java.lang.Object emptyMarker = androidx.compose.runtime.Composer.Companion.getEmpty();
                        // With no keys, the select action is created once on first composition and
                        // then reused.
                        if (selectAction == emptyMarker) {
                            selectAction = new StateToggleAction(this.$selectedItem$delegate, 4);
                            composer.updateRememberedValue(selectAction);
                        }
                        kotlin.jvm.functions.Function0 zeroArgAction = (kotlin.jvm.functions.Function0) selectAction;
                        // changedInstance compares by reference, so a new scope, view model or
                        // context object rebuilds the bind action. The | operator keeps all three
                        // comparisons running.
                        boolean changed2 = (composer.changedInstance(this.scope) | composer.changedInstance(this.viewModel)) | composer.changedInstance(this.context);
                        Object bindAction = composer.rememberedValue();
                        if (changed2 || bindAction == emptyMarker) {
                            bindAction = new androidx.compose.foundation.gestures.s0_2(this.scope, this.viewModel, this.context, 17);
                            composer.updateRememberedValue(bindAction);
                        }
                        kotlin.jvm.functions.Function2 onBind = (kotlin.jvm.functions.Function2) bindAction;
                        // Each check here reads and records its own stored values, which is why
                        // changed2 is not reused.
                        boolean changed3 = (composer.changedInstance(this.scope) | composer.changedInstance(this.viewModel)) | composer.changedInstance(this.context);
                        Object unbindAction = composer.rememberedValue();
                        if (changed3 || unbindAction == emptyMarker) {
                            // The editing, selected-id and extra state holders are captured but
                            // are not keys, so the remembered action keeps the holders it was
                            // built with.
                            androidx.compose.material.J1_2 unbind = new androidx.compose.material.J1_2(this.scope, this.viewModel, this.context, this.$isEditing$delegate, this.$selectedId$delegate, this.$extraState$delegate, 6);
                            composer.updateRememberedValue(unbind);
                            unbindAction = unbind;
                        }
                        AccountComposables.PlatformBindingSection(value, zeroArgAction, onBind, (kotlin.jvm.functions.Function2) unbindAction, showEmptyValue, showLoadingValue, this.onEvent, composer, 48);
                        composer.endReplaceGroup();
                        break;
                    }
            }
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
