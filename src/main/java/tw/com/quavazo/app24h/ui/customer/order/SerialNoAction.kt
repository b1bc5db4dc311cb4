/*
 * Opens the shared light box in serial-number mode, either from a tap on a serial number or
 * through the scanner; both paths write the same four states.
 */
package tw.com.quavazo.app24h.ui.customer.order

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import tw.com.quavazo.app24h.ui.customer.scanner.ScanResultLambda
import tw.com.quavazo.app24h.ui.customer.scanner.ScannerScreen

class SerialNoAction(
    private val lightBoxType: MutableState<LightBoxType>,
    private val serialNo: MutableState<String>,
    private val position: MutableState<Int>,
    private val visible: MutableState<Boolean>,
) : (
    serialNo: String,
    position: Int,
) -> Unit {
    override fun invoke(
        serial: String,
        index: Int,
    ) {
        // Mode, serial and index are written before visible becomes true, so they are already in
        // place when the box opens.
        lightBoxType.value = LightBoxType.SerialNo
        serialNo.value = serial
        position.value = index
        visible.value = true
    }
}

// Scanner content sharing the same light box states
@Composable
internal fun SerialNoScannerContent(
    lightBoxType: MutableState<LightBoxType>,
    serialNo: MutableState<String>,
    position: MutableState<Int>,
    visible: MutableState<Boolean>,
) {
    // remember keeps one ScanResultLambda across recompositions, built from the states passed in
    // the first composition.
    val onScanResult = remember { ScanResultLambda(lightBoxType, serialNo, position, visible, 0) }
    ScannerScreen(onScanResult)
}
