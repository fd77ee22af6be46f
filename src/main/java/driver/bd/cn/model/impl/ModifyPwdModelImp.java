/*
 * Posts a password-reset request built by the caller and reports the outcome to the IModifyPwdView
 * given at construction. The request is serialized with Gson into BaseRequest's encrypt field, and
 * the wrapper is serialized again and sent as JSON.
 */
package driver.bd.cn.model.impl;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;

import driver.bd.cn.constrant.Constants;
import driver.bd.cn.entity.BaseRequest;
import driver.bd.cn.entity.request.RequestModifyPwd;
import driver.bd.cn.entity.response.SimpleResponse;
import driver.bd.cn.model.IModifyPwdModel;
import driver.bd.cn.network.ResponseCallBack;
import driver.bd.cn.view.IModifyPwdView;

import okhttp3.Call;
import okhttp3.MediaType;

public class ModifyPwdModelImp implements IModifyPwdModel {

    private IModifyPwdView mView;

    public ModifyPwdModelImp(IModifyPwdView view){
        mView=view;
    }

    /**
     * The RequestModifyPwd is serialized exactly as the caller built it; this method adds no
     * fields of its own.
     */
    @Override
    public void modifyPwd(RequestModifyPwd request) {
        BaseRequest requestBase=new BaseRequest();
        requestBase.setEncrypt(new Gson().toJson(request));
        String content=new Gson().toJson(requestBase);
        OkHttpUtils.postString()
                .url("https://server.example/cms/caravan/resetPassword")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(content)
                .build()
                .execute(new ResponseCallBack<SimpleResponse>(SimpleResponse.class) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mView.opreaFail(e.getMessage());
                    }

                    @Override
                    public void onResponse(SimpleResponse response, int id) {
                        // A success code triggers opreaSuccess with no data. Otherwise opreaFail
                        // gets the server message, or the exception text on transport errors.
                        if (response.getCode()==Constants.SUCCESSCODE){
                            mView.opreaSuccess();
                        }else{
                            mView.opreaFail(response.getMsg());
                        }
                    }
                });
    }
}
