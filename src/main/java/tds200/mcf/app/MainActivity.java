/*
 * Shows a web forum in a WebView, with a banner ad and a navigation drawer that holds two lists. A
 * tap on the left list either reloads the start page (position 0) or, for positions 1 to 7, loads
 * a pair of string-array resources. One array gives the labels shown in the right list and the
 * other gives URLs kept in ListStrings, so a tap at position i in the right list loads
 * ListStrings[i]. The drawer listener and the activity lifecycle pause the WebView while the
 * drawer is open or the activity is paused, and resume it otherwise. Back walks the WebView
 * history before it finishes the activity.
 */
package tds200.mcf.app;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Arrays;
import java.util.List;

public class MainActivity extends Activity {

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the WebView has history, back steps through it and the event is consumed. Otherwise
        // back finishes the activity, and the key is passed on.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && website.canGoBack()) {
            website.goBack();
            Toast.makeText(getApplicationContext(), "Loading Webpage Please Wait", Toast.LENGTH_LONG).show();
        } else {
            if (keyCode == KeyEvent.KEYCODE_BACK) finish();
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    /**
     * Assigned in onCreate and used by every other method here, including onKeyDown, onPause and
     * both click listeners, so all of them depend on onCreate having run first.
     */
    WebView website;
    WebSettings webSettings;

    private DrawerLayout drawer;
    private ListView leftList;
    private String[] leftListStrings;
    private ListView rightList;
    private String[] rightListStrings;


    /**
     * URL array for the platform last chosen in the left list, indexed in step with the labels in
     * rightListStrings. It is null until an entry from 1 to 7 is picked. The right list stays GONE
     * until then, so its listener cannot read this array early.
     */
    String[] ListStrings;


    /**
     * ArrayAdapter that also keeps the list it was built with in myList. setMyList replaces only
     * that field, and the rows shown still come from the list passed to super. The lists given
     * here come from Arrays.asList, so they are fixed-size and backed by the resource arrays.
     */
    class SubListAdapter extends ArrayAdapter<String> {
    
        List<String> myList = null;

            public SubListAdapter(Context context, int resource, List<String> objects) {
                super(context, resource, objects);
                myList = objects;
            }
    
            public List<String> getMyList() {return myList;}
    
            public void setMyList(List<String> myList) {this.myList = myList;  }
    
     }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        //WebView

        website = (WebView) findViewById(R.id.webView);
        // JavaScript is on, and pinch zoom works without the on-screen zoom buttons.
        webSettings = website.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing URLs
        // to another app.
        website.setWebViewClient(new WebViewClient());
        website.loadUrl("http://www.minecraftforum.net/");
        Toast.makeText(getApplicationContext(), "Loading Webpage Please Wait", Toast.LENGTH_LONG).show();
        
        // Loading Banner Ad 
        
        AdView mAdView = (AdView) findViewById(R.id.adView);
        // Default request with no targeting options; the ad unit and size come from the layout's
        // AdView.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        
         //Menu Drawer/Lists 
        
        drawer = (DrawerLayout) findViewById(R.id.drawer);
        leftList = (ListView) findViewById(R.id.left_list);
        rightList = (ListView) findViewById(R.id.right_list);
        // GONE rather than INVISIBLE, so the right list takes no space until a platform is chosen.
        rightList.setVisibility(View.GONE);
        
       // Loads the left menu entries from the string array resource into "leftListStrings"
	  leftListStrings  = getResources().getStringArray(R.array.left);
        // The order of R.array.left fixes which position the click listener below sees, so
        // reordering that resource changes which branch each label runs.
        leftList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, leftListStrings));
        
        //OnItemClickListener for LeftList
        leftList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            
            
                  // Each branch tests one position, and at most one can match. Position 0 reloads
                  // the start page, 1 to 7 each load their own resource pair, and any other
                  // position does nothing. For example, i = 2 loads the minecraftPElist URLs and
                  // the minecraftPE labels.
                  if (i == 0)
                  {
                    website.loadUrl("http://www.minecraftforum.net/");
                    Toast.makeText(getApplicationContext(), "Loading Webpage Please Wait", Toast.LENGTH_LONG).show();
                  }
                  
                  
                  if (i == 1){
                    // The URL array must list its entries in the same order as the label array,
                    // and hold at least as many. Otherwise a right-list tap loads the wrong page
                    // or indexes past the end.
                    ListStrings = getResources().getStringArray(R.array.minecraftPClist);
		    rightListStrings  = getResources().getStringArray(R.array.minecraftPC);
		    
		    // A new adapter replaces the previous one each time, so the right list always shows
		    // only the latest platform's labels.
		    rightList.setAdapter(new SubListAdapter(MainActivity.this, android.R.layout.simple_list_item_1, Arrays.asList(rightListStrings)));
                    rightList.setVisibility(View.VISIBLE);
                    
                  }
                  if (i == 2){
                   
                   ListStrings = getResources().getStringArray(R.array.minecraftPElist);
		    rightListStrings  = getResources().getStringArray(R.array.minecraftPE);
		    
                   
		    rightList.setAdapter(new SubListAdapter(MainActivity.this, android.R.layout.simple_list_item_1, Arrays.asList(rightListStrings)));
                    
                    rightList.setVisibility(View.VISIBLE);
                  }
                  if (i == 3){
                   
                   ListStrings = getResources().getStringArray(R.array.minecraftXbox360list);
		    rightListStrings  = getResources().getStringArray(R.array.minecraftXbox360);
		   
                   
		    rightList.setAdapter(new SubListAdapter(MainActivity.this, android.R.layout.simple_list_item_1, Arrays.asList(rightListStrings)));
                    
                   
                    
                    rightList.setVisibility(View.VISIBLE);
                  }
                  if (i == 4){
                   
                   ListStrings = getResources().getStringArray(R.array.minecraftXbox1list);
		    rightListStrings  = getResources().getStringArray(R.array.minecraftXbox1);
		   
                   
		    rightList.setAdapter(new SubListAdapter(MainActivity.this, android.R.layout.simple_list_item_1, Arrays.asList(rightListStrings)));
                    
                    rightList.setVisibility(View.VISIBLE);
                  }
                  if (i == 5){
                   
                   ListStrings = getResources().getStringArray(R.array.minecraftPS3list);
		    rightListStrings  = getResources().getStringArray(R.array.minecraftPS3);
		    
		    rightList.setAdapter(new SubListAdapter(MainActivity.this, android.R.layout.simple_list_item_1, Arrays.asList(rightListStrings)));
                    
                    
                    rightList.setVisibility(View.VISIBLE);
                  }
                  if (i == 6){
                   
                   ListStrings = getResources().getStringArray(R.array.minecraftPS4list);
		    rightListStrings  = getResources().getStringArray(R.array.minecraftPS4);
		   
                   
		    rightList.setAdapter(new SubListAdapter(MainActivity.this, android.R.layout.simple_list_item_1, Arrays.asList(rightListStrings)));
                    
                   
                    
                    rightList.setVisibility(View.VISIBLE);
                  }
                  if (i == 7){
                   
                   ListStrings = getResources().getStringArray(R.array.minecraftPSVlist);
		    rightListStrings  = getResources().getStringArray(R.array.minecraftPSV);
		   
                   
		    rightList.setAdapter(new SubListAdapter(MainActivity.this, android.R.layout.simple_list_item_1, Arrays.asList(rightListStrings)));
                    
                    
                    
                    rightList.setVisibility(View.VISIBLE);
                  }
                
            }
        });
        
        //OnItemClickListener for rightList
        rightList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                
                 // The tapped row position indexes the URL array directly. For example, tapping
                 // the third label (i = 2) loads ListStrings[2] from whichever platform was picked
                 // last.
                 website.loadUrl(ListStrings[i]);
                 Toast.makeText(getApplicationContext(), "Loading Webpage Please Wait", Toast.LENGTH_LONG).show();
                 
              
            }
        });
        
       //Controls when to call the webView onResume/onPause/.etc
        drawer.setDrawerListener(new DrawerLayout.DrawerListener() {

            // State and slide changes need no action; only a fully opened or fully closed drawer
            // changes the WebView.
            @Override
            public void onDrawerStateChanged(int arg0) {
            }

            @Override
            public void onDrawerSlide(View arg0, float arg1) {
            }

            @Override
            public void onDrawerOpened(View arg0) {
                // Pauses the WebView
                website.onPause();

            }

            // INVISIBLE keeps the right list's space but hides it until a left entry is picked
            // again. ListStrings keeps the previous URLs.
            @Override
            public void onDrawerClosed(View arg0) {
                // Hides rightList/Sublist When drawer closes
                rightList.setVisibility(View.INVISIBLE);
                // Resumes the WebView
                website.onResume();

            }
        });
    }
    
      //Controls when to call the webView onResume/onPause/.etc
    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the drawer listener, so the WebView is paused both while the drawer is open
        // and while the activity is in the background.
        website.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the WebView even if the drawer is still open, because onResume does not check
        // the drawer state.
        website.onResume();
    }

   
}
