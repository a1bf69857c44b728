/*
 * Finds an e_2 for a g_2 by cache lookup, by recursion through its outer class, or through a
 * package fragment.
 */
package nv

import at.v_2
import du.e_2
import tu.j_2
import objectmethods.d0_2
import objectmethods.g_2

class c_2(private val packageFragmentProvider: j_2, private val javaResolverCache: ru.j_2) {
    fun a(): j_2 = packageFragmentProvider

    fun b(javaClass: g_2): e_2? {
        val fqName = javaClass.f()
        // A known fqName together with I() equal to SOURCE goes straight to the cache.
        if (fqName != null && javaClass.I() == d0_2.SOURCE) return javaResolverCache.c(fqName)
        // A nested class is found by resolving its outer class first and then asking it by name; a
        // null at any step returns null.
        javaClass.h()?.let { outerClass ->
            val outerClassifier = b(outerClass)
            val innerClassifier = outerClassifier?.S()?.e(javaClass.name, ku.d_2.FROM_JAVA_LOADER)
            return innerClassifier as? e_2
        }
        if (fqName == null) return null
        val packageFragment = v_2.p0(packageFragmentProvider.a(fqName.d())) as uu.d0_2?
        return packageFragment?.L0(javaClass)
    }
}
