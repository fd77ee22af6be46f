/*
 * Handles the data side of the add-vehicle screen and reports every outcome to ICarLicenseAddView.
 * A TakePhoto helper picks or captures a photo, and the compressed result goes back to the view.
 * OCR is a two-step chain: picOcrData first asks getOcrToken for a token, and only when that
 * succeeds does it upload the file with the token attached. The JSON calls put a Gson-serialized
 * payload into a BaseRequest's encrypt field and post it as UTF-8 JSON. The value stored under the
 * "token" preference is read once, at construction, and sent as both phone parameters of the
 * upload.
 */
package driver.bd.cn.model.impl;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.callback.StringCallback;

import driver.bd.cn.application.AppApplication;
import driver.bd.cn.constrant.Constants;
import driver.bd.cn.entity.BaseRequest;
import driver.bd.cn.entity.BaseResponse;
import driver.bd.cn.entity.dto.OcrDrivePermitInfo;
import driver.bd.cn.entity.request.CarOcrRequest;
import driver.bd.cn.entity.request.CarOnlyRequest;
import driver.bd.cn.entity.request.RequestOCRToken;
import driver.bd.cn.entity.request.RequestSaveCar;
import driver.bd.cn.entity.response.CarOcrTypeResponse;
import driver.bd.cn.entity.response.SimpleResponse;
import driver.bd.cn.model.ICarLicenseAddModel;
import driver.bd.cn.network.ResponseCallBack;
import driver.bd.cn.util.ImageUtil;
import driver.bd.cn.util.camera.photo.TakePhoto;
import driver.bd.cn.util.camera.photo.TakePhotoImp;
import driver.bd.cn.view.ICarLicenseAddView;

import java.io.File;

