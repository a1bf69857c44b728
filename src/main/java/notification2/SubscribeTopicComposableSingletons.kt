/*
 * Holds four composable content lambdas stored as object fields, so every caller that references
 * one gets the same instance. Each lambda only calls a private composable that renders a single
 * localized Text label.
 */
package notification2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import resources.HomeFeature

/**
 * Content lambdas used by SubscribeTopicComposable.
 */
internal object SubscribeTopicComposableSingletons {

    /**
     * The RowScope receiver lets the two button lambdas fit Row-scoped content parameters, such as
     * a button's. The two text lambdas take no receiver.
     */
    val topicButtonLambda: @Composable RowScope.() -> Unit = {
        topicButtonContent()
    }

    val unsubscribeButtonLambda: @Composable RowScope.() -> Unit = {
        unsubscribeButtonContent()
    }

    val subscribeTextLambda: @Composable () -> Unit = {
        subscribeTextContent()
    }

    val unsubscribeTextLambda: @Composable () -> Unit = {
        unsubscribeTextContent()
    }

    /**
     * Unlike the plain text labels, both button labels set an explicit color and typography style.
     */
    @Composable
    private fun topicButtonContent() {
        Text(
            text = stringResource(HomeFeature.string.subscribe_button_label),
            color = Color.a(),
            style = MaterialTheme.typography.e(),
        )
    }

    /**
     * Plain text labels inherit their color and style from the surrounding composition.
     */
    @Composable
    private fun subscribeTextContent() {
        Text(
            text = stringResource(HomeFeature.string.subscribe_composable_subscribe_label),
        )
    }

    @Composable
    private fun unsubscribeTextContent() {
        Text(
            text = stringResource(HomeFeature.string.subscribe_composable_subscribed_label),
        )
    }

    @Composable
    private fun unsubscribeButtonContent() {
        Text(
            text = stringResource(HomeFeature.string.subscribed_button_label),
            color = Color.d(),
            style = MaterialTheme.typography.b(),
        )
    }
}
