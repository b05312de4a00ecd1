/*
 * Reads invoices and related summaries from the local SQLite database. It returns them either as
 * plain lists or as RxJava Observables that build and run their query only when subscribed. Most
 * list queries follow one path: a SQL suffix starting with AND is appended to a field list and
 * base query loaded from string resources, run through rawQuery, and mapped column by column into
 * InvoiceItemModel by one of two positional readers. queryInvoicesByRequest assembles that suffix
 * from request filters and keeps its ? placeholders in step with an argument list. Several loaders
 * also store their result in SessionCache under a caller-supplied key, and a few methods maintain
 * the keyword search history table.
 */
package ltd.deepblue.eip.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import com.orhanobut.logger.Logger;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import ltd.deepblue.eip.ui.adapter.Invoice.Item.InvoiceAmountRow;
import ltd.deepblue.eip.util.GsonUtils;
import ltd.deepblue.eip.util.ResourceUtils;
import ltd.deepblue.eip.config.SystemConfig;
import ltd.deepblue.eip.database2.DatabaseConfig;
import ltd.deepblue.eip.database2.SqliteDbHelper;
import ltd.deepblue.eip.session.SessionCache;
import ltd.deepblue.eip.util.DateUtils;
import ltd.deepblue.eip.http.model.config.ChargeTypeModel;
import ltd.deepblue.eip.http.model.invoice.HomeInvoiceTable;
import ltd.deepblue.eip.http.model.invoice.HotWordAndInvoiceSearch;
import ltd.deepblue.eip.http.model.invoice.InvoiceItem;
import ltd.deepblue.eip.http.model.invoice.InvoiceItemModel;
import ltd.deepblue.eip.http.model.invoice.InvoiceProductInfo;
import ltd.deepblue.eip.http.model.invoice.VehicleDetail;
import ltd.deepblue.eip.http.request.invoice.GetDeleteInvoicesRequest;
import ltd.deepblue.eip.http.request.invoice.GetInvoicesRequest;
import ltd.deepblue.eip.http.response.base.PageData;
import ltd.deepblue.eip.http.response.invoice.GetInvoicesResponse;
import ltd.deepblue.eip.ui.activity.AlipayInvoiceActivity;
import ltd.deepblue.wallet.R;

public class InvoiceQuery {

    /**
     * The three SQL fragments are resolved from string resources once, when the class is first
     * initialised. The two prefixes below join the shared field list to either the live-invoice
     * base or the recycle-bin base.
     */
    private static final String selectInvoiceFields = ResourceUtils.getString(R.string.selectInvoiceFiled);
    private static final String invoiceBaseQuery = ResourceUtils.getString(R.string.queryInvoiceBase);
    private static final String recycleBaseQuery = ResourceUtils.getString(R.string.queryInvoiceRecycleBase);
    /**
     * Every suffix passed to the query helpers begins with AND, so each base query must end inside
     * a WHERE clause that accepts further conditions.
     */
    private static final String invoiceQueryPrefix = selectInvoiceFields + invoiceBaseQuery;
    private static final String recycleQueryPrefix = selectInvoiceFields + recycleBaseQuery;

    /**
     * Deferred: the query runs only when the Observable is subscribed, on the subscribing thread.
     * The source filter is the fixed value '12'; cacheSour is used only as the SessionCache key
     * for the result.
     */
    public static Observable<GetInvoicesResponse> loadInvoicesBySource(String cacheSour) {
        return Observable.create((ObservableEmitter<GetInvoicesResponse> emitter) -> {
            GetInvoicesResponse response = new GetInvoicesResponse();
            // Goes through queryInvoicesWithGroup, so each row also carries a year-month groupName
            // and gets FormatDate filled. Ordering by Id after RecordDate keeps rows with equal
            // record times in a stable order.
            List<InvoiceItemModel> invoices = InvoiceQuery.queryInvoicesWithGroup("AND Invoice.InvoiceSource = '12' " + " ORDER BY Invoice.RecordDate DESC,Invoice.Id DESC", new String[]{});
            PageData<InvoiceItemModel> page = new PageData<>();
            page.DataList = invoices;
            response.Data = page;


            // The list is cached before emitting, so a subscriber reacting to onNext can already
            // read it from SessionCache under the same key.
            SessionCache.getInstance().putInvoiceItems(cacheSour, invoices);

            emitter.onNext(response);
            emitter.onComplete();
        });
    }


    /**
     * Binds the id as a parameter and returns the first matching row, or null when none matches.
     */
    public static InvoiceItemModel findInvoiceById(String invoiceId) {
        List<InvoiceItemModel> invoices = queryInvoices("And Invoice.Id = ?", new String[]{invoiceId});
        if (invoices.size() > 0) {
            return invoices.get(0);
        }
        return null;
    }

    /**
     * Picks the query by comparing emailToAddr with the user's own invoice email. When that email
     * is empty or equal, it sums source '7' invoices addressed to it or with no recipient.
     * Otherwise it sums invoices addressed to emailToAddr, which also caches them.
     */
    @NonNull
    public static BigDecimal sumEmailInvoiceAmount(String emailToAddr) {
        List<InvoiceItemModel> emailInvoices;
        if (TextUtils.isEmpty(SessionCache.getInstance().getUserInfo().InvoiceEmail) || SessionCache.getInstance().getUserInfo().InvoiceEmail.equals(emailToAddr)) {
            emailInvoices = queryInvoices("And Invoice.InvoiceSource = '7' AND (Invoice.EmailToAddr = ? " + " OR Invoice.EmailToAddr IS NULL) ORDER BY Invoice.EmailSendTime DESC,Invoice.InvoiceDate DESC,Invoice.Id DESC", new String[]{SessionCache.getInstance().getUserInfo().InvoiceEmail + ""});
        } else {
            emailInvoices = queryInvoicesByEmail(emailToAddr);
        }
        BigDecimal sum = BigDecimal.valueOf(0);
        for (int i = 0; i < emailInvoices.size(); i++) {
            InvoiceItem iv = emailInvoices.get(i);
            try {
                // A row whose amount cannot be parsed resets the running total to zero and the
                // loop continues, so the result then covers only rows after the last such failure.
                // Example: amounts 10, an unparseable value, then 5 give 5.
                sum = sum.add(new BigDecimal(iv.getAmount()));
            } catch (Exception e) {
                e.printStackTrace();
                sum = BigDecimal.valueOf(0);
            }
        }
        return sum;
    }

