package app.time

/**
 * Builds the read time label of a module from its read time in seconds.
 */
class ReadTimeDelegateFactory {

    fun create(originalProtoModuleWeight: Int): TimeLabel = TimeLabel(originalProtoModuleWeight)
}
