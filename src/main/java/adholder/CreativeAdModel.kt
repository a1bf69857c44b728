package adholder

/** The creative an ad slot asks for: its unit, fixed sizes, whether it is fluid, and its formats. */
data class CreativeAdModel(
    val unitId: String,
    val sizes: List<Size>,
    val sizeType: AdSizeType,
    val adTypes: List<AdType>,
)

/** One fixed ad size in dp. */
data class Size(val width: Int, val height: Int)

/** A creative's custom size: fluid when the server lists "fluid". */
enum class AdSizeType(val value: String) {
    DEFAULT("default"),
    FLUID("fluid"),
}
