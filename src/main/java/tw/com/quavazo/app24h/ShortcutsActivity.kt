/*
 * Passes its launching intent's data URI on to MainActivity, then finishes at once so it leaves no
 * screen of its own.
 */
package tw.com.quavazo.app24h

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.ComponentActivity

class ShortcutsActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no intent data, no URI is forwarded.
        val uri = intent.data?.toString()
        Intent(this, MainActivity::class.java).apply {
            // CLEAR_TOP brings back an existing MainActivity and removes the activities above it.
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            data = uri?.let { Uri.parse(it) }
        }.also(::startActivity)
        finish()
    }
}
