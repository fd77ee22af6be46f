/*
 * Sends a password change for an IModifyPwdView. The RequestModifyPwd is serialized with Gson,
 * passed to BaseRequest.setEncrypt, and the BaseRequest is serialized again as the JSON body of
 * the setPass request. The success code triggers opreaSuccess with no data; a transport error or
 * any other code goes to opreaFail with the exception or server message.
 */
package driver.bd.cn.model.impl;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;

import driver.bd.cn.constrant.Constants;
import driver.bd.cn.entity.BaseRequest;
import driver.bd.cn.entity.request.RequestModifyPwd;
import driver.bd.cn.entity.response.SimpleResponse;
import driver.bd.cn.model.ISetPwdModel;
import driver.bd.cn.network.ResponseCallBack;
import driver.bd.cn.view.IModifyPwdView;

import okhttp3.Call;
import okhttp3.MediaType;

public class SetPwdModelImp  implements ISetPwdModel{
    private IModifyPwdView mView;

    public SetPwdModelImp(IModifyPwdView view)
    {
        this.mView = view;
    }

    @Override
    public void setPwd(RequestModifyPwd requestModifyPwd) {

        BaseRequest baseRequest=new BaseRequest();
        baseRequest.setEncrypt(new Gson().toJson(requestModifyPwd));

        String requestCont=new Gson().toJson(baseRequest);

        OkHttpUtils.postString()
                .url("https://api.carrier.example/cms/caravan/setPass")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(requestCont)
                .build()
                .execute(new ResponseCallBack<SimpleResponse>(SimpleResponse.class) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The exception message is shown as is and can be null.
                        SetPwdModelImp.this.mView.opreaFail(e.getMessage());
                    }

                    @Override
                    public void onResponse(SimpleResponse response, int id) {
                        // Any code other than Constants.SUCCESSCODE counts as a failure and shows
                        // the server's message.
                        if(response.getCode()==Constants.SUCCESSCODE){
                            SetPwdModelImp.this.mView.opreaSuccess();
                        }else{
                            SetPwdModelImp.this.mView.opreaFail(response.getMsg());
                        }
                    }
                });

    }




}
