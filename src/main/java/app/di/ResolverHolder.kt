/*
 * Holds a set of resolvers and a storage object taken once from the given storage manager.
 */
package app.di

import vv.n_2

class ResolverHolder(
    storageManager: n_2,
    private val samWithReceiverResolvers: Iterable<Any>,
) : ResolverProvider {

    private val storage: vv.b_2 = storageManager.e()

}
