/*
 * Declares hooks that either fill a target from a source using a shared context or return a new
 * object, and finds implementations through Java's ServiceLoader. services loads them once, on
 * first access. loadServices throws IllegalStateException when no implementation is registered.
 */
package metadata

import java.util.ServiceLoader

internal interface MetadataExtensions {
    fun a(target: lu.f_2, source: bv.c_2, context: mu.e_2)
    fun b(target: lu.r_2, source: bv.j_2, context: mu.e_2)
    fun c(): nu.j_2
    fun d(target: lu.a0_2, source: bv.w_2, context: mu.e_2)
    fun e(target: lu.t_2, source: bv.m_2, context: mu.e_2)
    fun f(): nu.d_2
    fun g(): nu.h_2
    fun h(target: lu.w_2, source: bv.s_2, context: mu.e_2)
    fun i(target: lu.i_2, source: bv.e_2, context: mu.e_2)
    fun j(target: lu.y_2, source: bv.u_2, context: mu.e_2)
    fun k(): nu.b_2
    fun l(): nu.c_2
    fun m(): nu.i_2
    fun n(): nu.k_2
    fun o(target: lu.x_2, source: bv.t_2, context: mu.e_2)
    fun p(target: lu.p_2, source: bv.h_2, context: mu.e_2)
    fun q(): nu.g_2
    fun r(target: lu.u_2, source: bv.o_2, context: mu.e_2)
    fun s(): nu.l_2
    fun t(): nu.m_2

    companion object {
        fun loadServices(): List<MetadataExtensions> {
            // Providers are looked up through the loader that loaded this interface, not the
            // thread's context class loader.
            val classLoader = MetadataExtensions::class.java.classLoader
            // toList instantiates every registered provider at once. A provider that cannot be
            // created raises ServiceConfigurationError here.
            return ServiceLoader.load(MetadataExtensions::class.java, classLoader).toList().ifEmpty {
                error(
                    "No MetadataExtensions instances found in the classpath. Please ensure that the META-INF/services/ " +
                        "is not stripped from your application and that the Java virtual machine is not running under a security manager",
                )
            }
        }

        // Implementations registered through META-INF/services, loaded on first access.
        val services: List<MetadataExtensions> by lazy { loadServices() }
    }
}
