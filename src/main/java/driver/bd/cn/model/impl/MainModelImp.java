/*
 * Sends the driver's contract-signing request for a phone number and reports the result to the
 * IMainView given at construction. The RequestSignDriver is serialized with Gson into
 * BaseRequest's encrypt field, and that wrapper is serialized again and posted as JSON.
 */
package driver.bd.cn.model.impl;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;

import driver.bd.cn.constrant.Constants;
import driver.bd.cn.entity.BaseRequest;
import driver.bd.cn.entity.request.RequestSignDriver;
import driver.bd.cn.entity.response.SimpleResponse;
import driver.bd.cn.model.IMainModel;
import driver.bd.cn.network.ResponseCallBack;
import driver.bd.cn.view.IMainView;

import okhttp3.Call;
import okhttp3.MediaType;

public class MainModelImp implements IMainModel {

    private IMainView mView;

    public MainModelImp(IMainView view){
        mView=view;
    }

    @Override
    public void signDriver(String phone) {
        BaseRequest request=new BaseRequest();
        request.setEncrypt(new Gson().toJson(new RequestSignDriver(phone)));
        String requestCont=new Gson().toJson(request);
        OkHttpUtils.postString()
                .url("https://server.example/cms/caravan/contract")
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
                        // On a success code the view's singDriverContact is called with no data.
                        // Any other code, or a transport error, goes to fail with the server
                        // message or the exception text.
                        if (response.getCode()==Constants.SUCCESSCODE){
                            mView.singDriverContact();
                        }else{
                            mView.fail(response.getMsg());
                        }
                    }
                });
    }
}
