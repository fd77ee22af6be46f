/*
 * Backs the driver verification screen by picking or capturing photos, sending them for OCR or
 * plain upload, checking a phone number against an ID number, and querying and saving driver
 * records, with results passed to the IVertifyView given at construction. Photo work goes to a
 * TakePhoto helper, which reports back through takeSuccess, takeFail and takeCancel, and those
 * forward to the view. The OCR upload and the ID check first fetch a token through getOcrToken and
 * send their main request only from inside that token callback, so each costs two round trips.
 * Every request runs asynchronously through OkHttpUtils.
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
import driver.bd.cn.entity.dto.OcrCarInfo;
import driver.bd.cn.entity.dto.OcrIdInfo;
import driver.bd.cn.entity.request.RequestAddDriver;
import driver.bd.cn.entity.request.RequestDriverInfo;
import driver.bd.cn.entity.request.RequestIdCheck;
import driver.bd.cn.entity.request.RequestOCRToken;
import driver.bd.cn.entity.response.DriverInfoResponse;
import driver.bd.cn.entity.response.SimpleResponse;
import driver.bd.cn.model.IVertifyModel;
import driver.bd.cn.network.ResponseCallBack;
import driver.bd.cn.util.ImageUtil;
import driver.bd.cn.util.camera.photo.TakePhoto;
import driver.bd.cn.util.camera.photo.TakePhotoImp;
import driver.bd.cn.view.IVertifyView;

import java.io.File;

import net.grandcentrix.tray.AppPreferences;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the photo result listener so that the TakePhotoImp built in the constructor can
 * report picked or captured images back to this object.
 */
public class VertifyModelImp implements IVertifyModel,TakePhoto.TakeResultListener{
    /**
     * Sent as the system code with the token request, the OCR upload and the ID check.
     */
    private static final String SYS_CODE = "YOUR_SYS_CODE";
    private TakePhoto takePhoto;
    private Activity contextWrap;
    private IVertifyView mView;
    /**
     * Read once from the "phone" preference when the object is built, defaulting to an empty
     * string. The OCR upload sends it as both mobile and customerPhone, and a later change to the
     * preference is not seen by this instance.
     */
    private String mPhone;
    private AppPreferences appPreferences;
    public VertifyModelImp(Activity activity, IVertifyView mView) {
        this.contextWrap = activity;
        this.mView = mView;
        // Passing this as the listener is what routes the helper's results into takeSuccess,
        // takeFail and takeCancel below.
        takePhoto = new TakePhotoImp(activity,this);
        appPreferences = new AppPreferences(AppApplication.sApp);
        mPhone = appPreferences.getString("phone","");
    }

