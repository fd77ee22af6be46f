/*
 * Holds one dialog builder so HowsoDialogsManager can queue it; a wrapper whose builder is null is
 * skipped when it is dequeued.
 */
package driver.bd.cn.widget.dialog;

public class DialogWrapper {

    private HowsoDialog.Builder dialog = null;

    public DialogWrapper(HowsoDialog.Builder dialogBuilder) {
        this.dialog = dialogBuilder;
    }

    public HowsoDialog.Builder getDialog() {
        return dialog;
    }

    public void setDialog(HowsoDialog.Builder dialog) {
        this.dialog = dialog;
    }
}
