/*
 * Shows the bookmarks kept in the favorit table as a list. Each row's title and idx go into a
 * RowItem for CustomListViewAdapterserd. A tap opens Index on that page, and a long press offers
 * to delete the bookmark. The db and cursor fields are shared by onCreate, the delete dialog and
 * onDestroy, which closes both. When the table is empty, the title view reads "no items" and no
 * list listeners are attached.
 */
package com.eldanix.grammar;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.List;

public class FavaActivity extends Activity implements ListenerActivity {
    protected SQLiteDatabase db;
    protected Cursor cursor;
    ListView listView;
    List<RowItem> rowItems;
    protected ListAdapter adp;
    protected EditText searchText;
    /**
     * idx holds the id text of the row last tapped or long-pressed; gotoactive parses it.
     */
    String idx, mDrawableName;
    Intent intent;
    int resID;
    int xx;

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fava);
        MobileAds.initialize(getApplicationContext(), "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();

        mAdView.loadAd(adRequest);
        DatabaseHelper dba = new DatabaseHelper(this);
        // Getting the database through DatabaseHelper creates the tables on first use, so favorit
        // exists before the query below.
        db = dba.getWritableDatabase();

        // Rows are ordered by _id, so bookmarks appear in the order they were added.
        cursor = db.rawQuery("SELECT _id, title, idx   FROM favorit  ORDER BY _id ", null);

        // listView and both listeners are set up only in this branch, so the paths into gotoactive
        // and del exist only when at least one bookmark was found.
        if (cursor != null && (cursor.getCount() > 0)) {
            rowItems = new ArrayList<RowItem>();

            // The cursor starts before the first row; the do-while is safe because the count was
            // checked above.
            cursor.moveToFirst();
            do {


                RowItem item = new RowItem(cursor.getString(cursor.getColumnIndex("title")), cursor.getString(cursor.getColumnIndex("idx")));
                rowItems.add(item);
            } while (cursor.moveToNext());

            CustomListViewAdapterserd adapter = new CustomListViewAdapterserd(this,
                    R.layout.list_itemser_del, rowItems);
            listView = findViewById(R.id.list);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> listView, View eachListItemView, int position, long id) {
                    // The id comes from the row view's idxs TextView rather than from rowItems, so
                    // the adapter's row layout must put each row's idx there.
                    TextView tv = eachListItemView.findViewById(R.id.idxs);
                    idx = tv.getText().toString();

                    // gotoactive reads the id from the idx field, so idx must be set first.
                    gotoactive();
                }

            });
            listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> listView, View eachListItemView, int position, long id) {
                    TextView tv = eachListItemView.findViewById(R.id.idxs);
                    idx = tv.getText().toString();
                    del(idx, position);
                    // Returning true consumes the long press, so the same gesture does not also
                    // fire onItemClick.
                    return true;
                }
            });
        } else {
            TextView tv = findViewById(R.id.title);
            tv.setText("no items");
        }


    }

    /**
     * Shows a confirmation dialog. On YES, every favorit row with this idx is deleted and
     * the list is rebuilt from the table. position is the row's position in the list.
     */
    public void del(final String idx, final int position) {
        try {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                    this);

            // set title
            alertDialogBuilder.setTitle("Delete This Subject From Bookmarks ");

            // set dialog message
            alertDialogBuilder
                    .setMessage("Do you want to delete ?")
                    .setPositiveButton("YES",new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,int id) {
                            db.delete("favorit", "idx=?", new String[]{idx});
                            String selectedItem = listView.getItemAtPosition(position).toString();
                            rowItems.remove(selectedItem);
                            // The old cursor is closed before the field is replaced, and the list
                            // is rebuilt from a fresh query instead of being edited in place.
                            cursor.close();
                            cursor = db.rawQuery("SELECT _id, title, idx   FROM favorit  ORDER BY _id ", null);

                            // Example: with bookmarks for pages 3 and 7, deleting 7 requeries one
                            // row, builds a one-item list and sets a new adapter on the same
                            // ListView.
                            if (cursor != null && (cursor.getCount() > 0)) {
                                rowItems = new ArrayList<RowItem>();

                                cursor.moveToFirst();
                                do {


                                    RowItem items = new RowItem(cursor.getString(cursor.getColumnIndex("title")), cursor.getString(cursor.getColumnIndex("idx")));
                                    rowItems.add(items);
                                } while (cursor.moveToNext());

                                CustomListViewAdapterserd adapter = new CustomListViewAdapterserd(FavaActivity.this.getBaseContext(),
                                        R.layout.list_itemser_del, rowItems);

                                adapter.notifyDataSetChanged();

                                listView.setAdapter(adapter);

                            } else {

                                // When the last bookmark is gone, the list gets an adapter over an
                                // empty list and the title switches to "no items", matching the
                                // empty-table state of onCreate.
                                rowItems.clear();
                                CustomListViewAdapterserd adapter2 = new CustomListViewAdapterserd(FavaActivity.this.getBaseContext(),
                                        R.layout.list_itemser_del, rowItems);

                                adapter2.notifyDataSetChanged();

                                listView.setAdapter(adapter2);

                                TextView tv = findViewById(R.id.title);
                                tv.setText("no items");
                            }


                        }
                    })
                    .setNegativeButton("NO",new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,int id) {
                            dialog.dismiss();
                        }
                    });

            // create alert dialog
            AlertDialog alertDialog = alertDialogBuilder.create();

            // show it
            alertDialog.show();
        } catch (Exception eas) {

        }
    }

    @Override
    protected void onDestroy() {
        // Closes whichever cursor is current: the one from onCreate or the one from the last
        // requery in del.
        cursor.close();
        db.close();
        super.onDestroy();
    }

    /**
     * Shows x as a short toast.
     */
    public void removeactive(String x) {
        Toast.makeText(getBaseContext(), x, Toast.LENGTH_SHORT).show();

    }

    /**
     * Starts Index with the bookmarked page id. For example, an idx of "12" puts 12 into
     * EMPLOYEE_ID and Index loads the row with _id 12.
     */
    public void gotoactive() {

        intent = new Intent(this, Index.class);
        // idx must parse as a decimal integer. Index treats an EMPLOYEE_ID of 0 as meaning no
        // subject was passed.
        intent.putExtra("EMPLOYEE_ID", Integer.parseInt(idx));
        startActivity(intent);

    }

    /**
     * Remove is required by ListenerActivity and does nothing here.
     */
    @Override
    public void Remove() {

    }

}
