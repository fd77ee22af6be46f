/*
 * Loads the details of one message by its id and hands them to the IMsgDetailView given at
 * construction. The id is wrapped in RequestMsgInfo and serialized with Gson into BaseRequest's
 * encrypt field, and the wrapper is serialized again and posted as JSON.
 */
package driver.bd.cn.model.impl;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;

import driver.bd.cn.constrant.Constants;
import driver.bd.cn.entity.BaseRequest;
import driver.bd.cn.entity.request.RequestMsgInfo;
import driver.bd.cn.entity.response.MsgInfoResponse;
import driver.bd.cn.model.IMsgDetaiModel;
import driver.bd.cn.network.ResponseCallBack;
import driver.bd.cn.view.IMsgDetailView;

import okhttp3.Call;
import okhttp3.MediaType;

public class MsgDetailModelImp implements IMsgDetaiModel {

    private IMsgDetailView mView;

    public MsgDetailModelImp(IMsgDetailView view){
        mView=view;
    }

    @Override
    public void getMsgInfo(String mid) {
        BaseRequest request=new BaseRequest();
        request.setEncrypt(new Gson().toJson(new RequestMsgInfo(mid)));
        String requestCont=new Gson().toJson(request);
        OkHttpUtils.postString()
                .url("https://server.example/cms/caravan/waybill/queryMessageDetails")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(requestCont)
                .build()
                .execute(new ResponseCallBack<MsgInfoResponse>(MsgInfoResponse.class) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mView.fail(e.getMessage());
                    }

                    @Override
                    public void onResponse(MsgInfoResponse response, int id) {
                        if (response.getCode()==Constants.SUCCESSCODE){
                            // The server answers with a list, and only its first entry reaches the
                            // view. A null or empty list on a success code is reported as a
                            // failure with a fixed no-data text: a list of size 0 goes to fail,
                            // while a list of size 3 delivers element 0.
                            if (response.getData()!=null&&response.getData().size()>0){
                                mView.getMsgInfoSuccess(response.getData().get(0));
                            }else{
                                mView.fail("无数据");
                            }
                        }else{
                            mView.fail(response.getMsg());
                        }
                    }
                });
    }
}
