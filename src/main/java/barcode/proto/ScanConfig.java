/*
 * Holds five strings and two AccountViewModel references, start and end, with a default instance
 * built at class load. The string getters return fields as stored, while getStart and getEnd never
 * hand back a null field and substitute AccountViewModel.getDefaultInstance() instead. m
 * dispatches on the same integer codes as the sibling records and always reports a status byte of
 * 1.
 */
package barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.L_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.c0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.j0_2;

public final class ScanConfig extends L_2 implements c0_2 {
    private static final ScanConfig defaultInstance;
    private int bitField0;
    /**
     * Both references stay null until set, so read them through getEnd and getStart rather than
     * directly to get the fallback.
     */
    private AccountViewModel end_;
    private AccountViewModel start_;
    private String text_ = "";
    private String code_ = "";
    private String rawValue_ = "";
    private String displayValue_ = "";
    private String format_ = "";

    static {
        ScanConfig scanConfig = new ScanConfig();
        defaultInstance = scanConfig;
        L_2.h(ScanConfig.class, scanConfig);
    }

    public static ScanConfig getDefaultInstance() {
        return defaultInstance;
    }

    public final String getCode() {
        return this.code_;
    }

    public final AccountViewModel getEnd() {
        AccountViewModel accountViewModel = this.end_;
        // A null field yields the AccountViewModel default, so callers need no null check here
        // whenever that default is itself non-null.
        return accountViewModel == null ? AccountViewModel.getDefaultInstance() : accountViewModel;
    }

    public final String getFormat() {
        return this.format_;
    }

    public final String getRawValue() {
        return this.rawValue_;
    }

    public final AccountViewModel getStart() {
        AccountViewModel accountViewModel = this.start_;
        return accountViewModel == null ? AccountViewModel.getDefaultInstance() : accountViewModel;
    }

    public final String getDisplayValue() {
        return this.displayValue_;
    }

    @Override
    public final Object m(int i, L_2 arg) {
        // Code 1 gives 1, 3 a j0_2 over an eight-entry array, 4 a new instance, 5 a builder and 6
        // the default; every other code gives null.
        if (i - 1 != 0) {
            if (i - 1 != 2) {
                if (i - 1 == 3) {
                    return new ScanConfig();
                }
                if (i - 1 != 4) {
                    if (i - 1 != 5) {
                        return null;
                    }
                    return defaultInstance;
                }
                return new builder.MessageBuilder(defaultInstance);
            }
            Object[] objects = {"", "", "", "", "", "", "", ""};
            ScanConfig scanConfig = defaultInstance;
            return new j0_2(scanConfig, "", objects);
        }
        return (byte) 1;
    }

    public final String getText() {
        return this.text_;
    }
}
