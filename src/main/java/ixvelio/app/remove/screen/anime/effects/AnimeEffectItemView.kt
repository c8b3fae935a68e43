/*
 * A frame view that inflates the style item layout into itself and fills it from the held Effect
 * when refresh is called. Callers set effect and clickListener first, and refresh reads both.
 * Changing either property without calling refresh again leaves the view stale.
 */
package ixvelio.app.remove.screen.anime.effects

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import coil.load
import com.removebg.app.R
import ixvelio.app.remove.data.Effect

/**
 * One anime style: its thumbnail, its name and a premium badge. Set [effect] and [clickListener],
 * then call [refresh].
 */
class AnimeEffectItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    var effect: Effect? = null

    var clickListener: View.OnClickListener? = null

    private val thumbnail: ImageView
    private val name: TextView
    private val premium: TextView

    init {
        // Passing true attaches the inflated layout to this frame, so the findViewById lookups
        // below search it.
        LayoutInflater.from(context).inflate(R.layout.view_anime_effect_item, this, true)
        thumbnail = findViewById(R.id.ivEffectThumbnail)
        name = findViewById(R.id.tvEffectName)
        premium = findViewById(R.id.tvEffectPremium)
    }

    fun refresh() {
        // Reads the mutable property once, so every step below uses the same effect.
        val effect = effect
        thumbnail.load(effect?.thumbnailUrl) {
            placeholder(R.drawable.anime)
            error(R.drawable.anime)
        }
        name.text = effect?.name.orEmpty()
        // Only an explicit true shows the badge; a null effect or a null isPremium hides it.
        premium.isVisible = effect?.isPremium == true
        setOnClickListener(clickListener)
    }
}