    /**
     * Builds the search-hint payload when subscribed. hotWord holds ContentType names and
     * invoiceSearch holds past keywords, newest first. If onNext throws, the error goes to onError
     * and onComplete is still called afterwards.
     */
    public static Observable<HotWordAndInvoiceSearch> loadSearchHints() {
        return Observable.create(new ObservableOnSubscribe<HotWordAndInvoiceSearch>() {
            @Override
            public void subscribe(ObservableEmitter<HotWordAndInvoiceSearch> emitter) {
                HotWordAndInvoiceSearch hotWordAndInvoiceSearch = new HotWordAndInvoiceSearch();
                hotWordAndInvoiceSearch.hotWord = loadContentTypeNames();
                hotWordAndInvoiceSearch.invoiceSearch = loadSearchHistory();
                try {
                    emitter.onNext(hotWordAndInvoiceSearch);
                } catch (Exception e) {
                    emitter.onError(e);
                    e.printStackTrace();
                }
                emitter.onComplete();
            }
        });
    }

    /**
     * Loads the full rows just to count them, so it also refreshes the SessionCache entry keyed by
     * emailToAddr, as queryInvoicesByEmail does.
     */
    @NonNull
    public static int countInvoicesByEmail(String emailToAddr) {
        List<InvoiceItemModel> emailInvoices = queryInvoicesByEmail(emailToAddr);
        return emailInvoices.size();
    }

    /**
     * The match condition comes from SystemConfig and is inserted as raw SQL, so it must be a
     * complete boolean expression over the joined tables. Results are cached under
     * AlipayInvoiceActivity's simple class name for that screen to read.
     */
    public static Observable<GetInvoicesResponse> loadAlipayInvoices() {
        return Observable.create((ObservableEmitter<GetInvoicesResponse> emitter) -> {
            GetInvoicesResponse response = new GetInvoicesResponse();
            List<InvoiceItemModel> invoices = InvoiceQuery.queryInvoices("AND " + SystemConfig.getInstance().getAlipayInvoiceMatchs() + " ORDER BY Invoice.RecordDate DESC,Invoice.InvoiceDate DESC,Invoice.Id DESC", new String[]{});
            PageData<InvoiceItemModel> page = new PageData<>();
            page.DataList = invoices;
            response.Data = page;


            SessionCache.getInstance().putInvoiceItems(AlipayInvoiceActivity.class.getSimpleName(), invoices);

            emitter.onNext(response);
            emitter.onComplete();
        });
    }

    /**
     * Records a keyword with the current time in milliseconds. A statement from string resources
     * runs before the insert. The insert uses CONFLICT_REPLACE, so a row clashing with a table
     * constraint is replaced instead of the insert failing. Any exception is logged and swallowed,
     * so callers get no failure signal.
     */
    public static void saveSearchHistory(String keyword) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("Word", keyword);
        contentValues.put("RecordDate", System.currentTimeMillis());

        SQLiteDatabase db = SqliteDbHelper.getDatabase();

        try {
            db.execSQL(ResourceUtils.getString(R.string.keep4DataInvoiceSearchHistory));
            db.insertWithOnConflict(DatabaseConfig.invoiceSearchHistoryTable, null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(e.getMessage());
        }
    }

    /**
     * Counts invoices matching the SystemConfig condition whose RecordDate lies between recordDate
     * and now, as formatted by DateUtils.formatDateTime. An empty recordDate yields 0 without
     * touching the database. The range only orders correctly when recordDate uses the same format
     * as the stored RecordDate values.
     */
    public static int countInvoicesSince(String recordDate) {
        if (TextUtils.isEmpty(recordDate)) {
            return 0;
        }
        List<InvoiceItemModel> invoices = queryInvoices("AND " + SystemConfig.getInstance().getAlipayInvoiceMatchs() + " AND (Invoice.RecordDate BETWEEN ? AND ?)", new String[]{recordDate, DateUtils.formatDateTime(new Date())});
        return invoices.size();
    }

    /**
     * condition is inserted verbatim after AND. Rows are ordered by calendar day of RecordDate,
     * then InvoiceDate, so within one day a later invoice date comes first whatever the time of
     * recording.
     */
    public static Observable<GetInvoicesResponse> loadInvoicesByCondition(String condition, String cacheSour) {
        return Observable.create((ObservableEmitter<GetInvoicesResponse> emitter) -> {
            GetInvoicesResponse response = new GetInvoicesResponse();
            List<InvoiceItemModel> invoices = InvoiceQuery.queryInvoices("AND " + condition + " ORDER BY strftime('%Y-%m-%d',Invoice.RecordDate) DESC,Invoice.InvoiceDate DESC,Invoice.Id DESC", new String[]{});
            PageData<InvoiceItemModel> page = new PageData<>();
            page.DataList = invoices;
            response.Data = page;


            SessionCache.getInstance().putInvoiceItems(cacheSour, invoices);

            emitter.onNext(response);
            emitter.onComplete();
        });
    }

    /**
     * Same range rule as countInvoicesSince, with the caller's raw SQL condition in place of the
     * SystemConfig one. An empty recordDate returns 0 without querying.
     */
    public static int countInvoicesByCondition(String recordDate, String condition) {
        if (TextUtils.isEmpty(recordDate)) {
            return 0;
        }
        List<InvoiceItemModel> invoices = queryInvoices("AND " + condition + " AND (Invoice.RecordDate BETWEEN ? AND ?)", new String[]{recordDate, DateUtils.formatDateTime(new Date())});
        return invoices.size();
    }

    /**
     * Lists invoices sent to exactly emailToAddr, newest send time first, and stores the list in
     * SessionCache keyed by the address itself. countInvoicesByEmail and sumEmailInvoiceAmount
     * share this caching side effect.
     */
    @NonNull
    public static List<InvoiceItemModel> queryInvoicesByEmail(String emailToAddr) {
        SQLiteDatabase db = SqliteDbHelper.getDatabase();
        String sql = invoiceQueryPrefix + " AND Invoice.EmailToAddr = ? ORDER BY Invoice.EmailSendTime desc,Invoice.InvoiceDate desc,Invoice.Id desc";
        Logger.d(sql);
        Cursor cursor = db.rawQuery(sql, new String[]{emailToAddr});
        List<InvoiceItemModel> invoices = readInvoicesWithDecimalPrices(cursor);
        SessionCache.getInstance().putInvoiceItems(emailToAddr, invoices);
        return invoices;
    }

    /**
     * Runs a grouped query from string resources with the address bound as its one argument. Each
     * row maps by position: column 0 is parsed from text into amount, column 1 goes to code,
     * column 2 to label. Adding to a zero BigDecimal leaves the parsed value unchanged.
     */
    @NonNull
    public static List<InvoiceAmountRow> queryMailAccountSummaries(String emailToAddr) {
        SQLiteDatabase db = SqliteDbHelper.getDatabase();
        List<InvoiceAmountRow> summaries = new ArrayList<>();
        String sql = ResourceUtils.getString(R.string.queryInvoicesByMailAccount);
        Logger.d(sql);
        BigDecimal sum = BigDecimal.valueOf(0);
        Cursor cursor = db.rawQuery(sql, new String[]{emailToAddr});
        while (cursor.moveToNext()) {
            InvoiceAmountRow summary = new InvoiceAmountRow();
            summary.amount = sum.add(new BigDecimal(cursor.getString(0)));
            summary.code = cursor.getString(1);
            summary.label = cursor.getString(2);
            summaries.add(summary);
        }
        cursor.close();
        return summaries;
    }

