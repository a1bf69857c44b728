package app.module

/**
 * One module of a card as the module adapters show it. A plain ModuleModel() stands for a module
 * type no assembler supports.
 */
open class ModuleModel {

    /**
     * Identifies the row for DiffUtil: the class with its hash, so data-class modules with the
     * same content share a key.
     */
    open val key: String
        get() = "${javaClass.name}@${hashCode()}"
}
