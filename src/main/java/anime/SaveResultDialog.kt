/*
 * Dialog fragment built through show, which puts the title into its arguments; onViewCreated reads
 * the title back and launches the dialog's view coroutine.
 */
package anime

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.removebg.app.R
import kotlinx.coroutines.launch

/** The "saved" popup of the anime result screen; it closes itself after 3 s. */
class SaveResultDialog : DialogFragment(R.layout.dialog_save_result) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read from arguments, which the fragment keeps across recreation; a missing title shows
        // empty text.
        view.findViewById<TextView>(R.id.tvSavedTitle).text = arguments?.getString(ARG_TITLE).orEmpty()
        // Tied to the view lifecycle, so the coroutine is cancelled when the dialog's view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch { saveImageSuccessViewCreatedCoroutine() }
    }

    companion object {
        private const val ARG_TITLE = "title"

        fun show(fragmentManager: FragmentManager, title: String) {
            SaveResultDialog().apply {
                arguments = Bundle().apply { putString(ARG_TITLE, title) }
            }.show(fragmentManager, "SaveResultDialog")
        }
    }
}
