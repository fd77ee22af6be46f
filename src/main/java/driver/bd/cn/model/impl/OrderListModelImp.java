/*
 * Drives the waybill order screen: each network method builds a request, posts it to its own
 * endpoint, and turns the reply into a call on the IOrderMainView passed to the constructor. The
 * JSON calls share one shape: the request object is serialized into a BaseRequest, which is
 * serialized again, and the reply counts as success only on Constants.SUCCESSCODE. Photo picking
 * is handed to a TakePhotoImp bound to the same activity, with this object as its result listener.
 * The host must therefore forward onActivityResult here for takeSuccess, takeFail or takeCancel to
 * run. upLoadPic sends a file as multipart form data rather than JSON.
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
import driver.bd.cn.entity.request.RequestMainOrder;
import driver.bd.cn.entity.request.RequestReportStatus;
import driver.bd.cn.entity.request.UploadInvoiceRequest;
import driver.bd.cn.entity.response.OrderListResponse;
import driver.bd.cn.entity.response.SimpleResponse;
import driver.bd.cn.model.IOrderListModel;
import driver.bd.cn.network.ResponseCallBack;
import driver.bd.cn.util.ImageUtil;
import driver.bd.cn.util.camera.photo.TakePhoto;
import driver.bd.cn.util.camera.photo.TakePhotoImp;
import driver.bd.cn.view.IOrderMainView;

import java.io.File;

import okhttp3.Call;
import okhttp3.MediaType;

public class OrderListModelImp implements IOrderListModel,
		TakePhoto.TakeResultListener {
	private IOrderMainView mView = null;
	private Activity contextWrap = null;
	private TakePhoto takePhoto = null;

	public OrderListModelImp(Activity contextWrap, IOrderMainView mView) {
		this.contextWrap = contextWrap;
		this.mView = mView;
		// Created once, with this object as listener, so picker results come back through the
		// TakePhoto.TakeResultListener methods below.
		takePhoto = new TakePhotoImp(contextWrap, this);
	}

	@Override
	public void getOrderList(RequestMainOrder requestMainOrder) {
		BaseRequest request = new BaseRequest();
		request.setEncrypt(new Gson().toJson(requestMainOrder));
		String requestCont = new Gson().toJson(request);
		OkHttpUtils
				.postString()
				.url("https://api.service.example/cms/caravan/waybill/waybillList")
				.mediaType(MediaType.parse("application/json; charset=utf-8"))
				.content(requestCont)
				.build()
				.execute(
						new ResponseCallBack<OrderListResponse>(
								OrderListResponse.class) {
							@Override
							public void onError(Call call, Exception e, int id) {
								Log.d("Aliton", String.valueOf(e.getMessage()));
								// Transport failures reach the view with Constants.NETWORKERRO and
								// a fixed message; the exception text is only logged.
								mView.operaFail(Constants.NETWORKERRO, "网络请求失败");
							}

							@Override
							public void onResponse(OrderListResponse response,
									int id) {
								Log.d("Aliton", String.valueOf(response.getMsg()));
								if (response.getCode() == Constants.SUCCESSCODE) {
									// Success hands the view both the list and the message, taken
									// from the same data object.
									mView.getOrderListSuccess(response.getData().getList(),response.getData().getMessage());
								} else {
									// A server-side failure notifies the view twice, in this
									// order: first the generic operaFail with the code, then
									// getOrderListFail with the message.
									mView.operaFail(response.getCode(),
											response.getMsg());
									mView.getOrderListFail(response.getMsg());
								}
							}
						});
	}

	@Override
	public void operaBatch(String phone, String batchNumber,
			String wallBillNumber, int step, String costAmount
			, double longitude, double latitude) {
		BaseRequest request = new BaseRequest();
		// The arguments go to BatchOperaRequest in a different order from this method's
		// parameters: waybill number before batch number and phone, and coordinates before step
		// and amount. Keep them aligned with that constructor if either one changes.
		BatchOperaRequest batchOperaRequest = new BatchOperaRequest(
				wallBillNumber, batchNumber, phone,longitude,latitude, step, costAmount);
		request.setEncrypt(new Gson().toJson(batchOperaRequest));
		String requestCont = new Gson().toJson(request);
		// The full request body is logged at error level before it is sent.
		Log.e("发送数据", requestCont);
		OkHttpUtils
				.postString()
				.url("https://api.service.example/cms/caravan/waybill/confirmShipmentBatch")
				.mediaType(MediaType.parse("application/json; charset=utf-8"))
				.content(requestCont)
				.build()
				.execute(
						new ResponseCallBack<SimpleResponse>(
								SimpleResponse.class) {
							@Override
							public void onError(Call call, Exception e, int id) {
								mView.operaFail(Constants.NETWORKERRO, "网络请求失败");
							}

							@Override
							public void onResponse(SimpleResponse response,
									int id) {
								if (response.getCode() == Constants.SUCCESSCODE) {
									mView.opreaSucces();

								} else {
									mView.operaFail(response.getCode(),
											response.getMsg());
								}
							}
						});
	}

	@Override
	public void takePhoto(int index) {
		// Each call targets a new file named by the current millisecond under a temp folder in
		// external storage, for example temp/12345.jpg. The parent folder is created if it does
		// not exist yet.
		File file = new File(Environment.getExternalStorageDirectory(),
				"/temp/" + System.currentTimeMillis() + ".jpg");
		if (!file.getParentFile().exists()) {
			file.getParentFile().mkdirs();
		}
		Uri imageUri = Uri.fromFile(file);
		// Index 0 picks from the gallery and index 1 captures with the camera, both without
		// cropping, into imageUri. Any other index does nothing and leaves the file unused.
		switch (index) {
		case 0:
			takePhoto.onPickFromGalleryWithoutCrop(imageUri);
			break;
		case 1:
			takePhoto.onPickFromCaptureWithoutCrop(imageUri);
			break;

		default:
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The host activity must call this with its result so the TakePhoto instance can finish
		// and call back one of the three listener methods.
		takePhoto.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void takeSuccess(final String result) {
		// The picked path is compressed with the activity as context, and the view receives the
		// value ImageUtil returns rather than the raw path.
		mView.photoSuccess(ImageUtil.compressionImage(contextWrap,
				result));

	}

	@Override
	public void takeFail(String msg) {
		mView.photoFail(msg);
	}

	@Override
	public void takeCancel() {
		mView.photoCancel();
	}

	@Override
	public void upLoadPic(String path) {
		File file = new File(path);
		// Sent as a multipart form with a single part named file, using the file's own name.
		// Unlike the JSON calls, it is not wrapped in a BaseRequest.
		OkHttpUtils.post().url("https://api.service.example/cms/uploadPicture")
				.addFile("file", file.getName(), file).build()
				.execute(new ResponseCallBack<SimpleResponse>(
						SimpleResponse.class) {
					@Override
					public void onError(Call call, Exception e, int id) {
						mView.operaFail(Constants.NETWORKERRO, e.getMessage());
					}

					@Override
					public void onResponse(SimpleResponse response, int id) {
						if (response.getCode() == Constants.SUCCESSCODE) {
							mView.upLoadPicSuccess(response.getData());

						} else {
							// A server rejection here is reported with code 0 rather than the
							// response code. A transport error passes the exception message
							// instead of the fixed text.
							mView.operaFail(0, response.getMsg());
						}
					}
				});

	}

	@Override
	public void uploadInvoice(String waybillNumber, String loadPic) {
		BaseRequest request = new BaseRequest();
		UploadInvoiceRequest uploadInvoiceRequest = new UploadInvoiceRequest(
				waybillNumber, loadPic);
		// The waybill number and loadPic value are serialized together into the BaseRequest.
		// Success calls ouploadInvoiceSucces with no data.
		request.setEncrypt(new Gson().toJson(uploadInvoiceRequest));
		String requestCont = new Gson().toJson(request);
		OkHttpUtils
				.postString()
				.url("https://api.service.example/cms/caravan/waybill/uploadInvoice")
				.mediaType(MediaType.parse("application/json; charset=utf-8"))
				.content(requestCont)
				.build()
				.execute(
						new ResponseCallBack<SimpleResponse>(
								SimpleResponse.class) {
							@Override
							public void onError(Call call, Exception e, int id) {
								Log.d("Aliton", String.valueOf(e.getMessage()));
								mView.operaFail(Constants.NETWORKERRO, "网络请求失败");
							}

							@Override
							public void onResponse(SimpleResponse response,
									int id) {
								Log.d("Aliton", String.valueOf(response.getMsg()));
								if (response.getCode() == Constants.SUCCESSCODE) {
									mView.ouploadInvoiceSucces();

								} else {
									mView.operaFail(response.getCode(),
											response.getMsg());
								}
							}
						});

	}

	@Override
	public void getIntransitWaybill(String waybillNumber) {
		BaseRequest request = new BaseRequest();
		RequestBillDetail billRequest = new RequestBillDetail(waybillNumber);
		request.setEncrypt(new Gson().toJson(billRequest));
		String requestCont = new Gson().toJson(request);
		OkHttpUtils
				.postString()
				.url("https://api.service.example/cms/caravan/waybill/getIntransitWaybill")
				.mediaType(MediaType.parse("application/json; charset=utf-8"))
				.content(requestCont)
				.build()
				.execute(
						new ResponseCallBack<SimpleResponse>(
								SimpleResponse.class) {
							@Override
							public void onError(Call call, Exception e, int id) {
								Log.d("Aliton", String.valueOf(e.getMessage()));
								mView.operaFail(Constants.NETWORKERRO, "网络请求失败");
							}

							@Override
							public void onResponse(SimpleResponse response,
									int id) {
								Log.d("Aliton", String.valueOf(response.getMsg()));
								if (response.getCode() == Constants.SUCCESSCODE) {
									// Nothing from the reply reaches the view on success:
									// intransitWaybill takes no arguments, so only the response
									// code matters here.
									mView.intransitWaybill();

								} else {
									mView.operaFail(response.getCode(),
											response.getMsg());
								}
							}
						});

	}

	@Override
	public void upLoadBill(RequestReportStatus info) {
		BaseRequest request = new BaseRequest();
		// The RequestReportStatus built by the caller is serialized unchanged.
		request.setEncrypt(new Gson().toJson(info));
		String requestCont = new Gson().toJson(request);
		OkHttpUtils
		.postString()
		.url("https://api.service.example/cms/caravan/waybill/reportStatus")
				.mediaType(MediaType.parse("application/json; charset=utf-8"))
				.content(requestCont).build()
				.execute(new ResponseCallBack<SimpleResponse>(SimpleResponse.class) {
							@Override
							public void onError(Call call, Exception e, int id) {
								// Transport errors here use the literal code 402 with the
								// exception message, where the other JSON calls use
								// Constants.NETWORKERRO.
								mView.operaFail(402, e.getMessage());
							}

							@Override
							public void onResponse(SimpleResponse response,
									int id) {
								if (response.getCode() == Constants.SUCCESSCODE) {
									mView.uploadBillSuccess();

								} else {
									mView.operaFail(response.getCode(),
											response.getMsg());
								}
							}
						});
	}

}
