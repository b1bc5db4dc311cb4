/*
 * Runtime-visible annotation giving the minimum SDK API level an element needs (LEVEL_1_4 by
 * default) and a checkValue flag.
 */
package samsungpay.wrapper;

import com.samsung.android.sdk.samsungpay.v2.SpaySdk;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface RequiresApiLevel {

    SpaySdk.SdkApiLevel since() default SpaySdk.SdkApiLevel.LEVEL_1_4;

    boolean checkValue() default false;
}
