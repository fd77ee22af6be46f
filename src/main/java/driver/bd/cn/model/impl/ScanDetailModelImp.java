/*
 * Backs the scan-detail screen: it starts photo picking or capture, uploads a chosen picture, and
 * sends four JSON requests (accept order, leaders by line, bound car info, scan message by id),
 * reporting every outcome to the IScandetailView. Each JSON request serializes its payload with
 * Gson, hands that JSON to BaseRequest.setEncrypt, serializes the BaseRequest again and posts it.
 * Each callback compares the response code with Constants.SUCCESSCODE and calls either a success
 * method or requestFail on the view. Photo outcomes come back through the TakePhoto listener
 * methods at the end, after the Activity result has been passed in through onActivityResult.
 */
package driver.bd.cn.model.impl;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;

import driver.bd.cn.application.AppApplication;
import driver.bd.cn.constrant.Constants;
import driver.bd.cn.entity.BaseRequest;
import driver.bd.cn.entity.request.RequestAcceptOrder;
import driver.bd.cn.entity.request.RequestCarLeaderInfo;
import driver.bd.cn.entity.request.RequestDriverInfo;
import driver.bd.cn.entity.request.RequestMsgInfo;
import driver.bd.cn.entity.response.BindCarInfoResponse;
import driver.bd.cn.entity.response.CarLeaderResponse;
import driver.bd.cn.entity.response.LineQrCodeIdResponse;
import driver.bd.cn.entity.response.SimpleResponse;
import driver.bd.cn.model.IScanDetailModel;
import driver.bd.cn.network.ResponseCallBack;
import driver.bd.cn.util.ImageUtil;
import driver.bd.cn.util.camera.photo.TakePhoto;
import driver.bd.cn.util.camera.photo.TakePhotoImp;
import driver.bd.cn.view.IScandetailView;

import java.io.File;

import net.grandcentrix.tray.AppPreferences;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * Acts both as the screen's model and as the result listener of its own TakePhotoImp, so photo
 * outcomes and network outcomes reach the same view.
 */
public class ScanDetailModelImp implements IScanDetailModel, TakePhoto.TakeResultListener{
    /**
     * The Activity given to TakePhotoImp at construction and later to ImageUtil when a taken photo
     * is compressed.
     */
    private Activity contextWrap;
    private IScandetailView mView;

    private TakePhoto takePhoto;

    private AppPreferences appPreferences;
    private String mPhone;

    public ScanDetailModelImp(Activity mContext, IScandetailView view)
    {
        this.contextWrap=mContext;
        this.mView=view;

        // Passing this object as the listener is what routes results to takeSuccess, takeFail and
        // takeCancel.
        takePhoto = new TakePhotoImp(mContext, this);

        appPreferences = new AppPreferences(AppApplication.sApp);
        // Reads the stored "token" preference once, falling back to an empty string when none is
        // saved; later changes to the preference are not seen by this instance.
        mPhone = appPreferences.getString("token", "");
    }



