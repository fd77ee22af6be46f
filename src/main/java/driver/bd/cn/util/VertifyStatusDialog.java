/*
 * Shows a centred dialog telling a driver whose verification is incomplete or rejected how things
 * stand, and offers a way into DriverVertifyActivity. The status string is checked first: "5"
 * (under review) gives only a toast, and any other value opens the dialog. Inside the dialog, "0"
 * hides the reason and sets the tip text, "3" shows the rejection message, and other values keep
 * the layout defaults. Confirm packages the driver and the current car into a LoginInfo and starts
 * DriverVertifyActivity; cancel only dismisses.
 */
package driver.bd.cn.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import driver.bd.cn.R;
import driver.bd.cn.activity.DriverVertifyActivity;
import driver.bd.cn.entity.dto.DriverInfo;
import driver.bd.cn.entity.dto.LoginInfo;
import driver.bd.cn.widget.dialog.HowsoDialog;
import driver.bd.cn.widget.dialog.IDialog;

/**
 * @Description:   资料审核是否通过弹窗
 */

public class VertifyStatusDialog {

    private static final Object mLock = new Object();
    private static VertifyStatusDialog ourInstance;

    /**
     * Lazily creates the single instance under mLock, so concurrent first calls still produce one
     * object.
     */
    public static VertifyStatusDialog getInstance(){
        synchronized (mLock){
            if (ourInstance == null){
                ourInstance = new VertifyStatusDialog();
            }
        }
        return ourInstance;
    }

    private VertifyStatusDialog(){}

    private HowsoDialog dialog;

    public void showDialog(final Activity activity, DriverInfo driverInfo){

        // Calling equals on the literal makes a null status compare false, so a null status opens
        // the dialog.
        if ("5".equals(driverInfo.getVerifyStatus())){
            ToastUtils.showShort(activity, "资料认证审核中");
            return;
        }

        dialog = new HowsoDialog.Builder(activity)
                .setDialogView(R.layout.dialog_vertify_fail)
                .setScreenWidthP(0.8f)
                .setGravity(Gravity.CENTER)
                .setWindowBackgroundP(0.4f)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(final IDialog dialog, View view, int layoutRes) {
                        TextView tvReason = view.findViewById(R.id.tv_vertify_fail_reason);
                        TextView tvTips = view.findViewById(R.id.tv_tips);

                        /**服务器返回的审核状态：
                         * 未审核:0
                         * 审核中:5
                         * 审核拒绝:3
                         * */
                        if ("0".equals(driverInfo.getVerifyStatus())){
                            tvReason.setVisibility(View.GONE);
                            tvTips.setText("您还未完成司机认证");
                        }

                        // The reason view is shown only for a rejection, and the server's
                        // rejection text is put in it.
                        if ("3".equals(driverInfo.getVerifyStatus())){
                            tvReason.setVisibility(View.VISIBLE);
                            tvReason.setText(driverInfo.getRejectMsg());
                        }

                        Button btnConfirm = view.findViewById(R.id.btn_confirm);
                        Button btnCancel = view.findViewById(R.id.btn_cancel);
                        btnConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Dismisses the dialog before leaving, so it is not left over the
                                // activity when the user returns.
                                dialog.dismiss();
                                LoginInfo info = new LoginInfo();
                                info.setDriver(driverInfo);
                                // Car info is read from DataManager at click time, not when the
                                // dialog is built.
                                info.setCar(DataManager.getInstance().getmCarInfo());
                                Bundle bundle = new Bundle();
                                // DriverVertifyActivity receives the LoginInfo as a Serializable
                                // under the key "login_info".
                                bundle.putSerializable("login_info", info);
                                Intent intent = new Intent(activity, DriverVertifyActivity.class);
                                intent.putExtras(bundle);
                                activity.startActivity(intent);
                            }
                        });
                        btnCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                }).setCancelableOutSide(true)
                .setAnimStyle(0)
                .setCancelable(false)
                .show();
    }


}
