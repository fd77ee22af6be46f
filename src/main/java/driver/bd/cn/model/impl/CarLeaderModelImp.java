/*
 * Fetches the leaders for a line, filtered by a query condition, and delivers them to the view.
 * The two arguments go into a RequestCarLeaderInfo, which is serialized inside a BaseRequest and
 * posted as JSON. Results reach the view through just two methods: getCarLeaderSuccess with
 * non-null data, or fail with a message.
 */
package driver.bd.cn.model.impl;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;

import driver.bd.cn.constrant.Constants;
import driver.bd.cn.entity.BaseRequest;
import driver.bd.cn.entity.request.RequestCarLeaderInfo;
import driver.bd.cn.entity.response.CarLeaderResponse;
import driver.bd.cn.model.ICarLeaderModel;
import driver.bd.cn.network.ResponseCallBack;
import driver.bd.cn.view.ICarLeaderView;

import okhttp3.Call;
import okhttp3.MediaType;

public class CarLeaderModelImp implements ICarLeaderModel {

    /**
     * The view that receives both outcomes; it is fixed at construction.
     */
    private ICarLeaderView mView;

    public CarLeaderModelImp(ICarLeaderView view){
        mView = view;
    }

    @Override
    public void getLeadersByLineId(String lineId, String queryCondition) {
        BaseRequest request = new BaseRequest();
        RequestCarLeaderInfo requestCarLeaderInfo = new RequestCarLeaderInfo(lineId, queryCondition);
        request.setEncrypt(new Gson().toJson(requestCarLeaderInfo));
        String requestCont = new Gson().toJson(request);
        OkHttpUtils
                .postString()
                .url("https://api.fleet.example/cms/caravan/waybill/getLeadersByLineId")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(requestCont)
                .build()
                .execute(new ResponseCallBack<CarLeaderResponse>(CarLeaderResponse.class) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Transport errors pass the exception's own message to fail.
                        mView.fail(e.getMessage());
                    }

                    @Override
                    public void onResponse(CarLeaderResponse response, int id) {
                        if (response.getCode() == Constants.SUCCESSCODE) {
                            // A success code without data becomes a failure with a fixed "no data"
                            // message, so getCarLeaderSuccess never gets null.
                            if(response.getData() != null){
                                mView.getCarLeaderSuccess(response.getData());
                            }else {
                                mView.fail("无数据");
                            }

                        } else {
                            // Server rejections forward the server's msg unchanged.
                            mView.fail(response.getMsg());
                        }
                    }
                });
    }


}
