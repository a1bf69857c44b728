/*
 * Broadcasts bookmark toggle requests through an RxJava PublishSubject, which only reaches
 * subscribers attached before each emitAction call.
 */
package app.bookmark5

class BookmarkActionRelay {
  val actionSubject: io.reactivex.rxjava3.subjects.PublishSubject<BookmarkAction> = io.reactivex.rxjava3.subjects.PublishSubject.create()

  fun emitAction() {
    actionSubject.onNext(BookmarkAction.BookmarkToggle)
  }

  sealed class BookmarkAction {
    object BookmarkToggle : BookmarkAction()
  }
}
