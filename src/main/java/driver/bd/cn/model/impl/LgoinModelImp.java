/*
 * Handles driver sign-in by password or by SMS code and requests that code, each time posting a
 * Gson-serialized request that is wrapped as a JSON string in BaseRequest's encrypt field. Both
 * login paths hit the same endpoint and differ only in the type string and in whether the password
 * hash or the code is filled. A successful login writes the phone number to the preferences under
 * both "phone" and "token", which CarVertifyModelImp later reads as its mPhone. It then hands the
 * LoginInfo to the ILoginView.
 */
package driver.bd.cn.model.impl;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;

import driver.bd.cn.application.AppApplication;
import driver.bd.cn.constrant.Constants;
import driver.bd.cn.entity.BaseRequest;
import driver.bd.cn.entity.dto.LoginInfo;
import driver.bd.cn.entity.request.RequestAuthCode;
import driver.bd.cn.entity.request.RequestLogin;
import driver.bd.cn.entity.response.LoginResponse;
import driver.bd.cn.entity.response.SimpleResponse;
import driver.bd.cn.model.ILoginModel;
import driver.bd.cn.network.ResponseCallBack;
import driver.bd.cn.util.MD5Encode;
import driver.bd.cn.view.ILoginView;

import net.grandcentrix.tray.AppPreferences;

import okhttp3.Call;
import okhttp3.MediaType;

public class LgoinModelImp implements ILoginModel {

    /**
     * The preferences are bound to the application object, not the view, so stored values outlive
     * this screen.
     */
    private AppPreferences appPreferences =new AppPreferences(AppApplication.sApp);
    private ILoginView mView;

    public LgoinModelImp(ILoginView view){
        mView=view;
    }


    /**
     * Type "1" marks a password login: the password is sent as its MD5Encode result and the code
     * slot is null.
     */
    @Override
    public void loginByPwd(String phone, String pwd) {
        BaseRequest request=new BaseRequest();
        request.setEncrypt(new Gson().toJson(new RequestLogin(phone,"1", MD5Encode.encrypt(pwd),null)));
        String requestCont=new Gson().toJson(request);
        OkHttpUtils.postString()
                .url("https://server.example/cms/caravan/login")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(requestCont)
                .build()
                .execute(new ResponseCallBack<LoginResponse>(LoginResponse.class) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mView.loginFail(e.getMessage());
                    }

                    @Override
                    public void onResponse(LoginResponse response, int id) {
                        // A null response is reported with a fixed error text before getCode is
                        // read.
                        if (response==null){
                            mView.loginFail("请求错误");
                            return;
                        }
                        if (response.getCode()==Constants.SUCCESSCODE){
                            LoginInfo info=response.getData();
                            info.getCar();
                            info.getDriver();
                            // Both keys get the phone number; the "token" entry is what
                            // CarVertifyModelImp reads to build its RequestDriverInfo.
                            appPreferences.put("phone",phone);
                            appPreferences.put("token",phone);
                            mView.loginSuccess(Constants.LOGINSUCCESS, info);
                        }else{
                            mView.loginFail(response.getMsg());
                        }
                    }
                });
    }

    /**
     * Type "2" marks a code login: the password slot is null and the SMS code goes in its own
     * slot. Success stores and reports exactly as the password path does.
     */
    @Override
    public void loginByCode(String phone, String authCode) {
        BaseRequest request=new BaseRequest();
        request.setEncrypt(new Gson().toJson(new RequestLogin(phone,"2", null,authCode)));
        String requestCont=new Gson().toJson(request);
        OkHttpUtils.postString()
                .url("https://server.example/cms/caravan/login")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(requestCont)
                .build()
                .execute(new ResponseCallBack<LoginResponse>(LoginResponse.class) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mView.loginFail(e.getMessage());
                    }

                    @Override
                    public void onResponse(LoginResponse response, int id) {
                        if (response.getCode()==Constants.SUCCESSCODE){
                            LoginInfo info=response.getData();
                            info.getCar();
                            info.getDriver();
                            appPreferences.put("phone",phone);
                            appPreferences.put("token",phone);
                            mView.loginSuccess(Constants.LOGINSUCCESS, info);
                        }else{
                            mView.loginFail(response.getMsg());
                        }
                    }
                });
    }

    /**
     * Requests an SMS code with type "0". Failures go through loginFail, the same channel as login
     * errors, and success only signals getLoginCodeSuccess with no data.
     */
    @Override
    public void getLoginCode(String phone) {
        BaseRequest request=new BaseRequest();
        request.setEncrypt(new Gson().toJson(new RequestAuthCode(phone,"0")));
        String requestCont=new Gson().toJson(request);
        OkHttpUtils.postString()
                .url("https://server.example/cms/caravan/sendSmsCode")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(requestCont)
                .build()
                .execute(new ResponseCallBack<SimpleResponse>(SimpleResponse.class) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mView.loginFail(e.getMessage());
                    }

                    @Override
                    public void onResponse(SimpleResponse response, int id) {
                        if (response.getCode()==Constants.SUCCESSCODE){
                            mView.getLoginCodeSuccess();
                        }else{
                            mView.loginFail(response.getMsg());
                        }
                    }
                });
    }
}
