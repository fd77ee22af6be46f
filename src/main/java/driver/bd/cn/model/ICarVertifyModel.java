/*
 * Loads car information, captures and uploads pictures, looks up the OCR type by plate and colour,
 * and saves a car together with its trailer.
 */
package driver.bd.cn.model;

import android.content.Intent;

import driver.bd.cn.entity.dto.TrailerInfo;
import driver.bd.cn.entity.request.RequestSaveCar;

public interface ICarVertifyModel {
    void getCarInfomation();

    void upLoadPic(String path);

    void takePhoto(int type);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void saveCar(RequestSaveCar saveCar, TrailerInfo trailerInfo);

    void getCarOcrType(String carNum, String carNumColor);
}
