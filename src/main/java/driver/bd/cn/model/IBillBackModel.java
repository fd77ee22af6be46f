/*
 * Takes a photo by type, receives the forwarded activity result, uploads the picture file and
 * reports a bill status.
 */
package driver.bd.cn.model;

import android.content.Intent;

import driver.bd.cn.entity.request.RequestReportStatus;

public interface IBillBackModel {

    void takePhoto(int type);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void upLoadPic(String imgFile);

    void upLoadBill(RequestReportStatus report);
}
