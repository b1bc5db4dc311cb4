/*
 * Maps the contact form fields to case numbers, EMAIL 1, PHONE_NUMBER 2, PROBLEM_TYPE 3 and
 * PROBLEM 4, once when the class loads. Fields not listed keep 0. A listed constant missing at run
 * time is skipped through the caught NoSuchFieldError.
 */
package tw.com.quavazo.app24h.ui.customer.cs;

public abstract class ContactUsFormFieldSwitchMap {
    public static final int[] $SwitchMap$tw$com$pchome$app24h$ui$customer$cs$ContactUsFormFieldEnum;

    static {
        int[] map = new int[ContactUsFormFieldEnum.values().length];
        try {
            map[ContactUsFormFieldEnum.EMAIL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[ContactUsFormFieldEnum.PHONE_NUMBER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[ContactUsFormFieldEnum.PROBLEM_TYPE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[ContactUsFormFieldEnum.PROBLEM.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$tw$com$pchome$app24h$ui$customer$cs$ContactUsFormFieldEnum = map;
    }
}
