/*
 * Maps a go-to-setting popup state to an Either result: a non-null currentTopicId goes through
 * ItemViewModelMapper.fromTopicId, and otherwise the whole state goes to fromState.
 */
package app.home3

import app.either.Either
import app.either.ItemViewModelMapper

object GotoSettingPopupAction : (HomeViewModel.GotoSettingPopupState) -> Either<Unit, NavigationEvent.Diff> {
    override operator fun invoke(notificationGotoSettingPopup: HomeViewModel.GotoSettingPopupState): Either<Unit, NavigationEvent.Diff> {
        return notificationGotoSettingPopup.currentTopicId?.let { ItemViewModelMapper.fromTopicId(it) } ?: ItemViewModelMapper.fromState(notificationGotoSettingPopup)
    }
}
