/*
 * Reads configuration and invoice type data from the SQLite database that SqliteDbHelper supplies.
 * Most public methods look up one Coded value in the ContentType table and return its Name, or
 * null when no row matches. Two methods instead run parameterized SQL kept in string resources,
 * building a flat list of invoice types or a two-level charge-type tree. Nothing is cached, so
 * each call queries again.
 */
package ltd.deepblue.eip.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import ltd.deepblue.eip.App;
import ltd.deepblue.eip.database2.SqliteDbHelper;
import ltd.deepblue.eip.http.model.config.ChargeTypeModel;
import ltd.deepblue.eip.http.response.NewInvoiceTypesModel;
import ltd.deepblue.eip.http.response.invoice.EnumTypeModel;
import ltd.deepblue.wallet.R;

public class ContentQuery {
    /**
     * 根据coded值查询对应的内容
     */
    public static String getAboutUrl() {
        // Stays null when no row matches; if several rows share the code, the loop keeps
        // overwriting it, so the last row's Name wins.
        String key = null;
        SQLiteDatabase db = SqliteDbHelper.getDatabase();
        // The code is written into the SQL literal, so no arguments are bound; column 0 is Name.
        Cursor cursor = db.rawQuery(" SELECT Name  FROM ContentType where Coded='ABOUT_URL'", null);
        while (cursor.moveToNext()) {
            key = cursor.getString(0);
        }
        cursor.close();
        return key;
    }

    public static String getEipBaseUrl() {
        String key = null;
        SQLiteDatabase db = SqliteDbHelper.getDatabase();
        Cursor cursor = db.rawQuery(" SELECT Name  FROM ContentType where Coded='EIPBaseUrl'", null);
        while (cursor.moveToNext()) {
            key = cursor.getString(0);
        }
        cursor.close();
        return key;
    }

    public static String getInvoiceBaseUrl() {
        String key = null;
        SQLiteDatabase db = SqliteDbHelper.getDatabase();
        Cursor cursor = db.rawQuery(" SELECT Name  FROM ContentType where Coded='InvoiceBaseUrl'", null);
        while (cursor.moveToNext()) {
            key = cursor.getString(0);
        }
        cursor.close();
        return key;
    }

    /**
     * Builds one EnumTypeModel per row of the queryInvoiceEnumType resource query filtered by
     * type; no rows gives an empty list, not null.
     */
    public static List<EnumTypeModel> getInvoiceTypes(int type) {
        List<EnumTypeModel> invoiceTypes = new ArrayList<>();
        Cursor cursor = queryInvoiceEnumCursor(type);
        while (cursor.moveToNext()) {
            EnumTypeModel modelItem = new EnumTypeModel();
            // Column 0 is skipped: column 1 must hold the integer code and column 2 the name, so
            // the resource SQL has to keep that order.
            modelItem.Coded = cursor.getInt(1);
            modelItem.Name = cursor.getString(2);
            invoiceTypes.add(modelItem);
        }
        cursor.close();
        return invoiceTypes;
    }

    /**
     * 根据coded值查询对应的内容
     */
    public static String getMailHelpUrl() {
        String key = null;
        SQLiteDatabase db = SqliteDbHelper.getDatabase();
        Cursor cursor = db.rawQuery(" SELECT Name  FROM ContentType where Coded='MAIL_HELP_URL'", null);
        while (cursor.moveToNext()) {
            key = cursor.getString(0);
        }
        cursor.close();
        return key;
    }

    /**
     * 根据coded值查询对应的内容
     */
    public static String getMailUrl() {
        String key = null;
        SQLiteDatabase db = SqliteDbHelper.getDatabase();
        Cursor cursor = db.rawQuery(" SELECT Name  FROM ContentType where Coded='MAIL_URL'", null);
        while (cursor.moveToNext()) {
            key = cursor.getString(0);
        }
        cursor.close();
        return key;
    }

    public static String getInvoiceTitleBaseUrl() {
        String key = null;
        SQLiteDatabase db = SqliteDbHelper.getDatabase();
        Cursor cursor = db.rawQuery(" SELECT Name  FROM ContentType where Coded='InvoiceTitleBaseUrl'", null);
        while (cursor.moveToNext()) {
            key = cursor.getString(0);
        }
        cursor.close();
        return key;
    }

    public static String getKnowledgeUrl() {
        String key = null;
        SQLiteDatabase db = SqliteDbHelper.getDatabase();
        Cursor cursor = db.rawQuery(" SELECT Name  FROM ContentType where Coded='KNOWLEDGE_URL'", null);
        while (cursor.moveToNext()) {
            key = cursor.getString(0);
        }
        cursor.close();
        return key;
    }

