/*
 * Asks the server for the driver's QR code data for a phone number and reports it to the IMyQrView
 * given at construction. The phone goes into RequestDriverInfo and is serialized with Gson into
 * BaseRequest's encrypt field, and the wrapper is serialized again and posted as JSON.
 */
package driver.bd.cn.model.impl;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;

import driver.bd.cn.constrant.Constants;
import driver.bd.cn.entity.BaseRequest;
import driver.bd.cn.entity.request.RequestDriverInfo;
import driver.bd.cn.entity.response.DriverQrDataResponse;
import driver.bd.cn.model.IMyQrModel;
import driver.bd.cn.network.ResponseCallBack;
import driver.bd.cn.view.IMyQrView;

import okhttp3.Call;
import okhttp3.MediaType;

public class MyQrModelImp implements IMyQrModel {

    private IMyQrView mView;

    public MyQrModelImp(IMyQrView view){
        mView=view;
    }

    @Override
    public void queryDriverQR(String phone) {
        BaseRequest request=new BaseRequest();
        request.setEncrypt(new Gson().toJson(new RequestDriverInfo(phone)));
        String requestCont=new Gson().toJson(request);
        OkHttpUtils.postString()
                .url("https://server.example/cms/caravan/getDriverQrCode")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(requestCont)
                .build()
                .execute(new ResponseCallBack<DriverQrDataResponse>(DriverQrDataResponse.class) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mView.requestFail(e.getMessage());
                    }

                    @Override
                    public void onResponse(DriverQrDataResponse response, int id) {
                        // Success passes the response data to the view unchanged. Any other code,
                        // or a transport error, goes to requestFail with the server message or the
                        // exception text.
                        if (response.getCode()==Constants.SUCCESSCODE){
                            mView.getDriverQRSuccess(response.getData());
                        }else{
                            mView.requestFail(response.getMsg());
                        }
                    }
                });
    }
}
