/*
 * Adapts AccountComposables.AccountActionContent to a four-argument content lambda. It receives an
 * animated-content scope and a MemberBrandStatus target, and forwards them together with the
 * platform, context, $callbacks object and the seven state holders captured at construction. The
 * same holders are passed on every call, so state changes reach AccountActionContent through their
 * values rather than through new holder instances.
 */
package tw.com.quavazo.app24h.ui.customer.account;

import android.content.Context;

public final class BrandPlatformContent implements kotlin.jvm.functions.Function4 {
    public final Context $context;
    public final androidx.compose.runtime.MutableState $loading$delegate;
    public final androidx.compose.runtime.State $visible$delegate;
    public final androidx.compose.runtime.MutableState $status$delegate;
    public final androidx.compose.runtime.State $error$delegate;
    public final androidx.compose.runtime.MutableState $enabled$delegate;
    public final androidx.compose.runtime.MutableState $processing$delegate;
    public final MemberBrandProfileVo $callbacks;
    public final BrandPlatform $platform;

    /**
     * Constructor parameter order differs from field declaration order; AccountActionContent
     * receives the values in constructor order.
     */
    public BrandPlatformContent(BrandPlatform brandPlatform, androidx.compose.runtime.MutableState status, MemberBrandProfileVo memberBrandProfileVo, Context context, androidx.compose.runtime.MutableState loading, androidx.compose.runtime.MutableState enabled, androidx.compose.runtime.State visible, androidx.compose.runtime.MutableState processing, androidx.compose.runtime.State error) {
        this.$platform = brandPlatform;
        this.$status$delegate = status;
        this.$callbacks = memberBrandProfileVo;
        this.$context = context;
        this.$loading$delegate = loading;
        this.$enabled$delegate = enabled;
        this.$visible$delegate = visible;
        this.$processing$delegate = processing;
        this.$error$delegate = error;
    }

    @Override
    public final Object invoke(Object scopeParam, Object statusParam, Object composerParam, Object changedParam) {
        androidx.compose.animation.AnimatedContentScope animationScope = (androidx.compose.animation.AnimatedContentScope) scopeParam;
        MemberBrandStatus status = (MemberBrandStatus) statusParam;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerParam;
        ((Integer) changedParam).getClass();
        // Argument order must match AccountActionContent's signature. Swapping two same-typed
        // state holders would still compile but would wire the wrong state.
        AccountComposables.AccountActionContent(
                this.$platform,
                this.$status$delegate,
                this.$callbacks,
                this.$context,
                this.$loading$delegate,
                this.$enabled$delegate,
                this.$visible$delegate,
                this.$processing$delegate,
                this.$error$delegate,
                animationScope,
                status,
                composer);
        return kotlin.Unit.INSTANCE;
    }
}
