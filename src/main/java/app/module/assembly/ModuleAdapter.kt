/*
 * Adapts a list of ModuleModel items to RecyclerView rows: each model type maps to a numeric view
 * type, and each new holder gets a fresh view model from viewModelFactory. The list lives in
 * modules. setModules replaces it at once with a full refresh, and setModulesAsync replaces it
 * later with range notifications; both paths hold back notifying while a layout pass runs.
 * Attaching records the RecyclerView, limits its recycled-view pool and asks mediaSelector for a
 * player, which is released on detach. Binds and recycles are published on two Rx streams.
 */
package app.module.assembly

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import adholder.AdModuleModel
import adholder.AdViewHolder
import adholder.AdViewModel
import app.ads.AdProvider
import app.android.getScreenHeight
import app.android.launchCoroutine
import app.audio.model.AudioModuleModel
import app.audio.model.AudioPlayerViewModel
import app.audio.model.AudioViewHolder
import app.binding.BarrierLayoutBinding
import app.binding.ContentPlaceholderBinding
import app.binding.ButtonCardBinding
import app.binding.GalleryBinding
import app.binding.LottieBinding
import app.binding.LottieImageBinding
import app.binding.PlayerScreenBinding
import app.binding.WebScreenBinding
import app.factory2.PlaceholderModel
import app.factory2.TextViewHolder
import app.imageloading.simpleNameOf
import app.imageloading.awaitLayout
import logging.Logger
import app.login.view.RootViewHolder
import app.photo.Position
import app.video.module.StubViewModel
import app.video.module.VideoModuleModel
import app.video.module.VideoModuleViewHolder
import author.AuthorModuleViewModel
import author.AuthorModuleModel
import author.AuthorViewHolder
import com.google.gson.Gson
import feed.contentcard.ContentCardModuleModel
import feed.contentcard.ContentCardViewHolder
import feed.contentcard.ContentCardViewModel
import gallery.GalleryModule
import gallery.GalleryViewHolderFactory
import inline.actions.InlineActionHandler
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import module.button.model.ButtonModuleModel
import module.button.model.ButtonModuleViewHolder
import app.collapsible.CollapsibleModuleModel
import app.collapsible.CollapsibleModulePresenter
import app.collapsible.CollapsibleViewHolder
import app.module.ModuleModel
import app.module.ModuleViewHolder
import app.recycler.RecyclerCleaner
import app.events.ViewModelFactory
import app.carddetail.photo.CardPhotoController
import app.carddetail.photo.PhotoModuleModel
import app.carddetail.photo.PhotoModulePresenter
import app.carddetail.photo.PhotoOverViewHolderFactory
import app.carddetail.photo.PhotoUnderViewHolderFactory
import remoteimage.ResourceLayouts
import rx.bridge.SubscribeBridgeImpl
import jalvero.starship.core.ui.module.web.WebModel
import jalvero.starship.core.ui.module.web.WebModuleViewHolder
import jalvero.starship.core.ui.module.web.WebModuleViewModel

/**
 * RecyclerView calls the payload overload for every bind, and its base version reaches the
 * two-argument onBindViewHolder, which this abstract class leaves to subclasses; bindModule is the
 * helper that binds and publishes.
 */
