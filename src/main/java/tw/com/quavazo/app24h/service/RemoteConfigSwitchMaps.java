/*
 * Builds three tables once, at class initialization, that map ordinals to case numbers, one each
 * for CommonClient.RemoteConfigType, MandatoryUpdateType and StatusBarStyle. Each array is as long
 * as its enum's values(), and the listed constants get consecutive numbers from 1 in the order
 * written. Switch code can then index by ordinal and branch on the number.
 */
package tw.com.quavazo.app24h.service;

import tw.com.quavazo.shared24h.client.CommonClient;
import tw.com.quavazo.shared24h.client.vo.common.MandatoryUpdateType;

// Ordinal lookup tables for switches over RemoteConfigType, MandatoryUpdateType and StatusBarStyle.
public abstract class RemoteConfigSwitchMaps {
    public static final int[] $SwitchMap$tw$com$pchome$shared24h$client$CommonClient$RemoteConfigType;
    public static final int[] $SwitchMap$tw$com$pchome$shared24h$client$vo$common$MandatoryUpdateType;
    public static final int[] $SwitchMap$tw$com$pchome$app24h$service$StatusBarStyle;

    static {
        // Seven remote config types get 1 to 7, FOLLOW_US first and CS_MAIN_ACTIVITY_BANNER last;
        // any other type reads 0.
        int[] remoteConfigTypes = new int[CommonClient.RemoteConfigType.values().length];
        // A NoSuchFieldError for one constant is swallowed, so only that slot stays 0 and the
        // class still initializes.
        try {
            remoteConfigTypes[CommonClient.RemoteConfigType.FOLLOW_US.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            remoteConfigTypes[CommonClient.RemoteConfigType.MEMBER_SERVICE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            remoteConfigTypes[CommonClient.RemoteConfigType.FAQ_CATEGORY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            remoteConfigTypes[CommonClient.RemoteConfigType.CS_MAIN_ACTIVITY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            remoteConfigTypes[CommonClient.RemoteConfigType.CS_MAIN_SERVICE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            remoteConfigTypes[CommonClient.RemoteConfigType.CS_MAIN_HELP.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            remoteConfigTypes[CommonClient.RemoteConfigType.CS_MAIN_ACTIVITY_BANNER.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$tw$com$pchome$shared24h$client$CommonClient$RemoteConfigType = remoteConfigTypes;
        // FORCE, OPTIONAL and NONE become 1, 2 and 3; for example, if OPTIONAL had ordinal 0,
        // updateTypes[0] would hold 2.
        int[] updateTypes = new int[MandatoryUpdateType.values().length];
        try {
            updateTypes[MandatoryUpdateType.FORCE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            updateTypes[MandatoryUpdateType.OPTIONAL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            updateTypes[MandatoryUpdateType.NONE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$tw$com$pchome$shared24h$client$vo$common$MandatoryUpdateType = updateTypes;
        // DARK, LIGHT and DARK_BLACK map to 1, 2 and 3, and as in the other tables an unlisted
        // style yields 0.
        int[] statusBarStyles = new int[StatusBarStyle.values().length];
        try {
            statusBarStyles[StatusBarStyle.DARK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            statusBarStyles[StatusBarStyle.LIGHT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            statusBarStyles[StatusBarStyle.DARK_BLACK.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$tw$com$pchome$app24h$service$StatusBarStyle = statusBarStyles;
    }
}
