/*
 * Binds an author module into a row that mixes classic views with Compose hosts. The two Compose
 * text slots are wired once to a shared mutable state in init, so each bind only pushes the new
 * model into that state. bind then resolves dark-mode styles, applies backgrounds, loads the
 * photo, sizes the body and, when a subscription button exists, shows a topic toggle. Taps on the
 * actions button go to the view model, and the click subject it exposes is throttled into a popup
 * menu whose generated item ids map back to actions. unbind clears the subscriptions added by
 * bind.
 */
package author

import android.graphics.Point
import android.view.Menu
import android.view.View
import android.widget.ImageView
import android.widget.PopupMenu
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.binding.ContentPlaceholderBinding
import app.imageloading.createLightingFilter
import app.imageloading.loadImage
import io.reactivex.rxjava3.kotlin.plusAssign
import settings.FeatureFlags
import androidx.compose.foundation.layout.fillMaxWidth
import inline.actions.Action
import inline.actions.InlineActionHandler
import java.util.concurrent.TimeUnit
import app.module.BaseModuleModel
import app.module.ModuleModel
import app.module.ModuleViewHolder
import notification2.NotificationSource
import notification2.SubscribeTopicComposable
import jalvero.starship.core.ui.widget.ContainerConstraintLayout
import ui.border.ContainerStyler
import jalvero.starship.core.ui.module.text.setTextContent
import app.style2.resolveDarkBorder
import app.style2.resolveDarkCaption
import app.style2.resolveDarkPlaceholder
import app.style2.resolveDarkSeparator
import app.style2.resolveDarkShadow
import app.android.dpToPx

/**
 * Space above the subscribe button of an author with a topic.
 */
private val subscriptionPadding = PaddingValues(top = 8.dp)

