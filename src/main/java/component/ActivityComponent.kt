package component

/**
 * The component of a host activity, as ComponentHost hands it out.
 */
interface ActivityComponent
