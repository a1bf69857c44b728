/*
 * View side of an MRAID-ready screen: it exposes its current selection and accepts items for a
 * selection, a loading flag and a progress value.
 */
package app.ad.webview;

import ad.mraid.MraidReadyListener;

import app.mraid.MraidCallbacks;
import jalvero.starship.core.brivelin.data.model.BriveLinContextResponseDO;

import java.util.List;

public interface SettingsView extends MraidReadyListener {
    MraidCallbacks getSelection();
    void setItems(MraidCallbacks mraidCallbacks, List<BriveLinContextResponseDO> list);
    void setLoading(boolean loading);
    void setProgress(float progress, boolean animate);
}
