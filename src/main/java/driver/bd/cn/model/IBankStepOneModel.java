package driver.bd.cn.model;

/**
 * First step of card binding: recognises card details from an uploaded image.
 */
public interface IBankStepOneModel {

    /**
     * Takes the location of an already uploaded file, not the image data.
     */
    void discernBindBankCard(String fileUrl);
}
