/*
 * Holds the bill-list reply as Gson builds it from JSON: the payload carries the month's income
 * and spending totals and one page of bill entries. Fields are filled by reflection, so there are
 * only getters, and any key missing from the reply leaves its field null.
 */
package driver.bd.cn.entity.response;

import java.util.List;

import driver.bd.cn.entity.BaseResponse;

/**
 * Response wrapper whose payload is one page of the driver's bills with the month's totals, null
 * until set.
 */
public class BillListResponse extends BaseResponse {

    private BillData data;

    public BillData getData() {
        return data;
    }

    public static class BillData {

        /**
         * 收入合计
         */
        private String income;
        /**
         * 支出合计
         */
        private String expend;
        /**
         * 账单列表
         */
        private List<BillInfo> billList;

        public String getIncome() {
            return income;
        }

        public String getExpend() {
            return expend;
        }

        /**
         * Null, not an empty list, when the reply has no list.
         */
        public List<BillInfo> getBillList() {
            return billList;
        }
    }

    public static class BillInfo {

        /**
         * 交易金额
         */
        private String tradeAmount;
        /**
         * 交易类型("收到运费" 为收入)
         */
        private String subjectType;
        /**
         * 交易时间
         */
        private String createTime;

        public String getTradeAmount() {
            return tradeAmount;
        }

        public String getSubjectType() {
            return subjectType;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
