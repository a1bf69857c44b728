package app.transition

import coil.decode.DataSource
import coil.drawable.CrossfadeDrawable
import coil.request.ErrorResult
import coil.request.ImageResult
import coil.request.SuccessResult

/**
 * A [IconPresenter] that runs a transition between the [target]'s current icon and the [result].
 *
 * [Factory] only creates this transition for [q_2] results that weren't returned from the memory cache.
 */
class CrossfadeTransition(
  private val target: IconView,
  private val result: ImageResult,
  val durationMillis: Int,
  val preferExactIntrinsicSize: Boolean,
) : IconPresenter {

  init {
    // Zero and negative durations are rejected at construction.
    require(durationMillis > 0) { "durationMillis must be > 0." }
  }

  override fun refresh() {

    val transformContent = CrossfadeDrawable(
      target.icon, result.drawable, result.request.scale, durationMillis,
      !(result is SuccessResult && result.isPlaceholderCached),
      preferExactIntrinsicSize
    )
    // Results that are neither q_2 nor f_2 are not delivered to the target.
    when (result) {
      is SuccessResult -> target.onSuccess(transformContent)
      is ErrorResult -> target.onError(transformContent)

    }

  }

  class Factory(
    private val durationMillis: Int = 100,
    private val preferExactIntrinsicSize: Boolean = false,
  ) : IconPresenter.IconPresenterFactory {

    init {
      require(durationMillis > 0) { "durationMillis must be > 0." }
    }

    override fun create(target: IconView, result: ImageResult): IconPresenter {
      // Memory-cache hits and every non-q_2 result get the DEFAULT presenter, so no crossfade runs
      // for them.
      return if (result is SuccessResult && result.dataSource != DataSource.MEMORY_CACHE) {
        CrossfadeTransition(target, result, durationMillis, preferExactIntrinsicSize)
      } else {
        IconPresenter.IconPresenterFactory.DEFAULT.create(target, result)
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
