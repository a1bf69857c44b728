package app.imageloading

/**
 * Runs g() first, then returns the result of a(d).
 */
fun yr.a_2.runAndCheck(d: yr.b_2): Boolean {
    g()
    return a(d)
}
