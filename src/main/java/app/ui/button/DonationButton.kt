package app.ui.button

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import app.ui.modifier.f0_2
import app.ui.modifier.j_2
import app.ui.modifier.p_2
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.cache.d_2
import app.cache.g_2
import app.layout.a3_2
import app.layout.s3_2
import app.layout.v_2
import j1.cb_2
import j1.d2_2
import easing.o1_2
import easing.q1_2
import ui.shape.h_2
import font.d0_2
import resources.Drawables
import resources.Strings
import typography.defaultFontFamily
import androidx.compose.ui.unit.Dp
import y3.x_2

@Composable
fun DonationButton(
    onDonationMenuViewClicked: () -> Unit,
    modifier: Modifier = Modifier.a_7
) {
    val yellow = q1_2.d(0xffffe501)
    val borderWidth = Dp(1f)
    val buttonHeight = Dp(48f)
    val shape = h_2.a(100)

    // Read inside out: the 48 height goes onto the caller's modifier first, then the shape, yellow
    // and border calls; click handling is applied last, wrapping all of them.
    Box(
        modifier = f0_2.p(
            p_2.h(
                j_2.d(g2.h_2.a(s3_2.h(s3_2.i(modifier, buttonHeight)), shape), yellow),
                borderWidth,
                o1_2.b.a(),
                shape
            ),
            onClick = onDonationMenuViewClicked
        )
    ) {
        // The icon has a null contentDescription, so the label text below is what names the
        // button.
        d2_2.d(
            painter = d_2.c(Drawables.donationIcon),
            contentDescription = null,
            modifier = s3_2.q(a3_2.n(v_2.a.b(Modifier.a_7, Alignment.a.h()), Dp(4f)), Dp(40f)),
            tint = o1_2.b.g()
        )
        cb_2.j(
            text = g_2.a(Strings.donationLabel),
            modifier = v_2.a.b(Modifier.a_7, Alignment.a.e()),
            color = o1_2.b.a(),
            fontSize = x_2.i(16),
            fontWeight = d0_2.b.f(),
            fontFamily = defaultFontFamily(),
            textAlign = androidx.compose.ui.text.style.TextAlign.b.a()
        )
    }
}
