/*
 * Models the app's top-level state as a sealed hierarchy. Each instance is made by running a
 * configuration lambda against a StateBuilder and copying the values the builder resolves. Each
 * value comes from a provider set in the lambda when there is one, and otherwise from the previous
 * state passed to applyPreviousState. FACTORY.update makes a new state by re-creating the old
 * state's subclass on top of it. Main states also carry a feed context and a stack of ContextItem
 * entries, both derived from the previous Main state, with the stack changed by one StackBuilder
 * operation.
 */
package jalvero.tordeno.base.context

import app.android.StringNormalizer

import dispatch.DeviceType
import hashing.combineHashCodes
import java.util.Stack
import jalvero.starship.core.login.model.UserDO
import jalvero.starship.core.login.model.UserSession
import app.imageloading.simpleName

sealed class ApplicationState(
    initialValues: StateBuilder.() -> Unit
) {
    val user: UserSession
    val adId: String?
    val isOnline: Boolean
    val appVersion: String
    val timestamp: Long
    val appId: String?
    val navigation: DeviceType
    val trackerSessionId: String?
    val sessionTag: String?
    val isLoggedIn get() = user is UserDO

    /** The publisher-provided id: the MD5 of the app instance id, as UserContextFactory makes it. */
    val ppid: String? get() = appId?.let { StringNormalizer.hash(it).lowercase() }
    /**
     * Fixed to release for every state; the builder never sets it.
     */
    val buildType: String = "release"

    init {
        // Each constructor level builds its own StateBuilder and runs initialValues again, so one
        // Home or InBackground runs the lambda three times. The lambda must give the same result
        // on each run, and its providers are invoked again on every read.
        val builder = StateBuilder().also(initialValues)
        user = builder.getUser()
        adId = builder.getAdId()
        isOnline = builder.isOnline()
        // The lateinit throws if neither setAppVersionProvider nor applyPreviousState assigned it.
        appVersion = builder.appVersion
        timestamp = builder.getTimestamp()
        appId = builder.getAppId()
        navigation = builder.getNavigation()
        trackerSessionId = builder.getTrackerSessionId()
        sessionTag = builder.getSessionTag()
    }

    /**
     * Only the concrete class, user, online flag, version, timestamp, ad id and tracker session id
     * are compared. States that differ only in appId, navigation or sessionTag are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null || this.javaClass != other.javaClass) return false
        other as ApplicationState
        return user == other.user &&
                isOnline == other.isOnline &&
                appVersion == other.appVersion &&
                timestamp == other.timestamp &&
                adId == other.adId &&
                trackerSessionId == other.trackerSessionId
    }

    /**
     * Hashes a subset of what equals compares (timestamp is left out), so equal states still hash
     * alike. A null adId or trackerSessionId hashes as 0 through Kotlin's nullable hashCode.
     */
    override fun hashCode(): Int =
        combineHashCodes(user.hashCode(), isOnline.hashCode(), appVersion.hashCode(), adId.hashCode(), trackerSessionId.hashCode())

    override fun toString() = "${simpleName}(User: $user, ${if (isOnline) "Online" else "Offline"})"

    class Booting(initialValues: StateBuilder.() -> Unit) : ApplicationState(initialValues)

    sealed class Main(initialValues: StateBuilder.() -> Unit) : ApplicationState(initialValues) {
        /**
         * A second builder fed the same lambda, so context and stack come from a fresh run rather
         * than from the one in the base init.
         */
        private val stateBuilder = StateBuilder().also(initialValues)
        val context = stateBuilder.buildContext()
        /**
         * Each entry's title becomes the itemId of the entry below it. For example, for a, b, c
         * from bottom to top, b.title = a.itemId and c.title = b.itemId, and a is left as it is.
         */
        val stack = stateBuilder.getStack().also { st ->
            st.zipWithNext().forEach { item -> item.second.title = item.first.itemId }
        }
        /**
         * The previous state's context, or null when the previous state is not a Main state or
         * none was given.
         */
        val lastContext = stateBuilder.getLastContext()

        override fun equals(other: Any?): Boolean {
            // super.equals has already matched the concrete class, so this cast cannot fail.
            if (!super.equals(other)) return false
            other as Main
            return context == other.context &&
                    stack == other.stack
        }

        override fun hashCode(): Int =
            combineHashCodes(
                super.hashCode(),
                context.hashCode(),
                stack.hashCode()
            )

        /**
         * Returns null on an empty stack, where Stack.peek would throw EmptyStackException.
         */
        fun peekTop() = if (stack.empty()) null else stack.peek()

        override fun toString() =
            "${simpleName}(User: $user, ${if (isOnline) "Online, " else "Offline, "}Ad ID: $adId)"

        class GamePanel(initialValues: StateBuilder.() -> Unit) : Main(initialValues)
        class Login(initialValues: StateBuilder.() -> Unit) : Main(initialValues)
        class Profile(initialValues: StateBuilder.() -> Unit) : Main(initialValues)

        class Home(initialValues: StateBuilder.() -> Unit) : Main(initialValues) {
            /**
             * Without a fullscreen provider, this carries over the flag of a previous Home, and is
             * false after any other state.
             */
            val isFullscreen = StateBuilder().also(initialValues).isFullscreen()

            override fun equals(other: Any?): Boolean = other is Home && super.equals(other) && other.isFullscreen == this.isFullscreen

            override fun hashCode(): Int =
                combineHashCodes(
                    super.hashCode(),
                    isFullscreen.hashCode()
                )

            override fun toString() =
                "${simpleName}(User: $user, ${if (isOnline) "Online, " else "Offline, "}" +
                    "Ad ID: $adId, ${if (isFullscreen) "M" else "No m"}edia fullscreen) " +
                    "Tracker sessionId: $trackerSessionId"
        }

        class InBackground(initialValues: StateBuilder.() -> Unit) : Main(initialValues) {
            /**
             * A previous InBackground is unwrapped, so backgrounding twice remembers the
             * foreground state rather than nesting. oldState is read without a check, so the
             * lambda must call applyPreviousState.
             */
            private val backgroundedState: ApplicationState = StateBuilder().also(initialValues).oldState.let {
                if (it is InBackground) it.backgroundedState else it
            }

            // Rebuilds the state that was active before going to the background, keeping its own flags
            fun rebuild(changes: (StateBuilder) -> Unit): ApplicationState {
                // applyPreviousState uses this InBackground, so user, stack and context come from
                // the background state. Then changes run. Only afterwards is the Home fullscreen
                // or Onboarding flag set from the remembered state, which overrides any value
                // changes gave it.
                val applyChanges: (StateBuilder) -> Unit = { builder: StateBuilder ->
                    builder.applyPreviousState { this@InBackground }
                    changes(builder)
                    when (backgroundedState) {
                        is Home -> builder.setFullscreenProvider { (backgroundedState as Home).isFullscreen }
                        is Onboarding -> builder.setNeedsOnboardingProvider { (backgroundedState as Onboarding).isCompleted }
                        else -> {
                            // Nothing to add to the state here
                        }
                    }
                }

                // Matches the exact class of the remembered state; any class not listed, Home
                // included, becomes Home.
                return when (backgroundedState::class) {
                    Booting::class -> Booting(applyChanges)
                    Onboarding::class -> Onboarding(applyChanges)
                    Profile::class -> Profile(applyChanges)
                    Login::class -> Login(applyChanges)
                    GamePanel::class -> GamePanel(applyChanges)
                    else -> Home(applyChanges)
                }
            }
        }
    }

    class Onboarding(initialValues: StateBuilder.() -> Unit) : ApplicationState(initialValues) {
        /**
         * The provider's value when one is set. Otherwise it is the old Onboarding state's flag,
         * true when the old state is of another kind, and false with no old state.
         */
        private val completed = StateBuilder().also(initialValues).needsOnboarding()

        override fun equals(other: Any?) = other is Onboarding && super.equals(other) && completed == other.completed
        override fun hashCode(): Int = combineHashCodes(super.hashCode(), completed.hashCode())

        val isCompleted get() = completed
    }

    /**
     * Collects the overrides for one construction. Most setters store providers that run only when
     * a value is read, while the version and timestamp setters call their lambda at once.
     */
    class StateBuilder {
        lateinit var oldState: ApplicationState
        private var extraChanges: ((FeedRequest.Builder) -> Unit)? = null
        private var stackChanges: ((StackBuilder) -> Unit)? = null
        private var user: UserSession? = null
        private var adIdProvider: (() -> String?)? = null
        private var onlineProvider: (() -> Boolean)? = null
        lateinit var appVersion: String
        /**
         * -1 marks an unset timestamp; applyPreviousState copies the old timestamp only while the
         * value is still -1 or lower.
         */
        private var timestamp: Long = -1L
        private var appIdProvider: (() -> String?)? = null
        private var navigationProvider: (() -> DeviceType?)? = null
        private var trackerSessionIdProvider: (() -> String?)? = null
        private var sessionTagProvider: (() -> String?)? = null
        private var fullscreenProvider: (() -> Boolean)? = null
        private var needsOnboardingProvider: (() -> Boolean)? = null

        /**
         * getUser, isOnline, getNavigation and getSessionTag read oldState without an
         * initialization check. If their value was not set and applyPreviousState was not called,
         * the lateinit access throws.
         */
        fun getUser() = user ?: oldState.user
        fun getAdId(): String? {
            // A set provider wins even when it returns null. The old value is used only when no
            // provider is set, and null is returned when there is no old state either.
            adIdProvider?.let { return it() }
            return if (::oldState.isInitialized) oldState.adId else null
        }
        fun isOnline() = onlineProvider?.invoke() ?: oldState.isOnline
        fun getTimestamp() = timestamp
        fun getAppId(): String? {
            appIdProvider?.let { return it() }
            return if (::oldState.isInitialized) oldState.appId else null
        }
        /**
         * A navigation provider returning null also falls back to the old state's navigation.
         */
        fun getNavigation(): DeviceType = navigationProvider?.invoke() ?: oldState.navigation
        fun getTrackerSessionId(): String? {
            trackerSessionIdProvider?.let { return it() }
            return if (::oldState.isInitialized) oldState.trackerSessionId else null
        }
        fun getSessionTag(): String? {
            sessionTagProvider?.let { return it() }
            return oldState.sessionTag
        }
        /**
         * For example, after a Home whose isFullscreen is true, this stays true unless a provider
         * says otherwise.
         */
        fun isFullscreen(): Boolean = fullscreenProvider?.invoke() ?: if (::oldState.isInitialized) {
                (oldState as? Main.Home)?.isFullscreen  == true
            } else false
        fun needsOnboarding(): Boolean = needsOnboardingProvider?.invoke()
            ?: if (::oldState.isInitialized) (oldState as? Onboarding)?.isCompleted ?: true else false
        fun getLastContext() = if (::oldState.isInitialized) (oldState as? Main)?.context else null

        /**
         * The old stack is copied into a new Stack, so pushes and pops here leave the old state's
         * container unchanged. The entries themselves are carried over as the same objects.
         */
        fun getStack(): Stack<ContextItem> {
            val currentStack = if (::oldState.isInitialized) (oldState as? Main)?.stack else null
            val newStack = Stack<ContextItem>().apply {
                currentStack?.let { addAll(currentStack) }
            }
            // Applies only the operation last chosen in the cardStack lambda; with no cardStack
            // call, the copy is returned unchanged.
            stackChanges?.let { StackBuilder(it).stackOperation.invoke(newStack) }
            return newStack
        }

        fun setUser(state: UserSession) {
            this.user = state
        }

        fun setAdIdProvider(lambda: () -> String?) {
            this.adIdProvider = lambda
        }

        fun setOnlineProvider(lambda: () -> Boolean) {
            this.onlineProvider = lambda
        }

        /**
         * Invoked right away, so the version is fixed when the lambda runs rather than when the
         * state reads it.
         */
        fun setAppVersionProvider(lambda: () -> String) {
            this.appVersion = lambda()
        }

        /**
         * Invoked right away; a result of -1 or lower counts as unset, and applyPreviousState then
         * replaces it.
         */
        fun setTimestampProvider(lambda: () -> Long) {
            this.timestamp = lambda()
        }

        fun setAppIdProvider(lambda: () -> String?) {
            this.appIdProvider = lambda
        }

        fun setNavigationProvider(lambda: () -> DeviceType?) {
            this.navigationProvider = lambda
        }

        fun setTrackerSessionIdProvider(lambda: () -> String?) {
            this.trackerSessionIdProvider = lambda
        }

        fun setSessionTagProvider(lambda: () -> String?) {
            this.sessionTagProvider = lambda
        }

        fun setFullscreenProvider(lambda: () -> Boolean) {
            this.fullscreenProvider = lambda
        }

        fun setNeedsOnboardingProvider(lambda: () -> Boolean) {
            this.needsOnboardingProvider = lambda
        }

        // Version and timestamp are taken from the previous state unless already set
        fun applyPreviousState(lambda: () -> ApplicationState) {
            // update calls this before changes, so changes can still override version and
            // timestamp.
            oldState = lambda()
            // A version set earlier in the lambda is kept even if applyPreviousState runs after
            // it.
            if (!::appVersion.isInitialized) {
                this.appVersion = oldState.appVersion
            }
            if (this.timestamp <= -1L) {
                this.timestamp = oldState.timestamp
            }
        }

        /**
         * Only the last lambda is kept, and getStack runs it against every fresh copy of the
         * stack.
         */
        fun cardStack(lambda: StackBuilder.() -> Unit) {
            this.stackChanges = lambda
        }

        /**
         * Uses the previous Main state's context as the base when there is one, then applies the
         * feedState lambda to it.
         */
        fun buildContext(): FeedRequest {
            return FeedRequest.from {
                if (::oldState.isInitialized) {
                    (oldState as? Main)?.context?.let { base -> setBase { base } }
                }
                extraChanges?.invoke(this)
            }
        }

        fun feedState(lambda: FeedRequest.Builder.() -> Unit) {
            this.extraChanges = lambda
        }
    }

    /**
     * Holds one stack operation. The build lambda runs in init and must call add, pop, replaceTop,
     * set or updateTop, and each call replaces stackOperation, so only the last one counts.
     * Calling none leaves the lateinit unset, which throws when getStack reads it.
     */
    class StackBuilder(build: (StackBuilder) -> Unit) {
        lateinit var stackOperation: (Stack<ContextItem>) -> Unit

        init {
            build(this)
        }

        private fun pushEntry(builder: ContextItem.Overrides.() -> Unit, stack: Stack<ContextItem>) {
            val newEntry = ContextItem.from(builder)
            stack.push(newEntry)
        }

        private fun popEntry(stack: Stack<ContextItem>) {
            // Throws EmptyStackException on an empty stack, and so does replaceTop, which pops
            // first.
            stack.pop()
        }

        private fun replaceTop(builder: ContextItem.Overrides.() -> Unit, stack: Stack<ContextItem>) {
            popEntry(stack)
            pushEntry(builder = builder, stack = stack)
        }

        // Indexes past the top are padded with empty entries
        private fun setAtIndex(i: Int, builder: ContextItem.Overrides.() -> Unit, stack: Stack<ContextItem>) {
            when {
                // A negative index leaves the stack unchanged.
                i < 0 -> return
                // The new entry is built with the existing entry at i as its base before builder
                // runs.
                i in 0 until stack.size -> stack[i] = ContextItem.from {
                    setBaseItem { stack[i] }
                    builder()
                }
                else -> {
                    (0 until i - stack.size).forEach { _ -> stack.push(ContextItem("", ContextItem.OpenMethod.Tertiary)) }
                    pushEntry(builder = builder, stack = stack)
                }
            }
        }

        private fun transformTopWith(changes: ContextItem.Overrides.() -> Unit, stack: Stack<ContextItem>) {
            // Throws EmptyStackException on an empty stack.
            val topItem = stack.pop()
            stack.push(
                ContextItem.from {
                    setBaseItem { topItem }
                    changes()
                }
            )
        }

        fun add(builder: ContextItem.Overrides.() -> Unit) {
            stackOperation = { stack -> pushEntry(builder, stack) }
        }

        fun pop() {
            stackOperation = { stack -> popEntry(stack) }
        }

        fun replaceTop(builder: ContextItem.Overrides.() -> Unit) {
            stackOperation = { stack -> replaceTop(builder, stack) }
        }

        fun set(index: Int, builder: ContextItem.Overrides.() -> Unit) {
            stackOperation = { stack -> setAtIndex(index, builder, stack) }
        }

        fun updateTop(changes: ContextItem.Overrides.() -> Unit) {
            stackOperation = { stack -> transformTopWith(changes, stack) }
        }
    }

    companion object FACTORY {
        /**
         * applyPreviousState runs before changes, so anything changes does not override falls back
         * to oldAppState.
         */
        fun update(oldAppState: ApplicationState, changes: (StateBuilder) -> Unit): ApplicationState {
            val applyChanges: (StateBuilder) -> Unit = { builder: StateBuilder ->
                builder.applyPreviousState { oldAppState }
                changes(builder)
            }

            // Keeps the concrete subclass, so moving to another kind of state means calling its
            // constructor directly, as rebuild does. This when returns a value, so it must cover
            // every subclass of the sealed hierarchy.
            return when (oldAppState) {
                is Booting -> Booting(applyChanges)
                is Main.Home -> Main.Home(applyChanges)
                is Main.GamePanel -> Main.GamePanel(applyChanges)
                is Main.Profile -> Main.Profile(applyChanges)
                is Onboarding -> Onboarding(applyChanges)
                is Main.Login -> Main.Login(applyChanges)
                is Main.InBackground -> Main.InBackground(applyChanges)
            }
        }
    }
}
