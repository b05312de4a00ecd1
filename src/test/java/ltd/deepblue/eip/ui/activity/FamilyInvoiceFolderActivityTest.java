/*
 * Builds a two-member family on the server, gives one invoice to the member who is not signed in,
 * and checks the folder screen's pages. The pages helper collects member pages from the child
 * fragments of each top-level fragment, and page picks one page by its nickname. The test then
 * recreates the folder's fragment, and later a single member page, from their arguments alone, and
 * checks that each loads the same data again.
 */
package ltd.deepblue.eip.ui.activity;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import ltd.deepblue.eip.AppRun;
import ltd.deepblue.eip.ui.fragment.main.FamilyInvoiceFragment;
import ltd.deepblue.eip.ui.fragment.main.FamilyMemberInvoicesFolderFragment;
import ltd.deepblue.wallet.R;

/** The family's invoice folder has a page per member with that member's invoices, and an "all" page with everyone's. */
@RunWith(RobolectricTestRunner.class)
public class FamilyInvoiceFolderActivityTest {

    @After
    public void stop() {
        AppRun.stopServer();
    }

    @Test
    public void showsEachMembersInvoicesOnTheirPage() throws Exception {
        AppRun.startServer();
        String otherToken = ScreenSteps.other("13800000242");
        // The invoice belongs to the other account, so it should appear only on that member's page
        // and on the "全部" page.
        ScreenSteps.post("Invoice/CreateInvoiceByText", "{\"Token\":\"" + otherToken + "\",\"Name\":\"餐饮服务\",\"Amount\":88.5,"
                + "\"InvoiceCode\":\"033001900111\",\"InvoiceNumber\":\"12345678\",\"InvoiceDate\":\"2026-12-01\"}");
        String token = ScreenSteps.signIn("13800000241");
        String familyId = ScreenSteps.post("Family/CreateFamily", "{\"Token\":\"" + token + "\",\"NickName\":\"妈妈\"}")
                .getAsJsonObject("Data").get("Id").getAsString();
        ScreenSteps.post("Family/InviteJoinFamily", "{\"Token\":\"" + token + "\",\"FamilyId\":\"" + familyId + "\",\"NickName\":\"女儿\",\"MobilePhone\":\"13800000242\"}");
        // Once the other account accepts, the family has two members, so the folder should show
        // three pages: one per member and "全部".
        ScreenSteps.post("Family/JoinFamily", "{\"Token\":\"" + otherToken + "\",\"FamilyId\":\"" + familyId + "\"}");

        FamilyInvoiceFolderActivity folder = ScreenSteps.route("/App/Family/FamilyInvoiceFolderActivity", FamilyInvoiceFolderActivity.class);
        ScreenSteps.waitFor("a page per member and one for all", () -> pages(folder).size() == 3);
        ScreenSteps.waitFor("the daughter's invoice", () -> page(folder, "女儿").getInvoiceItems().size() == 1);
        assertEquals("餐饮服务", page(folder, "女儿").getInvoiceItems().get(0).getName());
        ScreenSteps.waitFor("everyone's invoices", () -> page(folder, "全部").getInvoiceItems().size() == 1);
        // The creator's page stays empty, because only the other member has an invoice.
        assertEquals(0, page(folder, "妈妈").getInvoiceItems().size());

        // Recreated by the system (rotation, process death), the pager is built from the fragment's arguments alone.
        for (Fragment f : folder.getSupportFragmentManager().getFragments()) {
            if (f instanceof FamilyInvoiceFragment) {
                // Each FamilyInvoiceFragment is replaced by a new instance built from its
                // arguments alone, so nothing held in the old instance's fields carries over.
                folder.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_content,
                        Fragment.instantiate(folder, FamilyInvoiceFragment.class.getName(), f.getArguments())).commitNow();
            }
        }
        ScreenSteps.waitFor("the member pages again", () -> pages(folder).size() == 3);
        ScreenSteps.waitFor("the daughter's invoice again", () -> page(folder, "女儿").getInvoiceItems().size() == 1);

        // A member's page recreated alone, from its arguments, asks for that member's invoices again.
        FamilyMemberInvoicesFolderFragment daughter = (FamilyMemberInvoicesFolderFragment) Fragment.instantiate(folder,
                FamilyMemberInvoicesFolderFragment.class.getName(), page(folder, "女儿").getArguments());
        // The page is added to android.R.id.content, outside any pager, and the test checks it
        // through its own reference.
        folder.getSupportFragmentManager().beginTransaction().add(android.R.id.content, daughter).commitNow();
        ScreenSteps.waitFor("the daughter's invoice on her recreated page", () -> daughter.getInvoiceItems().size() == 1);
        assertEquals("女儿", daughter.getMember().getNickName());
    }

    private static List<FamilyMemberInvoicesFolderFragment> pages(FamilyInvoiceFolderActivity folder) {
        // Only one level of nesting is searched, so member pages placed any deeper would not be
        // collected.
        List<FamilyMemberInvoicesFolderFragment> l = new ArrayList<>();
        for (Fragment f : folder.getSupportFragmentManager().getFragments()) {
            for (Fragment child : f.getChildFragmentManager().getFragments()) {
                if (child instanceof FamilyMemberInvoicesFolderFragment) {
                    l.add((FamilyMemberInvoicesFolderFragment) child);
                }
            }
        }
        return l;
    }

    private static FamilyMemberInvoicesFolderFragment page(FamilyInvoiceFolderActivity folder, String nickName) {
        for (FamilyMemberInvoicesFolderFragment p : pages(folder)) {
            // The first page with a matching nickname is returned. If none matches, an
            // AssertionError names the nickname.
            if (nickName.equals(p.getMember().getNickName())) {
                return p;
            }
        }
        throw new AssertionError("no page for " + nickName);
    }
}
