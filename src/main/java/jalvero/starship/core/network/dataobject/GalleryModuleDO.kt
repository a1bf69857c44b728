/*
 * Gallery module read from JSON by Gson, holding a required kind and list of gallery items; id is
 * optional, and kind and id are overrides that satisfy the ModuleDO contract.
 */
package jalvero.starship.core.network.dataobject

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code, so every property, including the optional styles,
 * title, fullscreen flag, ratio string and layout, must be a type Parcelize can write.
 */
@Parcelize
data class GalleryModuleDO(
        @SerializedName("kind") override val kind: String,
        @SerializedName("items") val items: List<GalleryItemDO>,
        @SerializedName("id") override val id: String? = null,
        @SerializedName("styles") val styles: StyleDO? = null,
        @SerializedName("title") val title: TextDO? = null,
        @SerializedName("fullscreen") val fullscreen: Boolean? = null,
        @SerializedName("ratio") val ratio: String? = null,
        @SerializedName("layout") val layout: OverOrUnder? = null
) : ModuleDO, Parcelable
