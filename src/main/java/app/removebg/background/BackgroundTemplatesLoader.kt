/*
 * Builds the background tabs for the edit-background view model in two stages. First it publishes
 * a fixed colour palette and an upload tab, and selects the first entry. Then it fetches remote
 * backgrounds and adds one photo tab per category. The second stage reads the list back from
 * viewModel.state, so the tabs published first are kept. pushHistory runs once, after the full
 * list is stored.
 */
package app.removebg.background

import app.network.ApiCallHelper
import com.removebg.app.R
import kotlinx.coroutines.flow.update
import ixvelio.app.remove.network.model.CustomResult

internal class BackgroundTemplatesLoader(private val viewModel: EditBackgroundViewModel) {
    suspend fun load() {
        // Default background types
        val types = mutableListOf<BackgroundItem>()

        // 1. Colors
        val colorCategoryName = viewModel.context.getString(R.string.edit_background_category_color)
        types.add(
            BackgroundItem.Color(
                colorCategoryName, listOf(
                    "#00000000", "#000000", "#FFFFFF", "#967BB6", "#9B4F96",
                    "#DA70D6", "#FFC0CB", "#FFDAB9", "#FF7F50", "#FFA07A",
                    "#FFD700", "#FFFF00", "#7FFF00", "#00FF00", "#008000",
                    "#008080", "#0000FF", "#4B0082", "#DDA0DD", "#FF0000",
                    "#5E17EB"
                )
            )
        )

        // 2. Upload Photos
        val uploadCategoryName =
            viewModel.context.getString(R.string.edit_background_category_upload)
        types.add(
            BackgroundItem.Photo(
                uploadCategoryName, emptyList(), true
            )
        )

        // Publishing before the network call lets colours and upload show while the fetch is
        // pending.
        viewModel.state.update {
            it.copy(
                backgroundTypes = types,
                selectedItemId = types.first() to "#00000000" // Default Transparent
            )
        }

        // Fetch backgrounds; a failed fetch adds no photo groups
        val res = ApiCallHelper.call { viewModel.call.getBackgrounds() }
        val photoBackgrounds = when (res) {
            is CustomResult.Success -> res.data?.backgrounds
            else -> null
        }

        // Duplicate URLs are dropped before grouping, keeping the first occurrence: [a(url1, X),
        // b(url1, Y), c(url2, X)] gives {X: [a, c]}. A null list gives no groups.
        val groupedItems = photoBackgrounds
            ?.distinctBy { it.url }
            ?.groupBy { it.category }
            ?: emptyMap()
        // groupBy keeps categories in first-seen order, and a null category key becomes an empty
        // name.
        val dynamicPhotoGroups = groupedItems.map {
            BackgroundItem.Photo(it.key ?: "", it.value, false)
        }
        val currentTypes = mutableListOf<BackgroundItem>()
        currentTypes.addAll(viewModel.state.value.backgroundTypes ?: emptyList())
        currentTypes.addAll(dynamicPhotoGroups)
        viewModel.state.update { it.copy(backgroundTypes = currentTypes) }

        viewModel.pushHistory()
    }
}
