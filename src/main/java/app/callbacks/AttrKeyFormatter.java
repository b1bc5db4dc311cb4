package app.callbacks;

/** Small string builders shared by toString methods, log lines and event keys. */
public final class AttrKeyFormatter {
    private AttrKeyFormatter() {
    }

    /** first + a + second + b + third, as a builder for the caller to continue. */
    public static StringBuilder buildPrefix(int a, int b, String first, String second, String third) {
        return new StringBuilder(first).append(a).append(second).append(b).append(third);
    }

    /** Same as buildPrefix. */
    public static StringBuilder newBuilderWithInts(int a, int b, String first, String second, String third) {
        return buildPrefix(a, b, first, second, third);
    }

    /** prefix + value. */
    public static String concat(String prefix, String value) {
        return prefix + value;
    }

    /** prefix + value + suffix. */
    public static String concat(String prefix, int value, String suffix) {
        return prefix + value + suffix;
    }

    /** The attribute key prefix + value, e.g. "orderPayment_" + a URL. */
    public static String format(String prefix, String value) {
        return prefix + value;
    }
}
