package driver.bd.cn.view;

/**
 * Bind a card, step two: SMS code and the four-element check.
 */
public interface IBankStepTwoView {

    /**
     * 验证码发送成功
     */
    void operaSuccess();

    /**
     * Called when the four-element check passes, separately from the SMS code success.
     */
    void fourParamsCheckSuccess();

    void fail(String msg);
}
