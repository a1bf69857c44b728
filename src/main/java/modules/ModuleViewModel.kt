package modules

import app.module.ModuleModel

/**
 * The view model of a compose module row: the row hands it each module it is bound to.
 */
interface ModuleViewModel {
    fun bind(model: ModuleModel)
}
