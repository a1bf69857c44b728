package app.post

import app.module.ModuleModel

/**
 * The footer row that ends every card's module list.
 */
class PostFooterModule : ModuleModel()
