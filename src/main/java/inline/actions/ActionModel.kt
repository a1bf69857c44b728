package inline.actions

/**
 * One entry of a module's action menu: its label and the action it runs.
 */
data class ActionModel(val label: String, val action: Action)
