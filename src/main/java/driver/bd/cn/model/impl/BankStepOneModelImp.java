/*
 * Checks a card number with the server and, when the card may be used, hands its bank name and
 * bank code to the view. The number is wrapped the same way as the other requests in this package:
 * its JSON goes into a BaseRequest encrypt field, and that wrapper is serialized and posted. The
 * reply is parsed into DiscernBindBankCardResponse, and each call ends in one view callback: fail
 * with a message, or discernBindBankCardSuccess.
 */
package driver.bd.cn.model.impl;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;

import driver.bd.cn.constrant.Constants;
import driver.bd.cn.entity.BaseRequest;
import driver.bd.cn.entity.request.RequestdiscernBankCard;
import driver.bd.cn.entity.response.DiscernBindBankCardResponse;
import driver.bd.cn.model.IBankStepOneModel;
import driver.bd.cn.network.ResponseCallBack;
import driver.bd.cn.view.IBankStepOneView;

import okhttp3.Call;
import okhttp3.MediaType;

public class BankStepOneModelImp implements IBankStepOneModel {
    private IBankStepOneView mView;

    public BankStepOneModelImp(IBankStepOneView iBankStepOneView) {
        mView = iBankStepOneView;
    }

    /**
     * 银行卡校验
     */
    @Override
    public void discernBindBankCard(String bankNunm) {
        BaseRequest base = new BaseRequest();
        Gson gson = new Gson();
        RequestdiscernBankCard requestdiscernBankCard = new RequestdiscernBankCard(bankNunm);
        base.setEncrypt(gson.toJson(requestdiscernBankCard));
        String requestCont = gson.toJson(base);
        OkHttpUtils.postString().url("https://server.example/cms/caravan/discernBindBankCard")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(requestCont)
                .build()
                .execute(new ResponseCallBack<DiscernBindBankCardResponse>(DiscernBindBankCardResponse.class) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // This view takes only a message, so network failures and server failures
                        // reach it in the same form.
                        mView.fail(e.getMessage());
                    }

                    @Override
                    public void onResponse(DiscernBindBankCardResponse response, int id) {
                        if(response.getCode()==Constants.SUCCESSCODE){
                            DiscernBindBankCardResponse.BankData data = response.getData();
                            // A success reply must include data, because its fields are read
                            // directly. Even on success, the card is rejected unless enableDisable
                            // is exactly 1. For example, 0 or 2 produces the disabled-card message
                            // instead of success.
                            if(data.getEnableDisable()!=1){
                                mView.fail("该银行卡已停用，请更换银行卡");
                            }else{
                                mView.discernBindBankCardSuccess(data.getBankName(),data.getBankCode());
                            }
                        }else{
                            // A non-success code forwards the server's message and skips the card
                            // checks.
                            mView.fail(response.getMsg());
                        }
                    }
                });
    }
}
