/*
 * Keys for SharedPreferences entries; as interface fields they are implicitly public static final.
 */
package driver.bd.cn.constrant;

/**
 * SharedPreferences key 从这里取,别重复咯,当然了如果我没更新这个常量类那肯定会重复了...请及时更新
 */
public interface SPKey {

    String PASSWORD = "password";
    /**
     * PHONE_NUM equals Constants.TELPHONE, so a preference written under one is read back under
     * the other.
     */
    String PHONE_NUM = "phone";

    String TOKEN = "token";

    String LAT = "lat";
    String LON = "lon";

    // address key
    String ADDRESS = "address";


    String USER_PRIVATE = "user_private";

    String IS_ALLOW_CAMERA_SCAN_QRCODE = "isAllowCameraScanQRCode";
    String IS_ALLOW_ALBUM_SCAN_QRCODE = "isScanCodeAlbumShow";

    /**
     * 是否需要更新的弹窗
     */
    String SHOW_UPDATE = "show_update";
    String USERPORTOCOL = "userportocol";

    /**
     * 装卸货的地址key
     */
    String ADDRESS_INFO = "address_info";
}
