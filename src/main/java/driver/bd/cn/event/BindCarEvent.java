package driver.bd.cn.event;

/**
 * Event posted after a car was saved or bound, so that the car list reloads.
 */
public class BindCarEvent {

    private boolean isSuccess;

    /**
     * The flag is set once in the constructor. There is no setter.
     */
    public BindCarEvent(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }
}
