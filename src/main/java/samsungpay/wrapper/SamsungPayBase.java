/*
 * Base for SDK partner objects built from a context and partner info, holding a connector to the
 * SDK stub and a shared log tag.
 */
package samsungpay.wrapper;

import android.content.Context;

import com.samsung.android.sdk.samsungpay.v2.PartnerInfo;

public abstract class SamsungPayBase extends PartnerBase {

    public static String TAG = "SPAYSDK:SamsungPayBase";

    public SpayStubConnector sdkHelper;

    public SamsungPayBase(Context context, PartnerInfo partnerInfo) {
        super(context, partnerInfo);
    }
}
