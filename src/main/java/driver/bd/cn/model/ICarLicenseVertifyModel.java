/*
 * Checks a car licence: photo capture, OCR type by plate and colour, picture OCR, and a plate
 * uniqueness query.
 */
package driver.bd.cn.model;

import android.content.Intent;

public interface ICarLicenseVertifyModel {

    void takePhoto(int type);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void getCarOcrType(String carNum, String carNumColor);

    void picOcrData(String path, String codeType);

    void queryCarIsOnly(String carNumber,String mobileNumber);
}
