/*
 * Turns a network AudioDO into an AudioObjectModel and merges in playback state stored in
 * AudioRepository. The lookup key is uid, or the normalized url when uid is null, and the same key
 * becomes the model's uid, so stored state and model stay matched. Title and album go through
 * TextAssembler, and styles go through StyleMapper twice, once for light mode and once for dark
 * mode.
 */
package app.audio2

import app.android.normalize
import app.audio.model.AudioObjectModel
import app.audio4.AudioMapper
import app.style.StyleMapper
import app.textobject.TextAssembler
import app.textobject.TextObjectModel
import audio.AudioRepository
import kotlinx.coroutines.runBlocking
import jalvero.starship.core.network.dataobject.AudioDO

class AudioDataMapper(
    private val textModelAssembler: TextAssembler,
    private val styleModelAssembler: StyleMapper,
    private val audioRepository: AudioRepository,
) : AudioMapper {
    companion object AudioDataMapperCompanion

    override fun mapAudio(ado: AudioDO?): AudioObjectModel? {
        return ado?.run {
            val flatUrl = url.normalize()
            // runBlocking holds the calling thread until the repository returns, so mapAudio
            // blocks its caller for the whole lookup.
            val audio = runBlocking {
                audioRepository.getAudio(
                    id = uid ?: flatUrl
                )
            }

            // A stored position is used only when persisted is true. With persisted false or null
            // the model starts at 0 even if a position is stored, while isCompleted still comes
            // from the stored audio.
            val currentPlaybackPosition = if (persisted == true) {
                audio?.elapsedTime
            } else {
                0
            }

            AudioObjectModel(
                uid = uid ?: flatUrl,
                url = url,
                duration = duration ?: 0,
                link = link,
                style = styleModelAssembler.assembleWith(
                    elementStyle = styles,
                    darkMode = false
                ),
                visualUrl = visual ?: "",
                persisted = persisted ?: false,
                title = title?.let {
                    textModelAssembler.assembleWith(it)
                } ?: TextObjectModel.default,
                album = album?.let {
                    textModelAssembler.assembleWith(it)
                } ?: TextObjectModel.default,
                darkStyle = styleModelAssembler.assembleWith(
                    elementStyle = styles,
                    darkMode = true
                ),
                lastPositionPlayed = currentPlaybackPosition ?: 0,
                isCompleted = audio?.isCompleted ?: false
            )
        }
    }
}