    /**
     * Appends a keyword condition; an empty keyword appends nothing. keywordType 0 searches many
     * columns at once, 1 to 4 each restrict to one column, and any other value appends nothing.
     * The keyword is written into the SQL as a double-quoted literal rather than bound, so it
     * never adds to the caller's argument list.
     */
    private static void appendKeywordFilter(StringBuilder queryBuilder, String searchKeyword, int keywordType) {
        if (!TextUtils.isEmpty(searchKeyword)) {
            // Double quotes are doubled so the keyword stays inside its SQL string literal
            String escapedKeyword = searchKeyword.replace("\"", "\"\"");
            switch (keywordType) {
                case 0:

                    // For mode 0 the clause is one parenthesised OR group. It holds exact matches
                    // on the child names of every cached invoice type whose name contains the
                    // keyword, an InvoiceType = -1 test when the keyword is a substring of the
                    // fixed label below, then LIKE tests on eight columns.
                    queryBuilder.append("AND(");
                    for (ChargeTypeModel model : SessionCache.getInstance().getInvoiceTypes().Data) {
                        Logger.e("testaa", model.getName());
                        if (model.getName().contains(searchKeyword)) {
                            for (ChargeTypeModel modelChild : model.getChildren()) {
                                Logger.e("testaa", modelChild.getName());
                                // Each added equality ends in OR, so the LIKE tests that follow
                                // always close the group with a complete expression.
                                queryBuilder.append(String.format("ContentType.Name   ='%S' OR ", modelChild.getName()));
                            }
                        }
                    }
                    if ("无费用类型".contains(searchKeyword)) {
                        queryBuilder.append(String.format("Invoice.InvoiceType  = -1 OR "));
                    }

                    // %S upper-cases its argument and %% emits a literal percent. Example: keyword
                    // ab"c becomes ab""c and yields ContentType.Name LIKE "%AB""C%". SQLite's
                    // default LIKE ignores ASCII case, so the upper-casing does not stop
                    // lower-case matches.
                    queryBuilder.append(String.format("ContentType.Name LIKE \"%%%S%%\" ", escapedKeyword));


                    queryBuilder.append(String.format("OR Invoice.InvoiceCode LIKE \"%%%S%%\" ", escapedKeyword));


                    queryBuilder.append(String.format("OR Invoice.InvoiceNumber LIKE \"%%%S%%\"", escapedKeyword));

                    queryBuilder.append(String.format("OR Invoice.Name LIKE \"%%%S%%\"", escapedKeyword));

                    queryBuilder.append(String.format("OR Invoice.InvoiceCompany LIKE \"%%%S%%\" ", escapedKeyword));

                    queryBuilder.append(String.format("OR Invoice.BuyerCompany LIKE \"%%%S%%\" ", escapedKeyword));

                    queryBuilder.append(String.format("OR Invoice.BuyContent LIKE \"%%%S%%\" ", escapedKeyword));

                    queryBuilder.append(String.format("OR Invoice.InvoicePurpose LIKE \"%%%S%%\" ", escapedKeyword));
                    queryBuilder.append(") ");
                    break;
                // Modes 1 to 4 filter only on buyer company, invoice company, BuyContent and
                // InvoicePurpose respectively, each with a LIKE wrapped in wildcards on both
                // sides.
                case 1:

                    queryBuilder.append(String.format("AND Invoice.BuyerCompany LIKE \"%%%S%%\" ", escapedKeyword));

                    break;
                case 2:

                    queryBuilder.append(String.format("AND Invoice.InvoiceCompany LIKE \"%%%S%%\" ", escapedKeyword));

                    break;
                case 3:

                    queryBuilder.append(String.format("AND Invoice.BuyContent LIKE \"%%%S%%\" ", escapedKeyword));

                    break;
                case 4:

                    queryBuilder.append(String.format("AND Invoice.InvoicePurpose LIKE \"%%%S%%\" ", escapedKeyword));

                    break;

            }
        }
    }

