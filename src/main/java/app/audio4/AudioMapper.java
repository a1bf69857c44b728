/*
 * Declares a single conversion from an AudioDO network data object into an AudioObjectModel.
 */
package app.audio4;

import app.audio.model.AudioObjectModel;

import jalvero.starship.core.network.dataobject.AudioDO;

public interface AudioMapper {
    AudioObjectModel mapAudio(AudioDO audioDO);
}
