/*
 * Sends the waybill requests for the order detail screen, reports each outcome back to the view,
 * and also drives photo picking. Every JSON call follows one pattern. The endpoint's request
 * object is turned into JSON with Gson and stored in a BaseRequest via setEncrypt, and that
 * wrapper is serialized again as the POST body. ResponseCallBack parses the reply into the given
 * response class. A code equal to Constants.SUCCESSCODE leads to a method-specific success
 * callback on mView, while any other code and any transport error go to operaFail. Photo outcomes
 * come back through the TakePhoto.TakeResultListener methods at the end, which this object
 * registers on itself in the constructor.
 */
package driver.bd.cn.model.impl;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;

import driver.bd.cn.constrant.Constants;
import driver.bd.cn.entity.BaseRequest;
import driver.bd.cn.entity.request.BatchOperaRequest;
import driver.bd.cn.entity.request.RequestBillDetail;
import driver.bd.cn.entity.request.RequestReportStatus;
import driver.bd.cn.entity.request.UploadInvoiceRequest;
import driver.bd.cn.entity.response.OrderDetailResponse;
import driver.bd.cn.entity.response.SimpleResponse;
import driver.bd.cn.model.IBillDetailModel;
import driver.bd.cn.network.ResponseCallBack;
import driver.bd.cn.util.ImageUtil;
import driver.bd.cn.util.camera.photo.TakePhoto;
import driver.bd.cn.util.camera.photo.TakePhotoImp;
import driver.bd.cn.view.IOrderDetailView;

import java.io.File;

import okhttp3.Call;
import okhttp3.MediaType;

public class BillDetailModelImp implements IBillDetailModel, TakePhoto.TakeResultListener {


    /**
     * The view that receives every result of this model; it is set once in the constructor, and
     * every callback below uses it.
     */
    private IOrderDetailView mView;
    private TakePhoto takePhoto;//拍照接口
    /**
     * The activity is used both to build the TakePhoto helper and as the context for compressing a
     * picked image in takeSuccess.
     */
    private Activity contextWrap;

    /**
     * Stores the activity and view before creating TakePhotoImp, and passes this object as the
     * listener so picker outcomes land in takeSuccess, takeFail or takeCancel.
     */
    public BillDetailModelImp(Activity context, IOrderDetailView view) {
        contextWrap = context;
        mView = view;
        takePhoto = new TakePhotoImp(contextWrap, this);
    }

