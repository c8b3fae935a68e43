/*
 * Shows the exit layout for one second, then closes this activity and every activity below it in
 * the task. The delay runs on lifecycleScope, so it is cancelled if the activity is destroyed
 * first.
 */
package ixvelio.app.remove.screen.home

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.removebg.app.R
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ExitAppActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_exit_app)

        lifecycleScope.launch(Dispatchers.Main) {
            delay(1000)
            finishAffinity()
        }
    }
}
