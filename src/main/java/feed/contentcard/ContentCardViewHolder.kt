/*
 * Binds a content card module to a layout with a thumbnail, an action button area and an
 * attributes text. Each bind picks the dark or standard card and collapses the inner layout. With
 * no card it hides the card parts and resets the button view model; otherwise it paints a
 * gradient, logs an impression, binds the button and restores wrap-content height. The attribute
 * text and thumbnail are bound last in both cases. The throttled click stream of the shared button
 * view model opens the card link.
 */
package feed.contentcard

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import app.binding.ButtonCardBinding
import app.imageloading.loadImage
import app.style.StyleModel
import app.style2.resolveDarkCaption
import app.style2.resolveDarkSeparator
import app.textobject.TextObjectModel
import settings.FeatureFlags
import app.module.ModuleModel
import app.module.ModuleViewHolder
import java.util.concurrent.TimeUnit
import logging.Logger
import module.button.model.ButtonModuleModel
import resources.R
import rx.bridge.SubscribeBridge
import app.text.TextSetTextStyleDelegate
import ui.border.ContainerStyler
import ui.contentcard.ContentCard
import ui.contentcard.ContentCardItem
import ui.contentcard.applyIcon
import ui.contentcard.applyImage
import ui.contentcard.applyStyle
import io.reactivex.rxjava3.core.Observable
import androidx.core.content.ContextCompat
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class ContentCardViewHolder(
    private val disposer: SubscribeBridge,
    private val binding: ButtonCardBinding,
    private val contentCardVM: ContentCardItem
) : ModuleViewHolder(binding.root), SubscribeBridge by disposer {

    companion object {
        const val MAX_ATTRIBUTES = 8
    }

    private val layoutTransition = ContainerStyler()
    private val buttonStyler = TextSetTextStyleDelegate()
    /**
     * Set at the start of bind, and read by bindAttributes, shareAttributes and bindButton, so
     * those must not run before the first bind.
     */
    private lateinit var model: ContentCardModuleModel
    private var clickSubscription : Observable<View>? = null

    /**
     * Leaves the inner layout at zero height with no vertical margins. wrapContentHeight later
     * restores only the height, so the margins stay zero.
     */
    private fun collapseLayout(cardBinding: ButtonCardBinding) {
        //Change layoutParams
        (cardBinding.innerLayout.layoutParams as ViewGroup.MarginLayoutParams).apply {
            height = 0
            topMargin = 0
            bottomMargin = 0
        }
    }

    private fun wrapContentHeight(cardBinding: ButtonCardBinding) {
        if (cardBinding.innerLayout.layoutParams.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
            (cardBinding.innerLayout.layoutParams as ViewGroup.MarginLayoutParams).height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    /**
     * The end color sits at the first and last of nine stops, with seven middle stops between, so
     * the fade covers only thin bands at the top and bottom. The dark-mode flag swaps in the other
     * pair of colors.
     */
    private fun createGradientBackground(isDarkModeSupported: Boolean): GradientDrawable {
        val top = if (isDarkModeSupported) 0xff131313.toInt() else 0xffF2F2F2.toInt()
        val middle = if (isDarkModeSupported) 0xff2D2D2DL.toInt() else 0xffffffff.toInt()
        return GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(top, middle, middle, middle, middle, middle, middle, middle, top)
        )
    }

    private fun bindAttributes(cardBinding: ButtonCardBinding) {
        if (contentCardVM.isPreferenceEnabled()) {
            val context = cardBinding.titleText.context
            // When the preference is on, the text is a header line followed by one attribute per
            // line, or a fixed no-attributes string when the list is empty. Tapping it shares the
            // list.
            val attributesStr = if (model.attributes.isEmpty()) {
                context.getText(R.string.content_card_no_attributes).toString()
            } else {
                model.attributes.joinToString(separator = "\n")
            }
            val attributes =
                context.getText(R.string.content_card_view_attributes).toString() + "\n" + attributesStr
            val copyText = context.getText(R.string.content_card_copy_attributes)

            cardBinding.titleText.visibility = View.VISIBLE
            cardBinding.titleText.text = attributes
            cardBinding.titleText.setOnClickListener { view: View ->
                shareAttributes(
                    copyText,
                    view
                )
            }
            // Needed even when no card was found, because bind collapsed the inner layout before
            // calling this.
            wrapContentHeight(cardBinding)
        } else {
            cardBinding.titleText.visibility = View.GONE
        }
    }

    private fun shareAttributes(copyText: CharSequence, view: View) {
            val sharingIntent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_TEXT, model.attributes.joinToString(separator = ", "))
                putExtra(Intent.EXTRA_SUBJECT, copyText)
                type = "text/plain"
            }
            // The chooser has no title. The subject extra carries the copy-attributes text, and
            // the body is the attributes joined by comma and space.
            val shareIntent = Intent.createChooser(sharingIntent, null)
            ContextCompat.startActivity(view.context, shareIntent, null)
    }

    private fun bindButton(cardBinding: ButtonCardBinding, card: ContentCard) {
        // Both the button text and the link are required; otherwise the whole content area is
        // hidden.
        if (card.buttonText != null && card.url != null) {
            cardBinding.contentLayout.visibility = View.VISIBLE
            val buttonModel = model.buttonModuleModel

            // Returns after logging, with the content area already made visible and no styling or
            // listeners applied.
            if (buttonModel == null) {
                Logger.e(IllegalArgumentException("ButtonViewModel is null"))
                return
            }

            contentCardVM.getButtonViewModel().bind(buttonModel)

            val isDarkModeSupported = FeatureFlags.isDarkMode()
            val separatorStyle = buttonModel.resolveDarkSeparator(isDarkModeSupported)
            val highlightStyle = buttonModel.text.resolveDarkCaption(isDarkModeSupported)

            //Layout style
            layoutTransition.applyStyle(cardBinding.contentLayout, separatorStyle)

            //Button Text style
            buttonStyler.applyTextStyle(cardBinding.actionButton, buttonModel.text.textStyleModel, highlightStyle)

            applyStyle(cardBinding.actionButton, contentCardVM)
            applyIcon(cardBinding.actionButton, contentCardVM)
            applyImage(cardBinding.badgeImage, contentCardVM)

            cardBinding.actionButton.text =
                card.buttonText
            cardBinding.actionButton.setOnClickListener {
                onPrimaryButtonClick(
                    it
                )
            }
            cardBinding.badgeImage.setOnClickListener {
                onPlusIconClick(
                    it
                )
            }

            // throttleFirst passes the first click and drops any that follow within 400 ms.
            // Results are delivered on the main thread, where openLink runs.
            clickSubscription = contentCardVM.getButtonViewModel().clickSubject
                .throttleFirst(400, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())

            clickSubscription?.let {
                it.subscribeObservable(onNext = { view -> onViewClick(view) })
            }

        } else {
            cardBinding.contentLayout.visibility = View.GONE
        }
    }

    private fun onViewClick(view: View) {
        contentCardVM.openLink()
    }

    private fun onPrimaryButtonClick(view: View) {
        contentCardVM.getButtonViewModel().onClick(view)
    }

    private fun onPlusIconClick(view: View) {
        contentCardVM.getButtonViewModel().onClick(view)
    }

    override fun bind(item: ModuleModel) {
        require(item is ContentCardModuleModel) { "Failed requirement." }
        val currentCardBinding = binding

        val isDarkModeSupported = FeatureFlags.isDarkMode()


        model = item
        (contentCardVM as? ContentCardViewModel)?.selectContentCard(item)

        val contentCards = model.contentCards

        // The second card wins only when it is non-null and dark mode is on. For example, (light,
        // dark, light) with dark mode off yields light. selectContentCard repeats this choice with
        // its own FeatureFlags check.
        val contentCard = contentCards?.run {
            val standardCard = first
            if(second != null) {
                //Use the second card when dark mode is on, else the standard card
                val darkCard = second
                darkCard.takeIf { isDarkModeSupported } ?: standardCard
            } else {
                standardCard
            }
        }

        collapseLayout(currentCardBinding)

        //Handle error when no contentCard
        if (contentCard == null) {
            currentCardBinding.thumbnail.visibility = View.GONE
            currentCardBinding.contentLayout.visibility = View.GONE
            // Binding a default model keeps the button view model from holding whatever model it
            // was bound to before.
            contentCardVM.getButtonViewModel().bind(
                ButtonModuleModel.DefaultButtonModuleModel(
                    TextObjectModel.default,
                    null,
                    StyleModel.default,
                    StyleModel.default
                )
            )
        } else {
            //Set card background

            currentCardBinding.innerLayout.background = createGradientBackground(isDarkModeSupported)
            // An impression is logged on every bind that has a card, including rebinds of the same
            // holder.
            contentCard.logImpression()
            bindButton(currentCardBinding, contentCard)
            wrapContentHeight(currentCardBinding)
        }

        bindAttributes(currentCardBinding)
        currentCardBinding.thumbnail.loadImage(contentCardVM.getUrl())
    }

    override fun unbind() {
        dispose()
    }

}
