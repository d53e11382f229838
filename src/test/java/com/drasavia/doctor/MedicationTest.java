/*
 * Tests the medication plan and prescribing screens for one patient, using shared helpers from
 * FormsTest for login, the patient dashboard, polling, text lookup, photos and checking that a URL
 * is served. One test walks a drug from the dictionary through add, change, stop and delete.
 * Another adds drugs by search and by barcode, where the scanner is fed a decoded zxing Result
 * directly. Others cover the empty-form message, a prescription with a photo that is prescribed
 * again from the history, and a history load that first fails. Several checks then read the
 * server's Store under its lock to confirm what was saved.
 */
package com.drasavia.doctor;

import static com.drasavia.doctor.FormsTest.dashboard;
import static com.drasavia.doctor.FormsTest.failsThenLoadsOnTap;
import static com.drasavia.doctor.FormsTest.login;
import static com.drasavia.doctor.FormsTest.onTop;
import static com.drasavia.doctor.FormsTest.patientPid;
import static com.drasavia.doctor.FormsTest.photo;
import static com.drasavia.doctor.FormsTest.served;
import static com.drasavia.doctor.FormsTest.shows;
import static com.drasavia.doctor.FormsTest.str;
import static com.drasavia.doctor.FormsTest.tap;
import static com.drasavia.doctor.FormsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drasavia.doctor.activity.medication.AddMedicationActivity;
import com.drasavia.doctor.activity.medication.ChooseMedicationActivity;
import com.drasavia.doctor.activity.medication.DrugDetailsActivity;
import com.drasavia.doctor.activity.medication.MedicationDetailsActivity;
import com.drasavia.doctor.activity.medication.MedicationHistoryActivity;
import com.drasavia.doctor.activity.medication.MedicationPlanActivity;
import com.drasavia.doctor.activity.medication.SearchDrugActivity;
import com.drasavia.doctor.activity.patient.SeeADocHistoryActivity;
import com.drasavia.doctor.activity.patient.SeeADoctorActivity;
import com.drasavia.doctor.activity.utils.ScanActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.Store;

/**
 * A patient's medication plan (drugs from the stand-in's drug dictionary by list, search and
 * barcode; change, stop, delete) and prescribing, as the seed doctor 郑华 for the patient 刘洋.
 */
@RunWith(RobolectricTestRunner.class)
public class MedicationTest {

    @BeforeClass
    public static void server() {
        // Starts the server once for the class; the tests below also read its store.
        LaunchScreen.startServer();
    }

    @After
    public void close() throws Exception {
        // Closes all screens after each test so the next one starts fresh.
        LaunchScreen.closeAll();
    }

    /** The plan of 刘洋, opened from the dashboard's prescribing tile. */
    private static LaunchScreen.Screen plan() throws Exception {
        LaunchScreen.Screen screen = dashboard("刘洋");
        tap(screen, str(R.string.prescribing_drugs));
        waitFor(screen, () -> screen.top() instanceof MedicationPlanActivity);
        // The extra 500 ms lets the plan list finish loading before the caller looks at its rows.
        screen.settle(500);
        return screen;
    }

