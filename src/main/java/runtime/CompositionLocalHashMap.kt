/*
 * Persistent map from i0_2 keys to w5_2 values, built on the app.trie node and map types. Adding a
 * pair through m returns either a new map or the same one, and Builder gathers edits on a copy
 * before build turns them back into a map.
 */
package runtime

import n1.b3_2
import n1.i0_2
import n1.o0_2
import n1.w5_2
import app.trie.d_2
import app.trie.f_2
import app.trie.t_2

@Suppress("DEPRECATION")
internal class CompositionLocalHashMap internal constructor(
	node: t_2<i0_2, w5_2>,
	size: Int
) : b3_2, d_2<i0_2, w5_2>(
	node,
	size
) {
	override fun builder(): Builder = Builder(this)
	override fun containsKey(key: i0_2): Boolean = super.containsKey(key)
	override fun containsValue(value: w5_2): Boolean = super.containsValue(value)
	override fun get(key: i0_2): w5_2? = super.get(key)
	override fun a(key: i0_2): Any? = o0_2.b(this, key)

    /**
     * P inserts at shift 0 using the key's hash; when it returns null the current map is returned,
     * otherwise its node and the size change from it.b() form a new map.
     */
    override fun m(
        key: i0_2,
        value: w5_2
    ): b3_2 = t().P(key.hashCode(), key, value, 0)
        ?.let { CompositionLocalHashMap(it.a(), size + it.b()) }
        ?: this

	companion object {
		/**
		 * Shared starting instance with size 0; the cast to the key and value types is unchecked.
		 */
		private val EMPTY: CompositionLocalHashMap = CompositionLocalHashMap(
			node = t_2.e.a() as t_2<i0_2, w5_2>,
			size = 0
		)

		fun getEMPTY() = EMPTY
	}

    internal class Builder(
        private var map: CompositionLocalHashMap
    ) : f_2<i0_2, w5_2>(map), b3_2.a_2 {
        override fun containsKey(key: i0_2): Boolean = super.containsKey(key)
        override fun containsValue(value: w5_2): Boolean = super.containsValue(value)
        override fun f(): d_2<i0_2, w5_2> = build()
        override fun get(key: i0_2): w5_2? = super.get(key)
        override fun remove(key: i0_2): w5_2? = super.remove(key)

        override fun build(): CompositionLocalHashMap {
            // An unchanged node means no edit happened, so the earlier map is reused; otherwise
            // q(u1.e_2()) runs before the edited node is wrapped.
            val result = if (i() === map.t()) {
                map
            } else {
                q(u1.e_2())
                CompositionLocalHashMap(
                    node = i(),
                    size = size
                )
            }.also {
                // Storing the result means a second build without further edits returns the same
                // instance.
                map = it
            }
            return result
        }
    }
}
