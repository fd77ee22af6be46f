/*
 * Submits a finished bank-card binding and reports either success or a message-only failure to the
 * view given at construction. The caller builds the RequeBindBank. It is serialized into a
 * BaseRequest encrypt field, the wrapper is serialized again and posted, and the reply is read as
 * a SimpleResponse.
 */
package driver.bd.cn.model.impl;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;

import driver.bd.cn.constrant.Constants;
import driver.bd.cn.entity.BaseRequest;
import driver.bd.cn.entity.request.RequeBindBank;
import driver.bd.cn.entity.response.SimpleResponse;
import driver.bd.cn.model.IBankStepThreeModel;
import driver.bd.cn.network.ResponseCallBack;
import driver.bd.cn.view.IBankStepThreeView;

import okhttp3.Call;
import okhttp3.MediaType;

public class BankStepThreeModelImp implements IBankStepThreeModel{

    private IBankStepThreeView mView;

    public BankStepThreeModelImp(IBankStepThreeView iBankStepThreeView) {
        mView =iBankStepThreeView;
    }

    /**
     * 绑定银行卡
     */
    @Override
    public void bindBankCard(RequeBindBank requeBindBank) {
        BaseRequest base = new BaseRequest();
        Gson gson = new Gson();
        // The caller's request is sent as built; this method adds no fields to it.
        base.setEncrypt(gson.toJson(requeBindBank));
        String requestCont = gson.toJson(base);
        OkHttpUtils.postString().url("https://server.example/cms/caravan/bindBankCard")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(requestCont)
                .build()
                .execute(new ResponseCallBack<SimpleResponse>(SimpleResponse.class) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Network failures reach the view only as a message, in the same form as
                        // server rejections.
                        mView.fail(e.getMessage());
                    }

                    @Override
                    public void onResponse(SimpleResponse response, int id) {
                        if(response.getCode()==Constants.SUCCESSCODE){
                            // Success carries no data back; the view learns only that the server
                            // accepted the binding.
                            mView.operaSuccess();
                        }else{
                            mView.fail(response.getMsg());
                        }
                    }

                });
    }
}
