/*
 * Event object that holds a success flag, set once when it is constructed.
 */
package driver.bd.cn.event;

public class OperaEvent {

    private boolean isSuccess;

    public OperaEvent(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }
}
