/*
 * Measures how much of a composable lies inside a window rectangle and reports a card preview once
 * that share has stayed high for long enough. ProvideVisiblilityConfiguration builds the rectangle
 * and publishes one configuration for cards and one for video through composition locals.
 * getPreviewed stores the element's coordinates on every global positioning, visibilityFlow
 * throttles them into a visible-area ratio, and debounceVisibility suspends until that ratio has
 * held at or above the threshold for the configured time. onVisibilityChanged only reports whether
 * the measured size is non-zero.
 */
package app.feed.player

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.layout
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import app.either.identity
import app.feed.seen.FeedVisibilityConfiguration
import app.feed.seen.defaultVisibilityCheckConfig
import app.layout.CoordinatesHolder
import app.android.throttleLatest
import app.resources.R
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Used when no provider sits above the caller; intersecting bounds at non-negative coordinates
 * with Rect.Zero leaves no positive area, so visibilityFlow then yields 0 for them.
 */
internal val LocalVisibilityConfig = staticCompositionLocalOf {
    VisibilityConfiguration(
        scrollCheckFrequency = defaultVisibilityCheckConfig.scrollCheckFrequency,
        previewThresholdRatio = defaultVisibilityCheckConfig.previewThresholdRatio,
        visibleTimeBeforeTrigger = defaultVisibilityCheckConfig.minimumTimeInMillis.toDuration(
            DurationUnit.MILLISECONDS
        ),
        visibleBounds = Rect.Zero
    )
}

private val visibilityAnimationSpec: TweenSpec<Float> = tween(durationMillis = 300, easing = LinearEasing)

@Composable
public fun ProvideVisiblilityConfiguration(
    configuration: FeedVisibilityConfiguration,
    shouldApplyVisibilityBounds: Boolean,
    content: @Composable () -> Unit
) {
    // Called on every composition, but the rectangle is remembered inside and only rebuilt when
    // resources or screen size change.
    val postVisibilityBounds = windowVisibilityBounds()

    val singleVisibility = VisibilityConfiguration(
        scrollCheckFrequency = configuration.visibilityCheckConfig.scrollCheckFrequency,
        previewThresholdRatio = configuration.visibilityCheckConfig.previewThresholdRatio,
        visibleTimeBeforeTrigger = configuration.visibilityCheckConfig.minimumTimeInMillis.toDuration(
            DurationUnit.MILLISECONDS
        ),
        visibleBounds = if (shouldApplyVisibilityBounds) {
            postVisibilityBounds
        } else {
            Rect.Zero
        })

    // Same sources as the card configuration but read from the video settings, plus
    // stopVisibilityPercent.
    val videoVisibility =
        VisibilityConfiguration(
            scrollCheckFrequency = configuration.videoVisibilityCheckConfig.scrollCheckFrequency,
            previewThresholdRatio = configuration.videoVisibilityCheckConfig.previewThresholdRatio,
            visibleTimeBeforeTrigger = configuration.videoVisibilityCheckConfig.minimumTimeInMillis.toDuration(
                DurationUnit.MILLISECONDS
            ),
            visibleBounds = if (shouldApplyVisibilityBounds) {
                postVisibilityBounds
            } else {
                Rect.Zero
            },
            stopVisibilityPercent = configuration.videoVisibilityCheckConfig.stopVisibilityPercent
        )
    // Cards read LocalVisibilityConfig, while video reads PlayerPostVisibility.LocalVisibility,
    // which also carries stopVisibilityPercent.
    CompositionLocalProvider(
        LocalVisibilityConfig provides singleVisibility,
        PlayerPostVisibility.LocalVisibility provides videoVisibility,
        content = content
    )
}


/**
 * Timer for firing onCardPreview event based on scroll position
 */
@Suppress("ModifierComposed")
public fun Modifier.getPreviewed(id: String, onCardPreviewed: (String) -> Unit): Modifier = composed {
    // Null until the first positioning pass; visibilityFlow drops nulls with mapNotNull, so
    // nothing is emitted before layout.
    val visibilityBounds = remember { MutableStateFlow<CoordinatesHolder?>(null) }

    val visibilityConfig = LocalVisibilityConfig.current

    // Blocks repeated callbacks: once set, it is cleared only after the ratio drops to 0.5 or
    // lower, so a ratio moving between 0.5 and 0.9 neither fires nor re-arms.
    val isPreviewed = remember {
        mutableStateOf(false)
    }

    // Restarts collection when the configuration changes; isPreviewed is remembered outside the
    // effect and survives the restart.
    LaunchedEffect(key1 = visibilityConfig) {
        val visibilityFlow = visibilityBounds.visibilityFlow(visibilityConfig)

        visibilityFlow.collectLatest { timeInView ->
            ensureActive()
            when {
                // The hard-coded 0.9 gate applies before previewThresholdRatio; with a threshold
                // of 0.8, a ratio of 0.85 starts no wait here.
                timeInView >= 0.9f && isPreviewed.value.not() -> {
                    // Suspends until the ratio has stayed at or above previewThresholdRatio for
                    // visibleTimeBeforeTrigger. collectLatest cancels this wait whenever a new ratio
                    // arrives, so the callback then never runs for this value.
                    visibilityFlow.debounceVisibility(visibilityConfig)
                    onCardPreviewed(id)
                    isPreviewed.value = true
                }

                // Example: a card previewed at 0.95 that scrolls to 0.4 is re-armed and can fire
                // again when it returns above 0.9.
                timeInView <= 0.5f -> isPreviewed.value = false
            }
        }
    }

    // Every positioning pass, including those caused by scrolling, pushes a new holder into the
    // flow.
    this.onGloballyPositioned { coordinates ->
        visibilityBounds.value = CoordinatesHolder(coordinates)
    }
}

