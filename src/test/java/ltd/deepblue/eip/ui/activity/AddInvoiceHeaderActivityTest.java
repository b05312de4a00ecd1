/*
 * Drives the invoice-title form against the stub server. First, saving with nothing filled in must
 * be refused with the name-hint toast. Next, a person's title is filled in and saved. Then it is
 * reopened through a model extra and switched to company fields. The server's title list, fetched
 * over HTTP with the session token, decides the outcome: one title after the first save, and still
 * one after the edit, now carrying the company's name and UseType 0.
 */
package ltd.deepblue.eip.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import ltd.deepblue.eip.AppRun;
import ltd.deepblue.eip.http.model.InvoiceTitle.InvoiceTitleModel;
import ltd.deepblue.wallet.R;

/** The title form: a person's title without a name is refused; a person's title is saved, then edited into a company's. */
@RunWith(RobolectricTestRunner.class)
public class AddInvoiceHeaderActivityTest {

    @After
    public void stop() {
        AppRun.stopServer();
    }

    @Test
    public void refusesAnEmptyNameSavesAPersonsTitleAndEditsItIntoACompanys() throws Exception {
        AppRun.startServer();
        String token = ScreenSteps.signIn("13800000102");

        AddInvoiceHeaderActivity form = ScreenSteps.open(AddInvoiceHeaderActivity.class, new Intent(RuntimeEnvironment.getApplication(), AddInvoiceHeaderActivity.class));
        // Nothing has been typed yet, so saving must stop at the name check and show the name hint
        // as the latest toast.
        form.findViewById(R.id.btn_save).performClick();
        assertEquals(form.getString(R.string.eip_real_name_hint), ShadowToast.getTextOfLatestToast());

        type(form, R.id.ed_person_name, "李四");
        type(form, R.id.ed_telphone, "13800000102");
        type(form, R.id.ed_email_person, "lisi@example.com");
        form.findViewById(R.id.btn_save).performClick();
        // Saving is asynchronous, so this waits both for the server to hold exactly one title and
        // for the form to finish.
        ScreenSteps.waitFor("the saved title", () -> titles(token).size() == 1 && form.isFinishing());
        JsonObject saved = titles(token).get(0).getAsJsonObject();
        assertEquals("李四", saved.get("Name").getAsString());
        assertEquals(1, saved.get("UseType").getAsInt());

        // The model carries the saved Id, so saving from the editor updates that title; the later
        // size check of 1 confirms that no second title was created.
        InvoiceTitleModel model = new InvoiceTitleModel();
        model.Id = saved.get("Id").getAsString();
        model.Name = "李四";
        model.UseType = 1;
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), AddInvoiceHeaderActivity.class).putExtra("model", model);
        AddInvoiceHeaderActivity editor = ScreenSteps.open(AddInvoiceHeaderActivity.class, edit);
        // The company option is chosen before typing so that the company fields are the ones
        // filled in and saved.
        editor.findViewById(R.id.ll_company).performClick();
        type(editor, R.id.ed_taxpayer, "91330100MA2BBBBB2X");
        type(editor, R.id.ed_opening_bank, "招商银行杭州分行");
        type(editor, R.id.ed_bank_account, "571900000010101");
        type(editor, R.id.ed_unit_name, "李四商行");
        type(editor, R.id.ed_unit_number, "0571-88888888");
        type(editor, R.id.ed_unit_address, "杭州市西湖区1号");
        type(editor, R.id.ed_email, "shop@example.com");
        type(editor, R.id.ed_mobile, "13800000102");
        editor.findViewById(R.id.btn_save).performClick();
        ScreenSteps.waitFor("the edited title", () -> editor.isFinishing());
        JsonObject edited = titles(token).get(0).getAsJsonObject();
        // Exactly one title on the server means the title read above is the edited one, not a new
        // one.
        assertEquals(1, titles(token).size());
        assertEquals("李四商行", edited.get("Name").getAsString());
        assertEquals(0, edited.get("UseType").getAsInt());
        // Only the prefix of the taxpayer code is compared.
        assertTrue(edited.get("TaxpayerCode").getAsString().startsWith("91330100"));
    }

    private static void type(android.app.Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Posts the token to the stub server and returns its Titles array. Any failure is rethrown
     * unchecked, so this can be called inside the waitFor lambdas.
     */
    private static JsonArray titles(String token) {
        try {
            return ScreenSteps.post("InvoiceTitle/GetInvoiceTitles", "{\"Token\":\"" + token + "\"}").getAsJsonArray("Titles");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
