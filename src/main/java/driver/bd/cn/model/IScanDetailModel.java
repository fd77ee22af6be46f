/*
 * Scanned-order detail: loads the scan by its code uuid, the line's leaders and the driver's bound
 * car, handles photo capture and upload, and accepts the order.
 */
package driver.bd.cn.model;

import android.content.Intent;

import driver.bd.cn.entity.request.RequestAcceptOrder;

public interface IScanDetailModel {
    void queryScanMsgById(String codeUuid);

    void getLeadersByLineId(String lineId, String queryCondition);

    void getBindCarInfo(String phone);

    void takePhoto(int type);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void upLoadPic(String imgFile);

    void acceptOrder(RequestAcceptOrder order);

}
