package app.ui.dialog;

import androidx.compose.ui.window.b_2;

import n1.b0_2;
import n1.j4_2;
import n1.n3_2;
import n1.q_2;

import ot.a_2;

import zs.j0_2;

public abstract class LoadingAlertDialog {
  public static final void showLoadingAlertDialog(final boolean showDialog, q_2 composer, final int changed) {
    q_2 restartGroup = composer.h(-850790846);
    int dirty = changed;
    if ((changed & 6) == 0) {
      // Skipped when any bit of mask 6 is set. Otherwise true adds 4 and false adds 2, which makes
      // dirty & 3 equal 2.
      dirty |= restartGroup.b(showDialog) ? 4 : 2;
    }
    if (restartGroup.o((dirty & 3) != 2, dirty & 1)) {
      if (b0_2.j()) {
        b0_2.n(-850790846, dirty, -1, "jalvero.tordeno.base.ui.compose.LoadingAlertDialog (LoadingAlertDialogCompose.kt:29)");
      }
      if (showDialog) {
        // Both branches call W with their own key and close with Q; keep each pair matched.
        restartGroup.W(-1307944855);
        Object onDismiss = restartGroup.E();
        // A new no-op lambda is built and stored with u() only when E() returns q_2.a.a().
        if (onDismiss == q_2.a.a()) {
          onDismiss = (a_2) () -> noOp();
          restartGroup.u(onDismiss);
        }
        b_2.a((a_2) onDismiss, null, LoadingAlertDialogSingletons.INSTANCE.getLoadingDialogLambda(), restartGroup, 390, 2);
        restartGroup.Q();
      } else {
        restartGroup.W(-1306354400);
        restartGroup.Q();
      }
      if (b0_2.j()) {
        b0_2.m();
      }
    } else {
      restartGroup.M();
    }
    j4_2 updateScope = restartGroup.l();
    if (updateScope != null) {
      updateScope.a((nextComposer, force) -> showLoadingAlertDialogWrapper(showDialog, changed, (q_2) nextComposer, (Integer) force));
    }
  }

  private static final j0_2 noOp() {
    return j0_2.a;
  }

  private static final j0_2 showLoadingAlertDialogWrapper(boolean showDialog, int changed, q_2 composer, int force) {
    // changed | 1 sets the low bit; for example, 4 becomes 5.
    showLoadingAlertDialog(showDialog, composer, n3_2.a(changed | 1));
    return j0_2.a;
  }
}
