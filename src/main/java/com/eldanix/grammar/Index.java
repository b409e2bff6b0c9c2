/*
 * Main reading screen: it shows grammar pages from the app's assets in a WebView. The page is
 * picked from learnenglish rows (_id, title, mainsub, secondsub, filename). curnum and curtit
 * track the page on screen; they start as 1 and "Pronouns" while pronouns.html is loaded, and
 * every successful lookup updates them. The drawer's hard-coded groups and topics map their
 * 1-based positions onto mainsub and secondsub. Menu items step to the previous or next _id,
 * bookmark the current page into favorit, or open FavaActivity. At start a page can be chosen
 * through an EMPLOYEE_ID extra or a search query.
 */
package com.eldanix.grammar;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.SearchView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity is its own drawer child-click listener, registered in onCreate.
 */
public class Index extends Activity implements ExpandableListView.OnChildClickListener {

    protected SQLiteDatabase db;
    protected Cursor cursor;
	ExpandableListView mDrawerList;
	 private DrawerLayout mDrawerLayout;
	 private   ActionBarDrawerToggle mDrawerToggle;
	 private CharSequence mTitle;
	WebView wv;
    /**
     * _id of the page on screen; Previous and Next step from it, and add stores it as the bookmark
     * idx.
     */
    private Integer curnum=1;
    /**
     * Title of the page on screen; add stores it as the bookmark title.
     */
    private String curtit="Pronouns";

