package ca.brideria.android.lapressemobile

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.post.card.PostCardViewHolder
import com.google.firebase.messaging.RemoteMessage
import jalvero.tordeno.app.home.HomeActivity
import jalvero.tordeno.app.notification.TordenoFirebaseMessagingService
import jalvero.tordeno.card.MultipleCardFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** A push, as Firebase delivers it: its notification shows its text, and opening it opens its story. */
class PushTest : AppStartTest() {

    @Test
    fun pushShowsANotificationThatOpensItsStory() {
        preferences().edit().putBoolean("onboardingDisplayed", true).commit()
        // stubs/newsapi/sample/posts/001-budget.json, by the link the news API gives it.
        val link = preferences().getString("postsListUrl", null) + "posts/1001"
        val service = Robolectric.buildService(TordenoFirebaseMessagingService::class.java).create().get()
        service.onMessageReceived(
            RemoteMessage.Builder("app@fcm").addData("title", "Le budget municipal adopté").addData("url", link).build()
        )
        val notifications = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val shown = shadowOf(notifications).allNotifications.single()
        assertEquals("Le budget municipal adopté", shown.extras.getCharSequence("android.text").toString())

        // The notification opens the app's start with the push's link; the start goes on to the home shell.
        follow(shadowOf(shown.contentIntent).savedIntent)
        val home = follow(idleUntil { shadowOf(app).nextStartedActivity }!!) as HomeActivity
        // The story opens on its own over the home shell (the standalone story container).
        val story = find<MultipleCardFragment>(home.supportFragmentManager)!!.requireView()
        val text = "Le conseil municipal a adopté son budget mardi soir."
        val card = advanceUntil {
            views(story).filterIsInstance<RecyclerView>()
                .flatMap { list -> (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) } }
                .filterIsInstance<PostCardViewHolder>().firstOrNull { it.postId == "1001" && text in texts(it.itemView) }
        }
        assertNotNull("1001 with \"$text\": ${views(story).mapNotNull { (it as? TextView)?.text }}", card)
    }

    @Test
    fun notificationsAllowedAgainQueueTheTopicSubscription() {
        online()
        homeScreen()
        // What the system sends the app when its notifications are allowed again in the settings.
        app.sendBroadcast(
            Intent(NotificationManager.ACTION_APP_BLOCK_STATE_CHANGED).setPackage(app.packageName)
                .putExtra(NotificationManager.EXTRA_BLOCKED_STATE, false)
        )
        // The receiver queues the subscription work, and WorkManager runs it.
        val work = { WorkManager.getInstance(app).getWorkInfosForUniqueWork("SNS_SUBSCRIPTION_UNSUBSCRIPTION_WORK").get() }
        assertEquals(WorkInfo.State.SUCCEEDED, idleUntil { work().singleOrNull()?.state?.takeIf { it.isFinished } })
        assertEquals("SubscriptionWorker", work().single().tags.single().substringAfter("$"))
    }

    /** Runs the main looper with the clock moving (animations, delayed posts) until [result] gives a value. */
    private fun <T> advanceUntil(result: () -> T?): T? {
        repeat(120) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
            result()?.let { return it }
            Thread.sleep(50)
        }
        return null
    }

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } }.orEmpty())

    /** The text [view] shows: its text views' and its composables' (the text modules are composables). */
    private fun texts(view: View): String = (views(view).mapNotNull { (it as? TextView)?.text?.toString() } +
        semanticsNodes(view).flatMap { node -> node.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text } })
        .joinToString("\n")
}
