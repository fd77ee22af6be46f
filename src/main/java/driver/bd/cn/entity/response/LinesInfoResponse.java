package driver.bd.cn.entity.response;

import java.util.List;

import driver.bd.cn.entity.BaseResponse;
import driver.bd.cn.entity.dto.LinesInfo;

/**
 * Response wrapper whose payload is one page of a customer's lines, null until set.
 */
public class LinesInfoResponse extends BaseResponse {

    private LinesData data;

    public LinesData getData() {
        return data;
    }

    public static class LinesData {

        /**
         * 线路列表
         */
        private List<LinesInfo> records;

        /**
         * Gson leaves this null, not empty, when the answer has no records key.
         */
        public List<LinesInfo> getRecords() {
            return records;
        }
    }
}
