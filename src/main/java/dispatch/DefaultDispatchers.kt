package dispatch

import vr.l_2
import xr.a_2

/**
 * Computation and io both come from rs.a_2, while main comes from a_2.
 */
internal class DefaultDispatchers : Dispatchers {
    override fun main(): l_2 = a_2.a()
    override fun computation(): l_2 = rs.a_2.a()
    override fun io(): l_2 = rs.a_2.b()
}
