/*
 * Copies the three home view-model info states onto the activity's overlay views. App fields and
 * feed/card fields go straight into text views, one field per view. Each of the five event slots
 * is shown only when its string is non-empty. The Triple it takes has the same order
 * HomeActivityCombiner.createWith builds.
 */
package jalvero.tordeno.app.home

import androidx.core.view.isVisible
import home2.HomeViewModel

class HomeActivityBinder(
    private val activity: HomeActivity
) {
    fun bindAndInvoke(states: Triple<
        HomeViewModel.AppInfoState,
        HomeViewModel.FeedAndCardInfoState,
        HomeViewModel.SnowPlowInfoState
    >) {
        // Destructuring follows Triple order: first is app info, second is feed and card info,
        // third is event info.
        val (appInfo, feedInfo, snowPlowInfo) = states
        // overlayBinding is nullable; when it is null the whole block is skipped and no view is
        // touched.
        activity.overlayBinding?.apply {
            userEmailView.text = appInfo.userEmail
            isOnlineView.text = appInfo.isOnline
            appVersionView.text = appInfo.appVersion
            appTypeView.text = appInfo.appType
            buildNumberView.text = appInfo.buildNumber
            advertisingIdView.text = appInfo.advertisingId

            feedTypeView.text = feedInfo.feedType
            feedFilterView.text = feedInfo.feedFilter
            feedDisplayingMessageView.text = feedInfo.feedIsDisplayingMessage

            cardIdView.text = feedInfo.cardId
            blockNameView.text = feedInfo.blockName
            postItemPositionView.text = feedInfo.postItemPosition
            cardSeenPercentView.text = feedInfo.cardSeenPercent
            cardHasBeenEngagedView.text = feedInfo.cardHasBeenEngaged
            cardIsEngagedView.text = feedInfo.cardIsEngaged

            // Each event label and its data view share one visibility rule. For example, event1 =
            // "" makes isVisible false, which sets both views to GONE. The text is assigned even
            // while hidden.
            snowplowEvent1View.isVisible = snowPlowInfo.event1.isNotEmpty()
            snowplowEvent1Data.isVisible = snowPlowInfo.event1.isNotEmpty()
            snowplowEvent1Data.text = snowPlowInfo.event1
            snowplowEvent2View.isVisible = snowPlowInfo.event2.isNotEmpty()
            snowplowEvent2Data.isVisible = snowPlowInfo.event2.isNotEmpty()
            snowplowEvent2Data.text = snowPlowInfo.event2
            snowplowEvent3View.isVisible = snowPlowInfo.event3.isNotEmpty()
            snowplowEvent3Data.isVisible = snowPlowInfo.event3.isNotEmpty()
            snowplowEvent3Data.text = snowPlowInfo.event3
            snowplowEvent4View.isVisible = snowPlowInfo.event4.isNotEmpty()
            snowplowEvent4Data.isVisible = snowPlowInfo.event4.isNotEmpty()
            snowplowEvent4Data.text = snowPlowInfo.event4
            snowplowEvent5View.isVisible = snowPlowInfo.event5.isNotEmpty()
            snowplowEvent5Data.isVisible = snowPlowInfo.event5.isNotEmpty()
            snowplowEvent5Data.text = snowPlowInfo.event5
        }
    }
}
