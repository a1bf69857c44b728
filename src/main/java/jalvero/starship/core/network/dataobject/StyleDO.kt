/*
 * Describes a visual style whose properties map to JSON keys through Gson annotations and can also
 * travel through an Android Parcel. writeToParcel writes the properties in constructor order, and
 * CREATOR.createFromParcel reads them back in that same order as positional constructor arguments.
 * Nullable strings go straight through writeString and readString. Nullable enums, numbers and the
 * nested gradient are each preceded by an int flag: 0 for null, 1 for present. The flag and value
 * sequence must match exactly on both sides, or every later field is read from the wrong position.
 */
package jalvero.starship.core.network.dataobject

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so a style may set any subset. The "dark-" keys
 * contain a hyphen, which a Kotlin identifier cannot, so the annotations map them to camel-case
 * properties.
 */
data class StyleDO(
        @SerializedName("animationName")
        val animationName: String? = null,
        @SerializedName("backgroundColor")
        val backgroundColor: String? = null,
        @SerializedName("dark-backgroundColor")
        val darkBackgroundColor: String? = null,
        @SerializedName("backgroundPosition")
        val backgroundPosition: BackgroundPosition? = null,
        @SerializedName("backgroundSize")
        val backgroundSize: BackgroundSize? = null,
        @SerializedName("backgroundUrl")
        val backgroundUrl: String? = null,
        @SerializedName("borderColor")
        val borderColor: String? = null,
        @SerializedName("dark-borderColor")
        val darkBorderColor: String? = null,
        @SerializedName("borderWidth")
        val borderWidth: String? = null,
        @SerializedName("borderRadius")
        val borderRadius: Float? = null,
        @SerializedName("color")
        val color: String? = null,
        @SerializedName("dark-color")
        val darkColor: String? = null,
        @SerializedName("fontFamily")
        val fontFamily: String? = null,
        @SerializedName("fontSize")
        val fontSize: Float? = null,
        @SerializedName("fontStyle")
        val fontStyle: String? = null,
        @SerializedName("fontWeight")
        val fontWeight: String? = null,
        @SerializedName("gradient")
        val gradient: GradientDO? = null,
        @SerializedName("hyphens")
        val hyphens: NoneAutoOption? = null,
        @SerializedName("lineHeight")
        val lineHeight: Float? = null,
        @SerializedName("listStyleType")
        val listStyleType: ListMarkerStyle? = null,
        @SerializedName("margin")
        val margin: String? = null,
        @SerializedName("opacity")
        val opacity: Float? = null,
        @SerializedName("padding")
        val padding: String? = null,
        @SerializedName("textAlign")
        val textAlign: ParagraphAlignment? = null,
        @SerializedName("textDecoration")
        val textDecoration: TextDecoration? = null,
        @SerializedName("textIndent")
        val textIndent: Int? = null,
        @SerializedName("textTransform")
        val textTransform: TextTransform? = null,
        @SerializedName("verticalAlign")
        val verticalAlign: VerticalAlignment? = null,
        @SerializedName("visibility")
        val visibility: Visibility? = null,
        @SerializedName("minHeight")
        val minHeight: Int? = null,
        @SerializedName("colorScheme")
        val colorScheme: String? = null
) : Parcelable {

    // Returns 0 because no parcelled property carries special objects such as file descriptors.
    override fun describeContents() = 0

    // The write order here is the contract that createFromParcel relies on. To add, remove or
    // reorder a property, change the constructor, this method and the reader in the same place.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(animationName)
        dest.writeString(backgroundColor)
        dest.writeString(darkBackgroundColor)
        // For example, a null backgroundPosition writes only the int 0. A set one writes 1
        // followed by its constant name. The reader reads the flag first and reads the name only
        // when the flag is not 0.
        if (backgroundPosition == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Enums travel by constant name. On the way back, valueOf throws
            // IllegalArgumentException if the name matches no constant, so renaming a constant
            // breaks reading parcels written with the old name.
            dest.writeString(backgroundPosition.name)
        }
        if (backgroundSize == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(backgroundSize.name)
        }
        dest.writeString(backgroundUrl)
        dest.writeString(borderColor)
        dest.writeString(darkBorderColor)
        dest.writeString(borderWidth)
        // A flag is needed because writeFloat has no way to represent null, whereas writeString
        // and readString carry null themselves.
        if (borderRadius == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(borderRadius)
        }
        dest.writeString(color)
        dest.writeString(darkColor)
        dest.writeString(fontFamily)
        if (fontSize == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(fontSize)
        }
        dest.writeString(fontStyle)
        dest.writeString(fontWeight)
        if (gradient == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The nested gradient writes itself with the same flags. The reader hands the parcel
            // to GradientDO.CREATOR, which must consume exactly what was written here before the
            // hyphens flag is read.
            gradient.writeToParcel(dest, flags)
        }
        if (hyphens == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(hyphens.name)
        }
        if (lineHeight == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(lineHeight)
        }
        if (listStyleType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(listStyleType.name)
        }
        dest.writeString(margin)
        if (opacity == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(opacity)
        }
        dest.writeString(padding)
        if (textAlign == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(textAlign.name)
        }
        if (textDecoration == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(textDecoration.name)
        }
        // Int fields use the same flag scheme: for example, textIndent of 12 writes 1 and then 12,
        // while null writes only 0.
        if (textIndent == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(textIndent)
        }
        if (textTransform == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(textTransform.name)
        }
        if (verticalAlign == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(verticalAlign.name)
        }
        if (visibility == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(visibility.name)
        }
        if (minHeight == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(minHeight)
        }
        // colorScheme is written last and is matched by the final readString in createFromParcel.
        dest.writeString(colorScheme)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StyleDO> = object : Parcelable.Creator<StyleDO> {
            // Kotlin evaluates arguments left to right, so the reads happen in
            // constructor-parameter order, which mirrors the write order. Each `if
            // (source.readInt() == 0) null else ...` consumes the flag and then the value only
            // when present. The `!!` on enum names relies on flag 1 always being followed by a
            // non-null name.
            override fun createFromParcel(source: Parcel): StyleDO = StyleDO(
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    if (source.readInt() == 0) null else BackgroundPosition.valueOf(source.readString()!!),
                    if (source.readInt() == 0) null else BackgroundSize.valueOf(source.readString()!!),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    if (source.readInt() == 0) null else source.readFloat(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    if (source.readInt() == 0) null else source.readFloat(),
                    source.readString(),
                    source.readString(),
                    if (source.readInt() == 0) null else GradientDO.CREATOR.createFromParcel(source),
                    if (source.readInt() == 0) null else NoneAutoOption.valueOf(source.readString()!!),
                    if (source.readInt() == 0) null else source.readFloat(),
                    if (source.readInt() == 0) null else ListMarkerStyle.valueOf(source.readString()!!),
                    source.readString(),
                    if (source.readInt() == 0) null else source.readFloat(),
                    source.readString(),
                    if (source.readInt() == 0) null else ParagraphAlignment.valueOf(source.readString()!!),
                    if (source.readInt() == 0) null else TextDecoration.valueOf(source.readString()!!),
                    if (source.readInt() == 0) null else source.readInt(),
                    if (source.readInt() == 0) null else TextTransform.valueOf(source.readString()!!),
                    if (source.readInt() == 0) null else VerticalAlignment.valueOf(source.readString()!!),
                    if (source.readInt() == 0) null else Visibility.valueOf(source.readString()!!),
                    if (source.readInt() == 0) null else source.readInt(),
                    source.readString()
            )

            // Creates an array of nulls of the requested size for the platform to fill when a
            // parcel holds an array of styles.
            override fun newArray(size: Int): Array<StyleDO?> = arrayOfNulls(size)
        }
    }
}
