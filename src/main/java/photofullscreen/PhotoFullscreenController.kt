/*
 * Drives the views of the fullscreen photo pager for its fragment. attach builds a media adapter,
 * a scroll listener and a wrapping adapter from the fragment. bind then maps the PhotoLight list
 * to models, picks the start page, installs the wrapping adapter in a vertical list, and hooks up
 * the page indicator and the close tap. attach must run before bind, because bind reads the
 * lateinit adapters and listener. toggleOverlayVisibility acts only on the fragment stored by
 * attach.
 */
package photofullscreen

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.FullscreenPagerBinding
import app.carousel.HorizontalAdapter
import app.text.TextSetTextStyleDelegate
import app.imageloading.awaitLayout as doWhenReady
import fullscreen.horizontal.HorizontalRecyclerViewOnScrollListener
import fullscreen.horizontal.MediaAdapter
import photo.FullscreenPhotoModel
import photo.PhotoLightMapper
import remoteimage.R

class PhotoFullscreenController(
    private val fullscreenPhotoModelConverter: PhotoLightMapper,
    private val textSetTextStyleDelegate: TextSetTextStyleDelegate,
    private val fullscreenDirector: FullscreenDirector,
) {
    private var fragment: PhotoFullscreenFragment? = null

    lateinit var horizontalRecyclerViewAdapter: MediaAdapter
    private lateinit var verticalRecyclerViewAdapter: HorizontalAdapter
    private lateinit var horizontalRecyclerViewOnScrollListener: HorizontalRecyclerViewOnScrollListener

    /**
     * While true, onCloseClicked drops taps instead of emitting the closed event.
     */
    private var suppressClicks = false

    private fun onCloseClicked(view: View) {
        if (!suppressClicks) fullscreenDirector.emitFullscreenPhotoClosed()
    }

    /**
     * Looks up the inner RecyclerView by id inside binding.recyclerView. If it is not found yet,
     * the method defers itself through doWhenReady and repeats the lookup. Once found, the
     * indicator is hidden for zero or one photo and attached to the list for two or more.
     */
    private fun setupThumbnails(
        binding: FullscreenPagerBinding,
        photoModels: List<FullscreenPhotoModel>
    ) {
        val recyclerView = binding.recyclerView.findViewById<RecyclerView>(R.id.recycler_view)

        if (recyclerView == null) {
            // The inner RecyclerView is not available yet; try again once the view is ready.
            binding.recyclerView.doWhenReady {
                setupThumbnails(binding, photoModels)
            }
        } else {
            if (photoModels.size <= 1) {
                binding.pagerIndicator.visibility = View.GONE
            } else {
                binding.pagerIndicator.attachToRecyclerView(recyclerView)
            }
        }
    }

    /**
     * Requires attach to have run first. The start page is the first model whose id equals
     * selectedPhotoUrl: ids [a, b, c] with b give 1. An unknown id gives -1, which is clamped to 0
     * so the first photo shows.
     */
    fun bind(
        binding: FullscreenPagerBinding,
        photoLightItems: List<PhotoLight>,
        selectedPhotoUrl: String,
        savedInstanceState: Bundle?
    ) {
        val photoModels = fullscreenPhotoModelConverter.mapPhotoLights(photoLightItems)
        val selectedPosition = photoModels.indexOfFirst { it.id == selectedPhotoUrl }
        val safePosition = if (selectedPosition < 0) 0 else selectedPosition
        horizontalRecyclerViewAdapter.items = photoModels
        horizontalRecyclerViewAdapter.selectedPosition = safePosition

        horizontalRecyclerViewOnScrollListener.bind(binding)

        binding.recyclerView.apply {
            adapter = verticalRecyclerViewAdapter
            // The list scrolls vertically and is not reversed, even though its adapter is named
            // HorizontalAdapter.
            layoutManager = LinearLayoutManager(
                binding.root.context,
                RecyclerView.VERTICAL,
                false
            )
        }

        setupThumbnails(binding, photoModels)

        binding.imageView.setOnClickListener { onCloseClicked(it) }

        // A non-null state means the fragment is being recreated, so the container is set to black
        // here directly.
        if (savedInstanceState != null) {
            binding.container.setBackgroundColor(Color.BLACK)
        }
    }

    /**
     * Shows or hides the pager content and the indicator together. Only when both are visible do
     * both become INVISIBLE. Any other mix, for example content visible and indicator gone, makes
     * both VISIBLE. Does nothing before attach, and requireView throws if the fragment has no
     * view.
     */
    fun toggleOverlayVisibility() {
        fragment?.let {
            val v1 = it.requireView().findViewById<View>(R.id.pager_content)
            val v2 = it.requireView().findViewById<View>(R.id.pager_indicator)

            val newVisibility = if (v1.isVisible) {
                if (v2.isVisible) {
                    View.INVISIBLE
                } else {
                    View.VISIBLE
                }
            } else {
                View.VISIBLE
            }
            v1.visibility = newVisibility
            v2.visibility = newVisibility
        }
    }

    /**
     * A null fragment leaves every field unchanged. Otherwise the adapter and the scroll listener
     * are built first, because the wrapping adapter takes both. A repeat call replaces all three
     * objects and the stored fragment.
     */
    fun attach(photoFullscreenFragment: PhotoFullscreenFragment?) {
        if (photoFullscreenFragment != null) {
            horizontalRecyclerViewAdapter =
                MediaAdapter(photoFullscreenFragment)
            horizontalRecyclerViewOnScrollListener =
                HorizontalRecyclerViewOnScrollListener(photoFullscreenFragment, textSetTextStyleDelegate)
            verticalRecyclerViewAdapter = HorizontalAdapter(
                horizontalRecyclerViewAdapter,
                horizontalRecyclerViewOnScrollListener
            )
            fragment = photoFullscreenFragment
        }
    }
}
