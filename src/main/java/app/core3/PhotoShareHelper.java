package app.core3;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;

import java.io.File;
import java.io.FileNotFoundException;

import o8.m0_2;

import r7.z_2;

@t8.a_2
public abstract class PhotoShareHelper {

    private static final String PHOTOS_PATH = "me/photos";

    /**
     * 用于发布给定图片的帮助方法.
     *
     * @param caption  图片内容
     * @param image    图片
     * @param params   参数
     * @param callback {@link GraphRequest.b_2}
     */
    public static void sharePhoto(String caption, Bitmap image, Bundle params, GraphRequest.b_2 callback) {

        final AccessToken accessToken = AccessToken.i();

        final GraphRequest request = GraphRequest.Y(accessToken, PHOTOS_PATH, image, caption, params,
                callback);

        request.l();
    }

    /**
     * 用于共享给定uri的图片的帮助方法.
     * <p>
     * 本地文件或内容uri会被上传；其他uri以"url"参数发布.
     *
     * @param caption  图片内容
     * @param imageUri uri地址
     * @param params   参数
     * @param callback {@link GraphRequest.b_2}
     * @throws FileNotFoundException FileNotFoundException
     */
    public static void shareUriPhoto(String caption, Uri imageUri, Bundle params,
                                     GraphRequest.b_2 callback) throws FileNotFoundException {

        final AccessToken accessToken = AccessToken.i();

        final boolean isFileUri = m0_2.d0(imageUri);
        final boolean isContentUri = m0_2.a0(imageUri);

        GraphRequest request;

        if (isFileUri || isContentUri) {
            request = GraphRequest.Z(accessToken, PHOTOS_PATH, imageUri, caption, params, callback);
        } else {
            Bundle requestParams = new Bundle();

            if (params != null) {
                requestParams.putAll(params);
            }

            requestParams.putString("url", imageUri.toString());

            if (caption != null && !caption.isEmpty()) {
                requestParams.putString("caption", caption);
            }

            request = new GraphRequest(accessToken, PHOTOS_PATH, requestParams, z_2.POST, callback);
        }

        request.l();
    }

    /**
     * 用于共享给定file的图片的帮助方法.
     *
     * @param caption   图片内容
     * @param imageFile 图片文件
     * @param params    参数
     * @param callback  {@link GraphRequest.b_2}
     * @throws FileNotFoundException FileNotFoundException
     */
    public static void shareFilePhoto(String caption, File imageFile, Bundle params,
                                      GraphRequest.b_2 callback) throws FileNotFoundException {

        final AccessToken accessToken = AccessToken.i();
        final GraphRequest request = GraphRequest.a0(accessToken, PHOTOS_PATH, imageFile, caption, params,
                callback);

        request.l();
    }
}
