package ca.brideria.android.lapressemobile

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.platform.InfiniteAnimationPolicy
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.platform.WindowRecomposerFactory
import androidx.compose.ui.platform.WindowRecomposerPolicy
import androidx.compose.ui.platform.createLifecycleAwareWindowRecomposer
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.media3.session.MediaSessionService
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.provider.FirebaseInitProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import jalvero.starship.core.login.main.LoginActivity
import jalvero.tordeno.app.TordenoApplication
import jalvero.tordeno.app.home.HomeActivity
import jalvero.tordeno.audio.TordenoPlaybackService
import kotlinx.coroutines.awaitCancellation
import org.junit.After
import org.junit.AfterClass
import org.junit.Before
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.File
import java.net.ServerSocket
import java.net.Socket
import java.time.Duration

/**
 * The app as the launcher starts it: the real TordenoApplication, StartupActivity first, the news API
 * stand-in (stubs/newsapi) on 127.0.0.1 with the app pointed at it by its own preferences. The tests of the
 * jobs that run from the start extend it.
 */
@OptIn(InternalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
abstract class AppStartTest {

    protected val app = ApplicationProvider.getApplicationContext<TordenoApplication>()
    protected val playback = Robolectric.buildService(TordenoPlaybackService::class.java)
    private val screens = mutableListOf<ActivityController<*>>()
    private val uncaught = mutableListOf<Throwable>()

    /**
     * What the device gives the app before its first screen: the manifest's providers started
     * (Robolectric leaves them out), the playback service, Remote Config's in-app defaults and the API address.
     */
    @Before
    fun startLikeTheDevice() {
        // With no default handler, Crashlytics (set up by the Firebase provider) ends the JVM on an uncaught
        // exception; the test fails with it instead.
        Thread.setDefaultUncaughtExceptionHandler { _, error -> synchronized(uncaught) { uncaught += error } }
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "${app.packageName}.firebaseinitprovider")
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
        // androidx.startup runs its initializers once a JVM; WorkManager's is run again for this test's application.
        if (WorkManagerImpl.getInstance() == null) WorkManager.initialize(app, Configuration.Builder().build())
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        // The system binds the home screen's media controllers to the playback service.
        val bind = Intent(MediaSessionService.SERVICE_INTERFACE).setClassName(app, TordenoPlaybackService::class.java.name)
        shadowOf(app).setComponentNameAndServiceForBindService(bind.component, playback.create().get().onBind(bind))
        preferences().edit().putString("postsListUrl", newsApiUrl).putString("gameBaseUrl", newsApiUrl).commit()
        val config = FirebaseRemoteConfig.getInstance()
        config.setDefaultsAsync(R.xml.remote_config_defaults)
        idleUntil { config.getString("braze_settings").isNotEmpty() }
    }

    @After
    fun stopPlayback() {
        // The night mode is process-wide and outlives the test's app: after a test that turned it on, later tests
        // start in the light theme again, as a new start of the app does.
        if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED)
            idleUntil { false }
        }
        val error = synchronized(uncaught) { uncaught.firstOrNull() }
        // The screens this test started end, so that no later app start (a night mode change) recreates them.
        screens.asReversed().forEach { runCatching { it.pause().stop().destroy() } }
        playback.destroy()
        WindowRecomposerPolicy.setFactory(WindowRecomposerFactory.LifecycleAware)
        // WorkManager keeps its instance in statics, which would hand the next test's workers this test's application.
        listOf("sDelegatedInstance", "sDefaultInstance").forEach {
            WorkManagerImpl::class.java.getDeclaredField(it).apply { isAccessible = true }.set(null, null)
        }
        error?.let { throw AssertionError("uncaught exception", it) }
    }

    /** Remote Config values as an activated fetch would give them (the in-app defaults, which the app's start sets, kept). */
    protected fun remoteConfig(vararg values: Pair<String, String>) {
        val config = FirebaseRemoteConfig.getInstance()
        config.setDefaultsAsync(config.all.mapValues { it.value.asString() } + values)
        idleUntil { config.getString(values.last().first).takeIf { it == values.last().second } }
    }

    /** Lays out the Compose views under [root] as a drawn frame would (Robolectric draws none): a lazy list or a pager composes
     * its items only when measured. Compose's own test rule does the same before it reads a semantics tree. */
    protected fun laidOut(root: View): View = root.also {
        if (it is ViewRootForTest) it.measureAndLayoutForTest() else (it as? ViewGroup)?.children?.forEach(::laidOut)
    }

    /**
     * An infinite animation (a shimmer, a popup's position poll) asks for a frame on every frame, and Robolectric
     * moves its clock on each one, so an idle looper never runs dry. As Compose's own test rule does, the windows'
     * recomposers hold infinite animations back.
     */
    protected fun holdInfiniteAnimations() {
        val held = object : InfiniteAnimationPolicy {
            override suspend fun <R> onInfiniteOperation(block: suspend () -> R): R = awaitCancellation()
        }
        WindowRecomposerPolicy.setFactory(object : WindowRecomposerFactory {
            override fun createRecomposer(windowRootView: View) = windowRootView.createLifecycleAwareWindowRecomposer(held)
        })
    }

    /** The device on a connected, validated network, as WorkManager's network constraints ask. */
    protected fun online() {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
    }

    protected fun preferences() = app.getSharedPreferences("${app.packageName}_preferences", Context.MODE_PRIVATE)

    /** An e-mail account made and signed in on the Firebase Auth stand-in, as the login screens leave it. */
    protected fun signIn(email: String) {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "Secret12")
        FirebaseAuth.getInstance().signInWithEmailAndPassword(email, "Secret12")
    }

    /** Runs the main looper (and lets the app's background threads work) until [result] gives a value. */
    protected fun <T> idleUntil(result: () -> T?): T? {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            result()?.takeIf { it != false }?.let { return it }
            Thread.sleep(25)
        }
        return null
    }

    /** Runs the main looper frame by frame (compose, debounces, the network's answers) until [result] gives a value. */
    protected fun <T> framesUntil(result: () -> T?): T? {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            result()?.let { return it }
            Thread.sleep(10)
        }
        return null
    }

    /** A finger put down on [view] and moved [distance] pixels down (up when negative) in [steps] moves 16 ms apart, then lifted. */
    protected fun dragBy(view: View, distance: Float, steps: Int = 20) {
        val (x, y, time) = Triple(view.width / 2f, view.height / 2f - distance / 2, SystemClock.uptimeMillis())
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        for (step in 1..steps) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 16, MotionEvent.ACTION_MOVE, x, y + distance * step / steps, 0))
            framesUntil { Unit }
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 400, MotionEvent.ACTION_UP, x, y + distance, 0))
        framesUntil<Unit> { null }
    }

    /** Every semantics node of the compose views under [view]. */
    protected fun semanticsNodes(view: View): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> allNodes(view.semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> view.children.flatMap { semanticsNodes(it) }.toList()
        else -> emptyList()
    }

    protected fun allNodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { allNodes(it) }

    /** Starts the activity that [intent] names, as the system does for the app's startActivity. */
    protected fun follow(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        val screen = Robolectric.buildActivity(type, intent).also { screens += it }.setup().get()
        idleUntil { false }
        return screen
    }

    /** What the system does once the screens over [screen] finish: they end, and [screen], stopped under them, starts again. */
    protected fun backTo(screen: Activity) {
        screens.filter { it.get().isFinishing }.forEach { it.pause().stop().destroy() }
        screens.first { it.get() === screen }.pause().stop().restart().resume()
        idleUntil { false }
    }

    /** Starts StartupActivity and follows it to the screen it opens. */
    protected fun screenAfterStartup(): Activity? {
        Robolectric.buildActivity(StartupActivity::class.java).also { screens += it }.setup()
        // Remote config is fetched on the IO dispatcher before the route is taken on the main one.
        return idleUntil { shadowOf(app).nextStartedActivity }?.let(::follow)
    }

    /** A later start (onboarding seen): the home shell. */
    protected fun homeScreen(): HomeActivity {
        preferences().edit().putBoolean("onboardingDisplayed", true).commit()
        return screenAfterStartup() as HomeActivity
    }

    /** The login screen's e-mail steps: "Continue with e-mail", then [email] typed and continued, up to its password step. */
    protected fun passwordStep(login: LoginActivity, email: String): LoginActivity {
        clickable(login.window.decorView) { it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { text -> text.text == "Continue with e-mail" } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        idleUntil { login.findViewById<EditText>(R.id.loginConnectEmailEntry) }!!.setText(email)
        continueOn(login, "EmailFragment")
        return login
    }

    /** The node that takes the click for the first node that [matches], once it shows. */
    protected fun clickable(root: View, matches: (SemanticsNode) -> Boolean): SemanticsNode = idleUntil {
        semanticsNodes(root).filter(matches)
            .firstNotNullOfOrNull { node -> generateSequence(node) { it.parent }.firstOrNull { SemanticsActions.OnClick in it.config } }
    }!!

    /** Taps the continue button of the login screen [fragment] once its entry has enabled it. */
    protected fun continueOn(login: LoginActivity, fragment: String) {
        val screen = idleUntil { allFragments(login.supportFragmentManager).firstOrNull { it.javaClass.simpleName == fragment }?.view }!!
        idleUntil { screen.findViewById<View>(R.id.continueButton).takeIf { it.isEnabled } }!!.performClick()
    }

    /** The first fragment of type [T] anywhere under [manager], once it is there. */
    protected inline fun <reified T : Fragment> find(manager: FragmentManager): T? =
        idleUntil { allFragments(manager).filterIsInstance<T>().firstOrNull() }

    protected fun allFragments(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + allFragments(it.childFragmentManager) }

    /** The view holders of type [T] that [list] shows. */
    protected inline fun <reified T : RecyclerView.ViewHolder> holders(list: RecyclerView): List<T> =
        list.children.map { list.getChildViewHolder(it) }.filterIsInstance<T>().toList()

    companion object {
        private lateinit var newsApi: Process
        private lateinit var newsApiUrl: String

        @BeforeClass
        @JvmStatic
        fun startNewsApi() {
            val port = ServerSocket(0).use { it.localPort }
            newsApi = ProcessBuilder("python3", "stubs/newsapi/newsapi.py", "--port", "$port")
                .redirectErrorStream(true).redirectOutput(File("target/newsapi.log")).start()
            newsApiUrl = "http://127.0.0.1:$port/"
            repeat(100) { runCatching { Socket("127.0.0.1", port).close() }.onSuccess { return }; Thread.sleep(50) }
        }

        @AfterClass
        @JvmStatic
        fun stopNewsApi() {
            newsApi.destroy()
        }
    }
}
