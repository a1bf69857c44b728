/*
 * Static injection helpers that assign dependencies directly into PasswordFragment fields.
 */
package app.login4;

import app.password.LoginPasswordViewModel;

import jalvero.starship.core.login.password.view.PasswordFragment;

public abstract class PasswordFragmentInjector {
    /**
     * The LottieAnimationHelper passed as loginPasswordPresenterFactory is stored in the
     * fragment's animatorDelegate field.
     */
    public static void injectPresenter(PasswordFragment instance, LottieAnimationHelper loginPasswordPresenterFactory) {
        instance.animatorDelegate = loginPasswordPresenterFactory;
    }

    public static void injectViewModel(PasswordFragment instance, LoginPasswordViewModel loginPasswordViewModel) {
        instance.viewModel = loginPasswordViewModel;
    }
}