    public static String getInsuranceUrl() {
        String key = null;
        SQLiteDatabase db = SqliteDbHelper.getDatabase();
        Cursor cursor = db.rawQuery(" SELECT Name  FROM ContentType where Coded='INSURANCE_URL'", null);
        while (cursor.moveToNext()) {
            key = cursor.getString(0);
        }
        cursor.close();
        return key;
    }

    public static String getMyEnterpriseUrl() {
        String key = null;
        SQLiteDatabase db = SqliteDbHelper.getDatabase();
        Cursor cursor = db.rawQuery(" SELECT Name  FROM ContentType where Coded='MY_ENTERPRISE'", null);
        while (cursor.moveToNext()) {
            key = cursor.getString(0);
        }
        cursor.close();
        return key;
    }

    public static String getUiImageBaseUrl() {
        String key = null;
        SQLiteDatabase db = SqliteDbHelper.getDatabase();
        Cursor cursor = db.rawQuery(" SELECT Name  FROM ContentType where Coded='UIImageBaseUrl'", null);
        while (cursor.moveToNext()) {
            key = cursor.getString(0);
        }
        cursor.close();
        return key;
    }

    /**
     * Takes the cost enum query bound to 3 and treats its first row as the root. Rows whose
     * ParentId equals the root's Id become top-level entries, and rows under a top-level Id become
     * their children; the root itself and deeper rows are left out.
     */
    public static NewInvoiceTypesModel getChargeTypeTree() {
        Cursor cursor = queryCostEnumCursor(3);

        List<ChargeTypeModel> rootModels = new ArrayList<>();
        List<ChargeTypeModel> models = new ArrayList<>();

        // Columns are read by position 0 to 6, so the resource SQL must return Id, Coded, Name,
        // ParentId, Sort, ColorCode and Abbreviation in that order.
        while (cursor.moveToNext()) {
            ChargeTypeModel typeModel = new ChargeTypeModel();
            typeModel.Id = cursor.getString(0);
            typeModel.Coded = cursor.getString(1);
            typeModel.Name = cursor.getString(2);
            typeModel.ParentId = cursor.getString(3);
            typeModel.Sort = cursor.getInt(4);
            typeModel.ColorCode = cursor.getString(5);
            typeModel.Abbreviation = cursor.getString(6);
            models.add(typeModel);
        }
        //第一条为根节点，收集其直接子类
        for (int i =1; i < models.size(); i++) {
            if (models.get(i).getParentId().equals(models.get(0).getId())) {
                // A children list is created only for top-level entries, which the next loop needs
                // before it calls add.
                models.get(i).setChildren(new ArrayList<ChargeTypeModel>());
                rootModels.add(models.get(i));
            }
        }

        // Example: with A as root, B and C under A, and D under B, Data is [B, C], B.children is
        // [D] and C's list is empty; a row under D would be dropped.
        for (int j = 0; j < rootModels.size(); j++) {
            for (int k = 0; k < models.size(); k++) {
                if (rootModels.get(j).getId().equals(models.get(k).getParentId())) {
                    rootModels.get(j).getChildren().add(models.get(k));
                }
            }
        }
        cursor.close();

        NewInvoiceTypesModel modelData = new NewInvoiceTypesModel();
        modelData.Data = rootModels;

        return modelData;
    }

    /**
     * Runs the queryInvoiceCostEnumType resource SQL with type bound as its one string argument;
     * the caller must close the returned cursor.
     */
    private static Cursor queryCostEnumCursor(int type) {
        SQLiteDatabase db = SqliteDbHelper.getDatabase();
        return db.rawQuery(App.getAppContext().getString(R.string.queryInvoiceCostEnumType), new String[]{
                String.valueOf(type),
        });
    }

    /**
     * Same as queryCostEnumCursor but uses the queryInvoiceEnumType resource; getInvoiceTypes
     * closes what it returns.
     */
    private static Cursor queryInvoiceEnumCursor(int type) {
        SQLiteDatabase db = SqliteDbHelper.getDatabase();
        return db.rawQuery(App.getAppContext().getString(R.string.queryInvoiceEnumType), new String[]{
                String.valueOf(type),
        });
    }

    /**
     * Same single-value lookup as the other URL getters, keyed by
     * ELECTRONIC_INVOICE_DESCRIPTION_URL.
     */
    public static String getElectronicInvoiceDescriptionUrl() {
        String key = null;
        SQLiteDatabase db = SqliteDbHelper.getDatabase();
        Cursor cursor = db.rawQuery(" SELECT Name  FROM ContentType where Coded='ELECTRONIC_INVOICE_DESCRIPTION_URL'", null);
        while (cursor.moveToNext()) {
            key = cursor.getString(0);
        }
        cursor.close();
        return key;
    }
}
