/*
 * Fetches one page of lines for a customer and reports them to an IScanLineView. The customer id,
 * line name, page number and page size go into a RequestLineList, which is serialized with Gson,
 * passed to BaseRequest.setEncrypt and serialized again as the JSON body. A success code delivers
 * the record list of the page; everything else goes to fail with a numeric code and message.
 */
package driver.bd.cn.model.impl;

import android.util.Log;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;

import driver.bd.cn.constrant.Constants;
import driver.bd.cn.entity.BaseRequest;
import driver.bd.cn.entity.request.RequestLineList;
import driver.bd.cn.entity.response.LinesInfoResponse;
import driver.bd.cn.model.IScanLinelModel;
import driver.bd.cn.network.ResponseCallBack;
import driver.bd.cn.view.IScanLineView;

import okhttp3.Call;
import okhttp3.MediaType;

public class ScanLineModelImp implements IScanLinelModel {
    private IScanLineView mView;

    public ScanLineModelImp(IScanLineView view)
    {
        this.mView = view;
    }

    @Override
    public void getCustomerId(String customerId,String lineName,int pageNum, int pageSize) {
        BaseRequest baseRequest=new BaseRequest();
        RequestLineList requestLineList=new RequestLineList(customerId,lineName,pageNum, pageSize);

        baseRequest.setEncrypt(new Gson().toJson(requestLineList));

        String requestCont=new Gson().toJson(baseRequest);

        OkHttpUtils.postString()
                .url("https://api.carrier.example/cms/caravan/waybill/getCustomerId")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(requestCont)
                .build()
                .execute(new ResponseCallBack<LinesInfoResponse>(LinesInfoResponse.class) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // String.valueOf turns a null exception message into the text "null", so
                        // the log call still gets a string.
                        Log.d("LineDebug",String.valueOf(e.getMessage()));
                        // Transport errors use Constants.NETWORKERRO with a fixed message, while
                        // server failures pass the server's own code, so the view can tell the two
                        // apart.
                        ScanLineModelImp.this.mView.fail(Constants.NETWORKERRO,"网络请求失败");
                    }

                    @Override
                    public void onResponse(LinesInfoResponse response, int id) {
                        Log.d("LineDebug",String.valueOf(response.getMsg()));
                        if(response.getCode()==Constants.SUCCESSCODE){
                            // Only the records of the page reach the view; the other fields of the
                            // paged data are dropped.
                            ScanLineModelImp.this.mView.getCustomerId(response.getData().getRecords());
                        }else{
                            ScanLineModelImp.this.mView.fail(response.getCode(),response.getMsg());
                        }
                    }
                });
    }
}
