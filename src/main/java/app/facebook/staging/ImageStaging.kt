/*
 * Builds Graph API POST requests to me/staging_resources that attach an image as the "file"
 * parameter. uploadImageRequest sends file URIs that have a path to uploadFileRequest, which opens
 * the file read-only as a ParcelFileDescriptor. Content URIs are wrapped directly, and any other
 * URI raises FacebookException. Both paths return the request unsent, so the caller must execute
 * it, and the callback receives the response.
 */
package app.facebook.staging

import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import app.concurrent.FeedStateHelper
import com.facebook.HttpMethod
import com.facebook.AccessToken
import com.facebook.FacebookException
import com.facebook.GraphRequest
import java.io.File
import java.io.FileNotFoundException

object ImageStaging {

    /**
     * Builds a request that uploads an image to the staging resources.
     */
    @JvmStatic
    @Throws(FileNotFoundException::class)
    fun uploadImageRequest(accessToken: AccessToken?,
                           imageUri: Uri,
                           callback: GraphRequest.Callback?
    ): GraphRequest {
        val path = imageUri.path
        // A file URI whose path is null is not uploaded as a file and falls through to the
        // content-URI check below.
        if (FeedStateHelper.isFileUri(imageUri) && path != null) {
            return uploadFileRequest(accessToken, File(path), callback)
        }
        if (!FeedStateHelper.isContentUri(imageUri)) {
            throw FacebookException("The image Uri must be either a file:// or content:// Uri")
        }
        // The MIME type is fixed as image/png on both paths, whatever format the image is actually
        // in.
        val attachment = GraphRequest.ParcelableResourceWithMimeType(imageUri, "image/png")
        val parameters = Bundle(1)
        parameters.putParcelable("file", attachment)

        return GraphRequest(accessToken,
            "me/staging_resources",
            parameters,
            HttpMethod.POST,
            callback)
    }

    @JvmStatic
    @Throws(FileNotFoundException::class)
    fun uploadFileRequest(accessToken: AccessToken?,
                          file: File?,
                          callback: GraphRequest.Callback?
    ): GraphRequest {
        // open throws FileNotFoundException when the file cannot be opened, which is why both
        // methods declare it. The descriptor passes to the request and is not closed in this
        // method.
        val descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
        val attachment = GraphRequest.ParcelableResourceWithMimeType(descriptor, "image/png")
        val parameters = Bundle(1)
        parameters.putParcelable("file", attachment)

        return GraphRequest(accessToken,
            "me/staging_resources",
            parameters,
            HttpMethod.POST,
            callback)
    }

}
