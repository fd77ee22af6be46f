/*
 * Backs the vehicle verification screen: it picks or shoots photos through a TakePhoto helper,
 * uploads images, saves vehicle and trailer data, and fetches vehicle details and a plate-based
 * type lookup, reporting every outcome to the IVertifyCarView given at construction. Photo work
 * takes two steps: takePhoto starts the picker or camera, the host routes its activity result into
 * onActivityResult, and the helper then calls takeSuccess, takeFail or takeCancel on this object.
 * Each network call serializes a request object with Gson, stores that JSON string in
 * BaseRequest's encrypt field, serializes the wrapper again and posts it as JSON.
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
import driver.bd.cn.entity.dto.TrailerInfo;
import driver.bd.cn.entity.request.CarOcrRequest;
import driver.bd.cn.entity.request.RequestDriverInfo;
import driver.bd.cn.entity.request.RequestSaveCar;
import driver.bd.cn.entity.response.CarInfomationResponse;
import driver.bd.cn.entity.response.CarOcrTypeResponse;
import driver.bd.cn.entity.response.SimpleResponse;
import driver.bd.cn.model.ICarVertifyModel;
import driver.bd.cn.network.ResponseCallBack;
import driver.bd.cn.util.ImageUtil;
import driver.bd.cn.util.camera.photo.TakePhoto;
import driver.bd.cn.util.camera.photo.TakePhotoImp;
import driver.bd.cn.view.IVertifyCarView;

import java.io.File;

import net.grandcentrix.tray.AppPreferences;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * Acts both as the model and as the photo helper's result listener, so photo results pass through
 * here before the view sees them.
 */
public class CarVertifyModelImp implements ICarVertifyModel, TakePhoto.TakeResultListener {

    /**
     * Host activity; it starts the photo helper and is the context for image compression.
     */
    private Activity contextWrap;
    private IVertifyCarView mView;
    private TakePhoto takePhoto;
    private AppPreferences appPreferences;
    /**
     * Value stored under the "token" preference, read once in the constructor with "" as default;
     * a later write is not seen by this instance. LgoinModelImp stores the phone number under that
     * key on login.
     */
    private String mPhone;

    public CarVertifyModelImp(Activity activity, IVertifyCarView view){
        contextWrap=activity;
        mView=view;
        // Passing this as the listener is what routes picker and camera outcomes back to the take*
        // methods below.
        takePhoto =new TakePhotoImp(activity,this);
        appPreferences =new AppPreferences(AppApplication.sApp);
        mPhone=appPreferences.getString("token","");
    }

    /**
     * Type 0 picks from the gallery and 1 captures with the camera, both without cropping, into a
     * fresh file named by the current time, e.g. temp/1700000000000.jpg under external storage.
     * Any other type creates the folder but starts nothing, so no callback follows.
     */
    @Override
    public void takePhoto(int type) {
        File file=new File(Environment.getExternalStorageDirectory(),"/temp/"+System.currentTimeMillis()+".jpg");
        // The parent folder is created on first use so the helper has somewhere to write the
        // image.
        if (!file.getParentFile().exists())file.getParentFile().mkdirs();
        Uri imageUri = Uri.fromFile(file);
        switch (type){
            case 0:
                takePhoto.onPickFromGalleryWithoutCrop(imageUri);
                break;
            case 1:
                takePhoto.onPickFromCaptureWithoutCrop(imageUri);
                break;
        }
    }

    /**
     * Must be called from the host activity's own onActivityResult; without it the helper never
     * learns the picker or camera result and none of the take* callbacks fire.
     */
    @Override
    public void onActivityResult(int requestCode,int resultCode,Intent intent){
        takePhoto.onActivityResult(requestCode,resultCode,intent);
    }

