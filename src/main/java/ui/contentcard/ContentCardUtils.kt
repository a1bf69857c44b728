/*
 * Extensions on ContentCard: one builds its button module with the style use case and assembles it
 * into a ButtonModuleModel; the other parses displayMode as a ThemeMode.
 */
package ui.contentcard

import module.button.model.ButtonModelAssembler
import module.button.model.ButtonModuleModel

internal fun ContentCard.toButtonModuleModel(
    buttonModuleModelAssembler: ButtonModelAssembler,
    contentCardButtonStyleUseCase: ContentCardButtonStyleUseCase
) : ButtonModuleModel {
    return buttonModuleModelAssembler.assemble(
        contentCardButtonStyleUseCase.toButtonModule(this), "", 0, 0, null
    ) as ButtonModuleModel
}

internal fun ContentCard.resolveTheme() : ThemeMode {
    return ThemeMode.fromValue(this.displayMode)
}
