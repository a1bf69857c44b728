/*
 * Stateless helpers that wrap TextObjectModel values in UiText. They decide which labels and
 * header a feed item shows and how many lines its title gets.
 */
package feed.mapping

import app.feed.postui.UiText
import app.textobject.TextObjectModel
import app.textobject.filterNonBlank
import app.model.HeaderModel
import app.feed.player.PostLayout
import jalvero.tordeno.base.core.service.ServiceUrlProvider

class TextMapper {

    /**
     * When filterNonBlank gives null, the result is null, so callers can leave the lead out;
     * otherwise the lead is wrapped with 4.
     */
    fun buildLead(lead: TextObjectModel): UiText? = lead.filterNonBlank()?.let {
        UiText(4, it)
    }

    /**
     * Unlike the other builders, this one wraps the section even when its text is blank.
     */
    fun buildSection(section: TextObjectModel) = UiText(1, section)

    fun buildSuptitle(suptitle: TextObjectModel): UiText? = suptitle.filterNonBlank()?.let {
        UiText(1, it)
    }

    fun buildTag(tag: TextObjectModel): UiText? = tag.filterNonBlank()?.let {
        UiText(1, it)
    }

    /**
     * The third flag is whatever the caller passes, and FeedItemMapper passes isWide.
     * Non-important posts always keep the header. Important ones keep it only when it has a count,
     * the type is DOSSIER_POST and the flag is true.
     */
    fun selectDimension(header: HeaderModel?, postType: ServiceUrlProvider.PostType?, darkMode: Boolean, isImportant: Boolean): HeaderModel? {
        val showCount = header?.count != null && postType == ServiceUrlProvider.PostType.DOSSIER_POST && darkMode
        return if (showCount || !isImportant) header else null
    }

    /**
     * Never returns null: when the section is hidden, TextObjectModel.default takes its place.
     */
    fun buildSectionLabel(section: TextObjectModel, hasSupTitle: Boolean, isWide: Boolean, isImportant: Boolean) = if ((isImportant && isWide) || !hasSupTitle) {
        UiText(1, section)
    } else {
        UiText(1, TextObjectModel.default)
    }

    /**
     * This is the exact complement of the section condition when both get the same flags, so only
     * one of the two carries real text.
     */
    fun buildTagLabel(tag: TextObjectModel, hasTag: Boolean, isWide: Boolean, isImportant: Boolean): UiText? = if (hasTag && !(isImportant && isWide)) {
        UiText(1, tag)
    } else {
        null
    }

    /**
     * && binds before ||, so the limit is 4 only when hasDate is true and hasSupTitle is false.
     * Traced: (true, true) gives 3, (true, false) gives 4, and false with anything gives 3.
     */
    fun buildTitleStyle(title: TextObjectModel, hasDate: Boolean, hasSupTitle: Boolean) = UiText(
        maxLines = if (hasDate && hasSupTitle || !hasDate) 3 else 4,
        textObjectModel = title
    )

    /**
     * Gives 2 lines only for a CompactLayout with the flag true, such as a compact card with a sup
     * title; every other case gets 3.
     */
    fun buildTitleForDimension(isDifferentDimension: Boolean, title: TextObjectModel, postDimension: PostLayout): UiText = UiText(
        maxLines = if (postDimension is PostLayout.CompactLayout && isDifferentDimension) 2 else 3,
        textObjectModel = title
    )
}