    /**
     * Returns every stored keyword, newest RecordDate first; this query applies no limit.
     */
    @NonNull
    private static List<String> loadSearchHistory() {
        List<String> keywords = new ArrayList<>();
        SQLiteDatabase db = SqliteDbHelper.getDatabase();
        String sql = "select InvoiceSearchHistory.Word from InvoiceSearchHistory order by RecordDate Desc";
        Cursor cursor = db.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            keywords.add(cursor.getString(0));
        }
        cursor.close();
        return keywords;
    }

    /**
     * Returns the first summary for mailId whose label equals formatDate. It returns null when
     * mailId is empty or no label matches, so callers must handle a null result.
     */
    @NonNull
    public static InvoiceAmountRow findMailSummary(String mailId, String formatDate) {
        if (TextUtils.isEmpty(mailId)) {
            return null;
        }
        InvoiceAmountRow summary = null;
        for (InvoiceAmountRow tempSummary : queryMailAccountSummaries(mailId)) {
            if (formatDate.equals(tempSummary.label)) {
                summary = tempSummary;
                break;
            }
        }
        return summary;
    }

    /**
     * Adds a derived groupName column, the year-month of RecordDate, between the field list and
     * the base query. It reads with readInvoices, which needs that column, so that reader must
     * only receive cursors built here.
     */
    public static List<InvoiceItemModel> queryInvoicesWithGroup(String sqlSuffix, String[] selectionArgs) {
        SQLiteDatabase db = SqliteDbHelper.getDatabase();
        String sql = selectInvoiceFields + ", strftime('%Y-%m',RecordDate) as groupName " + invoiceBaseQuery + sqlSuffix;

        Logger.d(sql);
        Cursor cursor = db.rawQuery(sql, selectionArgs);

        return readInvoices(cursor);
    }

    /**
     * Same as queryInvoices but over the recycle-bin base query. selectionArgs may be null when
     * the suffix has no placeholders.
     */
    private static List<InvoiceItemModel> queryRecycledInvoices(String sqlSuffix, String[] selectionArgs) {
        SQLiteDatabase db = SqliteDbHelper.getDatabase();
        String sql = recycleQueryPrefix + sqlSuffix;

        Logger.d(sql);
        Cursor cursor = db.rawQuery(sql, selectionArgs);

        return readInvoicesWithDecimalPrices(cursor);
    }


    /**
     * Totals the count and amount of this month's live invoices for the home table, and only when
     * the session holds a token. Without one it returns a count of 0 and the table's initial
     * amount.
     */
    public static HomeInvoiceTable loadHomeInvoiceTable() {

        HomeInvoiceTable table = new HomeInvoiceTable();
        List<InvoiceItemModel> invoices = new ArrayList<>();
        if (SessionCache.getInstance().hasToken()) {
            SQLiteDatabase db = SqliteDbHelper.getDatabase();
            // Matches any RecordDate containing DateUtils.getCurrentYearMonth(), inlined rather
            // than bound, and keeps only rows with DeleteType 0.
            String sql = String.format("SELECT InvoiceDate,\n" +
                    "       Amount\n" +
                    "  FROM Invoice\n" +
                    " WHERE RecordDate LIKE \"%%%S%%\" " + " AND Invoice.DeleteType = 0;", DateUtils.getCurrentYearMonth());
            Cursor cursor = db.rawQuery(sql, null);
            while (cursor.moveToNext()) {
                InvoiceItemModel model = new InvoiceItemModel();
                model.InvoiceDate = cursor.getString(0);
                model.setAmount(cursor.getDouble(1));
                // The running total adds each row's Amount as stored by setAmount from the double
                // column.
                table.bigDecimal = table.bigDecimal.add(model.Amount);
                invoices.add(model);
            }
            cursor.close();
        }
        table.Count = invoices.size();
        return table;

    }

    /**
     * Deletes search history with a statement from string resources; failures are logged and
     * swallowed.
     */
    public static void clearSearchHistory() {
        SQLiteDatabase db = SqliteDbHelper.getDatabase();
        try {
            db.execSQL(ResourceUtils.getString(R.string.deleteAllInvoiceSearchHistory));
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(e.getMessage());
        }
    }

    /**
     * Returns ContentType names with EnumType 12, ordered by Coded, which loadSearchHints uses as
     * its hot-word list.
     */
    @NonNull
    private static List<String> loadContentTypeNames() {
        List<String> keywords = new ArrayList<>();
        SQLiteDatabase db = SqliteDbHelper.getDatabase();
        String sql = "SELECT Name\n" +
                "  FROM ContentType \n" +
                " WHERE EnumType = 12 \n" +
                " ORDER BY Coded ASC ;\n";

        Cursor cursor = db.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            keywords.add(cursor.getString(0));
        }
        cursor.close();
        return keywords;
    }

    /**
     * Core list query: joins the live-invoice prefix with sqlSuffix, binds selectionArgs to its ?
     * placeholders in order, and maps rows with readInvoicesWithDecimalPrices, which closes the
     * cursor. The number of placeholders in the suffix must match the length of selectionArgs.
     */
    @NonNull
    public static List<InvoiceItemModel> queryInvoices(String sqlSuffix, String[] selectionArgs) {
        SQLiteDatabase db = SqliteDbHelper.getDatabase();


        String sql = invoiceQueryPrefix + sqlSuffix;
        Logger.d(sql);
        Cursor cursor = db.rawQuery(sql, selectionArgs);

        return readInvoicesWithDecimalPrices(cursor);
    }

    /**
     * Turns a GetInvoicesRequest into one SQL suffix when subscribed. Filters are appended in a
     * fixed order, and each bound value is added to queryArgs at the moment its ? is appended, so
     * placeholders and arguments stay aligned. Keyword, amount, status and similar values are
     * inlined instead. The list is cached under PageName, and TotalRecord is the full list size.
     */
    public static Observable<GetInvoicesResponse> queryInvoicesByRequest(GetInvoicesRequest invoiceRequest) {

        return Observable.create((ObservableEmitter<GetInvoicesResponse> emitter) -> {
            StringBuilder queryBuilder = new StringBuilder();
            List<String> queryArgs = new ArrayList<>();
            List<InvoiceItemModel> invoiceItems;

            GetInvoicesResponse getInvoicesResponse = new GetInvoicesResponse();
            PageData<InvoiceItemModel> page = new PageData<>();
            String invoiceFolderType = invoiceRequest.InvoiceFolderType;
            // An empty folder type adds no folder filter. All also adds none, nofolder keeps
            // invoices without a folder, and any other value filters by folder id only when one is
            // present.
            if (!TextUtils.isEmpty(invoiceFolderType)) {
                switch (invoiceFolderType) {
                    case "All":

                        break;
                    case "nofolder":
                        queryBuilder.append("And Invoice.InvoiceFolderId IS NULL ");
                        break;
                    default:
                        if (!TextUtils.isEmpty(invoiceRequest.getInvoiceFolderId())) {
                            queryBuilder.append("And Invoice.InvoiceFolderId = ? ");
                            queryArgs.add(invoiceRequest.getInvoiceFolderId());
                        }
                }

            }

            // The keyword filter inlines its literal, so it adds no argument even though it sits
            // between bound clauses.
            if (!TextUtils.isEmpty(invoiceRequest.getKeyword())) {
                appendKeywordFilter(queryBuilder, invoiceRequest.getKeyword(), invoiceRequest.KeywordType);
            }

            if (!TextUtils.isEmpty(invoiceRequest.getDateMode())) {
                // Date modes use SQLite datetime on 'now' and compare against RecordDate; unknown
                // modes and the two no-limit labels add nothing. This first mode runs from
                // 00:00:01 on the first of the current month to one second before the next month
                // starts.
                switch (invoiceRequest.getDateMode()) {
                    case "本月":
                        queryBuilder.append(" AND Invoice.RecordDate BETWEEN datetime('now', 'start of month', '+1 second')"
                                + " AND datetime('now', 'start of month', '+1 month', '-1 second')");
                        break;
                    // Covers the whole previous month: from its first day at midnight up to one
                    // second before the current month.
                    case "上月":
                        queryBuilder.append(" AND Invoice.RecordDate BETWEEN datetime('now', 'start of month', '-1 month')"
                                + " AND datetime('now', 'start of month', '-1 second')");
                        break;
                    case "本周":

                        // strftime('-%w day','now') gives the weekday as a negative day offset. So
                        // on a Wednesday ('-3 day') the start falls back to Sunday, is truncated
                        // to the date, and is shifted by one second.
                        queryBuilder.append(" AND Invoice.RecordDate BETWEEN datetime(date(datetime('now', strftime('-%w day', 'now') ) ), '+1 second')"
                                + " AND datetime(date(datetime('now', (6 - strftime('%w day', 'now') ) || ' day', '1 day') ), '-1 second') ");
                        break;
                    case "本季":

                        // Quarter start is start of year plus ((month - 1) / 3) * 3 months, using
                        // integer division. Example: month 5 gives (4 / 3) * 3 = 3, so the range
                        // runs from the start of month 4 to one second before the start of month
                        // 7.
                        queryBuilder.append(" AND Invoice.RecordDate BETWEEN datetime('now','start of year',(((strftime('%m', 'now') -1)/3)*3)||' month')"
                                + " AND datetime('now','start of year',(((strftime('%m', 'now') -1)/3+1)*3)||' month','-1 second')");
                        break;
                    case "上季":

                        // Same arithmetic shifted back one quarter. For month 5, (1 - 1) * 3 = 0,
                        // so the range covers months 1 to 3.
                        queryBuilder.append(" AND Invoice.RecordDate BETWEEN   datetime('now','start of year',(((strftime('%m', 'now') -1)/3-1)*3)||' month')"
                                + "AND datetime('now','start of year',(((strftime('%m', 'now') -1)/3)*3)||' month','-1 second')");
                        break;
                    case "今年":

                        // Runs from the start of the current year up to now in local time.
                        queryBuilder.append(" AND Invoice.RecordDate BETWEEN datetime('now', 'start of year') "
                                + " AND datetime('now','localtime')");
                        break;
                    case "去年":

                        // Covers all of the previous year, ending one second before the current
                        // year begins.
                        queryBuilder.append(" AND Invoice.RecordDate BETWEEN  datetime('now', 'start of year','-1 year') "
                                + " AND datetime('now', 'start of year','-1 second') ");
                        break;
                    case "不限":
                    case "全部":
                        break;

                }
            }

            // InvoiceDate bounds: both given makes an inclusive BETWEEN, one given makes an
            // open-ended comparison, and neither adds no filter. Values are bound and compared
            // against the stored text directly.
            if (!TextUtils.isEmpty(invoiceRequest.getStartDate()) && !TextUtils.isEmpty(invoiceRequest.getEndDate())) {
                queryBuilder.append("  AND (Invoice.InvoiceDate Between ? And ?)");
                queryArgs.add(invoiceRequest.getStartDate());
                queryArgs.add(invoiceRequest.getEndDate());
            } else if (!TextUtils.isEmpty(invoiceRequest.getStartDate()) && TextUtils.isEmpty(invoiceRequest.getEndDate())) {
                queryBuilder.append("  AND (Invoice.InvoiceDate >= ?)");
                queryArgs.add(invoiceRequest.getStartDate());

            } else if (TextUtils.isEmpty(invoiceRequest.getStartDate()) && !TextUtils.isEmpty(invoiceRequest.getEndDate())) {
                queryBuilder.append("  AND (Invoice.InvoiceDate <= ?)");
                queryArgs.add(invoiceRequest.getEndDate());

            }

            // RecordDate is cut to yyyy-MM-dd before comparing, so a day-only bound matches
            // records at any time on that day, including the end day.
            if (!TextUtils.isEmpty(invoiceRequest.getRecordStartDate()) && !TextUtils.isEmpty(invoiceRequest.getRecordEndDate())) {
                queryBuilder.append("  AND (strftime('%Y-%m-%d',Invoice.RecordDate) Between ? And ?)");
                queryArgs.add(invoiceRequest.getRecordStartDate());
                queryArgs.add(invoiceRequest.getRecordEndDate());
            } else if (!TextUtils.isEmpty(invoiceRequest.getRecordStartDate()) && TextUtils.isEmpty(invoiceRequest.getRecordEndDate())) {
                queryBuilder.append("  AND (strftime('%Y-%m-%d',Invoice.RecordDate) >= ?)");
                queryArgs.add(invoiceRequest.getRecordStartDate());

            } else if (TextUtils.isEmpty(invoiceRequest.getRecordStartDate()) && !TextUtils.isEmpty(invoiceRequest.getRecordEndDate())) {
                queryBuilder.append("  AND (strftime('%Y-%m-%d',Invoice.RecordDate) <= ?)");
                queryArgs.add(invoiceRequest.getRecordEndDate());

            }

            // -1 and any value outside 0 to 3 leave status unfiltered.
            switch (invoiceRequest.getInvoiceStatus()) {
                case -1:
                    break;
                case 0:
                    queryBuilder.append("AND Invoice.Status IN (0)");
                    break;
                case 1:
                    queryBuilder.append("AND Invoice.Status IN (1)");
                    break;
                case 2:
                    queryBuilder.append("AND Invoice.Status IN (2)");
                    break;

                case 3:
                    queryBuilder.append("AND Invoice.Status IN (3)");
                    break;

            }

            // Only the strings 0 and 1 filter on print state; anything else leaves it open.
            switch (invoiceRequest.getHadPrint()) {
                case "0":
                    queryBuilder.append("AND Invoice.HadPrint = 0 ");
                    break;
                case "1":
                    queryBuilder.append("AND Invoice.HadPrint = 1 ");
                    break;
            }

            // Values 1 and 2 are inlined into an IN list; 0 and other values add nothing.
            if (!TextUtils.isEmpty(invoiceRequest.getInvoiceProperty())) {
                switch (invoiceRequest.getInvoiceProperty()) {
                    case "0":
                        break;
                    case "1":
                    case "2":
                        queryBuilder.append(String.format("AND Invoice.InvoiceProperty IN (%s)", invoiceRequest.getInvoiceProperty()));
                        break;
                }

            }

            // 0 means no filter, -1 keeps invoices with InvoiceType -1, and any other value is
            // bound as a ContentType parent id.
            if (!TextUtils.isEmpty(invoiceRequest.getInvoiceTypeByCategory())) {
                switch (invoiceRequest.getInvoiceTypeByCategory()) {
                    case "0":
                        break;
                    case "-1":
                        queryBuilder.append("AND Invoice.InvoiceType  = -1  ");
                        break;
                    default:
                        queryBuilder.append("AND ContentType.ParentId = ?");
                        queryArgs.add(invoiceRequest.getInvoiceTypeByCategory());
                }

            }

            // Category 1 matches a category type containing the fixed label, or a null type.
            // Category 2 requires InvoiceCategoryCode '10'. Other values add nothing.
            switch (invoiceRequest.getInvoiceCategory()) {
                case 0:

                    break;
                case 1:
                    queryBuilder.append("AND (Invoice.InvoiceCategoryType LIKE '%电子发票%' or Invoice.InvoiceCategoryType is null)");
                    break;
                case 2:
                    queryBuilder.append("AND Invoice.InvoiceCategoryCode = '10'");
                    break;
            }

            // Purpose 1 keeps invoices with a non-empty purpose, and 2 keeps those with a null
            // purpose. An empty string is excluded by 1 and is not matched by 2 either.
            switch (invoiceRequest.getInvoicePurpose()) {
                case 0:

                    break;
                case 1:

                    queryBuilder.append("AND  Invoice.InvoicePurpose IS NOT NULL And Invoice.InvoicePurpose !=''  ");
                    break;
                case 2:
                    queryBuilder.append("AND Invoice.InvoicePurpose IS NULL ");
                    break;
            }
            //金额大小
            if (invoiceRequest.getMaxAmount() != null && invoiceRequest.getMaxAmount().compareTo(BigDecimal.ZERO) != 0) {
                // A null or zero maximum means no upper bound. toPlainString avoids exponent
                // notation in the inlined SQL; for example, a BigDecimal 1E+3 is written as 1000.
                queryBuilder.append(" AND Invoice.Amount <= ");
                queryBuilder.append(invoiceRequest.getMaxAmount().toPlainString());
            }

            // Unlike the maximum, a non-null minimum of zero is still applied, as Amount >= 0.
            if (invoiceRequest.getMinAmount() != null) {
                queryBuilder.append(" AND Invoice.Amount >= ");
                queryBuilder.append(invoiceRequest.getMinAmount().toPlainString());
                queryBuilder.append(" ");
            }

            // Only the two listed kind labels filter by exact InvoiceKind; other values add
            // nothing.
            if (!TextUtils.isEmpty(invoiceRequest.getInvoiceKind())) {
                switch (invoiceRequest.getInvoiceKind()) {
                    case "专用发票":
                        queryBuilder.append("AND Invoice.InvoiceKind  == '专用发票' ");
                        break;
                    case "非专用发票":
                        queryBuilder.append("AND Invoice.InvoiceKind  == '非专用发票' ");
                        break;
                }

            }

            // Sort mode 0 puts the newest records first, 1 the newest invoice dates first, and any
            // other value sorts by record date ascending. The ORDER BY must come last, after every
            // filter.
            if (invoiceRequest.getSortMode() == 0) {
                queryBuilder.append(" ORDER BY Invoice.RecordDate DESC,Invoice.InvoiceDate DESC, Invoice.Id DESC ");
            } else if (invoiceRequest.getSortMode() == 1) {
                queryBuilder.append(" ORDER BY Invoice.InvoiceDate DESC,Invoice.RecordDate DESC, Invoice.Id DESC ");
            } else {
                queryBuilder.append(" ORDER BY Invoice.RecordDate ASC,Invoice.InvoiceDate ASC,Invoice.Id ASC ");
            }


            if (TextUtils.isEmpty(invoiceRequest.InvoiceFolderType)) {
                invoiceItems = InvoiceQuery.queryInvoices(queryBuilder.toString(), queryArgs.toArray(new String[0]));
            } else {
                // The folder type noInvoiceMail yields an empty list without querying; the suffix
                // built above is then unused.
                if (invoiceRequest.InvoiceFolderType.equals("noInvoiceMail")) {
                    invoiceItems = new ArrayList<>();
                } else {
                    invoiceItems = InvoiceQuery.queryInvoices(queryBuilder.toString(), queryArgs.toArray(new String[0]));
                }
            }


            page.DataList = invoiceItems;
            page.TotalRecord = invoiceItems.size();
            getInvoicesResponse.Data = page;

            // Cached under PageName before emitting, like the other loaders.
            SessionCache.getInstance().putInvoiceItems(invoiceRequest.PageName, invoiceItems);

            emitter.onNext(getInvoicesResponse);
            emitter.onComplete();
        });
    }

    /**
     * Reads grouped summaries the same way as queryMailAccountSummaries, but from its own resource
     * query bound to the user's invoice email. It then returns the first row whose label equals
     * formatDate, or null.
     */
    @NonNull
    public static InvoiceAmountRow findEipMailSummary(String formatDate) {
        List<InvoiceAmountRow> summaries = new ArrayList<>();
        SQLiteDatabase db = SqliteDbHelper.getDatabase();
        String sql = ResourceUtils.getString(R.string.queryInvoicesByEipMail);
        Logger.d(sql);
        BigDecimal sum = BigDecimal.valueOf(0);
        Cursor cursor = db.rawQuery(sql, new String[]{SessionCache.getInstance().getUserInfo().InvoiceEmail + ""});
        while (cursor.moveToNext()) {
            InvoiceAmountRow summary = new InvoiceAmountRow();
            summary.amount = sum.add(new BigDecimal(cursor.getString(0)));
            summary.code = cursor.getString(1);
            summary.label = cursor.getString(2);
            summaries.add(summary);
        }
        cursor.close();
        InvoiceAmountRow summaryResult = null;
        for (InvoiceAmountRow summary : summaries) {
            if (formatDate.equals(summary.label)) {
                summaryResult = summary;
                break;
            }
        }
        return summaryResult;
    }

    /**
     * Positional reader for cursors from queryInvoicesWithGroup. The indexes must follow the
     * column order of the shared field list, so inserting a column there shifts every later index.
     * Columns 48 and 77 are not read.
     */
    private static List<InvoiceItemModel> readInvoices(Cursor cursor) {
        List<InvoiceItemModel> invoices = new ArrayList<>();
        while (cursor.moveToNext()) {
            InvoiceItemModel invoice = new InvoiceItemModel();
            invoice.Id = cursor.getString(0);
            invoice.Name = cursor.getString(1);
            // Amount is read as a double and handed to setAmount. TotalPrice and TotalTaxPrice
            // below are wrapped with BigDecimal.valueOf.
            invoice.setAmount(cursor.getDouble(2));
            invoice.InvoiceCode = cursor.getString(3);
            invoice.InvoiceNumber = cursor.getString(4);
            invoice.InvoiceDate = cursor.getString(5);
            invoice.InvoiceCheckCode = cursor.getString(6);
            invoice.InvoiceCompany = cursor.getString(7);
            invoice.TaxpayerCode = cursor.getString(8);
            invoice.Contact = cursor.getString(9);
            invoice.BankAccount = cursor.getString(10);
            invoice.BuyerCompany = cursor.getString(11);
            invoice.BuyerTaxCode = cursor.getString(12);
            invoice.BuyerContact = cursor.getString(13);
            invoice.BuyerBankAccount = cursor.getString(14);
            invoice.TotalPrice = BigDecimal.valueOf(cursor.getDouble(15));
            invoice.TotalTaxPrice = BigDecimal.valueOf(cursor.getDouble(16));
            invoice.TotalTaxrate = cursor.getString(17);
            invoice.BuyContent = cursor.getString(18);
            invoice.Payee = cursor.getString(19);
            invoice.Checker = cursor.getString(20);
            invoice.Drawer = cursor.getString(21);
            invoice.FileUrl = cursor.getString(22);
            invoice.Picture = cursor.getString(23);
            invoice.InvoicePurpose = cursor.getString(24);
            invoice.InvoiceCategory = cursor.getString(25);
            invoice.InvoiceType = cursor.getString(26);
            invoice.InvoiceSource = cursor.getInt(27);
            invoice.InvoiceProperty = cursor.getInt(28);
            invoice.InvoiceCheckType = cursor.getString(29);
            invoice.InvoiceValidate = cursor.getInt(30);
            invoice.InvoiceCount = cursor.getString(31);
            // A flag column counts as true only when it holds 1. A 0, a NULL (which getInt reads
            // as 0) or any other value gives false.
            invoice.IsRepeat = cursor.getInt(32) == 1 ? true : false;
            invoice.IsNew = cursor.getInt(33) == 1 ? true : false;
            invoice.ThirdPartyType = cursor.getString(34);
            invoice.RelationInvoiceId = cursor.getString(35);
            invoice.InvoiceFolderId = cursor.getString(36);
            invoice.Status = cursor.getInt(37);
            invoice.DeleteType = cursor.getInt(38);
            invoice.RecordDate = cursor.getString(39);
            invoice.LastUpdatedDate = cursor.getString(40);
            invoice.InvoiceKind = cursor.getString(41);
            invoice.InvoiceCategoryType = cursor.getString(42);
            invoice.ProjectId = cursor.getString(43);
            invoice.EnterpriseId = cursor.getString(44);
            invoice.InvoiceTypeName = cursor.getString(45);
            invoice.InvoiceTypeParentId = cursor.getString(46);
            invoice.DisplayColor = cursor.getString(47);
            invoice.IsCompliance = cursor.getInt(49) == 1 ? true : false;
            invoice.InvoiceCategoryCode = cursor.getString(50);
            // JSON text columns are parsed through GsonUtils into a VehicleDetail and a product
            // list.
            invoice.VehicleDetail = GsonUtils.fromJsonSafely(cursor.getString(51), VehicleDetail.class);
            invoice.InvoiceProducts = GsonUtils.fromJsonToList(cursor.getString(52), InvoiceProductInfo.class);
            invoice.TrainNumber = cursor.getString(53);
            invoice.TrainDeparture = cursor.getString(54);
            invoice.TrainDestination = cursor.getString(55);
            invoice.TrainUserName = cursor.getString(56);
            invoice.TrainCode = cursor.getString(57);
            invoice.DisableEditAmount = cursor.getInt(58) == 1 ? true : false;
            invoice.DisableEditInvoiceCode = cursor.getInt(59) == 1 ? true : false;
            invoice.DisableEditInvoiceNumber = cursor.getInt(60) == 1 ? true : false;
            invoice.DisableEditInvoiceDate = cursor.getInt(61) == 1 ? true : false;
            invoice.EmailFromAddr = cursor.getString(62);
            invoice.EmailFromName = cursor.getString(63);
            invoice.EmailSubject = cursor.getString(64);
            invoice.EmailIcon = cursor.getString(65);
            invoice.EmailSendTime = cursor.getString(66);
            invoice.EmailToAddr = cursor.getString(67);
            invoice.EmailToName = cursor.getString(68);
            invoice.HadPrint = cursor.getInt(69) == 1 ? true : false;
            invoice.ShareStatus = cursor.getInt(70);
            invoice.InvoiceShareId = cursor.getString(71);
            invoice.UserName = cursor.getString(72);
            invoice.PrintingSerial = cursor.getString(73);
            invoice.Taxrate = BigDecimal.valueOf(cursor.getDouble(74));
            invoice.Departure = cursor.getString(75);
            invoice.Destination = cursor.getString(76);
            // Fuel and ticket prices stay as raw column text here, unlike in the decimal reader.
            invoice.FuelPrice = cursor.getString(78);
            invoice.TicketPrice = cursor.getString(79);
            // groupName is fetched by name rather than position because it is the extra column
            // that queryInvoicesWithGroup inserts; DateUtils turns it into FormatDate.
            invoice.FormatDate = DateUtils.toChineseDateString(cursor.getString(cursor.getColumnIndex("groupName")));
            invoices.add(invoice);

        }
        // The reader closes the cursor itself, so callers hand it over and must not use it
        // afterwards.
        cursor.close();
        return invoices;
    }


    /**
     * Lists recycle-bin invoices when subscribed. The keyword always uses the multi-column mode 0,
     * no arguments are bound, and the list is cached under PageName.
     */
    public static Observable<GetInvoicesResponse> loadDeletedInvoices(GetDeleteInvoicesRequest invoiceRequest) {
        return Observable.create(new ObservableOnSubscribe<GetInvoicesResponse>() {
            @Override
            public void subscribe(ObservableEmitter<GetInvoicesResponse> emitter) {
                StringBuilder queryBuilder = new StringBuilder();
                List<InvoiceItemModel> invoiceItems;

                GetInvoicesResponse getInvoicesResponse = new GetInvoicesResponse();
                PageData<InvoiceItemModel> page = new PageData<>();

                appendKeywordFilter(queryBuilder, invoiceRequest.getKeyword(), 0);


                // Sort mode 0 puts the newest invoice dates first and any other value the oldest
                // first; Id stays descending in both.
                if (invoiceRequest.getSortMode() == 0) {
                    queryBuilder.append("ORDER BY Invoice.InvoiceDate DESC ,Invoice.RecordDate desc,Invoice.Id DESC");
                } else {
                    queryBuilder.append("ORDER BY Invoice.InvoiceDate ASC , Invoice.RecordDate ASC,Invoice.Id DESC");
                }

                invoiceItems = InvoiceQuery.queryRecycledInvoices(queryBuilder.toString(), null);

                page.DataList = invoiceItems;
                page.TotalRecord = invoiceItems.size();
                getInvoicesResponse.Data = page;

                SessionCache.getInstance().putInvoiceItems(invoiceRequest.PageName, invoiceItems);

                emitter.onNext(getInvoicesResponse);
                emitter.onComplete();
            }
        });
    }

    /**
     * Builds per-day totals of live invoices and returns the one whose day label equals
     * formatDate, or null. dateCondition is inserted verbatim after AND, so it must be a complete
     * boolean SQL expression.
     */
    @NonNull
    public static InvoiceAmountRow findDailySummary(String formatDate, String dateCondition) {
        List<InvoiceAmountRow> summaries = new ArrayList<>();
        SQLiteDatabase db = SqliteDbHelper.getDatabase();

        // In SQLite, substr(RecordDate,0,11) yields the first ten characters, because a start of 0
        // counts one position before the string. A RecordDate of the form yyyy-MM-dd HH:mm:ss
        // gives the label yyyy-MM-dd, which matches the strftime grouping.
        String sql = " select sum(Amount) as TotalAmount,count(*) as TotalCount ,substr(RecordDate,0,11) as GroupDate from Invoice where Invoice.DeleteType = 0  AND " + dateCondition + " group by strftime('%Y-%m-%d',RecordDate) ORDER BY Invoice.RecordDate desc,Invoice.Id desc";


        Logger.d(sql);
        BigDecimal sum = BigDecimal.valueOf(0);
        Cursor cursor = db.rawQuery(sql, new String[]{});
        while (cursor.moveToNext()) {
            InvoiceAmountRow summary = new InvoiceAmountRow();
            // Row columns map as in queryMailAccountSummaries: the summed amount text goes to
            // amount, the count to code, and the day to label.
            summary.amount = sum.add(new BigDecimal(cursor.getString(0)));
            summary.code = cursor.getString(1);
            summary.label = cursor.getString(2);
            summaries.add(summary);
        }
        cursor.close();
        InvoiceAmountRow summaryResult = null;
        for (InvoiceAmountRow summary : summaries) {
            if (formatDate.equals(summary.label)) {
                summaryResult = summary;
                break;
            }
        }
        return summaryResult;
    }

    /**
     * Deletes the entries for one keyword, bound to the resource statement's placeholder; errors
     * are logged and swallowed.
     */
    public static void deleteSearchHistory(String keyword) {
        SQLiteDatabase db = SqliteDbHelper.getDatabase();
        try {
            db.execSQL(ResourceUtils.getString(R.string.deleteInvoiceSearchHistory), new String[]{keyword});
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(e.getMessage());
        }
    }


    /**
     * Positional reader used by queryInvoices, queryInvoicesByEmail and queryRecycledInvoices. It
     * follows the same column order as readInvoices but reads no groupName, so it works with
     * cursors that lack that column.
     */
    @NonNull
    private static List<InvoiceItemModel> readInvoicesWithDecimalPrices(Cursor cursor) {
        List<InvoiceItemModel> invoices = new ArrayList<>();
        while (cursor.moveToNext()) {
            InvoiceItemModel invoice = new InvoiceItemModel();
            invoice.Id = cursor.getString(0);
            invoice.Name = cursor.getString(1);
            invoice.setAmount(cursor.getDouble(2));
            invoice.InvoiceCode = cursor.getString(3);
            invoice.InvoiceNumber = cursor.getString(4);
            invoice.InvoiceDate = cursor.getString(5);
            invoice.InvoiceCheckCode = cursor.getString(6);
            invoice.InvoiceCompany = cursor.getString(7);
            invoice.TaxpayerCode = cursor.getString(8);
            invoice.Contact = cursor.getString(9);
            invoice.BankAccount = cursor.getString(10);
            invoice.BuyerCompany = cursor.getString(11);
            invoice.BuyerTaxCode = cursor.getString(12);
            invoice.BuyerContact = cursor.getString(13);
            invoice.BuyerBankAccount = cursor.getString(14);
            invoice.TotalPrice = BigDecimal.valueOf(cursor.getDouble(15));
            invoice.TotalTaxPrice = BigDecimal.valueOf(cursor.getDouble(16));
            invoice.TotalTaxrate = cursor.getString(17);
            invoice.BuyContent = cursor.getString(18);
            invoice.Payee = cursor.getString(19);
            invoice.Checker = cursor.getString(20);
            invoice.Drawer = cursor.getString(21);
            invoice.FileUrl = cursor.getString(22);
            invoice.Picture = cursor.getString(23);
            invoice.InvoicePurpose = cursor.getString(24);
            invoice.InvoiceCategory = cursor.getString(25);
            invoice.InvoiceType = cursor.getString(26);

            invoice.InvoiceSource = cursor.getInt(27);
            invoice.InvoiceProperty = cursor.getInt(28);
            invoice.InvoiceCheckType = cursor.getString(29);
            invoice.InvoiceValidate = cursor.getInt(30);
            invoice.InvoiceCount = cursor.getString(31);
            invoice.IsRepeat = cursor.getInt(32) == 1 ? true : false;
            invoice.IsNew = cursor.getInt(33) == 1 ? true : false;
            invoice.ThirdPartyType = cursor.getString(34);
            invoice.RelationInvoiceId = cursor.getString(35);
            invoice.InvoiceFolderId = cursor.getString(36);
            invoice.Status = cursor.getInt(37);
            invoice.DeleteType = cursor.getInt(38);
            invoice.RecordDate = cursor.getString(39);
            invoice.LastUpdatedDate = cursor.getString(40);
            invoice.InvoiceKind = cursor.getString(41);
            invoice.InvoiceCategoryType = cursor.getString(42);
            invoice.ProjectId = cursor.getString(43);
            invoice.EnterpriseId = cursor.getString(44);
            invoice.InvoiceTypeName = cursor.getString(45);
            invoice.InvoiceTypeParentId = cursor.getString(46);
            invoice.DisplayColor = cursor.getString(47);
            invoice.IsCompliance = cursor.getInt(49) == 1 ? true : false;
            invoice.InvoiceCategoryCode = cursor.getString(50);
            invoice.VehicleDetail = GsonUtils.fromJsonSafely(cursor.getString(51), VehicleDetail.class);
            invoice.InvoiceProducts = GsonUtils.fromJsonToList(cursor.getString(52), InvoiceProductInfo.class);
            invoice.TrainNumber = cursor.getString(53);
            invoice.TrainDeparture = cursor.getString(54);
            invoice.TrainDestination = cursor.getString(55);
            invoice.TrainUserName = cursor.getString(56);
            invoice.TrainCode = cursor.getString(57);
            invoice.DisableEditAmount = cursor.getInt(58) == 1 ? true : false;
            invoice.DisableEditInvoiceCode = cursor.getInt(59) == 1 ? true : false;
            invoice.DisableEditInvoiceNumber = cursor.getInt(60) == 1 ? true : false;
            invoice.DisableEditInvoiceDate = cursor.getInt(61) == 1 ? true : false;
            invoice.EmailFromAddr = cursor.getString(62);
            invoice.EmailFromName = cursor.getString(63);
            invoice.EmailSubject = cursor.getString(64);
            invoice.EmailIcon = cursor.getString(65);
            invoice.EmailSendTime = cursor.getString(66);
            invoice.EmailToAddr = cursor.getString(67);
            invoice.EmailToName = cursor.getString(68);
            invoice.HadPrint = cursor.getInt(69) == 1 ? true : false;

            invoice.ShareStatus = cursor.getInt(70);
            invoice.InvoiceShareId = cursor.getString(71);
            invoice.UserName = cursor.getString(72);
            invoice.PrintingSerial = cursor.getString(73);
            invoice.Taxrate = BigDecimal.valueOf(cursor.getDouble(74));


            invoice.Departure = cursor.getString(75);
            invoice.Destination = cursor.getString(76);
            // Fuel and ticket prices are normalised through double. A column holding 12.50 comes
            // back as 12.5, and a NULL, which getDouble reads as 0.0, becomes the text 0.0.
            BigDecimal fuelPrice = BigDecimal.valueOf(cursor.getDouble(78));
            BigDecimal ticketPrice = BigDecimal.valueOf(cursor.getDouble(79));

            invoice.FuelPrice = fuelPrice.toString();
            invoice.TicketPrice = ticketPrice.toString();
            invoices.add(invoice);

        }
        // Closes the cursor once all rows are mapped, so callers get a list that no longer depends
        // on it.
        cursor.close();
        return invoices;
    }
}
