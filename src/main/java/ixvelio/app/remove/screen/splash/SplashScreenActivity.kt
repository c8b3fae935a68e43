/*
 * Shows the splash layout and runs LoadDataJob in a lifecycle-bound coroutine. When that job
 * returns or times out, it starts Home and finishes, so going back does not land on the splash.
 */
package ixvelio.app.remove.screen.splash

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.removebg.app.R
import ixvelio.app.remove.screen.home.HomeActivity
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch
import ln.LoadDataJob
import ln.SplashScreenViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

/** The launcher: fetches remote config, starts the ads SDK and the app-open ad, then opens Home. */
class SplashScreenActivity : AppCompatActivity() {

    val viewModel: SplashScreenViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        lifecycleScope.launch {
            try {
                LoadDataJob(viewModel, this@SplashScreenActivity).run()
            } catch (e: TimeoutCancellationException) {
                Timber.tag("LogService").e(e, "Splash timed out, opening Home")
            }
            // These lines run after both a normal return and a caught timeout.
            startActivity(Intent(this@SplashScreenActivity, HomeActivity::class.java))
            finish()
        }
    }
}
