/*
 * Runs the password reset flow behind the same IRegistModel contract as registration, so a view
 * written for sign-up can drive it. registPhone posts the phone, SMS code and password to the
 * update-password endpoint. getVertifyCode requests an SMS code. Both report only through the
 * IRegistView given to the constructor, and this class stores nothing locally.
 */
package driver.bd.cn.model.impl;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;

import driver.bd.cn.constrant.Constants;
import driver.bd.cn.entity.BaseRequest;
import driver.bd.cn.entity.request.RequestAuthCode;
import driver.bd.cn.entity.request.RequestRegist;
import driver.bd.cn.entity.response.SimpleResponse;
import driver.bd.cn.model.IRegistModel;
import driver.bd.cn.network.ResponseCallBack;
import driver.bd.cn.view.IRegistView;

import okhttp3.Call;
import okhttp3.MediaType;

public class ResetModelImp implements IRegistModel {
	private IRegistView view = null;

	public ResetModelImp(IRegistView view_) {
		view = view_;
	}

	@Override
	public void registPhone(final String phoneNum, String authCode, String pwd) {
		BaseRequest request = new BaseRequest();
		request.setEncrypt(new Gson().toJson(new RequestRegist(phoneNum,
				authCode, pwd)));
		String requestCont = new Gson().toJson(request);
		OkHttpUtils
				.postString()
				.url("https://api.service.example/cms/caravan/updatePassword")
				.mediaType(MediaType.parse("application/json; charset=utf-8"))
				.content(requestCont)
				.build()
				.execute(
						new ResponseCallBack<SimpleResponse>(
								SimpleResponse.class) {
							@Override
							public void onError(Call call, Exception e, int id) {
								// The exception message is passed straight to the view and may be
								// null.
								view.error(e.getMessage());

							}

							@Override
							public void onResponse(SimpleResponse response,
									int id) {
								if (response.getCode() == Constants.SUCCESSCODE) {
									// Success reuses registSuccess with LOGINSUCCESS and a null
									// LoginInfo, so a view shared with registration must not read
									// driver data on this path.
									view.registSuccess(Constants.LOGINSUCCESS,null);
								} else {
									view.error(response.getMsg());
								}
							}

						});

	}

	@Override
	public void getVertifyCode(String phoneNum) {
		BaseRequest request = new BaseRequest();
		// This uses the same SMS endpoint as registration and differs only in the second argument,
		// 2 instead of 1.
		request.setEncrypt(new Gson().toJson(new RequestAuthCode(phoneNum, "2")));
		String requestCont = new Gson().toJson(request);
		OkHttpUtils
				.postString()
				.url("https://api.service.example/cms/caravan/sendSmsCode")
				.mediaType(MediaType.parse("application/json; charset=utf-8"))
				.content(requestCont)
				.build()
				.execute(
						new ResponseCallBack<SimpleResponse>(
								SimpleResponse.class) {
							@Override
							public void onError(Call call, Exception e, int id) {
								view.error(e.getMessage());

							}

							@Override
							public void onResponse(SimpleResponse response,
									int id) {
								if (response.getCode() == Constants.SUCCESSCODE) {
									view.getVertifyCodeSuccess();
								} else {
									view.error(response.getMsg());
								}
							}

						});
	}

}
