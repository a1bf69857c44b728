package app.transition

import ob.e_2
import qb.a_2
import xb.f_2
import xb.j_2
import xb.q_2

/**
 * A [IconPresenter] that runs a transition between the [target]'s current icon and the [result].
 *
 * [Factory] only creates this transition for [q_2] results that weren't returned from the memory cache.
 */
class CrossfadeTransition(
  private val target: IconView,
  private val result: j_2,
  val durationMillis: Int,
  val preferExactIntrinsicSize: Boolean,
) : IconPresenter {

  init {
    // Zero and negative durations are rejected at construction.
    require(durationMillis > 0) { "durationMillis must be > 0." }
  }

  override fun refresh() {

    val transformContent = a_2(
      target.icon, result.a(), result.b().J(), durationMillis,
      !(result is q_2 && result.d()),
      preferExactIntrinsicSize
    )
    // Results that are neither q_2 nor f_2 are not delivered to the target.
    when (result) {
      is q_2 -> target.onSuccess(transformContent)
      is f_2 -> target.onError(transformContent)

    }

  }

  class Factory(
    private val durationMillis: Int = 100,
    private val preferExactIntrinsicSize: Boolean = false,
  ) : IconPresenter.IconPresenterFactory {

    init {
      require(durationMillis > 0) { "durationMillis must be > 0." }
    }

    override fun create(target: IconView, result: j_2): IconPresenter {
      // Memory-cache hits and every non-q_2 result get the NONE presenter, so no crossfade runs
      // for them.
      return if (result is q_2 && result.c() != e_2.MEMORY_CACHE) {
        CrossfadeTransition(target, result, durationMillis, preferExactIntrinsicSize)
      } else {
        IconPresenter.IconPresenterFactory.NONE.create(target, result)
      }
    }

    /**
     * Factories with equal settings compare equal, and hashCode uses the same two fields.
     */
    override fun equals(other: Any?) = other is Factory &&
        durationMillis == other.durationMillis &&
        preferExactIntrinsicSize == other.preferExactIntrinsicSize

    override fun hashCode() = 31 * durationMillis + preferExactIntrinsicSize.hashCode()
  }
}
