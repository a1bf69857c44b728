package app.ui.dialog;

import androidx.compose.ui.window.b_2;

import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public abstract class LoadingAlertDialog {
  public static final void showLoadingAlertDialog(final boolean showDialog, Composer composer, final int changed) {
    Composer restartGroup = composer.h(-850790846);
    int dirty = changed;
    if ((changed & 6) == 0) {
      // Skipped when any bit of mask 6 is set. Otherwise true adds 4 and false adds 2, which makes
      // dirty & 3 equal 2.
      dirty |= restartGroup.b(showDialog) ? 4 : 2;
    }
    if (restartGroup.o((dirty & 3) != 2, dirty & 1)) {
      if (ComposerKt.j()) {
        ComposerKt.n(-850790846, dirty, -1, "jalvero.tordeno.base.ui.compose.LoadingAlertDialog (LoadingAlertDialogCompose.kt:29)");
      }
      if (showDialog) {
        // Both branches call W with their own key and close with Q; keep each pair matched.
        restartGroup.W(-1307944855);
        Object onDismiss = restartGroup.E();
        // A new no-op lambda is built and stored with u() only when E() returns q_2.a.a().
        if (onDismiss == Composer.a.a()) {
          onDismiss = (Function0) () -> noOp();
          restartGroup.u(onDismiss);
        }
        b_2.a((Function0) onDismiss, null, LoadingAlertDialogSingletons.INSTANCE.getLoadingDialogLambda(), restartGroup, 390, 2);
        restartGroup.Q();
      } else {
        restartGroup.W(-1306354400);
        restartGroup.Q();
      }
      if (ComposerKt.j()) {
        ComposerKt.m();
      }
    } else {
      restartGroup.M();
    }
    ScopeUpdateScope updateScope = restartGroup.l();
    if (updateScope != null) {
      updateScope.a((nextComposer, force) -> showLoadingAlertDialogWrapper(showDialog, changed, (Composer) nextComposer, (Integer) force));
    }
  }

  private static final Unit noOp() {
    return Unit.INSTANCE;
  }

  private static final Unit showLoadingAlertDialogWrapper(boolean showDialog, int changed, Composer composer, int force) {
    // changed | 1 sets the low bit; for example, 4 becomes 5.
    showLoadingAlertDialog(showDialog, composer, RecomposeScopeImplKt.a(changed | 1));
    return Unit.INSTANCE;
  }
}
