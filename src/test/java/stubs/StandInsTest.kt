package stubs

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.viewinterop.AndroidViewBinding
import androidx.viewbinding.ViewBinding
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.firebase.auth.FirebaseAuthUserCollisionException
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.snowplowanalytics.snowplow.Snowplow
import com.snowplowanalytics.snowplow.configuration.NetworkConfiguration
import com.snowplowanalytics.snowplow.configuration.TrackerConfiguration
import com.snowplowanalytics.snowplow.event.SelfDescribing
import com.snowplowanalytics.snowplow.payload.SelfDescribingJson
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator

/** The stand-ins under stubs/ that do real work. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StandInsTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun authKeepsAccountsAndRefusesWrongPasswords() {
        val auth = FirebaseAuth.getInstance()
        val uid = auth.createUserWithEmailAndPassword("Reader@Example.com", "secret1").result.user!!.uid
        assertEquals(uid, auth.currentUser!!.uid)
        assertEquals(listOf("password"), auth.fetchSignInMethodsForEmail("reader@example.com").result.signInMethods)
        auth.signOut()
        assertNull(auth.currentUser)

        val wrong = auth.signInWithEmailAndPassword("reader@example.com", "secret2").exception
        assertEquals("ERROR_WRONG_PASSWORD", (wrong as FirebaseAuthInvalidCredentialsException).errorCode)
        assertTrue(auth.createUserWithEmailAndPassword("reader@example.com", "secret3").exception is FirebaseAuthUserCollisionException)
        assertEquals(uid, auth.signInWithEmailAndPassword("reader@example.com", "secret1").result.user!!.uid)
    }

    @Test
    fun firestoreQueriesPagesAndNotifies() {
        val bookmarks = FirebaseFirestore.getInstance().collection("test-bookmarks")
        for (day in 1..4) bookmarks.add(mapOf("userId" to "u1", "identifier" to "b$day", "creationDate" to Timestamp(day * 86_400L, 0)))
        bookmarks.add(mapOf("userId" to "u2", "identifier" to "other", "creationDate" to Timestamp(0, 0)))
        val newest = bookmarks.whereEqualTo("userId", "u1").orderBy("creationDate", Query.Direction.DESCENDING)

        val page = newest.limit(2).get().result.documents
        assertEquals(listOf("b4", "b3"), page.map { it.get("identifier") })
        val next = newest.startAfter(page.last().get("creationDate")).get().result.documents
        assertEquals(listOf("b2", "b1"), next.map { it.get("identifier") })

        val heard = mutableListOf<Int>()
        val registration = newest.addSnapshotListener { snapshot, _ -> heard += snapshot!!.documents.size }
        next.last().reference.delete()
        shadowOf(Looper.getMainLooper()).idle()
        registration.remove()
        bookmarks.add(mapOf("userId" to "u1", "identifier" to "b5", "creationDate" to Timestamp.now()))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(4, 3), heard)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun pagerIndicatorDrawsItsVisibleDots() {
        val indicator = ScrollingPagerIndicator(context)
        indicator.setDotCount(10)
        indicator.setVisibleDotCount(5)
        indicator.setCurrentPosition(3)
        indicator.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        indicator.layout(0, 0, indicator.measuredWidth, indicator.measuredHeight)
        val bitmap = Bitmap.createBitmap(indicator.width, indicator.height, Bitmap.Config.ARGB_8888)
        indicator.draw(Canvas(bitmap))

        // Five dots across the middle row: the current one, two full ones and a smaller one on each side.
        val row = (0 until bitmap.width).map { bitmap.getPixel(it, bitmap.height / 2) ushr 24 != 0 }
        assertEquals(5, row.indices.count { row[it] && (it == 0 || !row[it - 1]) })
    }

    @Test
    fun viewBindingInflatesOnceAndUpdates() {
        class LabelBinding(private val label: TextView) : ViewBinding {
            override fun getRoot() = label
        }
        var inflations = 0
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            AndroidViewBinding({ inflater, _, _ -> inflations++; LabelBinding(TextView(inflater.context)) }) {
                root.text = "page 2 of 5"
            }
        }
        shadowOf(Looper.getMainLooper()).idle()

        val labels = ArrayList<View>()
        activity.window.decorView.findViewsWithText(labels, "page 2 of 5", View.FIND_VIEWS_WITH_TEXT)
        assertEquals(1, inflations)
        assertEquals(1, labels.size)
    }

    @Test
    fun snowplowSendsEventsWithTheirEntitiesAndSession() {
        val bodies = LinkedBlockingQueue<String>()
        val collector = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        collector.createContext("/com.snowplowanalytics.snowplow/tp2") { exchange ->
            bodies += exchange.requestBody.readBytes().decodeToString()
            exchange.sendResponseHeaders(200, -1)
            exchange.close()
        }
        collector.start()
        try {
            val network = NetworkConfiguration("http://127.0.0.1:${collector.address.port}")
            Snowplow.setTrackerAsDefault(Snowplow.createTracker(context, "test", network, TrackerConfiguration("app")))
            Snowplow.defaultTracker!!.track(
                SelfDescribing("iglu:com.example/page_view/jsonschema/1-0-0", mapOf("page" to "home"))
                    .entities(listOf(SelfDescribingJson("iglu:com.example/user/jsonschema/1-0-0", mapOf("id" to "7")))),
            )

            val event = JSONObject(bodies.poll(10, TimeUnit.SECONDS)!!).getJSONArray("data").getJSONObject(0)
            assertEquals("home", JSONObject(event.getString("ue_pr")).getJSONObject("data").getJSONObject("data").getString("page"))
            val entities = event.getString("co")
            assertTrue(entities.contains("\"id\":\"7\"") && entities.contains(Snowplow.defaultTracker!!.session!!.sessionId))
        } finally {
            collector.stop(0)
        }
    }
}
