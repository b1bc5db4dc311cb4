/*
 * Renders TextCampaignBlock alone in a bare ComponentActivity under a plain Application. It then
 * fires every clickable node's click action and records the image and index that each tap reports.
 */
package tw.com.quavazo.app24h

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.home.campaign.CampaignNodeVo
import app.home.campaign.TextCampaignVo
import androidx.compose.ui.semantics.SemanticsActions
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import tw.com.quavazo.app24h.ui.home.TextCampaignBlock

/** Home's campaign block (CAW) draws two campaign images that carry no link, as it draws any two. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CampaignRowTest {

    @Test
    fun twoCampaignImagesWithoutALinkAreBothDrawn() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val tapped = mutableListOf<String>()
        // Both nodes have an empty link, which is the case under test; the distinct image names
        // keep the two taps apart.
        val campaign = TextCampaignVo("Campaigns", "", mutableListOf(CampaignNodeVo("a.png", ""), CampaignNodeVo("b.png", "")))
        activity.setContent { TextCampaignBlock(campaign, {}, { node, index -> tapped += "${node.campaignImage}@$index" }, {}, {}) }
        // Idling the main looper lets composition run, so the nodes exist before they are read.
        shadowOf(Looper.getMainLooper()).idle()
        // Each image is drawn and can be tapped.
        ScreenReader(activity).nodes().filter { SemanticsActions.OnClick in it.config }.forEach { it.config[SemanticsActions.OnClick].action!!.invoke() }
        // The taps follow node order, so the first image must report index 0 and the second index
        // 1.
        assertEquals(listOf("a.png@0", "b.png@1"), tapped)
    }
}
