package app.ui.button

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import app.ui.modifier.f0_2
import app.ui.modifier.j_2
import app.ui.modifier.p_2
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.cache.d_2
import androidx.compose.ui.res.stringResource
import app.layout.a3_2
import app.layout.s3_2
import app.layout.v_2
import androidx.compose.material3.Text
import androidx.compose.material3.Icon
import easing.o1_2
import easing.q1_2
import ui.shape.h_2
import font.d0_2
import resources.Drawables
import resources.Strings
import typography.defaultFontFamily
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp

@Composable
fun DonationButton(
    onDonationMenuViewClicked: () -> Unit,
    modifier: Modifier = Modifier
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
                j_2.d(s3_2.h(s3_2.i(modifier, buttonHeight)).clip(shape), yellow),
                borderWidth,
                o1_2.b.a(),
                shape
            ),
            onClick = onDonationMenuViewClicked
        )
    ) {
        // The icon has a null contentDescription, so the label text below is what names the
        // button.
        Icon(
            painter = d_2.c(Drawables.donationIcon),
            contentDescription = null,
            modifier = s3_2.q(a3_2.n(v_2.a.b(Modifier, Alignment.CenterStart), Dp(4f)), Dp(40f)),
            tint = o1_2.b.g()
        )
        Text(
            text = stringResource(Strings.donationLabel),
            modifier = v_2.a.b(Modifier, Alignment.Center),
            color = o1_2.b.a(),
            fontSize = 16.sp,
            fontWeight = d0_2.b.f(),
            fontFamily = defaultFontFamily(),
            textAlign = androidx.compose.ui.text.style.TextAlign.Center
        )
    }
}
