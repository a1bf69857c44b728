package artwork

import androidx.annotation.DrawableRes
import ca.brideria.android.lapressemobile.R

/**
 * The artwork the media notification shows when an audio's own picture can't be had.
 */
object ArtworkIcons {
    @DrawableRes
    val defaultAudio: Int = R.drawable.audio_artwork_default

    @DrawableRes
    val persistedAudio: Int = R.drawable.audio_artwork_persisted
}
