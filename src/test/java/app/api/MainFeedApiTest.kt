/*
 * Checks that the main feed is fetched from the mock address stored in preferences, and that the
 * reply is parsed. A MockWebServer is given one canned feed reply, and its URL is saved as the
 * mock address. A CardUrlProvider built on those preferences then creates the profile API that
 * fetches the feed. The test reads back the recorded request to check its path, its query and its
 * Accept header, and checks the parsed reply's next link and item id.
 */
package app.api

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import jalvero.starship.core.network.dataobject.FeedItemDO
import jalvero.tordeno.base.core.service.CardUrlProvider
import jalvero.tordeno.base.service.PreferenceServiceImpl
import jalvero.tordeno.base.service.PreferenceServiceImpl.PreferenceTypes.FeedType
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MainFeedApiTest {

    @Test
    fun mainFeedIsFetchedFromTheMockAddressAndParsed() = runBlocking {
        val server = MockWebServer()
        // Only this one reply is queued, and takeRequest below returns the first request the
        // server received.
        server.enqueue(
            MockResponse()
                .setHeader("Content-Type", "application/vnd.jalvero.tordeno.feedV2+json")
                .setBody(
                    """{"data":{"id":"main","kind":"feed","blocks":[{"content":{"nextLink":"https://posts.example/feeds/main?page=2",""" +
                        """"items":[{"kind":"stdPost","id":"42","title":{"text":"Hello"}}]}}]}}"""
                )
        )
        server.start()
        val preferences = PreferenceServiceImpl(ApplicationProvider.getApplicationContext<Application>())
        // commit writes synchronously, so both mock settings are stored before the provider is
        // built on these preferences.
        preferences.prefs.edit()
            .putBoolean("apiMockEnabled", true)
            .putString("apiMockAddress", server.url("/").toString())
            .commit()
        val provider = CardUrlProvider(preferences, emptyMap(), emptyMap())
        // The Accept value for the news feed type; the assertion below checks only that it begins
        // with the feedV2 media type and a posts list starting with adPost and audioPost.
        val accept = provider.getSubtitle(FeedType.NEWS)

        val feed = provider.getResourceProvider().value!!.createProfileApi()
            .getMainFeed(listOf("actualites", "sports"), accept, mapOf("readerId" to "r1"))

        val request = server.takeRequest()
        server.shutdown()
        assertEquals("/feeds/main", request.requestUrl!!.encodedPath)
        assertEquals(listOf("actualites", "sports"), request.requestUrl!!.queryParameterValues("sections"))
        assertEquals("r1", request.requestUrl!!.queryParameter("readerId"))
        // The header's values are the failure message, so a mismatch shows what was actually sent.
        assertTrue(
            request.headers.values("Accept").toString(),
            request.headers.values("Accept").any { it.startsWith("application/vnd.jalvero.tordeno.feedV2+json;posts=\"adPost,audioPost,") }
        )
        val content = feed.data!!.blocks!!.single().content!!
        assertEquals("https://posts.example/feeds/main?page=2", content.nextLink)
        assertEquals("42", (content.items!!.single() as FeedItemDO).id)
    }
}
