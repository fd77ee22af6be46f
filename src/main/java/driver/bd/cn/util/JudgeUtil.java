/*
 * Shows a bottom rating dialog for one waybill, turns the chosen star count into a rating code and
 * posts it to the server. ShowJudgeDialog builds the dialog, and its star listener writes the
 * shared rating field and enables the submit view. A submit click disables that view and calls
 * submitEvaluate, which posts the request and then either dismisses the dialog or enables the view
 * again. The instance is process-wide, so rating and dialog persist between dialogs: rating keeps
 * the last value chosen, and dialog points to the most recently shown one.
 */
package driver.bd.cn.util;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;

import driver.bd.cn.R;
import driver.bd.cn.constrant.Constants;
import driver.bd.cn.entity.BaseRequest;
import driver.bd.cn.entity.request.RequestEvaluate;
import driver.bd.cn.entity.response.SimpleResponse;
import driver.bd.cn.event.OperaEvent;
import driver.bd.cn.network.ResponseCallBack;
import driver.bd.cn.widget.RatingBar;
import driver.bd.cn.widget.dialog.HowsoDialog;
import driver.bd.cn.widget.dialog.IDialog;

import okhttp3.Call;
import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;

/**
 * @Description:   评分等级
 */
public class JudgeUtil {

    private Context mContext;
    /**
     * Rating code sent to the server: 1 for good, 2 for medium, 3 for bad. It is 0 until a star is
     * chosen for the first time, and it is not reset when a new dialog opens.
     */
    private int rating = 0;

    /** Held weakly, so this singleton does not keep a closed dialog and its screen alive. */
    private WeakReference<HowsoDialog> dialog;
    private static final Object mLock = new Object();
    private static JudgeUtil ourInstance;

    /**
     * Lazily creates the single instance; the check and the creation both run under mLock, so
     * concurrent first calls still produce one object.
     */
    public static JudgeUtil getInstance(){
        synchronized (mLock){
            if (ourInstance == null){
                ourInstance = new JudgeUtil();
            }
        }
        return ourInstance;
    }

    private JudgeUtil(){}

    /**
     * 显示评分界面
     */
    public void ShowJudgeDialog(Context context, final String waybillNum) {
        dialog = new WeakReference<>(new HowsoDialog.Builder(context)
                .setDialogView(R.layout.dialog_juge)
                .setScreenWidthP(1.0f)
                .setGravity(Gravity.BOTTOM)
                .setWindowBackgroundP(0.4f)
                .setCancelableOutSide(true)
                .setCancelable(true)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(final IDialog dialog, View view, int layoutRes) {
                        RatingBar ratingBar = view.findViewById(R.id.rb);
                        ImageView imageView = view.findViewById(R.id.iv_dismiss);
                        final TextView tvJudgeTx = view.findViewById(R.id.tv_judge_tx);
                        ratingBar.setClickable(true);
                        // Stars start at zero every time the dialog view is built, whatever rating
                        // the field still holds.
                        ratingBar.setStar(0.0f);
                        // Full steps keep ratingCount a whole number, so the thresholds below
                        // split 1–5 stars cleanly.
                        ratingBar.setStepSize(RatingBar.StepSize.Full);
                        final TextView tvJudge = view.findViewById(R.id.tv_judge);
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                        ratingBar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
                            @Override
                            public void onRatingChange(float ratingCount) {
                                // More stars give a lower code. For example, 2 stars gives 3
                                // (bad), 3 or 4 stars give 2 (medium), and 5 stars gives 1 (good).
                                if(ratingCount<=2.0f){
                                    tvJudgeTx.setText("差评!");
                                    rating = 3;
                                }
                                else if(ratingCount>2.0f&&ratingCount<=4.0f){
                                    tvJudgeTx.setText("中评!");
                                    rating = 2;
                                }else{
                                    tvJudgeTx.setText("好评!");
                                    rating = 1;
                                }
                                // Submitting becomes possible after any star change, including one
                                // that leaves a low rating.
                                tvJudge.setEnabled(true);
                            }
                        });
                        tvJudge.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Disabled until the answer, so repeated taps send one request.
                                tvJudge.setEnabled(false);
                                // The code is sent as text; for example, a 5-star choice sends
                                // "1".
                                submitEvaluate(waybillNum,String.valueOf(rating),tvJudge);
                            }
                        });
                    }
                }).setAnimStyle(0)
                .show());

    }

    /**
     * Builds the body in two stages: RequestEvaluate is serialised to JSON, that JSON text is
     * stored in BaseRequest through setEncrypt, and the wrapper is serialised again. The result is
     * a JSON body whose field holds a JSON string.
     */
    private void submitEvaluate(String waybillNum, String evaluateState, final View submit) {
        BaseRequest request = new BaseRequest();
        RequestEvaluate requestevaluate = new RequestEvaluate(waybillNum,evaluateState);
        String jsonString = new Gson().toJson(requestevaluate);
        request.setEncrypt(jsonString);
        String body = new Gson().toJson(request);
        OkHttpUtils.postString()
                .url("https://amc.logistics.example/cms/caravan/waybill/evaluate")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(body)
                .build()
                .execute(new ResponseCallBack<SimpleResponse>(SimpleResponse.class) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // String.valueOf turns a null exception message into the text "null"
                        // instead of passing null to the log.
                        Log.d("DevLog",String.valueOf(e.getMessage()));
                        ToastUtils.tMessage("评分失败");
                        // Re-enables the submit view so the user can retry after a network
                        // failure.
                        submit.setEnabled(true);
                    }

                    @Override
                    public void onResponse(SimpleResponse response, int id) {
                        Log.d("DevLog",String.valueOf(response.getMsg()));
                        if (response.getCode() == Constants.SUCCESSCODE) {
                            ToastUtils.tMessage("评分成功");
                            // Tells EventBus subscribers that an operation succeeded, so they can
                            // refresh.
                            EventBus.getDefault().post(new OperaEvent(true));
                            // The weak reference may already be cleared, or may point to a newer
                            // dialog than the one submitted from, so both the field and its
                            // referent are checked.
                            if (dialog != null && dialog.get() != null){
                                dialog.get().dismiss();
                            }
                        } else {
                            // Shows the server's own message, and the submit view becomes usable
                            // again for another attempt.
                            ToastUtils.tMessage(response.getMsg());
                            submit.setEnabled(true);
                        }
                    }
                });
    }
}
