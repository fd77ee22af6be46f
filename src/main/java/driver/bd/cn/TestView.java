/*
 * A plain View subclass that only passes the context to View.
 */
package driver.bd.cn;

import android.content.Context;
import android.view.View;

public class TestView extends View{

    public TestView(Context context) {
        super(context);
    }

}
