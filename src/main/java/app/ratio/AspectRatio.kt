/*
 * Gives a video's display aspect ratio: width scaled by the pixel ratio, over height. The result
 * is null unless both sides are positive.
 */
package app.ratio

import androidx.media3.common.VideoSize

fun VideoSize.aspectRatio() = if(width > 0 && height > 0){
    width * pixelWidthHeightRatio / height
}else{
    null
}