    @Override
    public void takePhoto(int from) {
        // The target path sits in a temp folder on external storage and is named by the current
        // time in milliseconds. Only the parent directory is created here, not the file itself.
        File photo = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        if (!photo.getParentFile().exists()) {
            photo.getParentFile().mkdirs();
        }
        Uri imageUri = Uri.fromFile( photo );
        // A from value of 0 picks from the gallery and 1 opens the camera. Any other value starts
        // nothing, so no photo callback follows.
        switch (from){
            case 0:
                takePhoto.onPickFromGalleryWithoutCrop( imageUri );
                break;
            case 1:
                takePhoto.onPickFromCaptureWithoutCrop( imageUri );
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The host activity must forward its results here, because the helper only sees activity
        // results through this call.
        takePhoto.onActivityResult( requestCode,resultCode,data );
    }

    @Override
    public void picOcrData(String path,String method) {
        File file = new File( path );
        // The token is fetched first. The upload below is built only inside its success branch, so
        // the file is never sent without a fresh token.
        getOcrToken( new ResponseCallBack<SimpleResponse>( SimpleResponse.class ) {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.d( "Aliton",String.valueOf( e.getMessage() ) );
                // The exception text is only logged, and the view gets a fixed message.
                mView.requestFail( "网络错误" );
            }

            @Override
            public void onResponse(SimpleResponse response, int id) {
                // The multipart upload carries the file together with the chosen OCR method, the
                // stored phone number, the system code and the token just returned in the response
                // data.
                if (response.getCode() == Constants.SUCCESSCODE){
                    OkHttpUtils.post()//
                            .url(  "https://api.example/cms/uploadOCR")//
                            .addFile("file", file.getName(), file) //
                            .addParams( "method",method )
                            .addParams( "judge","0" )
                            .addParams( "mobile",mPhone )
                            .addParams( "customerPhone",mPhone )
                            .addParams( "sysCode",SYS_CODE )
                            .addParams( "token",response.getData() )
                            .build()//
                            .execute( new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    mView.requestFail( e.getMessage() );
                                }
                                @Override
                                public void onResponse(String response, int id) {
                                    Log.d( "Aliton",response );
                                    try {
                                        JSONObject jsonObject = new JSONObject( response );
                                        // optInt yields 0 and optString yields "" when a key is
                                        // missing. A body without "code" therefore takes the else
                                        // branch, and the view receives the "msg" value, which may
                                        // be empty.
                                        int code = jsonObject.optInt( "code" );
                                        String pic = jsonObject.optString( "fileUrl" );
                                        // A JSONException from here on, a malformed body, is
                                        // reported to the view as a failure.
                                        if (code == 10000){
                                            // fails with JSONException when "data" is not a JSON object
                                            new JSONObject( jsonObject.optString( "data" ));
                                            // Only the ID method is parsed into OcrIdInfo. Every
                                            // other method string is read as car data, and both
                                            // pass the returned fileUrl along with the parsed
                                            // object.
                                            if (Constants.OCR_ID_METHOD.equals(method)){
                                                OcrIdInfo idInfo = new Gson().fromJson( jsonObject.optString( "data" ),OcrIdInfo.class );
                                                mView.ocrPhotoSuccess( idInfo,pic );
                                            }else {
                                                OcrCarInfo carInfo = new Gson().fromJson( jsonObject.optString( "data" ),OcrCarInfo.class );
                                                mView.ocrPhotoSuccess( carInfo,pic );
                                            }

                                        }else {
                                            String msg = jsonObject.optString( "msg" );
                                            mView.requestFail( msg );
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        mView.requestFail( e.getMessage() );
                                    }
                                }
                            } );
                }else {
                    // The token request reached the server but was refused, so the server's own
                    // message is shown.
                    mView.requestFail( response.getMsg() );
                }
            }
        } );
    }

    @Override
    public void queryDriver(String phone) {
        BaseRequest baseRequest = new BaseRequest();
        // The request object is serialized to JSON, and that text is stored as the string field
        // encrypt of a BaseRequest. The wrapper is then serialized again, so the inner JSON
        // travels as an escaped string.
        baseRequest.setEncrypt( new Gson().toJson( new RequestDriverInfo(phone) ) );
        String requestCont = new Gson().toJson( baseRequest );
        OkHttpUtils.postString()
                .url("https://api.example/cms/caravan/queryDriver")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(requestCont)
                .build()
                .execute(new ResponseCallBack<DriverInfoResponse>(DriverInfoResponse.class) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mView.requestFail( e.getMessage() );
                    }

                    @Override
                    public void onResponse(DriverInfoResponse response, int id) {
                        // Success hands the response data straight to the view, and any other code
                        // shows the server message.
                        if (response.getCode() == Constants.SUCCESSCODE){
                            mView.getDriverInfoSuccess( response.getData());
                        }else {
                            mView.requestFail( response.getMsg() );
                        }
                    }
                });
    }

    @Override
    public void phoneAndIdCheck(String phone, String idNum,String name) {
        // This follows the same token-first pattern as picOcrData, and the check is only sent
        // after a successful token response.
        getOcrToken( new ResponseCallBack<SimpleResponse>( SimpleResponse.class ) {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.d( "Aliton",String.valueOf( e.getMessage() ) );
                // As in picOcrData, the exception text is only logged and the view gets a fixed
                // network error message.
                mView.requestFail( "网络错误" );
            }
            @Override
            public void onResponse(SimpleResponse response, int id) {
                if (response.getCode() == Constants.SUCCESSCODE){
                    RequestIdCheck requestIdCheck = new RequestIdCheck();
                    requestIdCheck.setIdCard( idNum );
                    requestIdCheck.setMethod( Constants.CHEKIDANDPHONE );
                    requestIdCheck.setMoblie( phone );
                    requestIdCheck.setName( name );
                    requestIdCheck.setCustomerPhone( phone );
                    requestIdCheck.setSysCode( SYS_CODE );
                    requestIdCheck.setToken( response.getData() );
                    // The phone number goes into both the mobile and the customer phone fields,
                    // and the token comes from the data of the token response.
                    String requestCont = new Gson().toJson( requestIdCheck );
                    OkHttpUtils.postString()
                            .url( "https://api.example/cms/ocr/elementsCheck")
                            .mediaType(MediaType.parse("application/json; charset=utf-8"))
                            .content(requestCont)
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    mView.requestFail( e.getMessage() );
                                }
                                @Override
                                public void onResponse(String response, int id) {
                                    Log.d( "Aliton",response );
                                    try {
                                        JSONObject jsonObject = new JSONObject( response );
                                        int code = jsonObject.optInt( "code" );
                                        // Server-side rejections go to checkFail, both for a
                                        // non-10000 code and for a result other than 1. Transport
                                        // and parse failures go to requestFail instead.
                                        if (code == 10000){
                                            // getJSONObject throws a JSONException when "data" is
                                            // absent or not an object, which the catch reports.
                                            int checkResult = jsonObject.getJSONObject( "data" ).optInt( "result" );
                                            // Only a result of exactly 1 counts as a match. A
                                            // missing "result" reads as 0 and is treated as a
                                            // mismatch.
                                            if(checkResult == 1)
                                            mView.phoneAndIdCheckSuccess();
                                            else mView.checkFail( "身份证号与该手机号非绑定关系" );
                                        }else {
                                            String msg = jsonObject.optString( "msg" );
                                            mView.checkFail( msg );
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        mView.requestFail( e.getMessage() );
                                    }
                                }
                            });
                }else {
                    mView.requestFail( response.getMsg() );
                }
            }
        } );
    }

    @Override
    public void upLoadPic(String path) {
        File file = new File( path );
        OkHttpUtils.post()//
                .url(  "https://api.example/cms/uploadPicture")//
                .addFile("file", file.getName(), file) //
                .build()
                .execute( new ResponseCallBack<SimpleResponse>( SimpleResponse.class ) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mView.requestFail( e.getMessage() );
                    }

                    @Override
                    public void onResponse(SimpleResponse response, int id) {
                        if (response.getCode() == Constants.SUCCESSCODE){
                            mView.ocrPhotoSuccess( null,response.getData() );
                        }else {
                            mView.requestFail( response.getMsg() );
                        }
                    }
                } );
    }

    @Override
    public void saveDriver(RequestAddDriver info) {
        BaseRequest baseRequest = new BaseRequest();
        // This uses the same double serialization as queryDriver, with the whole driver record
        // nested as a JSON string inside the encrypt field.
        baseRequest.setEncrypt( new Gson().toJson( info ));
        String requestCont = new Gson().toJson(baseRequest);
        OkHttpUtils.postString()
                .url("https://api.example/cms/caravan/saveDriver")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(requestCont)
                .build()
                .execute(new ResponseCallBack<SimpleResponse>(SimpleResponse.class) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mView.requestFail( e.getMessage() );
                    }
                    @Override
                    public void onResponse(SimpleResponse response, int id) {
                        if (response.getCode() == Constants.SUCCESSCODE){
                            mView.saveDriverSuccess();
                        }else {
                            mView.requestFail( response.getMsg() );
                        }
                    }
                });
    }

    /**
     * Posts the system code as JSON and hands the raw response to the caller's callback. Both
     * callers pass a ResponseCallBack of SimpleResponse and read the token from getData.
     */
    private void getOcrToken(Callback callback){
        String requestCont = new Gson().toJson( new RequestOCRToken(SYS_CODE) );
        OkHttpUtils.postString()//
                .url(  "https://api.example/cms/ocr/requestToken")//
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(requestCont)
                .build()
                .execute( callback );
    }
    @Override
    public void takeSuccess(String result) {
        // The picked file path is compressed through ImageUtil before the view sees it, and the
        // view receives whatever value compressionImage returns.
        mView.photoSuccess( ImageUtil.compressionImage( contextWrap,result ) );
    }

    @Override
    public void takeFail(String msg) {
        mView.photoFail( msg );
    }

    @Override
    public void takeCancel() {
        mView.photoCancel();
    }


}
