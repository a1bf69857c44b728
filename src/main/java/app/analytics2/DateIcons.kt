package app.analytics2

/**
 * The icons a post header can show beside its date, as drawable ids; [DEFAULT] shows none.
 */
object DateIcons {
    const val DEFAULT = 0
}
