/*
 * Keeps the app's one private preferences file, "snap_edit", behind static calls that Java can
 * use, along with Bundle and Flow helpers. Accessors that take no Context go through
 * IxveLioApplication.instance, so they work only after the Application's onCreate has set it. One
 * stored count, SAVED_IMAGE_COUNT, backs every save, remove and action count accessor.
 */
package app.util

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import androidx.core.os.bundleOf
import ixvelio.app.remove.IxveLioApplication
import kotlinx.coroutines.flow.Flow

/**
 * Small shared helpers: the app context and its "snap_edit" preferences, the shared saved-image
 * count (SAVED_IMAGE_COUNT, the free-download limit), bundles from pairs, and collecting a flow.
 */
object BundleUtils {
    private const val PREFS = "snap_edit"
    private const val SAVED_IMAGE_COUNT = "SAVED_IMAGE_COUNT"

    @JvmStatic
    fun appContext(): Context = IxveLioApplication.instance

    @JvmStatic
    fun getPreferences(): SharedPreferences = appContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    @JvmStatic
    fun getString(context: Context, key: String): String? =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, null)

    @JvmStatic
    fun putString(context: Context, key: String, value: String?) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(key, value).apply()
    }

    /**
     * A missing key reads as 0, so the saved count starts at 0 on a fresh install.
     */
    @JvmStatic
    fun getInt(context: Context, key: String): Int =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt(key, 0)

    @JvmStatic
    fun putBoolean(prefs: SharedPreferences, key: String, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }

    @JvmStatic
    fun getSavedCount(): Int = getInt(appContext(), SAVED_IMAGE_COUNT)

    @JvmStatic
    fun setSavedCount(count: Int) {
        getPreferences().edit().putInt(SAVED_IMAGE_COUNT, count).apply()
    }

    /**
     * These six are aliases of one key: setting the remove count also changes the save and action
     * counts.
     */
    @JvmStatic fun getSaveCount(): Int = getSavedCount()
    @JvmStatic fun setSaveCount(count: Int) = setSavedCount(count)
    @JvmStatic fun getRemoveCount(): Int = getSavedCount()
    @JvmStatic fun setRemoveCount(count: Int) = setSavedCount(count)
    @JvmStatic fun getActionCount(): Int = getSavedCount()
    @JvmStatic fun setActionCount(count: Int) = setSavedCount(count)

    @JvmStatic
    fun bundleOf(vararg pairs: Pair<String, Any?>): Bundle = androidx.core.os.bundleOf(*pairs)

    @JvmStatic
    fun toMap(pairs: Array<Pair<String, Any?>>): Bundle = bundleOf(*pairs)

    @JvmStatic
    fun fromPairs(vararg pairs: Pair<String, Any?>): Bundle = bundleOf(*pairs)

    /**
     * Caps value at maximum: (7, 5) gives 5, and (3, 5) gives 3.
     */
    @JvmStatic
    fun coerceAtMost(value: Int, maximum: Int): Int = if (value > maximum) maximum else value

    /**
     * Suspends until the flow completes, running action on each value in turn.
     */
    suspend fun <T> Flow<T>.collectFlow(action: suspend (T) -> Unit) = collect { action(it) }
}
