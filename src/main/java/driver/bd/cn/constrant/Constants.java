/*
 * Shared String keys and int codes for the app, gathered in one interface. Every field is
 * implicitly public, static and final, and each is set from a literal, so the compiler copies the
 * value into any class that uses it. After changing a value, recompile every user, or old copies
 * stay in effect.
 */
package driver.bd.cn.constrant;

public interface Constants {

    public static final String PAKAGE_NAME = "driver.zt.cn";
    public static final String FROM_INNER = "from_inner";

    public static final String CHEKIDANDPHONE = "1008"; //检测手机和身份证是否一致
    public static final String LOGIN_INFO = "login_info" ;
    public static final String CAR_INFO = "car_info" ;
    public static final String DRIVER_INFO = "driver_info" ;

    public static final String SCANID = "scanid";
    public static final String SCANDETAIL = "scandetail";

    /**
     * TELPHONE has the same value as SPKey.PHONE_NUM, so the two constants name the same entry in
     * any store where both are used.
     */
    public static final String TELPHONE = "phone" ;

    public static final String PIC_LIST = "pic_list" ;
    public static final String PIC_POSITION = "pic_pos" ;

    //OCR 系统代码
    public static final String OCR_SYS_CODE = "YOUR_OCR_ACCOUNT" ;
    // 该系统，认证驾驶证
    public static final String OCR_DRIVER_LICENCE_METHOD = "1002" ;
    // 该系统，认证从业资格证
    public static final String OCR_DRIVER_PERMIT_METHOD = "1003" ; //OCR认证从业资格证接口
    // 该系统，认证营运证
    public static final String OCR_ID_METHOD = "1004" ;
    // 该系统，通过行驶四要素 , 确定该司机是否存在
    public static final String OCR_CHEKFOURPARAMS = "10012" ;
    //拍照删除
    public static final int PIC_DELET_REQUEST_CODE = 1 ;
    /**
     * Both picture-delete codes equal 1, so a check against either one also matches the other.
     * They are told apart only by the call site that uses them.
     */
    public static final int PIC_DELET_RESULT_CODE = 1 ;

    //CHOOSE   车队长 / CHOOSE_CAR 车
    public static final String CHOOSE_CAR_LEADER = "choose_car_leader";
    public static final String CHOOSE_CAR = "choose_car";

    public static final String CAN_EDIT = "can_edit";

    public static final String BILL_RECORD = "bill_record";

    public static final String MSG_ID = "msg_id" ;

   public static final String APP_ID = "YOUR_WECHAT_APP_ID";

    public static final String CARAVANWAYBILL = "CaravanWaybill";

    //验证权限
    public static final String REQUSET_VERTIFY = "requset_vertify";

    //服务电话
    public static final String SERVICE_NUM = "000-00000000";

    public static final String READY_UPLAOD_DRIVER = "ready_upload_driver" ;

    public static final String ORDER_FINISH="bill_finish";

    public static final int SUCCESSCODE = 200;

    public static final int CAREXIST = 402;

    public static final int NONEDATA = 401;

    //账单页面
    public static final String WALLBILL_STATUS = "bill_status";
    /**
     * Unlike the snake_case keys around them, BATCH_NUMBER and BILL_NUMBER hold camelCase values,
     * so any match on them must use that exact spelling.
     */
    public static final String BATCH_NUMBER = "batchNumber";
    public static final String BILL_NUMBER = "billNumber";
    public static final String PAGE = "page";

    //银行信息
    public static final String BANK_NUM = "bank_num" ;
    public static final String BANK_OWER = "bank_own" ;
    public static final String BNAK_PHONE = "bank_phone" ;
    public static final String BANK_CODE = "bank_code" ;
    public static final String BANK_NAME = "bank_name" ;
    //车辆信息
    public static final String CAR_NUM = "car_num" ;
    /**
     * NETWORKERRO is 0, the default of an int field, so an int that was never assigned compares
     * equal to it.
     */
    public static final int NETWORKERRO = 0;

    /**
     * NEEDVERTIFY through OPERAWALLBILLSUCCESS run from 10001 to 10004. A new code that sits
     * outside this run and apart from 0, 200, 401 and 402 will not collide with any of them in a
     * shared switch.
     */
    public static final int NEEDVERTIFY = 10001;

    public static final int LOGINSUCCESS = 10002;

    public static final int OPERABATCHSUCCESS = 10003;

    public static final int OPERAWALLBILLSUCCESS =10004;

 }
