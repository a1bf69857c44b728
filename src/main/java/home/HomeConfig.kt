package home

/**
 * The showcase tab's bottom bar animation settings, which the bottom bar controller hands on.
 */
interface HomeConfig
