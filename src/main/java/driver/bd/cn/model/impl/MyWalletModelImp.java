/*
 * Fetches a driver's wallet amount for a view: getAmount wraps the phone in a RequestDriverInfo,
 * posts it as JSON, and reports back through the IMyWalletView given to the constructor. The view
 * gets the response data when the code equals Constants.SUCCESSCODE, and an error message
 * otherwise.
 */
package driver.bd.cn.model.impl;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;

import driver.bd.cn.constrant.Constants;
import driver.bd.cn.entity.BaseRequest;
import driver.bd.cn.entity.request.RequestDriverInfo;
import driver.bd.cn.entity.response.WalletResponse;
import driver.bd.cn.model.IMyWalletModel;
import driver.bd.cn.network.ResponseCallBack;
import driver.bd.cn.view.IMyWalletView;

import okhttp3.Call;
import okhttp3.MediaType;

public class MyWalletModelImp implements IMyWalletModel {
	private IMyWalletView mView = null;

	public MyWalletModelImp(IMyWalletView mView) {
		this.mView = mView;

	}

	@Override
	public void getAmount(String phone) {
		BaseRequest request = new BaseRequest();
		// The inner request is serialized first and its JSON text is stored through setEncrypt.
		// The outer BaseRequest is then serialized again, so the body carries the driver info as a
		// JSON string inside another JSON object.
		request.setEncrypt(new Gson().toJson(new RequestDriverInfo(phone)));
		String requestCont = new Gson().toJson(request);
		OkHttpUtils
				.postString()
				.url("https://api.service.example/cms/caravan/wallet")
				.mediaType(MediaType.parse("application/json; charset=utf-8"))
				.content(requestCont)
				.build()
				.execute(
						new ResponseCallBack<WalletResponse>(
								WalletResponse.class) {
							@Override
							public void onError(Call call, Exception e, int id) {
								mView.fail(e.getMessage());

							}

							@Override
							public void onResponse(WalletResponse response,
									int id) {
								// Only Constants.SUCCESSCODE counts as success. Any other code,
								// like a transport error, reaches the view's fail method with a
								// message.
								if (response.getCode() == Constants.SUCCESSCODE) {
									mView.getAmountSuccess(response.getData());
								} else {
									mView.fail(response.getMsg());
								}

							}

						});

	}

}
