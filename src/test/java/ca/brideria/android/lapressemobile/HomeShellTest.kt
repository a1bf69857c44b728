package ca.brideria.android.lapressemobile

import android.app.NotificationManager
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.semantics.SemanticsActions
import androidx.core.view.children
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import app.di2.AppComponent
import app.support.LoginCore
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.auth.FirebaseAuth
import feed.ui.adapter.FeedAdapter
import io.didomi.sdk.Didomi
import jalvero.tordeno.app.home.HomeActivity
import jalvero.tordeno.feed.news.NewsFeedFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import java.io.File
import java.time.Duration
import java.time.Instant
import java.time.temporal.ChronoUnit

/** What the home shell shows over its tabs: the tabs' new-content badge, the connection snackbar, the topic pop-up, the consent prompt at its start, its one overlay. */
class HomeShellTest : AppStartTest() {

    private val fresh = File("stubs/newsapi/sample/posts/901-badge.json")

    @After
    fun removeFreshStory() {
        fresh.delete()
    }

    @Test
    fun aStoryPublishedSinceTheFeedLoadedBadgesTheFeedTab() {
        val home = homeScreen()
        val feed = find<NewsFeedFragment>(home.supportFragmentManager)!!
        val list = feed.requireView().findViewById<RecyclerView>(R.id.feed_list)
        assertNotNull(idleUntil { (list.adapter as? FeedAdapter)?.currentList?.isNotEmpty() })
        val tabs = home.findViewById<BottomNavigationView>(R.id.bottom_navigation)
        assertNull(tabs.getBadge(R.id.navigation_space_main_feed))
        // What an activated Remote Config fetch would hold: stories of the last day count as new.
        remoteConfig("publication_expiration_hours" to "24")
        val now = Instant.now().truncatedTo(ChronoUnit.SECONDS)
        fresh.writeText(
            """{"id": "1901", "kind": "stdPost", "sections": ["actualites"], "published": "$now",
               "title": "Dernière heure", "lead": "Une nouvelle.", "text": "Le texte de la nouvelle."}""",
        )
        // The feed asks the server for new content every three minutes while the app is in the foreground.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3))
        assertNotNull(framesUntil { tabs.getBadge(R.id.navigation_space_main_feed)?.takeIf { it.isVisible } })
    }

    @Test
    fun aLostConnectionShowsTheInternetMessageUntilItComesBack() {
        val home = homeScreen()
        val message = app.getString(R.string.snackbar_internet_message)
        val manager = app.getSystemService(ConnectivityManager::class.java)
        val network = manager.activeNetwork!!
        val info = manager.activeNetworkInfo
        // The system loses the device's network and tells the registered callbacks.
        shadowOf(manager).setActiveNetworkInfo(null)
        shadowOf(manager).setDefaultNetworkActive(false)
        shadowOf(manager).networkCallbacks.forEach { it.onLost(network) }
        assertNotNull(framesUntil { texts(home).firstOrNull { it == message } })
        shadowOf(manager).setActiveNetworkInfo(info)
        shadowOf(manager).setDefaultNetworkActive(true)
        shadowOf(manager).networkCallbacks.forEach { it.onAvailable(network) }
        assertNotNull(framesUntil { true.takeIf { message !in texts(home) } })
    }

    @Test
    fun theConsentPromptIsSetUpOverTheHomeShellAtItsStart() {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("prompt@example.com", "Secret12")
        FirebaseAuth.getInstance().signInWithEmailAndPassword("prompt@example.com", "Secret12")
        (app.applicationComponent() as AppComponent).remoteConfigurationService
        remoteConfig("enable_consent_law_25" to "true")
        LoginCore.resultBus.emitLoginEvent()
        homeScreen()
        // The Didomi stand-in (the consent SDK is not rebuilt) is initialised and asked for its notice, which it does not show.
        assertTrue(Didomi.getInstance().isInitialized)
        assertTrue(ShadowLog.getLogsForTag("Didomi").any { it.msg == "no consent UI in this build" })
    }

    @Test
    fun aTopicFollowedWithTheSystemNotificationsOffAsksToOpenTheSettings() {
        // The app's notifications turned off in the system: a story's subscribe module shows (007-modules.json, topic "arts").
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        homeScreen()
        val api = preferences().getString("postsListUrl", null)!!.replace("127.0.0.1", "localhost")
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("newsapp://openStory?storyUrl=${api}posts/1007"))
        val home = follow(Intent(link).setClassName(app, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name))
            .let { idleUntil { shadowOf(it).nextStartedActivity }!! }.let(::follow) as HomeActivity
        val follow = framesUntil {
            clickable(home.window.decorView, app.getString(R.string.notification_topic_subscribe))
                ?: null.also { lists(home.window.decorView).forEach { it.scrollBy(0, it.height / 2) } }
        }
        assertNotNull(follow)
        follow!!.config[SemanticsActions.OnClick].action!!.invoke()
        // The home shell's pop-up, whose "Settings" opens the system's notification settings of the app.
        val popup = idleUntil { ShadowDialog.getLatestDialog() }!!
        clickable(popup.window!!.decorView, app.getString(R.string.os_notifications_dialog_confirm))!!.config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, idleUntil { shadowOf(app).nextStartedActivity }?.action)
    }

    @Test
    fun theHomeShellKeepsOneOverlayWhenTheReaderComesBack() {
        val home = homeScreen()
        // The reader leaves the app and comes back: the home shell resumes again.
        backTo(home)
        fun overlays(view: View): Int = (if (view.id == R.id.overlay_user_email_view) 1 else 0) +
            ((view as? ViewGroup)?.children?.sumOf { overlays(it) } ?: 0)
        assertEquals(1, overlays(home.window.decorView))
    }

    private fun clickable(root: View, text: String) = semanticsNodes(laidOut(root))
        .filter { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
        .firstNotNullOfOrNull { label -> generateSequence(label) { it.parent }.firstOrNull { SemanticsActions.OnClick in it.config } }

    private fun lists(view: View): List<RecyclerView> = (view as? ViewGroup)?.children?.flatMap { lists(it) }?.toList().orEmpty()
        .let { if (view is RecyclerView && view.canScrollVertically(1)) it + view else it }

    private fun texts(home: HomeActivity) = semanticsNodes(laidOut(home.window.decorView))
        .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
}
