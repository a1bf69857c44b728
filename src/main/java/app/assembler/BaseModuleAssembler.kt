package app.assembler

/**
 * The base that the post module assembler extends; it holds nothing of its own.
 */
abstract class BaseModuleAssembler
