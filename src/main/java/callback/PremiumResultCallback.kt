package callback

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.restyle.RestyleViewModel
import ixvelio.app.remove.screen.restyle.RestyleActivity
import util.isPremiumUser

/** Back from the plans screen on restyle: a user who is premium now gets the save. */
class PremiumResultCallback(private val activity: RestyleActivity) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (isPremiumUser()) {
            (activity.viewModel as RestyleViewModel).saveImage()
        }
    }
}
