/*
 * Robolectric tests that drive the driver app's vehicle screens (car list, add car, car data,
 * tractor and trailer) against the in-process server, whose model each test seeds and later reads
 * back. Most tests log a driver in and open the car list. They then move from screen to screen
 * through next() and assert both the texts shown and the records the server stored. Weights are
 * kept in kilograms in the model and on licences but shown in tons on screen, so 9800 shows as 9.8
 * and a typed 20 is saved as 20000. The helpers rows, listOf and addCar are steps shared by
 * several tests.
 */
package driver.bd.cn;

import static driver.bd.cn.Pictures.card;
import static driver.bd.cn.Pictures.choose;
import static driver.bd.cn.Pictures.clickLater;
import static driver.bd.cn.Pictures.howso;
import static driver.bd.cn.Pictures.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.Model;

import com.othershe.cornerlabelview.CornerLabelView;

import driver.bd.cn.activity.CarAddActivity;
import driver.bd.cn.activity.CarLicensVertifyActivity;
import driver.bd.cn.activity.CarListArrangeActivty;
import driver.bd.cn.activity.CarVertifyActivity;
import driver.bd.cn.activity.DriverVertifyActivity;
import driver.bd.cn.activity.LoginActivity;
import driver.bd.cn.activity.MainActivity;
import driver.bd.cn.activity.TruckTractorVertifyActivity;
import driver.bd.cn.activity.TruckTractoricensVertifyActivity;
import driver.bd.cn.adapter.MyCarAdapter;
import driver.bd.cn.entity.dto.BindCarInfo;
import driver.bd.cn.entity.dto.CarInfo;
import driver.bd.cn.entity.dto.TrailerInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class VehicleTest extends AppTestBase {
    /**
     * Licence data handed to card() for the picker. Its weights are in kilograms, so the car
     * screen fills 9.8 from load_weight 9800 and 18 from cross_weight 18000. Other tests make
     * further licences by calling replace() on the plate alone.
     */
    static final String LICENCE = "{\"carNumber\":\"粤B12345\",\"vin\":\"LFV2A21K5N3012345\",\"owner\":\"广州顺达物流有限公司\","
            + "\"register_date\":\"2021-04-10\",\"issue_date\":\"2021-04-12\",\"use_Property\":\"货运\",\"carType\":\"重型厢式货车\","
            + "\"licenceIssuingAuthority\":\"广州市公安局交通警察支队\",\"cross_weight\":\"18000\",\"load_weight\":\"9800\","
            + "\"energyLabel\":\"柴油\",\"overall_dimension\":\"9.6\"}";

    /**
     * Runs before each test, so any screen that checks camera or storage permissions finds them
     * already granted.
     */
    @Before
    public void grantCameraAndStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** The list's rows as "plate color model weight label". */
    static List<String> rows(CarListArrangeActivty list) {
        // Reads the RecyclerView's child views rather than its adapter items, so only rows that
        // are laid out are returned. The corner label is read separately and appended last, giving
        // for example "沪B67890 蓝牌 平板车 9.5吨 曾用车".
        RecyclerView rv = list.findViewById(R.id.rv_car);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            out.add(String.join(" ", visibleTexts(row)) + " " + ((CornerLabelView) row.findViewById(R.id.tv_isWho)).getText());
        }
        return out;
    }

    static CarListArrangeActivty listOf(String phone, int cars) {
        // Logs the phone in, opens the car list and waits until exactly the given number of rows
        // is shown, so callers start from a loaded list.
        loggedIn(phone);
        CarListArrangeActivty list = start(CarListArrangeActivty.class);
        waitFor(() -> rows(list).size() == cars);
        return list;
    }

    /** From the car list: the add icon, the plate colour, the vehicle licence read, and on to the car's data. */
    static CarVertifyActivity addCar(CarListArrangeActivty list, String licence) throws Exception {
        // The title bar's right icon is the add button. The plate colour is taken at index 0 and
        // the licence is picked from the given data before the next step is clicked and the car
        // screen is awaited.
        list.findViewById(R.id.iv_title_right).performClick();
        CarAddActivity add = next(list, CarAddActivity.class);
        choose(add, R.id.tv_car_enger, 0);
        pick(add, R.id.rv_xsz, card(licence));
        clickLater(add, R.id.btn_do_next);
        return next(add, CarVertifyActivity.class);
    }

    /**
     * The seeded former car, whose relation status is "0", is listed as 曾用车 after the current car,
     * and its 9500 kg shows as 9.5吨.
     */
    @Test
    public void theListShowsTheDriversCarsInTonsCurrentFirst() throws Exception {
        Model.DriverCar former = new Model.DriverCar("13700000001", "沪B67890", "0");
        Model.Car old = new Model.Car();
        old.carNumber = "沪B67890";
        old.carModel = "平板车";
        old.carNumberColor = "蓝色";
        old.loadWeight = "9500";
        server.model().cars.put(old.carNumber, old);
        server.model().driverCars.add(former);
        loggedIn("13700000001");
        MainActivity main = start(MainActivity.class);
        DriverVerifyTest.mineTab(main);
        click(main, R.id.rl_my_car);
        CarListArrangeActivty list = next(main, CarListArrangeActivty.class);
        waitFor(() -> rows(list).size() == 2);
        screenshot(list, "car_list");
        assertEquals(List.of("沪A12345 黄牌 厢式货车 18吨 现用车", "沪B67890 蓝牌 平板车 9.5吨 曾用车"), rows(list));
        // a car that comes without a plate colour is listed too
        MyCarAdapter cars = (MyCarAdapter) ((RecyclerView) list.findViewById(R.id.rv_car)).getAdapter();
        // A row fed straight into the adapter with a null plate colour must still render, just
        // without a colour word between plate and model.
        cars.addData(List.of(new BindCarInfo("沪C24680", null, "平板车", null, 0, 0, null, "1", "0", null, "9500")));
        waitFor(() -> rows(list).size() == 3);
        assertEquals("沪C24680 平板车 9.5吨 曾用车", rows(list).get(2));
        server.model().driverCars.remove(former);
        list.findViewById(R.id.iv_title_right).performClick();
        // The add screen opened from the list's icon carries from_inner set to true.
        assertTrue(next(list, CarAddActivity.class).getIntent().getBooleanExtra("from_inner", false));
    }

    /**
     * A new driver with no cars adds one from LICENCE. The car screen is prefilled from the
     * licence, and the remaining fields are chosen by index or date. Saving stores the weights
     * back in kilograms, sets verifyStatus to "2" and keeps both image urls under /cms/files/.
     */
    @Test
    public void aCarAddedFromItsLicenceIsVerifiedAndSaved() throws Exception {
        DriverVerifyTest.newDriver("13800000021");
        CarListArrangeActivty list = listOf("13800000021", 0);
        CarVertifyActivity car = addCar(list, LICENCE);
        assertEquals("粤B12345", text(car, R.id.tv_car_num));
        assertEquals("LFV2A21K5N3012345", text(car, R.id.et_vehicle_num));
        assertEquals("9.8", text(car, R.id.et_car_weight));
        assertEquals("18", text(car, R.id.et_full_weight));
        choose(car, R.id.tv_car_type, 0);
        choose(car, R.id.tv_car_length, 4);
        choose(car, R.id.tv_roadtransportlicense_date, 2027, 6, 30);
        type(car, R.id.et_transportlicense_num, "440100123456");
        pick(car, R.id.rv_dlxkz, card(null));
        // The step text confirms that the road transport licence photo was uploaded before the
        // save is attempted.
        assertEquals("上传成功", text(car, R.id.tv_step_one));
        screenshot(car, "car_verify");
        clickLater(car, R.id.ll_do_next);
        assertEquals("添加成功", waitForToast());
        next(car, CarListArrangeActivty.class);
        // After the success toast the list reloads and shows the new car as the current one.
        waitFor(() -> rows(list).size() == 1);
        assertEquals("粤B12345 蓝牌 厢式货车 9.8吨 现用车", rows(list).get(0));
        Model.Car saved = server.model().cars.get("粤B12345");
        assertEquals("9800", saved.loadWeight);
        assertEquals("18000", saved.totalWeight);
        assertEquals("9.6", saved.carLength);
        assertEquals("2", saved.verifyStatus);
        assertTrue(saved.roadTransportLicenseImage.contains("/cms/files/"));
        assertTrue(saved.drivingLicenseImage.contains("/cms/files/"));
    }

    /**
     * The add screen's checks come in a fixed order: plate first, then colour, then the licence
     * photo.
     */
    @Test
    public void aPlateOfAnotherDriverIsBoundOnlyWhenConfirmed() throws Exception {
        DriverVerifyTest.newDriver("13800000022");
        CarListArrangeActivty list = listOf("13800000022", 0);
        list.findViewById(R.id.iv_title_right).performClick();
        CarAddActivity add = next(list, CarAddActivity.class);
        clickLater(add, R.id.btn_do_next);
        assertEquals("请输入车牌号", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_car_num, "粤C88888");
        clickLater(add, R.id.btn_do_next);
        assertEquals("请选择车牌颜色", ShadowToast.getTextOfLatestToast());
        choose(add, R.id.tv_car_enger, 1);
        // The toast record is cleared so that the toast read next comes from this click and not
        // from the earlier colour check.
        ShadowToast.reset();
        clickLater(add, R.id.btn_do_next);
        assertEquals("请上传行驶证照片", waitForToast());
        // a malformed plate: refused, cancel only
        type(add, R.id.et_car_num, "沪A1");
        clickLater(add, R.id.btn_do_next);
        // The malformed plate is refused in a dialog whose continue button is gone, so btn_latter
        // is the only way out.
        waitFor(() -> howso(add) != null);
        assertEquals("车牌号格式不正确", ((TextView) howso(add).findViewById(R.id.tv_dialog_tips)).getText().toString());
        assertEquals(View.GONE, howso(add).findViewById(R.id.btn_continue).getVisibility());
        howso(add).findViewById(R.id.btn_latter).performClick();
        // the seeded driver's car: bound to this driver too once confirmed
        type(add, R.id.et_car_num, "沪A12345");
        clickLater(add, R.id.btn_do_next);
        waitFor(() -> howso(add) != null);
        assertEquals("该车辆已被其他司机添加，是否继续？", ((TextView) howso(add).findViewById(R.id.tv_dialog_tips)).getText().toString());
        // Continuing binds the plate already linked to the seeded driver, so the plate ends up
        // with two links, the old one and this driver's.
        howso(add).findViewById(R.id.btn_continue).performClick();
        next(add, CarListArrangeActivty.class);
        waitFor(() -> rows(list).size() == 1);
        assertEquals("沪A12345 黄牌 厢式货车 18吨 现用车", rows(list).get(0));
        assertEquals(2, server.model().linksOfCar("沪A12345").size());
    }

    /**
     * A driver stored with verifyStatus "3" and a car bound with relation status "1" logs in by
     * SMS. The main screen's dialog then leads through the driver form and the car licence to the
     * car data, where the weights are checked and changed.
     */
    @Test
    public void verificationGoesOnToTheCarWhoseDataIsCheckedAndModified() throws Exception {
        Model.Driver d = new Model.Driver();
        d.mobileNumber = "13800000023";
        d.verifyStatus = "3";
        d.driverName = "钱七";
        d.idCard = "320102198807070013";
        d.drivingType = "A2";
        d.drivingLicenseTimeStart = "2014-01-01";
        d.drivingLicenseTimeEnd = "2030-01-01";
        d.licenceIssuingAuthority = "南京市公安局交通管理局";
        d.idcardFront = d.idcardBack = d.driverLicenseFront = server.url() + "/cms/files/none.jpg";
        server.model().drivers.put(d.mobileNumber, d);
        Model.Car c = new Model.Car();
        c.carNumber = "苏E54321";
        c.carNumberColor = "蓝色";
        c.carModel = "高栏车";
        c.carLength = "6.8";
        c.vin = "LZZ1CLVB5KA123456";
        c.energyType = "柴油";
        c.carOwner = "钱七";
        c.useProperty = "货运";
        c.institution = "苏州市公安局交通警察支队";
        c.registerDate = c.issueDate = "2020-08-01";
        c.loadWeight = "18000";
        c.totalWeight = "25000";
        c.roadTransportLicenseNumber = "320500654321";
        server.model().cars.put(c.carNumber, c);
        server.model().driverCars.add(new Model.DriverCar(d.mobileNumber, c.carNumber, "1"));
        // logs in by SMS code, and the main screen asks for verification
        prefs().put("user_private", true);
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.et_phone_num, d.mobileNumber);
        click(login, R.id.tv_get_code);
        // The code is read back from the server once sent, so the login uses the code that was
        // really issued.
        waitFor(() -> server.lastSmsCode(d.mobileNumber) != null);
        type(login, R.id.et_code, server.lastSmsCode(d.mobileNumber));
        click(login, R.id.btn_login);
        MainActivity main = next(login, MainActivity.class);
        howso(main).findViewById(R.id.btn_confirm).performClick();
        DriverVertifyActivity form = next(main, DriverVertifyActivity.class);
        clickLater(form, R.id.btn_do_next);
        waitFor(() -> howso(form) != null);
        howso(form).findViewById(R.id.btn_continue).performClick();
        CarLicensVertifyActivity licence = next(form, CarLicensVertifyActivity.class);
        // The licence screen opens on the car already bound to this driver.
        assertEquals("苏E54321", text(licence, R.id.tv_car_num));
        clickLater(licence, R.id.btn_do_next);
        CarVertifyActivity car = next(licence, CarVertifyActivity.class);
        // The stored 18000 and 25000 kg are shown as 18 and 25 tons.
        assertEquals("18", text(car, R.id.et_car_weight));
        assertEquals("25", text(car, R.id.et_full_weight));
        choose(car, R.id.tv_roadtransportlicense_date, 2026, 12, 31);
        // Each row holds load, total and the expected toast. A load of 0.5 fails the load's lower
        // bound, a total of 100 fails the total's upper bound, and 20 against 20 breaks the rule
        // that the total must exceed the load.
        String[][] checks = {{"0.5", "25", "请输入正确的核定载重,数字大于0.5小于99.99999"},
                {"20", "100", "请输入正确的总质量,数字大于0.5小于99.99999"}, {"20", "20", "总重量必须大于核定载重量"}};
        for (String[] w : checks) {
            type(car, R.id.et_car_weight, w[0]);
            type(car, R.id.et_full_weight, w[1]);
            clickLater(car, R.id.ll_do_next);
            assertEquals(w[2], ShadowToast.getTextOfLatestToast());
        }
        // The load field still holds 20 from the last check, so only the total changes. Saving
        // stores 20000 and 31000 and moves the driver's status to "1".
        type(car, R.id.et_full_weight, "31");
        clickLater(car, R.id.ll_do_next);
        next(car, MainActivity.class);
        assertEquals("1", d.verifyStatus);
        assertEquals("20000", c.loadWeight);
        assertEquals("31000", c.totalWeight);
        assertEquals("2", c.verifyStatus);
    }

    /**
     * Choosing car type index 6 makes the car a tractor. Length 13 and load 33 are filled in, and
     * saving leads to the trailer's licence instead of back to the list.
     */
    @Test
    public void aTractorIsSavedWithItsTrailer() throws Exception {
        DriverVerifyTest.newDriver("13800000024");
        CarListArrangeActivty list = listOf("13800000024", 0);
        CarVertifyActivity car = addCar(list, LICENCE.replace("粤B12345", "粤A77777"));
        choose(car, R.id.tv_car_type, 6);
        assertEquals("13", text(car, R.id.tv_car_length));
        assertEquals("33", text(car, R.id.et_car_weight));
        choose(car, R.id.tv_roadtransportlicense_date, 2027, 1, 31);
        type(car, R.id.et_transportlicense_num, "440100777777");
        clickLater(car, R.id.ll_do_next);
        TruckTractoricensVertifyActivity trailerLicence = next(car, TruckTractoricensVertifyActivity.class);
        choose(trailerLicence, R.id.tv_car_enger, 1);
        pick(trailerLicence, R.id.rv_xsz, card("{\"carNumber\":\"粤B1234挂\",\"vin\":\"LA9GA3A39KBDGS001\",\"owner\":\"广州顺达物流有限公司\","
                + "\"carType\":\"重型集装箱半挂车\",\"use_Property\":\"货运\",\"register_date\":\"2021-05-01\",\"issue_date\":\"2021-05-01\","
                + "\"cross_weight\":\"40000\",\"load_weight\":\"30000\",\"licenceIssuingAuthority\":\"广州市公安局交通警察支队\"}"));
        assertEquals("粤B1234挂", text(trailerLicence, R.id.tv_car_num));
        clickLater(trailerLicence, R.id.btn_do_next);
        TruckTractorVertifyActivity trailer = next(trailerLicence, TruckTractorVertifyActivity.class);
        // The trailer screen converts the trailer licence's 30000 and 40000 kg into 30 and 40
        // tons.
        assertEquals("30", text(trailer, R.id.et_car_weight));
        assertEquals("40", text(trailer, R.id.et_full_weight));
        choose(trailer, R.id.tv_transportlicense_date, 2027, 5, 1);
        type(trailer, R.id.et_transportlicense_num, "440100888888");
        pick(trailer, R.id.rv_dlxkz, card(null));
        screenshot(trailer, "trailer_verify");
        clickLater(trailer, R.id.btn_do_next);
        assertEquals("添加成功", waitForToast());
        next(trailer, CarListArrangeActivty.class);
        // The saved tractor has carModel 牵引车 and a total weight of 40000, taken from the trailer
        // screen rather than the tractor licence's 18000. Its trailer record is stored as well,
        // and the colour chosen at index 1 is saved as trailerColor 2.
        Model.Car saved = server.model().cars.get("粤A77777");
        assertEquals("牵引车", saved.carModel);
        assertEquals("40000", saved.totalWeight);
        assertEquals("粤B1234挂", saved.trailer.trailerNo);
        assertEquals(2, saved.trailer.trailerColor);
        assertEquals("30000", saved.trailer.loadWeight);
        assertEquals("440100888888", saved.trailer.roadTransport);
        assertTrue(saved.trailer.roadTransportImage.contains("/cms/files/"));
        assertTrue(saved.trailer.drivingLicenseImage.contains("/cms/files/"));
    }

    @Test
    public void aStoredTrailersTransportLicenceDateIsShown() {
        // Builds the trailer screen directly from a car_info extra whose trailer carries only a
        // road transport time, which must appear in the date field.
        CarInfo info = new CarInfo();
        info.setTrailer(new TrailerInfo());
        info.getTrailer().setRoadTransportTime("2027-05-01");
        TruckTractorVertifyActivity trailer = Robolectric.buildActivity(TruckTractorVertifyActivity.class, new Intent().putExtra("car_info", info)).setup().get();
        assertEquals("2027-05-01", text(trailer, R.id.tv_transportlicense_date));
    }

    @Test
    public void licenceScreensOpenedWithoutExtrasReadALicence() throws Exception {
        // Both licence screens, started without intent extras, still fill the plate from a picked
        // licence.
        loggedIn("13700000001");
        CarLicensVertifyActivity licence = start(CarLicensVertifyActivity.class);
        pick(licence, R.id.rv_xsz, card(LICENCE));
        assertEquals("粤B12345", text(licence, R.id.tv_car_num));
        CarAddActivity add = start(CarAddActivity.class);
        pick(add, R.id.rv_xsz, card(LICENCE));
        assertEquals("粤B12345", text(add, R.id.et_car_num));
    }

    @Test
    public void aPlateLosingFocusIsOnlyChecked() throws Exception {
        DriverVerifyTest.newDriver("13800000026");
        CarListArrangeActivty list = listOf("13800000026", 0);
        list.findViewById(R.id.iv_title_right).performClick();
        CarAddActivity add = next(list, CarAddActivity.class);
        pick(add, R.id.rv_xsz, card(LICENCE.replace("粤B12345", "粤A55555")));
        // Earlier activity starts are cleared, so opening the add screen cannot count in the final
        // check.
        shadowOf(add).clearNextStartedActivities();
        // Focusing the plate field and then choosing a colour leaves the field. Even after two
        // network rounds no screen is started, so the plate is only checked.
        add.findViewById(R.id.et_car_num).requestFocus();
        choose(add, R.id.tv_car_enger, 1);
        waitForNetwork();
        waitForNetwork();
        assertNull(shadowOf(add).peekNextStartedActivity());
    }
}
