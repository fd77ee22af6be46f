/*
 * Hosts the main screen, where a bottom tab bar switches among four fragments that share one
 * container; the previous fragment is hidden, not replaced. init runs its steps in order: model,
 * location service, fragments, tabs, the first fragment, permission requests, event bus, then a
 * check of the stored driver info. Event-bus messages can jump to the order tab or recheck the
 * driver's status, and an intent with a bankCard extra jumps to the wallet tab. When the driver
 * info calls for it, a dialog loads an agreement page in a WebView and, on confirm, asks the model
 * to sign.
 */
package driver.bd.cn.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import driver.bd.cn.BaseActivity;
import driver.bd.cn.BaseFragment;
import driver.bd.cn.R;
import driver.bd.cn.alive.DaemonHolder;
import driver.bd.cn.alive.StartLocationService;
import driver.bd.cn.entity.dto.DriverInfo;
import driver.bd.cn.entity.dto.TabEntity;
import driver.bd.cn.event.DriverVertifyEvent;
import driver.bd.cn.event.SwitchFragmentEvent;
import driver.bd.cn.fragment.MainFragment;
import driver.bd.cn.fragment.MineFragment;
import driver.bd.cn.fragment.OrderFragment;
import driver.bd.cn.fragment.WalletFragment;
import driver.bd.cn.model.IMainModel;
import driver.bd.cn.model.impl.MainModelImp;
import driver.bd.cn.util.DataManager;
import driver.bd.cn.util.ToastUtils;
import driver.bd.cn.util.VertifyStatusDialog;
import driver.bd.cn.view.IMainView;
import driver.bd.cn.widget.dialog.HowsoDialog;
import driver.bd.cn.widget.dialog.IDialog;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页面
 */

public class MainActivity extends BaseActivity implements IMainView {

    /**
     * Tab positions 0 to 3 follow the order in which initTab adds the main, order, wallet and mine
     * fragments. onNewIntent relies on position 2 and switchFragment on position 1.
     */
    @BindView(R.id.ctl_bottom)
    CommonTabLayout mCtlBottom;

    /**
     * Each entry carries its fragment, so the tab listener can find which fragment to show from
     * the position alone.
     */
    private ArrayList<CustomTabEntity> mTabBottomEntities = new ArrayList<>();
    /**
     * Fragment now shown in R.id.fm_main. It is null until the first changeFragment call, which
     * then adds a fragment without hiding anything.
     */
    private BaseFragment mLastFragment;
    /**
     * mWbDetails and mLlError come from the agreement dialog's view. They stay null until
     * ShowTipsdDialog builds that dialog, and initWeb and the WebView callbacks depend on them.
     */
    private WebView mWbDetails;
    private LinearLayout mLlError;

    /**
     * Each fragment is created once and reused, so a tab keeps its state while hidden.
     */
    private MainFragment mMainFragment;
    private MineFragment mMineFragment;
    private WalletFragment mWalletFragment;
    private OrderFragment mOrderFragment;

    private HowsoDialog dialog;

    private IMainModel mModel;

    private DriverInfo mDriverInfo;

    /** The main screen now shown: set in init, cleared when that screen is destroyed. */
    public static MainActivity instantce = null;

    @Override
    protected int getLayoutID() {
        return R.layout.activiy_main;
    }


    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void init() {
        instantce = this;
        // The model reports back through this activity's IMainView methods.
        mModel = new MainModelImp(this);

        //启动轨迹上报
        DaemonHolder.init(mContext, StartLocationService.class);

        hasBackIcon(false);

        // The fragments must exist before initTab stores them in the tab entries and before the
        // first changeFragment call.
        initFragmet();

        initTab();

        // mLastFragment is still null here, so the main fragment is added with no hide.
        changeFragment(mMainFragment);

        vertifyPermissions();

        registEventBus();

        // Checks the driver info already held by DataManager; refreshPersonMsg repeats this after
        // a successful verify event.
        dealDriverInfo();

    }

    @Override
    protected void onDestroy() {
        // The static reference is cleared only if it still points here. This keeps an older
        // MainActivity being destroyed from wiping a newer one that its own init has set.
        if (instantce == this) {
            instantce = null;
        }
        super.onDestroy();
    }

    private void initFragmet() {
        mMainFragment = new MainFragment();
        mMineFragment = new MineFragment();
        mWalletFragment = new WalletFragment();
        mOrderFragment = new OrderFragment();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.e("onNewIntent", "onNewIntent: ");
        String bankCard = intent.getStringExtra("bankCard");
        // Only a non-empty bankCard extra switches to the wallet tab, and the bottom tab highlight
        // follows it.
        if (!TextUtils.isEmpty(bankCard)) {
            changeFragment(mWalletFragment);
            // Position 2 is the 银行卡 tab, added third in initTab with mWalletFragment.
            mCtlBottom.setCurrentTab(2);
        }
    }

