package app.bookmark5

class BookmarkActionRelay {
  val actionSubject: ss.b_2<BookmarkAction> = ss.b_2.T()

  fun emitAction() {
    // Every call emits BookmarkToggle; the action carries no payload.
    actionSubject.onNext(BookmarkAction.BookmarkToggle)
  }

  sealed class BookmarkAction {
    object BookmarkToggle : BookmarkAction()
  }
}
