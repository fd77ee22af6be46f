/*
 * Handles the data side of the vehicle-license verification screen and reports every outcome to
 * ICarLicenseVertifyView. Photo pick or capture goes through a TakePhoto helper, whose results
 * come back to takeSuccess, takeFail or takeCancel once the host activity forwards
 * onActivityResult. Here picOcrData uploads the image straight away, without first requesting an
 * OCR token, and reads failure text from the "msg" field. getCarOcrType and queryCarIsOnly put a
 * Gson payload into a BaseRequest's encrypt field and post it as UTF-8 JSON. The "token"
 * preference is read once, at construction, and sent as both phone parameters of the upload.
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
import driver.bd.cn.entity.response.CarOcrTypeResponse;
import driver.bd.cn.model.ICarLicenseVertifyModel;
import driver.bd.cn.network.ResponseCallBack;
import driver.bd.cn.util.ImageUtil;
import driver.bd.cn.util.camera.photo.TakePhoto;
import driver.bd.cn.util.camera.photo.TakePhotoImp;
import driver.bd.cn.view.ICarLicenseVertifyView;

import java.io.File;

import net.grandcentrix.tray.AppPreferences;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class CarLicenseVertifyModelImp implements ICarLicenseVertifyModel, TakePhoto.TakeResultListener {

    private Activity contextWrap;
    private ICarLicenseVertifyView mView;
    /**
     * Created in the constructor with this object as listener, so photo results come back through
     * the take* methods below.
     */
    private TakePhoto takePhoto;
    private String mPhone;
    private AppPreferences appPreferences;

    public CarLicenseVertifyModelImp(Activity activity, ICarLicenseVertifyView view){
        contextWrap = activity;
        mView = view;
        takePhoto = new TakePhotoImp(activity, this);
        appPreferences = new AppPreferences(AppApplication.sApp);
        // An absent key gives an empty string, which is then sent as-is in the upload parameters.
        mPhone =   appPreferences.getString("token","");
    }


    @Override
    public void takePhoto(int eventId) {
        // The millisecond timestamp keeps successive captures from overwriting one another in the
        // temp folder.
        File outFile = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        if (!outFile.getParentFile().exists()) {
            outFile.getParentFile().mkdirs();
        }
        // Both branches use this URI; any eventId other than 0 or 1 launches nothing, though the
        // folder may already have been created.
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
        // Without this forwarding from the activity, no take* callback is ever reached.
        takePhoto.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void picOcrData(String path, final String codeType) {
        File file =new File(path);
        // Same multipart fields as a token-based upload, minus the "token" parameter: the image in
        // "file", codeType as "method", "judge" set to "0", and mPhone as both phone fields.
        OkHttpUtils.post().url("https://api.freight.example/cms/uploadOCR").addFile("file",file.getName(),file).addParams("method",codeType).addParams("judge","0").addParams("mobile",mPhone).addParams("customerPhone",mPhone).addParams("sysCode", "YOUR_SYS_CODE").build().execute(new StringCallback() {
            @Override
            public void onError( Call call,Exception e,  int id) {
                mView.requestFail(e.getMessage());
            }

            @Override
            public void onResponse( String response,  int id) {
                Log.d("AppTrace",response);
                int code;
                String picUrl;
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A missing "code" reads as 0, which is not 10000 and so is reported as a
                    // failure.
                    code = jsonObject.optInt("code");
                    picUrl = jsonObject.optString("fileUrl");
                    if (code ==10000){
                        // throws if "data" is not a JSON object
                        new JSONObject(jsonObject.optString("data"));
                        // Only a driver-permit upload reaches the view on success; any other
                        // method ends silently.
                        if (Constants.OCR_DRIVER_PERMIT_METHOD.equals(codeType)) {
                            String licenceIssuingAuthority = jsonObject.optString("licenceIssuingAuthority");
                            // The "data" string is parsed a second time here by Gson into the
                            // permit info; the top-level issuing authority is then copied into its
                            // negative side when both objects exist.
                            OcrDrivePermitInfo inInfo = new Gson().fromJson(jsonObject.optString("data"),OcrDrivePermitInfo.class);
                            if (inInfo!=null&&inInfo.getInfo_negative()!=null){
                                inInfo.getInfo_negative().setLicenceIssuingAuthority(licenceIssuingAuthority);
                            }
                            mView.ocrPhotoSuccess(inInfo,picUrl);
                        }
                    }else{
                        // Failure text is taken from "msg"; an absent field gives an empty string.
                        String msg = jsonObject.optString("msg");
                        mView.requestFail(msg);
                    }
                } catch (JSONException e) {
                    // Reached when the reply or its "data" value is not valid JSON, and the view
                    // gets the parser's message.
                    e.printStackTrace();
                    mView.requestFail(e.getMessage());
                }

            }
        });
    }

    @Override
    public void getCarOcrType(final String carNum,final String carNumColor) {
        BaseRequest request = new BaseRequest();
        CarOcrRequest requestCarOcr = new CarOcrRequest(carNum,carNumColor);
        // The payload ends up as a JSON string inside the serialized BaseRequest, because it is
        // serialized twice.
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
                        // Network errors reach the view through the same callback as results,
                        // marked by the Constants.NETWORKERRO code.
                        mView.getRoadTransportLicenseNumberResult(Constants.NETWORKERRO,"获取道路运输许可证失败");
                    }

                    @Override
                    public void onResponse(CarOcrTypeResponse response, int id) {
                        Log.d("AppTrace",String.valueOf(response.getMsg()));
                        if (response.getCode() == Constants.SUCCESSCODE){
                            // When the server reports success but sends no data, the view is not
                            // called.
                            if (response.getData() != null) {
                                mView.getRoadTransportLicenseNumberResult(response.getCode(), response.getData().getRoadTransportLicenseNumber());
                            }
                        }else {
                            mView.getRoadTransportLicenseNumberResult(response.getCode(), response.getMsg());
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
                        // The code and message pass through unfiltered, so the view must interpret
                        // non-success codes itself.
                        mView.queryCarIsOnlySuccess(response.getCode(),response.getMsg());
                    }
                });
    }


    /**
     * Requests an OCR token by posting the sys code as JSON; the caller's callback chooses how the
     * reply is parsed.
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
        // The image path is compressed against the stored activity before the view receives it.
        mView.photoSuccess(ImageUtil.compressionImage(contextWrap,result));
    }

    @Override
    public void takeFail(String fail) {
        mView.photoFail(fail);
    }

    @Override
    public void takeCancel() {
        mView.photoCancel();
    }
}
