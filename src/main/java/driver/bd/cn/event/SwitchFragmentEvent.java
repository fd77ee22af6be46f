package driver.bd.cn.event;

/**
 * Event asking for a tab switch; position is the tab index.
 */
public class SwitchFragmentEvent {

    private int position;

    /**
     * position is not range-checked here. The receiver must keep it within its tabs.
     */
    public SwitchFragmentEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
