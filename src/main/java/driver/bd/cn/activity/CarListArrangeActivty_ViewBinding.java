/*
 * Binds CarListArrangeActivty's mRvCar field to the rv_car view in the given root, failing if it
 * is missing. unbind clears the field and throws if it is called twice.
 */
package driver.bd.cn.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import driver.bd.cn.R;

public class CarListArrangeActivty_ViewBinding implements Unbinder {
  private CarListArrangeActivty target;

  public CarListArrangeActivty_ViewBinding(CarListArrangeActivty target) {
    this(target, target.getWindow().getDecorView());
  }

  public CarListArrangeActivty_ViewBinding(CarListArrangeActivty target, View source) {
    this.target = target;

    target.mRvCar = Utils.findRequiredViewAsType(source, R.id.rv_car, "field 'mRvCar'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CarListArrangeActivty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvCar = null;
  }
}
