// Stand-in for com.google.android.gms.ads.nativead.MediaView (play-services-ads, not usable from Maven Central).
// There is no ad media to play, so the view stays empty.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.MediaContent;

public class MediaView extends FrameLayout {
    @Nullable private MediaContent mediaContent;

    public MediaView(@NonNull Context context) {
        super(context);
    }

    public void setMediaContent(@Nullable MediaContent mediaContent) {
        this.mediaContent = mediaContent;
    }
}
