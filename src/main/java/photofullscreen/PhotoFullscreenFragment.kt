/*
 * Hosts the fullscreen photo pager. The Factory checks the photo list and the selected id, then
 * stores them in the arguments bundle; the source view and callback are kept only as instance
 * fields. On attach, the host's listener receives the fragment, the controller is attached and a
 * back handler is registered. onCreate reports the opening, onCreateView inflates the pager and
 * binds it through the controller, and onViewCreated restores orientation and starts the enter
 * transition. Both back presses and close taps end in the director's closed event.
 */
package photofullscreen

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.binding.FullscreenPagerBinding
import app.callbacks.ListenerProvider
import fullscreen.photo.PhotoFullscreenController as PhotoFullscreenTransitionDelegate

/**
 * A fragment to show [PhotoLight]s in fullscreen mode.
 */
class PhotoFullscreenFragment : Fragment() {
    /**
     * Enabled from the start and tied to this fragment's lifecycle by addCallback, so a back press
     * emits the closed event in place of the default back action.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            fullscreenDirector.emitFullscreenPhotoClosed()
        }
    }
    lateinit var photoFullscreenFragmentLifecycle: FullscreenLifecycle
    lateinit var photoFullscreenController: PhotoFullscreenController
    /**
     * Set only by create and not stored in the arguments, so an instance the system recreates has
     * smallView and sourceCallback both null.
     */
    var smallView: View? = null
        private set
    lateinit var fullscreenDirector: FullscreenDirector
    lateinit var photoFullscreenTransitionDelegate: PhotoFullscreenTransitionDelegate
    var sourceCallback: PhotoLight? = null
        private set

    /**
     * Read once from the arguments, using the typed getter on API 33 and above and the untyped one
     * below. A missing list becomes an empty list.
     */
    private val photoLightItems: List<PhotoLight> by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireArguments().getParcelableArrayList(
                PHOTO_LIGHT_ITEMS, PhotoLight::class.java
            )?.toList()
        } else {
            requireArguments().getParcelableArrayList<PhotoLight>(PHOTO_LIGHT_ITEMS)
        } ?: listOf()
    }

    private val selectedPhotoUrl: String by lazy {
        requireArguments().getString(SELECTED) ?: ""
    }

    private val fromHtmlScreen: Boolean by lazy {
        requireArguments().getBoolean(FROM_HTML_SCREEN, false)
    }

    val photoId: String by lazy {
        requireArguments().getString(ID) ?: ""
    }

    /**
     * The host context must implement ListenerProvider, or the cast throws. Its listener receives
     * this fragment before any lateinit field is read, and photoFullscreenController must be set
     * by then, or the attach call throws.
     */
    override fun onAttach(context: Context) {
        (context as ListenerProvider).listener.onEvent(this)
        super.onAttach(context)
        photoFullscreenController.attach(this)

        // The callback is removed again in onDetach.
        activity?.onBackPressedDispatcher?.addCallback(this, backPressedCallback)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fullscreenDirector.emitPhotoFullscreenOpened(photoId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent; the fragment manager adds the returned root to the container.
        val binding = FullscreenPagerBinding.inflate(inflater, null, false)

        if (Build.VERSION.SDK_INT >= 36) {
            binding.root.fitsSystemWindows = true
        }

        // savedInstanceState is passed on so the controller can tell a recreation from a first
        // creation.
        photoFullscreenController.bind(
            binding,
            photoLightItems,
            selectedPhotoUrl,
            savedInstanceState
        )

        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        backPressedCallback.remove()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Orientation is restored before the enter transition starts. After a recreation,
        // smallView is null at this point.
        photoFullscreenFragmentLifecycle.restoreOrientation()
        photoFullscreenTransitionDelegate.enterFullscreen(
            this,
            smallView,
            selectedPhotoUrl,
            fromHtmlScreen
        )
    }

    companion object Factory {
        private const val PHOTO_LIGHT_ITEMS = "PHOTO_LIGHT_ITEMS"
        private const val SELECTED = "SELECTED"
        private const val ID = "ID"
        private const val FROM_HTML_SCREEN = "FROM_HTML_SCREEN"

        /**
         * Fails fast. An empty list throws first; next, a selectedPhotoUrl that matches no item id
         * throws, for example ids [p1, p2] with p3. Only the list, the selected id, the id and
         * fromHtmlScreen go into the arguments bundle.
         */
        fun create(
            id: String,
            sourceCallback: PhotoLight?,
            photoLightItems: ArrayList<PhotoLight>,
            selectedPhotoUrl: String,
            smallView: View,
            fromHtmlScreen: Boolean = false
        ): PhotoFullscreenFragment {
            val fragment = PhotoFullscreenFragment()

            val urls = photoLightItems.map { it.id }
            when {
                photoLightItems.isEmpty() -> {
                    throw IllegalArgumentException("photoLightItems argument is empty. It should contain at " +
                            "least one item.")
                }
                !urls.contains(selectedPhotoUrl) -> {
                    throw IllegalArgumentException("$selectedPhotoUrl argument does not match any of the provided " +
                            "photoLightItems of size: ${photoLightItems.size} by their ids.")
                }
            }

            fragment.arguments = bundleOf(
                PHOTO_LIGHT_ITEMS to photoLightItems,
                SELECTED to selectedPhotoUrl,
                ID to id,
                FROM_HTML_SCREEN to fromHtmlScreen
            )

            fragment.smallView = smallView
            fragment.sourceCallback = sourceCallback
            return fragment
        }
    }
}