import net.grandcentrix.tray.AppPreferences;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class CarLicenseAddModelImp implements ICarLicenseAddModel, TakePhoto.TakeResultListener {

    /**
     * Activity kept only so takeSuccess can pass it to the image compressor.
     */
    private Activity contextWrap;
    private ICarLicenseAddView mView;
    /**
     * Built with this object as its listener, so the helper reports back through takeSuccess,
     * takeFail or takeCancel.
     */
    private TakePhoto takePhoto;
    private String mPhone;
    private AppPreferences appPreferences;

    public CarLicenseAddModelImp(Activity activity, ICarLicenseAddView view) {
        this.contextWrap = activity;
        this.mView = view;
        this.takePhoto = new TakePhotoImp(activity, this);
        appPreferences = new AppPreferences(AppApplication.sApp);
        // Read once, so later changes to the preference are not seen by this instance; an absent
        // key gives an empty string.
        mPhone =   appPreferences.getString("token","");
    }


    @Override
    public void takePhoto(int eventId) {
        // A millisecond timestamp gives each call its own file name under the temp folder of
        // external storage.
        File outFile = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        // Creates the temp folder on first use; the return value of mkdirs is not checked.
        if (!outFile.getParentFile().exists()) {
            outFile.getParentFile().mkdirs();
        }
        // Both branches below get the same file URI; an eventId other than 0 or 1 matches no case,
        // so nothing is launched.
        Uri imageUri = Uri.fromFile(outFile);
        // 0 picks from the gallery, 1 takes a new photo
        switch (eventId) {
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
        // The host activity must forward its results here, or the helper never calls any take*
        // callback.
        takePhoto.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds the File before the token request so the anonymous callbacks can capture it; the
     * upload only starts inside the token callback.
     */
    @Override
    public void picOcrData(String path, final String codeType) {
        final File file =new File(path);
         getOcrToken(new ResponseCallBack<SimpleResponse>(SimpleResponse.class) {
             @Override
             public void onError(Call call, Exception e, int id) {
                 Log.d("AppTrace",String.valueOf(e.getMessage()));
                 mView.requestFail("网络错误");
             }

             @Override
             public void onResponse(SimpleResponse response, int id) {
                 // The token reply is checked against Constants.SUCCESSCODE, while the upload
                 // reply below is checked against the literal 10000.
                 if (response.getCode()==Constants.SUCCESSCODE){
                     // Multipart upload: the image goes in the "file" part, codeType is sent as
                     // "method", "judge" is "0", mPhone fills both "mobile" and "customerPhone",
                     // and the token is the data of the token reply.
                     OkHttpUtils.post().url("https://api.freight.example/cms/uploadOCR").addFile("file",file.getName(),file).addParams("method",codeType).addParams("judge","0").addParams("mobile",mPhone).addParams("customerPhone",mPhone).addParams("sysCode", "YOUR_SYS_CODE").addParams("token",response.getData()).build().execute(new StringCallback() {
                         @Override
                         public void onError(Call call,Exception e, int id) {
                             mView.requestFail(e.getMessage());
                         }
                         @Override
                         public void onResponse(String response, int id) {
                             Log.d("AppTrace",response);
                             int code;
                             String picUrl;
                             try {
                                 JSONObject jsonObject = new JSONObject(response);
                                 // optInt yields 0 when "code" is missing, so such a reply takes
                                 // the else branch and reports the "message" field.
                                 code = jsonObject.optInt("code");
                                 picUrl = jsonObject.optString("fileUrl");
                                 if (code ==10000){
                                     // throws if "data" is not a JSON object
                                     new JSONObject(jsonObject.optString("data"));
                                     // Only the driver-permit method is parsed and passed to the
                                     // view; any other codeType produces no view callback on
                                     // success.
                                     if (Constants.OCR_DRIVER_PERMIT_METHOD.equals(codeType)) {
                                         // The issuing authority is read from the top level of the
                                         // reply and copied into the negative-side info, but only
                                         // when Gson produced both objects.
                                         String licenceIssuingAuthority = jsonObject.optString("licenceIssuingAuthority");
                                         OcrDrivePermitInfo inInfo = new Gson().fromJson(jsonObject.optString("data"),OcrDrivePermitInfo.class);
                                         if (inInfo!=null&&inInfo.getInfo_negative()!=null){
                                             inInfo.getInfo_negative().setLicenceIssuingAuthority(licenceIssuingAuthority);
                                         }
                                         mView.ocrPhotoSuccess(inInfo,picUrl);
                                     }

                                 }else{
                                     String msg = jsonObject.optString("message");
                                     mView.requestFail(msg);
                                 }
                             } catch (JSONException e) {
                                 // Both an unparseable reply and a "data" value that is not an
                                 // object end here, and the view gets the exception message.
                                 e.printStackTrace();
                                 mView.requestFail(e.getMessage());
                             }

                         }
                     });
                 }else {
                     // When the token request fails, the upload is never sent and the server's
                     // message goes to the view.
                     mView.requestFail(response.getMsg());
                 }
             }
         });

    }

    @Override
    public void getCarOcrType(final String carNum, final String carNumColor) {
        BaseRequest request = new BaseRequest();
        CarOcrRequest requestCarOcr = new CarOcrRequest(carNum,carNumColor);
        // The payload is serialized to a string and stored in encrypt, then the whole BaseRequest
        // is serialized again, so the payload travels as an escaped JSON string.
        request.setEncrypt(new Gson().toJson(requestCarOcr));
        String requestCont  = new Gson().toJson(request);
        OkHttpUtils.postString().url("https://api.freight.example/cms/caravan/caravan/carOcrType")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(requestCont)
                .build()
                .execute(new ResponseCallBack<CarOcrTypeResponse>(CarOcrTypeResponse.class) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.d("AppTrace",String.valueOf(e.getMessage()));
                        // A transport failure is reported with the Constants.NETWORKERRO code and
                        // a fixed message, so the view has to tell outcomes apart by code.
                        mView.getRoadTransportLicenseNumberResult(Constants.NETWORKERRO,"获取道路运输许可证失败");
                    }

                    @Override
                    public void onResponse(CarOcrTypeResponse response, int id) {
                        Log.d("AppTrace",String.valueOf(response.getMsg()));
                        if (response.getCode() == Constants.SUCCESSCODE){
                            // A success reply with null data produces no view callback.
                            if (response.getData() != null) {
                                mView.getRoadTransportLicenseNumberResult(response.getCode(), response.getData().getRoadTransportLicenseNumber());
                            }
                        }else {
                            // On a non-success code, the server's message is passed in the slot
                            // that otherwise holds the license number.
                            mView.getRoadTransportLicenseNumberResult(response.getCode(), response.getMsg());
                        }
                    }
                });
    }

    @Override
    public void saveCar(RequestSaveCar info) {
        BaseRequest requestBody = new BaseRequest();
        // The caller's RequestSaveCar is serialized directly as the encrypted payload, without an
        // intermediate request object.
        requestBody.setEncrypt(new Gson().toJson(info));
        String requestCont = new Gson().toJson(requestBody);
        OkHttpUtils.postString().url("https://api.freight.example/cms/caravan/saveCar")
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
                            // Only Constants.SUCCESSCODE counts as saved; any other code passes
                            // the server message to requestFail.
                            mView.saveDriverSuccess();
                        }else {
                            mView.requestFail(response.getMsg());
                        }
                    }
                });
    }

    @Override
    public void queryCarIsOnly(String carNumber, String mobileNumber) {
        BaseRequest request = new BaseRequest();
        CarOnlyRequest carOnlyRequest = new CarOnlyRequest(carNumber,mobileNumber);
        request.setEncrypt(new Gson().toJson(carOnlyRequest));
        String requestCont  = new Gson().toJson(request);
        OkHttpUtils.postString().url("https://api.freight.example/cms/caravan/queryCarIsOnly")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(requestCont)
                .build()
                .execute(new ResponseCallBack<BaseResponse>(BaseResponse.class) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.d("AppTrace",String.valueOf(e.getMessage()));
                        mView.requestFail("网络请求失败");
                    }

                    @Override
                    public void onResponse(BaseResponse response, int id) {
                        Log.d("AppTrace",String.valueOf(response.getMsg()));
                        // Every parsed reply, success or not, is forwarded with its code and
                        // message, and the view decides what the code means.
                        mView.queryCarIsOnlySuccess(response.getCode(),response.getMsg());
                    }
                });
    }

    /**
     * Posts the sys code as JSON and lets the caller's callback decide how to parse the reply;
     * picOcrData passes a SimpleResponse callback whose data is the token.
     */
    private void getOcrToken(Callback callback){
        String requestCont = new Gson().toJson(new RequestOCRToken("YOUR_SYS_CODE"));
        OkHttpUtils.postString().url("https://api.freight.example/cms/ocr/requestToken")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(requestCont)
                .build()
                .execute(callback);
    }

    @Override
    public void takeSuccess(String result) {
        // The picked or captured image is compressed before it reaches the view, using the stored
        // activity as context.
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
