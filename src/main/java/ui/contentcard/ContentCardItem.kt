package ui.contentcard

import module.button.model.ButtonModuleViewModel

/**
 * The content card a card module shows, as its row and button read it.
 */
interface ContentCardItem {

    /**
     * Whether the card's targeting attributes are shown under it.
     */
    fun isPreferenceEnabled(): Boolean

    fun getButtonViewModel(): ButtonModuleViewModel

    fun getCardStyle(): CardStyle?

    /**
     * A default or contribution card shows its style's picture beside the button.
     */
    fun isDefaultOrContributionCard(): Boolean

    fun openLink()

    fun getUrl(): String
}
