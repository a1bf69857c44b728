/*
 * Builds suspend blocks and flow collectors that connect a Compose carousel to its view model.
 * Each block builder captures its arguments and calls one view-model method only when the block is
 * invoked, so the block can be handed to launchBlock and run in an effect's coroutine scope.
 * releaseOnDispose ties the view model's release to the effect's disposal.
 */
package app.feed.carousel3

import actions.ItemActions
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import selection.SelectionMode
import settings.SettingsProvider
import app.di.providers.CarouselViewModel

/**
 * Every emitted Boolean goes straight to onValue on the collecting coroutine, with no filtering of
 * repeated values.
 */
internal class BooleanCollector(private val onValue: (Boolean) -> Unit) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        onValue(value)
    }
}

/**
 * Behaves the same as BooleanCollector: each emission is passed directly to onValue.
 */
internal class ToggleCollector(private val onValue: (Boolean) -> Unit) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        onValue(value)
    }
}

// Runs the given suspend block inside the effect's coroutine scope.
internal fun launchBlock(block: suspend () -> Unit): suspend CoroutineScope.() -> Unit = {
    block()
}

// The settings are read when the block runs, not when it is created.
internal fun applySelectionWithSettingsBlock(
    viewModel: CarouselViewModel,
    items: List<Any>,
    mode: SelectionMode,
    settings: SettingsProvider
): suspend () -> Unit = {
    viewModel.applySelectionWithSettings(items, mode, settings.currentSettings())
}

/**
 * actions.value is read when the block runs, so a State updated after creation still selects the
 * current primary action.
 */
internal fun primaryActionBlock(
    viewModel: CarouselViewModel,
    actions: State<ItemActions>
): suspend () -> Unit = {
    viewModel.handleAction(actions.value.primary)
}

/**
 * Reads the State late in the same way as primaryActionBlock, but picks the secondary action.
 */
internal fun secondaryActionBlock(
    viewModel: CarouselViewModel,
    actions: State<ItemActions>
): suspend () -> Unit = {
    viewModel.handleAction(actions.value.secondary)
}

internal fun refreshBlock(viewModel: CarouselViewModel): suspend () -> Unit = {
    viewModel.refresh()
}

internal fun applySelectionBlock(
    viewModel: CarouselViewModel,
    items: List<Any>,
    mode: SelectionMode
): suspend () -> Unit = {
    viewModel.applySelection(items, mode)
}

/**
 * Compose runs this callback when the effect is disposed, either because its keys change or
 * because it leaves composition.
 */
internal fun DisposableEffectScope.releaseOnDispose(viewModel: CarouselViewModel): DisposableEffectResult =
    onDispose {
        viewModel.release()
    }
