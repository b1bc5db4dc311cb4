/*
 * Builds, once at class load, a table indexed by ApiEnv ordinal that gives the five environments
 * fixed case numbers 1 to 5, so switches can branch on these numbers instead of raw ordinals.
 */
package tw.com.quavazo.shared24h.network;

public abstract class ApiEnvSwitchMap {
    public static final int[] $SwitchMap$tw$com$pchome$shared24h$network$ApiEnv;

    static {
        int[] iArr = new int[ApiEnv.values().length];
        $SwitchMap$tw$com$pchome$shared24h$network$ApiEnv = iArr;
        // Each store sits in its own try, so a constant missing from the loaded ApiEnv raises
        // NoSuchFieldError, which is swallowed. That slot stays 0 while the others still fill in.
        try {
            iArr[ApiEnv.DEV.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$tw$com$pchome$shared24h$network$ApiEnv[ApiEnv.STAGE.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            $SwitchMap$tw$com$pchome$shared24h$network$ApiEnv[ApiEnv.PRODUCTION.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            $SwitchMap$tw$com$pchome$shared24h$network$ApiEnv[ApiEnv.CUSTOM.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            $SwitchMap$tw$com$pchome$shared24h$network$ApiEnv[ApiEnv.SPECIFIED_DOMAIN.ordinal()] = 5;
        } catch (NoSuchFieldError unused5) {
        }
    }
}
