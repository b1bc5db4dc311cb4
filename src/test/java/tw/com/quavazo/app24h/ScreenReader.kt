package tw.com.quavazo.app24h

import android.app.Activity
import android.graphics.Bitmap
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.webkit.WebView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Reads what a Compose screen shows through its semantics tree (the texts, test tags, selection)
 * and taps nodes through their click actions (or, as a finger, at their place), for tests and the start command.
 */
class ScreenReader(val activity: Activity) {

    companion object {
        private fun composeRoot(view: View): ViewRootForTest? {
            if (view is ViewRootForTest) return view
            if (view is ViewGroup) for (i in 0 until view.childCount) composeRoot(view.getChildAt(i))?.let { return it }
            return null
        }

        /** The semantics nodes of the Compose content in [window] (an activity's or a dialog's decor view). */
        fun nodesIn(window: View): List<SemanticsNode> {
            val root = composeRoot(window) ?: return emptyList()
            fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
            return all(root.semanticsOwner.unmergedRootSemanticsNode)
        }

        /** The semantics nodes of every window: the activity's and its dialogs' (these come last). */
        fun allWindowNodes(): List<SemanticsNode> =
            WindowManagerGlobal.getInstance().let { w -> w.viewRootNames.flatMap { nodesIn(w.getRootView(it)) } }

        /** The first web view in [view]'s tree. */
        fun webViewIn(view: View): WebView? = when (view) {
            is WebView -> view
            is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webViewIn(view.getChildAt(it)) }
            else -> null
        }
    }

    fun nodes(): List<SemanticsNode> = nodesIn(activity.window.decorView)

    /** Every text on screen, in tree order. */
    fun texts(): List<String> = nodes().flatMap { node ->
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text)
    }.filter { it.isNotBlank() }

    /** The web view on screen (the web page route's), if any. */
    fun webView(): WebView? = webViewIn(activity.window.decorView)

    fun withTag(tag: String): SemanticsNode? =
        nodes().firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == tag }

    /** Whether the node tagged [tag], or the nearest parent that can be selected, is selected. */
    fun isSelected(tag: String): Boolean {
        var node = withTag(tag)
        while (node != null && SemanticsProperties.Selected !in node.config) node = node.parent
        return node?.config?.getOrNull(SemanticsProperties.Selected) == true
    }

    /** Taps the node tagged [tag] (or its nearest clickable parent); a disabled one can't be tapped. */
    fun click(tag: String) {
        var node = withTag(tag) ?: error("nothing tagged $tag on screen")
        while (SemanticsActions.OnClick !in node.config) node = node.parent ?: error("$tag can't be tapped")
        check(SemanticsProperties.Disabled !in node.config) { "$tag is disabled" }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /** Taps the middle of the node tagged [tag] as a finger does: whatever lies on top there gets the tap. */
    fun tap(tag: String) {
        val at = (withTag(tag) ?: error("nothing tagged $tag on screen")).boundsInWindow.center
        val view = activity.window.decorView
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at.x, at.y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, at.x, at.y, 0))
        idle()
    }

    /** Whether any window (the page or a dialog over it) shows [text]. */
    fun shows(text: String): Boolean =
        allWindowNodes().any { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }

    /** Taps the last node of all windows that shows [text] (or its nearest clickable parent): a dialog's before the page's; a disabled one can't be tapped. */
    fun clickText(text: String) {
        var node = allWindowNodes().last { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
        while (SemanticsActions.OnClick !in node.config) node = node.parent ?: error("$text can't be tapped")
        check(SemanticsProperties.Disabled !in node.config) { "$text is disabled" }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /** Types [text] into the text field tagged [tag]. */
    fun type(tag: String, text: String) {
        val node = withTag(tag) ?: error("nothing tagged $tag on screen")
        node.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        idle()
    }

    fun idle() = ShadowLooper.idleMainLooper()

    /**
     * Runs the main looper, 100 ms of its clock at a time (so frames draw), until [done] holds or
     * [seconds] pass; the network runs on other threads.
     */
    fun waitUntil(seconds: Int = 30, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            // As a frame would, lays out what the latest composition holds.
            composeRoot(activity.window.decorView)?.measureAndLayoutForTest()
            if (done()) return true
            Thread.sleep(50)
        }
        return done()
    }

    /** Draws the window into a bitmap (needs Robolectric's native graphics). */
    fun bitmap(): Bitmap {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(android.graphics.Canvas(bitmap))
        return bitmap
    }

    /** Draws the window into a PNG file. */
    fun screenshot(file: File) {
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap().compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
