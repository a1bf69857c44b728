package app.window

import android.content.Context

interface WindowMetricsCalculator {
    /**
     * Computes the current [WindowMetrics] for the window of [context].
     *
     * @return the current metrics of the window.
     */
    fun computeWindowMetrics(context: Context): WindowMetrics

    companion object {
        /**
         * The default is the identity, so calculator returns densityCalculator unchanged.
         */
        private var calculatorDecorator: (WindowMetricsCalculator) -> WindowMetricsCalculator = { it }

        /**
         * There is one shared instance, and the decorator is applied again on every read of
         * calculator.
         */
        private val densityCalculator = DensityWindowMetricsCalculator()

        /**
         * Returns the shared calculator for computing window metrics, passed through the decorator.
         */
        val calculator: WindowMetricsCalculator
            get() = calculatorDecorator(densityCalculator)
    }
}
