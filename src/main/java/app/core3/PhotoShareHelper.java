/*
 * Publishes photos to the current user's Graph API "me/photos" edge, taking the image as a Bitmap,
 * a Uri or a File. Each method reads the current access token at call time, builds one
 * GraphRequest and runs it asynchronously. Results therefore arrive only through the supplied
 * callback. A Uri that points to a local file or content provider is uploaded, while any other Uri
 * is sent as a "url" parameter.
 */
package app.core3;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.HttpMethod;
import com.facebook.internal.Utility;
import com.facebook.internal.instrument.crashshield.AutoHandleExceptions;

import java.io.File;
import java.io.FileNotFoundException;

@AutoHandleExceptions
public abstract class PhotoShareHelper {

    private static final String PHOTOS_PATH = "me/photos";

    /**
     * 用于发布给定图片的帮助方法.
     *
     * @param caption  图片内容
     * @param image    图片
     * @param params   参数
     * @param callback {@link GraphRequest.Callback}
     */
    public static void sharePhoto(String caption, Bitmap image, Bundle params, GraphRequest.Callback callback) {

        // The token is read at call time, so a login or logout between calls changes which account
        // the photo goes to.
        final AccessToken accessToken = AccessToken.getCurrentAccessToken();

        final GraphRequest request = GraphRequest.newUploadPhotoRequest(accessToken, PHOTOS_PATH, image, caption, params,
                callback);

        // executeAsync returns at once; success or error is reported later through the callback.
        request.executeAsync();
    }

    /**
     * 用于共享给定uri的图片的帮助方法.
     * <p>
     * 本地文件或内容uri会被上传；其他uri以"url"参数发布.
     *
     * @param caption  图片内容
     * @param imageUri uri地址
     * @param params   参数
     * @param callback {@link GraphRequest.Callback}
     * @throws FileNotFoundException FileNotFoundException
     */
    public static void shareUriPhoto(String caption, Uri imageUri, Bundle params,
                                     GraphRequest.Callback callback) throws FileNotFoundException {

        final AccessToken accessToken = AccessToken.getCurrentAccessToken();

        final boolean isFileUri = Utility.isFileUri(imageUri);
        final boolean isContentUri = Utility.isContentUri(imageUri);

        GraphRequest request;

        // File and content Uris are readable on the device, so their bytes are uploaded directly
        // with the caption and params.
        if (isFileUri || isContentUri) {
            request = GraphRequest.newUploadPhotoRequest(accessToken, PHOTOS_PATH, imageUri, caption, params, callback);
        } else {
            // A fresh Bundle is used so that adding "url" and "caption" leaves the caller's params
            // untouched; caller keys with the same names are overwritten.
            Bundle requestParams = new Bundle();

            if (params != null) {
                requestParams.putAll(params);
            }

            // For example, an https image Uri is sent as its string form under "url", and no image
            // bytes are uploaded.
            requestParams.putString("url", imageUri.toString());

            // The caption is added only when it is non-null and non-empty, so an empty caption
            // sends no caption key at all.
            if (caption != null && !caption.isEmpty()) {
                requestParams.putString("caption", caption);
            }

            // The method is set explicitly to POST because this request is built by hand rather
            // than through the upload helper.
            request = new GraphRequest(accessToken, PHOTOS_PATH, requestParams, HttpMethod.POST, callback);
        }

        request.executeAsync();
    }

    /**
     * 用于共享给定file的图片的帮助方法.
     *
     * @param caption   图片内容
     * @param imageFile 图片文件
     * @param params    参数
     * @param callback  {@link GraphRequest.Callback}
     * @throws FileNotFoundException FileNotFoundException
     */
    public static void shareFilePhoto(String caption, File imageFile, Bundle params,
                                      GraphRequest.Callback callback) throws FileNotFoundException {

        final AccessToken accessToken = AccessToken.getCurrentAccessToken();
        // Building the upload request opens the file, which is where FileNotFoundException can
        // arise.
        final GraphRequest request = GraphRequest.newUploadPhotoRequest(accessToken, PHOTOS_PATH, imageFile, caption, params,
                callback);

        request.executeAsync();
    }
}
