/*
 * Value holder for a signature module's image URL, colours, suptitle flag and three text models,
 * with hand-written equality, hashing and string form over all seven fields.
 */
package app.signature

import app.textobject.TextObjectModel

class SignatureModuleTextModel(
    val photoUrl: String,
    val sectionColor: Int,
    private val darkSectionColor: Int?,
    val isSuptitleVisible: Boolean,
    val suptitleModel: TextObjectModel,
    val titleModel: TextObjectModel,
    val teaser: TextObjectModel
) {
    /**
     * Two instances are equal only when every field matches, with the text models compared through
     * their own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is SignatureModuleTextModel) return false

        if (photoUrl != other.photoUrl) return false
        if (sectionColor != other.sectionColor) return false
        if (darkSectionColor != other.darkSectionColor) return false
        if (isSuptitleVisible != other.isSuptitleVisible) return false
        if (suptitleModel != other.suptitleModel) return false
        if (titleModel != other.titleModel) return false
        if (teaser != other.teaser) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds each field in with the usual 31 multiplier, in the same order equals checks them,
        // so equal objects keep equal hashes.
        var result = photoUrl.hashCode()
        result = 31 * result + sectionColor.hashCode()
        // A null dark colour hashes to 0, the same as a colour of 0; equals still tells them
        // apart, so only hash buckets collide.
        result = 31 * result + (darkSectionColor?.hashCode() ?: 0)
        result = 31 * result + isSuptitleVisible.hashCode()
        result = 31 * result + suptitleModel.hashCode()
        result = 31 * result + titleModel.hashCode()
        result = 31 * result + teaser.hashCode()
        return result
    }

    override fun toString(): String {
        return "SignatureModuleTextModel(" +
            "photoUrl=$photoUrl, " +
            "sectionColor=$sectionColor, " +
            "darkSectionColor=$darkSectionColor, " +
            "isSuptitleVisible=$isSuptitleVisible, " +
            "suptitleModel=$suptitleModel, " +
            "titleModel=$titleModel, " +
            "teaser=$teaser)"
    }
}