    /**
     * Fetches the full detail of one waybill; the reply is parsed as an OrderDetailResponse whose
     * data goes to getOrderDetailSuccess.
     */
    @Override
    public void getBillDetaillInfo(String waybillNumber) {

        BaseRequest request = new BaseRequest();
        RequestBillDetail requestBillDetail = new RequestBillDetail(waybillNumber);
        // The inner request's JSON text is handed to the wrapper, and then the wrapper is
        // serialized on its own, so the server receives the inner request inside the wrapper
        // rather than as the top-level body.
        request.setEncrypt(new Gson().toJson(requestBillDetail));
        String requestCont = new Gson().toJson(request);
        OkHttpUtils
                .postString()
                .url("https://api.fleet.example/cms/caravan/waybill/waybillDetails")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(requestCont)
                .build()
                .execute(new ResponseCallBack<OrderDetailResponse>(OrderDetailResponse.class) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // String.valueOf keeps the log argument non-null when the exception has no
                        // message, so the text "null" is logged instead.
                        Log.d("Aliton", String.valueOf(e.getMessage()));
                        // Transport failures get a fixed message rather than the exception text.
                        mView.operaFail("网络请求失败");
                    }

                    @Override
                    public void onResponse(OrderDetailResponse response, int id) {
                        Log.d("Aliton", String.valueOf(response.getMsg()));

                        // A success code alone is not enough: a successful reply with no data is
                        // still reported as a failure, so getOrderDetailSuccess never receives
                        // null.
                        if (response.getCode() == Constants.SUCCESSCODE) {
                            if (response.getData() != null) {
                                mView.getOrderDetailSuccess(response.getData());
                            } else {
                                mView.operaFail("获取运单详情失败");
                            }

                        } else {

                            // Non-success codes pass the server's own msg to the view.
                            mView.operaFail(response.getMsg());
                        }

                    }
                });


    }

    /**
     * Confirms a step on a waybill, with the step number, the device coordinates and a cost amount
     * in the request. It calls opreaBillSuccess when the code is a success; nothing else from the
     * reply is used.
     */
    @Override
    public void operaWayBill(String phone, String batchNumber, String waybillNumber, int step, double longitude, double latitude, String costAmount) {

        BaseRequest request = new BaseRequest();
        // The constructor takes its arguments in a different order from this method's parameters:
        // waybill number first, phone third, and step after the coordinates. Check both together
        // if either signature changes.
        BatchOperaRequest batchOperaRequest = new BatchOperaRequest(waybillNumber, batchNumber, phone, longitude, latitude, step, costAmount);
        request.setEncrypt(new Gson().toJson(batchOperaRequest));
        String requestCont = new Gson().toJson(request);
        OkHttpUtils
                .postString()
                .url("https://api.fleet.example/cms/caravan/waybill/confirmShipment")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(requestCont)
                .build()
                .execute(new ResponseCallBack<SimpleResponse>(SimpleResponse.class) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.d("Aliton", String.valueOf(e.getMessage()));
                        mView.operaFail("网络请求失败");
                    }

                    @Override
                    public void onResponse(SimpleResponse response, int id) {
                        Log.d("Aliton", String.valueOf(response.getMsg()));

                        if (response.getCode() == Constants.SUCCESSCODE) {
                            mView.opreaBillSuccess();
                        } else {

                            mView.operaFail(response.getMsg());
                        }

                    }
                });


    }

    /**
     * Builds a target file under a temp folder of external storage, named from
     * System.currentTimeMillis() so that calls made in different milliseconds get different names,
     * and hands its Uri to the picker.
     */
    @Override

    public void takePhoto(int which) {

        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        // mkdirs creates any missing parent folders; its boolean result is not checked.
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        Uri imageUri = Uri.fromFile(file);
        // 0: pick from gallery, 1: capture with camera
        switch (which) {
            case 0:
                takePhoto.onPickFromGalleryWithoutCrop(imageUri);
                break;
            case 1:
                takePhoto.onPickFromCaptureWithoutCrop(imageUri);
                break;
        }

    }



    /**
     * Relays the host activity's result to the TakePhoto helper created in the constructor; that
     * helper was given this object as listener, so any outcome it derives arrives in the take
     * methods below.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        takePhoto.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Uploads the image at path as a multipart form with one part named "file" that carries the
     * file's own name; on success the response data goes to upLoadPicSuccess. Unlike the JSON
     * calls, there is no BaseRequest wrapper here.
     */
    @Override
    public void upLoadPic(String path) {


        File file = new File(path);
        OkHttpUtils.post()
                .url("https://api.fleet.example/cms/uploadPicture")
                .addFile("file", file.getName(), file)
                .build()
                .execute(new ResponseCallBack<SimpleResponse>(SimpleResponse.class) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Here the exception's own message goes to the view instead of the fixed
                        // network-failure text used by the JSON calls.
                        mView.operaFail(e.getMessage());
                    }

                    @Override
                    public void onResponse(SimpleResponse response, int id) {
                        if (response.getCode() == Constants.SUCCESSCODE) {
                            mView.upLoadPicSuccess(response.getData());

                        } else {
                            mView.operaFail(response.getMsg());
                        }
                    }
                });
    }

    /**
     * Sends a waybill number and the loadPic string to the invoice endpoint. uploadInvoice2 below
     * sends the identical request and differs only in calling ouploadInvoiceSucces2, so the view
     * can tell which of two flows finished.
     */
    @Override
    public void uploadInvoice(String waybillNumber, String loadPic) {

        BaseRequest request = new BaseRequest();
        UploadInvoiceRequest uploadInvoiceRequest = new UploadInvoiceRequest(waybillNumber, loadPic);
        request.setEncrypt(new Gson().toJson(uploadInvoiceRequest));
        String requestCont = new Gson().toJson(request);
        OkHttpUtils
                .postString()
                .url("https://api.fleet.example/cms/caravan/waybill/uploadInvoice")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(requestCont)
                .build()
                .execute(new ResponseCallBack<SimpleResponse>(SimpleResponse.class) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.d("Aliton", String.valueOf(e.getMessage()));
                        mView.operaFail("网络请求失败");
                    }

                    @Override
                    public void onResponse(SimpleResponse response, int id) {
                        Log.d("Aliton", String.valueOf(response.getMsg()));

                        if (response.getCode() == Constants.SUCCESSCODE) {
                            mView.ouploadInvoiceSucces();
                        } else {

                            mView.operaFail(response.getMsg());
                        }

                    }
                });
    }

    /**
     * Same endpoint and body as uploadInvoice, so keep the two in step if the request format
     * changes.
     */
    @Override
    public void uploadInvoice2(String waybillNumber, String loadPic) {

        BaseRequest request = new BaseRequest();
        UploadInvoiceRequest uploadInvoiceRequest = new UploadInvoiceRequest(waybillNumber, loadPic);
        request.setEncrypt(new Gson().toJson(uploadInvoiceRequest));
        String requestCont = new Gson().toJson(request);
        OkHttpUtils
                .postString()
                .url("https://api.fleet.example/cms/caravan/waybill/uploadInvoice")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(requestCont)
                .build()
                .execute(new ResponseCallBack<SimpleResponse>(SimpleResponse.class) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.d("Aliton", String.valueOf(e.getMessage()));
                        mView.operaFail("网络请求失败");
                    }

                    @Override
                    public void onResponse(SimpleResponse response, int id) {
                        Log.d("Aliton", String.valueOf(response.getMsg()));

                        if (response.getCode() == Constants.SUCCESSCODE) {
                            mView.ouploadInvoiceSucces2();
                        } else {

                            mView.operaFail(response.getMsg());
                        }

                    }
                });
    }

    /**
     * Reuses the RequestBillDetail shape from the detail call, filled with billNumber; only the
     * code matters, since success calls intransitWaybill with no data.
     */
    @Override
    public void getIntransitWaybill(String billNumber) {
        BaseRequest request = new BaseRequest();
        RequestBillDetail billRequest = new RequestBillDetail(billNumber);
        request.setEncrypt(new Gson().toJson(billRequest));
        String requestCont = new Gson().toJson(request);
        OkHttpUtils
                .postString()
                .url("https://api.fleet.example/cms/caravan/waybill/getIntransitWaybill")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(requestCont)
                .build()
                .execute(new ResponseCallBack<SimpleResponse>(SimpleResponse.class) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.d("Aliton", String.valueOf(e.getMessage()));
                        mView.operaFail("网络请求失败");
                    }

                    @Override
                    public void onResponse(SimpleResponse response, int id) {
                        Log.d("Aliton", String.valueOf(response.getMsg()));

                        if (response.getCode() == Constants.SUCCESSCODE) {
                            mView.intransitWaybill();
                        } else {

                            mView.operaFail(response.getMsg());
                        }

                    }
                });
    }

    /**
     * Puts the caller-built RequestReportStatus straight into the wrapper without building any
     * request object here; success calls uploadBillSuccess.
     */
    @Override
    public void upLoadBill(RequestReportStatus info) {

        BaseRequest request = new BaseRequest();

        request.setEncrypt(new Gson().toJson(info));
        String requestCont = new Gson().toJson(request);
        OkHttpUtils
                .postString()
                .url("https://api.fleet.example/cms/caravan/waybill/reportStatus")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(requestCont)
                .build()
                .execute(new ResponseCallBack<SimpleResponse>(SimpleResponse.class) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The exception text goes to the view as is, as in upLoadPic.
                        mView.operaFail(e.getMessage());
                    }

                    @Override
                    public void onResponse(SimpleResponse response, int id) {
                        if (response.getCode() == Constants.SUCCESSCODE) {
                            mView.uploadBillSuccess();

                        } else {
                            mView.operaFail(response.getMsg());
                        }
                    }
                });
    }

    /**
     * Identical request to upLoadBill; the only difference is the success callback
     * uploadBillSuccess2, which lets the view separate two report flows.
     */
    @Override
    public void upLoadBill2(RequestReportStatus info) {
        BaseRequest request = new BaseRequest();

        request.setEncrypt(new Gson().toJson(info));
        String requestCont = new Gson().toJson(request);
        OkHttpUtils
                .postString()
                .url("https://api.fleet.example/cms/caravan/waybill/reportStatus")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(requestCont)
                .build()
                .execute(new ResponseCallBack<SimpleResponse>(SimpleResponse.class) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mView.operaFail(e.getMessage());
                    }

                    @Override
                    public void onResponse(SimpleResponse response, int id) {
                        if (response.getCode() == Constants.SUCCESSCODE) {
                            mView.uploadBillSuccess2();

                        } else {
                            mView.operaFail(response.getMsg());
                        }
                    }
                });
    }


    @Override
    public void takeSuccess(String result) {
        // Compresses the picked image through ImageUtil with the activity as context and gives the
        // view whatever compressionImage returns, not the raw result string.
        mView.photoSuccess(ImageUtil.compressionImage(contextWrap, result));
    }

    @Override
    public void takeFail(String msg) {
        // Failure text from the picker is passed through unchanged.
        mView.photoFail(msg);
    }

    @Override
    public void takeCancel() {
        mView.photoCancel();
    }
}
