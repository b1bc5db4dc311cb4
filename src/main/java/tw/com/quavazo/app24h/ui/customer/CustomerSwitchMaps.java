/*
 * Holds two tables that map CustomerBlockType and NavDestEnum constants, by ordinal, to case
 * numbers for switch statements. Both are filled once in the static initializer. The seven listed
 * block types get 1 to 7 and the six listed destinations get 1 to 6.
 */
package tw.com.quavazo.app24h.ui.customer;

import tw.com.quavazo.app24h.service.NavDestEnum;

public abstract class CustomerSwitchMaps {
    public static final int[] $SwitchMap$tw$com$pchome$app24h$ui$customer$CustomerBlockType;
    public static final int[] $SwitchMap$tw$com$pchome$app24h$service$NavDestEnum;

    static {
        // Any block type not listed keeps 0, which matches none of the numbers 1 to 7.
        int[] blockTypes = new int[CustomerBlockType.values().length];
        try {
            // Each store is wrapped on its own, so if the loaded enum lacks the constant,
            // NoSuchFieldError leaves only that slot at 0 and class initialization still succeeds.
            blockTypes[CustomerBlockType.ANNOUNCE_BAR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            blockTypes[CustomerBlockType.NOTICE_BAR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            blockTypes[CustomerBlockType.ACTIVITIES.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            blockTypes[CustomerBlockType.MEMBER_TRACE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            blockTypes[CustomerBlockType.SERVICES.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            blockTypes[CustomerBlockType.HELP_CENTER.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            blockTypes[CustomerBlockType.GUESS_YOU_LIKE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$tw$com$pchome$app24h$ui$customer$CustomerBlockType = blockTypes;
        // The numbers follow the listed order, not the enum order; for example, LOGIN yields 3
        // wherever it sits in NavDestEnum, so reordering the enum keeps the case numbers stable.
        int[] navDests = new int[NavDestEnum.values().length];
        try {
            navDests[NavDestEnum.WEB_VIEW.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            navDests[NavDestEnum.POPUP_WEB_VIEW.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            navDests[NavDestEnum.LOGIN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            navDests[NavDestEnum.APP.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            navDests[NavDestEnum.ACTION_DIAL.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            navDests[NavDestEnum.BROWSER.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$tw$com$pchome$app24h$service$NavDestEnum = navDests;
    }
}
