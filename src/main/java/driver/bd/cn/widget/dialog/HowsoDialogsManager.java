/*
 * Shows queued dialog builders one at a time through a process-wide singleton. requestShow
 * enqueues a builder and shows it at once when nothing is showing. over() must be called when the
 * current dialog ends, to clear the flag and show the next one. Every public and private method is
 * synchronized on the instance.
 */
package driver.bd.cn.widget.dialog;

import java.util.concurrent.ConcurrentLinkedQueue;

public class HowsoDialogsManager {

    private volatile boolean showing = false;

    private ConcurrentLinkedQueue<DialogWrapper> dialogQueue = new ConcurrentLinkedQueue<>();//同步线程安全的队列

    private HowsoDialogsManager() {}

    public static HowsoDialogsManager getInstance() {
        return DialogHolder.instance;
    }

    public synchronized boolean requestShow(DialogWrapper dialogWrapper) {
        boolean queued = dialogQueue.offer(dialogWrapper);
        checkAndDispatch();
        return queued;
    }

    /**
     * Even with no dialog showing, a call still pulls and shows the next queued builder.
     */
    public synchronized void over() {
        showing = false;
        next();
    }

    private synchronized void checkAndDispatch() {
        if (!showing) {
            next();
        }
    }

    private synchronized void next() {
        DialogWrapper wrapper = dialogQueue.poll();
        if (wrapper == null) {
            return;
        }
        HowsoDialog.Builder dialogBuilder = wrapper.getDialog();
        // A wrapper with a null builder is dropped and the next queued one is shown instead.
        if (dialogBuilder != null) {
            showing = true;
            dialogBuilder.show();
        } else {
            next();
        }
    }

    // 按需加载单例类实例
    private static class DialogHolder {
        private static HowsoDialogsManager instance = new HowsoDialogsManager();
    }
}