class AuthorViewHolder(
    private val binding: ContentPlaceholderBinding,
    private val actionListener: InlineActionHandler,
    private val viewModel: AuthorModuleViewModel
) : ModuleViewHolder(binding.root) {

    private val moduleContainer: ContainerConstraintLayout
    private val photoContainer: ContainerConstraintLayout
    private val actionsButton: ImageView
    private val transitions: ContainerStyler
    // Maps generated menu item ids to actions; it is emptied and refilled each time a menu is
    // built, so ids from an earlier menu no longer resolve.
    private val menuActions: HashMap<Int, Action>
    // Each bind adds one click subscription here, and only unbind removes them.
    private val disposables: io.reactivex.rxjava3.disposables.CompositeDisposable

    // Starts as null, so before the first bind both text lambdas return null.
    private val itemState: MutableState<AuthorModuleModel?>

    init {
        this.moduleContainer = binding.contentLayout
        this.photoContainer = binding.bodyLayout
        this.actionsButton = binding.actionButton
        this.transitions = ContainerStyler()
        this.menuActions = HashMap<Int, Action>()
        this.disposables = io.reactivex.rxjava3.disposables.CompositeDisposable()
        itemState = mutableStateOf(null)
        // Yields the author name, or null when there is no model yet or the view model hides the
        // name.
        binding.headerCompose.setTextContent(
            itemState,
            PaddingValues(0.dp),
            true,
            0,
            Int.MAX_VALUE
        ) { model ->
            model?.name?.takeIf { viewModel.isNameVisible() }
        }

        // Same pattern as the header, but for the agency, gated by the view model's agency
        // visibility.
        binding.titleCompose.setTextContent(
            itemState,
            PaddingValues(0.dp),
            true,
            0,
            Int.MAX_VALUE
        ) { model ->
            model?.agency?.takeIf { viewModel.isAgencyVisible() }
        }
    }

    // An id that is not in the map, such as one from a menu that was later rebuilt, is silently
    // ignored.
    private fun dispatchMenuAction(actionId: Int) {
        val action = menuActions.get(actionId)
        if (action != null) {
            actionListener.dispatch(action, AuthorModuleModel::class)
        }
    }

    private fun showPopupMenu(view: View, module: AuthorModuleModel) {
        // Clearing first keeps the map limited to the menu being built now.
        menuActions.clear()
        val menu = PopupMenu(view.getContext(), view)
        menu.setOnMenuItemClickListener { menuItem ->
            dispatchMenuAction(menuItem.getItemId())
            // Returning false reports the click as not consumed by this listener.
            false
        }
        // Menu order follows list position, so three actions get orders 0, 1 and 2.
        var sort = 0
        for (action in module.actions) {
            val id = View.generateViewId()
            menuActions.put(id, action.action)
            menu.getMenu().add(Menu.NONE, id, sort, action.label)
            sort++
        }
        // An empty action list adds no items, so no menu is shown.
        if (menu.getMenu().hasVisibleItems()) {
            menu.show()
        }
    }

    override fun bind(item: ModuleModel) {
        // Throws IllegalArgumentException for any other module type.
        require(item is AuthorModuleModel)
        // Runs before the later steps because they read photo, size and visibility from the view
        // model.
        viewModel.bind(item)
        itemState.value = item
        val dark = FeatureFlags.isDarkMode()
        val styledItem = item as BaseModuleModel
        val headerModel = styledItem.resolveDarkSeparator(dark)
        val moduleModel = styledItem.resolveDarkBorder(dark)
        val photoModel = styledItem.resolveDarkShadow(dark)
        val footerModel = item.photo.resolveDarkPlaceholder(dark)
        // Repeated taps on the actions button within 400 ms open the menu only once
        disposables += viewModel.clickSubject
            .throttleFirst(400L, TimeUnit.MILLISECONDS)
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe { view: View -> showPopupMenu(view, item) }
        photoContainer.setVisibility(viewModel.getPhotoVisibility())
        binding.actionButton.setVisibility(viewModel.getActionsVisibility())
        binding.actionButton.setOnClickListener { view: View ->
            viewModel.onClick(view)
        }
        // Photo sizes are converted from dp to pixels and truncated by toInt, so 50.5 dp at
        // density 2 loads at 101 px.
        val photo = viewModel.photo.get()
        if (photo != null) {
            val photoHeight =
                dpToPx(photo.height, binding.root.getContext()).toInt()
            val photoWidth =
                dpToPx(photo.width, binding.root.getContext()).toInt()
            binding.imageView.loadImage(
                photo.url,
                dimensions = Point(photoWidth, photoHeight)
            )
        }
        // The border style goes on the root together with the shadow background, and the separator
        // and placeholder backgrounds go on the two inner containers.
        transitions.applyStyle(binding.root, moduleModel)
        transitions.applyBackground(binding.root, photoModel)
        transitions.applyBackground(moduleContainer, headerModel)
        transitions.applyBackground(photoContainer, footerModel)

        // Tints the actions icon with the agency's caption colour for the current mode.
        actionsButton.getDrawable().setColorFilter(
            createLightingFilter(
                item.agency.resolveDarkCaption(dark).color
            )
        )
        // The body container takes its size directly from the view model's photo height and width.
        val params = binding.bodyLayout.getLayoutParams()
        params.height = viewModel.photoHeight.get()
        params.width = viewModel.photoWidth.get()
        binding.bodyLayout.setLayoutParams(params)
        // The footer host is shown only for authors that have a subscription button; otherwise it
        // is removed from layout.
        if (item.subscriptionButton != null) {
            binding.footerCompose.setVisibility(View.VISIBLE)
            val uiModel = viewModel.subscriptionTopicViewModelInterface

            binding.footerCompose.setContent {
                if (uiModel.isVisible) {
                    // The row recomposes whenever the view model's subscription state emits.
                    val subscriptionState by uiModel.state.collectAsState()
                    Row(
                        modifier = Modifier.fillMaxWidth().padding(subscriptionPadding),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Each toggle forwards the new subscribed value together with a routed
                        // source that carries the topic id and that same value.
                        SubscribeTopicComposable(
                            subscriptionState,
                            { subscribed: Boolean ->
                                uiModel.onTopicToggled(
                                    subscribed,
                                    NotificationSource.RoutedSource.Author(
                                        item.subscriptionButton.topicId,
                                        action = subscribed
                                    )
                                )
                            },
                            uiModel::isNotificationsEnabled
                        )
                    }
                }
            }
        } else {
            binding.footerCompose.setVisibility(View.GONE)
        }
    }

    override fun unbind() {
        // Clearing drops the throttled click subscription, so a recycled holder stops opening
        // menus for its previous item, and the composite stays usable for the next bind.
        disposables.clear()
    }
}
