/*
 * Shows and hides vertical video in its own frame of the home activity. Showing makes the frame
 * visible and adds a new VerticalVideoFragment; hiding makes it GONE and removes whatever fragment
 * occupies it. Both use the asynchronous commit, so the fragment change applies after the call
 * returns.
 */
package app.home2

import android.view.View
import android.widget.FrameLayout
import ca.brideria.android.lapressemobile.R
import jalvero.tordeno.app.home.HomeActivity
import verticalvideo.VerticalVideoRoute.VerticalVideoScreen
import verticalvideo.ui.VerticalVideoFragment

class VerticalVideoController(private val homeActivity: HomeActivity) {
    /**
     * The frame is hidden first, and the removal only happens when a fragment is in it.
     */
    fun hideVerticalVideo() {
        with(homeActivity) {
            findViewById<FrameLayout>(R.id.vertical_video_container).visibility = View.GONE
            supportFragmentManager.findFragmentById(R.id.vertical_video_container)?.let {
                supportFragmentManager.beginTransaction().run {
                    remove(it)
                    commit()
                }
            }
        }
    }

    /**
     * Each call adds a new fragment without removing one already in the frame; canShowSwipeUp
     * defaults to true.
     */
    fun showVerticalVideo(verticalVideoScreens: List<VerticalVideoScreen>, index: Int, canShowSwipeUp: Boolean = true) {
        with(homeActivity) {
            findViewById<FrameLayout>(R.id.vertical_video_container).visibility = View.VISIBLE

            supportFragmentManager.beginTransaction().run {
                add(
                    R.id.vertical_video_container,
                    VerticalVideoFragment.newInstance(
                        verticalVideoScreens, index, canShowSwipeUp
                    )
                )
                commit()
            }
        }
    }
}
