package app.ui.support

/**
 * Marks the object a view tree belongs to; setOwner tags a view with it and findOwner looks it up
 * from any view below.
 */
interface ViewTreeOwner
