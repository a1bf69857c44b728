/*
 * Shows a startup ad built from a parcelable model. newInstance stores the model in the arguments,
 * and onCreateView rebuilds a StartupAdViewModel from it, inflates the binding and starts loading
 * the background and logo images. animateIn needs the binding and view model, so the host may call
 * it only after the view exists. It themes the layers and title, then slides the container up.
 * animateOut fades the whole view and removes the fragment from the given activity once the fade
 * ends, while clicks reported by the view model are re-emitted on clickSubject.
 */
package app.splash

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.imageloading.ImagePlaceholder
import app.imageloading.loadImage
import app.feed.nativead.NativeCustomAdModel
import ca.brideria.android.lapressemobile.R
import compat.ContextColors
import databinding.StartupAdBinding
import io.reactivex.rxjava3.subjects.PublishSubject
import viewmodel.StartupAdViewModel

private const val BUNDLE_NATIVE_AD_MODEL = "BUNDLE_NATIVE_AD_MODEL"
private const val ANIMATION_DURATION = 500L

class StartupAdFragment : Fragment() {

    private lateinit var binding: StartupAdBinding
    private lateinit var startupAdVM: StartupAdViewModel

    /**
     * Emits one placeholder object per click; a PublishSubject delivers only to current
     * subscribers, so the host must subscribe before clicks can happen.
     */
    val clickSubject = PublishSubject.create<Any>()

    companion object Factory {
        fun newInstance(nativeCustomAdModel: NativeCustomAdModel) = StartupAdFragment().apply {
            arguments = Bundle().apply {
                putParcelable(BUNDLE_NATIVE_AD_MODEL, nativeCustomAdModel)
            }
        }
    }

    private class FragmentRemovingListener(
        private val activity: FragmentActivity,
        private val fragment: StartupAdFragment
    ) : AnimatorListenerAdapter() {
        /**
         * The removal is committed only when the fade finishes, so the fragment stays attached
         * while its view turns transparent.
         */
        override fun onAnimationEnd(animation: Animator) {
            activity.supportFragmentManager.beginTransaction().remove(fragment).commit()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = StartupAdBinding.inflate(inflater, container, false)
        // The !! throws if the fragment was created without newInstance, because the model
        // argument is then absent.
        startupAdVM = StartupAdViewModel(
            nativeCustomAdModel = requireArguments().getParcelable(BUNDLE_NATIVE_AD_MODEL)!!
        ) {
            notifyClick()
        }
        bindAdImages()
        return binding.root
    }

    private fun bindAdImages() {
        // Both images share this placeholder; if the drawable lookup yields null, neither image
        // gets one.
        val bgColor = ContextColors.getDrawable(binding.adBackground.context, R.color.startup_ad_backgroundPlaceholder)
        binding.adBackground.loadImage(
            imageUrl = startupAdVM.background,
            placeholder = bgColor?.let { ImagePlaceholder.Drawable(it) } ?: ImagePlaceholder.None,
            listener = startupAdVM.imageLoadListener
        )
        binding.adLogo.loadImage(
            imageUrl = startupAdVM.logo,
            placeholder = bgColor?.let { ImagePlaceholder.Drawable(it) } ?: ImagePlaceholder.None,
            listener = startupAdVM.imageLoadListener
        )
    }

    private fun notifyClick() {
        clickSubject.onNext(Object())
    }

    fun animateIn(initialHeight: Float) {
        binding.gradientLayer.background =
            ContextColors.getDrawable(binding.gradientLayer.context, startupAdVM.theme.getGradientDrawableRes())
        binding.gradientLayer.alpha = 1F
        binding.bottomLayer.background =
            ContextColors.getDrawable(binding.bottomLayer.context, startupAdVM.theme.getBottomLayerColorRes())
        binding.bottomLayer.alpha = 1F
        binding.title.text = startupAdVM.title
        binding.title.setTextColor(
            binding.title.context.getColor(
                startupAdVM.theme.getTitleColorRes()
            )
        )
        // The container starts initialHeight pixels below its place and slides to 0 over 500 ms,
        // e.g. a height of 800 moves it up 800 pixels.
        binding.container.translationY = initialHeight
        binding.container
            .animate()
            .translationY(0F)
            .setDuration(ANIMATION_DURATION)
            .setListener(object : AnimatorListenerAdapter() {
                // Title and logo fade in only after the slide ends, each over 250 ms, half of
                // ANIMATION_DURATION.
                override fun onAnimationEnd(animation: Animator) {
                    binding.title
                        .animate()
                        .alpha(1.0f)
                        .setDuration(ANIMATION_DURATION / 2)

                    binding.adLogo
                        .animate()
                        .alpha(1.0f)
                        .setDuration(ANIMATION_DURATION / 2)
                }
            })
            .start()
    }

    /**
     * Fading the root view hides every layer together before FragmentRemovingListener removes the
     * fragment.
     */
    fun animateOut(activity: FragmentActivity) {
        requireView()
            .animate()
            .alpha(0f)
            .setDuration(ANIMATION_DURATION)
            .setListener(FragmentRemovingListener(activity, this))
            .start()
    }
}
