/*
 * Fills, once at class load, five lookup tables, one each for PointType, AlterIdentityOption,
 * LoginEmailAlterOption, AlterOption and AddrAlterOption. Each table is sized by its enum's
 * values() length. It maps a constant's ordinal to a case number counting from 1 in the order
 * listed, so code switching on these enums can branch on fixed numbers. Slots for constants not
 * listed stay 0, which matches no case.
 */
package tw.com.quavazo.shared24h.network.api;

import tw.com.quavazo.shared24h.client.AddrAlterOption;
import tw.com.quavazo.shared24h.client.AlterIdentityOption;
import tw.com.quavazo.shared24h.client.AlterOption;
import tw.com.quavazo.shared24h.client.LoginEmailAlterOption;
import tw.com.quavazo.shared24h.client.PointType;

public abstract class ApiEnumSwitchMaps {
    /**
     * These arrays are indexed by an enum constant's ordinal and shared by every reader, so
     * writing into one changes what all readers see.
     */
    public static final int[] $SwitchMap$tw$com$pchome$shared24h$client$AddrAlterOption;
    public static final int[] $SwitchMap$tw$com$pchome$shared24h$client$AlterIdentityOption;
    public static final int[] $SwitchMap$tw$com$pchome$shared24h$client$AlterOption;
    public static final int[] $SwitchMap$tw$com$pchome$shared24h$client$LoginEmailAlterOption;
    public static final int[] $SwitchMap$tw$com$pchome$shared24h$client$PointType;

    static {
        // PointType: POINT, CASH_POINT and OTHER_POINT become cases 1, 2 and 3.
        int[] iArr = new int[PointType.values().length];
        $SwitchMap$tw$com$pchome$shared24h$client$PointType = iArr;
        // Each store is wrapped separately, so a constant absent from the enum at run time raises
        // NoSuchFieldError. The error is ignored, that slot stays 0, and the later entries still
        // load.
        try {
            iArr[PointType.POINT.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$tw$com$pchome$shared24h$client$PointType[PointType.CASH_POINT.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            $SwitchMap$tw$com$pchome$shared24h$client$PointType[PointType.OTHER_POINT.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        // AlterIdentityOption: VERIFY is case 1 and BIND is case 2.
        int[] iArr2 = new int[AlterIdentityOption.values().length];
        $SwitchMap$tw$com$pchome$shared24h$client$AlterIdentityOption = iArr2;
        try {
            iArr2[AlterIdentityOption.VERIFY.ordinal()] = 1;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            $SwitchMap$tw$com$pchome$shared24h$client$AlterIdentityOption[AlterIdentityOption.BIND.ordinal()] = 2;
        } catch (NoSuchFieldError unused5) {
        }
        // LoginEmailAlterOption: SEND_AUTH_OTP is case 1 and EXAMINE_AUTH_OTP is case 2.
        int[] iArr3 = new int[LoginEmailAlterOption.values().length];
        $SwitchMap$tw$com$pchome$shared24h$client$LoginEmailAlterOption = iArr3;
        try {
            iArr3[LoginEmailAlterOption.SEND_AUTH_OTP.ordinal()] = 1;
        } catch (NoSuchFieldError unused6) {
        }
        try {
            $SwitchMap$tw$com$pchome$shared24h$client$LoginEmailAlterOption[LoginEmailAlterOption.EXAMINE_AUTH_OTP.ordinal()] = 2;
        } catch (NoSuchFieldError unused7) {
        }
        // AlterOption: SEND_OTP, EXAMINE_OTP and CANCEL map to 1, 2 and 3.
        int[] iArr4 = new int[AlterOption.values().length];
        $SwitchMap$tw$com$pchome$shared24h$client$AlterOption = iArr4;
        try {
            iArr4[AlterOption.SEND_OTP.ordinal()] = 1;
        } catch (NoSuchFieldError unused8) {
        }
        try {
            $SwitchMap$tw$com$pchome$shared24h$client$AlterOption[AlterOption.EXAMINE_OTP.ordinal()] = 2;
        } catch (NoSuchFieldError unused9) {
        }
        try {
            $SwitchMap$tw$com$pchome$shared24h$client$AlterOption[AlterOption.CANCEL.ordinal()] = 3;
        } catch (NoSuchFieldError unused10) {
        }
        // AddrAlterOption: ADD, SET_DEFAULT and DELETE map to 1, 2 and 3. For example, if DELETE
        // has ordinal 0, slot 0 of this table holds 3.
        int[] iArr5 = new int[AddrAlterOption.values().length];
        $SwitchMap$tw$com$pchome$shared24h$client$AddrAlterOption = iArr5;
        try {
            iArr5[AddrAlterOption.ADD.ordinal()] = 1;
        } catch (NoSuchFieldError unused11) {
        }
        try {
            $SwitchMap$tw$com$pchome$shared24h$client$AddrAlterOption[AddrAlterOption.SET_DEFAULT.ordinal()] = 2;
        } catch (NoSuchFieldError unused12) {
        }
        try {
            $SwitchMap$tw$com$pchome$shared24h$client$AddrAlterOption[AddrAlterOption.DELETE.ordinal()] = 3;
        } catch (NoSuchFieldError unused13) {
        }
    }
}
