/*
 * Resolves a scanned QR id into its line details for an IScanView. The id is wrapped in
 * RequestMsgInfo, serialized with Gson, passed to BaseRequest.setEncrypt and serialized again
 * before posting. Success with data calls getScanDetailById; a transport error, a non-success code
 * or missing data all call fail with a message.
 */
package driver.bd.cn.model.impl;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;

import driver.bd.cn.constrant.Constants;
import driver.bd.cn.entity.BaseRequest;
import driver.bd.cn.entity.request.RequestMsgInfo;
import driver.bd.cn.entity.response.LineQrCodeIdResponse;
import driver.bd.cn.model.IScanModel;
import driver.bd.cn.network.ResponseCallBack;
import driver.bd.cn.view.IScanView;

import okhttp3.Call;
import okhttp3.MediaType;

public class ScanModelImp implements IScanModel {
    private IScanView mView;

    public ScanModelImp(IScanView view)
    {
        this.mView = view;
    }

    @Override
    public void queryScanMsgById(String id) {
        BaseRequest baseRequest=new BaseRequest();

        RequestMsgInfo requestMsgInfo=new RequestMsgInfo(id);

        baseRequest.setEncrypt(new Gson().toJson(requestMsgInfo));

        String requestCont=new Gson().toJson(baseRequest);

        OkHttpUtils.postString()
                .url("https://api.carrier.example/cms/caravan/waybill/getLineQrCodeId")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(requestCont)
                .build()
                .execute(new ResponseCallBack<LineQrCodeIdResponse>(LineQrCodeIdResponse.class) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The exception's own message is passed on as is and can be null.
                        ScanModelImp.this.mView.fail(e.getMessage());
                    }

                    @Override
                    public void onResponse(LineQrCodeIdResponse response, int id) {
                        if(response.getCode()==Constants.SUCCESSCODE){
                            // A success code with null data still counts as a failure, reported
                            // with a fixed no-data message.
                            if(response.getData()!=null){
                                ScanModelImp.this.mView.getScanDetailById(response.getData());
                            }else{
                                ScanModelImp.this.mView.fail("无数据");
                            }

                        }else{
                            ScanModelImp.this.mView.fail(response.getMsg());
                        }
                    }
                });
    }
}
