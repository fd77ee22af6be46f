package driver.bd.cn.entity.dto;

import java.util.List;

/**
 * One page of the order list and the server's note about it.
 */
public class TotalBillDto {

    private List<CaravanWaybillDto> list;
    private String message;

    /**
     * This is null, not empty, when the reply has no list.
     */
    public List<CaravanWaybillDto> getList() {
        return list;
    }

    public String getMessage() {
        return message;
    }
}
