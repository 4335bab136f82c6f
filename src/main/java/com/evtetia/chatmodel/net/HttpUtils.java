/*
 * Uploads and downloads chat files through a Retrofit interface that FXRequestManager builds, and
 * reports each outcome to an IUploadListener. An upload is enqueued asynchronously and its reply
 * body is parsed into a FileUploadEntity. A download runs a synchronous call on a thread of its
 * own and hands the raw body to the listener. On both paths, a bad HTTP status, a missing body or
 * an I/O error calls onFailed instead of onSuccess.
 */
package com.evtetia.chatmodel.net;

import com.evtetia.chatmodel.bean.body.FileUploadEntity;
import com.evtetia.chatmodel.ui.file_upload.bean.FileInfo;
import com.soltenia.drasanex.commons.http.FXRequestManager;
import com.soltenia.drasanex.data.help_class.IUploadListener;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Streaming;

/**
 * 聊天文件的上传和下载（应用服务器的文件接口）
 */
public class HttpUtils {
    private static final HttpUtils INSTANCE = new HttpUtils();

    /**
     * The paths are relative to the base URL that FXRequestManager configures; an upload sends the
     * file and the operator id as two multipart parts.
     */
    interface Api {
        @Multipart
        @POST("file/upload")
        Call<ResponseBody> upload(@Part MultipartBody.Part file, @Part("operatorId") RequestBody operatorId);

        @Streaming
        @GET("file/download")
        Call<ResponseBody> download(@Query("fileId") String fileId, @Query("fileToken") String fileToken,
                                    @Query("operatorId") String operatorId, @Query("platform") String platform);
    }

    public static HttpUtils getInstance() {
        return INSTANCE;
    }

    /**
     * 上传文件；成功时 onSuccess 得到 FileUploadEntity（fileToken 在 getData()）
     */
    public void uploadFile(File file, String operatorId, final IUploadListener listener) {
        // The file goes as an octet-stream part named "file", with its own name as the filename;
        // no content type is derived from the extension.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(MediaType.parse("application/octet-stream"), file));
        FXRequestManager.getRequest(Api.class)
                .upload(part, RequestBody.create(MediaType.parse("text/plain"), operatorId))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // entity stays null when the status is not 2xx, the body is missing or
                        // reading it fails, and each of these ends in onFailed.
                        FileUploadEntity entity = null;
                        try {
                            if (response.isSuccessful() && response.body() != null) {
                                entity = FileUploadEntity.fromJson(response.body().string());
                            }
                        } catch (IOException ignored) {
                        }
                        // A 2xx reply whose parsed entity does not report success also counts as a
                        // failure.
                        if (entity != null && entity.isSuccess()) {
                            listener.onSuccess(entity);
                        } else {
                            listener.onFailed();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        listener.onFailed();
                    }
                });
    }

    /**
     * 下载文件；成功时 onSuccess 得到响应的 ResponseBody（在请求线程上，由调用方读取并关闭）
     */
    public void downLoadFile(FileInfo fileInfo, String fileId, String operatorId, String platform,
                             final IUploadListener listener) {
        // The Call is built on the caller's thread but executed on the new thread, so the listener
        // runs off the main thread.
        Call<ResponseBody> call = FXRequestManager.getRequest(Api.class)
                .download(fileId, fileInfo.getFileToken(), operatorId, platform);
        new Thread(() -> {
            try {
                Response<ResponseBody> response = call.execute();
                if (response.isSuccessful() && response.body() != null) {
                    // The body is passed unread; the listener has to consume it and close it.
                    listener.onSuccess(response.body());
                } else {
                    listener.onFailed();
                }
            } catch (IOException e) {
                listener.onFailed();
            }
        }, "file-download").start();
    }
}
