package driver.bd.cn.view;

/**
 * Bind a card, step three: the binding itself.
 */
public interface IBankStepThreeView {

    /**
     * Called once binding succeeds; failures go to fail with a message.
     */
    void operaSuccess();

    void fail(String msg);
}
