/*
 * Holds the settings for one video view and carries them across Android Parcels. equals and
 * hashCode cover every constructor field, but not the mutable resumePosition. writeToParcel and
 * CREATOR must handle the fields in the same order. Builder copies an existing instance, lets a
 * few settings change, and builds a new instance that keeps the copied resumePosition.
 */
package app.player.model

import android.os.Parcel
import android.os.Parcelable
import app.player.CacheSource

class VideoViewProperties(
    val thumbnailUrl: String,
    val videoUrl: String,
    val videoUid: String,
    val startInSecs: Long,
    val displayedDurationInSecs: Long,
    val autoPlayEnabled: Boolean,
    val seekbarVisible: Boolean,
    val videoControlsVisible: Boolean,
    val loopVideo: Boolean,
    val soundOnAutoPlayAllowed: Boolean,
    val soundIndicatorsVisible: Boolean,
    val autoPlayIndicatorVisible: Boolean,
    val audioEnabled: Boolean,
    val videoWidth: Int,
    val videoHeight: Int,
    val adTagUrl: String?,
    val mediaSource: CacheSource
) : Parcelable {

    /**
     * Not a constructor field, so it is left out of equals, hashCode, toString and the parcel; an
     * instance rebuilt from a parcel starts at 0.
     */
    var resumePosition = 0L

    // A non-positive duration is returned unchanged instead of being converted to micros.
    val endTimeMicros: Long
        get() {
            // For example, start 10 and duration 5 give (10 + 5) * 1_000_000 = 15_000_000, an end
            // measured from time zero rather than from the start; a duration of 0 or
            // Long.MIN_VALUE is returned as it is.
            val endTimeMicros = displayedDurationInSecs.takeIf {
                it > 0
            }?.let {
                (startInSecs + it) * 1_000_000
            } ?: displayedDurationInSecs

            return endTimeMicros
        }
    /**
     * For example, 3 seconds becomes 3_000_000 microseconds; there is no overflow check.
     */
    val startTimeMicros: Long
        get() = startInSecs * 1_000_000

    /**
     * 0 tells Parcelable that the written data holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field-by-field comparison of all seventeen constructor values, so two instances that differ
     * only in resumePosition are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VideoViewProperties) return false

        if (thumbnailUrl != other.thumbnailUrl) return false
        if (videoUrl != other.videoUrl) return false
        if (videoUid != other.videoUid) return false
        if (startInSecs != other.startInSecs) return false
        if (displayedDurationInSecs != other.displayedDurationInSecs) return false
        if (autoPlayEnabled != other.autoPlayEnabled) return false
        if (seekbarVisible != other.seekbarVisible) return false
        if (videoControlsVisible != other.videoControlsVisible) return false
        if (loopVideo != other.loopVideo) return false
        if (soundOnAutoPlayAllowed != other.soundOnAutoPlayAllowed) return false
        if (soundIndicatorsVisible != other.soundIndicatorsVisible) return false
        if (autoPlayIndicatorVisible != other.autoPlayIndicatorVisible) return false
        if (audioEnabled != other.audioEnabled) return false
        if (videoWidth != other.videoWidth) return false
        if (videoHeight != other.videoHeight) return false
        if (adTagUrl != other.adTagUrl) return false

        return mediaSource == other.mediaSource
    }

    /**
     * Combines the same fields as equals with the usual multiply-by-31 scheme, which keeps equal
     * instances at equal hashes; a null adTagUrl adds 0.
     */
    override fun hashCode(): Int {
        var result = thumbnailUrl.hashCode()
        result = 31 * result + videoUrl.hashCode()
        result = 31 * result + videoUid.hashCode()
        result = 31 * result + startInSecs.hashCode()
        result = 31 * result + displayedDurationInSecs.hashCode()
        result = 31 * result + autoPlayEnabled.hashCode()
        result = 31 * result + seekbarVisible.hashCode()
        result = 31 * result + videoControlsVisible.hashCode()
        result = 31 * result + loopVideo.hashCode()
        result = 31 * result + soundOnAutoPlayAllowed.hashCode()
        result = 31 * result + soundIndicatorsVisible.hashCode()
        result = 31 * result + autoPlayIndicatorVisible.hashCode()
        result = 31 * result + audioEnabled.hashCode()
        // Int fields are added directly because an Int's hash is its own value.
        result = 31 * result + videoWidth
        result = 31 * result + videoHeight
        result = 31 * result + (adTagUrl?.hashCode() ?: 0)
        result = 31 * result + mediaSource.hashCode()
        return result
    }

    /**
     * Some labels differ from the property names; for example, autoPlayEnabled is printed as
     * isAutoPlayEnabled.
     */
    override fun toString(): String {
        return "VideoViewProperties(thumbnailUrl=$thumbnailUrl, videoUrl=$videoUrl, " +
            "videoUid=$videoUid, startInSecs=$startInSecs, displayedDurationInSecs=" +
            "$displayedDurationInSecs, isAutoPlayEnabled=$autoPlayEnabled, " +
            "showSeekbar=$seekbarVisible, showVideoControls=$videoControlsVisible," +
            " shouldLoopVideo=$loopVideo, canStartSoundOnAutoPlayVideo=" +
            "$soundOnAutoPlayAllowed, showSoundIndicators=$soundIndicatorsVisible," +
            " showAutoPlayIndicator=$autoPlayIndicatorVisible, " +
            "enableAudio=$audioEnabled, videoWidth=$videoWidth, videoHeight=$videoHeight, " +
            "adTagUrl=$adTagUrl, mediaSource=$mediaSource)"
    }

    /**
     * The write order here is the parcel format, and createFromParcel reads it back position by
     * position; adding, removing or reordering a field in only one of the two corrupts every later
     * value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(thumbnailUrl)
        writeString(videoUrl)
        writeString(videoUid)
        writeLong(startInSecs)
        writeLong(displayedDurationInSecs)
        // Booleans are written as 1 or 0, and reading maps any non-zero Int back to true.
        writeInt(if (autoPlayEnabled) 1 else 0)
        writeInt(if (seekbarVisible) 1 else 0)
        writeInt(if (videoControlsVisible) 1 else 0)
        writeInt(if (loopVideo) 1 else 0)
        writeInt(if (soundOnAutoPlayAllowed) 1 else 0)
        writeInt(if (soundIndicatorsVisible) 1 else 0)
        writeInt(if (autoPlayIndicatorVisible) 1 else 0)
        writeInt(if (audioEnabled) 1 else 0)
        writeInt(videoWidth)
        writeInt(videoHeight)
        // The only nullable string; writeString accepts null and readString returns it as null.
        writeString(adTagUrl)
        // The enum is stored by its name and restored with valueOf, so renaming a constant breaks
        // parcels written under the old name.
        writeString(mediaSource.name)
    }

    /**
     * Starts as a copy of an existing instance, so only the values changed through the with
     * methods differ in the built result.
     */
    class Builder(from: VideoViewProperties) {

        /**
         * These defaults are overwritten at once by init, so none of them reaches build.
         */
        private var thumbnailUrl = ""
        private var videoUrl = ""
        private var videoUid: String = ""
        private var startInSecs: Long = 0
        private var displayedDurationInSecs: Long = Long.MIN_VALUE
        private var autoPlayEnabled: Boolean = false
        private var seekbarVisible: Boolean = true
        private var videoControlsVisible: Boolean = false
        private var loopVideo: Boolean = false
        private var resumePosition: Long = 0L
        private var canStartSoundOnAutoPlay: Boolean = false
        private var autoPlayIndicatorVisible: Boolean = false
        private var soundIndicatorsVisible: Boolean = false
        private var audioEnabled: Boolean = false
        private var videoWidth: Int = 0
        private var videoHeight: Int = 0
        private var adTagUrl: String? = null
        private var mediaSource: CacheSource = CacheSource.IRRELEVANT

        init {
            thumbnailUrl = from.thumbnailUrl
            videoUrl = from.videoUrl
            videoUid = from.videoUid
            startInSecs = from.startInSecs
            displayedDurationInSecs = from.displayedDurationInSecs
            autoPlayEnabled = from.autoPlayEnabled
            seekbarVisible = from.seekbarVisible
            videoControlsVisible = from.videoControlsVisible
            loopVideo = from.loopVideo
            resumePosition = from.resumePosition
            // The constructor's soundOnAutoPlayAllowed is kept here as canStartSoundOnAutoPlay and
            // passed back under its constructor name in build.
            canStartSoundOnAutoPlay = from.soundOnAutoPlayAllowed
            soundIndicatorsVisible = from.soundIndicatorsVisible
            autoPlayIndicatorVisible = from.autoPlayIndicatorVisible
            audioEnabled = from.audioEnabled
            videoWidth = from.videoWidth
            videoHeight = from.videoHeight
            adTagUrl = from.adTagUrl
            mediaSource = from.mediaSource
        }

        /**
         * The value is stored as given, with no unit conversion.
         */
        fun withResumePosition(resumePositionInSecs: Long) = apply {
            this.resumePosition = resumePositionInSecs
        }

        fun withSoundIndicatorsVisible(shouldBeVisible: Boolean) = apply {
            soundIndicatorsVisible = shouldBeVisible
        }

        fun withVideoControlsVisible(shouldBeVisible: Boolean) = apply {
            videoControlsVisible = shouldBeVisible
        }

        fun withAudioEnabled(enabled: Boolean) = apply {
            audioEnabled = enabled
        }

        /**
         * resumePosition has no constructor parameter, so it is assigned after construction.
         */
        fun build() = VideoViewProperties(
            thumbnailUrl = thumbnailUrl,
            videoUrl = videoUrl,
            videoUid = videoUid,
            startInSecs = startInSecs,
            displayedDurationInSecs = displayedDurationInSecs,
            autoPlayEnabled = autoPlayEnabled,
            seekbarVisible = seekbarVisible,
            videoControlsVisible = videoControlsVisible,
            loopVideo = loopVideo,
            soundOnAutoPlayAllowed = canStartSoundOnAutoPlay,
            soundIndicatorsVisible = soundIndicatorsVisible,
            autoPlayIndicatorVisible = autoPlayIndicatorVisible,
            audioEnabled = audioEnabled,
            videoWidth = videoWidth,
            videoHeight = videoHeight,
            adTagUrl = adTagUrl,
            mediaSource = mediaSource
        ).also {
            // Without this step, the built copy would fall back to a resumePosition of 0.
            it.resumePosition = resumePosition
        }
    }

    companion object {
        /**
         * Android finds a Parcelable's creator through a static field named CREATOR, which
         * JvmField provides.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<VideoViewProperties> {
            // Arguments are read in the order writeToParcel wrote them. The non-null assertions
            // throw if a required string came back null, and valueOf throws if the stored name
            // matches no constant.
            override fun createFromParcel(parcel: Parcel) = parcel.run {
                VideoViewProperties(
                    thumbnailUrl = readString()!!,
                    videoUrl = readString()!!,
                    videoUid = readString()!!,
                    startInSecs = readLong(),
                    displayedDurationInSecs = readLong(),
                    autoPlayEnabled = readInt() != 0,
                    seekbarVisible = readInt() != 0,
                    videoControlsVisible = readInt() != 0,
                    loopVideo = readInt() != 0,
                    soundOnAutoPlayAllowed = readInt() != 0,
                    soundIndicatorsVisible = readInt() != 0,
                    autoPlayIndicatorVisible = readInt() != 0,
                    audioEnabled = readInt() != 0,
                    videoWidth = readInt(),
                    videoHeight = readInt(),
                    adTagUrl = readString(),
                    mediaSource = CacheSource.valueOf(readString()!!)
                )
            }

            // Returns an array of the requested size with every slot null, as Parcelable.Creator
            // requires.
            override fun newArray(size: Int): Array<VideoViewProperties?> {
                return arrayOfNulls(size)
            }
        }
    }
}
