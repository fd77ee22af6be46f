/*
 * Fetches the tracking data of one waybill and passes it to the IDriverTrackView given at
 * construction. The waybill number goes into a RequestBillDetail, which is serialized with Gson
 * into BaseRequest's encrypt field; the wrapper is then serialized again and posted as JSON.
 */
package driver.bd.cn.model.impl;

import android.util.Log;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;

import driver.bd.cn.constrant.Constants;
import driver.bd.cn.entity.BaseRequest;
import driver.bd.cn.entity.request.RequestBillDetail;
import driver.bd.cn.entity.response.DriverPositionResponse;
import driver.bd.cn.model.IDriverPositonModel;
import driver.bd.cn.network.ResponseCallBack;
import driver.bd.cn.view.IDriverTrackView;

import okhttp3.Call;
import okhttp3.MediaType;

public class DriverPostiontModel implements IDriverPositonModel {

    private IDriverTrackView mView;

    public DriverPostiontModel(IDriverTrackView view){
        mView=view;
    }


    @Override
    public void getPositionInfo(String waybillNo) {
        BaseRequest request=new BaseRequest();
        RequestBillDetail requestBillDetail=new RequestBillDetail(waybillNo);
        request.setEncrypt(new Gson().toJson(requestBillDetail));
        String content=new Gson().toJson(request);
        OkHttpUtils.postString()
                .url("https://server.example/cms/caravan/waybill/waybillTrack")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(content)
                .build()
                .execute(new ResponseCallBack<DriverPositionResponse>(DriverPositionResponse.class) {
                    // Any transport error shows a fixed network-failure message, and the exception
                    // text is only logged; String.valueOf lets a null message log as "null".
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.d("DriverApp",String.valueOf(e.getMessage()));
                        mView.fail("网络请求失败");
                    }

                    @Override
                    public void onResponse(DriverPositionResponse response, int id) {
                        Log.d("DriverApp",String.valueOf(response.getMsg()));
                        // Success with null data sends nothing to the view, so neither success nor
                        // failure is shown in that case.
                        if (response.getCode() == Constants.SUCCESSCODE){
                            if (response.getData() !=null) {
                                mView.getDriverPositionSuccess(response.getData());
                            }
                        }else{
                            mView.fail(response.getMsg());
                        }
                    }
                });

    }
}