/**
 * Emits at most once per scrollCheckFrequency, keeping the latest coordinates.
 */
public fun MutableStateFlow<CoordinatesHolder?>.visibilityFlow(
    visibilityConfiguration: VisibilityConfiguration
): Flow<Float> = mapNotNull { it?.value }
    .throttleLatest(visibilityConfiguration.scrollCheckFrequency)
    .map { coordinates ->
        // Fraction of the element's area that lies inside the visible bounds
        val boundsInWindow = coordinates.boundsInWindow().intersect(visibilityConfiguration.visibleBounds)
        // Intersecting rectangles that do not overlap gives a negative width or height, which the
        // checks below turn into 0.
        val visibleWidth = boundsInWindow.right - boundsInWindow.left
        val visibleHeight = boundsInWindow.bottom - boundsInWindow.top

        when {
            visibleWidth <= 0f -> 0f
            visibleHeight <= 0f -> 0f
            else -> {
                val xMin = boundsInWindow.right - boundsInWindow.left
                // Example: a 200×400 px element whose intersection is 200×100 gives xRatio 1 and
                // yRatio 0.25.
                val xRatio = (xMin) / coordinates.size.width

                val yMin = boundsInWindow.bottom - boundsInWindow.top
                val yRatio = (yMin) / coordinates.size.height

                // The product equals the visible fraction of the area, 0.25 in the example above.
                xRatio * yRatio
            }
        }
    }

/**
 * Update the view visibility when layout bounds change
 */
public fun Modifier.onVisibilityChanged(
    onVisibilityChange: (Boolean) -> Unit
): Modifier {
    // The callback runs during measurement each time the node is measured; the child is placed
    // unchanged at its own size.
    return this then Modifier.layout { measurable, constraints ->
        val placeable = measurable.measure(constraints = constraints)

        // True only when both dimensions are positive, so a zero-height or zero-width child
        // reports false.
        onVisibilityChange(placeable.height > 0 && placeable.width > 0)

        layout(width = placeable.width, height = placeable.height) {
            placeable.placeRelative(x = 0, y = 0)
        }
    }
}

/**
 * Returns only after a true value has survived the debounce; it re-collects the source flow, which
 * starts from the latest stored coordinates.
 */
internal suspend fun Flow<Float>.debounceVisibility(
    visibilityConfig: VisibilityConfiguration
) {
    // Example with threshold 0.8 and 1000 ms: ratios 0.9 then 0.7 within 1000 ms emit true then
    // false, and the false replaces the pending true; the call returns once true has stood for
    // 1000 ms without a change.
    map { it >= visibilityConfig.previewThresholdRatio }
        .distinctUntilChanged()
        .debounce(visibilityConfig.visibleTimeBeforeTrigger)
        .first(::identity)
}

@Composable
private fun windowVisibilityBounds(): Rect {
    val resources = LocalContext.current.resources
    // Converts the configured screen size from dp to pixels so it matches boundsInWindow.
    val screenWidth = with(LocalDensity.current) { LocalConfiguration.current.screenWidthDp.dp.toPx() }
    val screenHeight = with(LocalDensity.current) { LocalConfiguration.current.screenHeightDp.dp.toPx() }
    return remember(resources, screenWidth, screenHeight) {
        val bottomNavigationHeight =
            resources.getDimensionPixelSize(R.dimen.bottom_navigation_graph_height).toFloat()
        // Looks up the platform's status bar dimension by name.
        val statusBarId = resources.getIdentifier("status_bar_height", "dimen", "android")
        val statusBarHeight = resources.getDimensionPixelSize(statusBarId).toFloat()

        // Example: screen height 2000 px, status bar 60 px, navigation 150 px gives top 210 and
        // bottom 1910.
        Rect(
            left = 0f,
            top = statusBarHeight + bottomNavigationHeight,
            right = screenWidth,
            bottom = screenHeight + statusBarHeight - bottomNavigationHeight
        )
    }
}
