package app.prefs

// NOTE: We're not exposing [Optional] to the public API
internal data class Optional(val value: Any?)
