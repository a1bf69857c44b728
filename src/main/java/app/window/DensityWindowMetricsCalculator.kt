package app.window

import android.content.Context
import androidx.core.view.l1_2
import compat.GameArchivesPostAssembler
import compat.UserMetaDataContextUseCase

/**
 * An implementation of [WindowMetricsCalculator] that computes [WindowMetrics]
 * using a [UserMetaDataContextUseCase] density helper.
 */
internal class DensityWindowMetricsCalculator(
    private val densityHelper: UserMetaDataContextUseCase = UserMetaDataContextUseCase.instance,
) : WindowMetricsCalculator {

    private val supportedInsetTypes: ArrayList<Int> = arrayListOf(
        l1_2.s_2.h(),
        l1_2.s_2.g(),
        l1_2.s_2.b(),
        l1_2.s_2.d(),
        l1_2.s_2.j(),
        l1_2.s_2.f(),
        l1_2.s_2.k(),
        l1_2.s_2.c(),
    )

    /**
     * Delegates to [GameArchivesPostAssembler] with the density helper.
     */
    override fun computeWindowMetrics(context: Context): WindowMetrics {
        // All computation happens in the shared GameArchivesPostAssembler instance. This class
        // only supplies densityHelper, which defaults to the shared UserMetaDataContextUseCase
        // instance.
        return GameArchivesPostAssembler.instance.computeWindowMetrics(context, densityHelper)
    }
}
