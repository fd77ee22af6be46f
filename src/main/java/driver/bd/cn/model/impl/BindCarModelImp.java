/*
 * Looks up car information for a phone number and hands it to the view. The phone number goes into
 * a RequestDriverInfo, which is serialized to JSON inside a BaseRequest and posted. A success code
 * passes the response data to getBindCarInfoSuccess. A non-success code sends the server's
 * message, and a transport error sends the exception's message, both through getMsgFail.
 */
package driver.bd.cn.model.impl;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;

import driver.bd.cn.constrant.Constants;
import driver.bd.cn.entity.BaseRequest;
import driver.bd.cn.entity.request.RequestDriverInfo;
import driver.bd.cn.entity.response.BindCarInfoResponse;
import driver.bd.cn.model.IBIndCarModel;
import driver.bd.cn.network.ResponseCallBack;
import driver.bd.cn.view.IBindCarView;

import okhttp3.Call;
import okhttp3.MediaType;

public class BindCarModelImp implements IBIndCarModel {

    /**
     * The view that receives both outcomes; it is fixed at construction.
     */
    private IBindCarView mView;

    public BindCarModelImp(IBindCarView view){
        mView = view;
    }


    @Override
    public void getBindCarInfo(String phoneNum) {
        BaseRequest request = new BaseRequest();
        RequestDriverInfo requestDriverInfo = new RequestDriverInfo(phoneNum);
        request.setEncrypt(new Gson().toJson(requestDriverInfo));
        String requestCont = new Gson().toJson(request);
        OkHttpUtils
                .postString()
                .url("https://api.fleet.example/cms/caravan/queryCar")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(requestCont)
                .build()
                .execute(new ResponseCallBack<BindCarInfoResponse>(BindCarInfoResponse.class) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The raw exception message is passed on rather than a fixed
                        // network-failure text.
                        mView.getMsgFail(e.getMessage());
                    }

                    @Override
                    public void onResponse(BindCarInfoResponse response, int id) {
                        // Success is judged by the code alone, and the data is forwarded as
                        // parsed.
                        if(response.getCode() == Constants.SUCCESSCODE){
                            mView.getBindCarInfoSuccess(response.getData());
                        }else {
                            mView.getMsgFail(response.getMsg());
                        }
                    }
                });
    }
}
