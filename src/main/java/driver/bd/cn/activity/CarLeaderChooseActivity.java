/*
 * Shows the leaders for one id, taken from the "scanid" extra, as a list, and lets the user filter
 * it by keyword. Every list load goes through the model, and its callbacks replace the adapter's
 * whole data set. Tapping an item returns that leader to the caller as a result and closes the
 * screen.
 */
package driver.bd.cn.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;

import driver.bd.cn.BaseActivity;
import driver.bd.cn.R;
import driver.bd.cn.adapter.CarLeaderAdapter;
import driver.bd.cn.entity.dto.CarLeaderInfo;
import driver.bd.cn.entity.dto.MsgInfo;
import driver.bd.cn.model.ICarLeaderModel;
import driver.bd.cn.model.impl.CarLeaderModelImp;
import driver.bd.cn.view.ICarLeaderView;
import driver.bd.cn.widget.CustomLoadMoreView;

import java.util.ArrayList;
import java.util.List;

public class CarLeaderChooseActivity extends BaseActivity implements ICarLeaderView {

    @BindView(R.id.rv_car_leader)
    RecyclerView mRvCarLeader;
    private CarLeaderAdapter mAdapter;
    @BindView(R.id.ll_search_content)
    LinearLayout mLlSearch;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.tv_search)
    TextView mTvSearch;
    private String mId;
    private ICarLeaderModel mModel;
    /**
     * Result code sent back with the chosen leader.
     */
    private static final int CARLEADER_RESULT_CODE = 1;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_car_leader_choose;
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected void init() {
        setCentreTitle("\u9009\u62e9\u8f66\u961f\u957f");
        initView();
        Intent intent = getIntent();
        // mId stays null when the extra is absent, and the lookups are then made with a null id.
        if (intent.hasExtra("scanid")) {
            mId = intent.getStringExtra("scanid");
        }


        // The watcher attached in initView uses mModel only after a text change, by which time
        // mModel has been set here.
        mModel = new CarLeaderModelImp(this);
        showProDialogHint();
        // The first load passes a null keyword. Only this load shows the progress dialog, but
        // every success or failure hides it.
        mModel.getLeadersByLineId(mId,null);
    }

    private void initView() {
        mAdapter = new CarLeaderAdapter();
        mRvCarLeader.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mRvCarLeader.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position indexes the adapter's current data, so the item returned is the one in
                // the list most recently loaded.
                CarLeaderInfo info = mAdapter.getData().get(position);
                Intent intent = new Intent();
                // The whole CarLeaderInfo goes into the "choose_car_leader" extra.
                intent.putExtra("choose_car_leader",info);
                setResult(CARLEADER_RESULT_CODE,intent);
                finish();
            }
        });
        // Attaches the text watcher once during setup.
        startSearch();
    }

    @OnClick({R.id.tv_search})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                // Runs the same query as the text watcher, using the field's current text.
                mModel.getLeadersByLineId(mId, mEtSearch.getText().toString());
                break;
            default:
                break;
        }
    }

    /**
     * Runs a query on every edit using the full text, so typing "abc" sends three requests, for
     * "a", "ab" and "abc".
     */
    private void startSearch() {
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
               String search = s.toString();
               mModel.getLeadersByLineId(mId,search);
            }
        });
    }

    private void test() {
        List<MsgInfo> list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            list.add(new MsgInfo());
        }
    }


    @Override
    public void fail(String msg) {
        hideProDialogHint();
        showToast(msg);
    }

    @Override
    public void getCarLeaderSuccess(List<CarLeaderInfo> list) {
        // Replaces, rather than appends to, the list shown.
        mAdapter.setNewData(list);
        hideProDialogHint();
    }
}
