/*
 * Event object carrying a success flag that the constructor sets, readable through isSuccess.
 */
package driver.bd.cn.event;

public class DriverVertifyEvent {

    private boolean isSuccess = false;

    public DriverVertifyEvent(boolean success) {
        isSuccess = success;
    }

    public boolean isSuccess() {
        return isSuccess;
    }
}
