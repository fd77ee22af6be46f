package driver.bd.cn.event;

/**
 * Event telling that a new message arrived; it carries nothing.
 */
public class NewMessageEvent {
}
