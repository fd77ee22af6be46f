/*
 * Covers the second bank-binding step: sending an SMS code to a phone, and running a four-element
 * check on the cardholder's details. The SMS request uses the BaseRequest wrapper like the other
 * models, but both OCR calls post their objects as plain JSON. The four-element check is a chain
 * of two calls. getOcrToken runs first, and only after a success code is the token set on the
 * caller's request and the check posted, so the check never runs without a token from this call.
 * Every path ends in exactly one view callback: operaSuccess, fourParamsCheckSuccess or fail.
 */
package driver.bd.cn.model.impl;

import android.util.Log;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.callback.StringCallback;

import driver.bd.cn.constrant.Constants;
import driver.bd.cn.entity.BaseRequest;
import driver.bd.cn.entity.request.RequestAuthCode;
import driver.bd.cn.entity.request.RequestFourParamsCheck;
import driver.bd.cn.entity.request.RequestOCRToken;
import driver.bd.cn.entity.response.SimpleResponse;
import driver.bd.cn.model.IBankStepTwoModel;
import driver.bd.cn.network.ResponseCallBack;
import driver.bd.cn.view.IBankStepTwoView;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class BankStepTwoModelImp implements IBankStepTwoModel{

    private IBankStepTwoView mView;

    public BankStepTwoModelImp(IBankStepTwoView iBankStepTwoView) {
        mView= iBankStepTwoView;
    }

    /**
     * 获取验证码
     */
    @Override
    public void getCode(String phone) {
        BaseRequest base = new BaseRequest();
        Gson gson = new Gson();
        // The literal "3" is sent with the phone on every code request; each call asks for a new
        // code, and nothing here limits repeats.
        RequestAuthCode requestAuthCode = new RequestAuthCode(phone, "3");
        base.setEncrypt(gson.toJson(requestAuthCode));
        String requestCont = gson.toJson(base);
        OkHttpUtils.postString().url("https://server.example/cms/caravan/sendSmsCode")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(requestCont)
                .build()
                .execute(new ResponseCallBack<SimpleResponse>(SimpleResponse.class) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mView.fail(e.getMessage());
                    }

                    @Override
                    public void onResponse(SimpleResponse response, int id) {
                        if(response.getCode()==Constants.SUCCESSCODE){
                            // Reports only that the server accepted the send; the response data is
                            // not read.
                            mView.operaSuccess();
                        }else{
                            mView.fail(response.getMsg());
                        }
                    }
                });
    }

    /**
     * 四要素校验
     */
    @Override
    public void fourParamsCheck(final RequestFourParamsCheck fourParamsCheck) {
        //获取OcrToken
        getOcrToken(new ResponseCallBack<SimpleResponse>(SimpleResponse.class) {
            // If the token request fails, the chain ends here and the check request is never sent.
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.d("DebugTag", String.valueOf(e.getMessage()));
                mView.fail(e.getMessage());
            }

            @Override
            public void onResponse(SimpleResponse response, int id) {
                if(response.getCode()==Constants.SUCCESSCODE) {
                    // The token is written into the caller's own request object, which is then
                    // posted as plain JSON without the BaseRequest wrapper.
                    fourParamsCheck.setToken(response.getData());
                    Gson gson = new Gson();
                    String requestCont = gson.toJson(fourParamsCheck);
                    //获取OcrToken成功，进行四要素校验
                    OkHttpUtils.postString().url("https://server.example/cms/ocr/elementsCheck")
                            .mediaType(MediaType.parse("application/json; charset=utf-8"))
                            .content(requestCont)
                            .build()
                            .execute(new StringCallback() {
                                // A StringCallback is used because this reply is parsed by hand
                                // with org.json rather than mapped to a response class.
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    mView.fail(e.getMessage());
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    Log.d("DebugTag", response);
                                    try {
                                        JSONObject jsonObject = new JSONObject(response);
                                        // This endpoint's success code, 10000, is compared
                                        // directly, not through Constants.SUCCESSCODE. optInt
                                        // returns 0 when code is missing, so such a reply takes
                                        // the failure branch.
                                        int errcode = jsonObject.optInt("code");
                                        if (errcode == 10000) {
                                            JSONObject data = jsonObject.getJSONObject("data");
                                            // optInt gives 0 for a missing state, so a data object
                                            // without state fails the check just as state 0 or 2
                                            // does.
                                            int state = data.optInt("state");
                                            // Only state 1 passes; a missing data object throws a
                                            // JSONException, which the catch reports.
                                            if (state == 1) {
                                                mView.fourParamsCheckSuccess();
                                            } else {
                                                mView.fail("四要素校验未通过");
                                            }
                                        } else {
                                            // Any other code forwards the reply's msg field to the
                                            // view.
                                            String msg = jsonObject.optString("msg");
                                            mView.fail(msg);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        // Malformed JSON, or a success reply without a data
                                        // object, ends here and passes the parser's message to the
                                        // view.
                                        mView.fail(e.getMessage());
                                    }
                                }
                            });
                }else{
                    // A non-success token reply forwards the token endpoint's message, and the
                    // check is skipped.
                    mView.fail(response.getMsg());
                }
            }
        });

    }

    /**
     * 获取OCR token
     */
    private void getOcrToken(Callback callback){

        // Only builds and posts the token request; the caller's callback decides what happens
        // next. The product number is posted as plain JSON, without the BaseRequest wrapper.
        Gson gson = new Gson();
        RequestOCRToken requestOCRToken = new RequestOCRToken("YOUR_PRODUCT_NO");
        String requestCont = gson.toJson(requestOCRToken);
        OkHttpUtils.postString().url("https://server.example/cms/ocr/requestToken")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(requestCont)
                .build()
                .execute(callback);
    }
}
