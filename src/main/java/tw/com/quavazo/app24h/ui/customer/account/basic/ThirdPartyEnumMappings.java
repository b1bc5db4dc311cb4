/*
 * Builds four static int tables that turn enum constants into small case numbers starting at 1,
 * for switch statements. The enums are ThirdPartyType, ThirdPartyPlatformId, ThirdPartyBindStatus
 * and NewsLetterEnum, and each table is indexed by a constant's ordinal. The static initializer
 * fills every table once, when the class is first used. Slots for constants that are not listed
 * keep the default 0, which matches none of the numbered cases.
 */
package tw.com.quavazo.app24h.ui.customer.account.basic;

import tw.com.quavazo.app24h.ui.customer.setting.NewsLetterEnum;
import tw.com.quavazo.shared24h.client.ThirdPartyBindStatus;
import tw.com.quavazo.shared24h.client.ThirdPartyPlatformId;

/* Ordinal lookup tables used by switch statements over these enums. */
public abstract class ThirdPartyEnumMappings {
    public static final int[] $SwitchMap$tw$com$pchome$app24h$ui$customer$account$basic$ThirdPartyType;
    public static final int[] $SwitchMap$tw$com$pchome$shared24h$client$ThirdPartyPlatformId;
    public static final int[] $SwitchMap$tw$com$pchome$shared24h$client$ThirdPartyBindStatus;
    public static final int[] $SwitchMap$tw$com$pchome$app24h$ui$customer$setting$NewsLetterEnum;

    static {
        // Sized from values(), so every constant the enum has at run time gets a slot. Ordinals
        // are read at run time too, so reordering the enum needs no change here.
        int[] thirdPartyTypes = new int[ThirdPartyType.values().length];
        try {
            // Each assignment has its own try. A constant missing at run time raises
            // NoSuchFieldError, which leaves only that slot at 0 while the rest of the table is
            // still filled.
            thirdPartyTypes[ThirdPartyType.Google.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            thirdPartyTypes[ThirdPartyType.Facebook.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            thirdPartyTypes[ThirdPartyType.Apple.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$tw$com$pchome$app24h$ui$customer$account$basic$ThirdPartyType = thirdPartyTypes;
        int[] platformIds = new int[ThirdPartyPlatformId.values().length];
        try {
            // Platform ids get the same numbers as ThirdPartyType above: Google 1, Facebook 2 and
            // Apple 3.
            platformIds[ThirdPartyPlatformId.Google.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            platformIds[ThirdPartyPlatformId.FACEBOOK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            platformIds[ThirdPartyPlatformId.APPLE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$tw$com$pchome$shared24h$client$ThirdPartyPlatformId = platformIds;
        int[] bindStatuses = new int[ThirdPartyBindStatus.values().length];
        try {
            bindStatuses[ThirdPartyBindStatus.Done.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            bindStatuses[ThirdPartyBindStatus.Waiting.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            bindStatuses[ThirdPartyBindStatus.Fail.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$tw$com$pchome$shared24h$client$ThirdPartyBindStatus = bindStatuses;
        int[] newsLetters = new int[NewsLetterEnum.values().length];
        try {
            // Only two newsletter constants are mapped. Any other NewsLetterEnum constant stays 0
            // and matches no numbered case.
            newsLetters[NewsLetterEnum.ACTIVITY_NEWSLETTER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            newsLetters[NewsLetterEnum.PSN_NEWSLETTER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$tw$com$pchome$app24h$ui$customer$setting$NewsLetterEnum = newsLetters;
    }
}
