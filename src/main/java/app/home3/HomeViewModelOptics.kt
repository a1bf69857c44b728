/*
 * Lenses that get and set fields of HomeViewModel's UiState. The four on UiState.Companion reach a
 * top-level field. The five extension properties compose onto any lens that ends at a popup state,
 * so a chain of two reaches one popup field from a whole UiState. The types keep chains matched:
 * the ConfirmationPopupState extensions only follow notificationConfirmationPopup, and the
 * GotoSettingPopupState ones only follow notificationGotoSettingPopup.
 */
package app.home3

import arrow.optics.Lens
import app.home3.HomeViewModel.ConfirmationPopupState
import app.home3.HomeViewModel.GotoSettingPopupState
import app.home3.HomeViewModel.UiState

// The lenses that arrow's @optics processor generates for HomeViewModel's state classes (this build runs no
// annotation processor for Kotlin), made of the getter and setter objects of this package.

val UiState.Companion.isCardVisible: Lens<UiState, Boolean>
    get() = Lens(UiStateFlag, UiStateFlagSetter)

val UiState.Companion.isTabBarVisible: Lens<UiState, Boolean>
    get() = Lens(UiStateSecondaryFlag, UiStateSecondaryFlagSetter)

val UiState.Companion.notificationConfirmationPopup: Lens<UiState, ConfirmationPopupState>
    get() = Lens(UiStateConfirmationPopup, UiStateConfirmationPopupSetter)

val UiState.Companion.notificationGotoSettingPopup: Lens<UiState, GotoSettingPopupState>
    get() = Lens(UiStateGotoSettingPopup, UiStateReducer)

/**
 * For example, UiState.notificationConfirmationPopup.isPopUpNotificationVisible reads or sets that
 * popup's flag from a whole UiState.
 */
val <S> Lens<S, ConfirmationPopupState>.isPopUpNotificationVisible: Lens<S, Boolean>
    get() = this compose Lens(ConfirmationPopupPrimaryFlag, ConfirmationPopupPrimaryFlagSetter)

val <S> Lens<S, ConfirmationPopupState>.isTopicsEnabled: Lens<S, Boolean>
    get() = this compose Lens(ConfirmationPopupSecondaryFlag, ConfirmationPopupSecondaryFlagSetter)

val <S> Lens<S, ConfirmationPopupState>.popUpNotificationMessage: Lens<S, String>
    get() = this compose Lens(ConfirmationPopupText, ConfirmationPopupTextSetter)

val <S> Lens<S, GotoSettingPopupState>.isVisible: Lens<S, Boolean>
    get() = this compose Lens(GotoSettingPopupFlag, GotoSettingPopupFlagSetter)

/**
 * Built inline from the popup's own property and copy, not from getter and setter objects.
 */
val <S> Lens<S, GotoSettingPopupState>.currentTopicId: Lens<S, String?>
    get() = this compose Lens({ it.currentTopicId }, { popup, value -> popup.copy(currentTopicId = value) })
