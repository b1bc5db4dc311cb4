/*
 * Holds one shared saver constant, built once at class load from P0_2(27).
 */
package app.compose.state;

import androidx.compose.material.P0_2;
import androidx.compose.runtime.l1_2;

public abstract class SaverDefaults {
   public static final l1_2 SAVER = new l1_2(new P0_2(27));
}
