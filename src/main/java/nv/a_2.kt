/*
 * Composite that holds an ordered list of f_2 delegates and implements f_2 by forwarding each call
 * to them in list order. Methods taking a result collection let every delegate add to that same
 * collection, list-returning methods concatenate each delegate's list, and e threads one value
 * through the delegates as a chain.
 */
package nv

import du.e_2
import fu.k0_2
import tu.k_2

class a_2(private val inner: List<f_2>) : f_2 {
    override fun a(
        thisDescriptor: e_2,
        name: gv.f_2,
        result: MutableCollection<*>,
        c: k_2,
    ) {
        inner.forEach { delegate ->
            delegate.a(thisDescriptor, name, result, c)
        }
    }

    override fun b(
        thisDescriptor: e_2,
        name: gv.f_2,
        result: MutableList<k0_2?>,
        c: k_2,
    ) {
        inner.forEach { delegate ->
            delegate.b(thisDescriptor, name, result, c)
        }
    }

    override fun c(thisDescriptor: e_2, c: k_2): List<gv.f_2> {
        val result = mutableListOf<gv.f_2>()
        // Results are concatenated without removing duplicates; an empty inner list yields an
        // empty list.
        inner.forEach { delegate -> result.addAll(delegate.c(thisDescriptor, c)) }
        return result
    }

    override fun d(thisDescriptor: e_2, c: k_2): List<gv.f_2> {
        val result = mutableListOf<gv.f_2>()
        inner.forEach { delegate -> result.addAll(delegate.d(thisDescriptor, c)) }
        return result
    }

    override fun e(
        thisDescriptor: e_2,
        propertyDescriptor: k0_2,
        c: k_2,
    ): k0_2 {
        // Each delegate receives the previous delegate's output; with no delegates the original
        // propertyDescriptor is returned unchanged.
        return inner.fold(initial = propertyDescriptor) { property, delegate ->
            delegate.e(thisDescriptor, property, c)
        }
    }

    override fun f(
        thisDescriptor: e_2,
        name: gv.f_2,
        result: MutableCollection<*>,
        c: k_2,
    ) {
        inner.forEach { delegate ->
            delegate.f(thisDescriptor, name, result, c)
        }
    }

    override fun g(
        thisDescriptor: e_2,
        result: MutableList<*>,
        c: k_2,
    ) {
        inner.forEach { delegate -> delegate.g(thisDescriptor, result, c) }
    }

    override fun h(thisDescriptor: e_2, c: k_2): List<gv.f_2> {
        val result = mutableListOf<gv.f_2>()
        inner.forEach { delegate -> result.addAll(delegate.h(thisDescriptor, c)) }
        return result
    }
}
