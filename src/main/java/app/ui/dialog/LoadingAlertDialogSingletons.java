package app.ui.dialog;

import app.flags.FeatureFlags;
import app.fonts.Fonts;
import app.resources.ColorIds;
import app.resources.StringIds;

import c2.e_2;
import c2.k_2;
import c2.m_2;

import ui.compose2.c9_2;
import ui.compose2.s5_2;
import ui.compose2.xb_2;

import app.cache.a_2;

import app.layout.a3_2;
import app.layout.g_2;
import app.layout.m3_2;
import app.layout.q3_2;
import app.layout.s3_2;
import app.layout.v3_2;

import easing.o1_2;

import textlayout.h4_2;

import n1.b0_2;
import n1.n0_2;
import n1.q_2;
import n1.v5_2;

import ot.p_2;

import ui.shape.h_2;

import font.d0_2;
import font.l_2;

import y3.i_2;
import y3.x_2;

import z2.p0_2;

import zs.j0_2;

public final class LoadingAlertDialogSingletons {
  public static final LoadingAlertDialogSingletons INSTANCE = new LoadingAlertDialogSingletons();
  /**
   * The integer passed to v1.p_2.b equals the id given to b0_2.n in loadingIndicatorContent;
   * change both together.
   */
  private static p_2 loadingIndicatorLambda = v1.p_2.b(-1968236780, false,
      (p_2) (composer, changed) -> loadingIndicatorContent((q_2) composer, (Integer) changed));

  /**
   * Same pairing: -1464762416 also appears in the b0_2.n call in loadingDialogContent.
   */
  private static p_2 loadingDialogLambda = v1.p_2.b(-1464762416, false,
      (p_2) (composer, changed) -> loadingDialogContent((q_2) composer, (Integer) changed));

  // Rounded surface that hosts the loading indicator row.
  private static final j0_2 loadingDialogContent(q_2 composer, int changed) {
    // For changed = 6, changed & 3 is 2, so the first argument is false. When o returns false, the
    // body is skipped and M() runs instead.
    if (composer.o((changed & 3) != 2, changed & 1)) {
      if (b0_2.j()) {
        b0_2.n(-1464762416, changed, -1,
            "jalvero.tordeno.base.ui.compose.ComposableSingletons$LoadingAlertDialogComposeKt.lambda$-1464762416.<anonymous> (LoadingAlertDialogCompose.kt:34)");
      }
      float elevation = i_2.i(4);
      c9_2.f(null, h_2.c(i_2.i(16)), a_2.a(ColorIds.dialogBackground, composer, 0), 0L, null, elevation,
          loadingIndicatorLambda, composer, 1769472, 25);
      if (b0_2.j()) {
        b0_2.m();
      }
    } else {
      composer.M();
    }
    return j0_2.a;
  }

  // Row with the progress indicator followed by the loading message.
  private static final j0_2 loadingIndicatorContent(q_2 composer, int changed) {
    // Same bit check as in loadingDialogContent.
    if (composer.o((changed & 3) != 2, changed & 1)) {
      if (b0_2.j()) {
        b0_2.n(-1968236780, changed, -1,
            "jalvero.tordeno.base.ui.compose.ComposableSingletons$LoadingAlertDialogComposeKt.lambda$-1968236780.<anonymous> (LoadingAlertDialogCompose.kt:39)");
      }
      m_2.a_2 companion = m_2.a_7;
      m_2 rowModifier = a3_2.n(companion, i_2.i(20));
      p0_2 measurePolicy = m3_2.b(g_2.a.c(), e_2.a.i(), composer, 54);
      int hashCode = Long.hashCode(n1.m_2.b(composer, 0));
      n0_2 localMap = composer.s();
      m_2 materialized = k_2.e(composer, rowModifier);
      b3.g_2.a_2 node = b3.g_2.f0;
      ot.a_2 constructor = node.b();
      if (composer.k() == null) {
        n1.m_2.d();
      }
      // J() opens a scope that w() closes after the text; keep both the indicator and the text
      // between them.
      composer.J();
      if (composer.f()) {
        composer.D(constructor);
      } else {
        composer.t();
      }
      q_2 updater = v5_2.c(composer);
      v5_2.i(updater, measurePolicy, node.d());
      v5_2.i(updater, localMap, node.f());
      v5_2.d(updater, hashCode, node.c());
      v5_2.g(updater, node.a());
      v5_2.i(updater, materialized, node.e());
      q3_2 rowScope = q3_2.a;
      // One value serves as both the indicator's and the text's padding, so the two stay equal.
      float padding = 24;
      // The same FeatureFlags test picks the text color below; change both so the indicator and
      // text match.
      s5_2.j(a3_2.r(companion, i_2.i(padding), 0.0F, 0.0F, 0.0F, 14, null),
          FeatureFlags.isEnabled() ? o1_2.b.h() : o1_2.b.a(), 0.0F, 0L, 0, composer, 6, 28);
      v3_2.a(s3_2.v(companion, i_2.i(16)), composer, 6);
      m_2 textModifier = a3_2.r(companion, 0.0F, 0.0F, i_2.i(padding), 0.0F, 11, null);
      String text = g3.g_2.a(StringIds.loadingMessage, composer, 0);
      long color = FeatureFlags.isEnabled() ? o1_2.b.h() : o1_2.b.a();
      long fontSize = x_2.i(18);
      l_2 fontFamily = Fonts.fontFamily();
      d0_2 fontWeight = d0_2.b.f();
      xb_2.l(text, textModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
          new h4_2(color, fontSize, fontWeight, null, null, fontFamily, null, 0L, null, null, null, 0L, null, null,
              null, 0, 0, 0L, null, null, null, 0, 0, null, 16777176, null),
          composer, 48, 0, 65532);
      composer.w();
      if (b0_2.j()) {
        b0_2.m();
      }
    } else {
      composer.M();
    }
    return j0_2.a;
  }

  public final p_2 getLoadingDialogLambda() {
    return loadingDialogLambda;
  }
}
