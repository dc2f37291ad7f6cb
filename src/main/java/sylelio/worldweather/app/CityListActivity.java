/*
 * Shows the saved cities as a swipeable list with each city's conditions and rounded temperature,
 * plus a banner ad and a full-screen ad. onCreate wires the views and listeners, then setdata
 * reads every stored row from MyDb into four parallel lists (name, id, description, temperature
 * text) that share one index, and installs a fresh AppAdapter over them. A row tap or the swipe
 * menu's first item opens MainActivity with that row's city id as the "id" extra. The second item
 * asks for confirmation, deletes through MyDb and calls setdata again so the list matches the
 * table.
 */
package sylelio.worldweather.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class CityListActivity extends Activity {
	
	MyDb db;
	SwipeMenuListView lvcity;
	private AppAdapter mAdapter;
	/**
	 * These four lists are parallel: index i in each describes the same stored row, so they must
	 * always be cleared and appended together.
	 */
	ArrayList<String> citylist = new ArrayList<String>();
	ArrayList<String> cityidlist = new ArrayList<String>();
	ArrayList<String> descriptionlist = new ArrayList<String>();
	ArrayList<String> tempraturelist = new ArrayList<String>();
	TextView txtaddcity,txtback;
	/**
	 * Read once from DataManager when the class is initialised, so later changes to
	 * DataManager.admobbanner are not seen here.
	 */
	private static final String AD_BANNER = DataManager.admobbanner;
    private AdView adView;
    public InterstitialAd interstitial;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list_city);
		
		// The banner is built in code and added to the R.id.ad container instead of being declared
		// in the layout.
		adView= new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(AD_BANNER);

        LinearLayout ll = findViewById(R.id.ad);
        ll.addView(adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        
        interstitial = new InterstitialAd(this);    
        interstitial.setAdUnitId(DataManager.admobfullscreen);    
        interstitial.loadAd(adRequest);
        AdRequest adRequest1 = new AdRequest.Builder().build(); 
        interstitial.loadAd(adRequest1);
        // Shows the interstitial as soon as an ad arrives, so it appears over this screen without
        // any user action.
        interstitial.setAdListener(new AdListener() { 
            public void onAdLoaded() { 
             if (interstitial.isLoaded()) { 
                  interstitial.show(); 
              }
             } 
        });
		lvcity = findViewById(R.id.lvcity);
		txtaddcity = findViewById(R.id.txtaddcity);
		txtback = findViewById(R.id.txtback);
		txtaddcity.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(CityListActivity.this,AddCityActivity.class);
            	startActivity(i);
            	// Passing 0 for both animations turns off the enter and exit transitions.
            	overridePendingTransition(0, 0);
			}
		});
		
		txtback.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Starts MainActivity rather than finishing this activity, so the back label
				// always leads to the main screen.
				Intent i = new Intent(CityListActivity.this,MainActivity.class);
            	startActivity(i);
            	overridePendingTransition(0, 0);
			}
		});
		
		// The helper must exist before setdata, which reads all rows through it.
		db = new MyDb(CityListActivity.this);
		setdata();
		 
        // step 1. create a MenuCreator
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // create "open" item
                SwipeMenuItem openItem = new SwipeMenuItem(
                        getApplicationContext());
                // set item background
                openItem.setBackground(new ColorDrawable(Color.rgb(0xC9, 0xC9,
                        0xCE)));
                // set item width
                openItem.setWidth(dp2px(90));
                // set item title
                openItem.setTitle("Open");
                // set item title fontsize
                openItem.setTitleSize(20);
                // This call with a color resource replaces the ColorDrawable background set a few
                // lines above.
                openItem.setBackground(R.color.firstday);
                // set item title font color
                openItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(openItem);
                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getApplicationContext());
                // set item background
                deleteItem.setBackground(R.color.secondday);
                // set item width
                deleteItem.setWidth(dp2px(90));
                // set a icon
                deleteItem.setIcon(R.drawable.ic_delete);
                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };
        // set creator
        lvcity.setMenuCreator(creator);
        lvcity.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {
			
			@Override
			public void onSwipeStart(int position) {
				
			}
			
			@Override
			public void onSwipeEnd(int position) {
				
			}
		});
 
        // step 2. listener item click event
        lvcity.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // index is the item's position within the swipe menu, in the order create added
                // them: 0 is Open, 1 is the delete icon.
                switch (index) {
                case 0:// open
                	
                	// position indexes the parallel lists, so cityidlist gives the stored id of
                	// the swiped row.
                	String selectedcityid = cityidlist.get(position);
                	Intent i = new Intent(CityListActivity.this,MainActivity.class);
                	i.putExtra("id", selectedcityid);
                	startActivity(i);
                    break;
                case 1:// delete
                	String cityid = cityidlist.get(position).toString();
                	// delete only shows a confirmation dialog; the row is removed after the user
                	// presses OK.
                	delete(cityid);
                   break;
                }
                // false : close the menu; true : not close the menu
                return false;
            }
        });
        // A plain row tap does the same as the Open item, but without a transition animation.
        lvcity.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				String selectedcityid = cityidlist.get(position);
            	Intent i = new Intent(CityListActivity.this,MainActivity.class);
            	i.putExtra("id", selectedcityid);
            	startActivity(i);
            	overridePendingTransition(0, 0);
				
			}
		});
	}
	/**
	 * Back always starts MainActivity instead of popping this activity from the stack.
	 */
	@Override
    public void onBackPressed() {
        Intent i = new Intent(CityListActivity.this, MainActivity.class);
        startActivity(i);
        overridePendingTransition(0, 0);
    }
	/**
	 * Rebuilds the four parallel lists from every stored row and installs a new adapter; called
	 * from onCreate and after a confirmed delete.
	 */
	public void setdata(){
		// Checking only citylist is enough because all four lists grow and shrink together.
		if(citylist.size()>0){
			cityidlist.clear();
			citylist.clear();
			descriptionlist.clear();
			tempraturelist.clear();
		}
		List<WeatherPojo> data = db.getalldata();
		// Pattern "#" formats with no fraction digits, rounding to a whole number: a stored "21.6"
		// parses to 21.6, formats as "22" and is shown as "22 °C".
		DecimalFormat myFormatterDecimalFormat = new DecimalFormat("#");
		myFormatterDecimalFormat.setDecimalSeparatorAlwaysShown(false);
		myFormatterDecimalFormat.setDecimalFormatSymbols(null);
		for (WeatherPojo wp : data) {
			 // A null field makes toString or toUpperCase throw, and a temperature that is not a
			 // number makes Double.valueOf throw, either of which aborts the whole load.
			 String cityid = wp.getCityid().toString();
			 String cityname = wp.getCityname().toUpperCase();
			 String description = wp.getDescription().toUpperCase();
			 String temprature = wp.getTemprature().toString();
			 Double temp = Double.valueOf(temprature);
			 temprature = myFormatterDecimalFormat.format(temp);
			 citylist.add(cityname);
			 cityidlist.add(cityid);
			 descriptionlist.add(description);
			 tempraturelist.add(temprature+" "+"°C");
		}
		// A new adapter is set on each call, so the list redraws from the refreshed lists.
		mAdapter = new AppAdapter();
        lvcity.setAdapter(mAdapter);
	}
	/**
	 * Only OK removes every row with this city id and reloads the list; cityid is final so the
	 * listener can capture it.
	 */
	public void delete(final String cityid) {

		AlertDialog.Builder alert = new AlertDialog.Builder(CityListActivity.this);

		alert.setTitle("Delete City!");
		alert.setMessage("Are you sure you want to delete city?");

		alert.setPositiveButton("OK",new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int whichButton) {
						db.deletecity(cityid);
						setdata();
					}
				});

		alert.setNegativeButton("CANCEL",new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int whichButton) {
						// Cancel just dismisses the dialog and leaves the table and the list
						// unchanged.
						dialog.cancel();
					}
				});

		AlertDialog alertDialog = alert.create();
		alertDialog.show();
	}
	/**
	 * Converts density-independent pixels to pixels for this screen: 90 dp at density 2.0 gives
	 * 180 px, with any fraction dropped by the int cast.
	 */
	private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
}
	/**
	 * Reads straight from the activity's parallel lists, so it shows whatever setdata last put in
	 * them; getItemId returns the position itself.
	 */
	class AppAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return citylist.size();
		}

		@Override
		public String getItem(int position) {
			return citylist.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

	

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// The ViewHolder constructor stores itself as the view's tag, so the getTag below
			// returns a holder for both new and recycled rows.
			if (convertView == null) {
				convertView = View.inflate(getApplicationContext(),
						R.layout.customcityrow, null);
				new ViewHolder(convertView);
			}
			holder = (ViewHolder) convertView.getTag();
			holder.txtcity.setText(citylist.get(position));
			// The city id is kept as the city text view's tag alongside the displayed name.
			holder.txtcity.setTag(cityidlist.get(position));
			holder.txtcondition.setText(descriptionlist.get(position));
			holder.txttemp.setText(tempraturelist.get(position));
			return convertView;
		}

		/**
		 * Caches one row's three text views so that a recycled row is filled without calling
		 * findViewById again.
		 */
		class ViewHolder {
			TextView txtcity;
			TextView txtcondition;
			TextView txttemp;

			public ViewHolder(View view) {
				txtcity = view.findViewById(R.id.txtcity);
				txtcondition = view.findViewById(R.id.txtcondition);
				txttemp = view.findViewById(R.id.txttemp);
				view.setTag(this);
			}
		}
	}
}
