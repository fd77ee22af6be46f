/*
 * Adds a car from its licence: photo capture, OCR type lookup by plate and colour, OCR of a
 * picture, a plate-and-phone uniqueness check, and saving the car.
 */
package driver.bd.cn.model;

import android.content.Intent;

import driver.bd.cn.entity.request.RequestSaveCar;

public interface ICarLicenseAddModel {

    void takePhoto(int type);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void getCarOcrType(String carNum, String carNumColor);

    void picOcrData(String path, String codeType);

    void saveCar(RequestSaveCar saveCar);

    void queryCarIsOnly(String carNumber,String mobileNumber);
}
