/*
 * Handles the receipt step of a waybill: getting a photo from the gallery or camera, compressing
 * it, uploading it as a file, and reporting the waybill status. takePhoto starts a TakePhotoImp
 * action, and the hosting activity must forward its onActivityResult here. TakePhotoImp then calls
 * back takeSuccess, takeFail or takeCancel, and each of these relays to the view. upLoadPic hands
 * the server's data to the view, and upLoadBill sends whatever RequestReportStatus the caller
 * builds; the class keeps no link between the two.
 */
package driver.bd.cn.model.impl;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;

import driver.bd.cn.application.AppApplication;
import driver.bd.cn.constrant.Constants;
import driver.bd.cn.entity.BaseRequest;
import driver.bd.cn.entity.request.RequestReportStatus;
import driver.bd.cn.entity.response.SimpleResponse;
import driver.bd.cn.model.IBillBackModel;
import driver.bd.cn.network.ResponseCallBack;
import driver.bd.cn.util.ImageUtil;
import driver.bd.cn.util.camera.photo.TakePhoto;
import driver.bd.cn.util.camera.photo.TakePhotoImp;
import driver.bd.cn.view.IBillBackView;

import java.io.File;

import net.grandcentrix.tray.AppPreferences;

import okhttp3.Call;
import okhttp3.MediaType;

public class BillBackModelImp implements IBillBackModel ,TakePhoto.TakeResultListener{
    private IBillBackView mView;
    /**
     * Built with this object as its listener, so picker results come back through the three take
     * methods below.
     */
    private TakePhoto takePhoto;
    /**
     * Activity passed to ImageUtil.compressionImage when a photo is picked.
     */
    private Activity contextWrap;
    private AppPreferences appPreferences;
    private String mPhone;

    public BillBackModelImp(Activity activity, IBillBackView billBackView) {
        contextWrap = activity;
        mView = billBackView;
        takePhoto = new TakePhotoImp(activity,this);
        appPreferences = new AppPreferences(AppApplication.sApp);
        mPhone = appPreferences.getString("phone", "");
    }

    /**
     * 启动相册或拍照
     */
    @Override
    public void takePhoto(int which) {
        // Each call targets a new file in a temp folder on external storage, named with the
        // current time in milliseconds, so successive picks do not overwrite each other; for
        // example, temp/1700000000000.jpg.
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/"+System.currentTimeMillis()+".jpg");
        // Creates the temp folder on first use so the picker has a place to write the image.
        if (!file.getParentFile().exists()){
            file.getParentFile().mkdirs();
        }
        Uri imageUri = Uri.fromFile(file);
        // 0 opens the gallery and 1 opens the camera, both without cropping. Any other value
        // starts nothing.
        switch (which) {
            case 0: // 手机相册
                takePhoto.onPickFromGalleryWithoutCrop(imageUri);
                break;
            case 1: // 系统相机
                takePhoto.onPickFromCaptureWithoutCrop(imageUri);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,Intent data) {
        // The hosting activity must route its results here so that TakePhotoImp can handle them.
        takePhoto.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void takeSuccess(String path) {
        // The view gets the path returned by ImageUtil.compressionImage, not the picked path.
        mView.photoSuccess(ImageUtil.compressionImage(contextWrap, path));
    }

    @Override
    public void takeFail(String msg) {
        mView.photoFail(msg);
    }

    @Override
    public void takeCancel() {
        mView.photoCancel();
    }

    /**
     * 上传票据
     */
    @Override
    public void upLoadPic(String path) {

        File file = new File(path);

        // Posted as multipart form data with a single part named file, unlike the JSON posts
        // elsewhere in this package.
        OkHttpUtils.post().url("https://server.example/cms/uploadPicture")
                .addFile("file",file.getName(),file)
                .build()
                .execute(new ResponseCallBack<SimpleResponse>(SimpleResponse.class) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mView.opreaFali(e.getMessage());
                    }

                    @Override
                    public void onResponse(SimpleResponse response, int id) {
                        if(response.getCode()==Constants.SUCCESSCODE){
                            // On success, the server's data is handed to the view unchanged.
                            mView.upLoadPicSuccess(response.getData());
                        }else{
                            mView.opreaFali(response.getMsg());
                        }
                    }
                });

    }

    /**
     * 回单
     */
    @Override
    public void upLoadBill(RequestReportStatus info) {
        BaseRequest base = new BaseRequest();
        Gson gson = new Gson();
        // The status report uses the same double-encoded BaseRequest wrapper as the card requests,
        // while the picture upload does not.
        base.setEncrypt(gson.toJson(info));
        String requestCont = gson.toJson(base);
        OkHttpUtils.postString().url("https://server.example/cms/caravan/waybill/reportStatus")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(requestCont)
                .build()
                .execute(new ResponseCallBack<SimpleResponse>(SimpleResponse.class) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mView.opreaFali(e.getMessage());
                    }

                    @Override
                    public void onResponse(SimpleResponse response, int id) {
                        if(response.getCode()==Constants.SUCCESSCODE){
                            mView.uploadBillSuccess();
                        }else{
                            mView.opreaFali(response.getMsg());
                        }
                    }
                });
    }
}
