package jalvero.starship.core.network.dataobject

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import sn.c_2

/**
 * Same fields as HtmlBundleDO plus androidApiVersion and publisherContext; only kind lacks a
 * default.
 */
@Parcelize
data class HtmlApiBundleDO(
		@c_2("kind") override val kind: String,
		@c_2("bundle") val bundle: String? = null,
		@c_2("prerollId") val prerollId: String? = null,
		@c_2("bundleClass") val bundleClass: List<String>? = null,
		@c_2("androidApiVersion") val androidApiVersion: JsBridgeSupportedVersions? = null,
		@c_2("publisherContext") val publisherContext: PublisherContextDO? = null
) : PageDataObjectDO, Parcelable
