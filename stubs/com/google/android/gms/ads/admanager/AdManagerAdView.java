// Stand-in for com.google.android.gms.ads.admanager.AdManagerAdView (play-services-ads, not usable from Maven Central).
// The stand-in loads no banner, so this view stays empty.
package com.google.android.gms.ads.admanager;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AdManagerAdView extends FrameLayout {
    @Nullable private String adUnitId;
    @Nullable private AppEventListener appEventListener;

    public AdManagerAdView(@NonNull Context context) {
        super(context);
    }

    @NonNull
    public String getAdUnitId() {
        return adUnitId == null ? "" : adUnitId;
    }

    public void setAppEventListener(@Nullable AppEventListener appEventListener) {
        this.appEventListener = appEventListener;
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        appEventListener = null;
        removeAllViews();
    }
}