    /**
     * 检测权限
     */
    private void vertifyPermissions() {
        // The three permissions are asked for together, and isAllow is true only when all of them
        // are granted.
        mRxPermissions.request(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isAllow) throws Exception {
                        if (!isAllow) {
                            Toast.makeText(MainActivity.this, "拒绝定位权限部分功能无法正常使用", Toast.LENGTH_LONG).show();
                        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                            // Above Android P, background location is asked once the foreground
                            // permissions are granted: only one request can be shown at a time.
                            mRxPermissions.request(Manifest.permission.ACCESS_BACKGROUND_LOCATION).subscribe();
                        }
                    }
                });
    }


    /**
     * Shows the given fragment by hiding the previous one, then adding the new one on first use or
     * showing it after that. Fragments are never removed, so none is recreated. Passing the
     * fragment already shown hides and shows it in one transaction, and it stays visible.
     */
    private void changeFragment(BaseFragment fagment) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        if (mLastFragment != null) {
            if (!fagment.isAdded()) {
                ft.hide(mLastFragment).add(R.id.fm_main, fagment).commit();
            } else {
                ft.hide(mLastFragment).show(fagment).commit();
            }
        } else {
            ft.add(R.id.fm_main, fagment).commit();
        }
        // The fragment is recorded right away, before the commit has run, so the next call hides
        // the right one.
        mLastFragment = fagment;
    }


    private void initTab() {
        mTabBottomEntities.add(new TabEntity("首页", R.mipmap.new_icon_home_i, R.mipmap.new_icon_home, mMainFragment));
        mTabBottomEntities.add(new TabEntity("运单", R.mipmap.new_icon_order_i, R.mipmap.new_icon_order, mOrderFragment));
        mTabBottomEntities.add(new TabEntity("银行卡", R.mipmap.new_icon_bank_i, R.mipmap.new_icon_bank, mWalletFragment));
        mTabBottomEntities.add(new TabEntity("我的", R.mipmap.new_icon_mine_i, R.mipmap.new_icon_mine, mMineFragment));
        mCtlBottom.setTabData(mTabBottomEntities);
        mCtlBottom.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Every entry added above is a TabEntity, so the cast holds and the tab's own
                // fragment is shown.
                changeFragment(((TabEntity) mTabBottomEntities.get(position)).getBaseFragment());
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

    }


    /**
     * order跳转到指定运单
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void switchFragment(SwitchFragmentEvent event) {
        // Only an order fragment not yet added gets the page index through its "page" argument.
        // One that is already added keeps the arguments it has.
        if (!mOrderFragment.isAdded()) {
            Bundle bundle = new Bundle();
            bundle.putInt("page", event.getPosition());
            mOrderFragment.setArguments(bundle);
        }
        changeFragment(mOrderFragment);
        // Position 1 is the 运单 tab, which keeps the highlight in step with the fragment shown.
        mCtlBottom.setCurrentTab(1);
    }


    /**
     * 刷新个人信息
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshPersonMsg(DriverVertifyEvent event) {
        if (event.isSuccess()) {
            dealDriverInfo();
        }
    }


    /**
     * 查看司机信息
     */
    private void dealDriverInfo() {
        // If DataManager holds no driver info, neither dialog is shown.
        mDriverInfo = DataManager.getInstance().getmDriverInfo();
        if (mDriverInfo != null) {
            // 签约状态
            if ("1".equals(mDriverInfo.getVerifyStatus()) && "2".equals(mDriverInfo.getContractStatus())) {
                // Verify status "1" together with contract status "2" opens the agreement dialog.
                ShowTipsdDialog();
            }
            // Any verify status other than "1" shows the verify-status dialog instead. The two
            // conditions exclude each other, so at most one dialog opens per call.
            if (!"1".equals(mDriverInfo.getVerifyStatus())) {
                VertifyStatusDialog.getInstance().showDialog(MainActivity.this, mDriverInfo);
            }

        }
    }

    /**
     * 签约协议提示框
     */
    private void ShowTipsdDialog() {
        // Both cancel flags are false, so in this code the confirm button is the only way the
        // dialog closes.
        dialog = new HowsoDialog.Builder(mContext).setDialogView(R.layout.dialog_driver_vertify)
                .setScreenWidthP(0.85f)
                .setGravity(Gravity.CENTER)
                .setWindowBackgroundP(0.4f).
                        setBuildChildListener(new IDialog.OnBuildListener() {
                            @Override
                            public void onBuildChildView(final IDialog dialog, View view, int layoutRes) {
                                // The WebView and the error layout are looked up in the dialog's
                                // view before initWeb uses them.
                                mLlError = view.findViewById(R.id.ll_error);
                                mWbDetails = view.findViewById(R.id.wb_driver_status);
                                Button btnConfirm = view.findViewById(R.id.btn_dialog_confirm);
                                String url = "https://driver-portal.example/#/xieyi?phone="
                                        + mToken
                                        + "&isApp=1";
                                initWeb(url);
                                btnConfirm.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The dialog is dismissed first, then the model signs with
                                        // the token. Its result comes back through fail or
                                        // singDriverContact, and both do nothing here.
                                        dialog.dismiss();
                                        mModel.signDriver(mToken);
                                    }
                                });

                            }
                        })
                .setCancelableOutSide(false)
                .setAnimStyle(0)
                .setCancelable(false)
                .show();
    }

    /**
     * 初始化webview
     *
     * @param url
     */
    private void initWeb(String url) {
        // JavaScript, DOM storage and the database are enabled, and the database and app cache
        // files go in private app directories.
        WebSettings webSettings = mWbDetails.getSettings();
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        String dbPath = this.getDir("database", Context.MODE_PRIVATE).getPath();
        webSettings.setDatabasePath(dbPath);
        webSettings.setAppCacheEnabled(true);
        String appCaceDir = this.getDir("cache", Context.MODE_PRIVATE).getPath();
        webSettings.setAppCachePath(appCaceDir);
        // Online, the normal cache policy applies. Offline, cached pages are used even when stale,
        // with the network as fallback.
        if (isConn(getApplicationContext())) {
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        mWbDetails.setBackgroundColor(Color.WHITE);
        mWbDetails.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Log.d("--TAG--", "shouldOverrideUrlLoading: ");
                // Offline navigation is stopped: returning true cancels the load, and the error
                // layout replaces the WebView.
                if (!isConn(mContext)) {
                    ToastUtils.tMessage("网络异常");
                    mLlError.setVisibility(View.VISIBLE);
                    mWbDetails.setVisibility(View.INVISIBLE);
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d("--TAG--", "shouldOverrideUrlLoading: " + url);
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                // Each new load makes the WebView visible again, so an earlier error layout does
                // not stay up.
                mLlError.setVisibility(View.INVISIBLE);
                mWbDetails.setVisibility(View.VISIBLE);
                Log.d("--TAG--", "onPageStarted: ");
            }

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                super.onReceivedError(webView, i, s, s1);
                // From Android M on, the request-based overload below handles errors. This older
                // callback returns early there so the same failure is not handled twice.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    return;
                }
                mLlError.setVisibility(View.VISIBLE);
                mWbDetails.setVisibility(View.INVISIBLE);
                Log.d("--TAG--", "onReceivedError: ");
            }

            @TargetApi(android.os.Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                // Only main-frame failures show the error layout; a failing image or script leaves
                // the page visible.
                if (webResourceRequest.isForMainFrame()) {
                    mLlError.setVisibility(View.VISIBLE);
                    mWbDetails.setVisibility(View.INVISIBLE);
                }
                Log.d("--TAG--", "onReceivedError: ");
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                // The WebView is shown only if no error layout went up during this load.
                if (mLlError.getVisibility() == View.INVISIBLE) {
                    mWbDetails.setVisibility(View.VISIBLE);
                }
                Log.d("--TAG--", "onPageFinished: ");
            }
        });
        mWbDetails.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int i) {
                super.onProgressChanged(webView, i);
            }
        });
        mWbDetails.loadUrl(url);
    }

    /*
     *判断网络是否连接
     */
    protected boolean isConn(Context context) {
        // Returns false when there is no active network; otherwise returns that network's
        // availability.
        boolean bisConnFlag = false;
        ConnectivityManager conManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = conManager.getActiveNetworkInfo();
        if (network != null) {
            bisConnFlag = conManager.getActiveNetworkInfo().isAvailable();
        }
        return bisConnFlag;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("接收了", "11111");
        // Results go only to the order fragment, whichever tab is showing.
        mOrderFragment.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Model failures are ignored here: no toast and no retry.
     */
    @Override
    public void fail(String msg) {

    }

    @Override
    public void singDriverContact() {

    }


}
