/*
 * Shared base for the app's screens. onCreate reads the saved "token" preference into mToken and
 * builds the content view, wrapping it under a title bar when hasTitleBar() is true. It then binds
 * ButterKnife fields, registers with the default EventBus when the class has subscriber methods,
 * and only after that calls the subclass's init(). The title setters, progress dialog, navigation
 * shortcuts and permission checks are helpers that subclasses call later.
 * onRequestPermissionsResult routes each request to exactly one of three overridable callbacks,
 * and onDestroy undoes the dialog, the binding and the EventBus registration, in that order,
 * before the framework teardown.
 */
package driver.bd.cn;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.tbruyelle.rxpermissions2.RxPermissions;

import driver.bd.cn.util.BindEventBus;

import net.grandcentrix.tray.AppPreferences;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

/**
 * 所有页面的基类：标题栏、ButterKnife 绑定、EventBus 注册、进度框和权限回调
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Activity mContext;
    /**
     * Read once in onCreate with "" as the default, so a token saved later is not seen until the
     * page is created again.
     */
    protected String mToken;
    protected AppPreferences appPreferences;
    protected RxPermissions mRxPermissions;
    /**
     * Null when hasTitleBar() is false; it is protected, so a subclass can reach it, for example
     * to set another listener in place of finish().
     */
    protected View mIvLeftBack;

    /**
     * These three stay null without a title bar, which turns setCentreTitle, setRightIcon and
     * setRightTvMore into no-ops.
     */
    private TextView mTvCentreTitle;
    private ImageView mIvRight;
    private TextView mTvRightMore;
    /**
     * Created on the first showProDialogHint call and reused after that.
     */
    private Dialog mProDialog;
    private Unbinder mUnbinder;

    /**
     * Layout resource for the page body; it is inflated inside the title bar root or set directly
     * as the content view.
     */
    protected abstract int getLayoutID();

    protected abstract boolean hasTitleBar();

    protected abstract void init();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        appPreferences = new AppPreferences(this);
        mToken = appPreferences.getString("token", "");
        mRxPermissions = new RxPermissions(this);
        if (hasTitleBar()) {
            // The title bar layout's root must be a LinearLayout; the page layout is appended as
            // its next child, so it sits below the bar.
            LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_title_bar, null);
            LayoutInflater.from(this).inflate(getLayoutID(), root, true);
            setContentView(root);
            // These lookups run after setContentView; before it, findViewById would search an
            // empty window.
            mIvLeftBack = findViewById(R.id.iv_title_back);
            mTvCentreTitle = findViewById(R.id.tv_title_centre);
            mIvRight = findViewById(R.id.iv_title_right);
            mTvRightMore = findViewById(R.id.tv_title_right);
            mIvLeftBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        } else {
            setContentView(getLayoutID());
        }
        // ButterKnife searches the window's decor view, so binding must come after setContentView.
        mUnbinder = ButterKnife.bind(this);
        // Either the BindEventBus annotation or a public @Subscribe method leads to this call, but
        // registEventBus itself still requires a subscriber method before it registers.
        if (getClass().isAnnotationPresent(BindEventBus.class) || hasSubscriber()) {
            registEventBus();
        }
        init();
    }

    /** EventBus 只接受声明了 @Subscribe 方法的订阅者 */
    private boolean hasSubscriber() {
        // getMethods returns public methods only, inherited ones included, so a private or
        // protected @Subscribe method is not found.
        for (Method method : getClass().getMethods()) {
            if (method.isAnnotationPresent(Subscribe.class)) return true;
        }
        return false;
    }

    public void registEventBus() {
        // Because of the isRegistered check, a repeated call, such as a subclass calling this
        // again after onCreate already registered, does nothing.
        if (hasSubscriber() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void setCentreTitle(String title) {
        if (mTvCentreTitle != null) mTvCentreTitle.setText(title);
    }

    public void hasBackIcon(boolean hasBack) {
        if (mIvLeftBack != null) mIvLeftBack.setVisibility(hasBack ? View.VISIBLE : View.GONE);
    }

    public void setRightIcon(int resId, View.OnClickListener listener) {
        if (mIvRight == null) return;
        mIvRight.setImageResource(resId);
        mIvRight.setVisibility(View.VISIBLE);
        mIvRight.setOnClickListener(listener);
    }

    public void setRightTvMore(String text, View.OnClickListener listener) {
        if (mTvRightMore == null) return;
        mTvRightMore.setText(text);
        mTvRightMore.setVisibility(View.VISIBLE);
        mTvRightMore.setOnClickListener(listener);
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showProDialogHint() {
        // Skipped when the activity is finishing, since showing a dialog on a closing window can
        // fail.
        if (isFinishing()) return;
        if (mProDialog == null) {
            mProDialog = new Dialog(this);
            mProDialog.setContentView(R.layout.dialog_progress);
            // Not cancelable, so the back key does not dismiss it; every caller's success and
            // failure paths must call hideProDialogHint.
            mProDialog.setCancelable(false);
        }
        if (!mProDialog.isShowing()) mProDialog.show();
    }

    public void hideProDialogHint() {
        if (mProDialog != null && mProDialog.isShowing()) mProDialog.dismiss();
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void startActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, cls);
        intent.putExtras(bundle);
        startActivityForResult(intent, requestCode);
    }

    public void hideKeyBord() {
        // Uses whichever view holds focus; with nothing focused, the keyboard is left as it is.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public boolean checkPermissions(String[] permissions) {
        // Stops at the first permission not granted; an empty array returns true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    public void requestPermission(Activity activity, String[] permissions, int requestCode) {
        // The activity is passed in, so the results arrive in that activity's
        // onRequestPermissionsResult.
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Walks the results in request order and reports only the first denial; for example,
        // [granted, denied, denied] triggers one callback for index 1 and then returns.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                // 不再询问时只能去系统设置里开启
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                    permissionFailing(requestCode);
                } else {
                    permissionRefused(requestCode);
                }
                return;
            }
        }
        // Reached only when no entry was denied.
        permissinSucceed(requestCode);
    }

    /** 权限全部获得 */
    public void permissinSucceed(int requestCode) {
    }

    /** 权限被拒绝且不再询问 */
    public void permissionRefused(int requestCode) {
    }

    /** 权限被拒绝 */
    public void permissionFailing(int requestCode) {
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed first so its window does not outlive the activity; unbinding and
        // unregistering also happen before super.onDestroy.
        hideProDialogHint();
        if (mUnbinder != null) mUnbinder.unbind();
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
