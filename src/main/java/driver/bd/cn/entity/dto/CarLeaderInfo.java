package driver.bd.cn.entity.dto;

import java.io.Serializable;

/**
 * A car leader (车队长) of a line, passed back from the chooser in an Intent.
 */
public class CarLeaderInfo implements Serializable {

    /**
     * A fixed UID keeps Intent extras readable after compatible field changes.
     */
    private static final long serialVersionUID = 1L;

    private String name;//姓名
    private String phone;//手机号

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }
}
