/*
 * Looks up a phone number's bank card and unbinds a card through the server, and reports each
 * outcome to the view given at construction. Each method serializes its request object to JSON,
 * stores that string in a BaseRequest's encrypt field, serializes the wrapper again and posts it
 * as a JSON body. ResponseCallBack then parses the reply into the given response class. Both
 * methods return at once; results reach the view only through the callbacks, with network errors
 * tagged Constants.NETWORKERRO.
 */
package driver.bd.cn.model.impl;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;

import driver.bd.cn.constrant.Constants;
import driver.bd.cn.entity.BaseRequest;
import driver.bd.cn.entity.dto.BankInfo;
import driver.bd.cn.entity.request.RequestBankInfo;
import driver.bd.cn.entity.request.RequestUnbindCard;
import driver.bd.cn.entity.response.BankCarResponse;
import driver.bd.cn.entity.response.SimpleResponse;
import driver.bd.cn.model.IBankModel;
import driver.bd.cn.network.ResponseCallBack;
import driver.bd.cn.view.IBankView;

import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

public class BankModelImp implements IBankModel{
    /**
     * Receives every success and failure callback from both requests; set once in the constructor
     * and never replaced.
     */
    private IBankView mView;

    public BankModelImp(IBankView iBankView) {
        mView = iBankView;
    }

    /**
     * 获取银行卡信息
     */
    @Override
    public void queryBankInfo(String phone) {
        BaseRequest base = new BaseRequest();

        Gson gson = new Gson();
        RequestBankInfo requestBankInfo= new RequestBankInfo(phone);
        // The body is double-encoded: the inner request becomes a JSON string inside encrypt, so
        // the posted wrapper carries that JSON as an escaped string value rather than as a nested
        // object.
        base.setEncrypt(gson.toJson(requestBankInfo));
        String requestCont = gson.toJson(base);

        OkHttpUtils.postString().url("https://server.example/cms/caravan/bankCard")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(requestCont)
                .build()
                .execute(new ResponseCallBack<BankCarResponse>(BankCarResponse.class) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // HTTP client failures come here, tagged NETWORKERRO so the view can tell
                        // them apart from codes returned by the server.
                        mView.fail(Constants.NETWORKERRO,e.getMessage());
                    }

                    @Override
                    public void onResponse(BankCarResponse response, int id) {
                        if(response.getCode()==Constants.SUCCESSCODE){
                            List<BankInfo> data = response.getData();
                            // Only the first card in the list is passed on. A null or empty list
                            // counts as no data and goes to fail with Constants.NONEDATA, not to
                            // success. For example, a list of two cards yields the first one, and
                            // an empty list yields fail(NONEDATA, ...).
                            if(data!=null && data.size()>0){
                                BankInfo bankInfo = data.get(0);
                                mView.queryBankInfoSuccess(bankInfo);
                            }else{
                                mView.fail(Constants.NONEDATA,"暂无数据");
                            }
                        }else{
                            // Any other server code is forwarded unchanged, together with the
                            // server's message.
                            mView.fail(response.getCode(),response.getMsg());
                        }
                    }
                });
    }

    @Override
    public void deletBankCard(String ownerPhone, String bankCode, String bindPhone) {
        BaseRequest base = new BaseRequest();
        Gson gson = new Gson();
        RequestUnbindCard requestUnbindCard = new RequestUnbindCard(ownerPhone, bankCode, bindPhone);
        base.setEncrypt(gson.toJson(requestUnbindCard));
        String requestCont = gson.toJson(base);
        OkHttpUtils.postString().url("https://server.example/cms/caravan/unbindBankCard")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(requestCont)
                .build()
                .execute(new ResponseCallBack<SimpleResponse>(SimpleResponse.class) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mView.fail(Constants.NETWORKERRO,e.getMessage());
                    }

                    @Override
                    public void onResponse(SimpleResponse response, int id) {
                        if(response.getCode()==Constants.SUCCESSCODE){
                            // A successful unbind carries no payload; the view is only told that
                            // it went through.
                            mView.deletCardSuccess();
                        }else{
                            // A failed unbind always reports the fixed code 401 rather than the
                            // server's own code; only the message comes from the server.
                            mView.fail(401,response.getMsg());
                        }

                    }
                });
    }
}
