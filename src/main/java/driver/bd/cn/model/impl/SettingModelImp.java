/*
 * Logs the driver out on the server for an ISettingView. The phone number is wrapped in
 * RequestDriverInfo, the same request type the bound-car query uses, serialized with Gson, passed
 * to BaseRequest.setEncrypt and serialized again as the body of the exit request. The success code
 * calls loginOutSuccess; a transport error or any other code calls fail.
 */
package driver.bd.cn.model.impl;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;

import driver.bd.cn.constrant.Constants;
import driver.bd.cn.entity.BaseRequest;
import driver.bd.cn.entity.request.RequestDriverInfo;
import driver.bd.cn.entity.response.SimpleResponse;
import driver.bd.cn.model.ISettingModel;
import driver.bd.cn.network.ResponseCallBack;
import driver.bd.cn.view.ISettingView;

import okhttp3.Call;
import okhttp3.MediaType;

public class SettingModelImp implements ISettingModel {

    private ISettingView mView;

    public SettingModelImp(ISettingView view)
    {
        this.mView = view;
    }


    @Override
    public void loginOut(String phoneNum) {

        BaseRequest baseRequest=new BaseRequest();
        RequestDriverInfo requestDriverInfo=new RequestDriverInfo(phoneNum);

        baseRequest.setEncrypt(new Gson().toJson(requestDriverInfo));

        String requestCont=new Gson().toJson(baseRequest);

        OkHttpUtils.postString()
                .url("https://api.carrier.example/cms/caravan/exit")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(requestCont)
                .build()
                .execute(new ResponseCallBack<SimpleResponse>(SimpleResponse.class) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The exception message is passed on as is and can be null.
                        SettingModelImp.this.mView.fail(e.getMessage());
                    }

                    @Override
                    public void onResponse(SimpleResponse response, int id) {
                        if(response.getCode()==Constants.SUCCESSCODE){
                            SettingModelImp.this.mView.loginOutSuccess();
                        }else{
                            SettingModelImp.this.mView.fail(response.getMsg());
                        }
                    }
                });
    }
}
