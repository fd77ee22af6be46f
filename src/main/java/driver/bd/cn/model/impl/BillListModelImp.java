/*
 * Requests one page of bills for a mobile number from a given start time and passes the parsed
 * list to the view. The filter is serialized to JSON, wrapped in a BaseRequest via setEncrypt and
 * posted as JSON. A success code delivers the response data to getBillListSuccess, while other
 * codes and transport errors go to requestFail together with a code.
 */
package driver.bd.cn.model.impl;

import android.util.Log;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;

import driver.bd.cn.constrant.Constants;
import driver.bd.cn.entity.BaseRequest;
import driver.bd.cn.entity.request.RequestBillList;
import driver.bd.cn.entity.response.BillListResponse;
import driver.bd.cn.model.IBillModel;
import driver.bd.cn.network.ResponseCallBack;
import driver.bd.cn.view.IBillView;

import okhttp3.Call;
import okhttp3.MediaType;

public class BillListModelImp implements IBillModel {

    /**
     * The view that receives both the bill page and failures; it is set once in the constructor.
     */
    private IBillView mView;

    public BillListModelImp(IBillView view) {
        mView = view;
    }

    @Override
    public void getBillList(String mobileNumber, int pageNum, int pageSize, String startTime) {

        BaseRequest request = new BaseRequest();
        RequestBillList requestBillList = new RequestBillList(mobileNumber, pageNum, pageSize, startTime);
        request.setEncrypt(new Gson().toJson(requestBillList));
        String requestCont = new Gson().toJson(request);
        OkHttpUtils
                .postString()
                .url("https://api.fleet.example/cms/caravan/myBill")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(requestCont)
                .build()
                .execute(new ResponseCallBack<BillListResponse>(BillListResponse.class) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.d("Aliton", e.getMessage());
                        // Transport errors use Constants.NETWORKERRO as the code, so the view can
                        // tell them apart from a server rejection, which carries the server's own
                        // code below.
                        mView.requestFail(Constants.NETWORKERRO,"网络请求失败");
                    }

                    @Override
                    public void onResponse(BillListResponse response, int id) {
                        Log.d("Aliton", response.getMsg());

                        if (response.getCode() == Constants.SUCCESSCODE) {
                            mView.getBillListSuccess(response.getData());

                        } else {

                            // The server's code and msg are both forwarded, so the view can react
                            // to specific codes.
                            mView.requestFail(response.getCode(),response.getMsg());
                        }

                    }
                });

    }
}
