/*
 * A dialog holding one list whose rows come from the adapter the caller supplies. listView is
 * looked up only in onCreate, so setAdapter needs onCreate to have run first, for example after
 * show(); before that listView is still null.
 */
package ltd.deepblue.eip.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.widget.BaseAdapter;
import android.widget.ListView;

import ltd.deepblue.wallet.R;

public class SelectorDialog extends Dialog {

    private ListView listView;

    public SelectorDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    public void setAdapter(BaseAdapter adapter){
        listView.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_selector);
        listView = findViewById(R.id.dialog_list_view);
    }
}
