package app.onboarding.components

/** A gradient stop: its offset from 0 to 1 and its colour. */
typealias ColorStop<T> = Pair<Float, T>
