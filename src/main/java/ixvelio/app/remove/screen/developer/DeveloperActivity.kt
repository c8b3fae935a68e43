/*
 * Shows the developer layout and gives its back button a ScreenClickListener built with 5 and this
 * activity, so the click's behavior lives in that listener class.
 */
package ixvelio.app.remove.screen.developer

import android.os.Bundle
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import app.listeners.ScreenClickListener
import com.removebg.app.R

/** The developer screen: its back button finishes it. */
class DeveloperActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_developer)
        findViewById<Button>(R.id.btnBack).setOnClickListener(ScreenClickListener(5, this))
    }
}
