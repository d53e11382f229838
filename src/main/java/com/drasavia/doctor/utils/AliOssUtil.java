/*
 * Uploads, downloads and builds public addresses for objects in the OSS bucket named in Const,
 * using the temporary access key, secret and security token handed to the constructor. Each public
 * method first calls initOss, which builds a fresh client from those stored credentials and the
 * endpoint in Const. It then either issues one asynchronous request and returns its task, or
 * returns a URL. upFile also reads the signed-in doctor's id from shared preferences to build the
 * object key, and reports a missing id through the listener instead of uploading.
 */
package com.drasavia.doctor.utils;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.drasavia.doctor.utils.sputil.SPreferencesUtil;
import com.drasavia.doctor.utils.sputil.SpKey;

/**
 * 阿里云OSS上传下载工具类
 */

public class AliOssUtil {

    /**
     * Passed to each new OSSClient and used to read shared preferences in upFile.
     */
    private Context mContext;

    /**
     * The three credential parts are kept as given and fed to every client initOss builds; nothing
     * here replaces them, so new credentials need a new instance.
     */
    private String mAccessKeyId;
    private String mSecretKeyId;
    private String mSecurityToken;

    /**
     * Told only about the missing-user case in upFile; transfer results go to the per-call
     * callbacks instead.
     */
    private onOssStatusListener mOnUpStatusListener;


    /**
     * No client is created and nothing is checked here; a null listener fails only if upFile later
     * finds no user id.
     */
    public AliOssUtil(Context context, String acck, String seck, String stk,onOssStatusListener listener) {
        mContext=context;
        mAccessKeyId = acck;
        mSecretKeyId = seck;
        mSecurityToken = stk;
        mOnUpStatusListener = listener;
    }

    /**
     * Called once per upload, download or URL request, so no client state carries over between
     * calls.
     */
    private OSSClient initOss() {
        /**
         * 服务端授权
         */
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(
                mAccessKeyId,
                mSecretKeyId,
                mSecurityToken);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时，15秒。
        conf.setSocketTimeout(15 * 1000); // socket超时，15秒。
        // Caps requests within one client; since every call builds its own client, this does not
        // limit requests across calls.
        conf.setMaxConcurrentRequest(5); // 最大并发请求数，5个。
        conf.setMaxErrorRetry(1); // 失败后最大重试次数，1次。
        // An endpoint given as an IP address (as the server setting may be) is asked with the bucket's host name.
        conf.setIpWithHeader(Const.BUCKET + "." + java.net.URI.create(Const.ENDPOINT).getAuthority());
        // Turns on SDK logging each time a client is built.
        OSSLog.enableLog();
        return new OSSClient(mContext, Const.ENDPOINT, credentialProvider, conf);
    }


    /**
     * @param type     类别
     * @param objectKey   上传文件的命名
     * @param updataurl 要上传的地址
     * @param ossProgressCallback 上传进度
     * @param ossCompletedCallback 上传结果
     */
    public OSSAsyncTask<PutObjectResult> upFile(String type, String objectKey, String updataurl
            , OSSProgressCallback<PutObjectRequest> ossProgressCallback
            , OSSCompletedCallback<PutObjectRequest, PutObjectResult> ossCompletedCallback) {
        //连接OSS服务端
        OSSClient ossClient = initOss();
        //文件网络命名
        Long pid = (Long) SPreferencesUtil.getInstance(mContext).getParam(SpKey.DOCTOR_PID, 0L);
        // An unset preference yields the 0L default, and the stored value must be a Long for the
        // cast above to work; the listener is told and null is returned, so callers must handle a
        // null task.
        if(pid==0){
            mOnUpStatusListener.ossError("无法识别当前用户");
            return null;
        }
        // Example: type OSS_IC_NOTE, pid 42 and objectKey a.jpg give the key
        // ic_note/android_doctor_42_a.jpg.
        String upObjectKey=type+"android_doctor_"+pid+"_"+objectKey;
        PutObjectRequest put = new PutObjectRequest(Const.BUCKET, upObjectKey, updataurl);
        ObjectMetadata metadata = new ObjectMetadata();
        // The content type is picked from the name's ending; only the video check accepts upper
        // case, so A.PDF falls through to the image default.
        if (objectKey.endsWith(".mp4")||objectKey.endsWith(".MP4")) {
            metadata.setContentType("video/mp4");
        } else if (objectKey.endsWith(".doc")) {
            metadata.setContentType("application/msword");
        } else if (objectKey.endsWith(".aac")) {
            metadata.setContentType("audio/mp4");
        } else if (objectKey.endsWith(".docx")) {
            metadata.setContentType("application/vnd.openxmlformats-officedocument.wordprocessingml.document");
        } else if (objectKey.endsWith(".ppt")) {
            metadata.setContentType("application/vnd.ms-powerpoint");
        } else if (objectKey.endsWith(".pptx")) {
            metadata.setContentType("application/vnd.openxmlformats-officedocument.presentationml.presentation");
        } else if (objectKey.endsWith(".xls")) {
            metadata.setContentType("application/vnd.ms-excel");
        } else if (objectKey.endsWith(".xlsx")) {
            metadata.setContentType("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
        } else if (objectKey.endsWith(".pdf")) {
            metadata.setContentType("application/pdf");
        } else if (objectKey.endsWith(".txt")) {
            metadata.setContentType("text/plain");
        } else {
            // Any other ending, including png or no extension at all, is labelled image/jpeg.
            metadata.setContentType("image/jpeg");
        }

        put.setMetadata(metadata);
        // 设置上传进度回调
        if (ossProgressCallback != null) {
            // Without a progress callback the upload still runs, just without progress reports.
            put.setProgressCallback(ossProgressCallback);
        }
        //异步上传
        return ossClient.asyncPutObject(put, ossCompletedCallback);
    }


    /**
     * 下载文件
     *
     * @param objectKey   文件在OSS网络上的名字
     * @param ossProgressCallback 下载进度
     * @param ossCompletedCallback 下载结果
     */
    public OSSAsyncTask<GetObjectResult> downFile(String objectKey
            , OSSProgressCallback<GetObjectRequest> ossProgressCallback
            , OSSCompletedCallback<GetObjectRequest, GetObjectResult> ossCompletedCallback) {
        //连接OSS服务端
        OSSClient ossClient = initOss();
        // 构造下载文件请求
        GetObjectRequest getObject = new GetObjectRequest(Const.BUCKET, objectKey);
        // 设置下载进度监听
        getObject.setProgressListener(ossProgressCallback);
        //异步下载
        return ossClient.asyncGetObject(getObject, ossCompletedCallback);
    }

    /**
     * Uses the same client setup as the transfers, then returns the object's public address
     * without a signature; it is usable only for objects the bucket lets anyone read.
     */
    public String getPunlicUrl(String objectKey) {
        //连接OSS服务端
        OSSClient ossClient = initOss();
        // 返回文件路径
        return ossClient.presignPublicObjectURL(Const.BUCKET, objectKey);
    }


    /**
     * Reports the upload path's missing-user error; the string is a message meant for display.
     */
    public interface onOssStatusListener {

        void ossError(String string);
    }


}