    /** The list row that shows the text. */
    private static View row(LaunchScreen.Screen screen, String text) {
        View v = screen.find(text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Saves the open add/change form and waits for the plan to show the drug. */
    private static void save(LaunchScreen.Screen screen, String toast, String drug) throws Exception {
        screen.act("tap bt_up");
        // The success toast is checked before the return to the plan, because the form shows it as
        // it closes.
        waitFor(screen, () -> toast.equals(screen.newToast()));
        waitFor(screen, () -> screen.top() instanceof MedicationPlanActivity && shows(screen, drug));
    }

    @Test
    public void aDrugChosenFromTheDictionaryIsAddedChangedStoppedAndDeleted() throws Exception {
        LaunchScreen.Screen screen = plan();
        screen.act("tap " + str(R.string.add_medication));
        waitFor(screen, () -> screen.top() instanceof AddMedicationActivity);
        screen.act("tap tv_drug_library");
        waitFor(screen, () -> screen.top() instanceof ChooseMedicationActivity && shows(screen, "华法林钠片"));
        tap(screen, "华法林钠片");
        waitFor(screen, () -> screen.top() instanceof AddMedicationActivity);
        assertEquals("华法林钠片", ((TextView) screen.find("et_drugs_name")).getText().toString());
        // A drug picked from the dictionary arrives with a frequency of 1 per day already filled
        // in.
        assertEquals("1", ((TextView) screen.find("et_frequency_everyday")).getText().toString());
        screen.act("type et_everytime_number 3");
        save(screen, str(R.string.add_successful), "华法林钠片");
        // A dose typed as 3 shows as "3.0mg", formatted as a decimal with the drug's unit.
        assertEquals("3.0mg", text(row(screen, "华法林钠片"), R.id.tv_frequency_number));

        // change the dose
        row(screen, "华法林钠片").findViewById(R.id.iv_option).performClick();
        // The 300 ms settle lets the options popup open before its menu item is tapped.
        screen.settle(300);
        screen.act("tap tv_update_medication");
        waitFor(screen, () -> screen.top() instanceof AddMedicationActivity);
        screen.act("type et_everytime_number 4.5");
        save(screen, str(R.string.updata_successful), "华法林钠片");
        // The row is polled, since the list may redraw after the return before the new dose shows.
        waitFor(screen, () -> "4.5mg".equals(text(row(screen, "华法林钠片"), R.id.tv_frequency_number)));
        // its use record keeps both doses
        row(screen, "华法林钠片").performClick();
        waitFor(screen, () -> screen.top() instanceof MedicationDetailsActivity && onTop(screen, "3.0mg") != null);
        assertTrue(onTop(screen, "4.5mg") != null);
        // the total quantity left empty is 1, in the unit chosen
        assertEquals(R.id.tv_all_number, onTop(screen, "1mg").getId());
        screen.act("back");

        // stop it: it leaves the plan for the history
        row(screen, "华法林钠片").findViewById(R.id.iv_option).performClick();
        screen.settle(300);
        screen.act("tap tv_close_medication");
        // Stopping asks for confirmation; the determine button confirms it.
        screen.act("tap " + str(R.string.determine));
        waitFor(screen, () -> str(R.string.closed).equals(screen.newToast()));
        waitFor(screen, () -> !shows(screen, "华法林钠片"));
        // The bar's right text opens the history, where stopped drugs are listed.
        screen.act("tap bar_tv_right");
        waitFor(screen, () -> screen.top() instanceof MedicationHistoryActivity && shows(screen, "华法林钠片"));

        // delete it from the history
        row(screen, "华法林钠片").performLongClick();
        screen.settle(100);
        screen.act("tap " + str(R.string.determine));
        waitFor(screen, () -> str(R.string.delect_successful).equals(screen.newToast()));
        // the list reloads; when nothing is left, its "no history" message covers the old rows
        waitFor(screen, () -> !shows(screen, "华法林钠片") || shows(screen, str(R.string.no_historical_medication)));
        Store store = LaunchScreen.startServer().store();
        synchronized (store) {
            // The server must no longer hold any plan for the drug, not just hide it from the
            // list.
            for (Store.DrugPlan p : store.drugPlans.values()) assertTrue(!p.drugName.equals("华法林钠片"));
        }
    }

    @Test
    public void drugsFoundBySearchAndByBarcodeGoIntoThePlan() throws Exception {
        LaunchScreen.Screen screen = plan();
        screen.act("tap " + str(R.string.add_medication));
        waitFor(screen, () -> screen.top() instanceof AddMedicationActivity);
        screen.act("tap tv_drug_library");
        waitFor(screen, () -> screen.top() instanceof ChooseMedicationActivity);
        // The first menu icon on the choose screen opens the drug search.
        screen.act("tap bar_iv_menu1");
        waitFor(screen, () -> screen.top() instanceof SearchDrugActivity);
        screen.act("type et_text 他汀");
        screen.act("tap tv_search");
        waitFor(screen, () -> shows(screen, "阿托伐他汀钙片"));
        tap(screen, "阿托伐他汀钙片");
        waitFor(screen, () -> screen.top() instanceof AddMedicationActivity);
        save(screen, str(R.string.add_successful), "阿托伐他汀钙片");

        // by barcode
        scanFromAddMedication(screen, "6901234560059");
        // A barcode that matches a dictionary drug opens its details first; the bar's right button
        // then brings it into the add form.
        waitFor(screen, () -> screen.top() instanceof DrugDetailsActivity && shows(screen, "酒石酸美托洛尔片"));
        screen.act("tap bar_tv_right");
        waitFor(screen, () -> screen.top() instanceof AddMedicationActivity);
        assertEquals("酒石酸美托洛尔片", ((TextView) screen.find("et_drugs_name")).getText().toString());
        save(screen, str(R.string.add_successful), "酒石酸美托洛尔片");
        // The drug added earlier by search is still in the plan after the second save.
        assertTrue(shows(screen, "阿托伐他汀钙片"));

        // a barcode the server knows outside the dictionary: its name fills the form
        scanFromAddMedication(screen, "6907654321007");
        // This code skips the details screen and goes straight to the add form with the server's
        // name filled in.
        waitFor(screen, () -> screen.top() instanceof AddMedicationActivity);
        assertEquals("复方丹参滴丸", ((TextView) screen.find("et_drugs_name")).getText().toString());
    }

    /** Add-medication's scanner, opened from the plan, reads the barcode (the camera hands it the decoded code). */
    private static void scanFromAddMedication(LaunchScreen.Screen screen, String code) throws Exception {
        screen.act("tap " + str(R.string.add_medication));
        waitFor(screen, () -> screen.top() instanceof AddMedicationActivity);
        screen.act("tap iv_img");
        // iv_img opens a choice, and tv_2 is the option that opens the scanner.
        screen.act("tap tv_2");
        waitFor(screen, () -> screen.top() instanceof ScanActivity);
        ((ScanActivity) screen.top()).handleResult(new Result(code, null, null, BarcodeFormat.EAN_13));
    }

    @Test
    public void aDrugWithNeitherNameNorPictureGetsTheScreensOwnMessage() throws Exception {
        LaunchScreen.Screen screen = login();
        // Opens the add form directly with the patient's pid, so nothing is filled in before
        // saving.
        screen.start(AddMedicationActivity.class.getName(), "type:int=0,patientPid:long=" + patientPid("刘洋"));
        screen.act("tap bt_up");
        assertEquals(str(R.string.fill_in_at_least_one_drug_picture_and_drug_name), screen.newToast());
        assertEquals(AddMedicationActivity.class, screen.top().getClass());
    }

    @Test
    public void aPrescriptionWithAdviceTwoDrugsAndAPhotoShowsInTheHistory() throws Exception {
        LaunchScreen.Screen screen = login();
        // The same extras are reused when the form is reopened below to reach the history.
        String extras = "patientPid:long=" + patientPid("刘洋");
        screen.start(SeeADoctorActivity.class.getName(), extras);
        screen.act("type et_content 注意监测血压，两周后复诊");
        screen.act("type et_drug 阿司匹林肠溶片");
        // Each tap on iv_drug_ok adds the typed drug to the prescription, so two taps give two
        // drugs.
        screen.act("tap iv_drug_ok");
        screen.act("type et_drug 酒石酸美托洛尔片");
        screen.act("tap iv_drug_ok");
        RecyclerView pics = (RecyclerView) screen.find("rv_pic");
        // The first cell of the picture list is tapped to open the picker, which then receives the
        // test photo.
        pics.getChildAt(0).performClick();
        screen.pick(photo("prescription.jpg"));
        screen.act("tap bt_up");
        waitFor(screen, () -> "开药成功".equals(screen.newToast()));

        // A fresh form is opened so its menu leads to the history of the saved prescription.
        screen.start(SeeADoctorActivity.class.getName(), extras);
        screen.act("tap bar_iv_menu1");
        waitFor(screen, () -> screen.top() instanceof SeeADocHistoryActivity && shows(screen, "注意监测血压，两周后复诊"));
        View record = row(screen, "注意监测血压，两周后复诊");
        assertTrue(screen.dump(), shows(screen, "阿司匹林肠溶片") && shows(screen, "酒石酸美托洛尔片"));
        RecyclerView photos = record.findViewById(R.id.rv_pic);
        assertEquals(1, photos.getAdapter().getItemCount());
        Store store = LaunchScreen.startServer().store();
        String url;
        synchronized (store) {
            // The newest prescription in the store is the one just submitted; its first picture
            // URL must be downloadable from the server.
            url = store.prescriptions.get(store.prescriptions.size() - 1).pictureList.get(0);
        }
        assertTrue(url, served(url));

        // the record, picked twice, is prescribed again with its photo
        record.findViewById(R.id.iv_edit).performClick();
        waitFor(screen, () -> screen.top() instanceof SeeADoctorActivity);
        screen.act("tap bar_iv_menu1");
        waitFor(screen, () -> screen.top() instanceof SeeADocHistoryActivity && shows(screen, "注意监测血压，两周后复诊"));
        row(screen, "注意监测血压，两周后复诊").findViewById(R.id.iv_edit).performClick();
        waitFor(screen, () -> screen.top() instanceof SeeADoctorActivity);
        screen.act("tap bt_up");
        waitFor(screen, () -> "开药成功".equals(screen.newToast()));
        synchronized (store) {
            // The new prescription holds exactly the original URL: picking the record twice
            // neither duplicated nor replaced the photo.
            assertEquals(List.of(url), store.prescriptions.get(store.prescriptions.size() - 1).pictureList);
        }
    }

    @Test
    public void prescriptionHistoryThatFailedToLoadLoadsByTappingTheError() throws Exception {
        LaunchScreen.Screen screen = login();
        Store.Prescription r = new Store.Prescription();
        r.patientPid = patientPid("刘洋");
        r.advice = "低盐饮食，一月后复诊";
        r.createTime = "2024-05-01 10:00:00";
        Store store = LaunchScreen.startServer().store();
        synchronized (store) {
            // The pid comes from the store while its lock is held, so it cannot clash with ids the
            // server hands out.
            r.pid = store.nextPid();
            store.prescriptions.add(r);
        }
        screen.start(SeeADoctorActivity.class.getName(), "patientPid:long=" + r.patientPid);
        try {
            // The helper is given the action that opens the history, the activity it should show
            // and the advice text it should list once loaded.
            failsThenLoadsOnTap(screen, "tap bar_iv_menu1", SeeADocHistoryActivity.class, r.advice);
        } finally {
            synchronized (store) {
                // The inserted prescription is removed even when the test fails, because the store
                // is shared by later tests.
                store.prescriptions.remove(r);
            }
        }
    }
}
