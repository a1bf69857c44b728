/*
 * Shows a searchable list of sections and subsections in which section rows stay pinned as sticky
 * headers while the search text is blank. Dagger fills the injected fields in onCreate, then the
 * RecyclerView gets the adapter, the toolbar scroll listener and the sticky-header decoration. The
 * decoration calls back into isStickyHeader, getHeaderPositionForItem and bindHeader, which all
 * read the shared items list. Typed text goes to the search presenter and switches headers off for
 * any non-blank query. Between onStart and onStop, login requests from the event bus are passed to
 * the login flow.
 */
package jalvero.tordeno.menu.search.view

import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import app.analytics2.BaseActivity
import common.R as CommonR
import app.feed5.SupportToolbarContainerController
import navigation.EntryNavigation
import app.search2.SearchSectionItem
import app.section.di.CreatorMap
import app.sections.SectionAdapter
import app.subsearch.SectionViewModel
import app.subsearch.SubsectionSearchPresenter
import logging.Logger
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject
import sectionmenu.R
import rx.bridge.SubscribeBridge
import menubinding.SubsectionSearchBinding
import menubinding.ViewSearchSubsectionSectionItemBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import jalvero.tordeno.base.AppEventBus
import jalvero.tordeno.base.StartLoginActivity
import signin.ui.LoginFlow
import stickyheader.StickyHeaderItemDecoration
import android.view.ViewGroup

class SubsectionSearchActivity : BaseActivity(), HasAndroidInjector, StickyHeaderItemDecoration.HeaderCallback {
    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var viewModelFactory: CreatorMap

    @Inject
    lateinit var searchAdapter: SectionAdapter

    @Inject
    lateinit var disposer: SubscribeBridge

    @Inject
    lateinit var navigationDirector: AppEventBus

    @Inject
    lateinit var subSectionSearchViewModel: SubsectionSearchPresenter

    @Inject
    lateinit var loginUseCase: LoginFlow

    private lateinit var stickyHeaderItemDecoration: StickyHeaderItemDecoration

    @Inject
    lateinit var toolbarContainerController: SupportToolbarContainerController

    private val viewModel: SectionViewModel by lazy { viewModelFactory.create(SectionViewModel::class.java) }

    /**
     * Read by position in the header callbacks. While it stays empty, every position is a
     * non-header and bindHeader returns early.
     */
    var items: List<SearchSectionItem> = emptyList()

    /**
     * Holds the favorite-state collector of the header bound last. It is cancelled on each rebind
     * so that only one collector writes to a header checkbox.
     */
    private var headerFavoriteJob: Job? = null

    override fun androidInjector(): AndroidInjector<Any> = dispatchingAndroidInjector

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the lateinit fields, including the
        // viewModelFactory behind the lazy viewModel, are set before anything reads them.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_subsection_search)

        val root = findViewById<ConstraintLayout>(R.id.subsection_search_container)
        // On API 36 and above, the root stops fitting system windows, and applyWindowInsets
        // instead sizes a spacer view to the top bar inset.
        if (Build.VERSION.SDK_INT >= 36 /* BAKLAVA */) {
            root.fitsSystemWindows = false

            ViewCompat.setOnApplyWindowInsetsListener(root) { view, insets ->
                applyWindowInsets(this, view, insets)
            }
        }

        setupSearchField()

