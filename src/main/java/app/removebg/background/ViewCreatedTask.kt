/*
 * Keeps the edit-background fragment's views in step with the view model's state. For each
 * collected state it rebuilds the tabs when more background types arrive and syncs the selected
 * tab and the background controller. It then draws the selected colour or photo and points the
 * shared slider at opacity or blur. It also handles the one-shot saved-image popup with its
 * counters, and shows or hides loading. It refreshes the button states last.
 */
package app.removebg.background

import android.content.Context
import android.graphics.Color
import app.base.BaseActivity
import androidx.lifecycle.lifecycleScope
import com.removebg.app.R
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.CoroutineScope
import state.EditorResultState
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundFragment
import app.util.BundleUtils
import app.extensions.isTrue

internal class ViewCreatedTask(private val fragment: EditBackgroundFragment) {
    /** The form Java starts it in. */
    constructor(fragment: EditBackgroundFragment, continuation: Any?) : this(fragment)

    suspend fun run() {
        // Everything below runs again for every state received, so each step must tolerate being
        // repeated.
        fragment.getViewModel().state.collectState { state ->
            state.editBitmap?.let {
                fragment.binding.editBackgroundView.setInitialImageBitmap(it)
            }

            // 1. Handle Dynamic Tabs & Content
            val tabs = state.backgroundTypes ?: emptyList()
            val selectedTabIndex = state.selectedTabIndex
            val selectedItemId = state.selectedItemId?.second

            if (tabs.isNotEmpty()) {
                // Ensure tabLayout reflects current tab size if it hasn't been populated or mimatch
                if (fragment.binding.tabLayout.tabCount < tabs.size) {
                    // Captured before removeAllTabs, so the tab listener is added on the first
                    // build only, not on every rebuild.
                    val isFirstBuild = fragment.binding.tabLayout.tabCount == 0
                    fragment.binding.tabLayout.removeAllTabs()
                    tabs.forEach { type ->
                        val tab = fragment.binding.tabLayout.newTab()
                        val name = type.name
                        tab.text = name
                        fragment.binding.tabLayout.addTab(tab)
                    }
                    if (isFirstBuild) {
                        fragment.binding.tabLayout.addOnTabSelectedListener(
                            EditBackgroundTabListener(
                                fragment
                            )
                        )
                    }
                }

                // Selecting only on a mismatch avoids re-selecting the current tab on every
                // emission.
                if (fragment.binding.tabLayout.selectedTabPosition != selectedTabIndex) {
                    fragment.binding.tabLayout.getTabAt(selectedTabIndex)?.select()
                }

                fragment.backgroundController.run {
                    // Precondition: selectedTabIndex must be a valid index into tabs.
                    val backgroundType = tabs[selectedTabIndex]
                    // True only when the incoming id is non-null and differs from the controller's
                    // current one. It must be read before the assignment below overwrites
                    // selectedItemId.
                    val isReselectedSameItem = selectedItemId != this.selectedItemId && selectedItemId != null
                    this.backgroundType = backgroundType
                    this.selectedItemId = selectedItemId
                    if (isReselectedSameItem) {
                        this.addModelBuildListener(
                            EditBackgroundScrollListener(
                                this,
                                fragment
                            )
                        )
                    }
                }
            }
            // A photo value is passed with blur as an image background. A colour value goes
            // through Color.parseColor, so it must be a colour string that parseColor accepts,
            // such as the "#00000000" default.
            state.selectedItemId?.let {
                val (backgroundType, value) = it
                val blur = state.blur
                val opacity = state.opacity
                when (backgroundType) {
                    is BackgroundItem.Photo -> {
                        fragment.binding.editBackgroundView.loadImageBackground(value, blur)
                    }

                    is BackgroundItem.Color -> {
                        fragment.binding.editBackgroundView.setColorBackground(
                            Color.parseColor(value),
                            opacity
                        )
                    }

                    else -> Unit
                }
            }
            // The single slider shows opacity for colour tabs and blur for every other type, and
            // the label text is switched to match.
            state.selectedItemId?.let { (backgroundType, _) ->
                if (backgroundType != null) {
                    val blur = state.blur
                    val opacity = state.opacity

                    when (backgroundType) {
                        is BackgroundItem.Color -> {
                            fragment.binding.labelText.text =
                                fragment.getString(R.string.edit_background_label_opacity)
                            fragment.binding.slider.value = opacity
                        }

                        else -> {
                            fragment.binding.labelText.text =
                                fragment.getString(R.string.edit_background_label_blur)
                            fragment.binding.slider.value = blur
                        }
                    }
                }
            }
            if (state.shouldShowSaveImagePopup) {
                val activity = fragment.activity as? BaseActivity
                activity?.showSavedImagePopup(state.saveImageResult)
                // Clearing the flag right away makes the popup and counter updates happen once,
                // not again on the emission this update causes.
                fragment.getViewModel().state.update { it.copy(shouldShowSaveImagePopup = false) }

                // The count is read through BundleUtils.getInt and written to the snap_edit
                // preferences with apply, which saves asynchronously.
                val savedCount = BundleUtils.getInt(BundleUtils.appContext(), "SAVED_REMOVE_BG_IMAGE_COUNT") + 1
                BundleUtils.appContext().getSharedPreferences("snap_edit", Context.MODE_PRIVATE).edit()
                    .putInt("SAVED_REMOVE_BG_IMAGE_COUNT", savedCount).apply()

                // The second counter advances only when the activity's isSampleImage is not
                // reported true.
                if (!((fragment.activity as? BaseActivity)?.isSampleImage).isTrue) {
                    BundleUtils.setSavedCount(BundleUtils.getSavedCount() + 1)
                }
            }
            // With progressLoading set, the loading view shows a Message state's resource, where 0
            // is mapped to null. A null progressLoading launches the hide coroutine instead. Both
            // launches wait until the view lifecycle is started.
            state.progressLoading?.let { loadingData ->
                fragment.viewLifecycleOwner.lifecycleScope.launchWhenStarted(EditBackgroundShowLoading((loadingData as? EditorResultState.Message)?.messageRes?.takeIf { it != 0 }, fragment, null) as suspend CoroutineScope.() -> Unit)
            } ?: run {
                fragment.viewLifecycleOwner.lifecycleScope.launchWhenStarted(HideLoadingCoroutine(fragment, null) as suspend CoroutineScope.() -> Unit)
            }
            // Runs after every state, in addition to the historyVersion updates collected by
            // ObserveEventsTask.
            fragment.updateButtonStates()
        }
    }

}
