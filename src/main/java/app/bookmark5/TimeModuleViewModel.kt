/*
 * Exposes date, time and read-time text for a post's time module and tracks whether the garvonia
 * state for that post has finished. Binding builds new date and read-time delegates from the
 * model, cancels any earlier bind coroutine, fetches the current state once, and then listens to
 * the app event bus for state changes with the same uid. Each state goes through applyState,
 * whether it was fetched or came from the bus, and applyState updates isCompleteFlow and
 * displayStyleFlow. Before the first bind, the getters read placeholder delegates built from epoch
 * timestamps and a weight of 0.
 */
package app.bookmark5

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.date.DateDisplayFactory
import app.garvonia.GarvoniaService
import app.post.PublicationDatesModel as TimeModuleModel
import app.time.ReadTimeDelegateFactory
import app.time.TimestampDefaults
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import jalvero.tordeno.base.AppEventBus
import jalvero.tordeno.base.GarvoniaStateChanged
import garvonia.GarvoniaState

class TimeModuleViewModel(
    private val dateDisplayDelegateFactory: DateDisplayFactory,
    private val readTimedelegateFactory: ReadTimeDelegateFactory,
    private val garvoniaService: GarvoniaService,
    private val navigationDirector: AppEventBus
) : ViewModel() {

  /**
   * Assigned only by bindTimeModuleModel, and fetchReadTime runs only inside the coroutine
   * launched after that assignment, so it never reads this field unset.
   */
  private lateinit var timeModuleModel: TimeModuleModel

  /**
   * Holds the coroutine from the latest bind. Without cancelling it, a rebind would leave the old
   * collector running with the old uid, and its events would keep overwriting the style.
   */
  private var bindJob: Job? = null

  private val isComplete = MutableStateFlow(value = false)
  val isCompleteFlow = isComplete.asStateFlow()

  /**
   * Stays 0 until applyState runs for the first time.
   */
  private val mutableTimeDisplayStyle = MutableStateFlow<Int>(value = 0)
  val displayStyleFlow = mutableTimeDisplayStyle.asStateFlow()

  /**
   * Placeholder delegate so the text getters can be read before any bind. Binding replaces it.
   */
  private var timeDisplayDelegate = dateDisplayDelegateFactory.create(
      publicationDate = TimestampDefaults.epoch,
      modificationDate = TimestampDefaults.epoch
  )

  private var readTimeDelegate = readTimedelegateFactory.create(
      originalProtoModuleWeight = 0
  )

  /**
   * Each of these getters reads whichever delegate is current. They are not flows, so a caller
   * must read them again after a rebind to see new values.
   */
  val dateText: CharSequence
    get() = timeDisplayDelegate.dateText()

  val dateTextColor: Int
    get() = timeDisplayDelegate.dateTextColor()

  val timeText: CharSequence
    get() = timeDisplayDelegate.timeText()

  val timeTextColor: Int
    get() = timeDisplayDelegate.timeTextColor()

  val readTimeText: String
    get() = readTimeDelegate.label

  /**
   * Taken from the read-time delegate's startOffset, not from its label.
   */
  val readTimeValue: Int
    get() = readTimeDelegate.startOffset

  fun bindTimeModuleModel(timeModuleModel: TimeModuleModel) {
    this.timeModuleModel = timeModuleModel

    timeDisplayDelegate = dateDisplayDelegateFactory.create(
        publicationDate = timeModuleModel.published,
        modificationDate = timeModuleModel.modified
    )

    readTimeDelegate = readTimedelegateFactory.create(
        originalProtoModuleWeight = timeModuleModel.readTime
    )

    // Cancel before launching so that at most one bus collector per view model is applying states.
    bindJob?.cancel()
    bindJob = viewModelScope.launch {
      // The bus is collected only after fetchState returns, so the fetched state is applied first
      // and bus events can change it afterwards.
      fetchReadTime()

      // The type filter has to wrap the bus flow before the uid filter, because
      // TimeFilterCollector casts every value to GarvoniaStateChanged and would throw on any other
      // event.
      navigationDirector.appFlow
          .run { GarvoniaEventFlowCollector(flow = this) }
          .run { TimeFlowCollector(flow = this, timeModuleModel = timeModuleModel) }
          .collect { event ->
            val garvoniaEvent = event as GarvoniaStateChanged
            applyState(state = garvoniaEvent.garvoniaState)
          }
    }
  }

  private suspend fun fetchReadTime() {
    // The lookup uses the post's uid and published date, and the returned state goes straight into
    // applyState.
    garvoniaService.fetchState(uid = timeModuleModel.uid, publishedDate = timeModuleModel.published)
        .also(::applyState)
  }

  private fun applyState(
      state: GarvoniaState
  ) {
    // Example: Success or Cached gives true, and the style becomes 4. Any other state gives false,
    // and the style comes from the date delegate.
    isComplete.value = state == GarvoniaState.Success || state == GarvoniaState.Cached

    // A finished garvonia state overrides the delegate's display style
    mutableTimeDisplayStyle.value =
        if (isComplete.value) 4
        else timeDisplayDelegate.displayStyle()
  }

  /**
   * Drops every bus event that is not a GarvoniaStateChanged.
   */
  private class GarvoniaEventFlowCollector(
      private val flow: Flow<Any>
  ) : Flow<Any> {
    /**
     * Wraps the downstream collector so that every upstream value passes through the type filter
     * before it is emitted.
     */
    override suspend fun collect(collector: FlowCollector<Any>) =
        flow.collect(GarvoniaEventFilter(collector))
  }

  private class GarvoniaEventFilter(
      private val collector: FlowCollector<Any>
  ) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
      // Values of any other type are dropped without an error.
      if (value is GarvoniaStateChanged) collector.emit(value)
    }
  }

  // Passes on only the events that concern this module's uid
  private class TimeFlowCollector(
      private val flow: Flow<Any>,
      private val timeModuleModel: TimeModuleModel
  ) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) =
        flow.collect(TimeFilterCollector(collector, timeModuleModel))

    private class TimeFilterCollector(
        private val collector: FlowCollector<Any>,
        private val timeModuleModel: TimeModuleModel
    ) : FlowCollector<Any> {
      override suspend fun emit(value: Any) {
        // Safe only because GarvoniaEventFilter sits upstream and has already removed other event
        // types.
        val garvoniaEvent = value as GarvoniaStateChanged
        // Compares against the uid of the model captured when this flow was built at bind time,
        // not against later binds.
        if (garvoniaEvent.uid == timeModuleModel.uid) collector.emit(value)
      }
    }
  }
}
