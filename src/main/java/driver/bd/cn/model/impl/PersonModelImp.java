/*
 * Queries a driver's profile by phone and passes the result to the IPersionView given to the
 * constructor. The request goes out as a RequestDriverInfo serialized into a BaseRequest, and the
 * reply is read as DriverInfoResponse. On success the data is also kept in the DataManager
 * singleton, so it stays available after the callback.
 */
package driver.bd.cn.model.impl;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;

import driver.bd.cn.constrant.Constants;
import driver.bd.cn.entity.BaseRequest;
import driver.bd.cn.entity.request.RequestDriverInfo;
import driver.bd.cn.entity.response.DriverInfoResponse;
import driver.bd.cn.model.IPersonModel;
import driver.bd.cn.network.ResponseCallBack;
import driver.bd.cn.util.DataManager;
import driver.bd.cn.view.IPersionView;

import okhttp3.Call;
import okhttp3.MediaType;

public class PersonModelImp implements IPersonModel {
	private IPersionView mView = null;

	public PersonModelImp(IPersionView mView) {
		this.mView = mView;
	}

	@Override
	public void queryDriver(String phone) {
		BaseRequest request = new BaseRequest();
		request.setEncrypt(new Gson().toJson(new RequestDriverInfo(phone)));
		String requestCont = new Gson().toJson(request);
		OkHttpUtils
				.postString()
				.url("https://api.service.example/cms/caravan/queryDriver")
				.mediaType(MediaType.parse("application/json; charset=utf-8"))
				.content(requestCont)
				.build()
				.execute(
						new ResponseCallBack<DriverInfoResponse>(
								DriverInfoResponse.class) {
							@Override
							public void onError(Call call, Exception e, int id) {
								// The exception message is passed straight to the view and may be
								// null.
								mView.requestFail(e.getMessage());

							}

							@Override
							public void onResponse(
									final DriverInfoResponse response, int id) {
								if (response.getCode() == Constants.SUCCESSCODE) {
									// The view gets the driver info first, and then the same
									// object replaces what DataManager held. On a failure code,
									// DataManager keeps its previous value.
									mView.getDriverInfoSuccess(response
											.getData());
									DataManager
											.getInstance()
											.setmDriverInfo(response.getData());

								} else {
									mView.requestFail(response.getMsg());
								}

							}

						});
	}

}
