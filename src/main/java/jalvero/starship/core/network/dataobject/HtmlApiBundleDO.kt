/*
 * Holds a page data object with the same kind, bundle, prerollId and bundleClass fields as
 * HtmlBundleDO, plus an androidApiVersion and a publisherContext.
 */
package jalvero.starship.core.network.dataobject

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

/**
 * Only kind is required because it overrides the PageDataObjectDO member. Every other field
 * defaults to null.
 */
@Parcelize
data class HtmlApiBundleDO(
		@SerializedName("kind") override val kind: String,
		@SerializedName("bundle") val bundle: String? = null,
		@SerializedName("prerollId") val prerollId: String? = null,
		@SerializedName("bundleClass") val bundleClass: List<String>? = null,
		@SerializedName("androidApiVersion") val androidApiVersion: JSBridgeSupportedVersions? = null,
		@SerializedName("publisherContext") val publisherContext: PublisherContextDO? = null
) : PageDataObjectDO, Parcelable
