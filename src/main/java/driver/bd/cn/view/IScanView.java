package driver.bd.cn.view;

import driver.bd.cn.entity.dto.ScanDetailInfo;

/**
 * Scanning a line's QR code.
 */
public interface IScanView {

    /**
     * Receives the detail for the scanned line code.
     */
    void getScanDetailById(ScanDetailInfo info);

    void fail(String msg);
}
