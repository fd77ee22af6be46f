/*
 * Endpoint addresses for the app's network requests. Most are HTTP_ADDRESS joined with a path.
 * Because every part is a literal, each result is a compile-time constant that the compiler copies
 * into its callers, so a changed base takes effect only after they are recompiled. The
 * user-agreement and protocol pages are complete addresses on another host and do not use
 * HTTP_ADDRESS.
 */
package driver.bd.cn.constrant;

/**
 * 接口地址
 */

public interface Url {
    /**
     * HTTP_ADDRESS ends with a slash and each path below starts without one, so LOGIN, for
     * example, becomes the base followed directly by cms/caravan/login with a single separator.
     * Keep both sides that way when editing.
     */
    String HTTP_ADDRESS = "https://amc.carrier.example/";
    String MSG_COUNT = HTTP_ADDRESS + "cms/caravan/waybill/queryCountMsg";
    String MSG_DETAIL = HTTP_ADDRESS + "cms/caravan/waybill/queryMessageDetails";
    String QUERY_MSG_LIST = HTTP_ADDRESS + "cms/caravan/waybill/queryMessageList";
    String VERTIFY_CODE = HTTP_ADDRESS + "cms/caravan/sendSmsCode";
    String REGISTER = HTTP_ADDRESS + "cms/caravan/resister";
    String LOGIN = HTTP_ADDRESS + "cms/caravan/login";
    String LOGIN_OUT = HTTP_ADDRESS + "cms/caravan/exit";
    /**
     * UPDATE_PWD targets the resetPassword path and RESET_PWD the updatePassword path, so choose
     * by the path the server call needs, not by the constant name.
     */
    String UPDATE_PWD = HTTP_ADDRESS + "cms/caravan/resetPassword"; //重置密码
    String RESET_PWD = HTTP_ADDRESS + "cms/caravan/updatePassword";
    String QUERY_CAR = HTTP_ADDRESS + "cms/caravan/queryCar";
    String ADD_CAR = HTTP_ADDRESS + "cms/caravan/saveCar";
    String ADD_DRIVER = HTTP_ADDRESS + "cms/caravan/saveDriver";
    String QUERYCARISONLY = HTTP_ADDRESS + "cms/caravan/queryCarIsOnly";
    String QUERY_BANK_CARD = HTTP_ADDRESS + "cms/caravan/bankCard";
    String QUERYDRIVER_INFO = HTTP_ADDRESS + "cms/caravan/queryDriver";

    String QUERYWALLET_INFO = HTTP_ADDRESS + "cms/caravan/wallet";

    String SINGN_CONTRACT = HTTP_ADDRESS + "cms/caravan/contract";
    String WALL_BILL_LIST = HTTP_ADDRESS + "cms/caravan/waybill/waybillList";
    String WAYBILL_DETAILS = HTTP_ADDRESS + "cms/caravan/waybill/waybillDetails";
    String GETCUSTOMERID = HTTP_ADDRESS + "cms/caravan/waybill/getCustomerId";
    String CREATELINEWAYBILL = HTTP_ADDRESS + "cms/caravan/waybill/createLineWaybill";

    String UPLOAD_LOCATION = HTTP_ADDRESS + "cms/caravan/waybill/synchronizedWaybillTrack";
    String CONFIRM_SHIPMENTBATCH = HTTP_ADDRESS + "cms/caravan/waybill/confirmShipmentBatch";
    String CONFIRM_SHIPMENT = HTTP_ADDRESS + "cms/caravan/waybill/confirmShipment";
    String REPORTSTATUS = HTTP_ADDRESS + "cms/caravan/waybill/reportStatus";
    String GETLEADERSBYLINEID = HTTP_ADDRESS + "cms/caravan/waybill/getLeadersByLineId";

    /**
     * UPLOAD_PICTURE and the OCR endpoints sit directly under cms/, not under cms/caravan/ like
     * most entries here.
     */
    String UPLOAD_PICTURE = HTTP_ADDRESS + "cms/uploadPicture";

    String UPLOAD_OCR = HTTP_ADDRESS + "cms/uploadOCR"; //行驶证OCR识别
    String ELEMENTS_CHECK = HTTP_ADDRESS + "cms/ocr/elementsCheck"; //根据四要素验证有无同名识别过

    String OCR_TOKEN = HTTP_ADDRESS + "cms/ocr/requestToken"; //OCR获取TOKEN
    /**
     * OCR_ZUSE_PIC builds the same string as UPLOAD_OCR, so the two constants are interchangeable.
     */
    String OCR_ZUSE_PIC = HTTP_ADDRESS + "cms/uploadOCR"; //OCR识别接口

    String UNBIND_BANK_CARD = HTTP_ADDRESS + "cms/caravan/unbindBankCard";
    String BIND_BANK_CARD = HTTP_ADDRESS + "cms/caravan/bindBankCard";
    String DISCERNBINDBANKCARD = HTTP_ADDRESS + "cms/caravan/discernBindBankCard";
    String CARINFORMATION = HTTP_ADDRESS + "cms/caravan/getCarInformation";
    String QUERYBILL_LIST = HTTP_ADDRESS + "cms/caravan/myBill";
    String CAROCRTYPE = HTTP_ADDRESS + "cms/caravan/caravan/carOcrType";
    String GETINTRANSITWAYBILL = HTTP_ADDRESS + "cms/caravan/waybill/getIntransitWaybill";
    // 星级评分
    String EVALUATE = HTTP_ADDRESS + "cms/caravan/waybill/evaluate";
    String GETLINEQRCODEID = HTTP_ADDRESS + "cms/caravan/waybill/getLineQrCodeId";
    String WAYBILL_RECORD = HTTP_ADDRESS + "cms/caravan/waybill/waybillRecord";
    String UPLOADINVOICE = HTTP_ADDRESS + "cms/caravan/waybill/uploadInvoice";
    String WAYBILLTRACK = HTTP_ADDRESS + "cms/caravan/waybill/waybillTrack";

    // 获取签收二维码
    String GETDRIVERQRCODE = HTTP_ADDRESS + "cms/caravan/getDriverQrCode";
    String SYNCPROVINCEPLATFORMINFOR = HTTP_ADDRESS + "cms/caravan/waybill/syncProvincePlatformInfor";

    String APP_UPDATE = HTTP_ADDRESS + "cms/caravan/synAppVersions";

    String BATCHNUMBER = HTTP_ADDRESS + "cms/caravan/waybill/batchNumber";

    /**
     * These three addresses stand alone, so changing HTTP_ADDRESS leaves them unchanged; SET_PWD
     * below goes back to the shared base.
     */
    String USER_AGREEMENT = "https://opex.carrier.example/#/regAgreement"; //用户须知
    String ZUS_USERPROTOCOL = "https://opex.carrier.example/#/xieyi";

    String UUSER_PROTOCOL = "https://opex.carrier.example/#/user"; // 用户协议
    String SET_PWD = HTTP_ADDRESS + "cms/caravan/setPass";

}