abstract class ModuleAdapter(private val actionListener: InlineActionHandler,
                    val viewModelFactory: ViewModelFactory,
                    private val photoLayoutOverViewHolderFactory: PhotoOverViewHolderFactory,
                    private val photoLayoutUnderViewHolderFactory: PhotoUnderViewHolderFactory,
                    private val galleryLayoutItemViewHolderFactory: GalleryViewHolderFactory,
                    val cardPhotoController: CardPhotoController,
                    private val mediaSelector: MediaEngineSelector,
                    private val jsonConverter: Gson,
                    private val adProvider: AdProvider,
                    extra: Any? = null
) : ListAdapter<ModuleModel, ModuleViewHolder>(DIFF_CALLBACK) {

  /**
   * As PublishSubjects they replay nothing, so a subscriber sees only holders bound or recycled
   * after it subscribes; outside code gets them only as read-only Observables.
   */
  private val boundHoldersSubject: PublishSubject<ModuleViewHolder> = PublishSubject.create()
  private val recycledHoldersSubject: PublishSubject<ModuleViewHolder> = PublishSubject.create()

  val boundHolders: Observable<ModuleViewHolder>
    get() = boundHoldersSubject

  val recycledHolders: Observable<ModuleViewHolder>
    get() = recycledHoldersSubject

  /**
   * Backs getItemCount and getModule; only setModules and applyModules replace it.
   */
  var modules: List<ModuleModel> = emptyList()
    private set

  protected var recyclerView: RecyclerView? = null
    private set

  /**
   * 현재 디바이스 높이.
   */
  private var topInset: Int = 0

  open fun onReset() {}

  /**
   * If no RecyclerView is attached when applyModules runs, the new list is dropped and modules
   * keeps its old value.
   */
  fun setModulesAsync(modules: List<ModuleModel>) {
    launchCoroutine {
      applyModules(modules)
    }
  }

  override fun getItemCount(): Int {
    return modules.size
  }

  /**
   * These numbers must match the branches in onCreateViewHolder and the pool limits set on attach.
   * For example, a photo module with Position.UNDER gives 1 and any other layout gives 2. An
   * unknown model gets 7, which has no branch in onCreateViewHolder and so falls to its
   * placeholder holder.
   */
  override fun getItemViewType(position: Int): Int {
    return when (val module = getModule(position)) {
      is PlaceholderModel -> 0
      is GalleryModule -> if (module.layout == Position.UNDER) 4 else 5
      is AuthorModuleModel -> 6
      is PhotoModuleModel -> if (module.layout == Position.UNDER) 1 else 2
      is AdModuleModel -> 14
      is ButtonModuleModel -> 12
      is VideoModuleModel -> 3
      is CollapsibleModuleModel -> 11
      is WebModel -> 13
      is AudioModuleModel -> 9
      is ContentCardModuleModel -> 21
      else -> {
        Logger.warn("Unknown ModuleModel: " + module.simpleNameOf())
        7
      }
    }
  }

  fun setModules(modules: List<ModuleModel>) {
    this@ModuleAdapter.modules = modules
    notifyDataSetChangedSafely()
  }

  private fun applyModules(newModules: List<ModuleModel>) {
    val recyclerView = recyclerView ?: return
    // Changes cannot be notified while the RecyclerView is computing its layout, so retry later.
    if (recyclerView.isComputingLayout) {
      launchCoroutine {
        applyModules(newModules)
      }
      return
    }
    // oldSize must be read before modules is replaced, because the range notifications below use
    // both sizes.
    val oldSize = modules.size
    modules = newModules
    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
    val firstVisible = layoutManager.findFirstVisibleItemPosition()
    // With no visible row, such as an empty or not yet laid out list, ranges are skipped and
    // everything is refreshed.
    if (firstVisible == RecyclerView.NO_POSITION) {
      notifyDataSetChanged()
    } else {
      // The first row changes in place; the old list's other rows are removed and the new list's
      // inserted, so the notified counts match the real change.
      val common = minOf(oldSize, newModules.size, 1)
      // For 5 old rows and 3 new ones, common is 1: row 0 changes, 4 rows are removed from
      // position 1 and 2 are inserted at 1; if either list is empty, common is 0.
      notifyItemRangeChanged(0, common)
      notifyItemRangeRemoved(common, oldSize - common)
      notifyItemRangeInserted(common, newModules.size - common)
    }
  }

  /**
   * Without a RecyclerView it notifies directly. During a layout pass it waits through awaitLayout
   * and then runs this check again; otherwise it notifies through launchCoroutine rather than
   * inline.
   */
  private fun notifyDataSetChangedSafely() {
    val recyclerView = recyclerView ?: run {
      notifyDataSetChanged()
      return
    }
    if (recyclerView.isComputingLayout) {
      recyclerView.awaitLayout {
        notifyDataSetChangedSafely()
      }
    } else {
      launchCoroutine {
        notifyDataSetChanged()
      }
    }
  }

  fun findViewHolder(vararg viewTypes: Int): ModuleViewHolder? {
    return findViewHolders(*viewTypes)?.firstOrNull()
  }

  /**
   * Returns null only when no RecyclerView is attached, and only visible positions are scanned.
   * With no visible rows, both bounds are NO_POSITION, the lookup at -1 finds no holder and the
   * list is empty. The cast throws unless the layout manager is a LinearLayoutManager.
   */
  fun findViewHolders(vararg viewTypes: Int): List<ModuleViewHolder>? {
    val recyclerView = recyclerView ?: return null
    val layoutManager = recyclerView.layoutManager as LinearLayoutManager

    return (layoutManager.findFirstVisibleItemPosition()..layoutManager.findLastVisibleItemPosition())
        .map { recyclerView.findViewHolderForAdapterPosition(it) }
        .filterIsInstance<ModuleViewHolder>()
        .filter { viewTypes.contains(it.itemViewType) }
  }

  /**
   * Subclasses may remap positions here; view-type choice and bindModule go through it, while
   * getItemCount still uses modules.size.
   */
  protected open fun getModule(position: Int): ModuleModel = modules[position]

  /**
   * The cast throws ClassCastException unless the RecyclerView's context is an Activity itself.
   */
  override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
    this.recyclerView = recyclerView
    val context = recyclerView.context as Activity
    topInset = context.getScreenHeight()

    // A limit of 0 keeps no spare holders, so each new row of types 9 and 14 goes through
    // onCreateViewHolder; type 3 keeps up to 5.
    recyclerView.recycledViewPool.apply {
      /* 캐시 적용 */
      setMaxRecycledViews(9, 0)
      setMaxRecycledViews(3, 5)
      setMaxRecycledViews(14, 0)
    }

    // 캐시 remove.
    recyclerView.setViewCacheExtension(null)

    // Paired with releasePlayer in onDetachedFromRecyclerView; video holders get the same
    // mediaSelector.
    mediaSelector.createPlayer(recyclerView)
  }

  override fun onBindViewHolder(holder: ModuleViewHolder, position: Int, payloads: List<Any?>) {
    bindModuleWithPayloads(holder, position, payloads)
  }

  /**
   * View models and presenters are created per holder, not per module. Types 0, 9 and 12 render
   * through a bare ComposeView instead of an inflated layout.
   */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ModuleViewHolder {
    val inflater = LayoutInflater.from(parent.context)

    return when (viewType) {
      9 -> {
        val mutableCompositionSpy = ComposeView(parent.context)
        val viewModel = viewModelFactory.create(AudioPlayerViewModel::class.java)
        logging.Logger.debug("AudioViewModel(${viewModel.hashCode()}): $viewModel")
        AudioViewHolder(mutableCompositionSpy, viewModel)
      }
      21 -> {
        val binding = ButtonCardBinding.inflate(inflater, parent, false)
        val viewModel = viewModelFactory.create(ContentCardViewModel::class.java)

        ContentCardViewHolder(SubscribeBridgeImpl(), binding, viewModel)
      }
      0 -> {
        val mutableCompositionSpy = ComposeView(parent.context)
        TextViewHolder(mutableCompositionSpy, actionListener)
      }
      1 -> {
        val binding = LottieImageBinding.inflate(inflater, parent, false)
        val presenter = viewModelFactory.create(PhotoModulePresenter::class.java)
        photoLayoutUnderViewHolderFactory.create(cardPhotoController, binding, presenter)
      }
      2 -> {
        val binding = LottieBinding.inflate(inflater, parent, false)
        val presenter = viewModelFactory.create(PhotoModulePresenter::class.java)
        photoLayoutOverViewHolderFactory.create(cardPhotoController, binding, presenter)
      }
      3 -> {
        val binding = PlayerScreenBinding.inflate(inflater, parent, false)
        val viewModel = viewModelFactory.create(StubViewModel::class.java)

        VideoModuleViewHolder(mediaSelector, binding, viewModel)
      }
      4, 5 -> {
        val binding = GalleryBinding.inflate(inflater, parent, false)
        return galleryLayoutItemViewHolderFactory.create(cardPhotoController, binding)
      }
      6 -> {
        val binding = ContentPlaceholderBinding.inflate(inflater, parent, false)
        val presenter = viewModelFactory.create(AuthorModuleViewModel::class.java)
        AuthorViewHolder(binding, actionListener, presenter)
      }
      11 -> {
        val binding = BarrierLayoutBinding.inflate(inflater, parent, false)
        val viewModel = viewModelFactory.create(CollapsibleModulePresenter::class.java)

        CollapsibleViewHolder(binding, collapsibleVM = viewModel)
      }
      12 -> {
        val composeView = ComposeView(parent.context)
        ButtonModuleViewHolder(composeView, actionListener)
      }
      13 -> {
        val binding = WebScreenBinding.inflate(inflater, parent, false)
        val viewModel = viewModelFactory.create(WebModuleViewModel::class.java)

        WebModuleViewHolder(binding, actionListener, jsonConverter, viewModel)
      }
      14 -> {
        val model = viewModelFactory.create(AdViewModel::class.java)

        AdViewHolder.factory.create(parent, model)
      }
      else -> {
        Logger.warn("Unknown type:$viewType")
        val view = inflater.inflate(ResourceLayouts.placeholderLayout, parent, false)
        RootViewHolder(view)
      }
    }
  }

  /**
   * Subscribers receive the holder after unbind but before reset. onViewRecycled is not overridden
   * here, so this runs only when a subclass calls it.
   */
  open fun recycleHolder(holder: ModuleViewHolder) {
    holder.unbind()
    recycledHoldersSubject.onNext(holder)
    holder.reset()
    super.onViewRecycled(holder)
  }

  override fun onViewAttachedToWindow(holder: ModuleViewHolder) {
    attachHolder(holder)
  }

  /**
   * Web holders load content on attach, and detachHolder clears their disposables.
   */
  open fun attachHolder(holder: ModuleViewHolder) {
    super.onViewAttachedToWindow(holder)
    if (holder is WebModuleViewHolder) {
      holder.loadWebContent()
    }
  }

  override fun onViewDetachedFromWindow(holder: ModuleViewHolder) {
    detachHolder(holder)
  }

  open fun detachHolder(holder: ModuleViewHolder) {
    super.onViewDetachedFromWindow(holder)
    if (holder is WebModuleViewHolder) {
      holder.clearDisposables()
    }
  }

  /**
   * Releases the player created in onAttachedToRecyclerView.
   */
  override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
    super.onDetachedFromRecyclerView(recyclerView)
    RecyclerCleaner.clean(recyclerView)
    mediaSelector.releasePlayer(recyclerView)
  }

  /**
   * boundHolders is told only after bind returns, so subscribers see the holder already showing
   * its module.
   */
  open fun bindModule(holder: ModuleViewHolder, position: Int) {
    val module = getModule(position)
    holder.bind(module)
    boundHoldersSubject.onNext(holder)
  }

  /**
   * The base overload forwards to the two-argument onBindViewHolder, so payloads are ignored
   * unless a subclass overrides this.
   */
  open fun bindModuleWithPayloads(holder: ModuleViewHolder, position: Int, payloads: List<Any?>) {
    super.onBindViewHolder(holder, position, payloads)
  }

  /**
   * Each visible AudioViewHolder gets refresh; other holders are skipped.
   */
  open fun stopVisibleAudio() {
    val recyclerView = recyclerView ?: return
    val layoutManager = recyclerView.layoutManager as LinearLayoutManager

    (layoutManager.findFirstVisibleItemPosition()..layoutManager.findLastVisibleItemPosition())
        .map { recyclerView.findViewHolderForAdapterPosition(it) }
        .filterIsInstance<AudioViewHolder>()
        .forEach { it.refresh() }
  }

  companion object {
    /**
     * Media modules never match, not even with themselves, so a diff replaces audio and video rows
     * instead of rebinding them. Only oldItem is checked for media. Contents count as equal
     * whenever the classes match, so field changes in a same-key module produce no change event.
     */
    private val DIFF_CALLBACK: DiffUtil.ItemCallback<ModuleModel> = object : DiffUtil.ItemCallback<ModuleModel>() {

      override fun areItemsTheSame(oldItem: ModuleModel, newItem: ModuleModel): Boolean {
        return !oldItem.isMediaModule() && oldItem.key == newItem.key
      }

      override fun areContentsTheSame(oldItem: ModuleModel, newItem: ModuleModel): Boolean {
        return !oldItem.isMediaModule() && oldItem::class == newItem::class
      }
    }

    /**
     * Walks up the parent chain to the first RecyclerView whose adapter is a ModuleAdapter,
     * passing over RecyclerViews with other adapters; error throws IllegalStateException once a
     * parent is missing or not a View.
     */
    fun from(view: View): ModuleAdapter {
      val parent = view.parent as? View
          ?: error("Error: view is not inside a CardVerticalRecyclerView")

      return if (parent is RecyclerView && (parent.adapter is ModuleAdapter)) {
        parent.adapter as ModuleAdapter
      } else {
        from(parent)
      }
    }

    fun ModuleModel.isMediaModule(): Boolean {
      return this is AudioModuleModel || this is VideoModuleModel
    }
  }
}