    @Override
    public void takePhoto(int type) {
        // Names the target by the current time in milliseconds, for example temp/12345.jpg under
        // external storage, so calls made in different milliseconds get distinct files.
        File outputImage = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis()+".jpg");
        // Creates the temp folder and any missing parents on first use so the picker or camera has
        // somewhere to write.
        if (!outputImage.getParentFile().exists()) {
            outputImage.getParentFile().mkdirs();
        }
        Uri imageUri = Uri.fromFile(outputImage);
        switch (type){
            case 0:
                takePhoto.onPickFromGalleryWithoutCrop(imageUri);
                break;
            case 1:
                takePhoto.onPickFromCaptureWithoutCrop(imageUri);
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        takePhoto.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void upLoadPic(String path) {
        File file=new File(path);

        OkHttpUtils.post()
                .url("https://api.carrier.example/cms/uploadPicture")
                .addFile("file",file.getName(),file)
                .build()
                .execute(new ResponseCallBack<SimpleResponse>(SimpleResponse.class) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ScanDetailModelImp.this.mView.requestFail(e.getMessage());
                    }

                    @Override
                    public void onResponse(SimpleResponse response, int id) {
                        if(response.getCode()==Constants.SUCCESSCODE){
                            ScanDetailModelImp.this.mView.upLoadPicSuccess(response.getData());
                        }else{
                            ScanDetailModelImp.this.mView.requestFail(response.getMsg());
                        }
                    }
                });
    }

    @Override
    public void acceptOrder(RequestAcceptOrder requestAcceptOrder) {
        BaseRequest baseRequest=new BaseRequest();
        baseRequest.setEncrypt(new Gson().toJson(requestAcceptOrder));

        String requestCont=new Gson().toJson(baseRequest);
        // Logs the full request body at error level before sending.
        Log.e("数据",requestCont);

        OkHttpUtils.postString()
                .url("https://api.carrier.example/cms/caravan/waybill/createLineWaybill")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(requestCont)
                .build()
                .execute(new ResponseCallBack<SimpleResponse>(SimpleResponse.class) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ScanDetailModelImp.this.mView.requestFail(e.getMessage());
                    }

                    @Override
                    public void onResponse(SimpleResponse response, int id) {
                        if(response.getCode()==Constants.SUCCESSCODE){
                            ScanDetailModelImp.this.mView.acceptOrderSuccess();
                        }else {
                            // A server message naming both waybillNumber and batchNumber is
                            // replaced by a fixed Chinese message saying an order is already taken
                            // and must be finished first; any other message is shown as received.
                            if(response.getMsg().contains("waybillNumber")&&response.getMsg().contains("batchNumber")){
                                ScanDetailModelImp.this.mView.requestFail("您已经接了一单，若需要接单需要完成之前运单");
                            }else{
                                ScanDetailModelImp.this.mView.requestFail(response.getMsg());
                            }

                        }
                    }
                });
    }



    @Override
    public void getLeadersByLineId(String lineId,String queryCondition) {
        BaseRequest baseRequest=new BaseRequest();
        RequestCarLeaderInfo requestCarLeaderInfo=new RequestCarLeaderInfo(lineId,queryCondition);
        baseRequest.setEncrypt(new Gson().toJson(requestCarLeaderInfo));

        String requestCont=new Gson().toJson(baseRequest);

        OkHttpUtils.postString()
                .url("https://api.carrier.example/cms/caravan/waybill/getLeadersByLineId")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(requestCont)
                .build()
                .execute(new ResponseCallBack<CarLeaderResponse>(CarLeaderResponse.class) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ScanDetailModelImp.this.mView.requestFail(e.getMessage());
                    }

                    @Override
                    public void onResponse(CarLeaderResponse response, int id) {
                        if(response.getCode()==Constants.SUCCESSCODE){
                            // A success code with null data is still reported as a failure with a
                            // fixed no-data message, so getCarLeaderSuccess never receives null.
                            if(response.getData()!=null){
                                ScanDetailModelImp.this.mView.getCarLeaderSuccess(response.getData());
                            }else{
                                ScanDetailModelImp.this.mView.requestFail("无数据");
                            }

                        }else{
                            ScanDetailModelImp.this.mView.requestFail(response.getMsg());
                        }
                    }
                });
    }

    @Override
    public void getBindCarInfo(String phone) {
        BaseRequest baseRequest=new BaseRequest();
        RequestDriverInfo requestDriverInfo=new RequestDriverInfo(phone);
        baseRequest.setEncrypt(new Gson().toJson(requestDriverInfo));

        String requestCont=new Gson().toJson(baseRequest);

        OkHttpUtils.postString()
                .url("https://api.carrier.example/cms/caravan/queryCar")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(requestCont)
                .build()
                .execute(new ResponseCallBack<BindCarInfoResponse>(BindCarInfoResponse.class) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ScanDetailModelImp.this.mView.requestFail(e.getMessage());
                    }

                    @Override
                    public void onResponse(BindCarInfoResponse response, int id) {
                        if(response.getCode()==Constants.SUCCESSCODE) {
                            ScanDetailModelImp.this.mView.getBindCarInfoSuccess(response.getData());
                        }else {
                            ScanDetailModelImp.this.mView.requestFail(response.getMsg());
                        }
                    }
                });
    }

    @Override
    public void queryScanMsgById(String id) {
        BaseRequest baseRequest=new BaseRequest();
        RequestMsgInfo requestMsgInfo=new RequestMsgInfo(id);

        baseRequest.setEncrypt(new Gson().toJson(requestMsgInfo));

        String requestCont=new Gson().toJson(baseRequest);

        OkHttpUtils.postString()
                .url("https://api.carrier.example/cms/caravan/waybill/getLineQrCodeId")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(requestCont)
                .build()
                .execute(new ResponseCallBack<LineQrCodeIdResponse>(LineQrCodeIdResponse.class) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Transport errors show a fixed network-failure message instead of the
                        // exception text.
                        ScanDetailModelImp.this.mView.requestFail("网络请求失败");
                    }

                    @Override
                    public void onResponse(LineQrCodeIdResponse response, int id) {
                        if(response.getCode()==Constants.SUCCESSCODE){
                            // Null data under a success code is treated like a failure with a
                            // fixed no-data message.
                            if(response.getData()!=null){
                                ScanDetailModelImp.this.mView.getScanDetailById(response.getData());
                            }else{
                                ScanDetailModelImp.this.mView.requestFail("无数据");
                            }

                        }else{
                            // Logs the server message at error level before passing it to the
                            // view.
                            Log.e("这是123",response.getMsg());
                            ScanDetailModelImp.this.mView.requestFail(response.getMsg());
                        }
                    }
                });
    }

    @Override
    public void takeSuccess(String result) {
        mView.photoSuccess(ImageUtil.compressionImage(contextWrap,result));

    }

    @Override
    public void takeFail(String errorMsg) {
        mView.photoFail(errorMsg);
    }

    @Override
    public void takeCancel() {
        mView.photoCancel();
    }

}
