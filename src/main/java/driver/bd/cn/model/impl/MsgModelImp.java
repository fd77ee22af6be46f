/*
 * Fetches one page of messages for a phone number and passes the list to the IMsgView given at
 * construction. Phone, page number and page size go into RequestMsgList unchanged and are
 * serialized with Gson into BaseRequest's encrypt field; the wrapper is then serialized again and
 * posted as JSON.
 */
package driver.bd.cn.model.impl;

import android.util.Log;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;

import driver.bd.cn.constrant.Constants;
import driver.bd.cn.entity.BaseRequest;
import driver.bd.cn.entity.request.RequestMsgList;
import driver.bd.cn.entity.response.MsgListResponse;
import driver.bd.cn.model.IMsgModel;
import driver.bd.cn.network.ResponseCallBack;
import driver.bd.cn.view.IMsgView;

import okhttp3.Call;
import okhttp3.MediaType;

import org.apache.commons.lang3.StringUtils;

public class MsgModelImp implements IMsgModel {

    private IMsgView mView;

    public MsgModelImp(IMsgView view){
        mView=view;
    }


    @Override
    public void getMsgList(String phone, int pageNum, int pageSize) {
        BaseRequest request=new BaseRequest();
        request.setEncrypt(new Gson().toJson(new RequestMsgList(phone,pageNum,pageSize)));
        String requestCont=new Gson().toJson(request);
        OkHttpUtils.postString()
                .url("https://server.example/cms/caravan/waybill/queryMessageList")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(requestCont)
                .build()
                .execute(new ResponseCallBack<MsgListResponse>(MsgListResponse.class) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.d("DriverApp",e.getMessage());
                        // Transport errors report the NETWORKERRO code with a fixed failure text,
                        // which lets the view tell them apart from codes sent by the server.
                        mView.fail(Constants.NETWORKERRO,"网络请求失败");
                    }

                    @Override
                    public void onResponse(MsgListResponse response, int id) {
                        Log.d("DriverApp","请求消息成功");
                        // A null response produces no view callback at all.
                        if(response !=null){
                            if (response.getCode()==Constants.SUCCESSCODE){
                                if(StringUtils.isNotBlank(response.getMsg())){
                                    Log.d("DriverApp",response.getMsg());
                                }
                                // On success the view receives the list inside the response data;
                                // the server message is only logged, and only when it is not
                                // blank.
                                mView.getMsgSuccess(response.getData().getList());
                            }else{
                                // On failure the server's own code is passed through. A blank
                                // message is replaced by a fixed no-data text, so a message of
                                // only spaces yields the fallback.
                                mView.fail(response.getCode(),StringUtils.isNotBlank(response.getMsg())?response.getMsg():"暂无数据");
                            }
                        }
                    }
                });
    }
}
