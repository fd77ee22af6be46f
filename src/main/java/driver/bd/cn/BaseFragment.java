/*
 * Base for fragments. onCreateView inflates bindLayout() without attaching it, caches the host
 * activity as mContext, reads the saved token, prepares RxPermissions and an ImmersionBar
 * instance, binds ButterKnife fields against the new view and then calls initView(). The toast and
 * progress-dialog helpers delegate to the host, which must be a BaseActivity. View bindings are
 * released in onDestroyView, while an EventBus registration made through registEventBus lasts
 * until onDestroy.
 */
package driver.bd.cn;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.tbruyelle.rxpermissions2.RxPermissions;

import net.grandcentrix.tray.AppPreferences;

import org.greenrobot.eventbus.EventBus;

/**
 * 首页各个 Tab 的基类
 */
public abstract class BaseFragment extends Fragment {

    protected Context mContext;
    protected String mToken;
    protected ImmersionBar mImmersionBar;
    protected RxPermissions mRxPermissions;

    private Unbinder mUnbinder;

    protected abstract int bindLayout();

    protected abstract void initView();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(bindLayout(), container, false);
        mContext = getActivity();
        mToken = new AppPreferences(mContext).getString("token", "");
        mRxPermissions = new RxPermissions(this);
        mImmersionBar = ImmersionBar.with(this);
        // Binds against the inflated view, which is not yet part of the activity's window.
        mUnbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    public void registEventBus() {
        // Unlike BaseActivity, no check for subscriber methods is made before registering.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(mContext, cls));
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(mContext, cls);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Casts the host to BaseActivity, and the fragment must be attached when this is called.
     */
    public void showToast(String msg) {
        ((BaseActivity) getActivity()).showToast(msg);
    }

    public void showProDialogHint() {
        ((BaseActivity) getActivity()).showProDialogHint();
    }

    public void hideProDialogHint() {
        // The null check covers a call made after the fragment has detached from its activity.
        if (getActivity() != null) ((BaseActivity) getActivity()).hideProDialogHint();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) mUnbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
    }
}
