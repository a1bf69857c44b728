package app.post

import app.module.ModuleModel

/**
 * An empty row before the footer of a card still loading, so the card keeps its height.
 */
class PostSpacerModule : ModuleModel()
