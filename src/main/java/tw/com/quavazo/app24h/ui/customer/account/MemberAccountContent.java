package tw.com.quavazo.app24h.ui.customer.account;

import android.content.Context;

import androidx.compose.material3.w4_2;

import com.google.android.gms.internal.mlkit_vision_barcode.R4_2;

import java.util.List;

import kotlinx.coroutines.CoroutineScope;

import tw.com.quavazo.app24h.AppScreen;
import tw.com.quavazo.app24h.R$string;
import tw.com.quavazo.app24h.ui.customer.setting.MemberAccountType;
import tw.com.quavazo.app24h.util.NavUtilsKt;

/**
 * Composable body for the member account page. Enterprise accounts get a single notice line, and
 * every other account type gets the platform binding section with its bind and unbind actions.
 */
public final class MemberAccountContent implements h7.p_2 {
    public final androidx.compose.runtime.e0_2 $selectedId$delegate;
    public final androidx.compose.runtime.k1_2 showEmpty;
    public final AccountViewModel2 viewModel;

    public MemberAccountContent(CoroutineScope scope, AccountViewModel2 viewModel, Context context, h7.l_2 onEvent, androidx.compose.runtime.e0_2 memberAccountType, androidx.compose.runtime.e0_2 showLoading, androidx.compose.runtime.e0_2 showEmpty, androidx.compose.runtime.e0_2 items, androidx.compose.runtime.e0_2 selectedItem, androidx.compose.runtime.e0_2 isEditing, androidx.compose.runtime.e0_2 selectedId, androidx.compose.runtime.e0_2 extraState) {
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

    public final h7.l_2 onEvent;

    public final androidx.compose.runtime.k1_2 memberAccountType;

    public final androidx.compose.runtime.k1_2 showLoading;

    public final androidx.compose.runtime.k1_2 items;

    public final androidx.compose.runtime.e0_2 $selectedItem$delegate;

    public final androidx.compose.runtime.e0_2 $isEditing$delegate;

    public final androidx.compose.runtime.e0_2 $extraState$delegate;

    @Override
    public final Object invoke(Object composerParam, Object changedParam) {
        androidx.compose.runtime.n_2 composerArg = (androidx.compose.runtime.n_2) composerParam;
        int changed = (Integer) changedParam;
        // Only bits 0 and 1 of changed are read here. A value of 2 gives paramsChanged false,
        // while 0, 1 and 3 give true. Bit 0 is passed on as force.
        boolean paramsChanged = (changed & 3) != 2;
        int force = changed & 1;
        androidx.compose.runtime.s_2 composer = (androidx.compose.runtime.s_2) composerArg;
        if (composer.S(force, paramsChanged)) {
            // A null account type throws at the switch, so the state must always hold a value.
            MemberAccountType accountType = (MemberAccountType) this.memberAccountType.getValue();
            // Each branch opens b0 with its own key and closes with q(false); a new branch needs
            // the same pairing.
            switch (accountType) {
                case EntUnit:
                case EntAdmin:
                    {
                        // Enterprise accounts only show a notice text instead of the binding section
                        composer.b0(1190527774);
                        // The 56 is scaled against AppScreen.designWidth, so this offset tracks
                        // the real screen width.
                        androidx.compose.ui.s_2 modifier = androidx.compose.foundation.layout.e_2.G(androidx.compose.foundation.layout.y0_2.u(androidx.compose.foundation.layout.y0_2.f(androidx.compose.ui.p_2.a,
                                1.0F), 3), 0.0F, NavUtilsKt.scaleWidthFactor(56, AppScreen.designWidth), 1);
                        String text = T2.g_2.m(composer, R$string.member_binding_ent_user);
                        C0.a0 textStyle = k8.e_2.f(k8.e_2.n);
                        long fontSize = R4_2.b(21);
                        w4_2.b(text, modifier, k8.a_2.s, 0L, null, null, null, 0L, null, new L0.j_2(3), fontSize, 0, false, 0, 0, null,
                                textStyle, composer, 384, 1572870, 63992);
                        composer.q(false);
                        break;
                    }
                default:
                    {
                        composer.b0(1191263683);
                        boolean showLoadingValue = (Boolean) this.showLoading.getValue();
                        boolean showEmptyValue = (Boolean) this.showEmpty.getValue();
                        List value = (List) this.items.getValue();
                        Object selectAction = composer.P();
                        androidx.compose.runtime.W_2 emptyMarker = androidx.compose.runtime.m_2.a;
                        if (selectAction == emptyMarker) {
                            // Built only when nothing is stored yet, then reused. It captures only
                            // the selectedItem delegate, which is fixed for this instance.
                            selectAction = new StateToggleAction(this.$selectedItem$delegate, 4);
                            composer.m0(selectAction);
                        }
                        h7.a_2 zeroArgAction = (h7.a_2) selectAction;
                        // The bind action is rebuilt when scope, viewModel or context differs from
                        // the previous pass, or when nothing is stored yet.
                        boolean changed2 = (composer.i(this.scope) | composer.i(this.viewModel)) | composer.i(this.context);
                        Object bindAction = composer.P();
                        if (changed2 || bindAction == emptyMarker) {
                            bindAction = new androidx.compose.foundation.gestures.s0_2(this.scope, this.viewModel, this.context, 17);
                            composer.m0(bindAction);
                        }
                        h7.p_2 onBind = (h7.p_2) bindAction;
                        boolean changed3 = (composer.i(this.scope) | composer.i(this.viewModel)) | composer.i(this.context);
                        Object unbindAction = composer.P();
                        if (changed3 || unbindAction == emptyMarker) {
                            // This is rebuilt on the same scope, viewModel and context checks as
                            // the bind action. It also carries the editing, selected-id and extra
                            // state delegates.
                            androidx.compose.material.J1_2 unbind = new androidx.compose.material.J1_2(this.scope, this.viewModel, this.context, this.$isEditing$delegate, this.$selectedId$delegate, this.$extraState$delegate, 6);
                            composer.m0(unbind);
                            unbindAction = unbind;
                        }
                        AccountComposables.PlatformBindingSection(value, zeroArgAction, onBind, (h7.p_2) unbindAction, showEmptyValue, showLoadingValue, this.onEvent, composer, 48);
                        composer.q(false);
                        break;
                    }
            }
        } else {
            composer.V();
        }
        return U6.u.a;
    }
}
