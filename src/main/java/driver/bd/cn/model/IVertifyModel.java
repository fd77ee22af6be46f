/*
 * Driver verification: checks a phone against an ID number and name, captures and uploads photos,
 * runs OCR on a picture, saves the driver and queries the driver by phone.
 */
package driver.bd.cn.model;

import android.content.Intent;

import driver.bd.cn.entity.request.RequestAddDriver;

public interface IVertifyModel {

    void phoneAndIdCheck(String phone,
                         String idNum,
                         String name);

    void takePhoto(int type);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void upLoadPic(String path);

    void saveDriver(RequestAddDriver request);

    void picOcrData(String path, String method);

    void queryDriver(String phone);
}