	/**
	 * A LinkedHashMap keeps the groups in the order createCollection inserts them, which follows
	 * groupList.
	 */
	Map<String, List<String>> topicCollection;
	List<String> groupList;
	/**
	 * Scratch list that loadChild fills and createCollection stores right after each call.
	 */
	List<String> childList;
    /**
     * curgroupnum and curitemnum hold the 1-based group and child positions of the last drawer
     * click, used as mainsub and secondsub.
     */
    private Integer curgroupnum;
    private Integer curitemnum;
    @Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_index);
        MobileAds.initialize(getApplicationContext(), "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();

        mAdView.loadAd(adRequest);

		  mDrawerLayout=findViewById(R.id.drawer_layout);
		 wv=this.findViewById(R.id.webview1);
		// Enable zoom control
		  wv.getSettings().setBuiltInZoomControls(true);
		 
		  // load some html file which is located in the assets folder
		  wv.loadUrl("file:///android_asset/pronouns.html");
        DatabaseHelper dba = new DatabaseHelper(this);
        // The first getWritableDatabase call builds both tables through DatabaseHelper.onCreate.
        db = dba.getWritableDatabase();

		// The extra defaults to 0 when absent, and 0 skips the lookup so the default page stays.
		Integer subjectId = getIntent().getIntExtra("EMPLOYEE_ID", 0);		
		if (subjectId != 0) {
            // curnum is set before the lookup, so an id with no row still becomes the current
            // number while pronouns.html stays on screen.
            curnum=subjectId;
			resu(curnum);
			
		}
		// A query from the action-bar search view opens the first page whose title contains it.
		if (Intent.ACTION_SEARCH.equals(getIntent().getAction())) {
			// The query is bound as a parameter and wrapped in % signs, so any title containing it
			// matches; with several matches, the lowest _id is shown.
			Cursor found = db.rawQuery("SELECT _id FROM learnenglish WHERE title LIKE ? ORDER BY _id",
					new String[]{"%" + getIntent().getStringExtra(SearchManager.QUERY) + "%"});
			if (found.moveToFirst()) {
				resu(found.getInt(0));
			}
			found.close();
		}
		// groupList must exist before createCollection, which walks it to build the topic map.
		createGroupList();
		
		createCollection();

		mDrawerList = findViewById(R.id.laptop_list);
		ExpandableListAdapter expListAdapter = new ExpandableListAdapter(
		    	this, groupList, topicCollection);
		mDrawerList.setAdapter(expListAdapter);
		mDrawerList.setOnChildClickListener(this);

		// The toggle links the action-bar home button to the drawer; its open and close callbacks
		// are empty.
		mDrawerToggle = new ActionBarDrawerToggle(
                this,                  /* host Activity */
                mDrawerLayout,         /* DrawerLayout object */
                R.drawable.ic_drawer,  /* nav drawer image to replace 'Up' caret */
                R.string.drawer_open,  /* "open drawer" description for accessibility */
                R.string.drawer_close  /* "close drawer" description for accessibility */
        ) {
            public void onDrawerClosed(View view) {
            }

            public void onDrawerOpened(View drawerView) {
            }
        };
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        // These make the home icon clickable; its clicks reach onOptionsItemSelected and go to the
        // toggle first.
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setHomeButtonEnabled(true);

	}

	@Override
    protected void onResume() {
        super.onResume();
    }

	@Override
	protected void onDestroy() {
		// Only the database needs closing here, since each query method closes its cursor itself.
		db.close();
		super.onDestroy();
	}
	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {


 
        // Drawer positions are 0-based and the columns are 1-based. For example, group 0 child 2
        // ("it and there") gives mainsub 1 and secondsub 3; child 0 is the group's own heading
        // entry and maps to secondsub 1.
        curgroupnum=groupPosition+1;
        curitemnum=childPosition+1;


        // Both values are Integers built from positions, so they are concatenated into the SQL
        // text directly.
        cursor = db.rawQuery("SELECT _id, title, mainsub, secondsub, filename  FROM learnenglish WHERE mainsub = "+curgroupnum+ " And secondsub = "+curitemnum +" ORDER BY _id ",
                null);
        // With no matching row, the page, curnum and curtit stay as they were, but the drawer
        // still closes; with several rows, the lowest _id is used.
        if ( cursor!=null &&  (cursor.getCount()>0)){


            cursor.moveToFirst();
            // filename is a path relative to the assets folder.
            wv.loadUrl("file:///android_asset/"+cursor.getString(cursor.getColumnIndex("filename")));
            curnum=cursor.getInt(cursor.getColumnIndex("_id"));
            curtit=cursor.getString(cursor.getColumnIndex("title"));
            Toast.makeText(getApplicationContext(),
                    cursor.getString(cursor.getColumnIndex("title")), Toast.LENGTH_LONG)
                    .show();

        }
        cursor.close();
		    mDrawerLayout.closeDrawer(mDrawerList);

		// Returns false, so the click is reported as not consumed.
		return false;
	}
	
	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.index, menu);
        SearchManager searchManager =
                (SearchManager) getSystemService(Context.SEARCH_SERVICE);
      SearchView searchView =
                (SearchView) menu.findItem(R.id.search).getActionView();
        // Binds the search view to this activity's searchable configuration, so a submitted query
        // arrives as an ACTION_SEARCH intent that onCreate handles.
        searchView.setSearchableInfo(
                searchManager.getSearchableInfo(getComponentName()));

        return true;
    }

  @Override
 protected void onPostCreate(Bundle savedInstanceState) {
      // The toggle's icon state is synced here because onPostCreate runs after any saved state has
      // been restored.
      super.onPostCreate(savedInstanceState);
      // Sync the toggle state after onRestoreInstanceState has occurred.
     mDrawerToggle.syncState();
  }

 @Override
  public void onConfigurationChanged(Configuration newConfig) {
      super.onConfigurationChanged(newConfig);
      // Pass any configuration change to the drawer toggle
      mDrawerToggle.onConfigurationChanged(newConfig);
  }

 @Override
 public boolean onOptionsItemSelected(MenuItem item) {





     // Pass the event to ActionBarDrawerToggle, if it returns
     // true, then it has handled the app icon touch event
     if (mDrawerToggle.onOptionsItemSelected(item)) {
         return true;
     }


        switch (item.getItemId()) {
            // Opens the bookmark list.
            case R.id.fav:
                fav();
                return true;

                // Asks for confirmation, then bookmarks the current page.
                case R.id.addfav:
                    add();
                    return true;
                // Previous and Next move one _id down or up.
                case R.id.Previous:
                    Previous();
                    return true;
                case R.id.Next:
                    Next();
                    return true;


            default:
                return super.onOptionsItemSelected(item);
        }
    }
    /**
     * Nothing checks for an existing row, so bookmarking the same page twice stores two rows;
     * FavaActivity's delete matches on idx and removes both.
     */
    public void add() {
        try {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                    this);

            // set title
            alertDialogBuilder.setTitle("Add This Subject To Bookmarks");

            // set dialog message
            alertDialogBuilder
                    .setMessage("Are you sure?")
                    .setPositiveButton("YES",new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,int id) {
                            String sql =   "INSERT INTO favorit (" + "title, idx )"
                                    + " VALUES( ? , ? )";
                            // curnum is stored as decimal text, which FavaActivity later turns
                            // back into an int with Integer.parseInt.
                            db.execSQL(sql, new Object[]{curtit, Integer.toString(curnum)});
                            dialog.dismiss();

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

    public void fav() {
        Intent intent = new Intent(this, FavaActivity.class);

        startActivity(intent);
    }

    /**
     * Looks up the row with _id one below curnum; if none exists, nothing changes. Because steps
     * are exactly one, a gap in the ids stops navigation: from 4, with no row 3, the page stays on
     * 4.
     */
    public void Previous() {
        Integer Pre=curnum-1;
        cursor = db.rawQuery("SELECT _id, title, mainsub, secondsub, filename  FROM learnenglish WHERE _id = "+Pre + " ORDER BY _id ",
                null);
        if ( cursor!=null &&  (cursor.getCount()>0)){


            cursor.moveToFirst();
            wv.loadUrl("file:///android_asset/"+cursor.getString(cursor.getColumnIndex("filename")));
            curnum=cursor.getInt(cursor.getColumnIndex("_id"));
            curtit=cursor.getString(cursor.getColumnIndex("title"));

        }
        cursor.close();
    }
    /**
     * Loads the row with the given _id and makes it current; onCreate uses it for the EMPLOYEE_ID
     * extra and for search results.
     */
    public void resu(int idx) {

        cursor = db.rawQuery("SELECT _id, title, mainsub, secondsub, filename  FROM learnenglish WHERE _id = "+idx +" ORDER BY _id ",
                null);
        if ( cursor!=null &&  (cursor.getCount()>0)){


            cursor.moveToFirst();
            wv.loadUrl("file:///android_asset/"+cursor.getString(cursor.getColumnIndex("filename")));
            curnum=cursor.getInt(cursor.getColumnIndex("_id"));
            curtit=cursor.getString(cursor.getColumnIndex("title"));

        }
        cursor.close();
    }

    /**
     * Mirror of Previous with _id one above curnum. For example, from curnum 5 it queries 6 and,
     * if found, shows that file and sets curnum to 6.
     */
    public void Next() {
        Integer Nex=curnum+1;
        cursor = db.rawQuery("SELECT _id, title, mainsub, secondsub, filename  FROM learnenglish WHERE _id = "+Nex+ " ORDER BY _id ",
                null);
        if ( cursor!=null &&  (cursor.getCount()>0)){


            cursor.moveToFirst();
            wv.loadUrl("file:///android_asset/"+cursor.getString(cursor.getColumnIndex("filename")));
            curnum=cursor.getInt(cursor.getColumnIndex("_id"));
            curtit=cursor.getString(cursor.getColumnIndex("title"));

        }
        cursor.close();
    }

    @Override
    public void setTitle(CharSequence title) {
        // The title is kept in mTitle and shown on the action bar.
        mTitle = title;
        getActionBar().setTitle(mTitle);
    }


	/**
	 * The order here fixes the mainsub numbers: "pronouns" is mainsub 1 and "Clause, phrase and
	 * sentence" is mainsub 8.
	 */
	private void createGroupList() {
		groupList = new ArrayList<String>();
		groupList.add("pronouns");
		groupList.add("Determiners and quantifiers");
		groupList.add("Possessives");
		groupList.add("Adjectives");
		groupList.add("Adverbials");
		groupList.add("Nouns");
		groupList.add("Verbs");
		groupList.add("Clause, phrase and sentence");
	}

	private void createCollection() {

		// In each array, position plus one is the secondsub value. Entries marked with a leading
		// asterisk are sub-topics for display only, but they still count in the numbering.
		String[] pronouns_s = { "Pronouns", "personal pronouns",
				"it and there", "you and they", "possessive pronouns", "this, that, these and those",
                "one and ones", "questions", "reflexive pronouns",
                "reciprocal pronouns: each other and one another", "indefinite pronouns", "relative pronouns" };
        String[] determiners_s = { "Determiners and quantifiers", "interrogative determiners: which and what",
                "indefinite article: a and an", "definite article: the", "quantifiers"};
        String[] Possessives_s = { "Possessives", "possessives: nouns",
                "possessives: adjectives", "possessives: pronouns", "possessives: questions", "possessives: reciprocal pronouns" } ;
        String[] Adjectives_s = { "Adjectives", "adjectives: -ed and -ing", "order of adjectives", "comparative and superlative adjectives"
                , "intensifiers", "mitigators", "noun modifiers"};
        String[] Adverbials_s = { "Adverbials", "how we make adverbials", "where they go in a sentence"
                , "adverbs of manner", "adverbials of place", "    *adverbials of location", "   *adverbials of direction"
                , "   *adverbials of distance", "adverbials of time", "   *time and dates", "   *how long"
                , "   *how often", "   *already, still, yet and no longer", "adverbials of probability", "comparative adverbs", "superlative adverbs"};
	 	String[] Nouns_s = { "Nouns", "count nouns", "uncount nouns", "common problems with count/uncount nouns"
                , "proper nouns"};
		 String[] Verbs_s = { "Verbs", "irregular verbs", "question forms", "verb phrases", "present tense"
                , "   *present simple", "   *present continuous", "   *present perfect", "past tense", "   *past simple"
                , "   *past continuous", "   *past perfect", "perfective aspect", "continuous aspect", "active and passive voice"
                , "to + infinitive", "-ing forms", "talking about the present", "talking about the past", "talking about the future"
                , "verbs in time clauses and if clauses", "wishes and hypotheses", "the verb be", "link verbs","delexical verbs like have, take, make and give"
                , "Modal verbs","   *certain, probable or possible","   *ability, permission, requests and advice", "   *modals + have"
                , "   *can, could and could have", "   *may, might, may have and might have", "   *can or could", "   *will or would"
                , "   *will have or would have", "double object verbs", "phrasal verbs", "reflexive and ergative verbs"
                , "verbs followed by to + infinitive", "verbs followed by -ing clauses", "verbs followed by that clause"};
		 String[] Clause_s = { "Clause, phrase and sentence", "clause structure", "verb patterns", "   *intransitive verbs"
                , "   *transitive verbs", "   *link verbs", "   *double object verbs", "   *verbs with -ing forms"
                , "   *verbs with to + infinitive", "   *reporting verbs with that, wh- and if clauses", "   *two- and three-part verbs"
                , "   *verb patterns - adverbials", "   *clauses: short forms", "   *relative clauses", "   *reporting: reports and summaries"
                , "   *verbs - questions and negatives", "   *wh- clauses", "noun phrase", "verb phrase", "adverbial phrases"
                , "prepositional phrases" , "sentence structure" , "adjective phrases" } ;

	  

		topicCollection = new LinkedHashMap<String, List<String>>();

		for (String group : groupList) {
			// Group names must match groupList exactly; any unmatched name falls back to the
			// pronoun topics.
			if (group.equals("pronouns")) {
				loadChild(pronouns_s);
			} else if (group.equals("Determiners and quantifiers")) {
				loadChild(determiners_s);
			}  else if (group.equals("Possessives")) {
				loadChild(Possessives_s);
			} 
			 else if (group.equals("Adjectives")) {
					loadChild(Adjectives_s);
				}
			 else if (group.equals("Adverbials")) {
					loadChild(Adverbials_s);
				}
			 else if (group.equals("Nouns")) {
					loadChild(Nouns_s);
				}
			 else if (group.equals("Verbs")) {
					loadChild(Verbs_s);
				}
			 else if (group.equals("Clause, phrase and sentence")) {
					loadChild(Clause_s);
				}
			 else
				loadChild(pronouns_s);
			// loadChild makes a new list on each call, so no two groups share a child list.
			topicCollection.put(group, childList);
		}
	}
	/**
	 * Copies the topics, in order, into a new childList for the next put.
	 */
	private void loadChild(String[] topics) {
		childList = new ArrayList<String>();
		for (String topic : topics)
			childList.add(topic);
	}


 	

}