    /**
     * Sends the file at path as a multipart part named "file", under the file's own name. On a
     * success code the view gets the response data; otherwise it gets the server message, or the
     * exception text on transport errors.
     */
    @Override
    public void upLoadPic(String path) {
        File file=new File(path);
        OkHttpUtils.post()
                .url("https://server.example/cms/uploadPicture")
                .addFile("file", file.getName(),file)
                .build().execute(new ResponseCallBack<SimpleResponse>(SimpleResponse.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                mView.requestFail(e.getMessage());
            }

            @Override
            public void onResponse(SimpleResponse response, int id) {
                if (response.getCode()==Constants.SUCCESSCODE){
                    mView.upLoadPicSuccess(response.getData());
                }else{
                    mView.requestFail(response.getMsg());
                }
            }
        });
    }

    /**
     * Posts the vehicle data plus optional trailer data. A null trailer is sent as an empty string
     * rather than left out, so the trailer field is always set on the wrapper.
     */
    @Override
    public void saveCar(RequestSaveCar info,TrailerInfo trailerInfo) {
        BaseRequest request=new BaseRequest();
        request.setEncrypt(new Gson().toJson(info));
        if (trailerInfo!=null)
            request.setTrailer(new Gson().toJson(trailerInfo));
        else
            request.setTrailer("");
        String requestCont=new Gson().toJson(request);
        OkHttpUtils.postString()
                .url("https://server.example/cms/caravan/saveCar")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(requestCont)
                .build()
                .execute(new ResponseCallBack<SimpleResponse>(SimpleResponse.class) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mView.requestFail(e.getMessage());
                    }

                    @Override
                    public void onResponse(SimpleResponse response, int id) {
                        if (response.getCode()==Constants.SUCCESSCODE){
                            mView.saveCarSuccess();
                        }else{
                            mView.requestFail(response.getMsg());
                        }
                    }
                });
    }

    /**
     * Looks up vehicle details for the stored mPhone value. On success the view receives the data,
     * and the data's toString is also logged at error level.
     */
    @Override
    public void getCarInfomation() {
        BaseRequest request=new BaseRequest();
        RequestDriverInfo info=new RequestDriverInfo(mPhone);
        request.setEncrypt(new Gson().toJson(info));
        String requestCont=new Gson().toJson(request);
        OkHttpUtils.postString()
                .url("https://server.example/cms/caravan/getCarInformation")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(requestCont)
                .build()
                .execute(new ResponseCallBack<CarInfomationResponse>(CarInfomationResponse.class) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mView.requestFail(e.getMessage());
                    }

                    @Override
                    public void onResponse(CarInfomationResponse response, int id) {
                        if (response.getCode()==Constants.SUCCESSCODE){
                            mView.getCarInfomation(response.getData());
                            Log.e("接受12",response.getData().toString());
                        }else{
                            mView.requestFail(response.getMsg());
                        }
                    }
                });
    }

    /**
     * Asks the server for a type lookup by plate number and plate color. A success code with null
     * data ends without any view callback, so the caller gets neither success nor failure in that
     * case.
     */
    @Override
    public void getCarOcrType(String carNum, String carNumColor) {

        BaseRequest request=new BaseRequest();
        CarOcrRequest requestCarOcr = new CarOcrRequest(carNum,carNumColor);
        request.setEncrypt(new Gson().toJson(requestCarOcr));
        String content=new Gson().toJson(request);
        OkHttpUtils.postString()
                .url("https://server.example/cms/caravan/caravan/carOcrType")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(content)
                .build()
                .execute(new ResponseCallBack<CarOcrTypeResponse>(CarOcrTypeResponse.class) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // String.valueOf turns a null exception message into the text "null" for
                        // the log; the view only ever sees the fixed network-failure text.
                        Log.d("DriverApp",String.valueOf(e.getMessage()));
                        mView.requestFail("网络请求失败");
                    }

                    @Override
                    public void onResponse(CarOcrTypeResponse response, int id) {
                        Log.d("DriverApp",String.valueOf(response.getMsg()));
                        if (response.getCode() == Constants.SUCCESSCODE){
                            if(response.getData() !=null) {
                                mView.getRoadTransportLicenseNumberSuccess(response.getData());
                            }
                        }else{
                            mView.requestFail(response.getMsg());
                        }
                    }
                });
    }

    /**
     * The picked or captured image path is compressed through ImageUtil before the view sees it,
     * so the view receives the compressed result, not the raw path.
     */
    @Override
    public void takeSuccess(String result) {
        mView.photoSuccess(ImageUtil.compressionImage(contextWrap,result));
    }

    @Override
    public void takeFail(String msg) {
        mView.photoFail(msg);
    }

    @Override
    public void takeCancel() {
        mView.photoCancel();
    }
}
