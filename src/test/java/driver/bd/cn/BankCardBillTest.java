/*
 * Drives the wallet's bank-card screens and the bill list against the in-process backend. Each
 * test starts from a logged-in driver for whom the server model holds no cards or bills. Tests
 * seed the model directly through giveCard and bill, open the main screen with main and a bottom
 * tab with tab, then follow the screens with next, type and click from the base class. Binding
 * walks three activities in order, each built from the intent the previous one started. Bill
 * checks compare the shown totals and rows with sums worked out from the seeded amounts, page by
 * page and month by month.
 */
package driver.bd.cn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import backend.Model;

import com.flyco.tablayout.CommonTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import driver.bd.cn.activity.BankCardMangerActivity;
import driver.bd.cn.activity.BindCardStepOneActivity;
import driver.bd.cn.activity.BindCardStepThreeActivity;
import driver.bd.cn.activity.BindCardStepTwoActivity;
import driver.bd.cn.activity.MainActivity;
import driver.bd.cn.activity.MyBillActivity;
import driver.bd.cn.constrant.Constants;
import driver.bd.cn.fragment.MainFragment;
import driver.bd.cn.fragment.WalletFragment;

import java.time.YearMonth;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class BankCardBillTest extends AppTestBase {
    /**
     * loggedIn stores this number as both phone and token, and every card and bill seeded below is
     * keyed or tagged with it, so the app's requests reach exactly these entries.
     */
    private static final String PHONE = "13700000001";
    /**
     * Nineteen digits; the screens mask all but the last four, so it is expected as **** **** ****
     * 0123.
     */
    private static final String CARD = "6222021234567890123";

    /**
     * Kept so a test can move MainActivity through its lifecycle later (stop, new intent, restart)
     * and reach it from helpers that return only the activity.
     */
    private ActivityController<MainActivity> mainController;

    @Before
    public void logIn() {
        loggedIn(PHONE);
        // Cleared under the model's lock, the same lock the seeding helpers take when they write
        // to it.
        synchronized (server.model()) {
            server.model().bankCards.clear();
            server.model().bills.clear();
        }
    }

    /**
     * Puts one bound card for PHONE with the same owner, ID number and reserved phone that
     * bindInThreeSteps types; a card already stored under PHONE is replaced.
     */
    private static void giveCard() {
        Model.BankCard card = new Model.BankCard();
        card.phone = PHONE;
        card.bankNumber = CARD;
        card.bankName = "中国工商银行";
        card.bankCode = "ICBC";
        card.bankOwner = "王师傅";
        card.idCard = "110101198503151234";
        card.bankPhone = "13800000002";
        synchronized (server.model()) {
            server.model().bankCards.put(PHONE, card);
        }
    }

    private MainActivity main() {
        // setup runs create, start and resume, so the fragments exist and have sent their first
        // requests before a tab is clicked.
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        return mainController.get();
    }

    /**
     * Clicks the tab at position inside the layout's first child, the row of tab views. It then
     * idles the main Looper so the fragment switch runs, and returns the view of the first
     * attached fragment of the given class. The tests use 0 for MainFragment and 2 for
     * WalletFragment.
     */
    private static <T extends Fragment> View tab(MainActivity main, int position, Class<T> fragment) {
        CommonTabLayout tabs = main.findViewById(R.id.ctl_bottom);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (fragment.isInstance(f)) return f.getView();
        }
        throw new AssertionError(fragment.getSimpleName() + " not shown");
    }

    private static boolean shown(View root, int id) {
        return root.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void theCardShowsOnTheTabAndInTheManager() throws Exception {
        giveCard();
        View wallet = tab(main(), 2, WalletFragment.class);
        // The card arrives with a network answer, so the test waits for the card row instead of
        // asserting right after the tab click.
        waitFor(() -> shown(wallet, R.id.rl_bank_card));
        assertEquals("中国工商银行", text(wallet, R.id.tv_bank_name));
        assertEquals("**** **** **** 0123", text(wallet, R.id.tv_bank_num));
        assertFalse(shown(wallet, R.id.ll_no_data));
        assertFalse(shown(wallet, R.id.ll_delet));
        screenshot(mainController.get(), "bank_card_tab");

        // Started on its own with no extras, to check that the manager screen loads the same
        // masked number by itself.
        BankCardMangerActivity manager = start(BankCardMangerActivity.class);
        waitFor(() -> shown(manager.getWindow().getDecorView(), R.id.rl_bank_card));
        assertEquals("**** **** **** 0123", text(manager.getWindow().getDecorView(), R.id.tv_bank_num));
    }

    @Test
    public void unbindingAsksFirstThenLeavesTheEmptyState() throws Exception {
        giveCard();
        MainActivity main = main();
        View wallet = tab(main, 2, WalletFragment.class);
        waitFor(() -> shown(wallet, R.id.rl_bank_card));

        // The first tap is declined with btn_latter: the card row stays and the server still holds
        // the card. The second tap, confirmed with btn_continue, switches the tab to its empty
        // state once the unbind answer arrives.
        wallet.findViewById(R.id.tv_del_card).performClick();
        Pictures.howso(main).findViewById(R.id.btn_latter).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(wallet, R.id.rl_bank_card));
        assertTrue(server.model().bankCards.containsKey(PHONE));

        wallet.findViewById(R.id.tv_del_card).performClick();
        Pictures.howso(main).findViewById(R.id.btn_continue).performClick();
        waitFor(() -> shown(wallet, R.id.ll_no_data));
        assertTrue(shown(wallet, R.id.ll_delet));
        assertFalse(shown(wallet, R.id.rl_bank_card));
        synchronized (server.model()) {
            assertFalse(server.model().bankCards.containsKey(PHONE));
        }
    }

    /** From the empty bank-card tab through the three steps, back on the tab with the new card. */
    @Test
    public void bindInThreeSteps() throws Exception {
        MainActivity main = main();
        View wallet = tab(main, 2, WalletFragment.class);
        waitFor(() -> shown(wallet, R.id.ll_no_data));
        wallet.findViewById(R.id.tv_bind_card).performClick();
        // Paused and stopped by hand, as the system would when step one covers it, so the restart
        // at the end starts from a stopped activity.
        mainController.pause().stop();

        BindCardStepOneActivity one = next(main, BindCardStepOneActivity.class);
        type(one, R.id.et_bank_num, CARD);
        click(one, R.id.btn_next);
        waitFor(() -> shadowOf(one).peekNextStartedActivity() != null);
        BindCardStepTwoActivity two = next(one, BindCardStepTwoActivity.class);
        // The bank name from the step-one lookup, two spaces, then the masked number.
        assertEquals("中国工商银行  **** **** **** 0123", text(two.getWindow().getDecorView(), R.id.tv_bank_info));

        type(two, R.id.et_bank_owner, "王师傅");
        type(two, R.id.et_id_card, "110101198503151234");
        type(two, R.id.et_bank_phone, "13800000002");
        click(two, R.id.tv_get_code);
        assertEquals("验证码发送成功", waitForToast());
        // server.smsCode reads the code the backend holds for this phone after the send; it is
        // typed as the user would type it.
        type(two, R.id.et_code, server.smsCode("13800000002", "3"));
        screenshot(two, "bind_step_two");
        click(two, R.id.btn_next);
        waitFor(() -> shadowOf(two).peekNextStartedActivity() != null);

        BindCardStepThreeActivity three = next(two, BindCardStepThreeActivity.class);
        List<String> texts = visibleTexts(three.getWindow().getDecorView());
        // The holder's name is shown in full; the reserved phone 13800000002 is masked to its
        // first three and last four digits, 138****0002.
        assertTrue(texts.toString(), texts.contains("持卡人：王师傅") && texts.contains("预留手机号：138****0002"));
        click(three, R.id.btn_confirm);
        assertEquals("绑定成功", waitForToast());
        Model.BankCard card = server.model().bankCards.get(PHONE);
        assertEquals(CARD, card.bankNumber);
        assertEquals("ICBC", card.bankCode);
        assertEquals("13800000002", card.bankPhone);
        // Binding uses up the code: smsCode returns null for the same phone afterwards.
        assertNull(server.smsCode("13800000002", "3"));

        // MainActivity is singleTask: the started intent comes back to it through onNewIntent
        Intent back = shadowOf(three).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(three.isFinishing());
        // newIntent hands the intent to the existing activity instead of building a second
        // MainActivity. restart and resume bring it back to the foreground, where the wallet view
        // fetched at the start shows the new card.
        mainController.newIntent(back).restart().resume();
        waitFor(() -> shown(wallet, R.id.rl_bank_card));
        assertEquals("**** **** **** 0123", text(wallet, R.id.tv_bank_num));
        // The intent brings the main screen back on the wallet tab, index 2, rather than the home
        // tab.
        assertEquals(2, ((CommonTabLayout) main.findViewById(R.id.ctl_bottom)).getCurrentTab());
        screenshot(main, "bank_card_bound");
    }

    @Test
    public void stepOneRefusesBlankMalformedAndDisabledCards() {
        BindCardStepOneActivity one = start(BindCardStepOneActivity.class);
        click(one, R.id.btn_next);
        // Read without waiting: the blank-number toast is already there once click has idled the
        // main Looper.
        assertEquals("请输入银行卡号", ShadowToast.getTextOfLatestToast());

        // A number that is too short and one the backend reports as disabled. Both are waited for,
        // and the toast is reset each round so the previous case's message is not read.
        for (String[] c : new String[][] {{"62220212", "银行卡号有误"}, {"6288881234567890", "该银行卡已停用，请更换银行卡"}}) {
            ShadowToast.reset();
            type(one, R.id.et_bank_num, c[0]);
            click(one, R.id.btn_next);
            assertEquals(c[1], waitForToast());
        }
        // None of the three attempts started step two.
        assertNull(shadowOf(one).getNextStartedActivity());
    }

    @Test
    public void aFailedFourElementCheckStaysOnStepTwo() throws Exception {
        BindCardStepOneActivity one = start(BindCardStepOneActivity.class);
        type(one, R.id.et_bank_num, CARD);
        click(one, R.id.btn_next);
        waitFor(() -> shadowOf(one).peekNextStartedActivity() != null);
        BindCardStepTwoActivity two = next(one, BindCardStepTwoActivity.class);
        // Owner 李四 with this ID number and phone is a combination the backend's four-element check
        // refuses.
        type(two, R.id.et_bank_owner, "李四");
        type(two, R.id.et_id_card, "110101198503151234");
        type(two, R.id.et_bank_phone, "13800000002");
        click(two, R.id.btn_next);
        // No code has been sent or typed yet, so next is refused for the empty code field.
        assertEquals("请填写验证码", ShadowToast.getTextOfLatestToast());

        click(two, R.id.tv_get_code);
        assertEquals("验证码发送成功", waitForToast());
        // Reset so waitForToast below returns the check's own message and not the code-sent toast.
        ShadowToast.reset();
        type(two, R.id.et_code, server.smsCode("13800000002", "3"));
        click(two, R.id.btn_next);
        assertEquals("四要素校验未通过", waitForToast());
        // a check reply without data, then a token request that fails: told as well
        answer("/cms/ocr/elementsCheck", "{\"code\":10000}");
        click(two, R.id.btn_next);
        // Only waited for; the message this reply produces is not asserted.
        waitForToast();
        // This stub is built on the client that already carries the elementsCheck stub, so from
        // here both paths are answered locally.
        answer("/cms/ocr/requestToken", null);
        click(two, R.id.btn_next);
        assertEquals("网络不可用", waitForToast());
        // After every failure, step two has opened nothing and no card is stored for PHONE.
        assertNull(shadowOf(two).getNextStartedActivity());
        assertFalse(server.model().bankCards.containsKey(PHONE));
    }

    @Test
    public void stepThreeRefusesACodeThatWasNotSent() {
        // The extras step two would pass on, but for reserved phone 13800000003, for which no code
        // was requested.
        Intent intent = new Intent().putExtra(Constants.BANK_NUM, CARD).putExtra(Constants.BANK_NAME, "中国工商银行")
                .putExtra(Constants.BANK_OWER, "王师傅").putExtra("id_card", "110101198503151234")
                .putExtra(Constants.BNAK_PHONE, "13800000003").putExtra("code", "123456");
        BindCardStepThreeActivity three = Robolectric.buildActivity(BindCardStepThreeActivity.class, intent).setup().get();
        click(three, R.id.btn_confirm);
        assertEquals("请先获取验证码", waitForToast());
        assertFalse(three.isFinishing());
        assertFalse(server.model().bankCards.containsKey(PHONE));
    }

    /**
     * Adds one bill for PHONE. The month is "yyyy-MM", so ("2024-05", 3, ...) gets createTime
     * "2024-05-03 10:00:00"; the id comes from the model's nextId.
     */
    private static void bill(String month, int day, String subject, String amount) {
        Model.Bill b = new Model.Bill();
        b.id = String.valueOf(server.model().nextId());
        b.mobileNumber = PHONE;
        b.subjectType = subject;
        b.tradeAmount = amount;
        b.createTime = String.format("%s-%02d 10:00:00", month, day);
        synchronized (server.model()) {
            server.model().bills.add(b);
        }
    }

    /**
     * One string per row the RecyclerView has laid out as a child, its visible texts joined by
     * spaces. Rows not attached are left out, so only the first rows are compared.
     */
    private static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> t = visibleTexts(list.getChildAt(i));
            rows.add(String.join(" ", t));
        }
        return rows;
    }

    /** Drags the list's content upwards past the footer, as a user loading the next page. */
    private static void pullUp(MyBillActivity bills, RecyclerView list) {
        // Scrolled to the end first, so the drag below pulls at the footer instead of scrolling
        // the list.
        list.scrollBy(0, 100000);
        View layout = bills.findViewById(R.id.srl_order);
        long t = SystemClock.uptimeMillis();
        // Down at y 800, then moves to 760, 500 and 200, 10 ms apart, all at x 200: a 600 px
        // upward drag, released at y 200 after 50 ms.
        float[] ys = {800, 760, 500, 200};
        for (int i = 0; i < ys.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, action, 200, ys[i], 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 200, 200, 0));
        // Idles so that what the pull set off on the main Looper has run before the caller waits.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void billsOfAMonthWithPagingAndTheHomeTotals() throws Exception {
        // The bill screen opens on the current month, so the twelve bills dated now are the ones
        // it lists.
        String now = YearMonth.now().toString();
        // Eleven freight incomes of 100.50 (1105.50 in all) and one withdrawal of 300 this month;
        // in 2024-05, an income of 2000 and a withdrawal of 500.
        for (int day = 1; day <= 11; day++) {
            bill(now, day, "收到运费", "100.50");
        }
        bill(now, 12, "提现", "-300");
        bill("2024-05", 3, "收到运费", "2000");
        bill("2024-05", 9, "提现", "500");

        View home = tab(main(), 0, MainFragment.class);
        waitFor(() -> text(home, R.id.tv_total_account).length() > 0);
        // Totals over all months: income 1105.50 + 2000 = 3105.50, withdrawals 300 + 500 = 800.00,
        // remainder 3105.50 - 800 = 2305.50. The withdrawals stored as "-300" and "500" both count
        // as 300 and 500 here.
        assertEquals("3105.50", text(home, R.id.tv_total_account));
        assertEquals("2305.50", text(home, R.id.tv_re_account));
        assertEquals("800.00", text(home, R.id.tv_ed_account));

        home.findViewById(R.id.tv_detail).performClick();
        MyBillActivity bills = next(mainController.get(), MyBillActivity.class);
        RecyclerView list = bills.findViewById(R.id.rv_my_bill);
        // The first page holds 10 of this month's 12 bills.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        View screen = bills.getWindow().getDecorView();
        assertEquals(now, text(screen, R.id.tv_time));
        // Totals for this month only: 11 × 100.50 = 1105.50 income, 300.00 spent.
        assertEquals("¥1105.50", text(screen, R.id.tv_income));
        assertEquals("¥300.00", text(screen, R.id.tv_expend));
        // Newest first: the day-12 withdrawal, then day 11, with the amount signed and shown as a
        // decimal.
        assertEquals("提现 " + now + "-12 10:00:00 -300.0", rows(list).get(0));
        assertEquals("收到运费 " + now + "-11 10:00:00 +100.5", rows(list).get(1));
        screenshot(bills, "my_bill");

        // a failed load-more loads that page on the next pull
        SmartRefreshLayout refresh = bills.findViewById(R.id.srl_order);
        // While the driver record is out of the model, the first pull ends without new rows. Once
        // it is back, the second pull must bring the count from 10 to the full 12.
        Model.Driver driver = server.model().drivers.remove(PHONE);
        pullUp(bills, list);
        waitFor(() -> !refresh.isLoading());
        server.model().drivers.put(PHONE, driver);
        pullUp(bills, list);
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        // A third pull finds no further page: loading ends and the count stays 12.
        pullUp(bills, list);
        waitFor(() -> !refresh.isLoading());
        assertEquals(12, list.getAdapter().getItemCount());

        // Picking 2024-05 reloads the list and the totals for that month alone: its two bills,
        // 2000.00 income and 500.00 spent.
        Pictures.choose(bills, R.id.ll_time_picker, 2024, 5);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("2024-05", text(screen, R.id.tv_time));
        assertEquals("¥2000.00", text(screen, R.id.tv_income));
        assertEquals("¥500.00", text(screen, R.id.tv_expend));
    }
}