        val recyclerView = findViewById<RecyclerView>(R.id.subSectionSearchRecyclerView)
        // Passing this activity as the callback makes the decoration ask this class which rows are
        // headers and how to bind them.
        stickyHeaderItemDecoration = StickyHeaderItemDecoration(recyclerView, this)
        recyclerView.addOnScrollListener(toolbarContainerController.scrollStates)
        recyclerView.adapter = searchAdapter
        recyclerView.addItemDecoration(stickyHeaderItemDecoration)
        if (Build.VERSION.SDK_INT >= 36 /* BAKLAVA */) {
            recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    // Only the last adapter position gets the extra bottom spacing. For example,
                    // with 10 items, position 9 is padded and positions 0 to 8 are not.
                    if (parent.getChildAdapterPosition(view) == state.itemCount - 1) {
                        outRect.bottom = resources.getDimension(R.dimen.search_section_menu_last_item_spacing).toInt()
                    }
                }
            })
        }

        // These three views are handed to the toolbar controller, which also receives the
        // RecyclerView scroll states added above.
        val views = arrayOf(
            findViewById<View>(R.id.windowInsetSimulationView),
            findViewById<View>(R.id.section_menu_top_layout),
            findViewById<View>(R.id.section_menu_status)
        )
        toolbarContainerController.setToolbarViews(views.asList().asSequence())
    }

    override fun onDestroy() {
        // Undoes the onCreate wiring. It removes the scroll listener and passes null in place of
        // the toolbar views.
        findViewById<RecyclerView?>(R.id.subSectionSearchRecyclerView)?.removeOnScrollListener(toolbarContainerController.scrollStates)
        toolbarContainerController.setToolbarViews(null)
        super.onDestroy()
    }

    override fun finish() {
        super.finish()
        // The entry-navigation closer runs after the base finish, on every finish call.
        EntryNavigation.closer.close(this)
    }

    /**
     * An out-of-range position gives null, and null == false is false, so such a position is never
     * a header.
     */
    override fun isStickyHeader(itemPosition: Int): Boolean {
        // Section items (not subsections) serve as sticky headers
        return items.getOrNull(itemPosition)?.isSubSection == false
    }

    override fun getHeaderLayout(headerPosition: Int): Int = R.layout.view_search_subsection_section_item

    override fun bindHeader(header: View, headerPosition: Int) {
        // A position outside items leaves the header view unbound.
        val item = items.getOrNull(headerPosition) ?: return

        val binding = ViewSearchSubsectionSectionItemBinding.bind(header)
        val vm = viewModel

        // One lazily created SectionViewModel is rebound to each header item. The click handlers
        // capture that same instance, so they act on whichever item was bound last.
        vm.bindSectionModel(item)

        binding.rowContainer.setBackgroundResource(
            if (item.isSelected) R.drawable.view_background_rounded_border_16dp
            else CommonR.drawable.view_background_rounded_stroke_white_100_primary_100_2dp
        )
        binding.rowContainer.setOnClickListener { onSelectClick(vm) }

        binding.tintView.background.setTint(item.section.deprecatedStyleModel.color)

        binding.titleText.text = item.section.displayName
        binding.titleText.typeface = item.section.deprecatedStyleModel.typeface

        binding.checkBox.setOnClickListener { onDismissClick(vm) }

        // repeatOnLifecycle collects only while the activity is at least STARTED and restarts
        // collection when it returns to that state.
        headerFavoriteJob?.cancel()
        headerFavoriteJob = lifecycleScope.launch(Dispatchers.Main) {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                vm.favoriteStateFlow.collect { favorite ->
                    binding.checkBox.isChecked = favorite
                }
            }
        }
    }

    /**
     * Scans backward from the item to position 0 for the nearest header. For example, with
     * [section, sub, sub], position 2 checks 2, 1 and then 0, and returns 0. If no header is
     * found, the result is -1.
     */
    override fun getHeaderPositionForItem(itemPosition: Int): Int =
        (itemPosition downTo 0).firstOrNull { index ->
            isStickyHeader(index)
        } ?: -1

    private fun onSelectClick(vm: SectionViewModel) = vm.openMoreSections()

    private fun onDismissClick(vm: SectionViewModel) = vm.requestFavoriteLogin()

    private fun setupSearchField() {
        val binding = SubsectionSearchBinding.bind(findViewById(R.id.subsection_search_container))

        binding.searchEntry.clearButton.setOnClickListener { clearSearch(binding) }
        binding.searchButton.setOnClickListener { onSearchSubmitted() }

        binding.searchEntry.sectionMenuSearchEntry.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // A null CharSequence becomes an empty query.
                val query = s?.toString().orEmpty()
                subSectionSearchViewModel.setSearchText(query)
                binding.searchEntry.clearButton.visibility = if (query.isBlank()) View.GONE else View.VISIBLE
                // Headers show only for a blank query. A query of just spaces counts as blank, so
                // headers stay visible for it.
                stickyHeaderItemDecoration.setHeadersVisible(query.isBlank())
            }
            override fun afterTextChanged(s: Editable?) {}
        })
    }

    private fun clearSearch(binding: SubsectionSearchBinding) {
        subSectionSearchViewModel.hideKeyboard()
        // Setting empty text fires onTextChanged. That sends an empty query to the presenter,
        // hides the clear button and shows the headers again.
        binding.searchEntry.sectionMenuSearchEntry.setText("")
    }

    private fun onSearchSubmitted() {
        subSectionSearchViewModel.finish()
    }

    private fun applyWindowInsets(activity: SubsectionSearchActivity, v: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val windowInsetSimulationView = activity.findViewById<View>(R.id.windowInsetSimulationView)
        // Only the top system-bar inset is used, as the spacer height.
        val insetsSizes = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())

        // vertical window insets
        val windowInsetsHeight = insetsSizes.top
        windowInsetSimulationView.visibility = View.VISIBLE
        // The spacer takes the full width and the inset height. For example, a 63 px top inset
        // gives a 63 px spacer.
        windowInsetSimulationView.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, windowInsetsHeight)

        // The insets are returned unconsumed, so dispatch to child views continues.
        return windowInsets
    }

    override fun onStart() {
        super.onStart()
        // The subscription is made in onStart and disposed in onStop, so login requests are
        // handled only while the activity is started. The first handler receives errors and the
        // second receives each request.
        with(disposer) {
            navigationDirector.loginObservable
                .filter { it is StartLoginActivity }
                .map { it as StartLoginActivity }
                .subscribeObservable({ logError(it) }, { onLoginSucceeded(this@SubsectionSearchActivity, it) })
        }
    }

    override fun onStop() {
        super.onStop()
        // Disposes what onStart subscribed, so a later onStart subscribes again.
        disposer.dispose()
    }

    private fun logError(error: Throwable) = Logger.e(error)

    private fun onLoginSucceeded(activity: SubsectionSearchActivity, request: StartLoginActivity) {
        // The request's source is passed unchanged to the login flow.
        activity.loginUseCase.login(activity, request.source)
    }
}
